/*
 * Six text settings: the aboutUs text, a support link, and a share text and link for the app and
 * for a file.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class Settings {
    @SerializedName("aboutUs")
    public String aboutUs = "";

    @SerializedName("supportLink")
    public String supportLink = "";

    @SerializedName("shareAppText")
    public String shareAppText = "";

    @SerializedName("shareAppLink")
    public String shareAppLink = "";

    @SerializedName("shareFileText")
    public String shareFileText = "";

    @SerializedName("shareFileLink")
    public String shareFileLink = "";

    public String getAboutUs() {
        return aboutUs;
    }

    public String getShareAppLink() {
        return shareAppLink;
    }

    public String getShareAppText() {
        return shareAppText;
    }

    public String getShareFileLink() {
        return shareFileLink;
    }

    public String getShareFileText() {
        return shareFileText;
    }

    public String getSupportLink() {
        return supportLink;
    }
}
