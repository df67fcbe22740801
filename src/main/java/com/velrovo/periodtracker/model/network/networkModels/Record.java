/*
 * One month of records for a user, with the id, month and year as strings and the days as a list
 * of RecordDay entries.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Record {
    @SerializedName("id")
    public String id;

    /**
     * month and year are held as text, so comparing them as strings puts "10" before "9".
     */
    @SerializedName("month")
    public String month;

    @SerializedName("userId")
    public String userId;

    @SerializedName("year")
    public String year;

    /**
     * The JSON key days maps to the field daysList, so the Java name can change freely, but the
     * annotation must keep days to match the JSON.
     */
    @SerializedName("days")
    public ArrayList<RecordDay> daysList;


    public ArrayList<RecordDay> getDaysList() {
        return daysList;
    }

    public String getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public String getUserId() {
        return userId;
    }

    public String getYear() {
        return year;
    }

    public void setDaysList(ArrayList<RecordDay> daysList) {
        this.daysList = daysList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
