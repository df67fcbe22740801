/*
 * Forwards a click on the drawer row to MainActivity.showCyclePicker with the activity it was
 * built with.
 */
package app;

import android.view.View;

import com.velrovo.periodtracker.MainActivity;

/**
 * The drawer's cycle-length row opens its picker sheet.
 */
public class CycleLengthLayoutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CycleLengthLayoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showCyclePicker(activity);
    }
}
