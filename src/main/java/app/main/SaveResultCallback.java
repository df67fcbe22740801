/*
 * Reacts to the save result that a(Object) receives as a string. "successful" closes the period
 * dialog and, for a nonzero session duration, shows it with highlight colours and the filled icon.
 * Any other non-null text goes to a snackbar, and null does nothing.
 */
package app.main;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

public class SaveResultCallback implements c.o.r {
    public final MainActivity activity;

    public SaveResultCallback(MainActivity mainActivity){
        this.activity = mainActivity;
    }

    @Override
    public void a(Object o) {
        // A non-String value would throw ClassCastException here.
        String result = (String) o;
        if (result != null) {
            if (result.equals("successful")) {
                activity.periodDialog.dismiss();
                int periodLength = activity.mainViewModel.session.getDuration();
                // A duration of 0 leaves the period length views as they were; for example, 5
                // shows "5" but 0 changes nothing.
                if (periodLength != 0) {
                    activity.periodLengthValue.setText(String.valueOf(periodLength));
                    activity.periodLengthLabel.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_707070));
                    activity.periodLengthValue.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_fc9486));
                    activity.periodLengthIcon.setImageResource(R.drawable.icon_period_length_filled);
                }
            } else {
                MainActivity.showSnackbar(activity, result);
            }
        }
    }
}
