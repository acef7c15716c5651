/*
 * Base for single-layout list adapters built on BaseQuickAdapter. Both constructors call init,
 * which turns on a fade-in load animation and installs the emptyview_no_data layout as the empty
 * view. clearAndRefresh empties the adapter's list and redraws it. The load-more override
 * registers the listener and then turns load-more off when the rows do not fill a page. Subclasses
 * supply the row binding and may use the shared "0.##" DecimalFormat, which prints 3.10 as "3.1"
 * and 5.0 as "5".
 */
package com.norverex.assistant.mp.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norverex.assistant.mp.MateApplication;
import com.norverex.assistant.mp.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 *
 * recycleview adapter 适配器
 * 列表显示 刷新
 *
 * **/
public abstract class BaseAbstractAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private boolean isShowSuccessMsg = false;
    private boolean isShowFailMsg = true;
    //数字格式化
    public DecimalFormat format = new DecimalFormat("0.##");

    public BaseAbstractAdapter(int layoutResId) {
        super(layoutResId);
        init();
    }

    public BaseAbstractAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        init();
    }

    //初始化 动画与空视图
    private void init() {
        //渐入效果
        openLoadAnimation(ALPHAIN);
        //设置emptyview
        setEmptyView(View.inflate(MateApplication.Companion.getCONTEXT(), R.layout.emptyview_no_data, null));
    }
/**
  *
  * 清空集合并刷新列表
 *
 * **/
    public void clearAndRefresh() {
        // Clears the list from getData in place instead of replacing it, then notifyDataSetChanged
        // redraws every row; with no items left, the empty view set in init is shown.
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
        // The check runs after super has registered the listener and RecyclerView, so load-more is
        // switched off at once when the current rows do not fill the screen.
        disableLoadMoreIfNotFullPage();
    }
    public void setToastMsgShow(boolean isShowSuccessMsg, boolean isShowFailMsg) {
        this.isShowSuccessMsg = isShowSuccessMsg;
        this.isShowFailMsg = isShowFailMsg;
    }
    private void showToastMessage(String message) {
    }

}
