/*
 * Shows the current month and the two before it as a vertical calendar list, lets the user tap one
 * day, and on the bottom button stores selectedValue through the view model's session before
 * moving on to the period-duration destination. onViewCreated builds a date integer for today into
 * selectedDate, picks the three months (reaching back to b - 1 when c is 1 or 2), and calls
 * buildMonth once per month. Each buildMonth call appends a MonthData to months and rebuilds the
 * adapter. MonthAdapter reports taps back to onNotification, which rewrites selectedDay across all
 * three months, refreshes the adapters and reveals the shared bottom button.
 */
package com.velrovo.periodtracker.ui.login.view;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.ui.binding.CalendarBinding;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.notification.NotificationListener;
import app.ui.editcycle.calendar.MonthData;
import app.ui.calendar.adapter.DayItem;
import app.ui.calendar.adapter.MonthAdapter;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

import java.util.ArrayList;

import k.a.a.a;
import k.a.a.b_2;

/**
 * Passed as the NotificationListener to each MonthAdapter built in buildMonth, so day taps arrive
 * in onNotification.
 */
public class LastPeriodFragment extends Fragment implements NotificationListener {

    public CalendarBinding binding;

    public ViewModelFactory provider;
    public LoginViewModel viewModel;


    public RecyclerView calendarRecycler;

    /**
     * Created once in onViewCreated, and calendarHelper.a(today) runs before any of its fields are
     * read.
     */
    public a today;


