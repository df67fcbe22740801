/*
 * Robolectric tests of the password lock in PasswordActivity. setUp stores "12345" as plain text
 * together with a cookie, so the first entry in each test also covers turning a plain stored
 * password into a hash. enter() types a password, clicks enter and returns the latest toast text.
 * A success that shows no new toast can therefore return the text of an earlier toast.
 */
package com.velrovo.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.velrovo.periodtracker.ui.login.view.LoginActivity;
import com.velrovo.periodtracker.ui.splashintro.view.PasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private SharedPreferences prefs;
    private PasswordActivity activity;

    @Before
    public void setUp() {
        // The server is created for its side effect and the returned value is not kept.
        Host.server();
        Host.device();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("password", "12345").putString("cookie", "session=1").apply();
        activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
    }

    private String enter(String password) {
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.enter).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Empty, too short and wrong passwords are refused with their message; the right one opens login. */
    @Test
    public void enterChecksThePassword() {
        assertEquals(activity.getString(R.string.empty_field), enter(""));
        assertEquals(activity.getString(R.string.min_pass_length), enter("1234"));
        // "12346" is long enough but one digit off, so wrong_password is shown rather than a
        // length message.
        assertEquals(activity.getString(R.string.wrong_password), enter("12346"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        enter("12345");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class, Host.classOf(next));
        // After the right password the lock finishes as well as starting login.
        assertTrue(activity.isFinishing());
    }

    /** The password is kept as a salted hash, not as typed; one kept in plain text before is hashed on first use. */
    @Test
    public void passwordIsKeptHashed() {
        // Even a wrong entry leaves the stored plain-text password hashed.
        enter("12346");
        assertTrue(prefs.getString("password", "").startsWith("pbkdf2:"));
        activity.sessionViewModel.setPassword("54321");
        String stored = prefs.getString("password", "");
        assertFalse(stored.contains("54321"));
        // A new activity reads the new hash, so the old "12345" is now refused.
        activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        assertEquals(activity.getString(R.string.wrong_password), enter("12345"));
        enter("54321");
        assertEquals(LoginActivity.class, Host.classOf(shadowOf(activity).getNextStartedActivity()));
        // A correct entry leaves the stored hash unchanged; it is not hashed again.
        assertEquals(stored, prefs.getString("password", ""));
    }

    /** Forgot password clears the session and the password, asks for a new one, and opens login. */
    @Test
    public void forgotPasswordStartsOver() {
        activity.findViewById(R.id.forgotPassword).performClick();
        // The default "x" tells an empty value apart from a removed key: the key must hold an
        // empty string.
        assertEquals("", prefs.getString("cookie", "x"));
        assertEquals("", prefs.getString("password", "x"));
        assertTrue(prefs.getBoolean("changePass", false));
        assertEquals(LoginActivity.class, Host.classOf(shadowOf(activity).getNextStartedActivity()));
    }

    /** Back does not leave the lock. */
    @Test
    public void backStaysOnTheLock() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
