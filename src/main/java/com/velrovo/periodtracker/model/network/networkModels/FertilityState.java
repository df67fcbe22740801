/*
 * Pairs a text with a quality string, read from the keys text and quality.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class FertilityState {
    @SerializedName("quality")
    public String quality;
    @SerializedName("text")
    public String text;

    /**
     * Takes text first and quality second, the reverse of the field order above.
     */
    public FertilityState(String text, String quality) {
        this.quality = quality;
        this.text = text;
    }

    public String getQuality() {
        return quality;
    }

    public String getText() {
        return text;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setText(String text) {
        this.text = text;
    }
}
