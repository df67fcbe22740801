/*
 * Collects the user's phone number at sign-in and submits it through the view model, moving to the
 * OTP step once a response arrives. onViewCreated prefills the field from the session, then
 * observes the phone number, validation errors, repository errors and the phone response. The
 * field's colour and background follow its state: plain while editing, filled once prefilled, red
 * after an error. Errors appear in a red top snackbar, and onPause hides the soft keyboard.
 */
package com.velrovo.periodtracker.ui.login.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.model.network.networkModels.PostPhoneResponse;

import app.ui.binding.PhoneNumberBinding;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

public class SigninSignupFragment extends Fragment {
    public PhoneNumberBinding binding;
    public LoginViewModel viewModel;

    public ViewModelFactory factory;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signin_signup, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // getView is still available here because onPause comes before the fragment's view is
        // destroyed, so the window token can be read.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive())
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each component provides the factory in turn; the last one is kept
        factory = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        factory = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        factory = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        viewModel = ViewModelProviders.of(this, this.factory).get(LoginViewModel.class);
        binding.setViewmodel(viewModel);
        final EditText phoneInput = view.findViewById(R.id.phoneNumber);
        // Prefills the field from the stored phone number. postValue delivers later on the main
        // thread, after the text watcher below is attached.
        viewModel.phoneNumber.postValue(viewModel.session.getPhoneNumber());
        phoneInput.setTextColor(getResources().getColor(R.color.color_717e88));
        phoneInput.setBackground(getResources().getDrawable(R.drawable.edit_text_bg));
        // Observed with the fragment as owner, while the phone response below uses the view
        // lifecycle. A null or empty value keeps the plain style.
        viewModel.phoneNumber.observe(this, phone -> {

            Log.d("DEBUG", "phone " + phoneInput);
            if (phone != null && !phone.isEmpty()) {
                // setText fires the text watcher, which resets the field to the plain background.
                // The lines after it then apply the filled background, so this order must stay.
                phoneInput.setText(phone);
                Log.d("DEBUG", "phone not null " + phoneInput);


                phoneInput.setTextColor(getResources().getColor(R.color.color_717e88));
                phoneInput.setBackground(getResources().getDrawable(R.drawable.filled_phone_input_bg));
            } else {
                phoneInput.setTextColor(getResources().getColor(R.color.color_717e88));
                phoneInput.setBackground(getResources().getDrawable(R.drawable.edit_text_bg));
            }
        });
        final TextView rules = view.findViewById(R.id.rules);
        rules.setMovementMethod(LinkMovementMethod.getInstance());
        rules.setLinkTextColor(Color.BLUE);
        final Button confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
            // Sends the raw field text; nothing is trimmed or checked in this fragment.
            viewModel.submitPhone(phoneInput.getText().toString());
        });
        // Any non-null response navigates. Because LiveData hands its current value to a new
        // observer, a response already held by the repository moves on as soon as this observer
        // attaches.
        viewModel.repository.phoneResponse.observe(getViewLifecycleOwner(), this::onPhoneResponse);
        viewModel.phoneError.observe(this, error -> {
            if (error != null) {
                // The red style lasts until the next edit, when the text watcher restores the
                // plain style.
                phoneInput.setTextColor(getResources().getColor(R.color.color_e60000));
                phoneInput.setBackground(getResources().getDrawable(R.drawable.wrong_input_bg));
                showErrorSnackbar(error);
            }
        });
        viewModel.repository.errorMessage.observe(this, msg -> {
            if (msg != null) {
                showErrorSnackbar(msg);
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneInput.setTextColor(getResources().getColor(R.color.color_717e88));
                phoneInput.setBackground(getResources().getDrawable(R.drawable.edit_text_bg));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onPhoneResponse(PostPhoneResponse response) {
        if (response != null) {
            NavHostFragment.findNavController(SigninSignupFragment.this)
                    .navigate(R.id.action_signinSignupFragment_to_otpFragment,
                            null,
                            null);
        }
    }

    /**
     * The text given to make is replaced by message before the snackbar is shown. It is anchored
     * to the view with id fragment_signin_signup inside this fragment's layout.
     */
    private void showErrorSnackbar(String message) {
        TSnackbar snackbar = TSnackbar
                .make(getView().findViewById(R.id.fragment_signin_signup), "Snacking with VectorDrawable", 0);
        snackbar.setIconLeft(R.drawable.ic_warning, 24);
        snackbar.setIconPadding(32);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#ef3e4a"));

        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        snackbar.show();
    }
}
