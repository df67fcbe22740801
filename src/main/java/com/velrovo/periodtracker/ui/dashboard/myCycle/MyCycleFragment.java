/*
 * Shows the dashboard's current cycle as a ring chart of equal day slices and as a horizontal week
 * strip, kept in step so that picking a day in either one highlights it in the other.
 * onViewCreated wires the views, configures the chart and observes the profile LiveData. Each
 * profile emission fills the event labels, the month header, the adapter, the next-cycle sheet and
 * the session values, and then setData builds the slices. Chart selections arrive in
 * onValueSelected and strip taps in onDayStateChanged, and both write the shared static indices on
 * CycleWeekAdapter. The delay bottom sheet opens from the profile observer and the name sheet from
 * the isLoading observer.
 */
package com.velrovo.periodtracker.ui.dashboard.myCycle;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.model.network.networkModels.CycleDay;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;

import d.c.a.d.d.q.d_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.notification.AppSettings;
import app.ui.mycycle.CycleWeekAdapter;
import app.ui.mycycle.SuccessObserver;
import app.ui.mycycle.DismissClickListener;
import app.ui.mycycle.ResetOnDismissListener;
import app.ui.mycycle.SaveNameClickListener;
import app.ui.mycycle.ErrorToastObserver;
import app.ui.mycycle.MyCycleViewModel;
import app.ui.mycycle.MyCycleViewModelFactory;
import app.ui.mycycle.DayStateListener;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;

import java.util.ArrayList;

import k.a.a.b_2;

/**
 * Registered as the chart's selection listener in onViewCreated and passed to CycleWeekAdapter as
 * its DayStateListener, so both views call back into this fragment.
 */
public class MyCycleFragment extends Fragment implements OnChartValueSelectedListener, DayStateListener {

    public AppCompatTextView currentDateText, selectedDateText;
    public RecyclerView cycleRecycler;
    public PieDataSet pieDataSet;
    public TextView dateTxt, eventTitle, eventTime;
    public PieChart cyclePieChart;
    public LinearLayoutManager layoutManager;
    /**
     * Static, so every instance shares these and they outlive the view; recyclerWidth is written
     * on each chart selection, and setData writes todayIndex when a day matches todayDay.
     */
    public static int recyclerWidth, todayIndex;
    /**
     * Today's date string in the same comma form as CycleDay dates, copied from the dashboard
     * report; findTodayIndex and setData match cycle days against it by string equality.
     */
    public static String todayDay;
    public BottomSheetDialog nameDialog, delayDialog;
    /**
     * The name dialog's result observer, which ResetOnDismissListener removes when the dialog
     * closes.
     */
    public ErrorToastObserver nameResultObserver;
    /**
     * Set true by the Yes and Edit buttons of the delay sheet and false by No.
     */
    public boolean delayConfirmed;
    public Button editCycleBtn;
    /**
     * Built in setData for the slice whose date equals todayDay; if no day matches, it keeps
     * whatever it held before.
     */
    public Highlight todayHighlight;
    public BottomSheetBehavior nextCycleBehavior;
    public MyCycleViewModel cycleViewModel;
    /**
     * setData fills periodStartDate and periodEndDate from the BS and BE days; nextCycleDate holds
     * the comma-separated year, month and day from the dashboard report and is split on every
     * chart selection.
     */
    public String periodStartDate, periodEndDate, nextCycleDate;
    public LoginViewModel viewModel;
    public CycleWeekAdapter cycleAdapter;

    /**
     * Both factories are assigned in onViewCreated; repository holds the MyCycleViewModelFactory
     * used to build cycleViewModel.
     */
    public ViewModelFactory viewModelFactory;
    public MyCycleViewModelFactory repository;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.my_cycle_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        MainActivity.menuButton.setVisibility(View.VISIBLE);
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Field injection from each of the app's components in turn
        FeatureComponentImpl featureComponent = (FeatureComponentImpl) App.instance.primaryComponent;
        viewModelFactory = featureComponent.viewModelFactoryProvider.get();
        repository = featureComponent.myCycleViewModelFactoryProvider.get();
        AppComponentImpl appComponent = (AppComponentImpl) App.instance.secondaryComponent;
        viewModelFactory = appComponent.viewModelFactoryProvider.get();
        repository = appComponent.myCycleViewModelFactoryProvider.get();
        ThirdComponentImpl thirdComponent = (ThirdComponentImpl) App.instance.tertiaryComponent;
        viewModelFactory = thirdComponent.viewModelFactoryProvider.get();
        // Only the last assignments, from the tertiary component, reach the ViewModelProviders
        // below.
        repository = thirdComponent.myCycleViewModelFactoryProvider.get();

