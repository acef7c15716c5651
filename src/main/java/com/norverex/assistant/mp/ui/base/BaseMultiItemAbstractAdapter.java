/*
 * Same base behaviour as the single-layout adapter, but for BaseMultiItemQuickAdapter, where each
 * row's layout is picked by its MultiItemEntity type. The constructor passes the data list up,
 * then init adds the fade-in animation and the "no data" empty view. clearAndRefresh and the
 * load-more override work the same way: clear in place and redraw, or register then check for a
 * full page.
 */
package com.norverex.assistant.mp.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norverex.assistant.mp.MateApplication;
import com.norverex.assistant.mp.R;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BaseMultiItemAbstractAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends
		BaseMultiItemQuickAdapter<T, K> {

    private boolean isShowSuccessMsg = false;
    private boolean isShowFailMsg = true;
    //数字格式化
    public DecimalFormat format = new DecimalFormat("0.##");


    public BaseMultiItemAbstractAdapter(List<T> data) {
		super(data);

        // init runs after super(data), so an empty starting list shows the empty view as soon as
        // the adapter is attached.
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
        // Empties the backing list itself rather than swapping it, so the item-type layouts stay
        // registered and only the rows go.
        getData().clear();
        notifyDataSetChanged();
    }


    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
        // Called after super registers the listener, so a first page shorter than the screen does
        // not trigger load-more.
        disableLoadMoreIfNotFullPage();
    }
    public void setToastMsgShow(boolean isShowSuccessMsg, boolean isShowFailMsg) {
        this.isShowSuccessMsg = isShowSuccessMsg;
        this.isShowFailMsg = isShowFailMsg;
    }
    private void showToastMessage(String message) {
    }
}
