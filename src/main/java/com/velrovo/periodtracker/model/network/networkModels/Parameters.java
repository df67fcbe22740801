/*
 * Holds two integer defaults read from the keys defaultCycle and defaultDuration.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class Parameters {
    /**
     * Gson calls the implicit no-argument constructor, so 28 and 5 remain whenever the JSON omits
     * these keys.
     */
    @SerializedName("defaultCycle")public int defaultCycle=28;
    @SerializedName("defaultDuration")public int defaultDuration=5;

    public int getDefaultCycle() {
        return defaultCycle;
    }

    public int getDefaultDuration() {
        return defaultDuration;
    }

    public void setDefaultCycle(int defaultCycle) {
        this.defaultCycle = defaultCycle;
    }

    public void setDefaultDuration(int defaultDuration) {
        this.defaultDuration = defaultDuration;
    }
}
