/*
 * Robolectric tests of the profile and alarm screens reached from the drawer. setUp signs in a
 * fresh account with a "0915" number and keeps its cookie, so Host.me can read the server's copy
 * of the profile. open() builds MainActivity and waits until the nav host shows a fragment. It
 * then opens the drawer and clicks the given row, running frames between each step. current() and
 * profile() look up the shown fragment again on every call, because its sheets are fields on that
 * fragment.
 */
package com.velrovo.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * This counter is separate from MainTest's, and the "0915" prefix keeps the two sets of
     * numbers apart.
     */
    private static int phones;
    private MainActivity activity;
    private SharedPreferences prefs;
    /**
     * The server record is read with this cookie even after a test puts an ended cookie in Prefs.
     */
    private String cookie;

    @Before
    public void setUp() throws Exception {
        Host.device();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        cookie = Host.signedIn(String.format("0915%07d", ++phones), Host.firstOfMonth(0), 5, 28);
    }

    private void open(int row) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> current() != null);
        Host.frames(activity);
        activity.findViewById(R.id.menuImg).performClick();
        Host.frames(activity);
        activity.findViewById(row).performClick();
        Host.frames(activity);
    }

    private Fragment current() {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // This returns null until the nav host and its first fragment exist, which is what open()
        // waits on.
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private UserProfileFragment profile() {
        return (UserProfileFragment) current();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Alarms start from Prefs; a toggle is sent and, on success, all six are stored; a failure shows its text; back returns. */
    @Test
    public void alarms() throws Exception {
        // twoDays is seeded false so its switch starts off, while ovulationDay, which is not
        // seeded, starts on.
        prefs.edit().putBoolean("twoDays", false).apply();
        open(R.id.alarmsLay);
        assertEquals(R.id.alarmsFragment, activity.navController.getCurrentDestination().getId());
        SwitchCompat twoDays = activity.findViewById(R.id.twoDaysSwitch);
        assertFalse(twoDays.isChecked());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.ovulationDaySwitch)).isChecked());
        ((SwitchCompat) activity.findViewById(R.id.periodEndSwitch)).setChecked(false);
        // The default true means a missing key keeps the wait going, so only a stored false ends
        // it.
        Host.idleUntil(() -> !prefs.getBoolean("endPeriod", true));
        assertFalse(Host.me(cookie).getAsJsonObject("notifications").get("endPeriod").getAsBoolean());
        // On success every switch is stored, so twoDays keeps its false.
        assertFalse(prefs.getBoolean("twoDays", true));

        // With an ended cookie the toggle fails and its error text shows as a toast.
        prefs.edit().putString("cookie", "session=ended").apply();
        twoDays.setChecked(true);
        Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("نشست شما به پایان رسیده است؛ دوباره وارد شوید.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.back).performClick();
        Host.frames(activity);
        assertEquals(R.id.bottomNav_myCycle, activity.navController.getCurrentDestination().getId());
    }

    /** Profile rows show what is stored; the name, goal and year sheets save to the server and Prefs. */
    @Test
    public void profileSheets() throws Exception {
        open(R.id.profile);
        assertEquals(R.id.userProfileFragment, activity.navController.getCurrentDestination().getId());
        // The goal row shows the seeded account's goal, and the password row shows choose_password
        // while no password is set.
        assertEquals("پیگیری چرخه پریود", text(R.id.goalT2));
        assertEquals(activity.getString(R.string.choose_password), text(R.id.passwordT2));

        activity.findViewById(R.id.nameLay).performClick();
        ((EditText) profile().nameSheet.findViewById(R.id.name)).setText("نگار");
        profile().nameSheet.findViewById(R.id.save).performClick();
        Host.idleUntil(() -> !profile().nameSheet.isShowing());
        assertEquals("نگار", text(R.id.nameT2));
        assertEquals("نگار", Host.me(cookie).getAsJsonObject("userProfile").get("name").getAsString());

        activity.findViewById(R.id.goalLay).performClick();
        profile().goalSheet.findViewById(R.id.trackPeriodLay).performClick();
        Host.idleUntil(() -> !profile().goalSheet.isShowing());
        // Choosing trackPeriodLay stores goal 0.
        assertEquals(0, prefs.getInt("goal", -1));

        activity.findViewById(R.id.birthDateLay).performClick();
        Host.frames(activity);
        View save = profile().birthDateSheet.findViewById(R.id.save);
        // Save is disabled until the year picker moves off its placeholder.
        assertFalse(save.isEnabled());
        profile().pickerRecycler.smoothScrollBy(0, 300);
        Host.frames(activity);
        assertTrue(save.isEnabled());
        save.performClick();
        Host.idleUntil(() -> !profile().birthDateSheet.isShowing());
        // selectedDay holds the year that was saved, and the row, Prefs and the server must all
        // show that year.
        String year = String.valueOf(profile().selectedDay);
        assertEquals(year, prefs.getString("birthYear", ""));
        assertEquals(year, text(R.id.birthDateT2));
        assertEquals(year, Host.me(cookie).getAsJsonObject("userProfile").get("birth").getAsString());
    }

    /** The password rules: a first password needs 5 characters; a change needs the old one; removal needs the right one. */
    @Test
    public void passwordRules() throws Exception {
        open(R.id.profile);
        activity.findViewById(R.id.passwordLay).performClick();
        EditText first = profile().passwordSheet.findViewById(R.id.etPassword);
        View save = profile().passwordSheet.findViewById(R.id.save);
        // The first-password sheet checks for an empty password, then a short one; five characters
        // are stored as a pbkdf2 hash.
        save.performClick();
        assertEquals(activity.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        first.setText("1234");
        save.performClick();
        assertEquals(activity.getString(R.string.min_pass_length), ShadowToast.getTextOfLatestToast());
        first.setText("12345");
        save.performClick();
        assertTrue(prefs.getString("password", "").startsWith("pbkdf2:"));
        assertFalse(prefs.getString("password", "").contains("12345"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removePasswordButton).getVisibility());

        // With a password set, the sheet also asks for a new one and checks the old one first.
        activity.findViewById(R.id.passwordLay).performClick();
        EditText old = profile().passwordSheet.findViewById(R.id.etPassword);
        EditText renewed = profile().passwordSheet.findViewById(R.id.etPasswordNew);
        save = profile().passwordSheet.findViewById(R.id.save);
        old.setText("54321");
        renewed.setText("67890");
        save.performClick();
        assertEquals(activity.getString(R.string.old_pass_wrong), ShadowToast.getTextOfLatestToast());
        old.setText("12345");
        // "678" is refused for length only after the old password matches.
        renewed.setText("678");
        save.performClick();
        assertEquals(activity.getString(R.string.min_pass_length), ShadowToast.getTextOfLatestToast());
        renewed.setText("67890");
        save.performClick();
        assertEquals(activity.getString(R.string.password_changed_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getString("password", "").startsWith("pbkdf2:"));
        assertFalse(prefs.getString("password", "").contains("67890"));

        // Removal asks for the current password, so the old "12345" is refused and "67890" clears
        // the stored value to empty.
        activity.findViewById(R.id.removePasswordButton).performClick();
        EditText check = profile().removePasswordSheet.findViewById(R.id.etPassword);
        check.setText("12345");
        profile().removePasswordSheet.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.password_is_wrong), ShadowToast.getTextOfLatestToast());
        check.setText("67890");
        profile().removePasswordSheet.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.password_removed_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("password", ""));
    }

    /** After "forgot password" the app opens the profile with the password sheet forced open. */
    @Test
    public void forgotPasswordForcesANewOne() throws Exception {
        // changePass is what MainActivity reads to open the profile with the password sheet.
        prefs.edit().putBoolean("changePass", true).apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> current() instanceof UserProfileFragment && profile().passwordSheet != null);
        assertTrue(profile().passwordSheet.isShowing());
        // Cancel is hidden and back does not dismiss the sheet, so a new password must be set.
        assertEquals(View.GONE, profile().passwordSheet.findViewById(R.id.cancel).getVisibility());
        profile().passwordSheet.onBackPressed();
        assertTrue(profile().passwordSheet.isShowing());
    }
}
