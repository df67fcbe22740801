/*
 * Lets the user pick a cycle length in days during sign-up, either from a vertical snapping picker
 * or from a stored default, then sends the collected profile to the server. The picker list mixes
 * numbers with a marker string and grows at either end while scrolling. Whenever the centred row
 * settles on a new position, the snap helper restyles the visible rows and updates
 * selectedCycleLength. Tapping the bottom button saves the length to the session and posts the
 * profile update, and the isLoading observer either navigates to the password step or shows a
 * retry toast.
 */
package com.velrovo.periodtracker.ui.login.view;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import c.o.r;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.model.network.networkModels.GeneralResponse;
import com.velrovo.periodtracker.model.network.networkModels.UserProfile;

import com.google.gson.JsonObject;

import app.ui.binding.ChoiceListBinding;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.network.FlagUpdateObserver;
import app.network.ApiRepository;
import app.notification.AppSettings;
import app.ui.calendar.adapter.CycleScrollTask;
import app.ui.calendar.adapter.PickerAdapter;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;


import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;

public class CycleLongFragment extends Fragment {

    /**
     * Data-binding object for fragment_cycle_long; its root becomes the fragment's view.
     */
    public ChoiceListBinding Binding;

    public LoginViewModel viewModel;
    public ViewModelFactory dataSource;

    public LinearSnapHelper snapHelper;
    public LinearLayoutManager layoutManager;

    public RecyclerView pickerRecycler;
    public PickerAdapter pickerAdapter;



    /**
     * Backing list shown by pickerAdapter. The scroll listener changes it in place, so every add
     * must be paired with the matching notifyItemInserted call to keep the adapter in step.
     */
    public ArrayList<String> days ;
    /**
     * Block appended at the bottom end: the marker plus 20 to 70, repeated twice, for 104 entries.
     */
    public ArrayList<String> extraDays;
    /**
     * Block prepended at the top: the marker plus 20 to 70, reversed so inserting each entry at
     * index 0 leaves them in ascending order.
     */
    public ArrayList<String> pastDays;

    /**
     * Adapter position of the row most recently snapped to the centre while the list was idle.
     */
    public int centeredPosition;
    /**
     * Centred position already styled. findSnapView compares against it to skip repeated
     * restyling; -1 means nothing has been handled yet.
     */
    public int lastScrollPosition = -1;

    /**
     * Cycle length in days sent with the profile. It stays 28 until a number is centred or the
     * default checkbox loads the stored value.
     */
    public int selectedCycleLength = 28;

    /**
     * Shown only while a usable length is selected; it is hidden whenever the marker is centred.
     */
    public ConstraintLayout bottomButton;





    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        Binding = DataBindingUtil.inflate(inflater,R.layout.fragment_cycle_long, container, false);
        View root = Binding.getRoot();

        return root;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        dataSource = ((FeatureComponentImpl) App.instance.primaryComponent).viewModelFactoryProvider.get();
        dataSource = ((AppComponentImpl) App.instance.secondaryComponent).viewModelFactoryProvider.get();
        dataSource = ((ThirdComponentImpl) App.instance.tertiaryComponent).viewModelFactoryProvider.get();
        viewModel= new ViewModelProvider(this, dataSource).get(LoginViewModel.class);

        Button back = view.findViewById(R.id.back);
        back.setOnClickListener(this::onBackClicked);

        bottomButton = view.findViewById(R.id.bottomBtn);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen length is written to the session first, because the body below reads
                // cycle back from the session.
                viewModel.session.setCycle(selectedCycleLength);
                LoginViewModel model = viewModel;

                // profile body sent to the server
                JsonObject body = new JsonObject();
                // Both branches write the session's birth year under "birth", so "NA" is sent
                // through unchanged.
                if (model.session.getBirthYear().equals("NA")) {
                    body.addProperty("birth", "NA");
                } else {
                    body.addProperty("birth", model.session.getBirthYear());
                }
                body.addProperty("goal", model.session.getGoal());
                body.addProperty("duration", model.session.getDuration());
                body.addProperty("cycle", model.session.getCycle());
                // Reads lastPeriod from the Prefs shared preferences; -1 is sent when no start was
                // saved.
                body.addProperty("lastPeriodStart", model.session.application
                        .getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("lastPeriod", -1));
                Log.d("DEBUG", body.toString());

