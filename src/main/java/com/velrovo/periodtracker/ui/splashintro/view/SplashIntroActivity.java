/*
 * Runs the startup screen: onCreate builds a SplashViewModel and a LoginViewModel from injected
 * factories, binds the layout and then reacts to LiveData that the view models expose. A false
 * unauthorized value resets login state and opens LoginActivity. A splash response is copied into
 * the "Prefs" shared preferences, and its version state then either shows an update dialog or
 * posts a delayed SplashNavigateRunnable. Error messages appear in a top snackbar. The push id
 * given to the login view model comes first from AppSettings and is replaced by the Firebase token
 * if that request succeeds; routeToEntryScreen chooses PasswordActivity or LoginActivity by
 * whether a password is stored.
 */
package com.velrovo.periodtracker.ui.splashintro.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;
import com.velrovo.periodtracker.ui.login.view.LoginActivity;

import app.ui.binding.FlowerLayoutBinding;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.notification.AppSettings;
import app.storage.Preferences;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;
import app.splash.dialog.SplashDismissClickListener;
import app.splash.dialog.SplashNavigateRunnable;
import app.splash.dialog.SplashUpdateClickListener;
import app.splash.dialog.SplashUpdateLinkClickListener;
import app.splash.viewmodel.SplashViewModel;
import app.splash.viewmodel.SplashViewModelFactory;

public class SplashIntroActivity extends AppCompatActivity {

    public SplashViewModel introViewModel;

    public SplashViewModelFactory introRepository;

    public LoginViewModel splashViewModel;

