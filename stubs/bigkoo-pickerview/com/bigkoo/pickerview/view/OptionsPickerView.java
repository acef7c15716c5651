// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served): up to
// three linked columns (each column lists the children of the item picked left of it); "确定"
// hands the picked indexes to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int titleBgColor;
    private final int submitColor;
    private final int cancelColor;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private final NumberPicker[] pickers = new NumberPicker[3];
    private final int[] picked = new int[3];

    /** Made by OptionsPickerBuilder.build(). */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int titleBgColor, int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.titleBgColor = titleBgColor;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items != null ? options1Items : Collections.emptyList();
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        int count = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < count; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final int column = i;
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                picked[column] = newVal;
                for (int j = column + 1; j < 3; j++) picked[j] = 0;
                refresh();
            });
            pickers[i] = picker;
            columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Each show here starts every column at its first item, while the library's picker reuses
        // its wheels and keeps the positions the user left the last time it was shown.
        picked[0] = picked[1] = picked[2] = 0;
        refresh();
        PickerDialog.show(context, title, titleBgColor, submitColor, cancelColor, columns,
                v -> listener.onOptionsSelect(picked[0], picked[1], picked[2], v));
    }

    private void refresh() {
        setColumn(pickers[0], options1, 0);
        if (pickers[1] != null) setColumn(pickers[1], childAt(options2, picked[0]), 1);
        if (pickers[2] != null) setColumn(pickers[2], childAt(childAt(options3, picked[0]), picked[1]), 2);
    }

    private static <E> List<E> childAt(List<List<E>> lists, int index) {
        if (lists == null || index >= lists.size() || lists.get(index) == null) return Collections.emptyList();
        return lists.get(index);
    }

    private void setColumn(NumberPicker picker, List<T> items, int column) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
        picked[column] = Math.min(picked[column], labels.length - 1);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(picked[column]);
    }
}