        // Both view models are scoped to this fragment, so they survive configuration changes but
        // not the fragment's removal.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        cycleViewModel = new ViewModelProvider(this, repository).get(MyCycleViewModel.class);
        // Static flag read by CycleWeekAdapter, set here before any adapter is built.
        CycleWeekAdapter.editable = true;

        // The request starts before the profile observer is attached; LiveData hands its latest
        // value to an observer when it becomes active, so an early result is not lost.
        cycleViewModel.loadUserProfile();


        final ConstraintLayout nextCycleBottomSheet = view.findViewById(R.id.nextCyclePredictionLay);
        // Kept in a field because setData expands the sheet after each profile load and the close
        // button collapses it.
        nextCycleBehavior = BottomSheetBehavior.from(nextCycleBottomSheet);

        ConstraintLayout calender = view.findViewById(R.id.calenderLay);
        calender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(MyCycleFragment.this).navigate(R.id.action_bottomNav_myCycle_to_calenderFragment, null, null);
            }
        });

        Button closeNextCycle = nextCycleBottomSheet.findViewById(R.id.close);
        closeNextCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextCycleBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        eventTitle = view.findViewById(R.id.eventTxt);
        eventTime = view.findViewById(R.id.eventTimeTxt);
        dateTxt = view.findViewById(R.id.date);
        editCycleBtn = view.findViewById(R.id.editCycle);

        editCycleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(MyCycleFragment.this).navigate(R.id.action_bottomNav_myCycle_to_editCycleCalenderFragment, null, null);

            }
        });

        // calendarDate is filled through calendarHelper and then feeds the long date line, the
        // month view and the day number view.
        k.a.a.a calendarDate = new k.a.a.a();
        b_2 calendarHelper = new b_2();
        calendarHelper.a(calendarDate);
        dateTxt.setText(calendarDate.a() + " " + calendarDate.d_3 + " " + calendarDate.h());
        TextView currentMonth = view.findViewById(R.id.current_Month);
        currentMonth.setText(calendarDate.h());
        AppCompatTextView currentDayTxt = view.findViewById(R.id.currentDayTextView);
        currentDayTxt.setText(calendarDate.d_3+"");

        AppCompatTextView todayTxt = view.findViewById(R.id.todayTextView);
        todayTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a match, highlighting with the listener flag true runs onValueSelected, which
                // scrolls the strip; the posted notifyItemChanged then redraws that strip item
                // after the current layout pass.
                int index = findTodayIndex();
                if (index != -1) {
                    cyclePieChart.highlightValue(index, 0, true);

                    cycleRecycler.post(() -> {
                        cycleAdapter.notifyItemChanged(index);
                    });
                }
            }
        });

        currentDateText = view.findViewById(R.id.currentDateTextView);
        selectedDateText = view.findViewById(R.id.selectedDateTextView);

        // The returned index is discarded here. When profile data and todayDay are already
        // present, the call fills selectedDateText, so that view must be looked up first.
        findTodayIndex();

        cycleRecycler = view.findViewById(R.id.cycleRv);
        cyclePieChart = view.findViewById(R.id.pieChart);

        // Every slice has value 1 and values are not drawn, so percent mode stays off.
        cyclePieChart.setUsePercentValues(false);
        cyclePieChart.getDescription().setEnabled(false);
        cyclePieChart.setExtraOffsets(5, 10, 5, 5);

        cyclePieChart.setDrawEntryLabels(false);
        cyclePieChart.setDragDecelerationFrictionCoef(0.95f);

        cyclePieChart.setCenterTextTypeface(Typeface.MONOSPACE);
        cyclePieChart.setCenterText("");

        cyclePieChart.setNoDataText("");
        // A transparent hole at 85 percent of the radius leaves only a thin ring of day slices.
        cyclePieChart.setDrawHoleEnabled(true);
        cyclePieChart.setHoleColor(Color.TRANSPARENT);

        cyclePieChart.setTransparentCircleColor(Color.WHITE);
        cyclePieChart.setTransparentCircleAlpha(110);
        cyclePieChart.setHoleRadius(85f);
        cyclePieChart.setTransparentCircleRadius(61f);
        cyclePieChart.setDrawCenterText(true);
        cyclePieChart.setRotationAngle(0);
        cyclePieChart.setRotationEnabled(true);
        cyclePieChart.setHighlightPerTapEnabled(true);
        // Both taps and programmatic highlights made with callListener true arrive in
        // onValueSelected.
        cyclePieChart.setOnChartValueSelectedListener(this);
        // A 1400 ms vertical reveal with ease in-out plays on the first draw.
        cyclePieChart.animateY(1400, Easing.EaseInOutQuad);



        Legend l = cyclePieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7);
        l.setYEntrySpace(0);
        l.setYOffset(0);
        // The legend's layout is set, but the legend itself stays hidden.
        l.setEnabled(false);


        // entry label styling
        cyclePieChart.setEntryLabelColor(Color.WHITE);
        cyclePieChart.setEntryLabelTypeface(Typeface.MONOSPACE);
        cyclePieChart.setEntryLabelTextSize(12f);

        // Tied to the view lifecycle, so the callback stops with the view and is not added twice
        // when the view is recreated.
        cycleViewModel.repository.profileResponse.observe(getViewLifecycleOwner(), new Observer<GetUserProfileResponse>() {
            @Override
            public void onChanged(GetUserProfileResponse getUserProfileResponse) {
                // A null emission leaves the screen unchanged.
                if (getUserProfileResponse != null) {

                    // Find important event and set it
                    eventTime.setVisibility(View.VISIBLE);
                    // Branches on the event string; each case fills eventTime from the day count
                    // plus fixed text, and the default case uses the same labels as nextPeriod.
                    switch (getUserProfileResponse.getDashboardReport().getImportantEvent().getEvent()) {
                        case "period":
                            eventTime.setText("\u0631\u0648\u0632 " + getUserProfileResponse.getDashboardReport().getImportantEvent().getDays() + "\u0627\u0645");
                            eventTitle.setText("\u067e\u0631\u06cc\u0648\u062f");
                            break;
                        case "ovulation":
                            // For ovulation, a day count of -1 hides the time line instead of
                            // showing it.
                            if (getUserProfileResponse.getDashboardReport().getImportantEvent().getDays() != -1) {
                                eventTime.setText("\u0631\u0648\u0632 " + getUserProfileResponse.getDashboardReport().getImportantEvent().getDays() + "\u0627\u0645");
                            } else {
                                eventTime.setText("");
                                eventTime.setVisibility(View.GONE);
                            }
                            eventTitle.setText("\u062a\u062e\u0645\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc");
                            break;
                        case "delay":
                            eventTime.setText(getUserProfileResponse.getDashboardReport().getImportantEvent().getDays() + " \u0631\u0648\u0632 \u062a\u0627\u062e\u06cc\u0631");
                            eventTitle.setText("\u062f\u0631 \u0634\u0631\u0648\u0639 \u067e\u0631\u06cc\u0648\u062f");
                            break;
                        case "nextPeriod":
                            eventTime.setText(getUserProfileResponse.getDashboardReport().getImportantEvent().getDays() + " \u0631\u0648\u0632 \u062a\u0627");
                            eventTitle.setText("\u0634\u0631\u0648\u0639 \u067e\u0631\u06cc\u0648\u062f \u0628\u0639\u062f\u06cc");
                            break;
                        case "ovulationStart":
                            eventTime.setText(getUserProfileResponse.getDashboardReport().getImportantEvent().getDays() + " \u0631\u0648\u0632 \u062a\u0627");
                            eventTitle.setText("\u0634\u0631\u0648\u0639 \u062a\u062e\u0645\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc");
                            break;
                        default:
                            eventTime.setText(getUserProfileResponse.getDashboardReport().getImportantEvent().getDays() + " \u0631\u0648\u0632 \u062a\u0627");
                            eventTitle.setText("\u0634\u0631\u0648\u0639 \u067e\u0631\u06cc\u0648\u062f \u0628\u0639\u062f\u06cc");
                    }


                    // Setting up weekly calender
                    // set text of current and selected day
                    todayDay = getUserProfileResponse.getDashboardReport().getTodayDay();
                    // Read through the LiveData rather than the parameter; inside onChanged both
                    // refer to the value being delivered.
                    ArrayList<CycleDay> cycleDays = cycleViewModel.repository.profileResponse.getValue().getCurrentCycle();
                    if (cycleDays == null) {
                        // A profile without a current cycle is shown with an empty one.
                        getUserProfileResponse.setCurrentCycle(cycleDays = new ArrayList<>());
                    }

                    // Dates have the form year,month,day; the header uses the month and year of
                    // the first and last cycle day.
                    if (cycleDays != null && cycleDays.size() != 0) {
                        String firstDay, lastDay, month1, month2, year1, year2;

                        CycleDay firstDateCycle = cycleDays.get(0);
                        CycleDay lastDateCycle = cycleDays.get(cycleDays.size() - 1);

                        String firstDate = firstDateCycle.getDate();
                        String lastDate = lastDateCycle.getDate();

                        String[] split = firstDate.split(",");
                        firstDay = split[2];
                        month1 = split[1];
                        year1 = split[0];

                        String[] split2 = lastDate.split(",");
                        lastDay = split2[2];
                        month2 = split2[1];
                        year2 = split2[0];

                        // Example: a first day in month 11 and a last day in month 12 of one year
                        // give d_2.v(11), a dash, d_2.v(12), the separator and the year; two days
                        // in the same month give a single month.
                        if (month1.equals(month2)) {
                            month2 = "";
                            month1 = "" + d_2.v(Integer.valueOf(month1).intValue());
                        } else {
                            month1 = "" + d_2.v(Integer.valueOf(month1).intValue());
                            month2 = "-" + d_2.v(Integer.valueOf(month2).intValue());
                        }

                        String fString;
                        // A cycle that spans two years shows both years joined by a dash.
                        if (year1.equals(year2)) {
                            fString = month1 + month2 + "\u060c " + year1;
                        } else {
                            fString = month1 + month2 + "\u060c " + year1 + "-" + year2;
                        }

                        currentDateText.setText(fString);
                    }

                    // Called again now that todayDay and the cycle are set, so selectedDateText
                    // shows today's month.
                    findTodayIndex();

                    // A new layout manager and adapter are built on every emission and replace the
                    // previous ones; onValueSelected and onDayStateChanged act on these fields.
                    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    cycleAdapter = new CycleWeekAdapter(getActivity(), getUserProfileResponse.getCurrentCycle(), MyCycleFragment.this);
                    cycleRecycler.setLayoutManager(layoutManager);
                    cycleRecycler.setAdapter(cycleAdapter);
                    // Assigned before setData runs, because setData's highlight calls
                    // onValueSelected, which splits this string.
                    nextCycleDate = getUserProfileResponse.getDashboardReport().getNextCycle();

                    // Each of the three comma fields must be an integer; otherwise parseInt throws
                    // and the rest of this callback is skipped.
                    String[] nextDateString = nextCycleDate.split(",");
                    k.a.a.a nextDate = new k.a.a.a();
                    nextDate.m(Integer.parseInt(nextDateString[0]));
                    nextDate.l(Integer.parseInt(nextDateString[1]));
                    nextDate.k(Integer.parseInt(nextDateString[2]));

                    TextView predictT2 = nextCycleBottomSheet.findViewById(R.id.predictT2);
                    predictT2.setText("پریود شما " + nextDate.d_3 + " " + nextDate.h() + " یا حوالی آن شروع خواهد شد");


                    // Copies the last period start, name, birth year, cycle, duration and goal
                    // from the profile into the view model's session.
                    cycleViewModel.session.setLastPeriod(getUserProfileResponse.getUserProfile().getLastPeriodStart());

                    String name = getUserProfileResponse.getUserProfile().getName();
                    String birth = getUserProfileResponse.getUserProfile().getBirth();
                    int cycle = getUserProfileResponse.getUserProfile().getCycle();
                    int duration = getUserProfileResponse.getUserProfile().getDuration();
                    int goal = getUserProfileResponse.getUserProfile().getGoal();
                    cycleViewModel.session.setName(name);
                    cycleViewModel.session.setBirthYear(birth);
                    cycleViewModel.session.setCycle(cycle);
                    cycleViewModel.session.setDuration(duration);
                    cycleViewModel.session.setGoal(goal);

                    Log.d("DEBUG", getUserProfileResponse.getUserProfile().getPhone() + "");
                    AppSettings.fertilityText = getUserProfileResponse.getDashboardReport().getFertilityState().getText();

                    // setData runs last in this setup because its highlight triggers
                    // onValueSelected, which needs layoutManager, cycleAdapter, nextCycleDate and
                    // selectedDateText to be in place.
                    setData(getUserProfileResponse.getCurrentCycle().size(), getUserProfileResponse.getCurrentCycle());

                    // The delay sheet opens only when the report flags a delay and
                    // AppSettings.delayDialogPending is still set. showDelayDialog clears that
                    // flag, so later emissions do not stack a second sheet. Without the delay
                    // flag, any open sheet is dismissed.
                    if (getUserProfileResponse.isDelayFlag()) {
                        if (AppSettings.delayDialogPending) {
                            showDelayDialog();
                        }
                    } else {
                        if (delayDialog != null) {
                            delayDialog.dismiss();
                        }
                    }

                }
            }
        });


        // A true value on isLoading opens the name sheet. Null values are skipped, and after each
        // non-null value the observer calls j(null) on the same LiveData.
        viewModel.repository.isLoading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean showName) {
                if (showName != null) {
                    if (showName) {
                        showNameDialog();
                    }
                    viewModel.repository.isLoading.j(null);
                }
            }
        });

    }

    /**
     * Returns the position in the current cycle whose date string equals todayDay, or -1 when the
     * profile, its cycle or todayDay is missing or no date matches. On a match it also writes
     * d_2.v of that day's month field into selectedDateText. Example: if todayDay equals the third
     * cycle day's date, it returns 2.
     */
    private int findTodayIndex() {
        if (cycleViewModel != null) {
            if (cycleViewModel.repository.profileResponse != null && cycleViewModel.repository.profileResponse.getValue() != null && cycleViewModel.repository.profileResponse.getValue().getCurrentCycle() != null) {
                ArrayList<CycleDay> cycleDays = cycleViewModel.repository.profileResponse.getValue().getCurrentCycle();
                if (cycleDays != null && cycleDays.size() != 0) {
                    if (todayDay != null && cycleViewModel != null && cycleViewModel.repository.profileResponse != null && cycleViewModel.repository.profileResponse.getValue() != null && cycleViewModel.repository.profileResponse.getValue().getCurrentCycle() != null) {
                        ArrayList<CycleDay> cycleDays2 = cycleViewModel.repository.profileResponse.getValue().getCurrentCycle();
                        int x = -1;
                        for (int i = 0; i < cycleDays2.size(); i++) {
                            CycleDay cycleDay = cycleDays2.get(i);
                            if (todayDay.equals(cycleDay.getDate())) {
                                x = i;
                                break;
                            }
                        }
                        if (x != -1) {
                            String date = cycleDays.get(x).getDate();
                            String[] split = date.split(",");
                            String mm = split[1];
                            selectedDateText.setText(d_2.v(Integer.parseInt(mm)));
                            return x;
                        }
                    }
                }
            }
        }
        return -1;

    }

    /**
     * Builds one pie entry of value 1 per cycle day, so every day gets an equal slice; a 28-day
     * cycle gives 28 slices of one twenty-eighth each. count must not exceed cycleDays.size().
     * Slice colors follow each day's state, and the method also records today's highlight and the
     * period start and end labels.
     */
    private void setData(int count, ArrayList<CycleDay> cycleDays) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.clear();
        ArrayList<Integer> colors = new ArrayList<>();
        colors.clear();
        for (int i = 0; i < count; i++) {
            String date = cycleDays.get(i).getDate();
            // Every slice carries the same drawable, drawn with zero offset because setDrawIcons
            // is on.
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ovulation_dot);
            entries.add(new PieEntry(1, date, drawable));
            // Matches by string equality against todayDay; if several days match, the last one
            // wins.
            if (cycleDays.get(i).getDate().equals(todayDay)) {
                todayHighlight = new Highlight(i, 0, 0);
                todayHighlight.setDataIndex(0);
                todayIndex = i;
            }
            // B, BS and BE share one color, N and NE another, O, OS and OE a third, and OP has its
            // own.
            switch (cycleDays.get(i).getState()) {
                case "B":
                    colors.add(Color.parseColor("#fc9486"));
                    break;
                case "N":
                case "NE":
                    colors.add(Color.parseColor("#d2d5dc"));
                    break;
                // Saves the range built from periodStartDate and this day's label, so it relies on
                // a BS day earlier in the list having set periodStartDate.
                case "BE":
                    String date2 = cycleDays.get(i).getDate();
                    String[] split = date2.split(",");
                    k.a.a.a dateObj2 = new k.a.a.a();
                    dateObj2.m(Integer.parseInt(split[0]));
                    dateObj2.l(Integer.parseInt(split[1]));
                    dateObj2.k(Integer.parseInt(split[2]));
                    // The label is the day number, a space and dateObj2.h().
                    periodEndDate = split[2] + " " + dateObj2.h();
                    cycleViewModel.saveCycleDate(periodStartDate + " - " + periodEndDate);
                    colors.add(Color.parseColor("#fc9486"));
                    break;
                case "OP":
                    colors.add(Color.parseColor("#2ca891"));
                    break;
                case "BS":
                    String startDate = cycleDays.get(i).getDate();
                    String[] split2 = startDate.split(",");
                    k.a.a.a dateObj = new k.a.a.a();
                    dateObj.m(Integer.parseInt(split2[0]));
                    dateObj.l(Integer.parseInt(split2[1]));
                    dateObj.k(Integer.parseInt(split2[2]));
                    periodStartDate = split2[2] + " " + dateObj.h();
                    colors.add(Color.parseColor("#fc9486"));
                    break;
                case "O":
                case "OS":
                case "OE":
                    colors.add(Color.parseColor("#abddc5"));
                    break;
            }
        }

        pieDataSet = new PieDataSet(entries, "Election Results");

        pieDataSet.setSliceSpace(3f);
        pieDataSet.setIconsOffset(new MPPointF(0, 0));
        // The selected slice is pushed 8 dp outward to mark the chosen day.
        pieDataSet.setSelectionShift(8f);
        pieDataSet.setDrawIcons(true);
        pieDataSet.setColors(colors);

        PieData data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter(cyclePieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(Typeface.MONOSPACE);
        data.setDrawValues(false);

        cyclePieChart.setData(data);
        // With callListener true, the chart calls onValueSelected for today, which syncs the week
        // strip and selectedDateText as soon as data is set.
        cyclePieChart.highlightValue(todayHighlight, true);
        cyclePieChart.invalidate();

        // Every profile load reopens the next-cycle prediction sheet, even if it was collapsed
        // before.
        nextCycleBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e != null) {
            PieEntry pe = (PieEntry) e;
            String[] nextDateString = nextCycleDate.split(",");
            String[] split = pe.getLabel().split(",");
            String month = split[1];

            int x = Integer.parseInt(nextDateString[1]) - Integer.parseInt(month);
            if (x == 0) {
                String nextDay = nextDateString[2];
                String currentDay = split[2];
                int i = Integer.parseInt(nextDay) - Integer.parseInt(currentDay);
            } else {
                switch (Integer.parseInt(month)) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6: {
                        String nextDay = nextDateString[2];
                        String currentDay = split[2];
                        int i = Integer.parseInt(nextDay) - Integer.parseInt(currentDay);
                        break;
                    }
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11: {
                        String nextDay = nextDateString[2];
                        String currentDay = split[2];
                        int i = Integer.parseInt(nextDay) - Integer.parseInt(currentDay);
                        break;
                    }
                    case 12: {
                        String nextDay = nextDateString[2];
                        String currentDay = split[2];
                        int i = Integer.parseInt(nextDay) - Integer.parseInt(currentDay);
                        break;
                    }
                }
            }
            int x2 = (int) h.getX();
            // Static indices on CycleWeekAdapter tell the strip which day to mark; the posted full
            // refresh runs later, so it sees both preselectedIndex and selectedIndex.
            CycleWeekAdapter.preselectedIndex = x2;

            cycleRecycler.post(() -> {
                cycleAdapter.notifyDataSetChanged();
            });

            CycleWeekAdapter.selectedIndex = (int) h.getX();
            Log.d("DEBUG", "width " + cycleRecycler.getWidth());
            // Example: a strip 1080 px wide gives a scroll offset of 540 - 85 = 455 px from its
            // start.
            recyclerWidth = cycleRecycler.getWidth();

            // Bring the selected day near the middle of the week strip
            layoutManager.scrollToPositionWithOffset((int) h.getX(), (cycleRecycler.getWidth() / 2) - 85);

            // The selected day's month goes through d_2.v into selectedDateText, just as
            // findTodayIndex does for today.
            String date = cycleViewModel.repository.profileResponse.getValue().getCurrentCycle().get((int) h.getX()).getDate();
            String[] split2 = date.split(",");
            String mm = split2[1];
            selectedDateText.setText(d_2.v(Integer.parseInt(mm)));

        }
    }

    @Override
    public void onNothingSelected() {
        // Clearing the selection only logs; the strip and labels keep the last selected day.
        Log.i("PieChart", "nothing selected");
    }

    @Override
    public void onDayStateChanged(int position, int weekPosition) {

        // With the listener flag true, the highlight also runs onValueSelected, which rescrolls
        // the strip and sets the adapter indices.
        cyclePieChart.highlightValue(position - 1, 0, true);

        if (weekPosition != -1) {
            cycleRecycler.post(() -> {
                cycleAdapter.notifyItemChanged(weekPosition);
            });
        }

        String date = cycleViewModel.repository.profileResponse.getValue().getCurrentCycle().get(position - 1).getDate();
        String[] split2 = date.split(",");
        String mm = split2[1];
        selectedDateText.setText(d_2.v(Integer.parseInt(mm)));

    }

    /**
     * Clearing delayDialogPending first keeps later profile emissions from opening another sheet.
     * The sheet ignores back presses and outside touches, so it closes only through its buttons or
     * the dismissal when the delay flag is cleared.
     */
    private void showDelayDialog() {

        AppSettings.delayDialogPending = false;

        delayDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_delay, null);
        delayDialog.setCancelable(false);
        delayDialog.setCanceledOnTouchOutside(false);

        delayDialog.setContentView(view);
        delayDialog.show();

        Button ok = view.findViewById(R.id.close);
        Button edit = view.findViewById(R.id.shodamBtn);
        Button noOk = view.findViewById(R.id.nashodamBtn);

        ok.setOnClickListener(v -> onYesClicked(v));
        edit.setOnClickListener(v -> onEditClicked(v));
        noOk.setOnClickListener(v -> onNoClicked(v));

        // The result of saveConfirmationState reaches SuccessObserver through toastMessage, which
        // is observed with the fragment as lifecycle owner.
        cycleViewModel.repository.toastMessage.observe(this, new SuccessObserver(this));
    }

    /**
     * Marks the delay as confirmed, opens the edit-cycle calendar and then closes the sheet.
     */
    public void onEditClicked(View v) {
        delayConfirmed = true;
        NavHostFragment.findNavController(this).navigate(R.id.action_bottomNav_myCycle_to_editCycleCalenderFragment, null, null);
        delayDialog.dismiss();
    }

    public void onYesClicked(View v) {
        delayConfirmed = true;
        delayDialog.dismiss();
    }

    /**
     * Leaves the sheet open and sends a no answer through saveConfirmationState; its result
     * arrives on toastMessage.
     */
    public void onNoClicked(View v) {
        delayConfirmed = false;
        cycleViewModel.saveConfirmationState("no");
    }

    /**
     * The sheet closes through the close icon, the cancel button, or back and outside taps, since
     * cancelable keeps its default; every dismissal runs ResetOnDismissListener.
     */
    private void showNameDialog() {
        nameDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.bottomsheet_name, null);
        nameDialog.setContentView(view);
        nameDialog.show();
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> nameDialog.dismiss());

        EditText name = view.findViewById(R.id.name);
        Button save = view.findViewById(R.id.save);
        Button cancel = view.findViewById(R.id.cancel);

        save.setOnClickListener(new SaveNameClickListener(this, name));

        nameResultObserver = new ErrorToastObserver(this);
        // A new observer is made for each sheet and registered with the fragment as owner, so it
        // stays active until it is removed or the fragment is destroyed.
        cycleViewModel.repository.toastMessage.observe(this, nameResultObserver);

        cancel.setOnClickListener(new DismissClickListener(this));
        nameDialog.setOnDismissListener(new ResetOnDismissListener(this));
    }

}
