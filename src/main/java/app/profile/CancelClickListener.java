/*
 * Closes passwordSheet on click without checking or saving anything typed in it;
 * PasswordSaveClickListener dismisses the same sheet after a save.
 */
package app.profile;

import android.view.View;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class CancelClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public CancelClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.passwordSheet.dismiss();
    }
}
