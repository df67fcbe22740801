/*
 * One event record made of its name, a day count and a text, read from the keys event, days and
 * text.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class ImportantEvent {
    @SerializedName("event")
    public String event;
    @SerializedName("days")
    public int days;

    /**
     * The parameter order is text, event, days, which differs from the field order; for example,
     * new ImportantEvent("a", "b", 3) sets text to "a", event to "b" and days to 3.
     */
    public ImportantEvent(String text, String event, int days) {
        this.event = event;
        this.days = days;
        this.text = text;
    }

    @SerializedName("text")
    public String text;

    public int getDays() {
        return days;
    }

    public String getEvent() {
        return event;
    }

    public String getText() {
        return text;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setText(String text) {
        this.text = text;
    }
}
