package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

/**
 * Stand-in for the chart library's pie data: one data set. Value labels are not drawn by the
 * stand-in chart, so the formatter and text settings are accepted and not used.
 */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
