package app.profile;

import android.content.DialogInterface;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class ConfirmDismissListener implements DialogInterface.OnDismissListener {
    public final UserProfileFragment fragment;

    public ConfirmDismissListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, however the dialog closes, and clears toastMessage.
        this.fragment.viewModel.clearToastMessage();
        // The sheet's result observer goes with it, so the next opening adds the only one.
        this.fragment.viewModel.repository.toastMessage.removeObservers(this.fragment);
    }
}
