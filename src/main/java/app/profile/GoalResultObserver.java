/*
 * For each result string, the exact text "successful" dismisses goalSheet and passes the thirteen
 * profile row views to bindProfileItems; other non-null text reaches
 * UserProfileFragment.showError.
 */
package app.profile;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public class GoalResultObserver implements c.o.r {
    public final UserProfileFragment fragment;

    public GoalResultObserver(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // c.o.r
    public void a(Object value) {
        String result = (String) value;
        // A null result is ignored, leaving the sheet open.
        if (result != null) {
            // Only an exact, case-sensitive match counts as success; every other non-null string
            // is treated as an error message to show.
            if (result.equals("successful")) {
                this.fragment.goalSheet.dismiss();
                UserProfileFragment userProfileFragment = this.fragment;
                userProfileFragment.viewModel.bindProfileItems(userProfileFragment.nameLabel, userProfileFragment.nameValue, userProfileFragment.nameIcon, userProfileFragment.goalLabel, userProfileFragment.goalValue, userProfileFragment.goalIcon, userProfileFragment.birthDateLabel, userProfileFragment.birthDateValue, userProfileFragment.birthDateIcon, userProfileFragment.passwordLabel, userProfileFragment.passwordValue, userProfileFragment.passwordIcon, userProfileFragment.removePasswordButton);
            } else {
                UserProfileFragment.showError(this.fragment, result);
            }
        }
    }
}
