package com.norverex.assistant.mp.util;

import com.norverex.assistant.mp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart palette as colour resource ids (callers turn them into colours with
 * ContextCompat.getColor). Index i gets the i-th colour; past the end the palette starts again,
 * so each series keeps the same colour on every chart.
 */
public class ColorsUtils {

    private static final int[] COLORS = {
            R.color.chart_color_0, R.color.chart_color_1, R.color.chart_color_2, R.color.chart_color_3,
            R.color.chart_color_4, R.color.chart_color_5, R.color.chart_color_6, R.color.chart_color_7,
            R.color.chart_color_8, R.color.chart_color_9
    };

    /**
     * Light tints of the palette, for row backgrounds that match a series colour.
     */
    private static final int[] BACKGROUNDS = {
            R.color.chart_bg_0, R.color.chart_bg_1, R.color.chart_bg_2, R.color.chart_bg_3,
            R.color.chart_bg_4, R.color.chart_bg_5, R.color.chart_bg_6, R.color.chart_bg_7,
            R.color.chart_bg_8, R.color.chart_bg_9
    };

    public static int getColor(int index) {
        return COLORS[Math.abs(index % COLORS.length)];
    }

    /**
     * A colour fixed by the text, so the same name always gets the same colour; null gets the
     * first.
     */
    public static int getColor(String key) {
        return getColor(key == null ? 0 : key.hashCode());
    }

    public static int getColorBackground(int index) {
        return BACKGROUNDS[Math.abs(index % BACKGROUNDS.length)];
    }

    /**
     * The first size colours of the palette, repeating when size passes its end.
     */
    public static List<Integer> getColorList(int size) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(getColor(i));
        }
        return list;
    }
}
