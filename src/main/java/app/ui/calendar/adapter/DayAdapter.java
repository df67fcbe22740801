/*
 * Binds DayItem cells to CheckedTextView views in a grid of days. Each bind does four things: it
 * sets visibility and number, may disable the cell against LastPeriodFragment.selectedDate, shows
 * the checked state from selectedDay, and attaches a DayClickListener. Taps are reported through
 * the NotificationListener passed in.
 */
package app.ui.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.ui.login.view.LastPeriodFragment;

import app.notification.NotificationListener;

import common.util.StringUtils;

import java.util.ArrayList;

public class DayAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference, not copied, so the selectedDay values that DayClickListener writes into
     * these items are what later binds read.
     */
    public ArrayList<DayItem> days;
    /**
     * Passed on to each DayClickListener, which calls it when a day becomes checked.
     */
    public NotificationListener listener;


    public DayAdapter(Context context, ArrayList<DayItem> days, NotificationListener listener) {
        this.context = context;
        this.days = days;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return days.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView checkBox;

        public DayViewHolder(View v) {
            super(v);

            checkBox = v.findViewById(R.id.dayCheckBox);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.m(parent, R.layout.layout_item_day, parent, false);

        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes DayViewHolder.
        final DayViewHolder dayHolder = (DayViewHolder) holder;

        final DayItem day = days.get(position);

        dayHolder.checkBox.setVisibility(day.visibility);

        dayHolder.checkBox.setText(String.valueOf(day.dayNumber));

        // Every bind starts from the layout's background, which a holder last bound to a disabled
        // day no longer has.
        StringUtils.f(context, R.drawable.red_day_state, dayHolder.checkBox);
        // Days whose index is past LastPeriodFragment.selectedDate are disabled and get the
        // disabled background. Other days are enabled.
        if (LastPeriodFragment.selectedDate < day.dayIndex) {
            dayHolder.checkBox.setEnabled(false);
            StringUtils.f(context, R.drawable.day_bg_disabled, dayHolder.checkBox);
        }else dayHolder.checkBox.setEnabled(true);
        // selectedDay -1 marks an unselected day, which shows its number. Any other value shows
        // the cell checked and blank; for example, an item whose selectedDay is 12 binds checked
        // with no text.
        if (day.selectedDay == -1) {
            dayHolder.checkBox.setChecked(false);
            dayHolder.checkBox.setText(String.valueOf(day.dayNumber));
        } else {
            dayHolder.checkBox.setChecked(true);
            dayHolder.checkBox.setText(null);
        }
        // A new listener is made on every bind because a recycled holder now shows another
        // DayItem. The listener holds both the view and the item, so a tap changes them together.
        dayHolder.checkBox.setOnClickListener(new DayClickListener(this, dayHolder, day));
    }
}
