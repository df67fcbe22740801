/*
 * Lets the user choose a period length during sign-up, either from a vertical picker of day
 * numbers that keeps growing as it scrolls or by accepting a stored default through a checkbox.
 * onViewCreated builds the item lists, sets up the RecyclerView with a LinearSnapHelper whose
 * findSnapView calls highlightSelectedDay whenever the snapped position changes while idle, and
 * grows the list from a scroll listener. highlightSelectedDay restyles the visible rows and writes
 * selectedDay. The bottom bar saves selectedDay into the view model's session before moving to the
 * cycle-length step, while the back button clears the phone response and returns to the
 * last-period step.
 */
package com.velrovo.periodtracker.ui.login.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.ui.binding.PeriodPickerBinding;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.ui.calendar.adapter.PeriodScrollTask;
import app.ui.calendar.adapter.PickerAdapter;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;
import app.notification.AppSettings;

import java.util.ArrayList;
import java.util.Collections;

public class PeriodDurationFragment extends Fragment {

    public RecyclerView pickerRv;
    public PickerAdapter adapter;
    public LinearLayoutManager layoutManager;
    public LinearSnapHelper snapHelper;
    /**
     * Day count saved by the bottom bar. It starts at 6 and is overwritten by highlightSelectedDay
     * when a numbered row snaps, or by the checkbox with the stored default.
     */
    public int selectedDay = 6;
    /**
     * Last position handed to highlightSelectedDay, which findSnapView uses to avoid restyling the
     * same row again. It is -1 until onViewCreated sets it to 16.
     */
    public int scrolledPosition = -1;
    public LoginViewModel viewModel;
    public ConstraintLayout bottomBar;
    public ViewModelFactory factory;
    public int currentPosition;
    /**
     * days is the list given to the adapter and changed in place. trailingDays is appended at its
     * end and leadingDays inserted at its start when the user scrolls near either edge.
     */
    public ArrayList<String> days;
    public ArrayList<String> trailingDays;
    public ArrayList<String> leadingDays;
    public PeriodPickerBinding binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated through data binding so onViewCreated can attach the view model to the layout.
        // attachToParent is false because the fragment manager adds the root itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_period_duration, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each component provides the factory in turn; the last one is kept
        factory = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        factory = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        factory = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        // Scoped to this fragment, so each fragment instance gets its own LoginViewModel built by
        // the chosen factory.
        viewModel = ViewModelProviders.of(this, this.factory).get(LoginViewModel.class);
        binding.setViewmodel(viewModel);

        view.findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        bottomBar = view.findViewById(R.id.bottomBtn);
        bottomBar.setOnClickListener(event -> {
            // Stores whatever selectedDay holds when tapped, whether it came from the picker or
            // from the remembered default, then moves to the cycle-length step.
            viewModel.session.setDuration(selectedDay);
            NavHostFragment.findNavController(PeriodDurationFragment.this)
                    .navigate(R.id.action_periodDurationFragment_to_cycleLongFragment,
                            null,
                            null);
        });
        AppSettings.pickerStyle = 1;
        days = new ArrayList<>();
        days.clear();
        trailingDays = new ArrayList<>();
        trailingDays.clear();

        // Items appended to the end of the picker while scrolling down
        trailingDays.add("انتخاب");
        for (int i = 1; i <= 15; i++) {
            trailingDays.add(((Integer) i).toString());

        }
        trailingDays.add("انتخاب");
        for (int i = 1; i <= 15; i++) {
            trailingDays.add(((Integer) i).toString());
        }
        // Items inserted at the top of the picker while scrolling up
        leadingDays = new ArrayList<>();
        leadingDays.clear();
        leadingDays.add("انتخاب");
        for (int i = 1; i <= 15; i++) {
            leadingDays.add(((Integer) i).toString());
        }
        // Reversed so that inserting each item at index 0 in order rebuilds the forward sequence.
        // "15" goes in first and ends up last; "انتخاب" goes in last and ends up first.
        Collections.reverse(leadingDays);

        // The picker starts with the 32 trailing items. Later growth changes days in place and
        // reports each insertion to the adapter.
        days.addAll(0, trailingDays);
        pickerRv = view.findViewById(R.id.pickerRv);
        pickerRv.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        pickerRv.setLayoutManager(layoutManager);
        snapHelper = new LinearSnapHelper() {
            @Nullable
            @Override
            public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
                return super.calculateDistanceToFinalSnap(layoutManager, targetView);

            }

