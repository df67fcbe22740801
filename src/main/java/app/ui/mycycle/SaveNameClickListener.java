/*
 * Saves the typed name: a non-empty input is stored in the session preferences and sent as a
 * {"name": ...} body through saveRecords with the session cookie.
 */
package app.ui.mycycle;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.util.Utility;

import com.velrovo.periodtracker.ui.dashboard.myCycle.MyCycleFragment;

import com.google.gson.JsonObject;

public class SaveNameClickListener implements View.OnClickListener {
    public final MyCycleFragment fragment;
    public final EditText input;

    public SaveNameClickListener(MyCycleFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // Empty input makes the click do nothing.
        if (!Utility.isEmpty(input)) {
            MyCycleViewModel viewModel = fragment.cycleViewModel;
            String name = input.getText().toString();
            // The name is stored locally before the request is made, and this listener does not
            // undo it if the save fails.
            viewModel.session.setName(name);
            JsonObject body = new JsonObject();
            body.addProperty("name", input.getText().toString());
            MyCycleViewModel model = fragment.cycleViewModel;
            Log.d("DEBUG", body.toString());
            model.repository.saveRecords(model.session.getCookie(), body);
        }
    }
}
