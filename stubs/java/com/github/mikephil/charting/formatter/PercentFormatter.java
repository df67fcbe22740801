// Stand-in for MPAndroidChart's PercentFormatter (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

/** The value formatter the app hands to PieData; only stored, since values are not drawn. */
public class PercentFormatter {
    /**
     * Formats nothing, unlike MPAndroidChart's, which appends a percent sign.
     */
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }
}
