// Stand-in for MPAndroidChart's MPPointF (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve.
package com.github.mikephil.charting.utils;

/** A point; used as the icons' offset (in dp) from the middle of their slice. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
