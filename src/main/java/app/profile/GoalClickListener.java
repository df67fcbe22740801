package app.profile;

import android.view.View;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

import d.c.c.t;
import d.c.c.v;

public class GoalClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public GoalClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The local profile takes goal 0 before the request. The body carries the same 0 under
        // "goal".
        this.fragment.viewModel.userProfile.setGoal(0);
        v jsonBody = new v();
        t value = jsonBody.h(0);
        jsonBody.a.put("goal", value);
        this.fragment.viewModel.verifyCode(jsonBody);
    }
}
