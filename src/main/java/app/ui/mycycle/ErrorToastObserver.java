/*
 * Handles a string result for the name dialog: "successful" closes the dialog, any other non-null
 * text shows as a short toast, and null is ignored.
 */
package app.ui.mycycle;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.velrovo.periodtracker.ui.dashboard.myCycle.MyCycleFragment;

public class ErrorToastObserver implements Observer {
    public final MyCycleFragment fragment;

    public ErrorToastObserver(MyCycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // A value that is not a String throws ClassCastException here.
        String response = (String) o;

        if (response != null) {
            if (response.equals("successful")) {
                fragment.nameDialog.dismiss();
            } else
                Toast.makeText(fragment.getActivity(), response, Toast.LENGTH_SHORT).show();
        }
    }
}
