package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's legend. The stand-in chart draws no legend, so this does nothing.
 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
