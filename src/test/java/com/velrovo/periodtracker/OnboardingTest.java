/*
 * Robolectric tests of sign-in and onboarding, run against the TrackerServer returned by
 * Host.server(). signIn types the phone number and then the code the server recorded. signInNew
 * also waits for the first onboarding step. After that a test walks or jumps through the steps and
 * checks Prefs and the destination. The helpers scroll, items and tapFirstDayOfThisMonth look up
 * pickerRv or calendarRv in the current layout, so call them only once the matching step is
 * showing. idle() advances the main looper by two seconds of fake time, which lets snapping and
 * delayed posts finish.
 */
package com.velrovo.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.periodtracker.ui.login.view.LastPeriodFragment;
import com.velrovo.periodtracker.ui.login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import app.ui.calendar.adapter.DayAdapter;
import app.ui.calendar.adapter.DayItem;
import app.ui.calendar.adapter.PickerAdapter;
import server.TrackerServer;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The field initializer runs once per test instance; lastCode later reads the verification
     * code this server recorded for a phone.
     */
    private final TrackerServer server = Host.server();
    private SharedPreferences prefs;
    private LoginActivity activity;

    @Before
    public void setUp() {
        Host.device();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private void idle() {
        // idleFor runs every task due within the next two seconds of fake clock, including delayed
        // ones, not only the tasks already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Signs a new phone in and waits for the first onboarding step. */
    private void signInNew(String phone) throws InterruptedException {
        signIn(phone);
        Host.idleUntil(() -> destination() == R.id.infoBirthdayFragment);
        idle();
    }

    /** Signs a phone in with the code the server sent, as a user types it. */
    private void signIn(String phone) throws InterruptedException {
        // The activity field is replaced on every sign-in, so destination() and the helpers always
        // refer to the newest LoginActivity.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(phone);
        activity.findViewById(R.id.confirm).performClick();
        Host.idleUntil(() -> destination() == R.id.otpFragment);
        // The looper is idled so that the OTP fragment's views exist before the code is read and
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        String code = server.lastCode(phone);
        EditText first = activity.findViewById(R.id.place1);
        first.requestFocus();
        first.performClick();
        // One digit goes into each box, from place1 to place4. A code shorter than four characters
        // makes substring throw.
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(new int[]{R.id.place1, R.id.place2, R.id.place3, R.id.place4}[i])).setText(code.substring(i, i + 1));
        }
    }

    /** Scrolls a picker as a finger does and lets it snap. */
    private void scroll(int dy) {
        RecyclerView picker = activity.findViewById(R.id.pickerRv);
        picker.smoothScrollBy(0, dy);
        idle();
    }

    /** Taps the first day of the current month in the last-period calendar. */
    private void tapFirstDayOfThisMonth() {
        RecyclerView calendar = activity.findViewById(R.id.calendarRv);
        // Adapter position 2 of the calendar is the month that is searched. Cells that are not
        // VISIBLE are skipped, so only a shown day 1 is tapped.
        ViewGroup days = calendar.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.daysRv);
        for (int i = 0; i < days.getChildCount(); i++) {
            CheckedTextView day = days.getChildAt(i).findViewById(R.id.dayCheckBox);
            if (day.getVisibility() == View.VISIBLE && "1".contentEquals(day.getText())) {
                day.performClick();
                return;
            }
        }
        // This is reached when the month has no visible day 1, and it fails the test instead of
        // returning quietly.
        throw new AssertionError("no day 1");
    }

    /** A new user goes through every step and lands in the main screen with the choices stored. */
    @Test
    public void onboardingRun() throws Exception {
        // OkHttp's logger output goes to this list through a java.util.logging handler. The list
        // is used to count requests and to search for the cookie.
        List<String> logged = new ArrayList<>();
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        okhttp.addHandler(handler);
        signInNew("09120000001");
        // the typed code went out once, so no second answer says "wrong code" over the first step
        Thread.sleep(300);
        assertEquals(1, logged.stream().filter(line -> line.matches("--> POST .*/users \\(.*")).count());
        scroll(300);
        activity.findViewById(R.id.bottomBtn).performClick();
        idle();
        // birthYear is stored as a string. The default "0" would fall outside the range and fail
        // the check.
        int year = Integer.parseInt(prefs.getString("birthYear", "0"));
        int thisYear = new k.a.a.a().b;
        // These bounds match the picker's first and last years checked in pickerBoundsAndDefaults.
        assertTrue(year >= thisYear - 60 && year <= thisYear - 10);

        activity.findViewById(R.id.trackPeriodLay).performClick();
        idle();
        assertEquals(R.id.lastPeriodFragment, destination());
        tapFirstDayOfThisMonth();
        idle();
        activity.findViewById(R.id.bottomBtn).performClick();
        idle();
        // lastPeriod is an int made of the year, the two-digit month and 01: a value of 3 for c
        // becomes 03 inside the number.
        assertEquals(Integer.parseInt(String.format("%d%02d01", thisYear, new k.a.a.a().c)), prefs.getInt("lastPeriod", -1));
        assertEquals(R.id.periodDurationFragment, destination());

        scroll(-200);
        activity.findViewById(R.id.bottomBtn).performClick();
        idle();
        assertTrue(prefs.getInt("duration", -1) >= 1 && prefs.getInt("duration", -1) < 15);
        assertEquals(R.id.cycleLongFragment, destination());

        // No defaultCycle is stored in this test, so with the checkbox on the saved cycle is 28.
        activity.findViewById(R.id.rememberCheckbox).performClick();
        activity.findViewById(R.id.bottomBtn).performClick();
        Host.idleUntil(() -> destination() == R.id.infoPasswordFragment);
        assertEquals(28, prefs.getInt("cycle", -1));
        assertTrue(prefs.getBoolean("infoExist", false));
        // the session cookie that went with the profile is in no log
        String session = prefs.getString("cookie", "").split(";")[0].split("=")[1];
        okhttp.removeHandler(handler);
        // Android log lines from ShadowLog are added too. The size check makes sure the search
        // below is not run over an empty list.
        ShadowLog.getLogs().forEach(log -> logged.add(log.msg));
        assertTrue(logged.size() > 0);
        assertTrue(logged.stream().noneMatch(line -> line.contains(session)));

        ((EditText) activity.findViewById(R.id.etPassword)).setText("12345");
        activity.findViewById(R.id.enter).performClick();
        assertEquals(MainActivity.class, Host.classOf(shadowOf(activity).getNextStartedActivity()));
        // The password is stored with a pbkdf2: prefix rather than as typed.
        assertTrue(prefs.getString("password", "").startsWith("pbkdf2:"));

        // Signed out (as the app's logout clears) and in again, the user exists and goes to main
        activity.viewModel.clearPrefs();
        activity.viewModel.clearPhoneResponse();
        activity.viewModel.clearLoginResponse();
        signIn("09120000001");
        // peek leaves the intent in the queue so the next line can take it.
        Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, Host.classOf(shadowOf(activity).getNextStartedActivity()));
    }

    /** The pickers' values and the defaults the server gave; the placeholder keeps the step closed. */
    @Test
    public void pickerBoundsAndDefaults() throws Exception {
        // The defaults are written before sign-in so that the duration and cycle steps read them.
        prefs.edit().putInt("defaultPeriod", 7).putInt("defaultCycle", 31).apply();
        signInNew("09120000002");
        int thisYear = new k.a.a.a().b;
        // The birthday list holds 104 entries, and its second half repeats the first 52.
        assertEquals(items(0, 52), items(52, 104));
        assertEquals("انتخاب", items(0, 1).get(0));
        // Index 0 is the placeholder and indexes 1 to 51 are years, so the 51 entries cover
        // thisYear − 60 through thisYear − 10.
        assertEquals(String.valueOf(thisYear - 60), items(1, 2).get(0));
        assertEquals(String.valueOf(thisYear - 10), items(51, 52).get(0));
        // The next button stays hidden while the placeholder is selected.
        assertEquals(View.GONE, activity.findViewById(R.id.bottomBtn).getVisibility());

        activity.navController.navigate(R.id.periodDurationFragment);
        idle();
        assertEquals(Arrays.asList("انتخاب", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"), items(0, 16));
        assertEquals(View.GONE, activity.findViewById(R.id.bottomBtn).getVisibility());
        activity.findViewById(R.id.rememberCheckbox).performClick();
        // With the checkbox on, the guide text names the stored default, 7, and saving stores 7.
        assertTrue(((TextView) activity.findViewById(R.id.rememberGuide)).getText().toString().contains(" 7 روز"));
        activity.findViewById(R.id.bottomBtn).performClick();
        idle();
        assertEquals(7, prefs.getInt("duration", -1));

        // Saving the duration step leads to the cycle step, whose list runs from 20 at index 1 to
        // 70 at index 51.
        assertEquals("20", items(1, 2).get(0));
        assertEquals("70", items(51, 52).get(0));
        // Each tap on the checkbox flips the next button between visible and gone.
        activity.findViewById(R.id.rememberCheckbox).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomBtn).getVisibility());
        activity.findViewById(R.id.rememberCheckbox).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.bottomBtn).getVisibility());
        activity.findViewById(R.id.rememberCheckbox).performClick();
        assertTrue(((TextView) activity.findViewById(R.id.rememberGuide)).getText().toString().contains(" 31 روز"));
        activity.findViewById(R.id.bottomBtn).performClick();
        Host.idleUntil(() -> destination() == R.id.infoPasswordFragment);
        assertEquals(31, prefs.getInt("cycle", -1));
    }

    private List<String> items(int from, int to) {
        RecyclerView picker = activity.findViewById(R.id.pickerRv);
        // subList is a view of the adapter's list with from inclusive and to exclusive, so
        // items(0, 16) holds 16 entries.
        return ((PickerAdapter) picker.getAdapter()).items.subList(from, to);
    }

    /** Back on each step returns to the one before; the password step refuses empty and short passwords. */
    @Test
    public void backStepsAndPasswordChecks() throws Exception {
        signInNew("09120000003");
        // Each pair is a step to open and the step that back must return to.
        int[][] backs = {{R.id.cycleLongFragment, R.id.periodDurationFragment}, {R.id.periodDurationFragment, R.id.lastPeriodFragment},
                {R.id.lastPeriodFragment, R.id.infoGoalFragment}, {R.id.infoGoalFragment, R.id.infoBirthdayFragment}};
        for (int[] back : backs) {
            activity.navController.navigate(back[0]);
            idle();
            activity.onBackPressed();
            idle();
            assertEquals(back[1], destination());
        }
        activity.navController.navigate(R.id.infoPasswordFragment);
        idle();
        activity.findViewById(R.id.enter).performClick();
        // An empty password is refused with empty_field and a 4-character one with
        // min_pass_length, and neither starts an activity.
        assertEquals(activity.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etPassword)).setText("1234");
        activity.findViewById(R.id.enter).performClick();
        assertEquals(activity.getString(R.string.min_pass_length), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With the later checkbox on, enter skips the password, opens main and leaves the stored
        // password empty.
        activity.findViewById(R.id.laterCheckbox).performClick();
        activity.findViewById(R.id.enter).performClick();
        assertEquals(MainActivity.class, Host.classOf(shadowOf(activity).getNextStartedActivity()));
        assertEquals("", prefs.getString("password", ""));
    }

    /** In the last-period calendar a cell last bound to a day after the chosen one is enabled and plain again for an earlier day. */
    @Test
    public void recycledDayCellIsEnabledAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // selectedDate is static and so keeps its value across tests; it is set here before
        // binding.
        LastPeriodFragment.selectedDate = 10;
        DayAdapter adapter = new DayAdapter(context, new ArrayList<>(Arrays.asList(
                new DayItem(20, 0, 20, View.VISIBLE, -1), new DayItem(5, 0, 5, View.VISIBLE, -1))), null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        CheckedTextView cell = holder.itemView.findViewById(R.id.dayCheckBox);
        // A cell bound to day 20, after the chosen 10, gets the disabled background.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(R.drawable.day_bg_disabled, shadowOf(cell.getBackground()).getCreatedFromResId());
        // Rebinding the same holder to day 5 must undo the disabled state and the disabled
        // background left from day 20.
        adapter.onBindViewHolder(holder, 1);
        assertTrue(cell.isEnabled());
        assertEquals(R.drawable.red_day_state, shadowOf(cell.getBackground()).getCreatedFromResId());
    }

    /** A profile sent without a live session is refused with 401: the message shows and the step stays. */
    @Test
    public void profileWithoutSessionIsRefused() throws Exception {
        signInNew("09120000004");
        activity.navController.navigate(R.id.cycleLongFragment);
        idle();
        // A cookie the server does not know replaces the session, so sending the profile is
        // answered with 401.
        prefs.edit().putString("cookie", "session=ended").apply();
        activity.findViewById(R.id.rememberCheckbox).performClick();
        activity.findViewById(R.id.bottomBtn).performClick();
        Host.idleUntil(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("نشست شما به پایان رسیده است؛ دوباره وارد شوید.", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // After the 401 is handled, unauthorized is back to FALSE and the step does not change.
        assertEquals(Boolean.FALSE, activity.viewModel.repository.unauthorized.getValue());
        assertEquals(R.id.cycleLongFragment, destination());
    }
}
