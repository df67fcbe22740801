/*
 * Robolectric tests of the splash screen. Each launch builds SplashIntroActivity and waits for the
 * view model's splashResponse. It then checks the "Prefs" preferences, the update dialog, the
 * snackbar text and the next activity started. The TrackerServer from Host.server() shapes the
 * answer through fields that tests set before launching, and tearDown puts minVersionCode and
 * latestVersionCode back to 3 and 5.
 */
package com.velrovo.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.velrovo.periodtracker.ui.login.view.LoginActivity;
import com.velrovo.periodtracker.ui.splashintro.view.PasswordActivity;
import com.velrovo.periodtracker.ui.splashintro.view.SplashIntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.network.ApiRepository;
import app.ui.binding.FlowerLayoutBinding;
import okhttp3.ResponseBody;
import server.TrackerServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Tests set this object's fields before launching to shape the app-state answer; for example,
     * defaultCycle = 31 is read back from the preferences as 31.
     */
    private final TrackerServer server = Host.server();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Host.device();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // The other tests rely on these values: with them no update dialog appears, minVersionCode
        // 6 brings the dialog without "not now", and latestVersionCode 6 brings the one with it.
        server.minVersionCode = 3;
        server.latestVersionCode = 5;
    }

    /** Launches the splash and runs it until the app-state answer has arrived. */
    private SplashIntroActivity launchAndAnswer() throws InterruptedException {
        SplashIntroActivity activity = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        Host.idleUntil(() -> activity.introViewModel.service.splashResponse.getValue() != null);
        return activity;
    }

    private static Class<?> started(SplashIntroActivity activity) {
        // Robolectric's getNextStartedActivity takes the intent off the shadow's queue, so each
        // call reports only the starts since the previous call, and null once none is left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Host.classOf(next);
    }

    private static String snackbarText(SplashIntroActivity activity) {
        // The bar's text view is in the hierarchy only while a snackbar is attached, so null means
        // no bar is showing, and the waits below can poll on it.
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The launcher shows the splash layout, bound, with its flower. */
    @Test
    public void splashScreenShows() {
        SplashIntroActivity activity = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        View root = activity.findViewById(R.id.splash);
        // getBinding returns the binding kept on the root view, or null when the layout was set
        // without data binding; null also fails this instanceof.
        assertTrue(DataBindingUtil.getBinding(root) instanceof FlowerLayoutBinding);
        ImageView flower = activity.findViewById(R.id.flower);
        assertEquals(View.VISIBLE, flower.getVisibility());
        assertNotNull(flower.getDrawable());
    }

    /** An up-to-date app stores the server's defaults and after 3 s goes to login, or to the lock. */
    @Test
    public void upToDateStoresDefaultsThenRoutes() throws Exception {
        server.defaultCycle = 31;
        SplashIntroActivity activity = launchAndAnswer();
        assertEquals(31, prefs.getInt("defaultCycle", 0));
        assertEquals(5, prefs.getInt("defaultPeriod", 0));
        assertEquals("https://tracker.example/faq", prefs.getString("faq", ""));
        assertEquals("02100000000", prefs.getString("supportPhone", ""));
        assertNull(ShadowDialog.getLatestDialog());
        // Idling 2900 ms must start nothing, and 200 ms more (3100 ms in all) must start login,
        // which pins the route delay between 2.9 and 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(started(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class, started(activity));

        // apply() updates the in-memory preferences at once, so the second launch already sees the
        // password and must route to PasswordActivity.
        prefs.edit().putString("password", "12345").apply();
        activity = launchAndAnswer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(PasswordActivity.class, started(activity));
    }

    /** Below the lowest supported version only the update button is offered, and it opens the link. */
    @Test
    public void majorUpdateOnlyOffersTheLink() throws Exception {
        server.minVersionCode = 6;
        SplashIntroActivity activity = launchAndAnswer();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // The dialog's button click is handed to the main looper, hence idle() before the started
        // intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://tracker.example/download", view.getDataString());
        // getNextStartedActivity already took the VIEW intent, so null after 4 s (past the 3 s
        // route delay) means the splash never went on to another screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(started(activity));
    }

    /** Below the newest version the user may go on with "not now". */
    @Test
    public void minorUpdateCanBeSkipped() throws Exception {
        server.latestVersionCode = 6;
        SplashIntroActivity activity = launchAndAnswer();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle() runs what the click posted without moving the clock, so the dialog must close and
        // login must start without waiting out any further delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class, started(activity));
    }

    /** A refused request shows the server's message in the red snackbar; no network shows the offline text. */
    @Test
    public void errorsShowInTheSnackbar() throws Exception {
        // Clearing ANDROID_ID before launch is what makes this request the refused one; the
        // expected text is the server's message.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        ActivityController<SplashIntroActivity> refused = Robolectric.buildActivity(SplashIntroActivity.class).setup();
        Host.idleUntil(() -> snackbarText(refused.get()) != null);
        assertEquals("درخواست نامعتبر است.", snackbarText(refused.get()));
        assertNull(refused.get().introViewModel.service.errorMessage.getValue());
        refused.pause().stop().destroy();

        Host.device();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashIntroActivity offline = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        Host.idleUntil(() -> snackbarText(offline) != null);
        assertEquals("اتصال شما به اینترنت قطع است.", snackbarText(offline));
    }

    /** HTTP 401 logs out: the stored settings are cleared and login opens. */
    @Test
    public void unauthorizedLogsOut() throws Exception {
        SplashIntroActivity activity = launchAndAnswer();
        // These values are stored after the launch's own answer, so only the handleError call
        // below can have removed them.
        prefs.edit().putString("cookie", "session=1").putString("password", "12345").apply();
        // A 401 is fed straight to ApiRepository.handleError with a body carrying meta.userMsg, so
        // no server round trip is needed to reach the logout path.
        ApiRepository.handleError(activity.splashViewModel.repository, 401, ResponseBody.create(null, "{\"meta\":{\"userMsg\":\"x\"}}"));
        Host.idleUntil(() -> !prefs.contains("cookie"));
        assertFalse(prefs.contains("password"));
        assertEquals(LoginActivity.class, started(activity));
    }
}
