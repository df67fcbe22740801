/*
 * Shows the cycle calendar screen either as a vertical month list or as a three-column year grid,
 * switched by two CheckedTextViews. When its view is created it gets a MyCycleViewModel, requests
 * records and registers a RecordsObserver on the repository's recordsResponse, then stores today's
 * date and its numeric key in static fields. The month and year handlers set the static
 * isMonthMode before calling showMonthMode or showYearMode, which rebuild the RecyclerView's
 * layout manager, margins and adapter on every switch. onResume hides the activity's bottom
 * navigation and menu button and locks the drawer closed while this screen is shown.
 */
package com.velrovo.periodtracker.ui.dashboard.calender;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.notification.AppSettings;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.calendar.CalendarAdapter;
import app.ui.calendar.CollapseSheetListener;
import app.ui.calendar.EditCycleListener;
import app.ui.calendar.MonthData;
import app.ui.calendar.RecordsObserver;
import app.ui.calendar.ScrollToTodayListener;
import app.ui.mycycle.MyCycleViewModel;
import app.ui.mycycle.MyCycleViewModelFactory;

import k.a.a.a;
import k.a.a.b_2;

import java.util.ArrayList;

public class CalenderFragment extends Fragment {
    public MyCycleViewModel viewModel;
    public ConstraintLayout weekDaysLay, nextCycleLay, editCycleLay;
    public RecyclerView calendarRv;
    public ArrayList<MonthData> yearItems, monthItems;
    public CalendarAdapter calendarAdapter;
    public BottomSheetBehavior bottomSheet;
    public MyCycleViewModelFactory presenter;
    public TextView goTodayView;
    public Button editCycleBtn;
    /**
     * These three fields are static, so they outlive this fragment instance and keep the values
     * written by the most recently created view. Other classes can read them without a reference
     * to the fragment.
     */
    public static int todayKey;
    public static boolean isMonthMode = true;
    public static a todayDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_calender, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, not only the first, so the activity's navigation stays hidden
        // when the user returns to this screen. MainActivity's static views must already exist by
        // then.
        MainActivity.bottomNavigation.setVisibility(View.GONE);
        MainActivity.menuButton.setVisibility(View.GONE);

        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each assignment replaces the one before, so the factory from tertiaryComponent is the
        // one passed to ViewModelProviders. Each cast must still succeed for its line to complete.
        presenter = ((AppComponentImpl) App.instance.secondaryComponent).myCycleViewModelFactoryProvider.get();
        presenter = ((FeatureComponentImpl) App.instance.primaryComponent).myCycleViewModelFactoryProvider.get();
        presenter = ((ThirdComponentImpl) App.instance.tertiaryComponent).myCycleViewModelFactoryProvider.get();
        viewModel = ViewModelProviders.of(this, presenter).get(MyCycleViewModel.class);