            @Nullable
            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                View snappedView = super.findSnapView(layoutManager);

                if (snappedView != null) {

                    int snappedPos = layoutManager.getPosition(snappedView);
                    // findSnapView can run more than once for the same resting row. Requiring the
                    // idle state and a position different from scrolledPosition makes the
                    // restyling run once per new row; for example, settling from 16 onto 18
                    // restyles once and records 18.
                    if (snappedPos != scrolledPosition && pickerRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        currentPosition = snappedPos;
                        highlightSelectedDay(snappedPos);
                        scrolledPosition = snappedPos;
                        Log.d("debugpos", currentPosition + "");
                    }
                }
                return snappedView;
            }
        };
        snapHelper.attachToRecyclerView(pickerRv);
        adapter = new PickerAdapter(getActivity(), days);
        pickerRv.setAdapter(adapter);
        // Position 16 is the second "انتخاب" marker in the initial list, so the picker opens on
        // it. Setting scrolledPosition to the same value makes findSnapView treat this row as
        // already handled.
        int viewPosition = 16;
        scrolledPosition = viewPosition;
        pickerRv.scrollToPosition(viewPosition);
        // Posted to the view's message queue, so the task runs after this method returns and the
        // pending scroll has been requested.
        pickerRv.post(new PeriodScrollTask(this));

        pickerRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // The bottom is reached when the child count plus the first visible position
                // covers the item count. With 32 items, 7 children and first visible 25, 7 + 25 =
                // 32, which appends another 32 items. The >= 0 test skips the -1 returned while
                // nothing is laid out.
                if (((childCount + firstVisiblePosition) >= (itemCount)) && firstVisiblePosition >= 0) {

                    for (int i = 0; i < trailingDays.size(); i++) {
                        days.add(days.size(), trailingDays.get(i));
                        // Each item is reported at its own new last index, so the adapter's count
                        // matches days after every step.
                        adapter.notifyItemInserted(days.size() - 1);
                    }
                }
                // When the top row is visible, 16 leading items are put in front, which shifts
                // every existing position by 16; the row at 0 becomes row 16.
                if (firstVisiblePosition == 0) {
                    for (int i = 0; i < leadingDays.size(); i++) {
                        days.add(0, leadingDays.get(i));
                        adapter.notifyItemInserted(0);
                    }

                }


            }
        });
