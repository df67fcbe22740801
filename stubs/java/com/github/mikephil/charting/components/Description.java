// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve.
package com.github.mikephil.charting.components;

/** The chart's description text; the app only switches it off, and the stand-in never draws it. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
