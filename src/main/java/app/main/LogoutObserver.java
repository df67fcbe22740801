/*
 * Watches the session-expired flag; a true value wipes the stored preferences and view model
 * state, then replaces the whole task with the login screen.
 */
package app.main;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.ui.login.view.LoginActivity;

/**
 * When the session has ended, clears what is stored and opens the login screen in a fresh task.
 */
public class LogoutObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public LogoutObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean sessionExpired) {
        // Both null and false do nothing.
        if (sessionExpired != null && sessionExpired) {
            activity.mainViewModel.clearPrefs();
            activity.mainViewModel.clearPhoneResponse();
            activity.mainViewModel.clearLoginResponse();
            activity.mainViewModel.clearIsSaving();
            activity.mainViewModel.clearErrorMessage();
            activity.mainViewModel.repository.sessionExpired.j(null);
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes the existing activities, so back from login does
            // not return to the main screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
