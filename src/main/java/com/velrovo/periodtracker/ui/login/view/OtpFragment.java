/*
 * Runs the phone-code login screen, where a one-time code goes into four input boxes and the login
 * result decides where the user goes next. onCreateView inflates the data-binding layout.
 * onViewCreated then gets the LoginViewModel, adjusts two text margins by screen density, starts
 * the resend countdown and attaches the handlers. When a code arrives through the static
 * otpCodeEvent, a JSON verify request is built from device, session and AppSettings values and
 * handed to the repository's login. The login response stores the notification flags and phone,
 * then opens MainActivity or the birthday step; error values turn the boxes red and show a top
 * snackbar.
 */
package com.velrovo.periodtracker.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import androidx.databinding.DataBindingUtil;
import c.o.q;
import c.o.r;

import com.androidadvance.topsnackbar.TSnackbar;
import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.model.network.networkModels.LoginUser;

import d.c.a.d.d.q.f_2;
import com.google.gson.JsonObject;
import app.ui.binding.VerifyPhoneBinding;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.di.AppComponentImpl;
import app.notification.AppSettings;
import app.ui.calendar.adapter.OtpFocusTask;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

public class OtpFragment extends Fragment {

    /**
     * Static, so the value outlives any one fragment instance and can be reached without a
     * fragment reference; the handler in onViewCreated casts each value to String and acts only on
     * non-null ones.
     */
    public static q<String> otpCodeEvent = new q<>();

    public LoginViewModel viewModel;
    public VerifyPhoneBinding binding;
    public EditText otpPlace1, otpPlace2, otpPlace3, otpPlace4;
    public Button confirmButton;

    public ViewModelFactory viewModelFactory;


