/*
 * Login result holding whether the user exists, plus the profile and notification settings under
 * userProfile and notifications.
 */
package com.velrovo.periodtracker.model.network.networkModels;

import com.google.gson.annotations.SerializedName;

public class LoginUser {
    @SerializedName("userProfile")public UserProfile userProfile;
    @SerializedName("notifications")public Notifications notifications;
    /**
     * Starts false and stays false when the JSON has no exist key, while userProfile and
     * notifications stay null when their keys are absent.
     */
    @SerializedName("exist")public boolean exist=false;

    public Notifications getNotifications() {
        return notifications;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
