package app.main;

import android.content.DialogInterface;

import com.velrovo.periodtracker.MainActivity;

public class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public DialogDismissListener2(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal of the attached dialog, whatever caused it.
        activity.mainViewModel.clearToastMessage();
        // The picker's result observer goes with the dialog, so the next opening adds the only one.
        activity.mainViewModel.repository.toastMessage.removeObservers(activity);
    }
}
