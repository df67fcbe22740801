/*
 * Click handler that dismisses the activity's periodDialog. The dialog is read from the activity
 * at click time, so it acts on whichever dialog is current then.
 */
package app.main;

import android.view.View;

import com.velrovo.periodtracker.MainActivity;

public class DismissDialogClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public DismissDialogClickListener2(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.periodDialog.dismiss();
    }
}
