/*
 * Robolectric tests of the main screen: setUp signs a fresh account in through Host, seeds Prefs
 * with a name and an FAQ link, and builds MainActivity. Nothing is clicked until the view model
 * holds a session cookie. Each test clicks views, runs pending frames through idle(), and then
 * checks the drawer state, the navigation destination, Prefs and the intents the activity started.
 * The two picker dialogs share one set of fields on the activity: pickerItems, pickerRecycler and
 * saveButton. Those fields hold the list of whichever dialog was opened last.
 */
package com.velrovo.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.TextView;

import com.velrovo.periodtracker.ui.login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * JUnit makes a new instance for each test, but a static field keeps its value, so each test
     * signs in a different number: with phones at 1 the format gives 09130000001.
     */
    private static int phones;
    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Host.device();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        Host.signedIn(String.format("0913%07d", ++phones), Host.firstOfMonth(0), 5, 28);
        prefs.edit().putString("name", "مریم").putString("faq", "https://tracker.example/faq").apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sign-in runs asynchronously, so clicks made before the cookie arrives would reach the
        // server without a session.
        Host.idleUntil(() -> activity.mainViewModel.session.getCookie().length() > 0);
        idle();
    }

    private void idle() {
        Host.frames(activity);
    }

    private int destination() {
        // This throws if the nav controller has no current destination yet, so call it only after
        // setUp has idled.
        return activity.navController.getCurrentDestination().getId();
    }

    /** The menu button opens the end drawer with the stored name; my cycle and back close it; FAQ opens the stored link. */
    @Test
    public void drawer() {
        activity.findViewById(R.id.menuImg).performClick();
        idle();
        // drawerLayout is static on MainActivity, so it is read through the class and belongs to
        // the instance built last.
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals("مریم", ((TextView) activity.findViewById(R.id.profileTxt)).getText().toString());
        activity.findViewById(R.id.cycleLay).performClick();
        idle();
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals(R.id.bottomNav_myCycle, destination());

        // The drawer is opened again so that back has an open drawer to close; back must close it
        // and not leave the activity.
        activity.findViewById(R.id.menuImg).performClick();
        idle();
        activity.onBackPressed();
        idle();
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(Gravity.END));

        activity.findViewById(R.id.commonQuestionsLay).performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a
        // second call would not see the FAQ intent.
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals("https://tracker.example/faq", faq.getDataString());
    }

    /** Each length picker saves only a number, sends it, closes and shows it in its row. */
    @Test
    public void lengthPickers() throws Exception {
        activity.findViewById(R.id.cycleLongLay).performClick();
        idle();
        assertTrue(activity.cycleDialog.isShowing());
        // In the cycle list the placeholder sits at index 52 and the values start at 53, so index
        // i shows 20 + (i − 53): index 103 gives 70.
        assertEquals("انتخاب", activity.pickerItems.get(52));
        assertEquals("20", activity.pickerItems.get(53));
        assertEquals("70", activity.pickerItems.get(103));
        // Save stays disabled while the placeholder is the selected item.
        assertFalse(activity.saveButton.isEnabled());
        // The picker snaps to an item, so the exact value reached by 200 pixels is not fixed; only
        // the 20 to 70 range is checked.
        activity.pickerRecycler.smoothScrollBy(200, 0);
        idle();
        assertTrue(activity.saveButton.isEnabled());
        int cycle = activity.cycleLength;
        assertTrue(cycle >= 20 && cycle <= 70);
        activity.saveButton.performClick();
        Host.idleUntil(() -> !activity.cycleDialog.isShowing());
        // The cycle length is saved as an int under "cycle", and the period length is saved under
        // "duration".
        assertEquals(cycle, prefs.getInt("cycle", 0));
        assertEquals(String.valueOf(cycle), activity.cycleLengthValue.getText().toString());

        activity.findViewById(R.id.periodLengthLay).performClick();
        idle();
        // In the period list the placeholder is at 16 and the values run 1 to 15 from index 17, so
        // index 31 is 15.
        assertEquals("انتخاب", activity.pickerItems.get(16));
        assertEquals("15", activity.pickerItems.get(31));
        assertFalse(activity.saveButton.isEnabled());
        activity.pickerRecycler.smoothScrollBy(-200, 0);
        idle();
        int period = activity.periodLength;
        assertTrue(period >= 1 && period <= 15);
        activity.saveButton.performClick();
        Host.idleUntil(() -> !activity.periodDialog.isShowing());
        assertEquals(period, prefs.getInt("duration", 0));
        assertEquals(String.valueOf(period), activity.periodLengthValue.getText().toString());
    }

    /** Exit ends the session on the server and logs out; then the old cookie is refused with 401. */
    @Test
    public void exitLogsOut() throws Exception {
        // The cookie is kept before the exit click, because exit removes the "cookie" key.
        String cookie = prefs.getString("cookie", "");
        activity.findViewById(R.id.exitLay).performClick();
        // The condition uses contains, so the key must be removed; setting it to an empty string
        // would not end the wait.
        Host.idleUntil(() -> !prefs.contains("cookie"));
        assertEquals(LoginActivity.class, Host.classOf(shadowOf(activity).getNextStartedActivity()));

        // The cookie the server has already ended is put back and a new activity is built, so the
        // next save sends a refused session.
        prefs.edit().putString("cookie", cookie).apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.cycleLongLay).performClick();
        idle();
        activity.pickerRecycler.smoothScrollBy(200, 0);
        idle();
        activity.saveButton.performClick();
        // A 401 answer removes the cookie again, shows the session-ended snackbar and starts
        // LoginActivity.
        Host.idleUntil(() -> !prefs.contains("cookie"));
        assertEquals("نشست شما به پایان رسیده است؛ دوباره وارد شوید.", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(LoginActivity.class, Host.classOf(shadowOf(activity).getNextStartedActivity()));
    }
}
