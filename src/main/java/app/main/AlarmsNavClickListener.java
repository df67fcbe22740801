/*
 * Click handler that hides the end drawer and opens the alarmsFragment destination through the
 * activity's navController, passing no arguments and no navigation options.
 */
package app.main;

import android.view.Gravity;
import android.view.View;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;

public class AlarmsNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AlarmsNavClickListener(MainActivity activity1){
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        // The end drawer is closed before the navController call.
        MainActivity.drawerLayout.closeDrawer(Gravity.END);
        // The navController is read from the activity at click time, so it must be set before the
        // first click.
        activity.navController.navigate(R.id.alarmsFragment, null, null);
    }
}
