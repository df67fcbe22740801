/*
 * Closes the end-side drawer of the static MainActivity.drawerLayout on click, and does nothing
 * when that drawer is already closed.
 */
package app.main;

import android.view.Gravity;
import android.view.View;

import com.velrovo.periodtracker.MainActivity;

/**
 * The drawer header's back button closes the end drawer while it is open.
 */
public class EndDrawerOpenListener implements View.OnClickListener {

    public EndDrawerOpenListener(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
        if (MainActivity.drawerLayout.isDrawerOpen(Gravity.END)) {
            MainActivity.drawerLayout.closeDrawer(Gravity.END);
        }
    }
}
