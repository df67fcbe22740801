/*
 * Binds a list of CalendarDay items to calendar cells, each made of a CheckedTextView and a small
 * square image. onCreateViewHolder picks the month or year cell layout from the static
 * CalenderFragment.isMonthMode flag. onBindViewHolder reads the same flag again to decide how much
 * styling to apply. Each bind sets the day number, visibility and checked state, attaches a new
 * DayClickListener, and then styles the cell from the record day's state string. In month mode,
 * the cell whose dateKey equals CalenderFragment.todayKey gets a two-line label from buildDayLabel
 * and a coloured square.
 */
package app.ui.calendar;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.ui.dashboard.calender.CalenderFragment;

import common.util.StringUtils;

import app.notification.NotificationListener;

import java.util.ArrayList;

public class DayAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CalendarDay> days;
    /**
     * Static, so one value is shared by every DayAdapter and outlives any single adapter; both
     * start at -1, which is below any valid adapter position.
     */
    public static int selectedPosition = -1;
    public static int previousPosition = -1;


    /**
     * The list is kept by reference, so changes the caller later makes to it appear at the next
     * bind once the adapter is notified.
     */
    public DayAdapter(Context context, ArrayList<CalendarDay> days, NotificationListener listener) {
        this.context = context;
        this.days = days;
    }


    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder only ever returns a DayViewHolder.
        DayViewHolder holder = (DayViewHolder) holder1;
        CalendarDay day = days.get(position);
        Log.d("tag", day.recordDay.getState() + "m");

        holder.dayCheckBox.setVisibility(day.dayVisibility);
        // The plain number set here is the default label; in month mode some states replace it
        // with the buildDayLabel text or the fixed two-line OP text.
        holder.dayCheckBox.setText(String.valueOf(day.dayIndex));

        // Only -1 means unselected; any other key, for example 0, leaves the cell checked.
        if (day.selectedKey == -1) {
            holder.dayCheckBox.setChecked(false);
        } else {
            holder.dayCheckBox.setChecked(true);

        }


        // A new listener is made on every bind so it carries this holder's current day and
        // position, not those of the day the holder showed before being recycled.
        holder.dayCheckBox.setOnClickListener(new DayClickListener(this, holder, day, position));


        // The flag is read at bind time, while the layout was picked when the holder was created,
        // so both reads must see the same value for the styling to match the layout.
        if (CalenderFragment.isMonthMode) {
            // A recycled cell first drops the last day's circle, text colour and size, so a state
            // that sets only some of them shows the layout's own for the rest.
            holder.dayCheckBox.setBackground(null);
            StringUtils.applyTextColor(context, R.color.color_555555, holder.dayCheckBox);
            holder.dayCheckBox.setTextSize(14);


            // A state that matches no case keeps the reset look set above: no background, grey
            // text and size 14.
            switch (day.recordDay.getState()) {
                // B, BS and BE share one look; the square is hidden first and shown again only for
                // today, so a recycled cell does not keep another day's square.
                case "B", "BS", "BE" -> {
                    (holder.dayCheckBox).setTextSize(14);
                    holder.squareView.setVisibility(View.INVISIBLE);

                    // The today check comes before the prediction check, so a predicted day that
                    // is also today gets the gray circle rather than the dashed red one.
                    if (CalenderFragment.todayKey == day.dateKey) {
                        // The SPANNABLE buffer replaces the plain number with the two-line label;
                        // the colour argument affects only the number, while the first line stays
                        // white.
                        holder.dayCheckBox.setText(buildDayLabel(day, "#f06261"), TextView.BufferType.SPANNABLE);
                        StringUtils.applyDrawable(context, R.drawable.gray_day_circle, (holder.dayCheckBox));

                        holder.squareView.setVisibility(View.VISIBLE);
                        StringUtils.applyColor(context, R.color.color_fc9486, holder.squareView);
                    } else if (day.isPrediction) {
                        StringUtils.applyDrawable(context, R.drawable.red_day_dashed_circle, (holder.dayCheckBox));
                        StringUtils.applyTextColor(context, R.color.color_f06261, holder.dayCheckBox);
                    } else {
                        StringUtils.applyDrawable(context, R.drawable.red_day_circle, (holder.dayCheckBox));
                        StringUtils.applyTextColor(context, R.color.color_f06261, holder.dayCheckBox);
                    }

                }

                // For today the cell keeps the plain number in the reset colour and only the green
                // square is shown; other OP days replace the number with a fixed two-line label at
                // size 8.
                case "OP" -> {
                    holder.squareView.setVisibility(View.INVISIBLE);
                    if (CalenderFragment.todayKey == day.dateKey) {
                        holder.squareView.setVisibility(View.VISIBLE);
                        StringUtils.applyColor(context, R.color.color_38d39f, holder.squareView);
                    } else {
                        // A predicted day gets the dashed circle with green text, and a
                        // non-predicted day gets the solid circle with colour_ecfbf8 text.
                        if (day.isPrediction) {
                            StringUtils.applyDrawable(context, R.drawable.green_day_dashed_circle, (holder.dayCheckBox));
                            (holder.dayCheckBox).setText("تخمک\nگذاری");
                            holder.dayCheckBox.setTextSize(8);
                            StringUtils.applyTextColor(context, R.color.color_38d39f, holder.dayCheckBox);
                        } else {
                            StringUtils.applyDrawable(context, R.drawable.green_day_circle, (holder.dayCheckBox));
                            (holder.dayCheckBox).setText("تخمک\nگذاری");
                            (holder.dayCheckBox).setTextSize(8);
                            StringUtils.applyTextColor(context, R.color.color_ecfbf8, holder.dayCheckBox);
                        }
                    }
                }

                // O, OE and OS draw a circle only on today, when the gray circle and the label are
                // used; other days only turn the number green.
                case "OE", "OS", "O" -> {
                    (holder.dayCheckBox).setTextSize(14);
                    holder.squareView.setVisibility(View.INVISIBLE);
                    if (CalenderFragment.todayKey == day.dateKey) {
                        holder.dayCheckBox.setText(buildDayLabel(day, "#38d39f"), TextView.BufferType.SPANNABLE);

                        StringUtils.applyDrawable(context, R.drawable.gray_day_circle, (holder.dayCheckBox));

                        holder.squareView.setVisibility(View.VISIBLE);
                        StringUtils.applyColor(context, R.color.color_38d39f, holder.squareView);
                    } else {
                        StringUtils.applyTextColor(context, R.color.color_38d39f, holder.dayCheckBox);
                    }

                }
                // N and NE change a cell only when it is today; any other such day keeps the reset
                // look.
                case "NE", "N" -> {
                    (holder.dayCheckBox).setTextSize(14);
                    holder.squareView.setVisibility(View.INVISIBLE);
                    if (CalenderFragment.todayKey == day.dateKey) {
                        holder.dayCheckBox.setText(buildDayLabel(day, "#a4b1bb"), TextView.BufferType.SPANNABLE);
                        StringUtils.applyDrawable(context, R.drawable.gray_day_circle, (holder.dayCheckBox));
                        holder.squareView.setVisibility(View.VISIBLE);
                        StringUtils.applyColor(context, R.color.black, holder.squareView);
                    }
                }


            }
        } else {

            // Year mode sets only a text colour for each state group, with no background, square
            // or size change, and OP is grouped with the other O states.
            switch (day.recordDay.getState()) {
                case "B", "BS", "BE" -> {
                    StringUtils.applyTextColor(context, R.color.color_d9f1005c, holder.dayCheckBox);
                }

                case "O", "OE", "OS", "OP" -> {
                    StringUtils.applyTextColor(context, R.color.color_d916a086, holder.dayCheckBox);
                }
                case "N", "NE" -> {
                    StringUtils.applyTextColor(context, R.color.color_80707070, holder.dayCheckBox);
                }

            }

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DayViewHolder holder = null;
        // Holders are pooled by view type, which this adapter leaves at the default, so a holder
        // keeps the layout chosen here even if isMonthMode later changes.
        if (CalenderFragment.isMonthMode) {
            View view = StringUtils.inflate(parent, R.layout.layout_item_dashboard_day, parent, false);
            holder = new DayViewHolder(view);
        } else {
            View view = StringUtils.inflate(parent, R.layout.layout_item_yearly_dashboard_day, parent, false);
            holder = new DayViewHolder(view);

        }

        return holder;
    }

    /**
     * Both layouts need views with the ids dayCheckBox and square; otherwise findViewById returns
     * null and the binds would throw.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView dayCheckBox;
        public ImageView squareView;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            dayCheckBox = itemView.findViewById(R.id.dayCheckBox);
            squareView = itemView.findViewById(R.id.square);
        }
    }

    /**
     * Builds a two-line label: a fixed first line in white at 8dp, then the day number in mColor
     * at 14dp. mColor goes through Color.parseColor, so it must be in a form such as "#f06261", or
     * an IllegalArgumentException is thrown.
     */
    public final SpannableStringBuilder buildDayLabel(CalendarDay day, String mColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString todayText = new SpannableString("امروز\n");
        // The span end of 6 covers the five letters and the newline, so the whole first line is
        // styled.
        todayText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 6, 0);
        todayText.setSpan(new AbsoluteSizeSpan(8, true), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(todayText);

        String mText = String.valueOf(day.dayIndex);
        SpannableString colorText = new SpannableString(mText);
        // The span covers every digit; for example, dayIndex 12 gives "12" and a span from 0 to 2.
        colorText.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), 0, mText.length(), 0);
        colorText.setSpan(new AbsoluteSizeSpan(14, true), 0, mText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(colorText);
        return builder;
    }


}
