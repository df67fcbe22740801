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
        // b is invoked with Gravity.END on the static drawerLayout before the navController call.
        MainActivity.drawerLayout.b(Gravity.END);
        activity.navController.e(R.id.alarmsFragment, null, null);
    }
}
