/*
 * Shows a list of MonthData as month items, each with a title and a nested seven-column grid of
 * days. Every bind builds a new GridLayoutManager and a new CalendarDayAdapter for that month. It
 * passes that adapter the month, its position, this adapter and the two callbacks received in the
 * constructor. Both the item id and the view type equal the position.
 */
package app.ui.editcycle.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.R;

import common.util.StringUtils;

import app.notification.NotificationTag;
import app.ui.calendar.MonthData;

import java.util.ArrayList;

public class MonthAdapter extends RecyclerView.Adapter implements NotificationTag {
    public Context context;
    public ArrayList<MonthData> months;
    /**
     * Holds only the day adapter made by the latest bind, so it points at whichever month was
     * bound last.
     */
    public CalendarDayAdapter daysAdapter;
    /**
     * Despite its name, this is a DaySelectionCallback, and dayAdapter below is a
     * DayClickListener2; both are handed unchanged to every CalendarDayAdapter.
     */
    public DaySelectionCallback monthData;
    public DayClickListener2 dayAdapter;

    public MonthAdapter(Context context, ArrayList<MonthData> months, NotificationTag listener, DaySelectionCallback monthData, DayClickListener2 dayAdapter) {
        // RecyclerView throws IllegalStateException if stable ids are changed while observers are
        // registered, so this is set in the constructor before any attachment.
        setHasStableIds(true); // Enable stable IDs
        this.context = context;
        this.months = months;
        this.monthData = monthData;
        this.dayAdapter=dayAdapter;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the slot, not the month, so inserting a month at index 0 gives every
        // later month a new id.
        return position;
    }


    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        MonthViewHolder holder = (MonthViewHolder) holder1;
        MonthData monthData = months.get(position);
        // The title is two values of the cycle object joined by a single space.
        holder.monthName.setText(monthData.cycle.h() + " " + monthData.cycle.b);
        RecyclerView recyclerView = holder.daysRecycler;
        // Seven columns mean the days fill rows of seven; a new layout manager and adapter are
        // made per bind because a layout manager can belong to only one RecyclerView.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 7);
        daysAdapter = new CalendarDayAdapter(context, monthData, position, this,this.monthData,this.dayAdapter);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(daysAdapter);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.layout_item_month, parent, false);
        MonthViewHolder holder = new MonthViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type, so the recycled pool never hands one position's
        // holder to another, and onCreateViewHolder runs once for each distinct position shown.
        return position;
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {
        public TextView monthName;
        public RecyclerView daysRecycler;

        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            monthName = itemView.findViewById(R.id.monthName);
            daysRecycler = itemView.findViewById(R.id.daysRv);

        }
    }


}
