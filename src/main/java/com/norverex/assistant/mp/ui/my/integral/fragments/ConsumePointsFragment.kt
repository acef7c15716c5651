/*
 * Shows the consumed-points records as a paged list, with pull-to-refresh and load-more. initData
 * asks the view model for page current1 holding up to size records, and the mConsumptionPoints
 * observer puts each result on screen. The observer replaces the list for page 1 and appends for
 * later pages, and it advances current1 only after a full page, so the next load-more asks for the
 * following page. A refresh resets current1 to 1 before reloading, and the error observer stops
 * the spinner and marks a failed load-more.
 */
package com.norverex.assistant.mp.ui.my.integral.fragments

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record65
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import kotlinx.android.synthetic.main.fragment_consume_points.*

class ConsumePointsFragment : XBaseFragment<MyFragViewModel>() {
    // Page size, which also serves as the threshold for whether more pages remain.
    var size = 10
    // Page number for the next request; only the success observer increments it and only a refresh
    // resets it.
    var current1 = 1
    var mAdapter = MyAdapter1()
    var parentUuId = "";
    var searchType = "";
    override fun getContentView(): Int {
        return R.layout.fragment_consume_points
    }

    override fun providerVMClass(): Class<MyFragViewModel> {
        return MyFragViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.mConsumptionPoints.observe(this) { it ->
            dismissProgressDialog()
            // A current1 of 1 means a first load or a refresh, so the old rows are replaced rather
            // than kept.
            if (current1 == 1) {
                mAdapter.setNewData(it.records)
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter.addData(it.records)
            }

            // With size 10, a page of 10 records moves current1 to 2 and keeps load-more active; a
            // page of 7 ends load-more and leaves current1 unchanged.
            if (it.records.size < size) {
                mAdapter.loadMoreEnd(false)
            } else {
                current1++
                mAdapter.loadMoreComplete()
            }
            mAdapter.notifyDataSetChanged()
            swipe_refresh_layout.isRefreshing = false
        }

        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 ->
                showToastMessage(it1)
            }
            // The load-more footer is marked failed only when current1 is above 1; a failure at
            // page 1 only clears the spinner.
            if (current1 > 1) {
                mAdapter.loadMoreFail()
            }
            swipe_refresh_layout.isRefreshing = false
        }
    }

    override fun initView() {
        //设置RecyclerView
        rv_data.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // Reaching the end of the list calls initData with the current1 already advanced by the
        // last full page.
        mAdapter.setOnLoadMoreListener(
            {
                initData()
            },
            rv_data
        )

        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        //设置下拉刷新
        swipe_refresh_layout.setOnRefreshListener {
            // The page is reset before requesting, so the observer replaces the list instead of
            // appending.
            current1 = 1
            initData()
        }

    }

    override fun initData() {
        mViewModel.checkConsumptionPoints(size, current1, parentUuId, searchType)
    }

    inner class MyAdapter1 :
        BaseAbstractAdapter<Record65?, BaseViewHolder?>(R.layout.item_consume_points) {

        /**
         * Shows objectInfo, the score prefixed with a minus sign, and createTime; a null holder or
         * record leaves the row unbound.
         */
        override fun convert(helper: BaseViewHolder?, item: Record65?) {
            helper?.let {
                item?.let { it1 ->
                    helper
                        .setText(R.id.tv_desc, it1.objectInfo)
                        .setText(R.id.tv_jf, "-" + it1.score)
                        .setText(R.id.tv_rq, it1.createTime)
                }
            }
        }
    }

}
