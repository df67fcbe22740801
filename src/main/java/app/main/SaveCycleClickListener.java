/*
 * Takes the length chosen in the activity's picker, writes it into the session and sends it
 * through updateUser.
 */
package app.main;

import android.view.View;

import com.google.gson.JsonObject;
import com.velrovo.periodtracker.MainActivity;

/**
 * Save on the cycle sheet stores the chosen length and sends it.
 */
public class SaveCycleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SaveCycleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The session is updated before the request is sent; CycleSaveResultObserver reads the
        // cycle back from this same session when it sees "successful".
        activity.mainViewModel.session.setCycle(activity.cycleLength);
        // request body: {"cycle": cycleLength}
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("cycle", activity.cycleLength);
        activity.mainViewModel.updateUser(jsonBody);
    }
}
