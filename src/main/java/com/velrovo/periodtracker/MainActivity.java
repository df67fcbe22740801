/*
 * Hosts the period tracker's main screen: a drawer menu, a bottom navigation bar bound to a
 * NavController, and two bottom-sheet number pickers for cycle length and period length. onCreate
 * builds the ViewModels from the app's DI components, fills the drawer with the stored cycle and
 * duration, wires the drawer and menu click listeners, and observes repository streams that route
 * to login or show an error snackbar. The picker methods store their views, lists and layout
 * manager in public fields of the activity, and updatePickerStyles reads those same fields, so a
 * picker must be shown before the styles are updated.
 */
package com.velrovo.periodtracker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.velrovo.periodtracker.model.App;
import com.velrovo.periodtracker.ui.login.view.LoginActivity;

import app.main.AlarmsNavClickListener;
import app.main.CloseDrawerClickListener;
import app.CommonQuestionsClickListener;
import app.CycleLengthLayoutClickListener;
import app.main.CycleSaveResultObserver;
import app.main.DialogDismissListener;
import app.main.DialogDismissListener2;
import app.main.DismissDialogClickListener;
import app.main.DismissDialogClickListener2;
import app.main.EndDrawerOpenListener;
import app.main.InfiniteScrollListener;
import app.main.LogoutObserver;
import app.main.MyCycleNavClickListener;
import app.main.PeriodLengthClickListener;
import app.PeriodLengthLayoutClickListener;
import app.main.ProfileNavClickListener;
import app.main.SaveCycleClickListener;
import app.main.SaveResultCallback;
import app.main.ScrollToPositionRunnable;
import app.main.SnapPositionTracker;
import app.main.SyncDataClickListener;
import app.ui.binding.DrawerLayoutBinding;
import app.di.AppComponentImpl;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponentImpl;
import app.storage.Preferences;
import app.ui.calendar.adapter.PickerAdapter;
import app.ui.login.viewmodel.LoginViewModel;
import app.ui.login.viewmodel.ViewModelFactory;
import app.ui.editcycle.calendar.CalendarDayAdapter;
import app.ui.mycycle.MyCycleViewModel;
import app.ui.mycycle.MyCycleViewModelFactory;
import app.notification.AppSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it outlives any one activity instance; each onCreate reassigns it to the current
     * layout's menu button.
     */
    public static Button menuButton;
    /**
     * Static handle to the bottom bar, set in onCreate and linked to navController there.
     */
    public static BottomNavigationView bottomNavigation;
    /**
     * Starts at 28 and is overwritten with the centred number whenever updatePickerStyles finds a
     * numeric item at the selected position.
     */
    public int cycleLength = 28;
    /**
     * Starts at 6 and is overwritten by updatePickerStyles in the same step that sets cycleLength.
     */
    public int periodLength = 6;
    public LoginViewModel mainViewModel;
    public MyCycleViewModel periodViewModel;
    public ViewModelFactory cycleRepository;
    public MyCycleViewModelFactory periodRepository;
    public TextView profileNameText;
    public ImageView profileImage;
    public TextView cycleLengthLabel, cycleLengthValue, periodLengthLabel, periodLengthValue;
    public ImageView cycleLengthIcon, periodLengthIcon;
    /**
     * Resolved from nav_host_fragment_main in onCreate and read by onBackPressed to choose where
     * back leads.
     */
    public NavController navController;
    // picker of cycle
    public BottomSheetDialog cycleDialog;
    // picker of duration
    public BottomSheetDialog periodDialog;
    /**
     * Shared by both pickers: each show method points it at its own sheet's save button, and
     * updatePickerStyles enables it only while a number, not the marker entry, is centred.
     */
    public Button saveButton;
    /**
     * RecyclerView, layout manager, lists, adapter and snap helper of whichever picker sheet was
     * opened last; showing the other picker replaces all of them.
     */
    public RecyclerView pickerRecycler;
    public LinearLayoutManager pickerLayoutManager;
    /**
     * valueItems holds two back-to-back copies of the marker entry followed by the numbers,
     * pickerItems is the adapter's copy of it, and reversedValueItems is one copy in reverse
     * order.
     */
    public ArrayList<String> pickerItems,valueItems, reversedValueItems;
    public PickerAdapter pickerAdapter;
    public LinearSnapHelper pickerSnapHelper;
    /**
     * Not assigned by any code in this class.
     */
    public int scrollTarget;
    /**
     * Index into pickerItems of the centred item; stays -1 until a picker is shown.
     */
    public int selectedPosition = -1;

    public Preferences appRepository;

    /**
     * Static like menuButton; onBackPressed and the menu button listener both read this field, not
     * a local view.
     */
    public static DrawerLayout drawerLayout;

    /**
     * Restyles every visible picker item in three tiers relative to selectedPos: the centred item
     * is larger and coloured, its two direct neighbours are muted at 0.8 alpha, and the rest are
     * fainter at 0.6 alpha. Each item shows either its number and caption or, for the marker
     * entry, only the choose label. When the centred item is a number it is parsed into the length
     * fields and save is enabled. For example, in the period picker selectedPos 17 centres "1", so
     * both lengths become 1 and save turns on.
     */
    public static void updatePickerStyles(MainActivity activity, int selectedPos) {
        Log.d("tag", "first: " + activity.pickerLayoutManager.findFirstVisibleItemPosition()
                + " last: " + activity.pickerLayoutManager.findLastVisibleItemPosition());
        // Walks from the first to the last visible position inclusive, hence the +1 on the upper
        // bound; items scrolled off screen keep whatever style they had before.
        for (int k = activity.pickerLayoutManager.findFirstVisibleItemPosition(); k < activity.pickerLayoutManager.findLastVisibleItemPosition()+1; k++) {
            // A position counted as visible can still have no attached view during layout, so it
            // is skipped rather than dereferenced.
            if (activity.pickerLayoutManager.findViewByPosition(k) != null) {
                TextView itemNum = activity.pickerLayoutManager.findViewByPosition(k).findViewById(R.id.dayNum);
                TextView itemTxt = activity.pickerLayoutManager.findViewByPosition(k).findViewById(R.id.dayTxt);
                TextView itemChoose = activity.pickerLayoutManager.findViewByPosition(k).findViewById(R.id.choose);
                // The marker entry has no number, so it swaps the number and caption for the
                // choose label; each other item shows number and caption and hides the label.
                if (!itemNum.getText().equals("انتخاب")) {
                    itemNum.setVisibility(View.VISIBLE);
                    itemTxt.setVisibility(View.VISIBLE);
                    itemChoose.setVisibility(View.GONE);
                } else {
                    itemNum.setVisibility(View.GONE);
                    itemTxt.setVisibility(View.GONE);
                    itemChoose.setVisibility(View.VISIBLE);
                }
                // Fonts and colours are looked up again on every call and for every item; nothing
                // is cached between calls.
                if (k == selectedPos) {
                    Typeface semibold = ResourcesCompat.getFont(activity, R.font.danafanumblack);
                    itemNum.setTypeface(semibold);
                    itemNum.setTextSize(20);
                    itemNum.setTextColor(activity.getResources().getColor(R.color.color_16a086));
                    itemNum.setAlpha(1F);
                    itemChoose.setTypeface(semibold);
                    itemChoose.setTextSize(20);
                    itemChoose.setTextColor(activity.getResources().getColor(R.color.color_16a086));
                    itemChoose.setAlpha(1F);
                    Typeface bold = ResourcesCompat.getFont(activity, R.font.danafanummedium);
                    itemTxt.setTypeface(bold);
                    itemTxt.setTextSize(14);
                    itemTxt.setTextColor(activity.getResources().getColor(R.color.color_16a086));
                    itemTxt.setAlpha(1F);
                    // Only a numeric item can be parsed; centring the marker entry disables save
                    // so that no non-number is ever passed to Integer.parseInt.
                    if (!itemNum.getText().equals("انتخاب")) {
                        activity.periodLength = Integer.parseInt(itemNum.getText().toString());
                        Log.d("DEBUG", activity.periodLength + "duration");
                        activity.cycleLength = Integer.parseInt(itemNum.getText().toString());
                        Log.d("DEBUG", activity.cycleLength+ "cycle");
                        activity.saveButton.setEnabled(true);
                    } else {
                        activity.saveButton.setEnabled(false);
                    }
                } else if (k == selectedPos+1 || k == selectedPos-1) {
                    Typeface ultra = ResourcesCompat.getFont(activity, R.font.danafanumultrabold);
                    itemNum.setTypeface(ultra);
                    itemNum.setTextSize(18);
                    itemNum.setTextColor(activity.getResources().getColor(R.color.color_555555));
                    itemNum.setAlpha(0.8f);
                    Typeface light = ResourcesCompat.getFont(activity, R.font.danafanumregular);
                    itemTxt.setTypeface(light);
                    itemTxt.setTextSize(12);
                    itemTxt.setTextColor(activity.getResources().getColor(R.color.color_555555));
                    itemTxt.setAlpha(0.8f);
                    itemChoose.setTypeface(light);
                    itemChoose.setTextSize(14);
                    itemChoose.setTextColor(activity.getResources().getColor(R.color.color_555555));
                    itemChoose.setAlpha(0.8f);
                } else {
                    Typeface ultra = ResourcesCompat.getFont(activity, R.font.danafanumultrabold);
                    itemNum.setTypeface(ultra);
                    itemNum.setTextSize(18);
                    itemNum.setTextColor(activity.getResources().getColor(R.color.color_cc555555));
                    itemNum.setAlpha(0.6f);
                    Typeface light = ResourcesCompat.getFont(activity, R.font.danafanumregular);
                    itemTxt.setTypeface(light);
                    itemTxt.setTextSize(12);
                    itemTxt.setTextColor(activity.getResources().getColor(R.color.color_cc555555));
                    itemTxt.setAlpha(0.6f);
                    itemChoose.setTypeface(light);
                    itemChoose.setTextSize(14);
                    itemChoose.setTextColor(activity.getResources().getColor(R.color.color_cc555555));
                    itemChoose.setAlpha(0.6f);
                }
            }
        }
    }

    /**
     * Builds and shows the period-length sheet. Its list is the marker entry then 1 to 15,
     * repeated twice, 32 items in all. The picker opens centred on index 16, the second copy's
     * marker entry, so save starts disabled until the user scrolls to a number.
     */
    public static void showPeriodPicker(MainActivity activity) {
        activity.periodDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        // Inflated without a parent because the BottomSheetDialog becomes its container through
        // setContentView.
        View view = activity.getLayoutInflater().inflate(R.layout.bottomsheet_period, null);
        activity.periodDialog.setContentView(view);
        ImageView closeDialog = view.findViewById(R.id.close);
        closeDialog.setOnClickListener(v -> activity.periodDialog.dismiss());
        activity.saveButton = view.findViewById(R.id.save);
        Button cancelButton = view.findViewById(R.id.cancel);
        AppSettings.pickerStyle = 2;
        activity.pickerItems = new ArrayList<>();
        activity.pickerItems.clear();
        activity.valueItems = new ArrayList<>();
        activity.valueItems.clear();
        // Index 0 is the marker, indexes 1 to 15 hold 1 to 15, index 16 is the second marker, and
        // 17 to 31 hold 1 to 15 again.
        activity.valueItems.add("انتخاب");
        for (int i = 1; i <= 15; i++) {
            activity.valueItems.add(i + "");
        }
        activity.valueItems.add("انتخاب");
        for (int i = 1; i <= 15; i++) {
            activity.valueItems.add(i + "");
        }

        // Built as the marker followed by 1 to 15, so after the reverse below it reads 15 down to
        // 1 with the marker last.
        activity.reversedValueItems= new ArrayList<>();
        activity.reversedValueItems.clear();
        activity.reversedValueItems.add("انتخاب");
        for (int i = 1; i <= 15; i++) {
            activity.reversedValueItems.add(i + "");
        }
        Collections.reverse(activity.reversedValueItems);

        // The adapter receives pickerItems, a separate list filled from valueItems, so later
        // changes to either list do not show up in the other.
        activity.pickerItems.addAll(activity.valueItems);
        activity.pickerRecycler = view.findViewById(R.id.pickerRv);
        activity.pickerRecycler.setHasFixedSize(true);
        // Horizontal, not reversed: index 0 is at the start edge of the strip.
        activity.pickerLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        activity.pickerRecycler.setLayoutManager(activity.pickerLayoutManager);
        // The snap helper is attached before the adapter is set, so scrolls that settle are
        // snapped to one centred item.
        activity.pickerSnapHelper = new SnapPositionTracker(activity);
        activity.pickerSnapHelper.attachToRecyclerView(activity.pickerRecycler);
        activity.pickerAdapter = new PickerAdapter(activity, activity.pickerItems);
        activity.pickerRecycler.setAdapter(activity.pickerAdapter);

        /* with static value choose*/
        activity.selectedPosition = 0 + 16;
        // The first scroll runs before the sheet has been laid out; the posted runnable repeats
        // the move for the same index once the RecyclerView has been measured.
        activity.pickerRecycler.scrollToPosition(activity.selectedPosition);
        activity.pickerRecycler.post(new ScrollToPositionRunnable(activity, activity.selectedPosition));
        // Added after the initial positioning, so the first scroll and the posted one both take
        // place before this listener is in place.
        activity.pickerRecycler.addOnScrollListener(new InfiniteScrollListener(activity));

        activity.saveButton.setOnClickListener(new PeriodLengthClickListener(activity));

        activity.mainViewModel.repository.toastMessage.e(activity,
                new SaveResultCallback(activity));

        // Cancel, the close icon and the dismiss listener all act on periodDialog, which this
        // method has just replaced, so any earlier sheet is no longer reachable through the field.
        cancelButton.setOnClickListener(new DismissDialogClickListener2(activity));
        activity.periodDialog.setOnDismissListener(new DialogDismissListener2(activity));
        activity.periodDialog.show();
    }

    /**
     * Builds and shows the cycle-length sheet in the same way as the period picker, with numbers
     * 20 to 70. Each copy holds the marker plus 51 numbers, 52 items, so the full list has 104.
     * Index 52 is the second copy's marker entry, the position it opens on.
     */
    public static void showCyclePicker(MainActivity activity) {
        activity.cycleDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.bottomsheet_cycle, null);
        activity.cycleDialog.setContentView(view);
        ImageView closeDialog = view.findViewById(R.id.close);
        closeDialog.setOnClickListener(v -> activity.cycleDialog.dismiss());
        activity.saveButton = view.findViewById(R.id.save);
        Button cancelButton = view.findViewById(R.id.cancel);
        AppSettings.pickerStyle = 2;
        activity.pickerItems = new ArrayList<>();
        activity.pickerItems.clear();
        activity.valueItems = new ArrayList<>();
        activity.valueItems.clear();
        // Index 0 is the marker, 1 to 51 hold 20 to 70, 52 is the second marker, and 53 to 103
        // hold 20 to 70 again.
        activity.valueItems.add("انتخاب");
        for (int i = 20; i <= 70; i++) {
            activity.valueItems.add(i + "");
        }
        activity.valueItems.add("انتخاب");
        for (int i = 20; i <= 70; i++) {
            activity.valueItems.add(i + "");
        }

        // After the reverse this reads 70 down to 20 with the marker last.
        activity.reversedValueItems= new ArrayList<>();
        activity.reversedValueItems.clear();
        activity.reversedValueItems.add("انتخاب");
        for (int i = 20; i <= 70; i++) {
            activity.reversedValueItems.add(i + "");
        }
        Collections.reverse(activity.reversedValueItems);

        activity.pickerItems.addAll(activity.valueItems);
        activity.pickerRecycler = view.findViewById(R.id.pickerRv);
        activity.pickerRecycler.setHasFixedSize(true);
        activity.pickerLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        activity.pickerRecycler.setLayoutManager(activity.pickerLayoutManager);
        activity.pickerSnapHelper = new SnapPositionTracker(activity);
        activity.pickerSnapHelper.attachToRecyclerView(activity.pickerRecycler);
        activity.pickerAdapter = new PickerAdapter(activity, activity.pickerItems);
        activity.pickerRecycler.setAdapter(activity.pickerAdapter);

        /* with static value choose*/
        activity.selectedPosition = 52;
        // Index 52 centres the second marker entry, so save is disabled until a number is chosen;
        // as with the period picker, the posted runnable repeats the scroll after layout.
        activity.pickerRecycler.scrollToPosition(activity.selectedPosition);
        activity.pickerRecycler.post(new ScrollToPositionRunnable(activity, activity.selectedPosition));
        activity.pickerRecycler.addOnScrollListener(new InfiniteScrollListener(activity));

        // Uses the cycle save listener and cycleDialog for cancel and dismiss, so the sheets
        // differ only in their list range, starting index and these handlers.
        activity.saveButton.setOnClickListener(new SaveCycleClickListener(activity));

        activity.mainViewModel.repository.toastMessage.e(activity,
                new CycleSaveResultObserver(activity));

        cancelButton.setOnClickListener(new DismissDialogClickListener(activity));
        activity.cycleDialog.setOnDismissListener(new DialogDismissListener(activity));
        activity.cycleDialog.show();
    }

    /**
     * Shows a red top snackbar with a warning icon and the given message, then clears the view
     * model's error message.
     */
    public static void showSnackbar(MainActivity activity, String message) {
        // The text passed to make is only initial content; the text view is given the real message
        // below before the snackbar is shown.
        TSnackbar snackbar = TSnackbar.make(activity.findViewById(R.id.container), "Snacking with VectorDrawable", 0);
        snackbar.setIconLeft(R.drawable.ic_warning, 24f);
        snackbar.setIconPadding(32);
        View snackbarView = snackbar.getView();
        // The background is parsed from a fixed hex string rather than taken from a colour
        // resource.
        snackbarView.setBackgroundColor(Color.parseColor("#ef3e4a"));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        snackbar.show();

        // Showing any snackbar message also clears errorMessage.
        activity.mainViewModel.clearErrorMessage();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the end drawer when it is open; only with the drawer closed does it
        // depend on the current destination.
        DrawerLayout layout = drawerLayout;
        if (layout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            // Every screen reached from the main tab returns to bottomNav_myCycle through its own
            // navigation action instead of popping the back stack. Destinations not listed fall
            // through to the default back behaviour.
            switch (navController.getCurrentDestination().getId()) {
                case R.id.calenderFragment:
                    // set to default of periodViewModel
                    periodViewModel.clearError();
                    navController.navigate(R.id.action_calenderFragment_to_bottomNav_myCycle, null, null);
                    break;
                case R.id.cycleInMenuFragment:
                    navController.navigate(R.id.action_cycleInMenuFragment_to_bottomNav_myCycle, null, null);
                    break;
                case R.id.bottomNav_myCycle:
                    // On the main tab, back moves the task to the background and then ends the
                    // process with System.exit.
                    moveTaskToBack(true);
                    System.exit(0);
                    break;
                case R.id.alarmsFragment:
                    this.mainViewModel.repository.dialogMessage.j(null);
                    navController.navigate(R.id.action_alarmsFragment_to_bottomNav_myCycle, null, null);
                    break;
                case R.id.userProfileFragment:
                    navController.navigate(R.id.action_userProfileFragment_to_bottomNav_myCycle, null, null);
                    break;
                case R.id.editCycleCalenderFragment:
                    // reset to no cycle selected
                    CalendarDayAdapter.noSelection = -1;
                    // The day selection is reset before leaving, so the editor opens with no day
                    // selected next time.
                    navController.navigate(R.id.action_editCycleCalenderFragment_to_bottomNav_myCycle, null, null);
                    break;
                default:
                    super.onBackPressed();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each block reads the factory providers and preferences from one DI component and assigns
        // the same three fields; the ViewModelProviders calls below use whatever values those
        // fields hold at that point.
        FeatureComponentImpl featureComponent = (FeatureComponentImpl) App.instance.primaryComponent;
        cycleRepository = featureComponent.viewModelFactoryProvider.get();
        periodRepository = featureComponent.myCycleViewModelFactoryProvider.get();
        appRepository = featureComponent.preferencesProvider.get();

        AppComponentImpl applicationComponent = (AppComponentImpl) App.instance.secondaryComponent;
        cycleRepository = applicationComponent.viewModelFactoryProvider.get();
        periodRepository = applicationComponent.myCycleViewModelFactoryProvider.get();
        appRepository = new Preferences(applicationComponent.applicationProvider.get());

        ThirdComponentImpl thirdComponent = (ThirdComponentImpl) App.instance.tertiaryComponent;
        cycleRepository = thirdComponent.viewModelFactoryProvider.get();
        periodRepository = thirdComponent.myCycleViewModelFactoryProvider.get();
        appRepository = new Preferences(thirdComponent.applicationProvider.get());

        // ViewModelProviders scopes both ViewModels to this activity, so they survive
        // configuration changes and are shared with anything that asks for them through this
        // activity.
        mainViewModel = ViewModelProviders.of(this, cycleRepository).get(LoginViewModel.class);
        periodViewModel = ViewModelProviders.of(this, periodRepository).get(MyCycleViewModel.class);

        // The layout must be set before the findViewById calls below, because all of them look up
        // views in activity_main.
        DrawerLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        TextView editCycleT1 = findViewById(R.id.editCycleT1);
        TextView editCycleT2 = findViewById(R.id.editCycleT2);
        cycleLengthLabel = findViewById(R.id.cycleLongT1);
        cycleLengthValue = findViewById(R.id.cycleLongT2);
        periodLengthLabel = findViewById(R.id.periodLengthT1);
        periodLengthValue = findViewById(R.id.periodLengthT2);

        ImageView editCycleIcon = findViewById(R.id.editCycleIcon);
        cycleLengthIcon = findViewById(R.id.cycleLongIcon);
        periodLengthIcon = findViewById(R.id.periodLengthIcon);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navDrawer = findViewById(R.id.nav_Drawer);

        menuButton = findViewById(R.id.menuImg);
        profileNameText = findViewById(R.id.profileTxt);

        // A stored value of 0 means no cycle has been saved yet; the row then keeps its default
        // text, colours and outline icon. A nonzero value is shown with the filled icon and
        // highlight colours.
        int cycle = mainViewModel.session.getCycle();
        if (cycle != 0) {
            cycleLengthValue.setText(String.valueOf(cycle));
            cycleLengthLabel.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_707070));
            cycleLengthValue.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_fc9486));
            cycleLengthIcon.setImageResource(R.drawable.icon_cycle_length_filled);
        }
        int period = mainViewModel.session.getDuration();
        // Same rule for the period duration: 0 leaves the row at its default look.
        if (period != 0) {
            periodLengthValue.setText(String.valueOf(period));
            periodLengthLabel.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_707070));
            periodLengthValue.setTextColor(App.instance.getApplicationContext().getResources().getColor(R.color.color_fc9486));
            periodLengthIcon.setImageResource(R.drawable.icon_period_length_filled);
        }

        // Toggles the end drawer. Opening it also reloads the saved name, so a name stored while
        // the activity was running appears the next time the drawer opens.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout layout = drawerLayout;
                if (layout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                    // "NA" is the default passed to getString when no name is stored, so the label
                    // changes only when a real name exists.
                    if (!getSharedPreferences("Prefs", MODE_PRIVATE).getString("name", "NA").equals("NA")) {
                        Log.d("tag", getSharedPreferences("Prefs", MODE_PRIVATE).getString("name", "NA"));
                        profileNameText.setText(getSharedPreferences("Prefs", MODE_PRIVATE).getString("name", "NA"));
                    }
                }
            }
        });

        bottomNavigation = findViewById(R.id.bottom_nav);
        bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        // Found through the nav host fragment id, so the host must already be in the inflated
        // layout.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_main);

        // link the bottom navigation with the nav controller
        NavigationUI.setupWithNavController(bottomNavigation, navController);

        // top level destination: start destination of the graph
        NavDestination startDestination = navController.getGraph();
        HashSet<Integer> topLevelDestinations = new HashSet<>();
        // The graph's start destination can itself be a nested graph, so this descends until it
        // reaches a node that is not a NavGraph, then records that node's id.
        while (startDestination instanceof NavGraph) {
            NavGraph graph = (NavGraph) startDestination;
            startDestination = graph.findNode(graph.getStartDestination());
        }
        topLevelDestinations.add(startDestination.getId());

        // Selecting this item starts the app on the main cycle tab.
        bottomNavigation.setSelectedItemId(R.id.bottomNav_myCycle);

        /* disable long click on nav item*/
        for (int i = 0; i < bottomNavigation.getMenu().size(); i++) {
            // Bottom navigation item views carry their menu item ids, so findViewById locates each
            // one; returning true consumes the long press so that nothing else handles it.
            findViewById(bottomNavigation.getMenu().getItem(i).getItemId())
                    .setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });
        }

        // Reacts only to an explicit false: null is ignored. The view model's login data, saving
        // state and error message are cleared before the login screen starts.
        mainViewModel.repository.unauthorized.e(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && !aBoolean) {
                    mainViewModel.clearPrefs();
                    mainViewModel.clearPhoneResponse();
                    mainViewModel.clearLoginResponse();
                    mainViewModel.clearIsSaving();
                    mainViewModel.clearErrorMessage();

                    mainViewModel.repository.unauthorized.j(null);

                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this activity's task, so back from
                    // the login screen cannot return here.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            }
        });

        // A null value is ignored. showSnackbar clears the error message afterwards, so the same
        // message is not shown again.
        mainViewModel.repository.errorMessage.e(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    showSnackbar(MainActivity.this, s);
                }
            }
        });

        profileImage = findViewById(R.id.profile);

        // Fills the drawer name at startup with the same rule the menu button uses when it opens
        // the drawer.
        if (!getSharedPreferences("Prefs", MODE_PRIVATE).getString("name", "NA").equals("NA")) {
            Log.d("tag", getSharedPreferences("Prefs", MODE_PRIVATE).getString("name", "NA"));
            profileNameText.setText(getSharedPreferences("Prefs", MODE_PRIVATE).getString("name", "NA"));
        }

        /* clicking on menu items */
        Button backBtn = findViewById(R.id.backBtn);
        ConstraintLayout exitApp = findViewById(R.id.exitLay);
        ConstraintLayout myCycle = findViewById(R.id.cycleLay);
        ConstraintLayout alarms = findViewById(R.id.alarmsLay);
        ConstraintLayout commonQuestions = findViewById(R.id.commonQuestionsLay);
        Button back = findViewById(R.id.back);

        // Navigation.findNavController(view) reads this tag, so listeners that receive these views
        // can navigate without a reference to the activity.
        profileImage.setTag(R.id.nav_controller_view_tag, navController);
        profileImage.setOnClickListener(new ProfileNavClickListener(this));

        backBtn.setOnClickListener(new CloseDrawerClickListener(this));

        exitApp.setOnClickListener(new SyncDataClickListener(this));

        myCycle.setTag(R.id.nav_controller_view_tag, navController);
        myCycle.setOnClickListener(new MyCycleNavClickListener(this));

        alarms.setTag(R.id.nav_controller_view_tag, navController);
        alarms.setOnClickListener(new AlarmsNavClickListener(this));

        back.setOnClickListener(new EndDrawerOpenListener(this));

        // Tapping the cycle and period rows is what leads to the two bottom-sheet pickers.
        ConstraintLayout cycleLength = findViewById(R.id.cycleLongLay);
        cycleLength.setOnClickListener(new CycleLengthLayoutClickListener(this));
        ConstraintLayout periodLength = findViewById(R.id.periodLengthLay);
        periodLength.setOnClickListener(new PeriodLengthLayoutClickListener(this));

        commonQuestions.setOnClickListener(new CommonQuestionsClickListener(this));

        mainViewModel.repository.sessionExpired.e(this, new LogoutObserver(this));

        /* if password changed, open drawer*/
        if (mainViewModel.isPasswordChanged()) {
            // Order matters: the menu click opens the drawer, which is closed at creation, and
            // only then is the profile entry clicked.
            menuButton.performClick();
            profileImage.performClick();
        }
    }

    @Override
    public void onDestroy() {
        // Requests kept by the shared view model are disposed when this activity is destroyed.
        super.onDestroy();
        Log.d("DEBUG", "destroy main");
        mainViewModel.disposeRequests();
    }
}
