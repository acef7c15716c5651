package com.norverex.assistant.mp.ui.customviews;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Pop-up window filled from the layout that getLayout names: as wide as the screen, as high as its
 * content, closed by a tap outside or the back key. bindView and then dealEvent run once the
 * content exists, for looking views up and attaching listeners.
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(activity.getLayoutInflater().inflate(getLayout(), null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView();
        dealEvent();
    }

    protected abstract int getLayout();

    protected abstract void bindView();

    protected abstract void dealEvent();

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }
}
