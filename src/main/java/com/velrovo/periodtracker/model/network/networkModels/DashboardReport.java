/*
 * Holds the dashboard summary read from JSON: three text fields about today, a next-cycle text,
 * and two nested objects, ImportantEvent and FertilityState. Each field is mapped from the key
 * named in its @SerializedName, and the getters and setters only read and write those public
 * fields.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class DashboardReport {
    @SerializedName("todayDay")
    public String todayDay;

    /**
     * Arguments are stored in the order todayDay, todayState, todayDescription, importantEvent,
     * nextCycle, fertilityState. There is no no-argument constructor, so Gson allocates instances
     * without running any constructor, and keys missing from the JSON leave their fields null.
     */
    public DashboardReport(String todayDay, String todayState, String todayDescription, ImportantEvent importantEvent, String nextCycle, FertilityState fertilityState) {
        this.todayDay = todayDay;
        this.todayState = todayState;
        this.todayDescription = todayDescription;
        this.importantEvent = importantEvent;
        this.nextCycle = nextCycle;
        this.fertilityState = fertilityState;
    }

    @SerializedName("todayState")
    public String todayState;
    @SerializedName("todayDescription")
    public String todayDescription;
    @SerializedName("importantEvent")
    public ImportantEvent importantEvent;
    /**
     * nextCycle is held as a String rather than a number, so any arithmetic on it needs parsing
     * first.
     */
    @SerializedName("nextCycle")
    public String nextCycle;
    @SerializedName("fertilityState")
    public FertilityState fertilityState;

    public FertilityState getFertilityState() {
        return fertilityState;
    }

    public ImportantEvent getImportantEvent() {
        return importantEvent;
    }

    public String getNextCycle() {
        return nextCycle;
    }

    public String getTodayDay() {
        return todayDay;
    }

    public String getTodayDescription() {
        return todayDescription;
    }

    public String getTodayState() {
        return todayState;
    }

    public void setFertilityState(FertilityState fertilityState) {
        this.fertilityState = fertilityState;
    }

    public void setImportantEvent(ImportantEvent importantEvent) {
        this.importantEvent = importantEvent;
    }

    public void setNextCycle(String nextCycle) {
        this.nextCycle = nextCycle;
    }

    public void setTodayDay(String todayDay) {
        this.todayDay = todayDay;
    }

    public void setTodayDescription(String todayDescription) {
        this.todayDescription = todayDescription;
    }

    public void setTodayState(String todayState) {
        this.todayState = todayState;
    }
}
