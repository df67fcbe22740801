/*
 * Closes birthDateSheet on click without saving the picked value; BirthClickListener is the path
 * that saves it.
 */
package app.profile;

import android.view.View;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class DismissClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public DismissClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.birthDateSheet.dismiss();
    }
}
