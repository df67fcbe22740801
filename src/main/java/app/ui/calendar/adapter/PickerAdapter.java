/*
 * Adapter that shows a list of strings in a picker, one string per row. The row layout is chosen
 * from AppSettings.pickerStyle when each holder is created.
 */
package app.ui.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.R;

import app.notification.AppSettings;

import common.util.StringUtils;

import java.util.ArrayList;

public class PickerAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so changes to the caller's list show up after the adapter is notified.
     */
    public ArrayList<String> items;

    public PickerAdapter(Context context, ArrayList<String> months) {
        items = months;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PickerViewHolder extends RecyclerView.ViewHolder {
        public TextView dayNumber;

        public PickerViewHolder(View v) {
            super(v);

            dayNumber = v.findViewById(R.id.dayNum);
            TextView dayTextView = v.findViewById(R.id.dayTxt);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;

        // 0 picks layout_picker_year, 1 picks layout_picker_h_day and any other value picks
        // layout_picker_v_day. All three layouts need a dayNum view for binding. The style is read
        // at creation, not at bind, so holders made before a style change keep their layout.
        if(AppSettings.pickerStyle==0)
         view = StringUtils.m(parent, R.layout.layout_picker_year, parent, false);

        else if(AppSettings.pickerStyle==1)
            view = StringUtils.m(parent, R.layout.layout_picker_h_day, parent, false);
        else  view = StringUtils.m(parent, R.layout.layout_picker_v_day, parent, false);

        return new PickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes PickerViewHolder.
        final PickerViewHolder dayHolder = (PickerViewHolder) holder;
        String item =  items.get(position);

        dayHolder.dayNumber.setText(item);
    }
}
