/*
 * Saves a name from nameInput on click, writing it to the session and sending it as the "name"
 * property through updateUser.
 */
package app.profile;

import android.view.View;
import android.widget.EditText;

import app.common.text.util.StringUtils;
import app.ui.login.viewmodel.LoginViewModel;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

import com.google.gson.JsonObject;

public class NameSaveClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;
    public final EditText nameInput;

    public NameSaveClickListener(UserProfileFragment fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // An input that StringUtils.isEmpty reports as empty makes the click do nothing, with no
        // message shown.
        if (!StringUtils.isEmpty(nameInput)) {
            LoginViewModel loginViewModel = this.fragment.viewModel;
            loginViewModel.session.setName(this.nameInput.getText().toString());
            JsonObject jsonBody = new JsonObject();
            // The text is read again here, so the session and the request body get the same
            // string.
            jsonBody.addProperty("name", this.nameInput.getText().toString());
            this.fragment.viewModel.updateUser(jsonBody);
        }
    }
}
