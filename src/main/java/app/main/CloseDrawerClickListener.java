/*
 * Click handler whose only action is closing the end drawer of MainActivity's static drawerLayout;
 * it navigates nowhere and keeps no state.
 */
package app.main;

import android.view.Gravity;
import android.view.View;

import com.velrovo.periodtracker.MainActivity;

public class CloseDrawerClickListener implements View.OnClickListener {
    public CloseDrawerClickListener(MainActivity activity1){
    }

    @Override
    public void onClick(View v) {
        MainActivity.drawerLayout.closeDrawer(Gravity.END);
    }
}
