/*
 * Lets the user mark and unmark period days on a scrolling list of months. onViewCreated gets a
 * MyCycleViewModel, wires the reset, save and cancel buttons to listener classes, observes the
 * repository's isSaving with an EditCycleObserver, stores today's date and its numeric key in
 * static fields, and calls loadRecords. loadRecords turns the first non-null records response
 * after each call into MonthData items and pads each month's days with blank leading entries. It
 * then attaches a MonthAdapter and scrolls to the month holding selectedDateKey. Day taps reach
 * dayClickListener, which flips the day's state and records the change in originalDays or
 * selectedDays.
 */
package com.velrovo.periodtracker.ui.dashboard.editCycle;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.o.r;
import androidx.lifecycle.ViewModelProviders;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;
import com.velrovo.periodtracker.model.network.networkModels.RecordDay;

import app.notification.NotificationTag;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.calendar.MonthData;
import app.ui.editcycle.calendar.BackClickListener;
import app.ui.editcycle.calendar.CalendarDayAdapter;
import app.ui.editcycle.calendar.ClearCycleClickListener;
import app.ui.editcycle.calendar.DayClickListener2;
import app.ui.editcycle.calendar.DaySelectionCallback;
import app.ui.editcycle.calendar.EditCycleObserver;
import app.ui.editcycle.calendar.MonthAdapter;
import app.ui.editcycle.calendar.SaveCycleClickListener;
import app.ui.mycycle.MyCycleViewModel;
import app.ui.mycycle.MyCycleViewModelFactory;

import d.c.a.d.d.q.d_2;

import k.a.a.a;
import k.a.a.b_2;

import java.util.ArrayList;

public class EditCycleCalenderFragment extends Fragment implements NotificationTag {
    public MyCycleViewModel viewModel;
    public MyCycleViewModelFactory presenter;
    public Button backBtn, saveBtn, cancelBtn;
    public RecyclerView calendarRv;
    public ArrayList<MonthData> monthItems;
    public MonthAdapter calendarAdapter;
    public TextView resetBtn;

    /**
     * These fields are static, so they keep the values from the most recently created view. The
     * records handler reads selectedDateKey when it looks for the month to scroll to.
     */
    public static a selectedDate;
    public static int selectedDateKey;
    public static boolean isMonthMode = true;
    public boolean hasLoadedRecords = false;

    public ArrayList<String> originalDays = new ArrayList<>();
    public ArrayList<String> selectedDays = new ArrayList<>();
    /**
     * This stays -1 unless a loaded month contains a day whose key equals selectedDateKey.
     */
    public int scrollTargetIndex = -1;
    public final DaySelectionCallback dayClickListener = new DaySelectionCallback() {
        /**
         * Toggles the tapped day: a marked day is unmarked (an original period day goes to
         * originalDays, a day picked here leaves selectedDays) and an unmarked one is marked.
         */
        @Override
        public void onDaySelected(int monthPosition, int dayPosition) {
            MonthData month = monthItems.get(monthPosition);
            RecordDay day = month.days.get(dayPosition);
            // dayPosition counts the blank entries that loadRecords inserts at the front of days,
            // so it indexes the padded list. month.record must be set, which loadRecords does for
            // every item.
            String key = d_2.P(month.record.getYear(), month.record.getMonth(), day.getIndex());
            // Any state that begins with B counts as marked, while the state written back is
            // exactly B or N.
            boolean marked = day.getState().startsWith("B");
            day.setState(marked ? "N" : "B");
            // Trace for an original period day: the first tap finds marked true, sets N, fails to
            // remove the key from selectedDays and so adds it to originalDays. A second tap finds
            // marked false, sets B and removes the key from originalDays, leaving both lists as
            // they started.
            if (!(marked ? selectedDays : originalDays).remove(key)) {
                (marked ? originalDays : selectedDays).add(key);
            }
            calendarAdapter.notifyDataSetChanged();
        }

    };

    public final DayClickListener2 dayLongClickListener = new DayClickListener2() {

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_cycle_calender, container, false);
    }

    @Override
    public void onResume() {

        super.onResume();
        MainActivity.bottomNavigation.setVisibility(View.GONE);
        MainActivity.menuButton.setVisibility(View.GONE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = ((AppComponentImpl) App.instance.secondaryComponent).myCycleViewModelFactoryProvider.get();
        presenter = ((FeatureComponentImpl) App.instance.primaryComponent).myCycleViewModelFactoryProvider.get();
        presenter = ((ThirdComponentImpl) App.instance.tertiaryComponent).myCycleViewModelFactoryProvider.get();
        viewModel = ViewModelProviders.of(this, presenter).get(MyCycleViewModel.class);

        backBtn = view.findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noSelection is static on CalendarDayAdapter, so without this reset to -1 it
                // would keep its current value into the next use of that adapter.
                CalendarDayAdapter.noSelection = -1;
                Log.d("tagback",""+CalendarDayAdapter.noSelection);
                NavHostFragment.findNavController(EditCycleCalenderFragment.this).navigate(R.id.action_editCycleCalenderFragment_to_bottomNav_myCycle, null, null);
            }
        });
        calendarRv = view.findViewById(R.id.calendarRv);
        resetBtn = view.findViewById(R.id.reset);
        saveBtn = view.findViewById(R.id.saveBtn);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        resetBtn.setOnClickListener(new ClearCycleClickListener(this));
        saveBtn.setOnClickListener(new SaveCycleClickListener(this));
        cancelBtn.setOnClickListener(new BackClickListener(this));
        viewModel.repository.isSaving.e(this, new EditCycleObserver(this));
        selectedDate = new a();

        b_2 calendarHelper = new b_2();
        calendarHelper.a(selectedDate);
        monthItems = new ArrayList<>();

        // The response handler reads selectedDateKey, which is only assigned a few lines below.
        loadRecords();

        // today's date as a number in the form year + two-digit month + two-digit day
        int todayIndex = selectedDate.d_3;
        String todayMonth = "";
        // Month and day are zero-padded by their digit count. For b=1400, c=7, d_3=5 the key is
        // parseInt("1400"+"07"+"0"+"5") = 14000705.
        if (((String.valueOf(selectedDate.c)).length() == 1)) {
            todayMonth = "0" + String.valueOf(selectedDate.c);
        } else {
            todayMonth = String.valueOf(selectedDate.c);
        }
        if ((String.valueOf(todayIndex).length() == 1)) {
            selectedDateKey = Integer.parseInt(String.valueOf(selectedDate.b)+ todayMonth +"0"+  todayIndex);
        } else {
            selectedDateKey = Integer.parseInt(String.valueOf(selectedDate.b)+ todayMonth + todayIndex);
        }

        // The records handler reads isMonthMode and applies the 60-pixel bottom margin only while
        // it is true.
        isMonthMode = true;
    }


