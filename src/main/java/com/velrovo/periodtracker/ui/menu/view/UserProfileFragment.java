/*
 * Shows the user's profile as four tappable rows (name, goal, birth date, password) and opens a
 * bottom sheet to edit each one. onViewCreated gets a LoginViewModel, hands it the row views, and
 * wires each row to a static show…Sheet helper. Each helper builds a new sheet and stores it in a
 * fragment field. It then passes the fragment to listener and observer objects. Those objects
 * react to the view model repository's toastMessage. The birth-date sheet builds a vertical,
 * snapping year picker; updateDayHighlight styles its selected row, copies that year into
 * selectedDay and toggles the save button. The helpers read viewModel, so they only work after
 * onViewCreated has run.
 */
package com.velrovo.periodtracker.ui.menu.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.ui.binding.ProfileBinding;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.calendar.adapter.PickerAdapter;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;
import app.profile.AnimatedTouchListener;
import app.profile.BirthClickListener;
import app.profile.BirthResultObserver;
import app.profile.CancelClickListener;
import app.profile.CancelDialogClickListener;
import app.profile.ConfirmDismissListener;
import app.profile.DismissClickListener;
import app.profile.GoalClickListener;
import app.profile.GoalResultObserver;
import app.profile.NameResultObserver;
import app.profile.NameSaveClickListener;
import app.profile.PasswordDismissListener;
import app.profile.PasswordRemoveClickListener;
import app.profile.PasswordSaveClickListener;
import app.profile.ProfileDismissListener;
import app.profile.ProfileScrollListener;
import app.profile.ProfileSnapHelper;
import app.profile.ScrollToSnapRunnable;
import app.notification.AppSettings;

import k.a.a.a;

import java.util.ArrayList;
import java.util.Collections;

public class UserProfileFragment extends Fragment {

    /**
     * Replaced on each of the three assignments in onViewCreated; the view model is built from
     * whichever factory is assigned last.
     */
    public ViewModelFactory factory;
    /**
     * Read by every static sheet helper for password state and the toastMessage stream, so it must
     * be set before any sheet opens.
     */
    public LoginViewModel viewModel;

    public RecyclerView pickerRecycler;
    public LinearLayoutManager layoutManager;

    /**
     * Backing list for the birth-year picker adapter; it is rebuilt from scratch each time the
     * birth-date sheet opens.
     */
    public ArrayList<String> pickerItems;
    /**
     * decadeList holds the placeholder-plus-years block twice in ascending order, while
     * reverseDecadeList holds a single block in descending order with the placeholder last.
     */
    public ArrayList<String> decadeList, reverseDecadeList;

    /**
     * Starts at 1380 and is overwritten by updateDayHighlight whenever the highlighted picker row
     * holds a number rather than the placeholder text.
     */
    public int selectedDay = 1380;

    /**
     * The birth-date sheet's save button; updateDayHighlight enables it only while a numeric year
     * row is highlighted.
     */
    public Button saveButton;

    public int scrollOffset;


    public ImageView nameIcon, goalIcon, birthDateIcon, passwordIcon;

    public ProfileBinding binding;
    public TextView nameLabel;
    public TextView nameValue;
    public TextView goalLabel;
    public TextView goalValue;
    public TextView birthDateLabel;
    public TextView birthDateValue;
    public TextView passwordLabel;
    public TextView passwordValue;
    public Button removePasswordButton;

    public BottomSheetDialog nameSheet;
    public BottomSheetDialog goalSheet;
    public BottomSheetDialog birthDateSheet;
    public BottomSheetDialog passwordSheet;
    public BottomSheetDialog removePasswordSheet;

    public PickerAdapter pickerAdapter;
    public LinearSnapHelper snapHelper;
    /**
     * Stays -1 until showBirthDateSheet sets it to the picker position it first scrolls to.
     */
    public int scrollTarget = -1;


    public UserProfileFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        factory = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        factory = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        factory = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();


        // Scoped to this fragment, so repeated view creations while the fragment lives reuse the
        // same LoginViewModel instance.
        viewModel = new ViewModelProvider(this, // Get viewModel
                factory).
                get(LoginViewModel.class);

