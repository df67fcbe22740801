/*
 * Lets the user pick a birth year from a vertical, snapping list that grows at both ends as it
 * scrolls, or opt out with a checkbox. The choice is stored in the login session and the screen
 * moves on to the goal step. onViewCreated builds the item lists and wires up the RecyclerView,
 * snap helper, scroll listener and buttons. When a new row settles in the centre, the snap helper
 * calls highlightDay, which restyles the visible rows and records the centred year in selectedDay.
 * The continue button reads selectedDay, which is the last year centred, or -1 after a checkbox
 * tap.
 */
package com.velrovo.periodtracker.ui.login.view;

import androidx.lifecycle.ViewModelProviders;
import androidx.core.content.res.ResourcesCompat;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;

import app.ui.binding.BirthDatePickerBinding;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.di.AppComponentImpl;
import app.ui.calendar.adapter.BirthdayScrollTask;
import app.ui.calendar.adapter.PickerAdapter;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;
import app.notification.AppSettings;

import java.util.ArrayList;
import java.util.Collections;

public class InfoBirthdayFragment extends Fragment {

    public BirthDatePickerBinding binding;
    public ViewModelFactory viewModelFactory;
    public LoginViewModel viewModel;
    public RecyclerView pickerRv;
    public ArrayList<String> displayItems;
    public ArrayList<String> futureItems;
    public ArrayList<String> pastItems;
    public LinearLayoutManager layoutManager;
    public PickerAdapter pickerAdapter;
    public LinearSnapHelper snapHelper;
    public int selectedPosition;
    public ConstraintLayout bottomButton;
    /**
     * Minus one means no year. The continue button saves it as "NA", and every checkbox tap resets
     * it to this value.
     */
    public int selectedDay = -1;
    /**
     * Adapter position last handled by the snap helper. findSnapView compares against it so the
     * same centred row is not processed twice. Setting it to 52 before scrolling there keeps that
     * first settle from calling highlightDay.
     */
    public int lastCenteredPosition = -1;