    public ViewModelFactory dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_intro);

        // Each component supplies the factories in turn; the last ones are used.
        AppComponentImpl appComponent = (AppComponentImpl) App.instance.secondaryComponent;
        dataSource = appComponent.viewModelFactoryProvider.get();
        introRepository = appComponent.splashViewModelFactoryProvider.get();
        FeatureComponentImpl featureComponent = (FeatureComponentImpl) App.instance.primaryComponent;
        dataSource = featureComponent.viewModelFactoryProvider.get();
        introRepository = featureComponent.splashViewModelFactoryProvider.get();
        ThirdComponentImpl thirdComponent = (ThirdComponentImpl) App.instance.tertiaryComponent;
        dataSource = thirdComponent.viewModelFactoryProvider.get();
        introRepository = thirdComponent.splashViewModelFactoryProvider.get();

        // Both view models are scoped to this activity, so a recreated activity gets the same
        // instances and their current LiveData values.
        introViewModel = new ViewModelProvider(this, introRepository)
                .get(SplashViewModel.class);

        splashViewModel = new ViewModelProvider(SplashIntroActivity.this, dataSource)
                .get(LoginViewModel.class);

        // A null binding aborts onCreate with a NullPointerException, so every observer and setup
        // step below runs only when the binding succeeded.
        FlowerLayoutBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_intro);
        if (dataBinding == null) {
            throw new NullPointerException();
        } else {

            // Only a non-null false value triggers the reset and redirect; null and true values do
            // nothing.
            splashViewModel.repository.unauthorized.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean internetAvailable) {
                    if (internetAvailable != null) {
                        if (!internetAvailable) {
                            Log.d("DEBUG_ERROR","why?");
                            // All clearing happens before startActivity, so the login screen opens
                            // only after the view model's state has been reset.
                            splashViewModel.clearPrefs();
                            splashViewModel.clearPhoneResponse();
                            splashViewModel.clearLoginResponse();
                            splashViewModel.clearIsSaving();
                            splashViewModel.clearErrorMessage();

                            introViewModel.service.errorMessage.j(null);
                            splashViewModel.repository.unauthorized.j(null);

                            Intent intent = new Intent(SplashIntroActivity.this, LoginActivity.class);
                            // Unlike routeToEntryScreen, this path does not call finish();
                            // CLEAR_TASK still removes this activity from the task when
                            // LoginActivity starts.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                }
            });

            // NotificationChannel exists only from API 26, so older devices skip this block.
            // Creating a channel with an id that already exists does not add a duplicate, so
            // running this on every launch is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create channel to show notifications.
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel mChannel = new NotificationChannel("MyChannelId",
                        "MyChannelName", NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription("MyChannelDesc");
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.GREEN);

                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(mChannel);
                }
            }

            // Set first so the view model holds a push id even when the Firebase request below
            // fails or has not finished; a successful token overwrites it later.
            splashViewModel.setPushId(AppSettings.pushId);

            try {
                // The listener runs asynchronously after onCreate returns. The catch covers only
                // exceptions thrown while starting the request; a failed task reaches the listener
                // with isSuccessful() false.
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (task.isSuccessful()) {
                            if (task.getResult() != null) {
                                Log.d("DEBUG", "current fcm token is : " + task.getResult().getToken());
                                splashViewModel.setPushId(task.getResult().getToken());
                            }
                        } else {
                            Log.d("DEBUG", "failed get current fcm token");
                        }
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.d("DEBUG", "firebase connection : " + exception.getMessage());
            }

            // Each non-null response is written through four separate apply() calls to the "Prefs"
            // file, under the keys defaultCycle, defaultPeriod, faq and supportPhone. apply()
            // commits to disk in the background, but later reads in this process see the new
            // values at once.
            introViewModel.service.splashResponse.observe(this, new Observer<GetSplashResponse>() {
                @Override
                public void onChanged(GetSplashResponse splashResponse) {
                    if (splashResponse != null) {
                        SplashViewModel viewModel = introViewModel;
                        Preferences cyclePreferences = viewModel.preferences;
                        // The response must carry parameters and a version state, since both are
                        // used without null checks.
                        int defaultCycle = splashResponse.getParameters().getDefaultCycle();
                        cyclePreferences.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putInt("defaultCycle", defaultCycle).apply();
                        Preferences periodPreferences = viewModel.preferences;
                        int defaultDuration = splashResponse.getParameters().getDefaultDuration();
                        periodPreferences.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putInt("defaultPeriod", defaultDuration).apply();
                        Preferences faqPreferences = viewModel.preferences;
                        String faq = splashResponse.getFaq();
                        faqPreferences.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("faq", faq).apply();
                        Preferences supportPreferences = viewModel.preferences;
                        String supportPhone = splashResponse.getSupportPhone();
                        supportPreferences.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("supportPhone", supportPhone).apply();

                        // The state string is matched exactly. "majorUpdate" shows a dialog with
                        // only a positive button, handled by SplashUpdateClickListener.
                        // "minorUpdate" uses SplashUpdateLinkClickListener for the positive button
                        // and adds a negative button with SplashDismissClickListener. Any other
                        // value posts SplashNavigateRunnable after 3000 ms.
                        if (splashResponse.getVersionState().getState().equals("majorUpdate")) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashIntroActivity.this);

                            builder.setIcon(R.drawable.ic_warning);
                            builder.setMessage("\u0644\u0637\u0641\u0627\u064b \u0622\u067e\u062f\u06cc\u062a \u062c\u062f\u06cc\u062f \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");

                            builder.setPositiveButton("\u0628\u0627\u0634\u0647", new SplashUpdateClickListener(new SplashIntroHost(SplashIntroActivity.this), splashResponse));

                            AlertDialog alertDialog = builder.create();

                            alertDialog.show();

                            // -1 is AlertDialog.BUTTON_POSITIVE. The button exists only after
                            // show(), so the colour has to be set after that call.
                            alertDialog.getButton(-1).setTextColor(getResources().getColor(R.color.colorPrimary));

                            Log.d("tag", "major");
                        } else if (splashResponse.getVersionState().getState().equals("minorUpdate")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashIntroActivity.this);

                            builder.setIcon(R.drawable.ic_warning);
                            builder.setMessage("\u0644\u0637\u0641\u0627\u064b \u0622\u067e\u062f\u06cc\u062a \u062c\u062f\u06cc\u062f \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");

                            builder.setPositiveButton("\u0628\u0627\u0634\u0647", new SplashUpdateLinkClickListener(new SplashIntroHost(SplashIntroActivity.this), splashResponse));

                            builder.setNegativeButton("\u0641\u0639\u0644\u0627\u064b \u0646\u0647", new SplashDismissClickListener(new SplashIntroHost(SplashIntroActivity.this)));

                            AlertDialog alertDialog = builder.create();

                            alertDialog.show();

                            alertDialog.getButton(-1).setTextColor(getResources().getColor(R.color.colorPrimary));
                            // -2 is BUTTON_NEGATIVE, which only the minor-update dialog defines.
                            alertDialog.getButton(-2).setTextColor(getResources().getColor(R.color.color_f06261));

                            Log.d("tag", "minor");
                        } else {

                            // The Handler binds to the main looper because onCreate runs on the
                            // main thread. The runnable holds this activity through
                            // SplashIntroHost until the 3000 ms delay has passed.
                            new Handler().postDelayed(new SplashNavigateRunnable(new SplashIntroHost(SplashIntroActivity.this)), 3000);
                        }
                    }
                }
            });

            // Null values are ignored; any non-null message is passed to showErrorSnackbar.
            introViewModel.service.errorMessage.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String errorMessage) {
                    if (errorMessage != null) {
                        showErrorSnackbar(SplashIntroActivity.this, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Any non-empty "password" string in "Prefs" (mode 0 is MODE_PRIVATE) leads to
     * PasswordActivity; an empty or absent one leads to LoginActivity. Both branches finish the
     * given activity and start the next screen on a cleared new task.
     */
    public static void routeToEntryScreen(SplashIntroActivity activity) {
        if (activity.getSharedPreferences("Prefs", 0).getString("password", "").length() > 0) {
            Intent intent = new Intent(activity, PasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.finish();
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.finish();
            activity.startActivity(intent);
        }
    }

    public static void showErrorSnackbar(
            SplashIntroActivity activity,
            String errorMessage
    ) {

        // Needs a view with id splash in the current layout. The initial text is overwritten with
        // errorMessage before show().
        TSnackbar snackbar =  TSnackbar.make(activity.findViewById(R.id.splash), "Snacking with VectorDrawable", 0);
        snackbar.setIconLeft(R.drawable.ic_warning, 24);
        snackbar.setIconPadding(32);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#ef3e4a"));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setText(errorMessage);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        snackbar.show();

        // Reads introViewModel from the activity, so it must be called only after onCreate has
        // assigned that field.
        activity.introViewModel.service.errorMessage.j(null);
    }

    /**
     * The activity the splash dialog buttons act on.
     */
    public static final class SplashIntroHost {
        /**
         * Held as a strong reference, so any listener or runnable given a SplashIntroHost keeps
         * the activity reachable for as long as it lives.
         */
        public final SplashIntroActivity activity;

        public SplashIntroHost(SplashIntroActivity activity) {
            this.activity = activity;
        }
    }
}
