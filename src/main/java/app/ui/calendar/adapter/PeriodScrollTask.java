/*
 * Runnable that finishes a snap in PeriodDurationFragment's picker. It scrolls the view at
 * scrolledPosition onto its snap point, sets currentPosition and highlights that day.
 */
package app.ui.calendar.adapter;

import android.view.View;

import com.velrovo.periodtracker.ui.login.view.PeriodDurationFragment;

public class PeriodScrollTask implements Runnable {
    public final PeriodDurationFragment fragment;

    public PeriodScrollTask(PeriodDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View targetSnapView = fragment.layoutManager.findViewByPosition(fragment.scrolledPosition);
        // Null when the position is not laid out, so nothing is measured.
        if (targetSnapView == null) return;
        int[] distance = fragment.snapHelper.calculateDistanceToFinalSnap(fragment.layoutManager, targetSnapView);
        // Zero on both axes means the view is already snapped, and no scroll or highlight is
        // needed.
        if (distance[0] != 0 || distance[1] != 0) {
            fragment.pickerRv.scrollBy(distance[0], distance[1]);
            fragment.currentPosition = 16;
            fragment.highlightSelectedDay(fragment.scrolledPosition);
        }
    }
}
