/*
 * Turns each string result of the cycle save into changes to the dialog and drawer-row views of
 * the activity it holds.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

/**
 * Handles the cycle-length save reply: null is ignored, "successful" updates the cycle length row,
 * and any other string is shown to the user.
 */
public class CycleSaveResultObserver implements Observer<String> {
    public final MainActivity activity;

    public CycleSaveResultObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onChanged(String result) {
        if (result != null) {
            if (result.equals("successful")) {
                activity.cycleDialog.dismiss();
                // The length is read back from the session, not from the reply, so it is the value
                // SaveCycleClickListener stored before sending; a stored 0 leaves the row as it
                // was.
                int cycleLength = activity.mainViewModel.session.getCycle();
                if (cycleLength != 0) {
                    activity.cycleLengthValue.setText(String.valueOf(cycleLength));
                    // Label, value and icon switch to the filled style together; for example, a
                    // length of 28 shows "28" in the value colour.
                    activity.cycleLengthLabel.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_707070));
                    activity.cycleLengthValue.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_fc9486));
                    activity.cycleLengthIcon.setImageResource(R.drawable.icon_cycle_length_filled);
                }
            } else {
                // Any other non-null text is shown as a snackbar, and the dialog stays open.
                MainActivity.showSnackbar(activity, result);
            }
        }
    }
}
