/*
 * Closes the activity's cycleDialog on click; it neither touches the session nor sends anything.
 */
package app.main;

import android.view.View;

import com.velrovo.periodtracker.MainActivity;

/**
 * Cancel on the cycle sheet closes it without saving.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cycleDialog.dismiss();
    }
}
