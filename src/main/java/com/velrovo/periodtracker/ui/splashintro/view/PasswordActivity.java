/*
 * Gates entry to the app behind a stored password before LoginActivity opens. onCreate builds a
 * LoginViewModel from the injected factory and wires two buttons. "Enter" checks the typed text
 * for length and then compares its hash with the view model's stored password. "Forgot password"
 * resets the session and password and marks a password change. Both buttons lead to LoginActivity
 * on a fresh task, and since back presses are ignored, these buttons are the only way out.
 */
package com.velrovo.periodtracker.ui.splashintro.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.ui.login.view.LoginActivity;

import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

public class PasswordActivity extends AppCompatActivity {

    public LoginViewModel sessionViewModel;

    public ViewModelFactory sessionDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        // Each component supplies the factory in turn; the last one is used.
        sessionDataSource = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        sessionDataSource = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        sessionDataSource = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();

        // The factory has to be assigned before this call; the provider scopes the view model to
        // this activity, so it survives configuration changes.
        sessionViewModel = new ViewModelProvider(PasswordActivity.this, sessionDataSource)
                .get(LoginViewModel.class);

        findViewById(R.id.forgotPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three resets run before navigation, so LoginActivity starts with an empty
                // cookie, an empty password and the change-password flag set.
                sessionViewModel.session.setCookie("");
                sessionViewModel.setChangePass(true);
                sessionViewModel.setPassword("");
                Intent intent = new Intent(PasswordActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing back
                // from LoginActivity cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
            }
        });

        TextInputEditText passwordField = findViewById(R.id.etPassword);

        findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: empty input, then fewer than five characters (for
                // example "abcd", length 4, gets the length toast), and only then the hash
                // comparison. A too-short entry is therefore never hashed.
                if (passwordField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.empty_field), 1).show();
                } else if (passwordField.getText().toString().length() < 5) {
                    Toast.makeText(getApplicationContext(),
                            R.string.min_pass_length, 0).show();
                } else if (sessionViewModel.getPassword()
                        .equals(sessionViewModel.hashPassword(passwordField.getText().toString()))) {
                    // Reached only when the hash of the typed text equals the stored value; the
                    // plain text is never compared directly.
                    Intent intent = new Intent(PasswordActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finish();
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.wrong_password), 1).show();
                }
            }
        });

    }

    /**
     * Leaves out super, so the system back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
