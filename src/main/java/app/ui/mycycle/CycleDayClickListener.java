/*
 * On a tap, shows the dot if the cell is checked, then reports the day's index and the shared
 * CycleWeekAdapter.selectedIndex to the adapter's listener.
 */
package app.ui.mycycle;

import android.view.View;

import com.velrovo.periodtracker.model.network.networkModels.CycleDay;

public class CycleDayClickListener implements View.OnClickListener {
    public final CycleWeekAdapter adapter;
    public final CycleWeekAdapter.CycleDayViewHolder holder;
    public final CycleDay day;

    public CycleDayClickListener(CycleWeekAdapter adapter, CycleWeekAdapter.CycleDayViewHolder holder, CycleDay day) {
        this.adapter = adapter;
        this.holder = holder;
        this.day = day;
    }

    @Override
    public void onClick(View view) {

        // CheckedTextView does not toggle itself on click, so this reads the state set at bind
        // time.
        if (holder.dayDetails.isChecked()) {
            holder.dotView.setVisibility(View.VISIBLE);
        }
        adapter.listener.onDayStateChanged(day.getIndex(), CycleWeekAdapter.selectedIndex);
    }
}