    /**
     * Runs after onCreateView, so binding is already inflated when setViewModel is called; every
     * view lookup here goes through the view passed in.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        viewModelFactory = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        // The provider is scoped to this fragment, so the same LoginViewModel comes back for this
        // fragment while it is alive, and its timer, session and repository are shared by all the
        // handlers below.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);

        binding.setViewModel(viewModel);

        InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);


        TextView verifyTextView = view.findViewById(R.id.verifyIdentity);
        final TextView enterCodeTxt = view.findViewById(R.id.enterCodeTxt);
        // density is a scale against a 160 dpi baseline, so a density of 2.625 gives 420 and takes
        // the smaller-margin branch, while 3.0 gives 480 and takes the other.
        int densityDpi = (int) (getActivity().getResources().getDisplayMetrics().density * 160f);

        int leftMargin = 193;
        int topMargin = 69;
        int rightMargin = 33;
        int bottomMargin = 0;
        // setMargins takes raw pixels, so these fixed values are not scaled by density; only the
        // branch below picks between them.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) verifyTextView.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) enterCodeTxt.getLayoutParams();

        // Smaller top margins on screens up to 420 dpi
        if (densityDpi <= 420) {
            topMargin = 59;
            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            verifyTextView.setLayoutParams(layoutParams);
            // The prompt below the heading sits 50 px from its top anchor here and 60 px in the
            // other branch.
            layoutParams2.setMargins(0, 50, 0, 0);
            enterCodeTxt.setLayoutParams(layoutParams2);

        } else {
            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            verifyTextView.setLayoutParams(layoutParams);
            layoutParams2.setMargins(0, 60, 0, 0);
            enterCodeTxt.setLayoutParams(layoutParams2);

        }

        final TextView timerTxt = view.findViewById(R.id.timerTxt);
        final ProgressBar timerProgressBar = view.findViewById(R.id.timerProgressbar);
        final TextView resendCodeTxt = view.findViewById(R.id.resendCode);
        otpPlace1 = view.findViewById(R.id.place1);
        otpPlace2 = view.findViewById(R.id.place2);
        otpPlace3 = view.findViewById(R.id.place3);
        otpPlace4 = view.findViewById(R.id.place4);
        confirmButton = view.findViewById(R.id.confirm);

        // First start of the countdown; later restarts come from the resend click and from
        // onStart.
        viewModel.startResendTimer(timerTxt, timerProgressBar, resendCodeTxt);
        Button backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClick);

        otpCodeEvent.e(this, new r() {
            @Override
            public void a(Object o) {
                String code = (String) o;
                if (code != null) {
                    // Each piece of the verify body below is read at the moment the code arrives,
                    // including the session's current phone number and push id.
                    Log.d("DEBUG", "otp received");
                    // Request body for verifying the entered code
                    JsonObject requestBody = new JsonObject();
                    requestBody.addProperty("androidId", f_2.f());
                    requestBody.addProperty("distributionId", "CafeBazaar");
                    requestBody.addProperty("os", "android");
                    requestBody.addProperty("osVersion", f_2.h());
                    requestBody.addProperty("phone", viewModel.session.getPhoneNumber());
                    requestBody.addProperty("pushId", viewModel.session.getPushId());
                    requestBody.addProperty("versionCode", String.valueOf(5));
                    requestBody.addProperty("versionName", "3.0.2");
                    // The nonce, digest and timestamp are read from static AppSettings fields at
                    // the moment the code arrives.
                    requestBody.addProperty("codeNounce", AppSettings.nonce);
                    requestBody.addProperty("codeDigest", AppSettings.codeDigest);
                    requestBody.addProperty("code", code);
                    requestBody.addProperty("codeTimeStamp", AppSettings.timeStamp);
                    requestBody.addProperty("digest", f_2.g(viewModel.session.getPhoneNumber(), code,
                            viewModel.session.getPushId()));
                    Log.d("DEBUG", "verify request built");
                    viewModel.repository.login(requestBody);
                    // Null is handed back to otpCodeEvent once the request is sent; the null check
                    // above means a null value never builds a second request.
                    otpCodeEvent.j(null);

                }
            }
        });
        viewModel.codeSentMessage.e(this, new r() {
            @Override
            public void a(Object o) {
                String message = (String) o;
                // The message from the view model replaces the enter-code prompt text whose margin
                // was set above.
                enterCodeTxt.setText(message);
            }
        });

        resendCodeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resending empties all four boxes, drops focus from the last one and queues the
                // focus task on the first, so entry starts over at box one.
                otpPlace1.setText("");
                otpPlace2.setText("");
                otpPlace3.setText("");
                otpPlace4.setText("");
                otpPlace4.clearFocus();
                otpPlace1.post(new OtpFocusTask(OtpFragment.this));

                // Restores the normal drawable and text color, undoing the red error style the
                // phoneError handler sets on each box.
                otpPlace1.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.otp_place_state, null));
                otpPlace1.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.otp_place_color_state));

                otpPlace2.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.otp_place_state, null));
                otpPlace2.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.otp_place_color_state));

                otpPlace3.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.otp_place_state, null));
                otpPlace3.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.otp_place_color_state));

                otpPlace4.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.otp_place_state, null));
                otpPlace4.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.otp_place_color_state));


                // Asks for a new code for the phone number already stored in the session.
                viewModel.submitPhone(viewModel.session.getPhoneNumber());

                // The timer shows while the resend link is hidden and disabled, so no second
                // resend can start until the countdown gives the link back.
                timerTxt.setVisibility(View.VISIBLE);
                timerProgressBar.setVisibility(View.VISIBLE);
                resendCodeTxt.setVisibility(View.INVISIBLE);
                resendCodeTxt.setEnabled(false);

                viewModel.startResendTimer(timerTxt, timerProgressBar, resendCodeTxt);
            }
        });


        TextView editPhoneNumber = view.findViewById(R.id.editPhoneNumber);
        editPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same clearing and navigation as onBackClick, for the edit-number link.
                viewModel.clearErrorMessage();
                viewModel.clearPhoneResponse();
                NavHostFragment.findNavController(OtpFragment.this).navigate(R.id.action_otpFragment_to_signinSignupFragment, null, null);
            }
        });


        // Unlike the other handlers, this one is given the view lifecycle owner rather than the
        // fragment.
        viewModel.repository.loginResponse.e(getViewLifecycleOwner(), new r() {
            @Override
            public void a(Object o) {
                LoginUser loginUser = (LoginUser) o;
                if ((loginUser) != null) {
                    // The six notification switches from the server are copied into the view model
                    // before any navigation happens.
                    viewModel.setStartPeriod(loginUser.getNotifications().isStartPeriod());
                    viewModel.setEndPeriod(loginUser.getNotifications().isEndPeriod());
                    viewModel.setOvulationStart(loginUser.getNotifications().isOvulationStart());
                    viewModel.setOvulationEnd(loginUser.getNotifications().isOvulationEnd());
                    viewModel.setTwoDays(loginUser.getNotifications().isTwoDaysBeforePeriod());
                    viewModel.setOvulationPeak(loginUser.getNotifications().isOvulationPeak());
                    // An empty phone from the server leaves the session's number unchanged.
                    if (!loginUser.getUserProfile().getPhone().isEmpty()) {
                        viewModel.session.setPhoneNumber(loginUser.getUserProfile().getPhone());
                    }
                    // isExist picks the route: true opens MainActivity, false moves on to the
                    // birthday step within this navigation graph.
                    if (loginUser.isExist()) {
                        Log.d("tag", "true");
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    } else {
                        Log.d("tag", "false");
                        NavHostFragment.findNavController(OtpFragment.this).navigate(R.id.action_otpFragment_to_infoBirthdayFragment, null, null);
                    }

                }
            }
        });
        viewModel.phoneError.e(this, new r() {
            @Override
            public void a(Object o) {
                String error = (String) o;
                if (error != null) {
                    // Every box gets the red text and wrong-input background together; the resend
                    // click is what resets them.
                    otpPlace1.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_e60000));
                    otpPlace1.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.wrong_input_bg, null));
                    otpPlace2.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_e60000));
                    otpPlace2.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.wrong_input_bg, null));
                    otpPlace3.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_e60000));
                    otpPlace3.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.wrong_input_bg, null));
                    otpPlace4.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_e60000));
                    otpPlace4.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.wrong_input_bg, null));
                    showErrorSnackbar(OtpFragment.this, error);

                }
            }
        });
        viewModel.repository.errorMessage.e(this, new r() {
            @Override
            public void a(Object o) {
                String error = (String) o;
                if (error != null) {
                    // Repository errors only show the snackbar and leave the box styling alone.
                    showErrorSnackbar(OtpFragment.this, error);
                }
            }
        });
        // Queued with post so the task runs on the UI thread after the current layout pass, once
        // the boxes are in place.
        otpPlace1.post(new OtpFocusTask(OtpFragment.this));
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d("DEBUG", "stop");
        // The countdown is cancelled each time the screen leaves view, and the flag lets onStart
        // restart it.
        viewModel.resendTimer.cancel();
        resendTimerStopped = true;
    }

    /**
     * Set by onStop, so onStart goes on with the countdown that onStop cancelled.
     */
    public boolean resendTimerStopped;

