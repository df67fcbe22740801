/*
 * Runnable that finishes a snap in InfoBirthdayFragment's picker. It measures how far the view at
 * lastCenteredPosition is from the snap helper's target. If the view is off, it scrolls by that
 * distance, sets selectedPosition and highlights that item.
 */
package app.ui.calendar.adapter;

import android.view.View;

import com.velrovo.periodtracker.ui.login.view.InfoBirthdayFragment;

public class BirthdayScrollTask implements Runnable {

    public final InfoBirthdayFragment fragment;

    public BirthdayScrollTask(InfoBirthdayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View targetSnapView = fragment.layoutManager.findViewByPosition(fragment.lastCenteredPosition);
        // Null when that position is not laid out, so there is nothing to measure or scroll.
        if (targetSnapView == null) return;
        int[] distance = fragment.snapHelper.calculateDistanceToFinalSnap(
                fragment.layoutManager, targetSnapView);
        if (distance[0] != 0 || distance[1] != 0) {
            fragment.pickerRv.scrollBy(distance[0], distance[1]);
            fragment.selectedPosition = 52;
            InfoBirthdayFragment.highlightDay(fragment, fragment.lastCenteredPosition);
        }
    }
}
