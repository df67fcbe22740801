/*
 * Typed getters and setters over the app-private "Prefs" SharedPreferences file. Each call fetches
 * the file by name and reads or writes one key, and getters return a default when the key is
 * absent. Setters use apply, so later reads see the new value at once while the disk write happens
 * in the background.
 */
package app.storage;

import static android.content.Context.MODE_PRIVATE;

import android.app.Application;

public class Preferences {

    public Application application;

    public Preferences(Application application) {
        this.application = application;
    }

    public int getCycle() {
        // Falls back to the stored defaultCycle, then to 28. Example: with no cycle key and
        // defaultCycle 30 it returns 30; with neither key it returns 28.
        return application.getSharedPreferences("Prefs", MODE_PRIVATE).getInt("cycle", application.getSharedPreferences("Prefs", MODE_PRIVATE).getInt("defaultCycle", 28));
    }

    public int getDuration() {
        // Same fallback chain as getCycle: duration, then defaultPeriod, then 5.
        return application.getSharedPreferences("Prefs", MODE_PRIVATE).getInt("duration", application.getSharedPreferences("Prefs", MODE_PRIVATE).getInt("defaultPeriod", 5));
    }

    public String getCookie() {
        // An empty string means no cookie has been stored.
        return application.getSharedPreferences("Prefs", MODE_PRIVATE).getString("cookie", "");
    }

    public String getPushId() {
        return application.getSharedPreferences("Prefs", MODE_PRIVATE).getString("pushId", "");
    }


    public int getGoal() {
        return application.getSharedPreferences("Prefs", MODE_PRIVATE).getInt("goal", 0);
    }

    public String getName() {
        // "NA" stands for an unset name, as it does for the birth year below.
        return application.getSharedPreferences("Prefs", MODE_PRIVATE).getString("name", "NA");
    }

    public String getPhoneNumber() {
        return application.getSharedPreferences("Prefs", MODE_PRIVATE).getString("phoneNumber", "");
    }

    public String getBirthYear() {
        return application.getSharedPreferences("Prefs", MODE_PRIVATE).getString("birthYear", "NA");
    }

    public void setCookie(String value) {
        application.getSharedPreferences("Prefs", MODE_PRIVATE).edit().putString("cookie", value).apply();
    }

    public void setPhoneNumber(String value) {
        application.getSharedPreferences("Prefs", MODE_PRIVATE).edit().putString("phoneNumber", value).apply();
    }

    public void setBirthYear(String value) {
        application.getSharedPreferences("Prefs", MODE_PRIVATE).edit().putString("birthYear", value).apply();
    }

    public void setName(String value) {
        application.getSharedPreferences("Prefs", MODE_PRIVATE).edit().putString("name", value).apply();
    }

    public void setCycle(int value) {
        // Only cycle is written and defaultCycle is left as it is, so getCycle returns this value
        // from now on.
        application.getSharedPreferences("Prefs", MODE_PRIVATE).edit().putInt("cycle", value).apply();
    }

    public void setDuration(int value) {
        application.getSharedPreferences("Prefs", MODE_PRIVATE).edit().putInt("duration", value).apply();
    }

    public void setLastPeriod(int value) {
        application.getSharedPreferences("Prefs", MODE_PRIVATE).edit().putInt("lastPeriod", value).apply();
    }

    public void setGoal(int value) {
        application.getSharedPreferences("Prefs", MODE_PRIVATE).edit().putInt("goal", value).apply();
    }

}
