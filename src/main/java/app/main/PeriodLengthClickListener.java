package app.main;

import android.view.View;

import com.velrovo.periodtracker.MainActivity;

import d.c.c.t;
import d.c.c.v;

public class PeriodLengthClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PeriodLengthClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mainViewModel.session.setPeriodLength(activity.periodLength);

        // request body: {"duration": periodLength}
        v jsonBody = new v();
        t jsonValue = jsonBody.h(activity.periodLength);
        jsonBody.a.put("duration", jsonValue);

        activity.mainViewModel.verifyCode(jsonBody);
    }
}
