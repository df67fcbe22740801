/*
 * Final sign-up step. The user either checks "later" to skip setting a password or enters one that
 * passes an empty check and a minimum length check. Both paths start MainActivity, and only the
 * second stores the password through the login view model.
 */
package com.velrovo.periodtracker.ui.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.di.AppComponentImpl;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

public class InfoPasswordFragment extends Fragment {

    public ViewModelFactory viewModelFactory;
    public LoginViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModelFactory = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        ViewModelFactory factory = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = factory;

        viewModel = new ViewModelProvider(this, factory).get(LoginViewModel.class);

        final CheckedTextView laterCheckbox = view.findViewById(R.id.laterCheckbox);
        laterCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckedTextView does not toggle itself on click, so the listener flips the
                // checked state by hand; the enter button reads that state.
                if (!laterCheckbox.isChecked())
                    laterCheckbox.setChecked(true);
                else
                    laterCheckbox.setChecked(false);
            }
        });

        final TextInputEditText editPassword = view.findViewById(R.id.etPassword);
        Button enter = view.findViewById(R.id.enter);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With "later" checked, the password field is ignored and nothing is stored.
                if (laterCheckbox.isChecked()) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
                else {
                    // Empty input gets a long toast and one to four characters a short length
                    // toast, e.g. "abcd" is rejected and "abcde" accepted. In both rejected cases
                    // the screen stays where it is.
                    if (editPassword.getText().toString().isEmpty()) {
                        Toast.makeText(getActivity(), getString(R.string.empty_field), Toast.LENGTH_LONG).show();
                    } else if (editPassword.getText().toString().length() < 5) {
                        Toast.makeText(getActivity(), R.string.min_pass_length, Toast.LENGTH_SHORT).show();
                    } else {
                        // The password is handed to the view model before MainActivity is started.
                        viewModel.setPassword(editPassword.getText().toString());
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    }
                }
            }
        });

    }

}
