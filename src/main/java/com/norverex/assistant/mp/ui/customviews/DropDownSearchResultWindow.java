/*
 * Popup that lists search results. getLayout returns view_popup_searchresult, and initView finds
 * rv_search_result in it and gives it a vertical LinearLayoutManager. It then attaches either the
 * caller's adapter or a new MyAdapter. Callers replace the rows through setData and reach the
 * adapter through getAdapter. Each row shows only the element's name, using item_simple_list.
 */
package com.norverex.assistant.mp.ui.customviews;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norverex.assistant.mp.R;

import java.util.List;

/**
 * 搜索结果下拉弹窗
 *
 *
 **/
public class DropDownSearchResultWindow extends BasePopupWindow implements View.OnClickListener {
    //点击编辑按钮
    public final static int FLAG_EDIT = 0;
    //点击删除按钮
    public final static int FLAG_DELETE = 1;
    /**
     * Either the caller's adapter or one made in initView; after construction it is non-null.
     */
    private MyAdapter adapter;
    private RecyclerView recycleview;

    /**
     * This constructor runs initView, so adapter and recycleview are ready for setData.
     */
    public DropDownSearchResultWindow(Activity activity) {
        super(activity);
        initView();
        initData();
    }

    /**
     * initView attaches the adapter passed here to the list, so getAdapter returns the argument.
     */
    public DropDownSearchResultWindow(Activity activity, MyAdapter adapter) {
        super(activity);
        this.adapter = adapter;
        initView();
        initData();
    }

    void initView() {
        recycleview = (RecyclerView) findViewById(R.id.rv_search_result);
        recycleview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // A null adapter argument falls back to a new MyAdapter, the same as the one-argument
        // constructor.
        if (adapter == null) {
            adapter = new MyAdapter();
        }
        recycleview.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_popup_searchresult;
    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void dealEvent() {

    }

    @Override
    public void onClick(View view) {

    }

    void initData() {

    }

    /**
     * Row data: name is what the row shows; this class never reads value.
     */
    public static class MyElement{
        public String name;
        public String value;
    }
    public static class MyAdapter extends BaseQuickAdapter<MyElement, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_simple_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyElement item) {
            // Only name is bound, to tv_text in item_simple_list.
            helper.setText(R.id.tv_text,item.name);
        }
    }

    public MyAdapter getAdapter() {
        return adapter;
    }

    public void setData(List<MyElement> list){
        // setNewData replaces the list rather than appending, so a new search result drops the old
        // rows.
        adapter.setNewData(list);
    }


}
