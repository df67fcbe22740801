/*
 * On click, reads etPassword from rootView, hashes it with hashPassword and compares the result
 * with getPassword(). A match clears the password with setPassword(null), closes
 * removePasswordSheet, rebinds the thirteen profile row views and shows a long success toast; a
 * mismatch shows the wrong-password toast and leaves the sheet open.
 */
package app.profile;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class PasswordRemoveClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    /**
     * The sheet's root view, searched on each click so the current text of etPassword is read.
     */
    public final View rootView;

    public PasswordRemoveClickListener(UserProfileFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String password = ((TextInputEditText) this.rootView.findViewById(R.id.etPassword)).getText().toString();
        if (this.fragment.viewModel.getPassword().equals(this.fragment.viewModel.hashPassword(password))) {
            this.fragment.viewModel.setPassword(null);
            this.fragment.removePasswordSheet.dismiss();
            UserProfileFragment userProfileFragment = this.fragment;
            userProfileFragment.viewModel.bindProfileItems(userProfileFragment.nameLabel, userProfileFragment.nameValue, userProfileFragment.nameIcon, userProfileFragment.goalLabel, userProfileFragment.goalValue, userProfileFragment.goalIcon, userProfileFragment.birthDateLabel, userProfileFragment.birthDateValue, userProfileFragment.birthDateIcon, userProfileFragment.passwordLabel, userProfileFragment.passwordValue, userProfileFragment.passwordIcon, userProfileFragment.removePasswordButton);
            Toast.makeText(this.fragment.getContext(), R.string.password_removed_successfully, Toast.LENGTH_LONG).show();
            // Returning here keeps the success path from also showing the wrong-password toast.
            return;
        }
        Toast.makeText(this.fragment.getContext(), R.string.password_is_wrong, Toast.LENGTH_LONG).show();
    }
}
