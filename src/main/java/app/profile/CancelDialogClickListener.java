/*
 * Closes nameSheet on click without saving anything; NameResultObserver dismisses the same sheet
 * on a "successful" result.
 */
package app.profile;

import android.view.View;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class CancelDialogClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public CancelDialogClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.nameSheet.dismiss();
    }
}
