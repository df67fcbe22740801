package app.profile;

import android.view.View;
import android.widget.EditText;

import app.common.text.util.StringUtils;
import app.ui.login.viewmodel.LoginViewModel;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

import d.c.c.t;
import d.c.c.v;

public class NameSaveClickListener implements View.OnClickListener {
    public final UserProfileFragment fragment;
    public final EditText nameInput;

    public NameSaveClickListener(UserProfileFragment fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // An empty name is ignored silently: no toast, no request, and the sheet stays open.
        if (!StringUtils.isEmpty(nameInput)) {
            LoginViewModel loginViewModel = this.fragment.viewModel;
            // The name is set locally before the request. The same text is sent under "name".
            loginViewModel.userProfile.setName(this.nameInput.getText().toString());
            v jsonBody = new v();
            t value = jsonBody.h(this.nameInput.getText().toString());
            jsonBody.a.put("name", value);
            this.fragment.viewModel.verifyCode(jsonBody);
        }
    }
}
