/*
 * Static view helpers built on LayoutInflater and ContextCompat, plus one-letter entry points that
 * forward to them or to the other StringUtils classes. Colour and drawable ids are resolved
 * against the context passed in, so resources that depend on the theme follow that context.
 */
package common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * View helpers of the calendar, picker and code-box screens; the one-letter names are the same
 * operations under the names their other callers use.
 */
public class StringUtils {

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        // The inflater comes from parent's context, but the view is attached to root, which may
        // differ from parent, and only when attach is true.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }

    public static void applyDrawable(Context context, int drawableRes, View view) {
        // This replaces the whole background, so any earlier background drawable is dropped.
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }

    public static void applyTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Tints the image with the colour resource.
     */
    public static void applyColor(Context context, int colorRes, ImageView view) {
        view.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    /**
     * m, f, h, o and d add no behaviour of their own; f and h do exactly the same thing.
     */
    public static View m(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        return inflate(parent, layoutRes, root, attach);
    }

    public static void f(Context context, int drawableRes, View view) {
        applyDrawable(context, drawableRes, view);
    }

    public static void h(Context context, int drawableRes, View view) {
        applyDrawable(context, drawableRes, view);
    }

    public static boolean o(EditText input) {
        return app.common.text.util.StringUtils.isEmpty(input);
    }

    public static StringBuilder d(String text) {
        return util.StringUtils.builderOf(text);
    }
}
