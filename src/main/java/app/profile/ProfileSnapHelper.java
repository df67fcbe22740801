/*
 * Keeps LinearSnapHelper's snapping but reports each newly settled item: when findSnapView finds a
 * view while pickerRecycler is idle and its adapter position differs from scrollTarget, that
 * position is stored in scrollTarget and passed to updateDayHighlight.
 */
package app.profile;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class ProfileSnapHelper extends LinearSnapHelper {
    public final UserProfileFragment fragment;

    public ProfileSnapHelper(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // c.t.d.z
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override // c.t.d.z
    public View findSnapView(RecyclerView.LayoutManager rm) {
        View view = super.findSnapView(rm);
        if (view != null) {
            int pos = rm.getPosition(view);
            // Requiring an idle state and a changed position keeps repeated calls for the same
            // item, or calls mid-scroll, from highlighting again.
            if (pos != this.fragment.scrollTarget && this.fragment.pickerRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                this.fragment.scrollTarget = pos;
                UserProfileFragment.updateDayHighlight(this.fragment, pos);
                this.fragment.scrollTarget = pos;
                Log.d("debugpos", "" + pos);
            }
        }
        return view;
    }
}
