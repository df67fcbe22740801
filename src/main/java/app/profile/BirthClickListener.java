/*
 * On click, saves the fragment's picker value selectedDay as the birth year, both in the session
 * and through updateUser.
 */
package app.profile;

import android.view.View;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

import com.google.gson.JsonObject;

public class BirthClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;

    public BirthClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UserProfileFragment userProfileFragment = this.fragment;
        // The session gets the value as a string before updateUser is called, while the request
        // body below carries the same number under the "birth" key.
        userProfileFragment.viewModel.session.setBirthYear(String.valueOf(userProfileFragment.selectedDay));
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("birth", this.fragment.selectedDay);
        this.fragment.viewModel.updateUser(jsonBody);
    }
}