/**
 * Each call starts a fresh load. monthItems is replaced and hasLoadedRecords is reset, so one
 * non-null response per call is turned into months, and later emissions are ignored until
 * loadRecords is called again.
 */
public final void loadRecords() {
    monthItems = new ArrayList<>();
    hasLoadedRecords = false;
    viewModel.loadRecords();
    // The observer of an earlier call goes first, so this call's is the only one.
    viewModel.repository.recordsResponse.removeObservers(EditCycleCalenderFragment.this);
    viewModel.repository.recordsResponse.e(EditCycleCalenderFragment.this, new r<GetRecordsResponse>() {
        @Override
        public void a(GetRecordsResponse apiResponse) {

            // A null response is skipped without setting hasLoadedRecords, so the next non-null
            // response is still processed.
            if (!hasLoadedRecords && apiResponse != null) {
                hasLoadedRecords = true;

                monthItems.clear();

                for (int i = 0; i < apiResponse.getRecordsList().size(); i++) {

                    a date = new a();
                    // Integer.parseInt throws NumberFormatException if a record's year or month is
                    // null or not numeric, which stops the whole build.
                    date.m(Integer.parseInt(apiResponse.getRecordsList().get(i).getYear()));
                    date.l(Integer.parseInt(apiResponse.getRecordsList().get(i).getMonth()));
                    date.k(1);

                    ArrayList<RecordDay> days = apiResponse.getRecordsList().get(i).getDaysList();

                    MonthData data = new MonthData(date, days, false, 0);
                    data.record = apiResponse.getRecordsList().get(i);
                    Log.d("TAG", "onChanged: " + data.cycle.h());
                    monthItems.add(data);
                    // Index i is the item just added. Only the c fields are compared, so a month
                    // with c=9 is marked selected when selectedDate.c is 7, whatever the b fields
                    // hold.
                    if (monthItems.get(i).cycle.c > selectedDate.c) {
                        monthItems.get(i).selected = true;
                    }

                }

                viewModel.clearError();

                for (int monthPosition = 0; monthPosition < monthItems.size(); monthPosition++) {
                    MonthData month = monthItems.get(monthPosition);
                    if (month.cycle.b == 1399 && month.cycle.c == 11) {
                        Log.e("uuuuuu", "iiiiiiii");
                    }

                    a cycle = month.cycle;
                    a date = new a();
                    date.m(cycle.b);
                    date.l(cycle.c);
                    date.k(1);
                    // empty days before the first day of the month
                    for (int index = 0; index < date.b(date); index++) {
                        month.days.add(0, new RecordDay());
                    }

                    monthItems.set(monthPosition, month);

                    Log.e("uuuuuu", "kkkkkkkk");
                }

                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                calendarRv.setLayoutManager(manager);
                if (isMonthMode) {
                    ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) calendarRv.getLayoutParams();
                    mlp.setMargins(0, 0, 0, 60);
                    calendarRv.setLayoutParams(mlp);
                }
                calendarAdapter = new MonthAdapter(getActivity(), monthItems, EditCycleCalenderFragment.this, dayClickListener, dayLongClickListener);
                calendarRv.setAdapter(calendarAdapter);
                calendarAdapter.notifyDataSetChanged();

                // scroll to the month that contains today's date
                for (int x = 0; x < monthItems.size(); x++) {
                    MonthData m = monthItems.get(x);
                    // break ends only this day loop. The month loop continues, so a later matching
                    // month would overwrite scrollTargetIndex and scroll again.
                    for (int i = 0; i < m.days.size(); i++) {
                        RecordDay record = m.days.get(i);

                        // Months without a record and days without an index are skipped, so P
                        // always receives all three parts before its result is parsed.
                        if (m.record != null && m.record.getYear() != null && m.record.getMonth() != null &&
                                record != null && record.getIndex() != null) {
                            String displayDate = d_2.P(m.record.getYear(), m.record.getMonth(), record.getIndex());
                            // A match needs P to yield the same digits as selectedDateKey, for
                            // example 14000705 for day 5 of month 7 of year 1400. parseInt throws
                            // if P's result is not numeric.
                            if (selectedDateKey == Integer.parseInt(displayDate)) {
                                scrollTargetIndex = x;
                                calendarRv.scrollToPosition(x);

                                break;
                            }
                        }
                    }
                }
            }
        }

    });
}


}
