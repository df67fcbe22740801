package app.profile;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c.t.d.z;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class ProfileSnapHelper extends z {
    public final UserProfileFragment fragment;

    public ProfileSnapHelper(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // c.t.d.z
    public int[] b(RecyclerView.o layoutManager, View targetView) {
        return super.b(layoutManager, targetView);
    }

    @Override // c.t.d.z
    public View g(RecyclerView.o rm) {
        View view = super.g(rm);
        if (view != null) {
            int pos = rm.Q(view);
            // This acts only when scrolling is idle (state 0) and pos differs from the last
            // recorded position. The highlight and log then run once per new position.
            if (pos != this.fragment.initialPosition && this.fragment.pickerRecycler.getScrollState() == 0) {
                this.fragment.scrollTarget = pos;
                UserProfileFragment.updateDayHighlight(this.fragment, pos);
                // Recording pos here is what suppresses repeats on later calls.
                this.fragment.initialPosition = pos;
                Log.d("debugpos", "" + pos);
            }
        }
        return view;
    }
}
