// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library), not served for the v2 API:
// an item that tells BaseMultiItemQuickAdapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
