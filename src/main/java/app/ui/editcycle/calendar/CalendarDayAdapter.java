/*
 * Binds one month's RecordDay list into a grid of checkable day cells. Each bind builds a date
 * string from the month record's year and month and the day's index. It compares that string with
 * the static EditCycleCalenderFragment.selectedDateKey to decide the text, the checked state and
 * the enabled state. Empty slots stay in the grid as invisible cells. Taps go to a
 * DayClickListener built with the adapter, the date string and the position.
 */
package app.ui.editcycle.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationTag;
import app.ui.calendar.MonthData;
import app.util.Utility;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.network.networkModels.RecordDay;
import com.velrovo.periodtracker.ui.dashboard.editCycle.EditCycleCalenderFragment;

import java.util.ArrayList;
import java.util.Objects;

public class CalendarDayAdapter extends RecyclerView.Adapter {

    public static int noSelection = -1;

    public Context context;
    public MonthData monthData;
    public int selectedIndex = -1;
    public ArrayList<RecordDay> days;
    public DaySelectionCallback selectionCallback;
    public DayClickListener2 dayListener;

    public CalendarDayAdapter(Context applicationContext,
                              MonthData monthData,
                              int selectedIndex,
                              NotificationTag notificationTag,
                              DaySelectionCallback selectionCallback,
                              DayClickListener2 dayListener) {
        context = applicationContext;
        this.monthData = monthData;
        this.selectedIndex = selectedIndex;
        // days is the same list object as monthData.days, not a copy, so changes to that list show
        // here once the adapter is notified.
        this.days = monthData.days;
        this.selectionCallback = selectionCallback;
        this.dayListener = dayListener;
    }


    @Override
    public int getItemCount() {
        // Null entries are counted too; they bind as invisible placeholders, so later days keep
        // their grid columns.
        return days.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        RecordDay day = days.get(position);
        // A missing day or index hides the cell with INVISIBLE rather than GONE, which keeps its
        // slot. The VISIBLE call is needed because holders are recycled and may arrive hidden.
        if (day != null && day.getIndex() != null) {
            dayViewHolder.itemView.setVisibility(View.VISIBLE);

            dayViewHolder.dayCheckBox.setVisibility(day.getVisibility());

            // date is compared as text for equality and parsed as an int for ordering, so it must
            // be all digits or parseInt throws NumberFormatException.
            String date = d.c.a.d.d.q.d_2.P(monthData.record.getYear(), monthData.record.getMonth(), day.getIndex());
            if (date.equals("13991130"))
                Log.e("heyhey","yes");

            // Period states are always checked. With a key of 100, a date of 101 lies after the
            // key and shows its index at size 14; a date of 100 or below gets null text, so
            // checked days up to the key show no number.
            if (day.getState().equals("B") || day.getState().equals("BS") || day.getState().equals("BE")){
                if (EditCycleCalenderFragment.selectedDateKey < Integer.parseInt(date)){
                    dayViewHolder.dayCheckBox.setText(String.valueOf(day.getIndex()));
                    dayViewHolder.dayCheckBox.setTextSize(14);
                }else {
                    dayViewHolder.dayCheckBox.setText(null);
                    Objects.requireNonNull(dayListener);
                }
                dayViewHolder.dayCheckBox.setChecked(true);

            }
            else {
                dayViewHolder.dayCheckBox.setChecked(false);

                // Only a non-period day whose date text equals the key gets the two-line label,
                // with the index on the second line, at size 8.
                if(String.valueOf(EditCycleCalenderFragment.selectedDateKey).equals(date)){
                    dayViewHolder.dayCheckBox.setText("امروز\n"+day.getIndex());
                    dayViewHolder.dayCheckBox.setTextSize(8);
                }else {
                    dayViewHolder.dayCheckBox.setText(String.valueOf(day.getIndex()));
                    dayViewHolder.dayCheckBox.setTextSize(14);
                }
            }

            // Runs for every visible day whatever its state: a date later than the key is disabled
            // and given the disabled background, and the enabled branch leaves the background
            // unchanged.
            if (EditCycleCalenderFragment.selectedDateKey < Integer.parseInt(date)){
                dayViewHolder.dayCheckBox.setEnabled(false);
                Utility.setBackgroundDrawable(context, R.drawable.day_bg_disabled, dayViewHolder.dayCheckBox);
            }else
                dayViewHolder.dayCheckBox.setEnabled(true);

            // A new listener is made on every bind, so a recycled cell reports its current date
            // and position.
            dayViewHolder.itemView.setOnClickListener(new DayClickListener(this, date, position));
        } else {
            dayViewHolder.itemView.setVisibility(View.INVISIBLE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The flag is read when a holder is created, not when it is bound, so holders made before
        // the flag changes keep their earlier layout; viewType is ignored.
        if(EditCycleCalenderFragment.isMonthMode) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_day, parent, false);
            return new DayViewHolder(itemView);
        }else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_yearly_dashboard_day, parent, false);
            return new DayViewHolder(itemView);
        }
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        public CheckedTextView dayCheckBox;

        public DayViewHolder(View itemView) {
            super(itemView);
            // Both layouts need a view with id dayCheckBox; otherwise findViewById returns null
            // and binding fails.
            dayCheckBox = itemView.findViewById(R.id.dayCheckBox);
            ImageView square = itemView.findViewById(R.id.square);
        }
    }
}
