/*
 * Closes the fragment's name dialog on any click; nameDialog must already exist, since it is used
 * without a null check.
 */
package app.ui.mycycle;

import android.view.View;

import com.velrovo.periodtracker.ui.dashboard.myCycle.MyCycleFragment;

public class DismissClickListener implements View.OnClickListener {
    public final MyCycleFragment fragment;

    public DismissClickListener(MyCycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nameDialog.dismiss();
    }
}
