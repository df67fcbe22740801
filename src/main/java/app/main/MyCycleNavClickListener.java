package app.main;

import android.view.Gravity;
import android.view.View;

import com.velrovo.periodtracker.MainActivity;
import com.velrovo.periodtracker.R;

public class MyCycleNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MyCycleNavClickListener(MainActivity activity1){
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        // b is invoked with Gravity.END on the static drawerLayout before the navController call.
        MainActivity.drawerLayout.b(Gravity.END);
        activity.navController.e(R.id.bottomNav_myCycle, null, null);
    }
}
