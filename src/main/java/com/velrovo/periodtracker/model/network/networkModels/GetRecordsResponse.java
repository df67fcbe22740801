/*
 * A Gson model for the records reply; when "records" is absent, recordsList stays null rather than
 * empty.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's day records, one Record a month.
 */
public class GetRecordsResponse {
    @SerializedName("records")
    public ArrayList<Record> recordsList;

    public ArrayList<Record> getRecordsList() {
        return recordsList;
    }
}
