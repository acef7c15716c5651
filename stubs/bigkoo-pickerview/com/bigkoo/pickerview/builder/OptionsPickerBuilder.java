// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview, not served):
// builds the OptionsPickerView that reports to the listener.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, "", 0xFFF5F5F5, 0xFF057DFF, 0xFF057DFF);
    }
}
