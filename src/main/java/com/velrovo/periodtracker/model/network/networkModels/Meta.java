package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

/**
 * Response metadata block made of a code, a debug message, a user message and extra info, all
 * strings.
 */
public class Meta {
    /**
     * Every field has an initial value, so a key missing from the JSON keeps that value instead of
     * null. code is a String, so compare it with equals, not ==.
     */
    @SerializedName("code")public String code="";
    @SerializedName("debugMsg")public String debugMsg="";
    @SerializedName("userMsg")public String userMsg="";
    @SerializedName("moreInfo")public String moreInfo="";

    public String getCode() {
        return code;
    }

    public String getDebugMsg() {
        return debugMsg;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getUserMsg() {
        return userMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDebugMsg(String debugMsg) {
        this.debugMsg = debugMsg;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }
}