    @Override
    public void onStart() {
        super.onStart();
        // startResendTimer counts from the seconds left, so the countdown goes on where it
        // stopped. A countdown that had already ended leaves the resend link as it is.
        if (resendTimerStopped && getView().findViewById(R.id.resendCode).getVisibility() != View.VISIBLE) {
            viewModel.startResendTimer(getView().findViewById(R.id.timerTxt),
                    getView().findViewById(R.id.timerProgressbar), getView().findViewById(R.id.resendCode));
        }
        resendTimerStopped = false;
    }


    /**
     * Wired to the back button; both error and phone response are cleared before leaving for the
     * sign-in and sign-up screen.
     */
    public void onBackClick(View view) {
        viewModel.clearErrorMessage();
        viewModel.clearPhoneResponse();
        NavHostFragment.findNavController(this).navigate(R.id.action_otpFragment_to_signinSignupFragment, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The binding is kept in a field because onViewCreated calls setViewModel on it later.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp, container, false);

        return binding.getRoot();
    }

    /**
     * Static, taking the fragment as its argument; it looks up the fragment_otp view inside that
     * fragment's view, so it must only run while the fragment has a view.
     */
    public static void showErrorSnackbar(OtpFragment otpFragment, String message) {
        TSnackbar snackbar = TSnackbar.make(otpFragment.getView().findViewById(R.id.fragment_otp),
                "Snacking with VectorDrawable", 0);
        snackbar.setIconLeft(R.drawable.ic_warning, 24);
        snackbar.setIconPadding(32);
// snack bar
        View snackBarView = snackbar.getView();

        // A red background with white 15 sp text, and the snackbar's own text view gets the
        // message passed in.
        snackBarView.setBackgroundColor(Color.parseColor("#ef3e4a"));
        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setText(message);

        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15.0f);

        snackbar.show();

    }
}
