// Stand-in for MPAndroidChart's PieEntry (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** One slice: its weight (the y value), label and icon. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label, Drawable icon) {
        super(value, icon);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
