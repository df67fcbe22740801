/*
 * Shows the goal step. Tapping the period-tracking tile writes goal 0 to the login session and
 * navigates to the last-period step, while the back button calls onBackClicked. The tile gets
 * press feedback through a GoalTouchListener built from scale-down and scale-up animations loaded
 * here, and the pregnancy option is disabled.
 */
package com.velrovo.periodtracker.ui.login.view;

import androidx.lifecycle.ViewModelProviders;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import androidx.databinding.DataBindingUtil;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.ui.binding.PurposeBinding;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.di.AppComponentImpl;
import app.ui.calendar.adapter.GoalTouchListener;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

public class InfoGoalFragment extends Fragment {

    public PurposeBinding binding;
    public ViewModelFactory viewModelFactory;
    public LoginViewModel viewModel;

    // touch animation
    public static boolean onTouchAnimate(ConstraintLayout view, Animation animIn, Animation animOut, View v, MotionEvent event) {
        // Plays animIn on press and animOut on release or cancel; moves and other actions start
        // nothing. Returning false leaves the event unconsumed, so the view's click listener still
        // receives the tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            view.startAnimation(animIn);
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.startAnimation(animOut);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_goal, container, false);

        return binding.getRoot();
    }

    /**
     * Lint's accessibility check is suppressed because a touch listener is set on a view that also
     * has a click listener, and the click itself still goes through the OnClickListener.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModelFactory = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);

        view.findViewById(R.id.back).setOnClickListener(this::onBackClicked);

        ConstraintLayout lastPeriod = view.findViewById(R.id.trackPeriodLay);
        lastPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.session.setGoal(0);
                NavHostFragment.findNavController(InfoGoalFragment.this).navigate(R.id.action_infoGoalFragment_to_lastPeriodFragment, null, null);
            }
        });

        Animation animIn = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_down);
        Animation animOut = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_up);
        lastPeriod.setOnTouchListener(
                new GoalTouchListener(lastPeriod, animIn, animOut)
        );

        // The pregnancy option stays on screen, but a disabled view receives no clicks, so only
        // the tracking goal can be chosen.
        view.findViewById(R.id.imPregnant).setEnabled(false);

    }

    /**
     * Going back clears the phone response and returns to the birthday step.
     */
    public void onBackClicked(View view) {
        viewModel.clearPhoneResponse();
        NavHostFragment.findNavController(InfoGoalFragment.this).navigate(R.id.action_infoGoalFragment_to_infoBirthdayFragment, null, null);
    }

}
