/*
 * A Gson model filled from a cycle-day JSON object by the serialized names; a missing "index"
 * leaves 0, and missing strings stay null.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

/**
 * One day of the current cycle: its date as "year,month,day", its state code and its position in
 * the cycle.
 */
public class CycleDay {
    @SerializedName("date")
    public String date;
    @SerializedName("state")
    public String state;
    @SerializedName("index")
    public int index;

    public String getDate() {
        return date;
    }

    public String getState() {
        return state;
    }

    public int getIndex() {
        return index;
    }
}