    /**
     * Walks every visible row from the first to the last visible position inclusive, skipping
     * positions without an attached view. The row at centerPanelPosition gets the heavy font, size
     * 20 and the accent colour; every other row gets the regular font and size 14. A numeric
     * centred text is parsed into selectedDay and the continue button is shown. If the centred row
     * is the non-numeric label, the button is hidden and selectedDay keeps its previous value.
     */
    public static void highlightDay(InfoBirthdayFragment fragment, int centerPanelPosition) {
        Log.d("tag", "first: " + fragment.layoutManager.findFirstVisibleItemPosition() + " last: " + fragment.layoutManager.findLastVisibleItemPosition());
        for (int i = fragment.layoutManager.findFirstVisibleItemPosition(); i < fragment.layoutManager.findLastVisibleItemPosition() + 1; i++) {
            if (fragment.layoutManager.findViewByPosition(i) != null) {
                View view = fragment.layoutManager.findViewByPosition(i).findViewById(R.id.dayNum);
                if (i == centerPanelPosition) {
                    ((TextView) view).setTypeface(ResourcesCompat.getFont(fragment.getActivity(), R.font.danafanumblack));
                    ((TextView) view).setTextSize(20);
                    ((TextView) view).setTextColor(fragment.getResources().getColor(R.color.color_16a086));
                    ((TextView) view).setAlpha(1);
                    if (!((TextView) view).getText().equals("انتخاب"))
                    {
                        fragment.bottomButton.setVisibility(View.VISIBLE);
                        fragment.selectedDay = (Integer.parseInt(((TextView) view).getText().toString()));
                        Log.d("DEBUG", "" + fragment.selectedDay);
                    } else {
                        fragment.bottomButton.setVisibility(View.GONE);
                    }
                } else {
                    ((TextView) view).setTypeface(ResourcesCompat.getFont(fragment.getActivity(), R.font.danafanumregular));
                    ((TextView) view).setTextSize(14);
                    ((TextView) view).setTextColor(fragment.getResources().getColor(R.color.color_555555));
                    ((TextView) view).setAlpha(1);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info_birthday, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        //hide the keyboard
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // The window token comes from this fragment's root view, which exists by now because
            // onCreateView returned the binding root.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModelFactory = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        viewModelFactory = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        // ViewModelProviders.of(this, ...) scopes the LoginViewModel to this fragment rather than
        // to the activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
        AppSettings.pickerStyle = 0;

        bottomButton = view.findViewById(R.id.bottomBtn);

        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no numeric year has been centred since the last checkbox tap, selectedDay is
                // -1 and "NA" is saved. Otherwise the year is saved as its decimal string, e.g.
                // 1990 becomes "1990".
                if(selectedDay == -1) {
                    viewModel.session.setBirthYear("NA");
                }
                else
                {
                    viewModel.session.setBirthYear(String.valueOf(selectedDay));
                }
                NavHostFragment.findNavController(InfoBirthdayFragment.this).navigate(R.id.action_infoBirthdayFragment_to_infoGoalFragment, null, null);
            }
        });

        k.a.a.a currentDate = new k.a.a.a();
        displayItems = new ArrayList<>();
        displayItems.clear();


        // years from 60 to 10 years before the current one
        int startYear = currentDate.b - 60;
        int endYear = currentDate.b - 10;
        // futureItems holds the label, the 51 values from startYear to endYear, the label again
        // and the same 51 values. That makes 104 entries, with the label at indexes 0 and 52. It
        // seeds the list and is the block appended at the bottom.
        futureItems = new ArrayList<>();
        futureItems.clear();
        futureItems.add("انتخاب");
        for (int i = startYear; i <= endYear; i++) {
            futureItems.add(String.valueOf(i));
        }
        futureItems.add("انتخاب");
        for (int i = startYear; i <= endYear; i++) {
            futureItems.add(String.valueOf(i));
        }
        // pastItems is the label followed by the same 51 values, then reversed so the numbers run
        // downward and the label comes last. The scroll listener inserts its entries one by one at
        // index 0, which reverses them again. Each prepended block therefore reads label, then
        // numbers upward, matching the rest of the list.
        pastItems = new ArrayList<>();
        pastItems.clear();
        pastItems.add("انتخاب");
        for (int i = startYear; i <= endYear; i++) {
            pastItems.add(String.valueOf(i));
        }
        Collections.reverse(pastItems);
        // The list starts as one copy of futureItems, so it begins with 104 entries.
        displayItems.addAll(futureItems);

        pickerRv = (RecyclerView) view.findViewById(R.id.pickerRv);
        pickerRv.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        pickerRv.setLayoutManager(layoutManager);

        // Subclassed to hook findSnapView, which the snap helper calls while settling; that is
        // where a change of centred row is detected.
        snapHelper = new LinearSnapHelper() {
            @Override
            public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
                int[] out = super.calculateDistanceToFinalSnap(layoutManager, targetView);
                return out;
            }

            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                View centerView = super.findSnapView(layoutManager);
                if (centerView == null)
                    return null;
                // this is the position of the middle view
                int centerPanelPosition = layoutManager.getPosition(centerView);
                // Acts only when scrolling has stopped and the centred row differs from the last
                // one handled, so repeated calls for the same row do nothing.
                if (centerPanelPosition != lastCenteredPosition && pickerRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // view of the selected day
                    selectedPosition = centerPanelPosition;
                    highlightDay(InfoBirthdayFragment.this, centerPanelPosition);
                    lastCenteredPosition = centerPanelPosition;
                    Log.d("debugpos", "" + centerPanelPosition);
                }
                return centerView;
            }
        };
        snapHelper.attachToRecyclerView(pickerRv);
        pickerAdapter = new PickerAdapter(getActivity(), displayItems);

        pickerRv.setAdapter(pickerAdapter);
        // Position 52 is the second label entry of the 104-item list, so the picker opens on a
        // label with numbers 1–51 above it and 53–103 below. lastCenteredPosition is set first so
        // the snap there is not treated as a new selection.
        lastCenteredPosition = 52;
        pickerRv.scrollToPosition(52);
        // BirthdayScrollTask is queued on the RecyclerView's message queue, so it runs on the UI
        // thread after onViewCreated returns.
        pickerRv.post(new BirthdayScrollTask(InfoBirthdayFragment.this));
        pickerRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the visible rows reach the last adapter position, another copy of
                // futureItems (104 entries) is appended. The >= 0 check skips the case where no
                // row is laid out and the first position is NO_POSITION (-1).
                if ((layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition()) >= layoutManager.getItemCount()
                        && layoutManager.findFirstVisibleItemPosition() >= 0) {
                   // adding to the end of the displayed list
                    for (int i = 0; i < futureItems.size(); i++) {
                        displayItems.add(displayItems.size(), futureItems.get(i));
                        pickerAdapter.notifyItemInserted(displayItems.size());
                    }
                }

                // Reaching position 0 prepends the 52 entries of pastItems, which shifts every
                // existing adapter position up by 52.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    // adding to the beginning of the list
                    for (int i = 0; i < pastItems.size(); i++) {
                        displayItems.add(0, pastItems.get(i));
                        pickerAdapter.notifyItemInserted(0);
                    }
                }
            }
        });

        TextView rememberGuide = view.findViewById(R.id.rememberGuide);
        TextView askBirthday = view.findViewById(R.id.askBirthday);
        View divideLine = view.findViewById(R.id.dividerLine);
        ConstraintLayout lineLayout = view.findViewById(R.id.lines);
        CheckedTextView checkbox = view.findViewById(R.id.rememberCheckbox);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap discards any year taken from the picker, so leaving the box checked
                // always saves "NA".
                selectedDay = -1;
                // Checking hides the picker and its frame and shows the continue button right
                // away, so the user can go on without a year.
                if (!checkbox.isChecked()) {
                    checkbox.setChecked(true);
                    rememberGuide.setVisibility(View.VISIBLE);
                    rememberGuide.setText("");
                    bottomButton.setVisibility(View.VISIBLE);
                    askBirthday.setVisibility(View.GONE);
                    divideLine.setVisibility(View.GONE);
                    pickerRv.setVisibility(View.GONE);
                    lineLayout.setVisibility(View.GONE);

                } else {
                    // Unchecking brings the picker back at position 52 and hides the continue
                    // button until a numeric year is centred again.
                    checkbox.setChecked(false);
                    lastCenteredPosition = 52;
                    pickerRv.scrollToPosition(52);
                    pickerRv.post(new BirthdayScrollTask(InfoBirthdayFragment.this));
                    rememberGuide.setVisibility(View.GONE);
                    bottomButton.setVisibility(View.GONE);
                    askBirthday.setVisibility(View.VISIBLE);
                    divideLine.setVisibility(View.VISIBLE);
                    pickerRv.setVisibility(View.VISIBLE);
                    lineLayout.setVisibility(View.VISIBLE);

                }
            }
        });

    }

}
