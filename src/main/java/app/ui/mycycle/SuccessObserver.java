/*
 * On a "successful" result, reloads the user profile before the delay is confirmed, and closes the
 * delay dialog after it; null and other strings are ignored.
 */
package app.ui.mycycle;

import androidx.lifecycle.Observer;

import com.velrovo.periodtracker.ui.dashboard.myCycle.MyCycleFragment;

public class SuccessObserver implements Observer {
    public final MyCycleFragment fragment;

    public SuccessObserver(MyCycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        String response = (String) o;
        if (response != null) {
            if (response.equals("successful")) {
                // delayConfirmed is read when the result arrives, not when the request was sent.
                if (!fragment.delayConfirmed) {
                    fragment.cycleViewModel.loadUserProfile();
                } else {
                    fragment.delayDialog.dismiss();
                }
            }
        }
    }
}
