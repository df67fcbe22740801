/*
 * Shows a read-only cycle report. Once the view exists, the header is filled from the view model's
 * session. Each non-null profile response from the repository then rebuilds a horizontal week
 * strip, fills the status and prediction texts, and scrolls the strip toward today. The scroll
 * position and the day label use the static todayIndex and recyclerWidth values, read as
 * MyCycleFragment last stored them.
 */
package com.velrovo.periodtracker.ui.dashboard.reports;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;
import com.velrovo.periodtracker.ui.dashboard.myCycle.MyCycleFragment;

import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.mycycle.CycleWeekAdapter;
import app.ui.mycycle.MyCycleViewModel;
import app.ui.mycycle.MyCycleViewModelFactory;
import app.ui.mycycle.DayStateListener;

import c.o.r;

public class ReportsFragment extends Fragment implements DayStateListener {


    public RecyclerView cycleRecycler;
    public LinearLayoutManager layoutManager;
    public CycleWeekAdapter reportAdapter;

    public String nextCycleText;


    public MyCycleViewModel viewModel;
    public MyCycleViewModelFactory dataSource;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.reports_fragment, container, false);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time this screen returns to the foreground, so the navigation controls held as
        // statics on MainActivity become visible again even if another screen hid them.
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        MainActivity.menuButton.setVisibility(View.VISIBLE);
        // 0: drawer unlocked
        MainActivity.drawerLayout.setDrawerLockMode(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Each assignment replaces the one before, so the factory from tertiaryComponent is the
        // one handed to the ViewModelProvider, which scopes the view model to this fragment.
        dataSource = ((FeatureComponentImpl) App.instance.primaryComponent).myCycleViewModelFactoryProvider.get();
        dataSource = ((AppComponentImpl) App.instance.secondaryComponent).myCycleViewModelFactoryProvider.get();
        dataSource = ((ThirdComponentImpl) App.instance.tertiaryComponent).myCycleViewModelFactoryProvider.get();
        viewModel = new ViewModelProvider(this , dataSource).get(MyCycleViewModel.class);

        // editable is a static field on CycleWeekAdapter, so turning it off here applies to every
        // instance, not only the adapter created below.
        CycleWeekAdapter.editable = false;
        TextView name =view.findViewById(R.id.name);
        TextView perioGoal =view.findViewById(R.id.goalT2);
        TextView periodLengt =view.findViewById(R.id.periodLength);
        TextView cycleLength =view.findViewById(R.id.cycleLength);


        // A session name of "NA" is treated as unset and replaced with a fixed label. The goal
        // text is overwritten only when goal is 0, and the lengths only when they are nonzero;
        // otherwise the layout's own text stays.
        if (!viewModel.session.getName().equals("NA"))name.setText(viewModel.session.getName());
        else  name.setText("کاربر");
        if(viewModel.session.getGoal() == 0)perioGoal.setText("پیگیری چرخه پریود");
        if(viewModel.session.getDuration() != 0)periodLengt.setText(String.valueOf(viewModel.session.getDuration()));
        if(viewModel.session.getCycle() != 0)cycleLength.setText(String.valueOf(viewModel.session.getCycle()));



        cycleRecycler= view.findViewById(R.id.reportCycleRv);






        TextView cycleStatus = view.findViewById(R.id.cycleStatus);
        TextView pregnancyPercentage = view.findViewById(R.id.pregnancyChancePercentage);
        TextView predictDate = view.findViewById(R.id.predictT2);

        TextView periodStatus = view.findViewById(R.id.periodStatusTxt);
        TextView dayth = view.findViewById(R.id.daythTxt);

        // Observed with this fragment's view as the lifecycle owner. Null emissions are ignored.
        viewModel.repository.profileResponse.e(getViewLifecycleOwner(), new r() {
            @Override
            public void a(Object value) {
                GetUserProfileResponse response = (GetUserProfileResponse) value;
                if(response != null){

                    // 0: horizontal
                    layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                    cycleRecycler.setLayoutManager(layoutManager);
                    // A new layout manager and adapter are built on every response, so the strip
                    // is fully replaced rather than updated.
                    reportAdapter = new CycleWeekAdapter(getActivity(), response.getCurrentCycle(), ReportsFragment.this);
                    cycleRecycler.setAdapter(reportAdapter);

                    nextCycleText =response.getDashboardReport().getNextCycle();
                    // nextCycle must hold three comma-separated integers, passed to m, l and k in
                    // that order. Fewer than three parts throws ArrayIndexOutOfBoundsException,
                    // and a non-numeric part throws NumberFormatException inside this callback.
                    String[] datepart = nextCycleText.split(",");
                    k.a.a.a date = new k.a.a.a();
                    date.m(Integer.parseInt(datepart[0]));
                    date.l(Integer.parseInt(datepart[1]));
                    date.k(Integer.parseInt(datepart[2]));

                    Log.d("tag", "next: "+ nextCycleText);




                    cycleStatus.setText(response.getDashboardReport().getTodayDescription());
                    pregnancyPercentage.setText(response.getDashboardReport().getFertilityState().getQuality());
                    predictDate.setText("پریود شما " + date.d_3 + " " + date.h()+ " یا حوالی آن شروع خواهد شد");
                    periodStatus.setText(response.getDashboardReport().getImportantEvent().getText());
                    // todayIndex is zero-based, so the label shows it plus one; a todayIndex of 4
                    // gives day 5.
                    dayth.setText("روز " + (MyCycleFragment.todayIndex + 1)+ " ام");

                    // The offset is half the stored width minus 67 pixels. For a recyclerWidth of
                    // 1080 that is 540 - 67 = 473, and integer division drops the half for odd
                    // widths.
                    int togo = ((MyCycleFragment.recyclerWidth / 2 ) - 67) ;
                    // scroll today's item into place with the computed offset
                    LinearLayoutManager manager = layoutManager;
                    manager.scrollToPositionWithOffset(MyCycleFragment.todayIndex + 1, togo);

                }
            }
        });

    }

    /**
     * Left empty, so day state changes reported by the week adapter, which receives this fragment
     * as its listener, have no effect on the report.
     */
    @Override
    public void onDayStateChanged(int dayIndex, int newState) {

    }
}
