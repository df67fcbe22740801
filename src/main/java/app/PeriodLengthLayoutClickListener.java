/*
 * Forwards a click on the drawer row to MainActivity.showPeriodPicker with the activity it was
 * built with.
 */
package app;

import android.view.View;

import com.velrovo.periodtracker.MainActivity;

/**
 * The drawer's period-length row opens its picker sheet.
 */
public class PeriodLengthLayoutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PeriodLengthLayoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showPeriodPicker(activity);
    }
}
