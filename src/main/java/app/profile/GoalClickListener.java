/*
 * Resets the goal to 0 on click: the session is set first, then a body {"goal": 0} is sent through
 * updateUser.
 */
package app.profile;

import android.view.View;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

import com.google.gson.JsonObject;

public class GoalClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public GoalClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The value is fixed at 0 whichever view was clicked.
        this.fragment.viewModel.session.setGoal(0);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("goal", 0);
        this.fragment.viewModel.updateUser(jsonBody);
    }
}
