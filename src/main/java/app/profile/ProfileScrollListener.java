/*
 * Grows pickerItems at whichever end comes into view: the last item appends all of decadeList,
 * position 0 prepends all of reverseDecadeList, each insert reported to pickerAdapter.
 */
package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

import java.util.ArrayList;

public class ProfileScrollListener extends RecyclerView.OnScrollListener {
    public final UserProfileFragment fragment;

    public ProfileScrollListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.t
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = this.fragment.layoutManager.getChildCount();
        int totalItemCount = this.fragment.layoutManager.getItemCount();
        int firstVisibleItem = this.fragment.layoutManager.findFirstVisibleItemPosition();
        // With 5 children shown from position 20 of 25 items, 5 + 20 = 25 reaches the total and
        // appends; the second check skips the -1 that findFirstVisibleItemPosition gives when
        // nothing is laid out.
        if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
            for (int i = 0; i < this.fragment.decadeList.size(); i++) {
                ArrayList arrayList = this.fragment.pickerItems;
                arrayList.add(arrayList.size(), this.fragment.decadeList.get(i));
                UserProfileFragment userProfileFragment = this.fragment;
                userProfileFragment.pickerAdapter.notifyItemInserted(userProfileFragment.pickerItems.size() - 1);
            }
        }
        if (firstVisibleItem == 0) {
            for (int i = 0; i < this.fragment.reverseDecadeList.size(); i++) {
                // Each entry goes to index 0, so entries a, b, c end up as c, b, a ahead of the
                // old first item.
                this.fragment.pickerItems.add(0, this.fragment.reverseDecadeList.get(i));
                this.fragment.pickerAdapter.notifyItemInserted(0);
            }
        }
    }
}