    /**
     * Static, so these values and bottomButton outlive this fragment instance and are shared by
     * every instance; bottomButton only until the view is destroyed.
     */
    public static int selectedDate;
    public static int selectedValue;
    /**
     * Replaced by a new list on every buildMonth call, so after onViewCreated it holds only the
     * last month's cells; all months' lists live in months.
     */
    public ArrayList<DayItem> dayItems;
    /**
     * Recreated on each buildMonth call; the final instance, which covers all three months, is the
     * one onNotification refreshes.
     */
    public MonthAdapter monthAdapter;
    /**
     * Ordered oldest first; onNotification reads indexes 0 to 2, so three entries must exist
     * before any tap arrives.
     */
    public ArrayList<MonthData> months;
    public static ConstraintLayout bottomButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the returned root is what the fragment
        // framework adds.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_last_period, container, false);
        return binding.getRoot();
    }

    @Override
    public void onNotification(DayItem dayItem) {

        // Each of the three blocks tests whether the tapped item's offset equals field c of one
        // month. For the matching month, only cells whose dayIndex equals the tapped one get
        // selectedDay set to that dayIndex, and all other cells in all three months are reset to
        // -1. Example: a tap whose offset equals months.get(1).month.c clears months 0 and 2 and
        // marks only the matching cells in month 1.
        if (months.get(0).month.c == dayItem.offset) {
            for (int i = 0; i < months.get(0).dayItems.size(); i++) {
                if (months.get(0).dayItems.get(i).dayIndex == dayItem.dayIndex) {
                    months.get(0).dayItems.get(i).selectedDay = months.get(0).dayItems.get(i).dayIndex;
                } else {
                    months.get(0).dayItems.get(i).selectedDay = -1;
                }
            }
            for (int i = 0; i < months.get(1).dayItems.size(); i++) {
                months.get(1).dayItems.get(i).selectedDay = -1;
            }
            for (int i = 0; i < months.get(2).dayItems.size(); i++) {
                months.get(2).dayItems.get(i).selectedDay = -1;
            }
        }

        if (months.get(1).month.c == dayItem.offset) {
            for (int i = 0; i < months.get(0).dayItems.size(); i++) {
                months.get(0).dayItems.get(i).selectedDay = -1;
            }
            for (int i = 0; i < months.get(1).dayItems.size(); i++) {
                if (months.get(1).dayItems.get(i).dayIndex == dayItem.dayIndex) {
                    months.get(1).dayItems.get(i).selectedDay = months.get(1).dayItems.get(i).dayIndex;
                } else {
                    months.get(1).dayItems.get(i).selectedDay = -1;
                }
            }
            for (int i = 0; i < months.get(2).dayItems.size(); i++) {
                months.get(2).dayItems.get(i).selectedDay = -1;
            }
        }

        if (months.get(2).month.c == dayItem.offset) {
            for (int i = 0; i < months.get(0).dayItems.size(); i++) {
                months.get(0).dayItems.get(i).selectedDay = -1;
            }
            for (int i = 0; i < months.get(1).dayItems.size(); i++) {
                months.get(1).dayItems.get(i).selectedDay = -1;
            }
            for (int i = 0; i < months.get(2).dayItems.size(); i++) {
                if (months.get(2).dayItems.get(i).dayIndex == dayItem.dayIndex) {
                    months.get(2).dayItems.get(i).selectedDay = months.get(2).dayItems.get(i).dayIndex;
                } else {
                    months.get(2).dayItems.get(i).selectedDay = -1;
                }
            }
        }
        // Both adapters are notified so the rewritten selectedDay values are redrawn; if the
        // offset matched no month, nothing was rewritten but the button is still made visible.
        monthAdapter.dayAdapter.notifyDataSetChanged();
        monthAdapter.notifyDataSetChanged();
        bottomButton.setVisibility(View.VISIBLE);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each of these lines overwrites provider, so the factory from tertiaryComponent is the
        // one handed to ViewModelProviders.
        provider = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        provider = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        provider = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        // Scoped to this fragment's ViewModelStore, not the activity's.
        viewModel = ViewModelProviders.of(this, provider).get(LoginViewModel.class);
        view.findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        // Kept in the static field so onNotification can make it visible after a tap.
        bottomButton = view.findViewById(R.id.bottomBtn);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.session.setLastPeriod(selectedValue);
                NavHostFragment.findNavController(LastPeriodFragment.this).navigate(R.id.action_lastPeriodFragment_to_periodDurationFragment, null, null);
            }
        });
        calendarRecycler = view.findViewById(R.id.calendarRv);

        today = new a();

        b_2 calendarHelper = new b_2();
        calendarHelper.a(today);
        String monthStr;
        int day = today.d_3;
        // Field c is padded to two characters, e.g. 3 becomes "03" while 11 stays "11".
        if (String.valueOf(today.c).length() == 1) {
            monthStr = "0" + String.valueOf(today.c);
        } else {
            monthStr = String.valueOf(today.c);
        }
        // Dates are encoded as yyyyMMdd integers
        if (String.valueOf(day).length() == 1) {
            // With c = 3 and d_3 = 7, this joins b, "03" and "07", so selectedDate ends in 0307
            // and always has the same length for one-digit and two-digit days.
            selectedDate = Integer.parseInt(String.valueOf(today.b) + monthStr + "0" + day);
        } else {
            selectedDate = Integer.parseInt(String.valueOf(today.b) + monthStr + day);
        }
        // buildMonth appends to this list, so the order of the calls below fixes the order of
        // months, oldest first.
        months = new ArrayList<>();
        months.clear();
        // For c of 1 or 2, the earlier months fall under b - 1, so they are set explicitly: c = 1
        // builds 11 and 12 of b - 1, then 1 of b; c = 2 builds 12 of b - 1, then 1 and 2 of b.
        if (today.c < 3) {
            if (today.c == 1) {
                a calendarDate3 = new a();
                calendarDate3.m(today.b - 1);
                calendarDate3.l(11);
                calendarDate3.k(1);
                buildMonth(calendarDate3);
                a calendarDate1 = new a();
                calendarDate1.m(today.b - 1);
                calendarDate1.l(12);
                calendarDate1.k(1);
                buildMonth(calendarDate1);
                a calendarDate2 = new a();
                calendarDate2.m(today.b);
                calendarDate2.l(1);
                calendarDate2.k(1);
                buildMonth(calendarDate2);
            }
            if (today.c == 2) {
                a calendarDate3 = new a();
                calendarDate3.m(today.b - 1);
                calendarDate3.l(12);
                calendarDate3.k(1);
                buildMonth(calendarDate3);
                a calendarDate1 = new a();
                calendarDate1.m(today.b);
                calendarDate1.l(1);
                calendarDate1.k(1);
                buildMonth(calendarDate1);
                a calendarDate2 = new a();
                calendarDate2.m(today.b);
                calendarDate2.l(2);
                calendarDate2.k(1);
                buildMonth(calendarDate2);
            }
        } else {
            // From c = 3 upward the window stays within b: for example, c = 5 builds months 3, 4
            // and 5 in that order.
            for (int i = today.c - 2; i <= today.c; i++) {
                Log.d("tag", "" + i + today.c);
                a calendarDate = new a();
                calendarDate.m(today.b);
                calendarDate.l(i);
                calendarDate.k(1);
                buildMonth(calendarDate);
            }
        }

    }


    /**
     * Builds one month's cells: b(calendarDate) leading cells come first, then d() cells numbered
     * from 1, so the loop runs for their sum.
     */
    public final void buildMonth(a calendarDate) {
        dayItems = new ArrayList<>();
        dayItems.clear();
        for (int i = 0; i < (calendarDate.d()) + calendarDate.b(calendarDate); i++) {
            if (i < calendarDate.b(calendarDate)) {
                // Placeholder cell before the first day of the month
                DayItem dayItem = new DayItem(0, -1, Integer.parseInt(String.valueOf(calendarDate.b) + String.valueOf(calendarDate.c) + "00"), 8, -1);
                dayItems.add(dayItem);
            } else {
                // Shifts past the leading cells: if b(calendarDate) is 3, then i = 3 gives day 1
                // and i = 4 gives day 2.
                int day = i + 1 - calendarDate.b(calendarDate);
                String monthStr;
                // Month and day are padded as in onViewCreated, so each real cell's third DayItem
                // argument has the same form as selectedDate.
                if (String.valueOf(calendarDate.c).length() == 1) {
                    monthStr = "0" + String.valueOf(calendarDate.c);
                } else {
                    monthStr = String.valueOf(calendarDate.c);
                }
                DayItem dayItem = null;
                if (String.valueOf(day).length() == 1) {
                    dayItem = new DayItem(day, Integer.parseInt(monthStr), Integer.parseInt(String.valueOf(calendarDate.b) + monthStr + "0" + day), 0, -1);
                } else {
                    dayItem = new DayItem(day, Integer.parseInt(monthStr), Integer.parseInt(String.valueOf(calendarDate.b) + monthStr + day), 0, -1);
                }
                dayItems.add(dayItem);
            }
        }
        MonthData monthData = new MonthData(calendarDate, dayItems, false, 0);
        months.add(monthData);
        Log.d("DEBUG", dayItems.size() + "/" + months.size());


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // The layout manager and adapter are rebuilt over the whole months list on every call;
        // only the pair set by the last call stays attached.
        monthAdapter = new MonthAdapter(getActivity(), months, this);
        calendarRecycler.setLayoutManager(layoutManager);
        calendarRecycler.setAdapter(monthAdapter);
        monthAdapter.notifyDataSetChanged();
        // Position 2 is the third and latest month once all three calls have run.
        layoutManager.scrollToPosition(2);
    }

    /**
     * Clears the phone response and goes to the goal destination, the same step
     * LoginActivity.onBackPressed takes for this screen.
     */
    public void onBackClicked(View view) {
        viewModel.clearPhoneResponse();
        NavHostFragment.findNavController(this).navigate(R.id.action_lastPeriodFragment_to_infoGoalFragment, null, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bottomButton = null;
    }
}
