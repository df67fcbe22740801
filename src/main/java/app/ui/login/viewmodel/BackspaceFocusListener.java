/*
 * Lets backspace move back across fields: when the delete key reaches an empty input, focus goes
 * to the nearest focusable view to its left, which is then clicked.
 */
package app.ui.login.viewmodel;

import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.common.text.util.StringUtils;

public class BackspaceFocusListener implements View.OnKeyListener {

    public final EditText input;

    public BackspaceFocusListener(TextWatcher host, EditText input) {
        this.input = input;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both the press and the release of delete reach here, since the key action is not
        // checked.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            EditText prevInput = (EditText) input.focusSearch(View.FOCUS_LEFT);
            if (prevInput != null && StringUtils.isEmpty(input)) {
                prevInput.requestFocus();
                prevInput.performClick();
            }
        }
        return false;
    }

}
