package com.norverex.assistant.mp.ui.my.notice.fragments

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.ui.my.notice.NoticeDetailActivity
import org.jetbrains.anko.internals.AnkoInternals

class NoticeMsgFragment3 : XBaseFragment<MyFragViewModel>() {

    override fun providerVMClass() = MyFragViewModel::class.java

    override fun getContentView(): Int {
        return R.layout.layout_only_recycler_lode
    }

    override fun initData() {

    }

    /**
     * When a load-more request fails, the page counter is stepped back so the next load-more asks
     * for the same page again; the errMsg observer repeats this rollback.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        if (mAdapter.isLoading) {
            tododPage--
            mAdapter.loadMoreFail()
        }
    }

    var mToDoRecord: MutableList<Record30> = mutableListOf()
    var mAdapter: MyAdapter = MyAdapter()


    override fun startObserve() {
        mViewModel.mNoticeMsgData.observe(this) {
            dismissProgressDialog()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            // On page 1 the fetched records become the whole list; on later pages they are
            // appended to mToDoRecord and the adapter is told to redraw.
            if (tododPage == 1) {
                mToDoRecord = it.records as MutableList<Record30>
                mAdapter.setNewData(mToDoRecord)
            } else {
                mToDoRecord.addAll(it.records)
                mAdapter.notifyDataSetChanged()
            }
            // Fifty is the page-size threshold: a page of 50 records keeps load-more enabled,
            // while a page of 37 marks the end.
            if (it.records.size < 50) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        }
        // After a bulk delete or mark-as-read, the list is reloaded from page 1 so it matches the
        // server's new state.
        mViewModel.mdeleteAll.observe(this) {
            dismissProgressDialog()
            showToastMessage("已全部删除")
            tododPage = 1
            initData2()
        }
        mViewModel.mreadAll.observe(this) {
            dismissProgressDialog()
            showToastMessage("已全部设为已读")
            tododPage = 1
            initData2()
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
            if (mAdapter.isLoading) {
                tododPage--
                mAdapter.loadMoreFail()
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
    }


    override fun initView() {
        val rvData = requireView().findViewById<RecyclerView>(R.id.rv_data)
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        rvData.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvData.adapter = mAdapter
        rvData.setHasFixedSize(true)
        rvData.isNestedScrollingEnabled = false

        mAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                getItem(position)?.let {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        NoticeDetailActivity::class.java,
                        arrayOf("id" to it.id)
                    )
                }
            }
        }
        mAdapter.setOnLoadMoreListener({
            tododPage+=1
            initData2()
        }, rvData)

        swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.blue))
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener {
            tododPage = 1
            initData2()
        }
        // Both bulk actions pass the same fixed category string to the view model.
        requireView().findViewById<ImageView>(R.id.iv_all_delete).setOnClickListener {
            mViewModel.deleteAll("系统公告")
        }
        requireView().findViewById<ImageView>(R.id.iv_all_isread).setOnClickListener {
            mViewModel.readAll("系统公告")
        }

    }

    /**
     * Each resume, including a return from the detail screen, reloads from page 1.
     */
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData2()
    }

    /**
     * One-based page number shared by the refresh, load-more, resume and error paths.
     */
    var tododPage = 1
    fun initData2() {
        showProgressDialog()
        mViewModel.checkProcessAnnouncementList3(tododPage)
    }

    class MyAdapter : BaseQuickAdapter<Record30, BaseViewHolder>(R.layout.item_notice_list) {
        override fun convert(helper: BaseViewHolder?, item: Record30?) {
            if (helper != null && item != null) {
                // The date column shows the first ten characters of createTime.
                helper.setText(R.id.tv_notice, item.title)
                    .setText(R.id.tv_msgcontent, item.content)
                    .setText(
                        R.id.tv_date,
                        item.createTime.substring(0,10)
                    )

                // Because setGone's flag means "visible", a read notice (isRead 1) hides the badge
                // and any other value shows it.
                if (item.isRead==1){
                    helper.setGone(R.id.tv_bage,false)
                }else{
                    helper.setGone(R.id.tv_bage,true)
                }
            }
        }
    }
}
