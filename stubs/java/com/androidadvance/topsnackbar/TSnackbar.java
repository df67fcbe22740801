// Stand-in for the TSnackbar library (com.androidadvance:topsnackbar), which Maven Central does not serve.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrovo.periodtracker.R;

/**
 * Stands in for the TSnackbar library (com.androidadvance:topsnackbar), which Maven Central does
 * not serve. Only the members the app calls: a bar inflated from R.layout.tsnackbar_layout, shown
 * at the top of a suitable parent and removed again after its duration.
 */
public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    private final View view;
    private final TextView messageView;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tsnackbar_layout, parent, false);
        this.messageView = view.findViewById(R.id.snackbar_text);
        this.messageView.setText(text);
        this.duration = duration;
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new TSnackbar(parent, text, duration);
    }

    /** The nearest CoordinatorLayout or the content view, else the outermost FrameLayout. */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view.getClass().getName().endsWith(".CoordinatorLayout")) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            ViewParent p = view.getParent();
            view = p instanceof View ? (View) p : null;
        }
        return fallback;
    }

    /** Puts the drawable on the left of the message, sized sizeDp x sizeDp. */
    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Context context = view.getContext();
        Drawable drawable = context.getDrawable(drawableRes);
        if (drawable == null) {
            throw new IllegalArgumentException("resource_id is not a valid drawable!");
        }
        int px = (int) (sizeDp * context.getResources().getDisplayMetrics().densityDpi
                / DisplayMetrics.DENSITY_DEFAULT);
        drawable.setBounds(0, 0, px, px);
        Drawable[] d = messageView.getCompoundDrawables();
        messageView.setCompoundDrawables(drawable, d[1], d[2], d[3]);
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        messageView.setCompoundDrawablePadding(padding);
        return this;
    }

    public View getView() {
        return view;
    }

    /** Adds the bar on top of the parent (layout_gravity top) and removes it after the duration. */
    public void show() {
        // Each call adds the bar at once, with no queue and no slide-in; the library's TSnackbar
        // goes through its manager, which shows one bar at a time and animates it in and out.
        if (view.getParent() == null) {
            parent.addView(view);
        }
        if (duration != LENGTH_INDEFINITE) {
            long ms = duration == LENGTH_SHORT ? 1500L : 2750L;
            HANDLER.postDelayed(() -> parent.removeView(view), ms);
        }
    }
}
