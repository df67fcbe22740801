/*
 * Profile payload holding a delay flag, the UserProfile, its Notifications, the current cycle as a
 * list of CycleDay and a DashboardReport.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetUserProfileResponse {
    /**
     * A primitive boolean, so a missing delayFlag key reads as false rather than null.
     */
    @SerializedName("delayFlag")public boolean delayFlag;
    @SerializedName("userProfile")public UserProfile userProfile;
    @SerializedName("notifications")public Notifications notifications;
    /**
     * Left null, not empty, when the key is absent, because no list is assigned up front, so check
     * for null before iterating.
     */
    @SerializedName("currentCycle")public ArrayList<CycleDay> currentCycle;
    @SerializedName("dashboardReport")public DashboardReport dashboardReport;

    public ArrayList<CycleDay> getCurrentCycle() {
        return currentCycle;
    }

    public DashboardReport getDashboardReport() {
        return dashboardReport;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public boolean isDelayFlag() {
        return delayFlag;
    }

    public void setCurrentCycle(ArrayList<CycleDay> currentCycle) {
        this.currentCycle = currentCycle;
    }

    public void setDashboardReport(DashboardReport dashboardReport) {
        this.dashboardReport = dashboardReport;
    }

    public void setDelayFlag(boolean delayFlag) {
        this.delayFlag = delayFlag;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