                ApiRepository repository = model.repository;
                String token = model.session.getCookie();
                Observable<Response<GeneralResponse<UserProfile>>> request = repository.apiService.updateUserProfile(token, body);
                // The request runs on the io scheduler and delivers its result on the main thread.
                // The observer is also added to the repository's disposables, so it is tracked
                // with the repository's other subscriptions.
                Observable scheduled = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                FlagUpdateObserver observer = new FlagUpdateObserver(repository);
                scheduled.subscribe(observer);
                repository.disposables.add(observer);
            }
        });


        viewModel.repository.isLoading.e(getViewLifecycleOwner(), new r() {

            @Override
            public void a(Object value) {
                // A true value marks the info as present and moves on to the password step; false
                // clears the flag and shows a retry toast. The Boolean is unboxed, so a null value
                // would throw NullPointerException.
                Boolean isLoading = (Boolean) value;

                if (isLoading) {
                           viewModel.setInfoExist(true);
                           NavHostFragment.findNavController( CycleLongFragment.this).navigate(R.id.action_cycleLongFragment_to_infoPasswordFragment,null,null);


                }else {
                         viewModel.setInfoExist(false);
                    Toast.makeText(getActivity(),"try again!" , Toast.LENGTH_SHORT).show();

                }


            }});

        // pickerStyle is a static on AppSettings, so this value is shared app-wide and is set
        // before the PickerAdapter is created.
        AppSettings.pickerStyle = 1;
        days = new ArrayList<>();

        days.clear();
        extraDays = new ArrayList<>();
        extraDays.clear();
        extraDays.add("انتخاب");
        // Builds the marker followed by 20 to 70 inclusive (51 numbers), twice over. extraDays
        // ends with 104 entries, and the marker sits at indexes 0 and 52.
        int day = 20;
        int endDay = 70;
        while(day <= endDay) {
            extraDays.add(String.valueOf(day));
            day++;
        }

        extraDays.add("انتخاب");

        day = 20;
        endDay = 70;
        while(day <= endDay) {
            extraDays.add(String.valueOf(day));
            day++;
        }

        pastDays = new ArrayList<>();

        pastDays.clear();
        pastDays.add("انتخاب");
        day = 20;
        endDay = 70;
        while(day <= endDay) {
            pastDays.add(String.valueOf(day));
            day++;
        }
        // After reversing, pastDays runs from 70 down to 20 with the marker last, 52 entries in
        // all.
        Collections.reverse(pastDays);

        // days starts as a copy of extraDays: index 0 is the marker, 1 to 51 hold 20 to 70, 52 is
        // the marker, and 53 to 103 hold 20 to 70 again.
        days.addAll(extraDays);
        //add extra days in the arraylist



        




        pickerRecycler = view.findViewById(R.id.pickerRv);
        // Declares that adapter changes never alter the RecyclerView's own size, which matters
        // because items are inserted often here.
        pickerRecycler.setHasFixedSize(true);
        // 1: vertical
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        pickerRecycler.setLayoutManager(layoutManager);
        snapHelper = new LinearSnapHelper()
        {
            @Override
            public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
                // Returns the default snap distance unchanged.
                int[] out = super.calculateDistanceToFinalSnap(layoutManager,targetView);
                return out;
            }

            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager2) {
                // this method returns the snapped view
                final View centerView = super.findSnapView(layoutManager2);
                if (centerView == null)
                    return null;

                final int position = layoutManager2.getPosition(centerView);
                // Scroll state 0 is SCROLL_STATE_IDLE, so restyling happens only after scrolling
                // stops, and only when the centred position differs from the last one handled.
                if (position != lastScrollPosition && pickerRecycler.getScrollState()==0) {
                    centeredPosition = position;
                    updateItemStyles(CycleLongFragment.this, centeredPosition);
                    lastScrollPosition = position;
                Log.d("debugpos",position + "");
                }


                return centerView;

            }
        };

        snapHelper.attachToRecyclerView(pickerRecycler);

        pickerAdapter = new PickerAdapter(getActivity(), days);
        pickerRecycler.setAdapter(pickerAdapter);

        // Presetting lastScrollPosition to 52 makes findSnapView treat the marker at position 52
        // as already handled, so that position is not restyled through the snap path.
        lastScrollPosition=52;
        pickerRecycler.scrollToPosition(52);
        pickerRecycler.post(new CycleScrollTask(this));


        pickerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleCount = layoutManager.findFirstVisibleItemPosition();


                // When the last visible row reaches the end, another copy of extraDays (104 items)
                // is appended, with one insert notification per item. For example, with 104 items,
                // the first visible at 97 and 7 children, 97 + 7 >= 104 triggers the append.
                if(visibleItemCount + pastVisibleCount >= totalItemCount && pastVisibleCount >= 0){
                    for(int i = 0 ; i < extraDays.size() ;i++) {
                        days.add(days.size(),extraDays.get(i));
                        pickerAdapter.notifyItemInserted(days.size() - 1);


                    }


                }


                // When row 0 is visible, the 52 pastDays entries are each inserted at index 0.
                // Because pastDays is reversed, the new top reads marker, 20, 21 up to 70, and
                // every existing position shifts down by 52.
                if(pastVisibleCount == 0) {
                    for(int i = 0 ; i < pastDays.size() ;i++) {
                        days.add(0,pastDays.get(i));
                        pickerAdapter.notifyItemInserted(0);

                    }
                }
            }
        });

        TextView rememberGuide = view.findViewById(R.id.rememberGuide);
        TextView askCycleLong = view.findViewById(R.id.askCycleLong);
        View dividerLine = view.findViewById(R.id.dividerLine);
        ConstraintLayout lines = view.findViewById(R.id.lines);
        CheckedTextView rememberCheckbox = view.findViewById(R.id.rememberCheckbox);
        rememberCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checking switches to the stored default: selectedCycleLength is read from
                // defaultCycle in Prefs (28 if absent), the guide text shows the same value, the
                // button appears and the picker controls are hidden.
                if(rememberCheckbox.isChecked() != true){
                    rememberCheckbox.setChecked(true);
                    selectedCycleLength = viewModel.session.application
                            .getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("defaultCycle", 28);
                    rememberGuide.setVisibility(v.VISIBLE);
                    rememberGuide.setText(" پیش\u200cفرض سیکل پریود شما "+ getActivity().getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("defaultCycle", 28)+ " روز تنظیم شده\u200cاست. در صورت بروزرسانی دقیق سیکل\u200cهای بعدی پیش\u200cبینی دقیق\u200cتر\nخواهد بود.");
                    bottomButton.setVisibility(v.VISIBLE);
                    askCycleLong.setVisibility(v.GONE );
                    dividerLine.setVisibility(v.GONE);
                    pickerRecycler.setVisibility(v.GONE);
                    lines.setVisibility(v.GONE);
                }
                else{
                    rememberCheckbox.setChecked(false);

                    // Unchecking resets the picker to the marker at position 52, as in the initial
                    // setup, and hides the button until a number is centred again.
                    lastScrollPosition=52;
                    pickerRecycler.scrollToPosition(52);
                    pickerRecycler.post(new CycleScrollTask(CycleLongFragment.this));
                    rememberGuide.setVisibility(v.GONE);
                    bottomButton.setVisibility(v.GONE);
                    askCycleLong.setVisibility(v.VISIBLE );
                    dividerLine.setVisibility(v.VISIBLE);
                    pickerRecycler.setVisibility(v.VISIBLE);
                    lines.setVisibility(v.VISIBLE);

                }


            }
        });




    }



    public void onBackClicked(View view) {
        // The phone response is cleared before going back to the duration step.
        viewModel.clearPhoneResponse();
        // Back is handled by navigating to the period duration step through its action.
        NavHostFragment.findNavController(this).navigate(R.id.action_cycleLongFragment_to_periodDurationFragment, null, null);

    }

    /**
     * Restyles only the rows laid out between the first and last visible positions, inclusive, and
     * skips positions with no attached view. The centred row gets the largest, fully opaque style,
     * its two neighbours a middle style at 0.8 alpha, and all other rows 0.6 alpha.
     */
    public static void updateItemStyles(CycleLongFragment fragment, int centerPosition) {
        //update styles of views in recycler only when it's scrolled (not while it's dragging)
        Log.d("tag","first: " + fragment.layoutManager.findFirstVisibleItemPosition() + " last: "+fragment.layoutManager.findLastVisibleItemPosition());
        for (int i = fragment.layoutManager.findFirstVisibleItemPosition(); i < fragment.layoutManager.findLastVisibleItemPosition()+1; i++) {
            if (fragment.layoutManager.findViewByPosition(i) != null) {
                TextView day = fragment.layoutManager.findViewByPosition(i).findViewById(R.id.dayNum);
                TextView month = fragment.layoutManager.findViewByPosition(i).findViewById(R.id.dayTxt);
                TextView select = fragment.layoutManager.findViewByPosition(i).findViewById(R.id.choose);


                // Marker rows hide the number and its label and show the choose view instead;
                // numbered rows do the reverse.
                if(!day.getText().equals("انتخاب")) {
                    day.setVisibility(View.VISIBLE);
                    month.setVisibility(View.VISIBLE);
                    select.setVisibility(View.GONE);

                } else {
                    day.setVisibility(View.GONE);
                    month.setVisibility(View.GONE);
                    select.setVisibility(View.VISIBLE);

                }




                if (i == centerPosition) {
                    //big size

                    Typeface centerTypeface = ResourcesCompat.getFont(
                            fragment.getActivity(),
                            R.font.danafanumblack
                    );
                    day.setTypeface(centerTypeface);
                    day.setTextSize(20);
                    day.setTextColor(fragment.getResources().getColor(R.color.color_16a086));
                    day.setAlpha(1f);

                    select.setTypeface(centerTypeface);
                    select.setTextSize(20);
                    select.setTextColor(fragment.getResources().getColor(R.color.color_16a086));
                    select.setAlpha(1f);

                    month.setTypeface(ResourcesCompat.getFont(
                            fragment.getActivity(),
                            R.font.danafanummedium
                    ));
                    month.setTextSize(14);
                    month.setTextColor(fragment.getResources().getColor(R.color.color_16a086));
                    month.setAlpha(1f);
                    // Only a numbered centre row selects a length, because its text is parsed as
                    // the cycle length. A centred "34" sets selectedCycleLength to 34 and shows
                    // the button, while a centred marker hides the button so no length can be
                    // submitted.
                    if(!day.getText().equals("انتخاب")) {
                        fragment.bottomButton.setVisibility(View.VISIBLE);
                        int selected = Integer.parseInt(day.getText().toString());
                        fragment.selectedCycleLength =selected;
                        Log.d("DEBUG", "" + fragment.selectedCycleLength);

                    }

                    else{
                        fragment.bottomButton.setVisibility(View.GONE);
                    }




                }
                else if( i == centerPosition - 1 || i == centerPosition + 1){

                    day.setTypeface(ResourcesCompat.getFont(
                            fragment.getActivity(),
                            R.font.danafanumultrabold
                    ));
                    day.setTextSize(18);
                    day.setTextColor(fragment.getResources().getColor(R.color.color_555555));
                    day.setAlpha(.8f);

                    Typeface regularTypeface = ResourcesCompat.getFont(
                            fragment.getActivity(),
                            R.font.danafanumregular
                    );
                    month.setTypeface(regularTypeface);
                    month.setTextSize(12);
                    month.setTextColor(fragment.getResources().getColor(R.color.color_555555));
                    month.setAlpha(.8f);

                    select.setTypeface(regularTypeface);
                    select.setTextSize(14);
                    select.setTextColor(fragment.getResources().getColor(R.color.color_555555));
                    select.setAlpha(.8f);
                }
                else {
                    // All rows further than one position from the centre share this faded style.
                    day.setTypeface(ResourcesCompat.getFont(
                            fragment.getActivity(),
                            R.font.danafanumultrabold
                    ));
                    day.setTextSize(18);
                    day.setTextColor(fragment.getResources().getColor(R.color.color_cc555555));
                    day.setAlpha(.6f);

                    Typeface regularTypeface = ResourcesCompat.getFont(
                            fragment.getActivity(),
                            R.font.danafanumregular
                    );
                    month.setTypeface(regularTypeface);
                    month.setTextSize(12);
                    month.setTextColor(fragment.getResources().getColor(R.color.color_cc555555));
                    month.setAlpha(.6f);

                    select.setTypeface(regularTypeface);
                    select.setTextSize(14);
                    select.setTextColor(fragment.getResources().getColor(R.color.color_cc555555));
                    select.setAlpha(.6f);
                }
            }
        }
    }


}
