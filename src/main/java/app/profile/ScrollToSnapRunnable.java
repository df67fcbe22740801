/*
 * Scrolls pickerRecycler by the distance the snap helper computes for the item at scrollTarget,
 * then sets scrollTarget to 52 and highlights that position with updateDayHighlight.
 */
package app.profile;

import android.view.View;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class ScrollToSnapRunnable implements Runnable {
    public final UserProfileFragment fragment;

    public ScrollToSnapRunnable(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        View cview = this.fragment.layoutManager.findViewByPosition(this.fragment.scrollTarget);
        if (cview == null) {
            return;
        }
        int[] dist = this.fragment.snapHelper.calculateDistanceToFinalSnap(this.fragment.layoutManager, cview);
        // A zero distance on both axes returns early, skipping the scroll, the reset to 52 and the
        // highlight.
        if (dist[0] == 0 && dist[1] == 0) {
            return;
        }
        this.fragment.pickerRecycler.scrollBy(dist[0], dist[1]);
        this.fragment.scrollTarget = 52;
        UserProfileFragment userProfileFragment = this.fragment;
        UserProfileFragment.updateDayHighlight(userProfileFragment, userProfileFragment.scrollTarget);
    }
}
