/*
 * Shows six reminder switches, sets each from the stored "Prefs" values and sends each toggle by
 * the user to the view model as a one-key settings object. A status LiveData on the view model's
 * repository closes the loop: the text "successful" copies the current state of all six switches
 * into the view model's setters, and any other non-null text is shown as a toast. onViewCreated
 * must run its steps in order, since onCheckedChanged and the observer read the view model and
 * switch fields it assigns. While the screen is resumed, it hides the host activity's bottom
 * navigation and menu button and locks the drawer closed.
 */
package com.velrovo.periodtracker.ui.menu.view;

import static android.content.Context.MODE_PRIVATE;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import com.google.gson.JsonObject;
import app.ui.binding.CycleSettingsBinding;
import app.di.FeatureComponentImpl;
import app.di.AppComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

/**
 * Registers itself as the checked-change listener of all six switches, so one onCheckedChanged
 * tells them apart by view id.
 */
public class AlarmsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener  {
    public LoginViewModel viewModel;
    public CycleSettingsBinding binding;
    /**
     * Assigned in onViewCreated, so these are null until then.
     */
    public SwitchCompat twoDaysSwitch, periodStartSwitch, periodEndSwitch, ovulationStartSwitch, ovulationEndSwitch, ovulationDaySwitch;

    public ViewModelFactory viewModelFactory;
    /**
     * Static and takes the fragment as a parameter, so the anonymous observer can call it with
     * AlarmsFragment.this.
     */
    public static void showToast(AlarmsFragment view, String msg) {
        Toast.makeText(view.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarms, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static MainActivity views must already exist when this fragment resumes. Nothing in
        // this file shows them again or unlocks the drawer, so the screen navigated to next has to
        // do that.
        MainActivity.bottomNavigation.setVisibility(View.GONE);
        MainActivity.menuButton.setVisibility(View.GONE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each component supplies the factory in turn; the last one is used for the view model.
        viewModelFactory = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        // Scoping to this fragment keeps the view model across configuration changes of this
        // screen.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
        Button back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> {
            // Null is passed to dialogMessage before leaving. The observer below ignores a null
            // status.
            viewModel.repository.dialogMessage.j(null);
            NavHostFragment.findNavController(AlarmsFragment.this).navigate(R.id.action_alarmsFragment_to_bottomNav_myCycle, null, null);
        });

        twoDaysSwitch = view.findViewById(R.id.twoDaysSwitch);
        periodStartSwitch = view.findViewById(R.id.periodStartSwitch);
        periodEndSwitch = view.findViewById(R.id.periodEndSwitch);
        ovulationStartSwitch = view.findViewById(R.id.ovulationStartSwitch);
        ovulationEndSwitch = view.findViewById(R.id.ovulationEndSwitch);
        ovulationDaySwitch = view.findViewById(R.id.ovulationDaySwitch);

        // Listeners are cleared first so that setChecked below cannot reach onCheckedChanged,
        // which lets the stored states load without sending any settings back.
        twoDaysSwitch.setOnCheckedChangeListener(null);
        periodStartSwitch.setOnCheckedChangeListener(null);
        periodEndSwitch.setOnCheckedChangeListener(null);
        ovulationStartSwitch.setOnCheckedChangeListener(null);
        ovulationEndSwitch.setOnCheckedChangeListener(null);
        ovulationDaySwitch.setOnCheckedChangeListener(null);

        LoginViewModel vm = viewModel;
        SwitchCompat twoDaySwitchCompat = twoDaysSwitch;
        SwitchCompat periodStartSwitchCompat = periodStartSwitch;
        SwitchCompat periodEndSwitchCompat = periodEndSwitch;
        SwitchCompat ovulationStartSwitchCompat = ovulationStartSwitch;
        SwitchCompat ovulationEndSwitchCompat = ovulationEndSwitch;
        SwitchCompat ovulationDaySwitchCompat = ovulationDaySwitch;

        // A missing key reads as true, so a switch with no stored value starts on.
        twoDaySwitchCompat.setChecked(vm.session.application.getSharedPreferences("Prefs", MODE_PRIVATE).getBoolean("twoDays", true));
        periodStartSwitchCompat.setChecked(vm.session.application.getSharedPreferences("Prefs", MODE_PRIVATE).getBoolean("startPeriod", true));
        periodEndSwitchCompat.setChecked(vm.session.application.getSharedPreferences("Prefs", MODE_PRIVATE).getBoolean("endPeriod", true));
        ovulationStartSwitchCompat.setChecked(vm.session.application.getSharedPreferences("Prefs", MODE_PRIVATE).getBoolean("ovulationStart", true));
        ovulationEndSwitchCompat.setChecked(vm.session.application.getSharedPreferences("Prefs", MODE_PRIVATE).getBoolean("ovulationEnd", true));
        ovulationDaySwitchCompat.setChecked(vm.session.application.getSharedPreferences("Prefs", MODE_PRIVATE).getBoolean("OvulationPeak", true));

        // Attached only after all six switches hold their stored state, so only changes made from
        // here on trigger saveSettings.
        twoDaysSwitch.setOnCheckedChangeListener(this);
        periodStartSwitch.setOnCheckedChangeListener(this);
        periodEndSwitch.setOnCheckedChangeListener(this);
        ovulationStartSwitch.setOnCheckedChangeListener(this);
        ovulationEndSwitch.setOnCheckedChangeListener(this);
        ovulationDaySwitch.setOnCheckedChangeListener(this);


        // A status left from an earlier visit or another screen is dropped, so it is not shown
        // again on this one.
        viewModel.repository.dialogMessage.j(null);
        // Tying the observer to the view lifecycle removes it when the view is destroyed, so each
        // onViewCreated adds a fresh observer without old ones piling up.
        viewModel.repository.dialogMessage.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s != null) {
                    if (s.equals("successful")) {
                        // All six states are copied, not only the one that changed. For example,
                        // if only periodEndSwitch was turned off, setEndPeriod(false) runs along
                        // with the five other setters at their current values.
                        viewModel.setTwoDays(twoDaysSwitch.isChecked());
                        viewModel.setStartPeriod(periodStartSwitch.isChecked());
                        viewModel.setEndPeriod(periodEndSwitch.isChecked());
                        viewModel.setOvulationStart(ovulationStartSwitch.isChecked());
                        viewModel.setOvulationEnd(ovulationEndSwitch.isChecked());
                        viewModel.setOvulationPeak(ovulationDaySwitch.isChecked());
                    } else {
                        // Any non-null status other than "successful" is shown to the user as it
                        // stands.
                        showToast(AlarmsFragment.this, s);
                    }
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        // Only the first branch whose id matches runs, and a button matching none is ignored. For
        // example, turning twoDaysSwitch off sends {"twoDaysBeforePeriod": false}.
        if(btn.getId() == twoDaysSwitch.getId()) {
            JsonObject json = new JsonObject();
            json.addProperty("twoDaysBeforePeriod", isChecked);
            viewModel.saveSettings(json);
        } else if(btn.getId() == periodStartSwitch.getId()) {
            JsonObject json = new JsonObject();
            json.addProperty("startPeriod", isChecked);
            viewModel.saveSettings(json);
        } else if(btn.getId() == periodEndSwitch.getId()) {
            JsonObject json = new JsonObject();
            json.addProperty("endPeriod", isChecked);
            viewModel.saveSettings(json);
        } else if(btn.getId() == ovulationStartSwitch.getId()) {
            JsonObject json = new JsonObject();
            json.addProperty("ovulationStart", isChecked);
            viewModel.saveSettings(json);
        }
        else if(btn.getId() == ovulationEndSwitch.getId()) {
            JsonObject json = new JsonObject();
            json.addProperty("ovulationEnd", isChecked);
            viewModel.saveSettings(json);
        }
        else if(btn.getId() == ovulationDaySwitch.getId()) {
            JsonObject json = new JsonObject();
            json.addProperty("ovulationPeak", isChecked);
            viewModel.saveSettings(json);
        }
    }

}
