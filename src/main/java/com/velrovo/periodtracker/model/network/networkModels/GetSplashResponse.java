/*
 * Splash payload holding a VersionState, a Parameters object, an FAQ string and a support phone
 * string.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class GetSplashResponse {
    /**
     * No constructor is declared, so Gson uses the implicit no-argument one. Each of these four
     * fields is null when its key is absent, and getParameters() then returns null, not a
     * Parameters with its 28 and 5 defaults.
     */
    @SerializedName("versionState")public VersionState versionState;
    @SerializedName("parameters")public Parameters parameters;
    @SerializedName("faq")public String faq;
    @SerializedName("supportPhone")public String supportPhone;

    public String getFaq() {
        return faq;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public VersionState getVersionState() {
        return versionState;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public void setVersionState(VersionState versionState) {
        this.versionState = versionState;
    }
}
