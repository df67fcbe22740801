package app.profile;

import android.content.DialogInterface;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class ProfileDismissListener implements DialogInterface.OnDismissListener {
    public final UserProfileFragment fragment;

    public ProfileDismissListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        // Runs whenever the dialog is dismissed, by any means, and clears toastMessage.
        this.fragment.viewModel.clearToastMessage();
        // The sheet's result observer goes with it, so the next opening adds the only one.
        this.fragment.viewModel.repository.toastMessage.removeObservers(this.fragment);
    }
}
