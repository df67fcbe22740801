/*
 * Runs whenever the cycle dialog closes, whatever closed it: it resets the view model's toast
 * message and then drops the toastMessage observers tied to the activity.
 */
package app.main;

import android.content.DialogInterface;

import com.velrovo.periodtracker.MainActivity;

/**
 * Any dismissal of the cycle sheet clears the save reply, so the next sheet starts clean.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The reply is cleared first, so the stale value is gone before another observer can be
        // attached.
        activity.mainViewModel.clearToastMessage();
        // The picker's result observer goes with the dialog, so the next opening adds the only one.
        activity.mainViewModel.repository.toastMessage.removeObservers(activity);
    }
}
