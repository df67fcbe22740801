package app.profile;

import android.view.View;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

import d.c.c.t;
import d.c.c.v;

public class BirthClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public BirthClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UserProfileFragment userProfileFragment = this.fragment;
        // The selected value is stored locally as text. It goes into jsonBody unconverted under
        // "birth".
        userProfileFragment.viewModel.userProfile.setBirthYear(String.valueOf(userProfileFragment.selectedDay));
        v jsonBody = new v();
        t value = jsonBody.h(this.fragment.selectedDay);
        jsonBody.a.put("birth", value);
        this.fragment.viewModel.verifyCode(jsonBody);
    }
}
