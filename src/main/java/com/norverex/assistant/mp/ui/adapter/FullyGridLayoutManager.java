package com.norverex.assistant.mp.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for grids placed inside scrolling screens or list rows: with a
 * wrap_content height the grid measures all its rows instead of one screen. GridLayoutManager
 * does this itself (auto-measure), so only the constructor the screens use is needed.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
