// Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** A value with an optional icon; what the selection listener receives. */
public class Entry {
    /**
     * Only y is kept, unlike MPAndroidChart's Entry, which also stores an x value.
     */
    private final float y;
    private final Drawable icon;

    public Entry(float y, Drawable icon) {
        this.y = y;
        this.icon = icon;
    }

    public float getY() {
        return y;
    }

    public Drawable getIcon() {
        return icon;
    }
}
