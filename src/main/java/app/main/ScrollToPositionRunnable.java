/*
 * Snaps the activity's picker onto its selectedPosition item: the snap helper gives the remaining
 * offset, and the recycler scrolls by it. Then scrollTarget takes the stored position and the
 * picker styles are refreshed.
 */
package app.main;

import android.view.View;

import com.velrovo.periodtracker.MainActivity;

public class ScrollToPositionRunnable implements Runnable {
    public final MainActivity activity;
    public final int position;

    public ScrollToPositionRunnable(MainActivity activity1, int modPosition){
        this.activity = activity1;
        this.position = modPosition;
    }

    @Override
    public void run() {
        View target = activity.pickerLayoutManager.findViewByPosition(activity.selectedPosition);
        // The item may not be laid out yet; then findViewByPosition returns null and the run does
        // nothing.
        if (target == null) return;

        int[] distance = activity.pickerSnapHelper.calculateDistanceToFinalSnap(activity.pickerLayoutManager, target);
        // A zero offset on both axes means the item is already snapped, so scrollTarget and the
        // styles stay unchanged.
        if (distance[0] != 0 || distance[1] != 0) {
            activity.pickerRecycler.scrollBy(distance[0], distance[1]);
            activity.scrollTarget = position;
            MainActivity.updatePickerStyles(activity, activity.selectedPosition);
        }
    }
}
