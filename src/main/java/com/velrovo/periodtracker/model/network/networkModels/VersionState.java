/*
 * Version status made of a state string and an update link, both with initial values that remain
 * when the JSON omits them.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class VersionState {
    @SerializedName("state")public String state="";
    @SerializedName("updateLink")public String updateLink="";

    public String getState() {
        return state;
    }

    public String getUpdateLink() {
        return updateLink;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateLink(String updateLink) {
        this.updateLink = updateLink;
    }
}
