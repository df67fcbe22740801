/*
 * Holds one day's values: five position and state integers, a prediction flag, index and state
 * strings from JSON, a persianDate of type a, and a link to another RecordDay.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

import k.a.a.a;

public class RecordDay {
    public int dayTh;
    public int month;
    public int date;
    public int visibility;
    public int lastPeriodStart;
    public boolean prediction;
    @SerializedName("index")
    public String index;
    @SerializedName("state")
    public String state;

    public int getDate() {
        return date;
    }

    public int getDayTh() {
        return dayTh;
    }

    public String getIndex() {
        return index;
    }

    public int getLastPeriodStart() {
        return lastPeriodStart;
    }

    public int getMonth() {
        return month;
    }

    public a getPersianDate() {
        return persianDate;
    }

    /**
     * Returns null unless the eight-argument constructor or setRecordDay has supplied a linked
     * RecordDay.
     */
    public RecordDay getRecordDay() {
        return recordDay;
    }

    public String getState() {
        return state;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isPrediction() {
        return prediction;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setDayTh(int dayTh) {
        this.dayTh = dayTh;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setLastPeriodStart(int lastPeriodStart) {
        this.lastPeriodStart = lastPeriodStart;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPersianDate(a persianDate) {
        this.persianDate = persianDate;
    }

    public void setPrediction(boolean prediction) {
        this.prediction = prediction;
    }

    public void setRecordDay(RecordDay recordDay) {
        this.recordDay = recordDay;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public a persianDate;
    public RecordDay recordDay;

    /**
     * Leaves every int at 0, prediction false and every reference null.
     */
    public RecordDay() {
    }
    /**
     * Sets the five ints by position; for example, new RecordDay(3, 7, 12, 0, 1) gives dayTh 3,
     * month 7, date 12, visibility 0 and lastPeriodStart 1. persianDate, recordDay, index and
     * state stay null, and prediction stays false.
     */
    public RecordDay(int dayTh, int month, int date, int visibility, int lastPeriodStart) {
        this.dayTh = dayTh;
        this.month = month;
        this.date = date;
        this.visibility = visibility;
        this.lastPeriodStart = lastPeriodStart;
    }

    /**
     * Also sets persianDate, recordDay and prediction on top of the five ints, while index and
     * state are still left null.
     */
    public RecordDay(int dayTh, int month, int date, int visibility, int lastPeriodStart, a persianDate, RecordDay recordDay, boolean prediction) {
        this.dayTh = dayTh;
        this.month = month;
        this.date = date;
        this.visibility = visibility;
        this.lastPeriodStart = lastPeriodStart;
        this.persianDate = persianDate;
        this.recordDay = recordDay;
        this.prediction = prediction;
    }
}
