package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's pie data set: the slices and their colours (used in turn).
 * Icons, slice spacing and selection shift are accepted and not drawn.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF8CEAFF : colors.get(index % colors.size());
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setSliceSpace(float spaceDp) {
    }

    public void setIconsOffset(MPPointF offsetDp) {
    }

    public void setSelectionShift(float shiftDp) {
    }
}
