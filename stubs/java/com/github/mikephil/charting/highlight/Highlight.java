package com.github.mikephil.charting.highlight;

/**
 * Stand-in for the chart library's highlighted value; the app only passes null (no highlight).
 */
public class Highlight {
}
