/*
 * Runnable that finishes a snap in CycleLongFragment's picker. It scrolls the view at
 * lastScrollPosition onto its snap point, sets centeredPosition and restyles the items around that
 * position.
 */
package app.ui.calendar.adapter;

import android.view.View;

import com.velrovo.periodtracker.ui.login.view.CycleLongFragment;

public class CycleScrollTask implements Runnable {

    public final CycleLongFragment fragment;

    public CycleScrollTask(CycleLongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View targetSnapView = fragment.layoutManager.findViewByPosition(fragment.lastScrollPosition);
        if (targetSnapView == null) {
            return;
        }
        int[] distance = fragment.snapHelper.calculateDistanceToFinalSnap(fragment.layoutManager, targetSnapView);
        // A distance of zero on both axes means the view is already snapped, so nothing is
        // scrolled or restyled.
        if (distance[0] != 0 || distance[1] != 0) {
            fragment.pickerRecycler.scrollBy(distance[0], distance[1]);
            fragment.centeredPosition = 52;
            CycleLongFragment.updateItemStyles(fragment, fragment.lastScrollPosition);
        }
    }
}