//The core functionallity to show setup guide for remember last value
        TextView guide = view.findViewById(R.id.rememberGuide);
        TextView ask = view.findViewById(R.id.askPeriodDuration);
        View divider = view.findViewById(R.id.dividerLine);
        ConstraintLayout lines = view.findViewById(R.id.lines);
        CheckedTextView btn = view.findViewById(R.id.rememberCheckbox);
        btn.setOnClickListener(v ->
        {
            if (!btn.isChecked()) {
                btn.setChecked(true);
                // Reads the remembered default from the "Prefs" file under "defaultPeriod",
                // falling back to 5. The guide text below repeats the same lookup.
                selectedDay = viewModel.session.application.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("defaultPeriod", 5);
                guide.setVisibility(View.VISIBLE);
                guide.setText(" پیش‌فرض دوره پریود شما " + getActivity().getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("defaultPeriod", 5) + " روز تنظیم شده‌است. در صورت بروزرسانی دقیق\n" +
                        " دوره‌های بعدی پیش‌بینی دقیق‌تر\n" +
                        "خواهد بود.");
                // The bottom bar stays shown while the picker is hidden, so the user can confirm
                // the default directly.
                bottomBar.setVisibility(View.VISIBLE);
                pickerRv.setVisibility(View.GONE);
                ask.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                lines.setVisibility(View.GONE);


            } else {
                btn.setChecked(false);
                // Unchecking reopens the picker at position 16, as on first display, and posts the
                // same scroll task used at start-up.
                scrolledPosition = 16;
                pickerRv.scrollToPosition(scrolledPosition);
                pickerRv.post(new PeriodScrollTask(this));
                guide.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                pickerRv.setVisibility(View.VISIBLE);
                ask.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                lines.setVisibility(View.VISIBLE);


            }
        });

    }

    /**
     * Restyles every visible row relative to snappedPos, an adapter position. Rows outside the
     * visible range keep their last style until they are visited here again.
     */
    public void highlightSelectedDay(int snappedPos) {
//The core function that highlights or hides the items in picker list and shows "انتخاب" button instead
        Log.d("tag", "first: " + layoutManager.findFirstVisibleItemPosition() + " last: " + layoutManager.findLastVisibleItemPosition());
        // The bound is the last visible position + 1 so the last visible row is included.
        // findViewByPosition gives null for positions with no laid-out view, and those are
        // skipped.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i < layoutManager.findLastVisibleItemPosition() + 1; i++) {
            if (layoutManager.findViewByPosition(i) != null) {
                TextView tv = layoutManager.findViewByPosition(i).findViewById(R.id.dayNum);
                TextView txt = layoutManager.findViewByPosition(i).findViewById(R.id.dayTxt);
                TextView choose = layoutManager.findViewByPosition(i).findViewById(R.id.choose);

                // Rows are told apart by the text in dayNum. The marker entry shows the choose
                // view in place of the number and its label.
                if (!tv.getText().equals("انتخاب")) {
                    tv.setVisibility(View.VISIBLE);
                    txt.setVisibility(View.VISIBLE);
                    choose.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.GONE);
                    txt.setVisibility(View.GONE);
                    choose.setVisibility(View.VISIBLE);
                }
                // There are three tiers: the snapped row gets the black font at full opacity, its
                // two direct neighbours get 0.8, and every other visible row gets 0.6. For
                // example, snappedPos 18 puts 17 and 19 in the middle tier.
                if (i == snappedPos) {
                    tv.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.danafanumblack));
                    tv.setTextSize(20);
                    tv.setTextColor(getResources().getColor(R.color.color_16a086));
                    tv.setAlpha(1.0f);
                    choose.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.danafanumblack));
                    choose.setTextSize(20);
                    choose.setTextColor(getResources().getColor(R.color.color_16a086));
                    choose.setAlpha(1.0f);
                    txt.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.danafanummedium));
                    txt.setTextSize(14);
                    txt.setTextColor(getResources().getColor(R.color.color_16a086));
                    txt.setAlpha(1.0f);
                    //Shows the done button when a day is highlighted and hides it when "انتخاب" is the highlighted item
                    if (!tv.getText().equals("انتخاب")) {
                        bottomBar.setVisibility(View.VISIBLE);
                        // Any dayNum other than the marker is parsed as an integer, so numbered
                        // rows must hold plain digits such as "7".
                        selectedDay = Integer.parseInt(tv.getText().toString());
                        Log.d("DEBUG", selectedDay + "");
                    } else {
                        bottomBar.setVisibility(View.GONE);
                    }
                } else if (i == snappedPos - 1 || i == snappedPos + 1) {
                    tv.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.danafanumultrabold));
                    tv.setTextSize(18);
                    tv.setTextColor(getResources().getColor(R.color.color_555555));
                    tv.setAlpha(0.8f);
                    choose.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.danafanumregular));
                    choose.setTextSize(14);
                    choose.setTextColor(getResources().getColor(R.color.color_555555));
                    choose.setAlpha(0.8f);
                    txt.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.danafanumregular));
                    txt.setTextSize(12);
                    txt.setTextColor(getResources().getColor(R.color.color_555555));
                    txt.setAlpha(0.8f);

                } else {
                    tv.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.danafanumultrabold));
                    tv.setTextSize(18);
                    tv.setTextColor(getResources().getColor(R.color.color_cc555555));
                    tv.setAlpha(0.6f);
                    choose.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.danafanumregular));
                    choose.setTextSize(14);
                    choose.setTextColor(getResources().getColor(R.color.color_cc555555));
                    choose.setAlpha(0.6f);
                    txt.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.danafanumregular));
                    txt.setTextSize(12);
                    txt.setTextColor(getResources().getColor(R.color.color_cc555555));
                    txt.setAlpha(0.6f);


                }
            }


        }

    }


    /**
     * Clears the phone response before returning to the last-period step.
     */
    public void onBackClicked(View view) {
        viewModel.clearPhoneResponse();
        NavHostFragment.findNavController(PeriodDurationFragment.this)
                .navigate(R.id.action_periodDurationFragment_to_lastPeriodFragment,
                        null,
                        null);
    }
}
