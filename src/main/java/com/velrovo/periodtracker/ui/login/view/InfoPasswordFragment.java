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
import androidx.lifecycle.SavedStateHandleController;

import c.o.a0;
import c.o.b0;
import c.o.e0;
import c.o.f0;

import com.google.android.material.textfield.TextInputEditText;
import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.di.AppComponentImpl;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

/**
 * Final onboarding step: set a password, or tick the later box to go straight to MainActivity.
 */
public class InfoPasswordFragment extends Fragment {

    public ViewModelFactory viewModelFactory;
    public LoginViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModelFactory = ((FeatureComponentImpl) App.instance.primaryComponent).presenterProvider.get();
        viewModelFactory = ((ThirdComponentImpl) App.instance.secondaryComponent).presenterProvider.get();
        ViewModelFactory factory = ((AppComponentImpl) App.instance.tertiaryComponent).presenterProvider.get();
        viewModelFactory = factory;

        // look up the view model in this fragment's store, creating it when missing
        f0 store = d();
        // Local and anonymous classes have no canonical name, so they cannot form a key and are
        // rejected.
        String canonicalName = LoginViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<LoginViewModel> viewModelClass = LoginViewModel.class;
        // Uses the same key format as the default ViewModelProvider, so this finds the instance
        // that other code gets from this store under the default key.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        b0 viewModelInstance = store.a.get(key);
        if (viewModelClass.isInstance(viewModelInstance)) {
            if ((Object) factory instanceof e0) {
                a0 savedStateFactory = (a0) (e0) (Object) factory;
                SavedStateHandleController.h(viewModelInstance, savedStateFactory.e, savedStateFactory.d);
            }
        } else {
            // When no usable instance is under the key, one is built through the factory if it is
            // an e0. Otherwise LoginViewModel is constructed directly from the factory's
            // repository, preferences and database. Whatever the key held before gets a() after
            // being replaced.
            if ((Object) factory instanceof e0) {
                viewModelInstance = ((e0) (Object) factory).b(key, LoginViewModel.class);
            } else {
                viewModelInstance = new LoginViewModel(factory.repository, factory.preferences, factory.database);
            }
            b0 previous = store.a.put(key, viewModelInstance);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (LoginViewModel) viewModelInstance;

        final CheckedTextView laterCheckbox = view.findViewById(R.id.laterCheckbox);
        laterCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckedTextView does not toggle itself on click, so the listener flips the
                // state.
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
                // With later checked, MainActivity opens without validating or storing any
                // password.
                if (laterCheckbox.isChecked()) {
                    u0(new Intent(j(), MainActivity.class));
                }
                else {
                    // Empty input gets its own message. Otherwise at least 5 characters are
                    // required: "1234" is rejected and "12345" is stored.
                    if (editPassword.getText().toString().isEmpty()) {
                        Toast.makeText(j(), x(R.string.empty_field), Toast.LENGTH_LONG).show();
                    } else if (editPassword.getText().toString().length() < 5) {
                        Toast.makeText(j(), R.string.min_pass_length, Toast.LENGTH_SHORT).show();
                    } else {
                        viewModel.setPassword(editPassword.getText().toString());
                        u0(new Intent(j(), MainActivity.class));
                    }
                }
            }
        });

    }

}
