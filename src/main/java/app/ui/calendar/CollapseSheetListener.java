/*
 * Click listener that puts the fragment's bottom sheet into the collapsed state. It reads
 * fragment.bottomSheet at click time, so that field must be set by then.
 */
package app.ui.calendar;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.velrovo.periodtracker.ui.dashboard.calender.CalenderFragment;

public class CollapseSheetListener implements View.OnClickListener {

    public final CalenderFragment fragment;

    public CollapseSheetListener(CalenderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
