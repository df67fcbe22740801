/*
 * Robolectric tests of the app's local database setup and of the privacy link on the sign-in
 * screen. setUp starts the shared server and resets device state before any activity runs. The
 * first test lets SplashIntroActivity create and seed the database. It then swaps the file for one
 * whose user table has other columns and expects DatabaseInitializer to refuse it. The second test
 * follows the rules link's intent into WebViewActivity and reads the web view's state through its
 * Robolectric shadow.
 */
package com.velrovo.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrovo.periodtracker.model.database.MyDatabase;
import com.velrovo.periodtracker.ui.login.view.LoginActivity;
import com.velrovo.periodtracker.ui.login.view.WebViewActivity;
import com.velrovo.periodtracker.ui.splashintro.view.SplashIntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseInitializer;
import app.ui.calendar.adapter.LinkWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private Application app;

    @Before
    public void setUp() {
        // The server comes first so that the base-URL property is set before the activities run.
        Host.server();
        Host.device();
        app = RuntimeEnvironment.getApplication();
    }

    /** A start of the app makes the user table and seeds the sample user; a foreign user table fails the check. */
    @Test
    public void databaseIsCreatedSeededAndChecked() throws Exception {
        Robolectric.buildActivity(SplashIntroActivity.class).setup();
        assertTrue(app.getDatabasePath("my_database").exists());
        // Seeding may not be finished when setup returns, so the query is retried on the main
        // looper. An empty table returns false and the loop goes on until a row exists or the
        // 10-second deadline passes.
        Host.idleUntil(() -> {
            try (Cursor c = MyDatabase.instance.getOpenHelper().getWritableDatabase().query("SELECT id, name, email, score FROM user")) {
                if (!c.moveToFirst()) {
                    return false;
                }
                assertTrue(c.getLong(0) > 0);
                assertEquals("jane", c.getString(1));
                assertEquals("jane.doe@mail.example", c.getString(2));
                assertEquals(0, c.getInt(3));
                return true;
            }
        });
        // Closed before the file is deleted, so no open handle is left on it.
        MyDatabase.instance.close();

        app.deleteDatabase("my_database");
        // A file of the same name whose user table has only id and nickname, at version 1.
        SQLiteDatabase other = app.openOrCreateDatabase("my_database", Context.MODE_PRIVATE, null);
        other.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, nickname TEXT)");
        other.setVersion(1);
        other.close();
        // Cleared, as device() does, so no instance from the first half is left in place for the
        // initializer.
        MyDatabase.instance = null;
        try {
            new DatabaseInitializer(app);
            fail("a foreign user table passed the check");
        } catch (IllegalStateException e) {
            // The message must name both the expected and the found schema and mention the
            // nickname column; it also serves as the assertion's failure text.
            assertTrue(e.getMessage(), e.getMessage().contains("Expected") && e.getMessage().contains("Found") && e.getMessage().contains("nickname"));
        }
    }

    /** The rules link on the sign-in screen opens the privacy page in the app's web view. */
    @Test
    public void rulesLinkOpensThePrivacyPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView rules = login.findViewById(R.id.rules);
        Spanned text = (Spanned) rules.getText();
        // The first clickable span of the rules text is clicked directly, as a tap on that link
        // would do.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(rules);
        Intent link = shadowOf(login).getNextStartedActivity();
        // Resolving through the package manager checks where the intent lands, whether or not it
        // names the class itself.
        assertEquals(WebViewActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The page is built from the very intent the link started, so the URL checked below comes
        // through that intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://tracker.example/statics/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof LinkWebViewClient);
    }
}
