package com.github.mikephil.charting.formatter;

/**
 * Stand-in for the chart library's percent value formatter. The stand-in chart draws no value
 * labels, so it formats nothing.
 */
public class PercentFormatter {
}
