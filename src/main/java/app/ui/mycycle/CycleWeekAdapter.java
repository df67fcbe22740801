/*
 * Binds a list of CycleDay items into week cells that show a day name and a day number, colored by
 * each day's state. Edit mode and the selected and preselected positions are static fields, so
 * every instance shares them, and a change shows only after a rebind. Each cell gets a
 * CycleDayClickListener that passes taps to the DayStateListener given to the constructor. A cell
 * whose date string exactly equals MyCycleFragment.todayDay uses the today variant of its state's
 * background.
 */
package app.ui.mycycle;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utility;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.network.networkModels.CycleDay;
import com.velrovo.periodtracker.ui.dashboard.myCycle.MyCycleFragment;

import java.util.ArrayList;

public class CycleWeekAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CycleDay> days;
    /**
     * Static, so it is shared by every adapter instance until something resets it; -1 matches no
     * position.
     */
    public static int selectedIndex = -1;
    public static int preselectedIndex = -1;
    /**
     * While false, the binding disables every cell and leaves it unchecked.
     */
    public static boolean editable = false;
    public DayStateListener listener;

    public CycleWeekAdapter(Context context, ArrayList<CycleDay> weekItems, DayStateListener listener) {
        this.context = context;
        this.days = weekItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CycleDayViewHolder weekViewHolder = (CycleDayViewHolder) holder;
        CycleDay day = days.get(position);
        // getDate must hold at least three comma-separated integers. For "2021,3,7" the parts
        // 2021, 3 and 7 go to m, l and k, and dayDetails shows the raw third part, so "07" would
        // keep its zero. Fewer parts throw ArrayIndexOutOfBoundsException.
        String[] s = day.getDate().split(",");
        k.a.a.a date = new k.a.a.a();
        date.m(Integer.parseInt(s[0]));
        date.l(Integer.parseInt(s[1]));
        date.k(Integer.parseInt(s[2]));
        weekViewHolder.dayName.setText(date.a());
        weekViewHolder.dayDetails.setText(s[2]);

        // In edit mode, checked state and dot visibility follow selectedIndex. preselectedIndex is
        // applied after the dot is set, so a preselected cell is checked but its dot keeps the
        // selectedIndex result.
        // Unchecked with the dot hidden, as the layout has it, unless edit mode sets them below.
        weekViewHolder.dayDetails.setChecked(false);
        weekViewHolder.dotView.setVisibility(View.INVISIBLE);
        if (editable) {
            // Enabled again on each bind because the non-edit branch disables recycled cells.
            weekViewHolder.dayDetails.setEnabled(true);
            weekViewHolder.dayDetails.setChecked(selectedIndex == position);
            if (weekViewHolder.dayDetails.isChecked())
                weekViewHolder.dotView.setVisibility(View.VISIBLE);
            else
                weekViewHolder.dotView.setVisibility(View.INVISIBLE);
            if (position == preselectedIndex)
                weekViewHolder.dayDetails.setChecked(true);
        } else
            weekViewHolder.dayDetails.setEnabled(false);

        // The listener captures this holder and day and is replaced on every bind, so a recycled
        // cell reports its current day.
        weekViewHolder.dayDetails.setOnClickListener(new CycleDayClickListener(this, weekViewHolder, day));

        // Each group sets the background, the dot tint and the bottom compound drawable. A state
        // with no case sets none of these, so the cell keeps what its recycled view last showed,
        // and a null state throws NullPointerException.
        switch (day.getState()) {
            case "B":
            case "BS":
            case "BE":
                if (MyCycleFragment.todayDay.equals(day.getDate())) {
                    Utility.setBackgroundDrawable(context, R.drawable.today_red_bg, weekViewHolder.dayDetails);
                } else {
                    Utility.setBackgroundDrawable(context, R.drawable.red_day_state, weekViewHolder.dayDetails);
                }
                Utility.setImageColor(context, R.color.color_fc9486, weekViewHolder.dotView);
                weekViewHolder.dayDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.period_dot);
                break;
            case "N":
            case "NE":
                Log.d("tag",MyCycleFragment.todayDay +"/"+day.getDate());
                if (MyCycleFragment.todayDay.equals(day.getDate())) {
                    Utility.setBackgroundDrawable(context, R.drawable.today_gray_bg, weekViewHolder.dayDetails);
                } else {
                    Utility.setBackgroundDrawable(context, R.drawable.gray_day_state, weekViewHolder.dayDetails);
                }
                Utility.setImageColor(context, R.color.color_d2d5dc, weekViewHolder.dotView);
                weekViewHolder.dayDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.normal_dot);
                break;
            // OP shares the green backgrounds with O, OS and OE but has its own dot tint and
            // bottom drawable.
            case "OP":
                if (MyCycleFragment.todayDay.equals(day.getDate())) {
                    Utility.setBackgroundDrawable(context, R.drawable.today_green_bg, weekViewHolder.dayDetails);
                } else {
                    Utility.setBackgroundDrawable(context, R.drawable.green_day_state, weekViewHolder.dayDetails);
                }
                Utility.setImageColor(context, R.color.color_2ca891, weekViewHolder.dotView);
                weekViewHolder.dayDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ovulation_dot);
                break;
            case "OS":
            case "OE":
            case "O":
                if (MyCycleFragment.todayDay.equals(day.getDate())) {
                    Utility.setBackgroundDrawable(context, R.drawable.today_green_bg, weekViewHolder.dayDetails);
                } else {
                    Utility.setBackgroundDrawable(context, R.drawable.green_day_state, weekViewHolder.dayDetails);
                }
                Utility.setImageColor(context, R.color.color_abddc5, weekViewHolder.dotView);
                weekViewHolder.dayDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.pregnancy_dot);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_cycle_week, parent, false);
        return new CycleDayViewHolder(itemView);
    }

    public class CycleDayViewHolder extends RecyclerView.ViewHolder {

        public TextView dayName;
        public CheckedTextView dayDetails;
        public ImageView dotView;

        public CycleDayViewHolder(View itemView) {
            super(itemView);
            dayName = itemView.findViewById(R.id.dayName);
            dayDetails = itemView.findViewById(R.id.dayDetails);
            dotView = itemView.findViewById(R.id.square);
        }
    }

}
