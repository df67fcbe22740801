/*
 * Robolectric tests of LoginActivity's sign-in and code-entry flow against the shared server. Each
 * test builds the activity, types into its fields, and reads the navigation destination, the
 * Snackbar text and the input backgrounds. signIn brings the activity to the OTP screen with a
 * real code request, and type enters a code one digit per box. One test changes the server's code
 * lifetime, and tearDown sets it back. Snackbar views are removed between cases so that each check
 * reads only the newest message.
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
import android.widget.EditText;
import android.widget.TextView;

import com.velrovo.periodtracker.ui.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.network.ApiRepository;
import app.notification.AppSettings;
import server.TrackerServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Used by signIn; server.lastCode looks up the code sent to this number.
     */
    static final String PHONE = "09121234567";
    /**
     * Runs for each test instance, which also points the base-URL property back at the shared
     * server.
     */
    private final TrackerServer server = Host.server();
    private SharedPreferences prefs;
    private LoginActivity activity;
    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() {
        Host.device();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // otpRefusals sets a negative lifetime, and the server is shared, so 120 is restored after
        // every test to keep expired codes out of later tests.
        server.codeLifetimeSeconds = 120;
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private String snackbar() {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Null when no Snackbar is shown; the idleUntil loops read that as no answer yet.
        return text == null ? null : text.getText().toString();
    }

    /**
     * Each pass removes the layout holding the Snackbar text from its container, until
     * findViewById finds none left.
     */
    private void clearSnackbars() {
        View text;
        while ((text = activity.findViewById(R.id.snackbar_text)) != null) {
            ((ViewGroup) text.getParent().getParent()).removeView((View) text.getParent());
        }
    }

    /** Signs in with PHONE and waits for the OTP screen. */
    private void signIn() throws InterruptedException {
        // The controller is kept so that validNumberOpensOtp can stop and resume this same
        // activity.
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(PHONE);
        activity.findViewById(R.id.confirm).performClick();
        // The code request goes through the server, so the test waits until navigation reaches the
        // OTP screen.
        Host.idleUntil(() -> destination() == R.id.otpFragment);
        // One more idle runs what the OTP screen posted as it opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first box and types a code as a user does: each digit moves on, the fourth submits. */
    private void type(String code) {
        EditText first = activity.findViewById(R.id.place1);
        // Focus and a click on the first box come first, so the focus checks below start from the
        // same state a user's tap gives.
        first.requestFocus();
        first.performClick();
        for (int i = 0; i < 4; i++) {
            EditText box = activity.findViewById(new int[]{R.id.place1, R.id.place2, R.id.place3, R.id.place4}[i]);
            // Each box must already hold focus when its digit is set, which shows that the
            // previous digit moved focus on.
            assertTrue("box " + (i + 1) + " has the focus", box.isFocused());
            box.setText(code.substring(i, i + 1));
        }
    }

    /** Login starts at sign-in with no session, at the birthday step with one, and goes to main with a last period too. */
    @Test
    public void startRoutes() {
        // With nothing in Prefs, the first start stays on sign-in.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(R.id.signinSignupFragment, destination());

        prefs.edit().putString("cookie", "session=1").apply();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(R.id.infoBirthdayFragment, destination());

        // Prefs carry over between the starts, so the third has both the cookie and lastPeriod
        // 14050901.
        prefs.edit().putString("cookie", "session=1").putInt("lastPeriod", 14050901).apply();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class, Host.classOf(shadowOf(activity).getNextStartedActivity()));
    }

    /** The phone checks: empty, short and badly formatted numbers are refused, red, with their message. */
    @Test
    public void phoneChecks() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.phoneNumber);
        // Three refusals in turn: empty, six digits, and ten digits that meet the length rule but
        // lack the leading 0.
        String[][] cases = {{"", "شماره ای وارد نکرده اید"}, {"091212", "طول شماره حداقل باید 10 باشد"},
                {"9121234567", "فرمت وارد شده صحیح نمی\u200cباشد"}};
        for (String[] c : cases) {
            phone.setText(c[0]);
            activity.findViewById(R.id.confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[1], snackbar());
            // The background is identified by the drawable resource it was created from.
            assertEquals(R.drawable.wrong_input_bg, shadowOf(phone.getBackground()).getCreatedFromResId());
            // Removed before the next case so snackbar() does not read the previous message.
            clearSnackbars();
        }
        assertEquals(R.id.signinSignupFragment, destination());
    }

    /** A valid number gets a code sent and opens the OTP screen with the number and a running timer. */
    @Test
    public void validNumberOpensOtp() throws Exception {
        signIn();
        assertEquals(PHONE, prefs.getString("phoneNumber", ""));
        // The server keeps the code it sent, and that code is four digits long.
        assertEquals(4, server.lastCode(PHONE).length());
        assertTrue(((TextView) activity.findViewById(R.id.enterCodeTxt)).getText().toString().contains(PHONE));
        TextView timer = activity.findViewById(R.id.timerTxt);
        // The countdown shows 59 right after opening and 58 one simulated second later.
        assertEquals("ارسال مجدد کد (59)", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("ارسال مجدد کد (58)", timer.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.resendCode).getVisibility());

        // sent to the background and back, the countdown goes on and ends in the resend link
        controller.pause().stop();
        // After stop and restart the timer shows 57, one below its value before stopping, so the
        // count was not restarted from 59.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("ارسال مجدد کد (57)", timer.getText().toString());
        // Sixty more seconds run the count out and make the resend link visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resendCode).getVisibility());
    }

    /** A code check that gets no answer (the server went away) shows the server error instead of waiting silently. */
    @Test
    public void unansweredCodeCheckIsShown() throws Exception {
        // A separate server, reachable while the code is requested and stopped before the code is
        // checked.
        TrackerServer gone = TrackerServer.start(0);
        // Set after setUp's device() cleared RetrofitHolder.retrofit, and before the activity is
        // built.
        System.setProperty("tracker.baseUrl", gone.baseUrl());
        try {
            signIn();
            gone.stop();
            type("1234");
            Host.idleUntil(() -> snackbar() != null);
            assertEquals(ApiRepository.SERVER_ERROR, snackbar());
        } finally {
            // Put back even when the test fails, so later tests reach the shared server.
            System.setProperty("tracker.baseUrl", server.baseUrl());
        }
    }

    /** An empty box marks the boxes red; a wrong or a stale code is refused with the server's message. */
    @Test
    public void otpRefusals() throws Exception {
        signIn();
        // Confirm with all four boxes empty is checked after a single idle, with no wait on the
        // server.
        activity.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("فیلد خالی", snackbar());
        EditText first = activity.findViewById(R.id.place1);
        assertEquals(R.drawable.wrong_input_bg, shadowOf(first.getBackground()).getCreatedFromResId());
        clearSnackbars();

        String right = server.lastCode(PHONE);
        // The wrong code is the right one plus 1, wrapped and padded to four digits, so it always
        // differs: 0420 gives 0421, and 9999 gives 0000.
        type(String.format("%04d", (Integer.parseInt(right) + 1) % 10000));
        Host.idleUntil(() -> snackbar() != null);
        assertEquals("کد وارد شده اشتباه است.", snackbar());
        // A refused code leaves no session cookie in Prefs.
        assertEquals("", prefs.getString("cookie", ""));
        clearSnackbars();

        // With a negative lifetime, the server is expected to answer even the right code with its
        // expiry message.
        server.codeLifetimeSeconds = -1;
        // The boxes are emptied so that type starts again from the first box with the same focus
        // chain.
        for (int id : new int[]{R.id.place1, R.id.place2, R.id.place3, R.id.place4}) {
            ((EditText) activity.findViewById(id)).setText("");
        }
        type(right);
        Host.idleUntil(() -> snackbar() != null);
        assertEquals("کد منقضی شده است؛ دوباره درخواست کد کنید.", snackbar());
    }

    /** Resend asks for a new code and restarts the timer; edit phone and back return to sign-in. */
    @Test
    public void otpResendEditAndBack() throws Exception {
        signIn();
        // The value before the resend; a change is what the wait below takes as the new code
        // request having gone through.
        String nonce = AppSettings.nonce;
        // Sixty-one seconds run past the 59-second countdown shown on opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView resend = activity.findViewById(R.id.resendCode);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        Host.idleUntil(() -> !nonce.equals(AppSettings.nonce));
        assertEquals(View.INVISIBLE, resend.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timerTxt).getVisibility());

        activity.findViewById(R.id.editPhoneNumber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.signinSignupFragment, destination());

        // Confirm again, using the number still left in the field from signIn.
        activity.findViewById(R.id.confirm).performClick();
        Host.idleUntil(() -> destination() == R.id.otpFragment);
        // Back from the OTP screen must return to sign-in and leave the repository's phoneResponse
        // null.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.signinSignupFragment, destination());
        assertNull(activity.viewModel.repository.phoneResponse.getValue());
    }
}
