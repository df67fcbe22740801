package app.common.text.util;

import android.content.Context;
import android.widget.EditText;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * View helpers of the input and picker screens.
 */
public class StringUtils {

    public static boolean isEmpty(EditText input) {
        return input.getText().toString().trim().isEmpty();
    }

    public static void applyDrawable(Context context, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
