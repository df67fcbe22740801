/*
 * Robolectric tests of the cycle screen in MainActivity and of the cycle the server works out.
 * Each screen test first makes a new onboarded user on the server through Host.signedIn. It then
 * builds MainActivity and waits until the nested MyCycleFragment has its week adapter. After that
 * the tests reach into the fragment's view models, dialogs and static selection fields, and
 * compare what is shown with the server's own users/me body. serverCycleArithmetic talks only to
 * the server and reads the state of each currentCycle day by its date key.
 */
package com.velrovo.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrovo.periodtracker.model.network.networkModels.GetUserProfileResponse;
import com.velrovo.periodtracker.ui.dashboard.myCycle.MyCycleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.notification.AppSettings;
import app.ui.mycycle.CycleWeekAdapter;

@RunWith(RobolectricTestRunner.class)
public class CycleTest {
    /**
     * Counts users made in this JVM. It is static so that every open, across all test methods,
     * signs in a phone number no earlier open used; the first open uses 09140000001.
     */
    private static int phones;
    private MainActivity activity;
    private SharedPreferences prefs;
    /**
     * Session of the user made by open, used to read that user's users/me body for expected
     * values.
     */
    private String cookie;

    @Before
    public void setUp() {
        // Resets the clock, the Retrofit client and the database before each test; the server is
        // started on first use inside Host.signedIn.
        Host.device();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    /**
     * lastPeriodStart is a date key as made by Host.firstOfMonth; duration 5 and cycle 28 are
     * fixed here, and reportsShowTheProfile expects them back.
     */
    private void open(int lastPeriodStart) throws Exception {
        cookie = Host.signedIn(String.format("0914%07d", ++phones), lastPeriodStart, 5, 28);
        // The activity is built only after signedIn has written the cookie and profile into Prefs,
        // so it starts as that signed-in user.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Turns the main looper until the cycle fragment exists and its cycleAdapter is set, which
        // is not yet true when setup returns.
        Host.idleUntil(() -> fragment() != null && fragment().cycleAdapter != null);
        Host.frames(activity);
    }

    /**
     * Goes two levels down: the activity's primary navigation fragment hosts the screens, and its
     * own primary child is the current one. The cast holds only while My cycle is the destination.
     */
    private MyCycleFragment fragment() {
        return (MyCycleFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** My cycle shows the event, the range, the week strip and pie with today selected, and the next period. */
    @Test
    public void myCycleShowsTheCycle() throws Exception {
        open(Host.firstOfMonth(0));
        k.a.a.a today = new k.a.a.a();
        int day = today.d_3;
        MyCycleFragment cycle = fragment();
        // todayDay is the fields b, c and d_3 joined by commas, the same shape as the server's
        // date keys such as 1405,9,28.
        assertEquals(today.b + "," + today.c + "," + day, MyCycleFragment.todayDay);
        // With the period starting on the first of this month, day N is expected at zero-based
        // index N - 1 (the 10th at index 9), both in todayIndex and in the week strip's selection.
        assertEquals(day - 1, MyCycleFragment.todayIndex);
        assertEquals(day - 1, CycleWeekAdapter.selectedIndex);
        assertTrue(text(R.id.currentDateTextView).startsWith(today.h()));
        // The expected sentence is built from the server's nextCycle split on commas, so the check
        // follows whatever date the server predicts: part 2 is used as is, and part 1 is passed
        // through v.
        String[] next = Host.me(cookie).getAsJsonObject("dashboardReport").get("nextCycle").getAsString().split(",");
        assertEquals("پریود شما " + next[2] + " " + d.c.a.d.d.q.d_2.v(Integer.parseInt(next[1])) + " یا حوالی آن شروع خواهد شد", text(R.id.predictT2));
        assertTrue(text(R.id.eventTxt).length() > 0);

        // Highlighting pie value 3 with the listener call moves the static
        // CycleWeekAdapter.selectedIndex to 3. The today label then brings it back to today's
        // index, so the pie and the strip share one selection.
        cycle.cyclePieChart.highlightValue(3, 0, true);
        assertEquals(3, CycleWeekAdapter.selectedIndex);
        activity.findViewById(R.id.todayTextView).performClick();
        assertEquals(day - 1, CycleWeekAdapter.selectedIndex);

        activity.findViewById(R.id.editCycle).performClick();
        // frames lets the navigation finish before the destination is read.
        Host.frames(activity);
        assertEquals(R.id.editCycleCalenderFragment, activity.navController.getCurrentDestination().getId());
    }

    /** A profile that comes without a current cycle shows an empty week strip instead of stopping the screen. */
    @Test
    public void profileWithoutCurrentCycle() throws Exception {
        open(Host.firstOfMonth(0));
        // The profile the fragment already holds is edited in place, with its current cycle set to
        // null, and handed back through profileResponse.j.
        GetUserProfileResponse profile = fragment().cycleViewModel.repository.profileResponse.getValue();
        profile.setCurrentCycle(null);
        fragment().cycleViewModel.repository.profileResponse.j(profile);
        Host.frames(activity);
        assertEquals(0, fragment().cycleAdapter.getItemCount());
    }

    /** When the period is late the delay dialog opens once; "no" sends the answer and reloads, "ok" closes it. */
    @Test
    public void latePeriodAsks() throws Exception {
        // Set before open so the flag is in place when the screen is built.
        AppSettings.delayDialogPending = true;
        // A last period that began on the first of last month is old enough for the server to
        // report the event delay, as checked two lines below.
        open(Host.firstOfMonth(1));
        assertTrue(fragment().delayDialog.isShowing());
        assertEquals("delay", Host.me(cookie).getAsJsonObject("dashboardReport").getAsJsonObject("importantEvent").get("event").getAsString());
        fragment().delayDialog.findViewById(R.id.nashodamBtn).performClick();
        // The answer goes out in the background, so the test waits until the repository's
        // toastMessage reads successful.
        Host.idleUntil(() -> "successful".equals(fragment().cycleViewModel.repository.toastMessage.getValue()));
        fragment().delayDialog.findViewById(R.id.close).performClick();
        assertFalse(fragment().delayDialog.isShowing());
    }

    /** After onboarding the name dialog asks for a name: empty is refused, a name is saved to the server and Prefs. */
    @Test
    public void nameDialog() throws Exception {
        open(Host.firstOfMonth(0));
        fragment().viewModel.repository.isLoading.j(true);
        EditText name = fragment().nameDialog.findViewById(R.id.name);
        // Saving with the name box still empty must leave the dialog showing.
        fragment().nameDialog.findViewById(R.id.save).performClick();
        Host.frames(activity);
        assertTrue(fragment().nameDialog.isShowing());
        name.setText("سارا");
        fragment().nameDialog.findViewById(R.id.save).performClick();
        // The name goes to the server, so the test waits for the dialog to close before it checks
        // both Prefs and the server's userProfile.
        Host.idleUntil(() -> !fragment().nameDialog.isShowing());
        assertEquals("سارا", prefs.getString("name", ""));
        assertEquals("سارا", Host.me(cookie).getAsJsonObject("userProfile").get("name").getAsString());
    }

    /** Reports shows the stored name, goal and lengths, and the texts of the profile. */
    @Test
    public void reportsShowTheProfile() throws Exception {
        open(Host.firstOfMonth(0));
        // reportsFragment serves both as the clicked view's id and as the expected destination id.
        activity.findViewById(R.id.reportsFragment).performClick();
        Host.frames(activity);
        assertEquals(R.id.reportsFragment, activity.navController.getCurrentDestination().getId());
        // These are the texts for a user who never set a name and sent goal 0 in signedIn; 5 and
        // 28 are the duration and cycle that open passes.
        assertEquals("کاربر", text(R.id.name));
        assertEquals("پیگیری چرخه پریود", text(R.id.goalT2));
        assertEquals("5", text(R.id.periodLength));
        assertEquals("28", text(R.id.cycleLength));
        JsonObject report = Host.me(cookie).getAsJsonObject("dashboardReport");
        // The status texts are compared with the server's dashboardReport, so they follow whatever
        // the server writes.
        assertEquals(report.get("todayDescription").getAsString(), text(R.id.cycleStatus));
        assertEquals(report.getAsJsonObject("importantEvent").get("text").getAsString(), text(R.id.periodStatusTxt));
    }

    /** The server's cycle: period and fertile days across a month and a year end, and a late period. */
    @Test
    public void serverCycleArithmetic() throws Exception {
        // Five days counted from key 14050928 reach 1405,10,2 when month 9 ends on its 30th. That
        // is where BS, B and BE are expected, crossing the month end.
        Map<String, String> states = states(Host.me(Host.signedIn("09149000001", 14050928, 5, 28)));
        assertEquals("BS", states.get("1405,9,28"));
        assertEquals("B", states.get("1405,9,30"));
        assertEquals("BE", states.get("1405,10,2"));
        assertEquals("OP", states.get("1405,10,11"));

        // Starts on 1405,12,25 with a 7-day period and a 30-day cycle. Five days to 1405,12,29
        // plus two in the new year ends BE on 1406,1,2, and nextCycle 1406,1,26 lies 30 days after
        // the start.
        JsonObject me = Host.me(Host.signedIn("09149000002", 14051225, 7, 30));
        states = states(me);
        assertEquals("B", states.get("1405,12,29"));
        assertEquals("BE", states.get("1406,1,2"));
        assertEquals("OS", states.get("1406,1,6"));
        assertEquals("OP", states.get("1406,1,11"));
        assertEquals("NE", states.get("1406,1,25"));
        assertEquals("1406,1,26", me.getAsJsonObject("dashboardReport").get("nextCycle").getAsString());

        // With a start on the first of last month, currentCycle runs up to today, and
        // importantEvent.days is its length past the 28-day cycle; 33 entries give 5.
        me = Host.me(Host.signedIn("09149000003", Host.firstOfMonth(1), 5, 28));
        assertTrue(me.get("delayFlag").getAsBoolean());
        JsonArray days = me.getAsJsonArray("currentCycle");
        assertEquals(me.getAsJsonObject("dashboardReport").get("todayDay").getAsString(), days.get(days.size() - 1).getAsJsonObject().get("date").getAsString());
        assertEquals(days.size() - 28, me.getAsJsonObject("dashboardReport").getAsJsonObject("importantEvent").get("days").getAsInt());
    }

    /**
     * Maps each currentCycle date key to its state; a repeated date keeps its last entry.
     */
    private static Map<String, String> states(JsonObject me) {
        Map<String, String> states = new HashMap<>();
        for (JsonElement day : me.getAsJsonArray("currentCycle")) {
            states.put(day.getAsJsonObject().get("date").getAsString(), day.getAsJsonObject().get("state").getAsString());
        }
        return states;
    }
}