        nameLabel = view.findViewById(R.id.nameT1);
        nameValue = view.findViewById(R.id.nameT2);
        goalLabel = view.findViewById(R.id.goalT1);
        goalValue = view.findViewById(R.id.goalT2);
        birthDateLabel = view.findViewById(R.id.birthDateT1);
        birthDateValue = view.findViewById(R.id.birthDateT2);
        passwordLabel = view.findViewById(R.id.passwordT1);
        passwordValue = view.findViewById(R.id.passwordT2);
        nameIcon = view.findViewById(R.id.nameIcon);
        goalIcon = view.findViewById(R.id.goalIcon);
        birthDateIcon = view.findViewById(R.id.birthDateIcon);
        passwordIcon = view.findViewById(R.id.passwordIcon);
        removePasswordButton = view.findViewById(R.id.removePasswordButton);

        // Opens a confirmation sheet instead of removing the password directly.
        removePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemovePasswordSheet(UserProfileFragment.this);
            }
        });

        // Gives the view model every row's label, value and icon views plus the remove button,
        // grouped in name, goal, birth date, password order.
        viewModel.bindProfileItems(
                nameLabel, nameValue, nameIcon,
                goalLabel, goalValue, goalIcon,
                birthDateLabel, birthDateValue, birthDateIcon,
                passwordLabel, passwordValue, passwordIcon,
                removePasswordButton
        );

        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves through the navigation graph action back to the cycle screen, with no
                // arguments or nav options.
                NavHostFragment.findNavController(UserProfileFragment.this).navigate(R.id.action_userProfileFragment_to_bottomNav_myCycle, null, null);
            }
        });

        ConstraintLayout conName = view.findViewById(R.id.nameLay);
        conName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showNameSheet(UserProfileFragment.this);
            }
        });
        ConstraintLayout conGoal = view.findViewById(R.id.goalLay);
        conGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGoalSheet(UserProfileFragment.this);
            }
        });
        ConstraintLayout conBirth = view.findViewById(R.id.birthDateLay);
        conBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthDateSheet(UserProfileFragment.this);
            }
        });
        ConstraintLayout conPass = view.findViewById(R.id.passwordLay);
        conPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPasswordSheet(UserProfileFragment.this);
            }
        });

        // When the view model reports a password change, the password sheet is opened at once by
        // simulating a tap on its row; showPasswordSheet then locks that sheet open.
        if(viewModel.isPasswordChanged()){
            conPass.performClick();

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // These activity-wide static views are hidden and the drawer is locked closed, so neither
        // a swipe nor the menu button can leave this screen sideways.
        MainActivity.bottomNavigation.setVisibility(View.GONE);
        MainActivity.menuButton.setVisibility(View.GONE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


    }

    /**
     * Creates a new dialog on every call and overwrites removePasswordSheet, so the cancel and
     * close lambdas always dismiss the sheet currently shown.
     */
    public static void showRemovePasswordSheet(UserProfileFragment fragment) {
        fragment.removePasswordSheet = new BottomSheetDialog(fragment.getActivity(), com.velrovo.periodtracker.R.style.BottomSheetDialog);

        View removePassView = fragment.getActivity().getLayoutInflater().inflate(com.velrovo.periodtracker.R.layout.bottomsheet_remove_password, null);
        fragment.removePasswordSheet.setContentView(removePassView);

        fragment.removePasswordSheet.show();

        Button save = removePassView.findViewById(R.id.save);
        // The listener gets the sheet's root view as well as the fragment, so it can reach the
        // sheet's own child views.
        save.setOnClickListener(new PasswordRemoveClickListener(fragment, removePassView));
        Button cancel = removePassView.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> fragment.removePasswordSheet.dismiss());
        ImageView close = removePassView.findViewById(R.id.close);
        close.setOnClickListener(view -> {
            fragment.removePasswordSheet.dismiss();

        });

    }





    /**
     * Each call builds a new sheet and registers a new NameResultObserver, so how often the
     * observer list grows depends on the dismiss listener removing it.
     */
    public static void showNameSheet(UserProfileFragment fragment) {
        fragment.nameSheet = new BottomSheetDialog(fragment.getActivity(), com.velrovo.periodtracker.R.style.BottomSheetDialog);

        View nameView = fragment.getActivity().getLayoutInflater().inflate(com.velrovo.periodtracker.R.layout.bottomsheet_name, null);
        fragment.nameSheet.setContentView(nameView);

        ImageView close = nameView.findViewById(R.id.close);
        close.setOnClickListener(view -> {
            fragment.nameSheet.dismiss();

        });

        EditText name = nameView.findViewById(R.id.name);
        Button save = nameView.findViewById(R.id.save);
        save.setOnClickListener(
                new NameSaveClickListener(fragment, name));
        // The observer is bound to the fragment's lifecycle, not to the sheet, so it stays
        // registered until ConfirmDismissListener removes it when the sheet is dismissed.
        fragment.viewModel.repository.toastMessage.observe(fragment, new NameResultObserver(fragment));

        Button cancel = nameView.findViewById(R.id.cancel);
        // Cancel goes through a listener class rather than a plain dismiss lambda like the close
        // icon.
        cancel.setOnClickListener(new CancelDialogClickListener(fragment));

        fragment.nameSheet.setOnDismissListener(new ConfirmDismissListener(fragment));
        fragment.nameSheet.show();
    }


    /**
     * Shows a short toast using the fragment's activity as the context.
     */
    public static void showError(UserProfileFragment fragment, String message){
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }





    /**
     * Only the track-period option gets a click handler; the other option is shown but disabled.
     */
    public static void showGoalSheet(UserProfileFragment fragment) {
        fragment.goalSheet = new BottomSheetDialog(fragment.getActivity(), com.velrovo.periodtracker.R.style.BottomSheetDialog);

        View goalView = fragment.getActivity().getLayoutInflater().inflate(com.velrovo.periodtracker.R.layout.bottomsheet_goal, null);
        fragment.goalSheet.setContentView(goalView);

        ImageView close = goalView.findViewById(R.id.close);
        close.setOnClickListener(view -> {
            fragment.goalSheet.dismiss();
        });

        ConstraintLayout con1 = goalView.findViewById(R.id.trackPeriodLay);
        con1.setOnClickListener(new GoalClickListener(fragment));
        Animation animScaleDown = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.scale_down);
        Animation animScaleUp = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.scale_up);
        // The touch listener plays a scale-down animation on press and a scale-up animation on
        // release. It is installed beside the click listener, so it must not consume the event, or
        // GoalClickListener would never fire.
        con1.setOnTouchListener(new AnimatedTouchListener(con1, animScaleDown, animScaleUp));

        ConstraintLayout con2 = goalView.findViewById(R.id.imPregnant);
        // Disabled and given no listener, so tapping this option does nothing.
        con2.setEnabled(false);

        // Registered against the fragment's lifecycle rather than the sheet's, so it keeps
        // receiving toastMessage values after the sheet closes unless something removes it.
        fragment.viewModel.repository.toastMessage.observe(fragment, new GoalResultObserver(fragment));


        fragment.goalSheet.setOnDismissListener(new PasswordDismissListener(fragment));

        fragment.goalSheet.show();
    }








    /**
     * When a password change is pending, the sheet is made non-cancelable, and its cancel and
     * close controls are hidden further down. Back presses, outside taps and those two controls
     * therefore cannot close it.
     */
    public static void showPasswordSheet(UserProfileFragment fragment) {
        fragment.passwordSheet = new BottomSheetDialog(fragment.getActivity(), com.velrovo.periodtracker.R.style.BottomSheetDialog);
        if(fragment.viewModel.isPasswordChanged()){
            fragment.passwordSheet.setCancelable(false);
            fragment.passwordSheet.setCanceledOnTouchOutside(false);
        }

        View passwordView = fragment.getActivity().getLayoutInflater().inflate(com.velrovo.periodtracker.R.layout.bottomsheet_password, null);
        fragment.passwordSheet.setContentView(passwordView);

        // show() runs before the child views are looked up; this is harmless because the content
        // view is already set and its children exist.
        fragment.passwordSheet.show();

        ImageView close = passwordView.findViewById(R.id.close);
        close.setOnClickListener(view -> {
            fragment.passwordSheet.dismiss();

        });

        TextInputLayout pass1 = passwordView.findViewById(R.id.etPasswordLayout);
        TextInputEditText oldPassword = passwordView.findViewById(R.id.etPassword);
        TextInputLayout pass2 = passwordView.findViewById(R.id.etPasswordNewLayout);
        TextInputEditText newPassword = passwordView.findViewById(R.id.etPasswordNew);
        Button save = passwordView.findViewById(R.id.save);
        Button cancel = passwordView.findViewById(R.id.cancel);

        if(fragment.viewModel.isPasswordChanged()){
            cancel.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }

        // With no stored password, the new-password field is hidden and only the first field is
        // shown. The save listener receives pass2 along with both inputs, so it can tell which of
        // the two layouts is showing.
        if (fragment.viewModel.getPassword().isEmpty())
            pass2.setVisibility(View.GONE);
        else
            pass2.setVisibility(View.VISIBLE);

        save.setOnClickListener(new PasswordSaveClickListener(fragment, pass2, oldPassword, newPassword));
        cancel.setOnClickListener(new CancelClickListener(fragment));
    }


    public static void showBirthDateSheet(UserProfileFragment fragment) {
        Context context = fragment.getActivity();
        fragment.birthDateSheet = new BottomSheetDialog(context, com.velrovo.periodtracker.R.style.BottomSheetDialog);

        View ageView = fragment.getActivity().getLayoutInflater().inflate(com.velrovo.periodtracker.R.layout.bottomsheet_year, null);
        fragment.birthDateSheet.setContentView(ageView);
        ImageView close = ageView.findViewById(R.id.close);
        close.setOnClickListener(view -> {
            fragment.birthDateSheet.dismiss();

        });

        // This app-wide static field is reset to 0 every time the picker is built, before the
        // adapter is created.
        AppSettings.pickerStyle = 0;


        a calendar = new a();
        int year = calendar.b - 60;

        fragment.pickerItems = new ArrayList<>();
        fragment.pickerItems.clear();

        // Years from 60 to 10 years before the current one, each list headed by a "choose" entry
        fragment.decadeList = new ArrayList<>();
        fragment.decadeList.clear();
        fragment.decadeList.add("انتخاب");
        while(year <= calendar.b - 10){
            fragment.decadeList.add(String.valueOf(year++));
        }
        // year is reset because the first loop leaves it one past the last year, at b - 9. The
        // first loop adds 51 years (b-60 through b-10 inclusive), so each block holds 52 entries.
        // decadeList ends with 104 entries, with placeholders at indices 0 and 52.
        year = calendar.b - 60;
        fragment.decadeList.add("انتخاب");
        while(year <= calendar.b - 10){
            fragment.decadeList.add(String.valueOf(year++));
        }

        year = calendar.b - 60;
        fragment.reverseDecadeList = new ArrayList<>();
        fragment.reverseDecadeList.clear();
        fragment.reverseDecadeList.add("انتخاب");
        while(year <= calendar.b - 10){
            fragment.reverseDecadeList.add(String.valueOf(year++));
        }
        // Reversing one 52-entry block leaves the years in descending order and moves the
        // placeholder from index 0 to index 51.
        Collections.reverse(fragment.reverseDecadeList);




        // Only the two ascending blocks feed the picker; reverseDecadeList is built but not added
        // here.
        fragment.pickerItems.addAll(fragment.decadeList);

        fragment.pickerRecycler = ageView.findViewById(R.id.pickerRv);
        fragment.pickerRecycler.setHasFixedSize(true);
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
        fragment.pickerRecycler.setLayoutManager(fragment.layoutManager);


        // The snap helper is created with the fragment so it can reach the fragment's fields, and
        // it is attached before the adapter is set.
        fragment.snapHelper = new ProfileSnapHelper(fragment);

        fragment.snapHelper.attachToRecyclerView(fragment.pickerRecycler);
        fragment.pickerAdapter = new PickerAdapter(fragment.getActivity(), fragment.pickerItems);

        fragment.pickerRecycler.setAdapter(fragment.pickerAdapter);

        // 13*4 = 52, the index of the second block's placeholder in pickerItems. The picker
        // therefore opens on a placeholder with years on both sides. Because a placeholder is
        // highlighted, updateDayHighlight keeps save disabled until the user scrolls.
        fragment.scrollTarget = 13*4;
        fragment.pickerRecycler.scrollToPosition(fragment.scrollTarget);
        // scrollToPosition only takes effect on the next layout pass. Posting the runnable defers
        // it until the rows at the new position have been laid out.
        fragment.pickerRecycler.post(new ScrollToSnapRunnable(fragment));

        fragment.pickerRecycler.addOnScrollListener(new ProfileScrollListener(fragment));

        fragment.saveButton = ageView.findViewById(R.id.save);

        Button cancel = ageView.findViewById(R.id.cancel);
        fragment.saveButton.setOnClickListener(new BirthClickListener(fragment));
        // This is another toastMessage observer tied to the fragment lifecycle, registered anew
        // each time the birth-date sheet opens.
        fragment.viewModel.repository.toastMessage.observe(fragment, new BirthResultObserver(fragment));
        cancel.setOnClickListener(new DismissClickListener(fragment));

        fragment.birthDateSheet.setOnDismissListener(new ProfileDismissListener(fragment));
        fragment.birthDateSheet.show();
    }

    /**
     * Restyles every visible picker row, emphasising the one at adapter position i. If the
     * emphasised row is a year, it is parsed into selectedDay and save is enabled; if it is the
     * placeholder, save is disabled.
     */
    public static void updateDayHighlight(UserProfileFragment userProfileFragment, int i) {
        Log.d("tag","first: " + userProfileFragment.layoutManager.findFirstVisibleItemPosition() + " last: " + userProfileFragment.layoutManager.findLastVisibleItemPosition());
        // The bound is last + 1 so the last visible row is included. On an empty layout both
        // positions are -1, so the loop runs once with j = -1, finds no view and does nothing.
        for (int j = userProfileFragment.layoutManager.findFirstVisibleItemPosition(); j < userProfileFragment.layoutManager.findLastVisibleItemPosition()+1; j++) {

            // Rows reported as visible can still lack a laid-out view, so a null view is skipped
            // rather than dereferenced.
            if (userProfileFragment.layoutManager.findViewByPosition(j) != null) {
                TextView dayNum = userProfileFragment.layoutManager.findViewByPosition(j).findViewById(com.velrovo.periodtracker.R.id.dayNum);

                if (j == i) {
                    dayNum.setTypeface(ResourcesCompat.getFont(userProfileFragment.getActivity(), com.velrovo.periodtracker.R.font.danafanumblack));

                    dayNum.setTextSize(20);
                    dayNum.setTextColor(userProfileFragment.getResources().getColor(com.velrovo.periodtracker.R.color.color_16a086));
                    dayNum.setAlpha(1);
                    // The placeholder text cannot be parsed as a number, so it is excluded before
                    // parseInt. For example, a highlighted row reading 1985 sets selectedDay to
                    // 1985 and enables save.
                    if (!dayNum.getText().equals("انتخاب")) {
                        userProfileFragment.selectedDay = Integer.parseInt(dayNum.getText().toString());
                        userProfileFragment.saveButton.setEnabled(true);
                        Log.d("DEBUG","" + userProfileFragment.selectedDay);
                    } else {
                        userProfileFragment.saveButton.setEnabled(false);

                    }
                } else {
                    dayNum.setTypeface(ResourcesCompat.getFont(userProfileFragment.getActivity(), com.velrovo.periodtracker.R.font.danafanumregular));
                    dayNum.setTextSize(14);
                    dayNum.setTextColor(userProfileFragment.getResources().getColor(com.velrovo.periodtracker.R.color.color_555555));
                    dayNum.setAlpha(1);
                }
            }
        }
    }

    /**
     * Plays animDown when a press starts and animUp when it ends or is cancelled; any other action
     * (such as a move) plays nothing.
     */
    public static boolean scaleOnTouch(final ConstraintLayout v, Animation animDown, Animation animUp, View v1, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.startAnimation(animDown);
        }
        else if(event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL){
            v.startAnimation(animUp);
        }
        // Returning false leaves the touch unconsumed, so the view's normal click handling still
        // runs after the animation starts.
        return false;
    }

}
