/*
 * Adapter for a list of months, each shown as a name above a nested seven-column grid of
 * DayAdapter cells. It registers itself as the NotificationListener of every DayAdapter it
 * creates. It passes each tapped DayItem on to the listener given at construction, so taps in any
 * month reach one outer listener.
 */
package app.ui.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.R;

import app.notification.NotificationListener;
import app.ui.editcycle.calendar.MonthData;

import common.util.StringUtils;

import java.util.ArrayList;

public class MonthAdapter extends RecyclerView.Adapter implements NotificationListener {
    public Context context;
    public ArrayList<MonthData> months;
    public NotificationListener notificationListener;
    /**
     * Only the adapter made by the most recent bind. Adapters of other months are not kept here.
     */
    public DayAdapter dayAdapter;

    @Override
    public void onNotification(DayItem day) {
        notificationListener.onNotification(day);
    }

    public MonthAdapter(final Context context, final ArrayList<MonthData> months, NotificationListener listener) {
        this.context = context;
        this.months = months;

        notificationListener = listener;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mDaysRecycler;
        public TextView mMonthName;

        public MonthViewHolder(View v) {
            super(v);

            mMonthName = v.findViewById(R.id.monthName);
            mDaysRecycler = v.findViewById(R.id.daysRv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes MonthViewHolder.
        MonthViewHolder monthViewHolder = (MonthViewHolder) holder;


        final MonthData month = months.get(position);

        monthViewHolder.mMonthName.setText(month.month.h() + " " +month.month.b);

        RecyclerView daysRecycler = monthViewHolder.mDaysRecycler;
        // Seven columns, so each month's dayItems fill rows of seven in list order.
        GridLayoutManager manager = new GridLayoutManager(context, 7);

        // A new DayAdapter and layout manager are made on every bind, since a recycled holder now
        // shows another month's dayItems.
        dayAdapter = new DayAdapter(context, month.dayItems, this);

        daysRecycler.setLayoutManager(manager);
        daysRecycler.setAdapter(dayAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.m(parent, R.layout.layout_item_month, parent, false);

        return new MonthViewHolder(view);
    }
}
