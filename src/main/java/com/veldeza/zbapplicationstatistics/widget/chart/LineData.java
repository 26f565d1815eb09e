package com.veldeza.zbapplicationstatistics.widget.chart;

/**
 * One line of a LineChart: its values, in title order, and its colour.
 */
public class LineData {
    private double[] values;
    private int color;

    public LineData(double[] values, int color) {
        this.values = values;
        this.color = color;
    }

    public double[] getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }
}
