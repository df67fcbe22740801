/*
 * Hosts the login navigation graph and picks its start from a stored "cookie" preference and the
 * view model's last-period value, jumping straight to MainActivity when both are present. onCreate
 * obtains the view model before choosing the start, because getLastPeriod feeds that choice. It
 * then subscribes to the repository's error messages so each non-null one appears as a top
 * snackbar via showSnackbar. onBackPressed replaces default back handling with explicit actions
 * between onboarding screens, and onDestroy has the view model dispose its requests.
 */
package com.velrovo.periodtracker.ui.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import c.o.r;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.androidadvance.topsnackbar.TSnackbar;
import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

import java.util.HashSet;

public class LoginActivity extends AppCompatActivity {

    public NavController navController;

    public ViewModelFactory provider;
    public LoginViewModel viewModel;

    @Override
    public void onBackPressed() {
        // Each listed destination navigates to its preceding screen after clearing the phone
        // response, and the OTP screen also clears the error message. super.onBackPressed is never
        // called, so back does nothing on any other destination.
        switch (navController.getCurrentDestination().getId()) {
            case R.id.otpFragment:
                viewModel.clearErrorMessage();
                viewModel.clearPhoneResponse();
                navController.navigate(R.id.action_otpFragment_to_signinSignupFragment, null, null);
                break;
            case R.id.infoGoalFragment:
                viewModel.clearPhoneResponse();
                navController.navigate(R.id.action_infoGoalFragment_to_infoBirthdayFragment, null, null);
                break;
            case R.id.lastPeriodFragment:
                viewModel.clearPhoneResponse();
                navController.navigate(R.id.action_lastPeriodFragment_to_infoGoalFragment, null, null);
                break;
            case R.id.periodDurationFragment:
                viewModel.clearPhoneResponse();
                navController.navigate(R.id.action_periodDurationFragment_to_lastPeriodFragment, null, null);
                break;
            case R.id.cycleLongFragment:
                viewModel.clearPhoneResponse();
                navController.navigate(R.id.action_cycleLongFragment_to_periodDurationFragment, null, null);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        provider = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        provider = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        provider = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        viewModel = ViewModelProviders.of(this, provider).get(LoginViewModel.class);
        DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Looked up only after setContentView, since the nav host fragment exists once the layout
        // is set.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_login);
        // Inflated separately so the start destination can be chosen before setGraph attaches the
        // graph.
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.login_navigation);
        Log.d("tag", "cookie: " + (getSharedPreferences("Prefs", 0).getString("cookie", "").length() > 0) + "existance " + viewModel.session.application.getSharedPreferences("Prefs", 0).getBoolean("infoExist", false) + viewModel.getLastPeriod());
        // A non-empty "cookie" in "Prefs" with getLastPeriod() other than -1 opens MainActivity
        // and finishes this activity. With the cookie but -1, the graph starts at
        // infoBirthdayFragment. Without the cookie, it starts at signinSignupFragment.
        if (getSharedPreferences("Prefs", 0).getString("cookie", "").length() > 0 && viewModel.getLastPeriod() != -1) {
            Log.d("tag", "go to main");
            graph.setStartDestination(R.id.signinSignupFragment);
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // finish() does not end onCreate, so the graph below is still set and the error
            // subscription is still made.
            finish();
        } else if (getSharedPreferences("Prefs", 0).getString("cookie", "").length() > 0 && viewModel.getLastPeriod() == -1) {
            Log.d("tag", "start at info");
            graph.setStartDestination(R.id.infoBirthdayFragment);
        } else {
            Log.d("tag", "start at signin");
            graph.setStartDestination(R.id.signinSignupFragment);
        }
        navController.setGraph(graph, null);


        // Ends up holding just one id, that of the innermost start destination.
        HashSet<Integer> runLookupDestinationSet = new HashSet<>();
        NavDestination destination = navController.getGraph();
        // Walk nested graphs down to the start destination
        while (destination instanceof NavGraph) {
            NavGraph graph2 = (NavGraph) destination;
            destination = graph2.findNode(graph2.getStartDestination());
        }
        runLookupDestinationSet.add(destination.getId());
        // Each non-null value shows a snackbar; null values are passed over without showing
        // anything.
        viewModel.repository.errorMessage.e(this, new r() {
            @Override
            public void a(Object value) {
                String s = (String) value;
                if (s != null) {
                    showSnackbar(LoginActivity.this, s);
                }
            }
        });
    }

    /**
     * The text displayed is s, written into snackbar_text below, with a warning icon, a red
     * background and white 15sp text; the view is found from R.id.login in the given activity.
     */
    public static void showSnackbar(LoginActivity loginActivity, String s){
        TSnackbar snackbar = TSnackbar.make(
                loginActivity.findViewById(R.id.login),
                "Snacking with VectorDrawable",
                0);
        snackbar.setIconLeft(R.drawable.ic_warning, 24f);
        snackbar.setIconPadding(32);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.parseColor("#ef3e4a"));
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setText(s);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);

        snackbar.show();
        loginActivity.viewModel.clearErrorMessage();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("DEBUG", "destroy login");
        // Runs on every destroy of this activity, including the one after finish() when it
        // forwards to MainActivity.
        viewModel.disposeRequests();
    }

}
