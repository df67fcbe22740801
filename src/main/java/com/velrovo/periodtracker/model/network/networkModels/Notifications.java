/*
 * Six on/off notification switches, each tied to the JSON key of the same name: ovulation start,
 * peak and end, period start and end, and two days before the period. The getters and setters only
 * read and write the matching field.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class Notifications {

    @SerializedName("ovulationStart")public boolean ovulationStart;
    @SerializedName("startPeriod")public boolean startPeriod;
    @SerializedName("endPeriod")public boolean endPeriod;
    @SerializedName("ovulationEnd")public boolean ovulationEnd;
    @SerializedName("twoDaysBeforePeriod")public boolean twoDaysBeforePeriod;
    @SerializedName("ovulationPeak")public boolean ovulationPeak;

    /**
     * Takes six booleans by position in the order ovulationStart, startPeriod, endPeriod,
     * ovulationEnd, twoDaysBeforePeriod, ovulationPeak; for example, new Notifications(true,
     * false, false, false, false, true) turns on only ovulationStart and ovulationPeak. With no
     * no-argument constructor, Gson builds instances without running this one, and any missing key
     * reads as false.
     */
    public Notifications(boolean ovulationStart, boolean startPeriod, boolean endPeriod, boolean ovulationEnd, boolean twoDaysBeforePeriod, boolean ovulationPeak) {
        this.ovulationStart = ovulationStart;
        this.startPeriod = startPeriod;
        this.endPeriod = endPeriod;
        this.ovulationEnd = ovulationEnd;
        this.twoDaysBeforePeriod = twoDaysBeforePeriod;
        this.ovulationPeak = ovulationPeak;
    }

    public boolean isEndPeriod() {
        return endPeriod;
    }

    public boolean isOvulationEnd() {
        return ovulationEnd;
    }

    public boolean isOvulationPeak() {
        return ovulationPeak;
    }

    public boolean isOvulationStart() {
        return ovulationStart;
    }

    public boolean isStartPeriod() {
        return startPeriod;
    }

    public boolean isTwoDaysBeforePeriod() {
        return twoDaysBeforePeriod;
    }

    public void setEndPeriod(boolean endPeriod) {
        this.endPeriod = endPeriod;
    }

    public void setOvulationEnd(boolean ovulationEnd) {
        this.ovulationEnd = ovulationEnd;
    }

    public void setOvulationPeak(boolean ovulationPeak) {
        this.ovulationPeak = ovulationPeak;
    }

    public void setOvulationStart(boolean ovulationStart) {
        this.ovulationStart = ovulationStart;
    }

    public void setStartPeriod(boolean startPeriod) {
        this.startPeriod = startPeriod;
    }

    public void setTwoDaysBeforePeriod(boolean twoDaysBeforePeriod) {
        this.twoDaysBeforePeriod = twoDaysBeforePeriod;
    }
}
