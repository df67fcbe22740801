/*
 * On each click, reads the "faq" string from the private "Prefs" preferences and hands it to the
 * system as a view intent. The value is read at click time, so a link stored after the listener
 * was made is still used.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velrovo.periodtracker.MainActivity;

/**
 * The drawer's FAQ row opens the FAQ link the splash screen stored.
 */
public class CommonQuestionsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CommonQuestionsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String faq = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("faq", "");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(faq)));
    }
}
