/*
 * Load-more callback for a BaseQuickAdapter that keeps the arguments it was built with. Each time
 * the adapter asks for more rows, it passes them unchanged to
 * CacheDataUtils._lambda$selectXhDialog$21.
 */
package com.norverex.assistant.mp.util.cache;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class SelectXhLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Only the reference is final, so changes to the array elements or to list are visible on
     * later calls.
     */
    public final int[] positions;
    public final Activity activity;
    public final String text;
    public final String[] items;
    public final List list;
    public final CacheDataUtils.RvAdapter4 adapter;

    public SelectXhLoadMoreListener(int[] positions, Activity activity, String text, String[] items, List list, CacheDataUtils.RvAdapter4 adapter) {
        this.positions = positions;
        this.activity = activity;
        this.text = text;
        this.items = items;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public final void onLoadMoreRequested() {
        CacheDataUtils._lambda$selectXhDialog$21(this.positions, this.activity, this.text, this.items, this.list, this.adapter);
    }
}