        Button backBtn = view.findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.clearError();
                NavHostFragment.findNavController(CalenderFragment.this).navigate(R.id.action_calenderFragment_to_bottomNav_myCycle, null, null);
            }
        });


        weekDaysLay = view.findViewById(R.id.week_days);
        nextCycleLay = view.findViewById(R.id.nextCyclePredictionLay);
        editCycleLay = view.findViewById(R.id.calender_editCycleLay);
        ConstraintLayout monthYearPanel = view.findViewById(R.id.monthYearPanel);
        calendarRv = view.findViewById(R.id.calendarRv);
        goTodayView = view.findViewById(R.id.goToday);
        TextView title = view.findViewById(R.id.title);
        goTodayView.setOnClickListener(new ScrollToTodayListener(this));
        editCycleBtn = view.findViewById(R.id.editCycleBtn);
        editCycleBtn.setOnClickListener(new EditCycleListener(this));

        // Both lists start empty. Month mode hands yearItems to a new CalendarAdapter, and year
        // mode hands it monthItems.
        monthItems = new ArrayList<>();
        yearItems = new ArrayList<>();
        viewModel.loadRecords();
        viewModel.repository.recordsResponse.e(this, new RecordsObserver(this));
        todayDate = new a();
        // today's date as a number in the form year + two-digit month + two-digit day
        int todayIndex = todayDate.d_3;
        String todayMonth = "";
        // Month and day are zero-padded by their digit count. For b=1400, c=7, d_3=5 the key is
        // parseInt("1400"+"07"+"0"+"5") = 14000705. A two-digit day such as 15 is appended as is,
        // giving 14000715.
        if (((String.valueOf(todayDate.c)).length() == 1)) {
            todayMonth = "0" + String.valueOf(todayDate.c);
        } else {
            todayMonth = String.valueOf(todayDate.c);
        }
        if ((String.valueOf(todayIndex).length() == 1)) {
            todayKey = Integer.parseInt(String.valueOf(todayDate.b)+ todayMonth +"0"+  todayIndex);
        } else {
            todayKey = Integer.parseInt(String.valueOf(todayDate.b)+ todayMonth + todayIndex);
        }
        new b_2().a(todayDate);

        CheckedTextView month = view.findViewById(R.id.month);
        CheckedTextView year = view.findViewById(R.id.year);

        // The starting mode follows the checked state of the month view as inflated. The active
        // option is disabled, so only the other option can be tapped.
        if (month.isChecked()){
            month.setEnabled(false);
            year.setEnabled(true);
            isMonthMode = true;
            showMonthMode();
        }else {
            month.setEnabled(true);
            year.setEnabled(false);
            isMonthMode = false;
            showYearMode();
        }
        // Each click sets both views' checked and enabled state and isMonthMode before rebuilding,
        // because showMonthMode and showYearMode read isMonthMode to choose their margins.
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.setEnabled(false);
                month.setChecked(true);
                year.setEnabled(true);
                year.setChecked(false);
                isMonthMode = true;
                showMonthMode();
            }
        });

        year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.setEnabled(true);
                month.setChecked(false);
                year.setEnabled(false);
                year.setChecked(true);
                isMonthMode = false;
                showYearMode();
            }
        });
    }

    public final void showMonthMode(){
        weekDaysLay.setVisibility(View.VISIBLE);
        editCycleLay.setVisibility(View.VISIBLE);
        nextCycleLay.setVisibility(View.VISIBLE);
        // BottomSheetBehavior.from throws IllegalArgumentException unless nextCycleLay's layout
        // params carry a BottomSheetBehavior. The sheet is reopened at STATE_EXPANDED each time
        // month mode is shown.
        bottomSheet = BottomSheetBehavior.from(nextCycleLay);

        // Because getView() is read here, showMonthMode needs the fragment's view to exist, as it
        // does when called from onViewCreated and from the click handlers.
        TextView todayIs = getView().findViewById(R.id.todayIs);
        String todayString = todayDate.a() + " " + todayDate.d_3 + " " + todayDate.h();
        todayIs.setText("امروز، " + todayString);
        TextView predictT2 = getView().findViewById(R.id.predictT2);
        predictT2.setText( AppSettings.fertilityText);

        Button close = nextCycleLay.findViewById(R.id.close);
        close.setOnClickListener(new CollapseSheetListener(this));


        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        calendarRv.setLayoutManager(manager);
        // Both shown callers set isMonthMode to true first, so this branch runs on their path.
        // setMargins takes pixels, and here it sets a 60-pixel bottom margin.
        if (isMonthMode){
            ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) calendarRv.getLayoutParams();
            mlp.setMargins(0, 0, 0, 60);
            calendarRv.setLayoutParams(mlp);
        }
        calendarAdapter = new CalendarAdapter(getActivity(), yearItems);
        calendarRv.setAdapter(calendarAdapter);
        calendarAdapter.notifyDataSetChanged();
        // For month 7 this targets position 7 + 24 - 1 = 30. scrollToPosition only requests the
        // jump, which takes effect on the next layout pass.
        manager.scrollToPosition(todayDate.c + 24 - 1);
    }

    public final void showYearMode(){
        weekDaysLay.setVisibility(View.INVISIBLE);
        editCycleLay.setVisibility(View.GONE);
        nextCycleLay.setVisibility(View.GONE);
        LinearLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        // Right-to-left direction puts the first grid item in the rightmost of the three columns.
        // The direction stays set on calendarRv after this call.
        calendarRv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        calendarRv.setLayoutManager(manager);
        if (!isMonthMode){
            ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) calendarRv.getLayoutParams();
            mlp.setMargins(20, 0, 26, 30);
            calendarRv.setLayoutParams(mlp);
        }
        calendarAdapter = new CalendarAdapter(getActivity(), monthItems);
        calendarRv.setAdapter(calendarAdapter);
        calendarAdapter.notifyDataSetChanged();
        // The list holds the two earlier years first, so as in the month view the target is the
        // month plus 23.
        manager.scrollToPosition(todayDate.c + 24 - 1);
    }


}
