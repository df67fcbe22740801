/*
 * Grows the picker's item list from inside scroll callbacks. It appends a copy of valueItems when
 * the last item is in view and prepends reversedValueItems when the first item is.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.MainActivity;

/**
 * Makes the drawer's picker endless: near the end the values are appended again, and at the
 * first item the reversed values are put in front.
 */
public class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public InfiniteScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = activity.pickerLayoutManager.getChildCount();
        int totalItemCount = activity.pickerLayoutManager.getItemCount();
        int firstVisibleItem = activity.pickerLayoutManager.findFirstVisibleItemPosition();
        // For example, 5 children shown from position 5 of 10 items give 10 >= 10, so a full copy
        // is appended; the >= 0 check skips the -1 returned when nothing is laid out.
        if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
            for (String value : activity.valueItems) {
                activity.pickerItems.add(value);
                // Each insertion is reported to the adapter right away, so the adapter's count
                // matches pickerItems at every step.
                activity.pickerAdapter.notifyItemInserted(activity.pickerItems.size() - 1);
            }
        }
        // Both blocks can run in one callback when every item fits on screen; each value is
        // inserted at index 0 in turn, so the last element of reversedValueItems ends up first.
        if (firstVisibleItem == 0) {
            for (String value : activity.reversedValueItems) {
                activity.pickerItems.add(0, value);
                activity.pickerAdapter.notifyItemInserted(0);
            }
        }
    }
}
