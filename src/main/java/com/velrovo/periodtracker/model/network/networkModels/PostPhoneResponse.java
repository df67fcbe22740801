/*
 * Response carrying a nounce, an exist flag, a timestamp and a code digest, each under the key of
 * the same name.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class PostPhoneResponse {
    /**
     * All four fields have initial values that stay when a key is absent. timeStamp is text rather
     * than a number, and nounce keeps that spelling in both the field and the key.
     */
    @SerializedName("nounce")public String nounce="";
    @SerializedName("exist")public boolean exist=false;
    @SerializedName("timeStamp")public String timeStamp="";
    @SerializedName("codeDigest")public String codeDigest="";

    public String getCodeDigest() {
        return codeDigest;
    }

    public String getNounce() {
        return nounce;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public boolean isExist() {
        return exist;
    }

    public void setCodeDigest(String codeDigest) {
        this.codeDigest = codeDigest;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setNounce(String nounce) {
        this.nounce = nounce;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
