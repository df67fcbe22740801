/*
 * User profile read from JSON, with name, phone and birth as strings and cycle, duration,
 * lastPeriodStart and goal as ints.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("name")public String name;
    /**
     * The int fields read as 0 when their keys are absent, so a 0 here looks the same as a missing
     * cycle, duration, lastPeriodStart or goal.
     */
    @SerializedName("cycle")public int cycle;
    @SerializedName("duration")public int duration;
    @SerializedName("phone")public String phone;
    /**
     * birth keeps the raw string from the JSON, and nothing here parses it or checks its format.
     */
    @SerializedName("birth")public String birth;
    @SerializedName("lastPeriodStart")public int lastPeriodStart;
    @SerializedName("goal")public int goal;

    public String getBirth() {
        return birth;
    }

    public int getCycle() {
        return cycle;
    }

    public int getDuration() {
        return duration;
    }

    public int getGoal() {
        return goal;
    }

    public int getLastPeriodStart() {
        return lastPeriodStart;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setLastPeriodStart(int lastPeriodStart) {
        this.lastPeriodStart = lastPeriodStart;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
