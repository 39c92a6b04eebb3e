package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's description label. The stand-in chart draws no text, so this does nothing.
 */
public class Description {

    public void setEnabled(boolean enabled) {
    }
}
