package com.norverex.assistant.mp.ui.my.notice.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.ui.my.notice.NoticeDetailActivity
import kotlinx.android.synthetic.main.layout_only_recycler_lode.*
import org.jetbrains.anko.internals.AnkoInternals

class NoticeMsgFragment1 : XBaseFragment<MyFragViewModel>() {
    /**
     * Replaced on page 1 and appended to on later pages.
     */
    var mToDoRecord: MutableList<Record30> = mutableListOf()
    var mAdapter = MyAdapter()
    var tododPage = 1


    override fun getContentView(): Int = R.layout.layout_only_recycler_lode
    override fun providerVMClass() = MyFragViewModel::class.java

    override fun initView() {
        rv_data.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false

        // Passes the record id as the "id" extra that NoticeDetailActivity reads.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter.getItem(position)

            data?.let {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    NoticeDetailActivity::class.java,
                    arrayOf("id" to it.id)
                )
            }


        }
        mAdapter.setOnLoadMoreListener({
            tododPage++
            initData2()

        }, rv_data)

        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            tododPage = 1
            initData2()

        }
        // Both bulk actions pass the same category string; their observers then reload from page
        // 1.
        iv_all_delete.setOnClickListener {
            mViewModel.deleteAll("车队公告")
        }
        iv_all_isread.setOnClickListener {
            mViewModel.readAll("车队公告")
        }
    }

    override fun startObserve() {
        mViewModel.mNoticeMsgData.observe(this) {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            // Page 1 hands a fresh list to setNewData; later pages append to mToDoRecord, the list
            // given to the adapter in that call, and notify the adapter.
            if (tododPage == 1) {
                mToDoRecord = it.records as MutableList<Record30>
                mAdapter.setNewData(mToDoRecord)
            } else {
                mToDoRecord.addAll(it.records)
                mAdapter.notifyDataSetChanged()
            }
            // For example, a page of 50 keeps load-more open, while a page of 37 ends it.
            if (it.records.size < 50) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        }

        mViewModel.mdeleteAll.observe(this@NoticeMsgFragment1) {
            dismissProgressDialog()
            showToastMessage("已全部删除")
            tododPage = 1
            initData2()
        }
        mViewModel.mreadAll.observe(this@NoticeMsgFragment1) {
            dismissProgressDialog()
            showToastMessage("已全部设为已读")
            tododPage = 1
            initData2()
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
            // Rolls back the page increment made by load-more, so the next attempt asks for the
            // same page again.
            if (mAdapter.isLoading) {
                tododPage--
                mAdapter.loadMoreFail()
            }
            swipe_refresh_layout.isRefreshing = false
        }
    }

    /**
     * Left empty because onResume does the loading, so the list reloads from page 1 each time the
     * fragment resumes, e.g. after returning from the detail screen.
     */
    override fun initData() {

    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (mAdapter.isLoading) {
            tododPage--
            mAdapter.loadMoreFail()
        }
    }

    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData2()
    }

    fun initData2() {
        showProgressDialog()
        mViewModel.checkProcessAnnouncementList(tododPage)
    }

    /**
     * Binds title, content and date, and hides the unread badge when isRead is 1.
     */
    class MyAdapter : BaseQuickAdapter<Record30, BaseViewHolder>(R.layout.item_notice_list) {
        override fun convert(helper: BaseViewHolder?, item: Record30?) {
            if (helper != null && item != null) {
                // The date column shows only the first ten characters of createTime.
                helper.setText(R.id.tv_cjr, item.title).
                        setText(R.id.tv_xzrw_zt, item.content).
                        setText(R.id.tv_sj, item.createTime.substring(0, 10))
                if(item.isRead==1){
                    // setGone(id, false) hides the badge for a read item; passing true shows it
                    // for unread ones.
                    helper.setGone(R.id.tv_bage,false)
                }else{
                    helper.setGone(R.id.tv_bage,true)
                }
            }
        }
    }
}
