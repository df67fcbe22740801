/*
 * Menu screen with two ways out: the back button returns to the my-cycle destination, and a tap on
 * the edit-cycle layout opens the cycle calendar editor, both through the navigation controller
 * found from this fragment. On resume, it hides the host activity's bottom navigation and menu
 * button and locks the drawer closed, as AlarmsFragment does. onViewCreated also builds a
 * LoginViewModel scoped to this fragment from the factory of the third component.
 */
package com.velrovo.periodtracker.ui.menu.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.ui.binding.EditCycleBinding;
import app.di.FeatureComponentImpl;
import app.di.AppComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

public class CycleInMenuFragment extends Fragment {
    public LoginViewModel viewModel;
    public EditCycleBinding binding;
    public ViewModelFactory viewModelFactory;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cycle_in_menu, container, false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static MainActivity views must already exist when this fragment resumes, and they
        // stay hidden and locked until another screen changes them.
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
        // Runs before the click listeners are set, so viewModel is assigned whenever either of
        // them can fire.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
        Button back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing null arguments and null options makes the navigation use whatever
                    // the action defines.
                    NavHostFragment.findNavController(CycleInMenuFragment.this).navigate(R.id.action_cycleInMenuFragment_to_bottomNav_myCycle, null, null);
                }
            });
        // The whole layout is the tap target, not a separate button.
        ConstraintLayout editCycleLay = view.findViewById(R.id.editCycleLay);
        editCycleLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the calendar editor through its own action, with null arguments and
                // options as for the back button.
                NavHostFragment.findNavController(CycleInMenuFragment.this).navigate(R.id.action_cycleInMenuFragment_to_editCycleCalenderFragment, null, null);
            }
        });
    }

}
