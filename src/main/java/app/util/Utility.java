/*
 * Forwards calls onward: background and tint changes go to common.util.StringUtils, and the
 * emptiness test goes to app.common.text.util.StringUtils, so the behaviour lives in those
 * classes.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import common.util.StringUtils;

/**
 * The view helpers under the names the week strip and the name dialog call them by.
 */
public class Utility {

    public static void setBackgroundDrawable(Context context, int drawableRes, View view) {
        StringUtils.applyDrawable(context, drawableRes, view);
    }

    public static void setImageColor(Context context, int colorRes, ImageView view) {
        StringUtils.applyColor(context, colorRes, view);
    }

    public static boolean isEmpty(EditText input) {
        return app.common.text.util.StringUtils.isEmpty(input);
    }
}
