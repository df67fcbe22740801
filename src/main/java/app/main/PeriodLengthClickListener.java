/*
 * Click handler that saves the period length chosen in the activity: it records it as the session
 * duration and sends it to updateUser in a one-property JSON body.
 */
package app.main;

import android.view.View;

import com.velrovo.periodtracker.MainActivity;

import com.google.gson.JsonObject;

public class PeriodLengthClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PeriodLengthClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Written to the session before the request, so SaveResultCallback, which reads
        // session.getDuration() after a "successful" result, shows this value.
        activity.mainViewModel.session.setDuration(activity.periodLength);

        // request body: {"duration": periodLength}
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("duration", activity.periodLength);

        activity.mainViewModel.updateUser(jsonBody);
    }
}
