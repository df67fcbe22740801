/*
 * Adapter for the list of months. Each row shows a month name and its own seven-column day grid,
 * rebuilt from monthItems on every bind. onBindViewHolder turns one MonthData into a list of
 * CalendarDay cells, hidden fillers first and then one visible cell per day. It hands that list to
 * a new DayAdapter, with this adapter as its NotificationListener. The row layout depends on the
 * static CalenderFragment.isMonthMode at the moment a holder is created.
 */
package app.ui.calendar;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.ui.dashboard.calender.CalenderFragment;

import app.notification.NotificationListener;
import app.ui.calendar.adapter.DayItem;

import java.util.ArrayList;

public class CalendarAdapter extends RecyclerView.Adapter implements NotificationListener {

    public ArrayList<CalendarDay> dayItems;

    public Context context;
    public ArrayList<MonthData> monthItems;
    public DayAdapter dayAdapter;

    public CalendarAdapter(Context context, ArrayList<MonthData> monthItems) {
        this.context = context;
        this.monthItems = monthItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both layouts feed the same MonthViewHolder, so each must contain views with the ids
        // monthName and daysRv.
        if (CalenderFragment.isMonthMode) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_month, parent, false);
            return new MonthViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_year, parent, false);
            return new MonthViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return monthItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MonthViewHolder monthViewHolder = ((MonthViewHolder) holder);

        // monthIndex is passed straight to setVisibility. Padding months made by RecordsObserver
        // carry 8, which is View.GONE, so their rows are hidden.
        monthViewHolder.itemView.setVisibility(monthItems.get(monthViewHolder.getAdapterPosition()).monthIndex);


        // selected marks a prediction month and is copied into every cell of this row.
        boolean isPrediction = monthItems.get(monthViewHolder.getAdapterPosition()).selected;

        Log.d("tag", "prediction " + isPrediction);

        k.a.a.a month = monthItems.get(monthViewHolder.getAdapterPosition()).cycle;
        monthViewHolder.monthName.setText(month.h() + " " + month.b);

        // f is a second k.a.a.a set from month.b and month.c with k(1). f.b(f) is used as the
        // number of hidden leading cells.
        k.a.a.a f = new k.a.a.a();
        f.m(month.b);
        f.l(month.c);
        f.k(1);
        dayItems = new ArrayList<>();

        dayItems.clear();


        // The loop makes f.b(f) fillers and then month.d() day cells. With an offset of 3, indices
        // 0 to 2 are fillers and index 3 becomes day 1. Each visible day takes days.get(day - 1),
        // so the month's days list must hold at least month.d() entries.
        for (int i = 0; i < month.d() + f.b(f); i++) {
            if (i < f.b(f)) {
                // leading cells before the first day of the month
                int dateKey = Integer.parseInt(String.valueOf(month.b) + month.c + "00");
                CalendarDay calendarDay = new CalendarDay(0, -1, dateKey, View.GONE, -1, month, monthItems.get(monthViewHolder.getAdapterPosition()).days.get(0), isPrediction);
                dayItems.add(calendarDay);
            } else {
                int day = (i + 1) - f.b(f);

                // Month and day are zero-padded to two digits so the key reads month.b, month,
                // day; for example, 1234, 7 and 5 give 12340705.
                String monthText;
                if (String.valueOf(month.c).length() == 1) {
                    monthText = "0" + month.c;
                } else {
                    monthText = String.valueOf(month.c);
                }
                int selectedKey;
                if (String.valueOf(day).length() == 1) {
                    selectedKey = Integer.parseInt(String.valueOf(month.b) + monthText + "0" + day);
                } else {
                    selectedKey = Integer.parseInt(String.valueOf(month.b) + monthText + day);
                }
                // Visible cells get day as dayIndex and the padded month number as dayOfMonth, the
                // value DayClickListener compares against its stored previousPosition.
                CalendarDay calendarDay = new CalendarDay(day, Integer.parseInt(monthText), selectedKey, View.VISIBLE, -1, month, monthItems.get(monthViewHolder.getAdapterPosition()).days.get(day - 1), isPrediction);
                dayItems.add(calendarDay);
            }
        }

        RecyclerView daysRv = monthViewHolder.daysRecycler;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        // A new DayAdapter is made on every bind, and the field keeps only the most recent one.
        dayAdapter = new DayAdapter(context, dayItems, this);
        daysRv.setLayoutManager(gridLayoutManager);
        daysRv.setAdapter(dayAdapter);
    }


    public class MonthViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView daysRecycler;

        public TextView monthName;


        public MonthViewHolder(View itemView) {
            super(itemView);

            monthName = itemView.findViewById(R.id.monthName);
            daysRecycler = itemView.findViewById(R.id.daysRv);

        }
    }

    @Override
    public void onNotification(DayItem dayItem) {
    }
}
