/*
 * A LinearSnapHelper that reuses the snap lookup to notice which picker item is centred and to
 * pass its position to the activity.
 */
package app.main;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.MainActivity;

/**
 * Snaps the drawer's picker to the centred item and restyles the picker when, at rest, a new item
 * is centred.
 */
public class SnapPositionTracker extends LinearSnapHelper {
    public final MainActivity activity;

    public SnapPositionTracker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View view = super.findSnapView(layoutManager);
        if (view != null) {
            int pos = layoutManager.getPosition(view);
            // The snap lookup also runs during scrolls, so styles change only once scrolling has
            // stopped, and a repeat of the same position does nothing.
            if (pos != activity.selectedPosition && activity.pickerRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // scrollTarget and selectedPosition move together, so the next call with this
                // position is skipped.
                activity.scrollTarget = pos;
                activity.selectedPosition = pos;
                MainActivity.updatePickerStyles(activity, pos);
            }
        }
        return view;
    }
}
