/*
 * Validates and saves a password, with layout's visibility picking the mode. When layout is not
 * visible, currentPassword alone holds the password to set; when visible, currentPassword must
 * match the stored one and newPassword replaces it. A failed rule shows a short toast and returns
 * with passwordSheet still open; success calls setPassword, dismisses the sheet and rebinds the
 * thirteen profile row views.
 */
package app.profile;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class PasswordSaveClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;
    public final TextInputEditText currentPassword;
    public final TextInputEditText newPassword;
    /**
     * Only its visibility is read, as the mode switch.
     */
    public final TextInputLayout layout;

    public PasswordSaveClickListener(UserProfileFragment fragment, TextInputLayout layout, TextInputEditText currentPassword, TextInputEditText newPassword) {
        this.fragment = fragment;
        this.layout = layout;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // 0 is View.VISIBLE, so this branch runs while layout is invisible or gone.
        if (this.layout.getVisibility() != 0) {
            if (!this.currentPassword.getText().toString().isEmpty()) {
                // Minimum is 5 characters: "abcd" is refused with min_pass_length, "abcde" passes.
                if (this.currentPassword.getText().toString().length() < 5) {
                    Toast.makeText(this.fragment.getActivity(), R.string.min_pass_length, Toast.LENGTH_SHORT).show();
                    return;
                }
                this.fragment.viewModel.setPassword(this.currentPassword.getText().toString());
                // Only this path calls setChangePass(false), and it ends without a success toast.
                this.fragment.viewModel.setChangePass(false);
                this.fragment.passwordSheet.dismiss();
                UserProfileFragment userProfileFragment = this.fragment;
                userProfileFragment.viewModel.bindProfileItems(userProfileFragment.nameLabel, userProfileFragment.nameValue, userProfileFragment.nameIcon, userProfileFragment.goalLabel, userProfileFragment.goalValue, userProfileFragment.goalIcon, userProfileFragment.birthDateLabel, userProfileFragment.birthDateValue, userProfileFragment.birthDateIcon, userProfileFragment.passwordLabel, userProfileFragment.passwordValue, userProfileFragment.passwordIcon, userProfileFragment.removePasswordButton);
                return;
            }
            Toast.makeText(this.fragment.getActivity(), R.string.empty_field, Toast.LENGTH_SHORT).show();
        } else if (this.currentPassword.getText().toString().isEmpty() || this.newPassword.getText().toString().isEmpty()) {
            // Either field being empty stops here, before any hashing.
            Toast.makeText(this.fragment.getActivity(), R.string.empty_field, Toast.LENGTH_SHORT).show();
        } else if (!this.fragment.viewModel.hashPassword(this.currentPassword.getText().toString()).equals(this.fragment.viewModel.getPassword())) {
            // The old password is checked before the new one's length, so a wrong old password
            // with a 3-character new one reports old_pass_wrong.
            Toast.makeText(this.fragment.getActivity(), R.string.old_pass_wrong, Toast.LENGTH_SHORT).show();
        } else if (this.newPassword.getText().toString().length() < 5) {
            // Same 5-character minimum as the one-field path, applied to newPassword.
            Toast.makeText(this.fragment.getActivity(), R.string.min_pass_length, Toast.LENGTH_SHORT).show();
        } else {
            // The typed new text, not its hash, is handed to setPassword; dismissal, rebinding and
            // the success toast follow in that order.
            this.fragment.viewModel.setPassword(this.newPassword.getText().toString());
            this.fragment.passwordSheet.dismiss();
            UserProfileFragment userProfileFragment2 = this.fragment;
            userProfileFragment2.viewModel.bindProfileItems(userProfileFragment2.nameLabel, userProfileFragment2.nameValue, userProfileFragment2.nameIcon, userProfileFragment2.goalLabel, userProfileFragment2.goalValue, userProfileFragment2.goalIcon, userProfileFragment2.birthDateLabel, userProfileFragment2.birthDateValue, userProfileFragment2.birthDateIcon, userProfileFragment2.passwordLabel, userProfileFragment2.passwordValue, userProfileFragment2.passwordIcon, userProfileFragment2.removePasswordButton);
            Toast.makeText(this.fragment.getActivity(), R.string.password_changed_successfully, Toast.LENGTH_SHORT).show();
        }
    }
}
