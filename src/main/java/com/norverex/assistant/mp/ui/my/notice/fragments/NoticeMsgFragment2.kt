package com.norverex.assistant.mp.ui.my.notice.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.ui.workbench.break_list.BreakNoticeListActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverDetailActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleDetailActivity
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.layout_only_recycler_lode_down.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * 通知消息
 */
class NoticeMsgFragment2 : XBaseFragment<MyFragViewModel>() {
    /**
     * On page 1 this and the adapter are given the same records list; later pages are added here
     * and the adapter is then told to redraw.
     */
    var mToDoRecord = mutableListOf<Record32>()
    var mAdapter = MyAdapter2()

    override fun startObserve() {
        mViewModel.mNoticeData.observe(this, Observer {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false

            // Page 1 is a fresh load, so earlier rows are dropped rather than kept.
            if (tododPage == 1) {
                mToDoRecord = it.records as MutableList<Record32>
                mAdapter.setNewData(it.records)
            } else {
                mToDoRecord?.addAll(it.records)
                mAdapter.notifyDataSetChanged()
            }
            // Pages hold at most 50 rows. For example, 32 rows ends load-more for good. Exactly 50
            // allows one more request, which may come back empty and then end it.
            if (it.records.size < 50) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        })
        // Only the dialog is closed here; the list is not reloaded.
        mViewModel.mRecord30.observe(this, Observer {
            dismissProgressDialog()
        })
        // A single delete reloads from page 1, so rows from later pages disappear until the user
        // scrolls to them again.
        mViewModel.mDeleteData.observe(this, Observer {
            dismissProgressDialog()
            tododPage = 1
            initData2()
            mAdapter.notifyDataSetChanged()
        })
        mViewModel.mChangeData.observe(this, Observer {
            dismissProgressDialog()
            tododPage = 1
            initData2()
            mAdapter.notifyDataSetChanged()
        })
        // The bulk actions' replies reload page 1, so the list drops the deleted items and shows
        // the read ones as read.
        mViewModel.mdeleteAll.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("已全部删除")
            tododPage = 1
            initData2()
        })
        mViewModel.mreadAll.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("已全部设为已读")
            tododPage = 1
            initData2()
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null)
                showToastMessage(it)
            if (mAdapter.isLoading) {
                tododPage--
                mAdapter.loadMoreFail()
            }
            swipe_refresh_layout.isRefreshing = false
        })
    }

    override fun providerVMClass(): Class<MyFragViewModel>? = MyFragViewModel::class.java
    /**
     * One-based page number sent with every list request.
     */
    var tododPage: Int = 1

    override fun getContentView(): Int {
        return R.layout.layout_only_recycler_lode_down
    }

    override fun initData() {
    }

    /**
     * Same rollback as the errMsg observer, here for errors passed to the base class.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        if (mAdapter.isLoading) {
            tododPage--
            mAdapter.loadMoreFail()
        }
    }

    override fun initView() {

        rv_data.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // The page number is raised before the request, which is why both failure paths lower it.
        mAdapter.setOnLoadMoreListener({
            //加载更多的逻辑处理
            tododPage += 1
            initData2()
        }, rv_data)

        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            tododPage = 1
            this.initData2()
        }
        // Both bulk actions send the same fixed category string; their replies arrive on
        // mdeleteAll and mreadAll.
        iv_all_delete.setOnClickListener {
            mViewModel.deleteAll("证件异常")
        }
        iv_all_isread.setOnClickListener {
            mViewModel.readAll("证件异常")
        }

    }

    inner class MyAdapter2 :
        BaseQuickAdapter<Record32, BaseViewHolder>(R.layout.item_msg_layout_notice) {
        override fun convert(helper: BaseViewHolder?, item: Record32?) {
            if (helper == null || item == null) {
                return
            }
            // This holder is never reused for another item, so the visibility and listeners set
            // below stay with this row.
            helper.setIsRecyclable(false)

            helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.createTime)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_redirect, item.redirect2)
            (helper.getView<SwipeMenuLayout>(R.id.ll_item).layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = Utils.dp2px(mContext, 5f)
                bottomMargin = Utils.dp2px(mContext, 5f)
            }
            // Only "1" counts as read; any other value, including null, shows the badge.
            if (item.isRead == "1") {
                helper.getView<TextView>(R.id.tv_bage).visibility = View.GONE
            } else {
                helper.getView<TextView>(R.id.tv_bage).visibility = View.VISIBLE
            }
            if (item.status == "1") {
                helper.getView<ImageView>(R.id.iv_ring).setImageResource(R.mipmap.img_click_on)
            } else {
                helper.getView<ImageView>(R.id.iv_ring).setImageResource(R.mipmap.img_click_off)
            }
            // The status toggle appears only for these redirect values; for all others both the
            // text and its icon are hidden.
            if (item.redirect == "保险" || item.redirect.contains("证件异常提醒")) {
                helper.getView<TextView>(R.id.tv_ring).visibility = View.VISIBLE
            } else {
                helper.getView<TextView>(R.id.tv_ring).visibility = View.GONE
                helper.getView<ImageView>(R.id.iv_ring).visibility = View.GONE

            }

            helper.getView<TextView>(R.id.tv_delete).setOnClickListener {
                mViewModel.deleteItem(item.id)
            }
            helper.getView<TextView>(R.id.tv_ring).setOnClickListener {
                // The current status is sent along, and the reply on mChangeData reloads page 1.
                mViewModel.changeItem(item.id, item.status)
            }
            // Reports the open first, then picks the target from redirect2. Vehicle targets get
            // position 1 to 3, driver targets 1 or 2, and the violation list 2. A value matching
            // none of these opens nothing.
            helper.getView<TextView>(R.id.tv_redirect).setOnClickListener {
                mViewModel.checkProcessAnnouncementDetail(item.id)
                // 跳转车辆信息
                if (item.redirect2 == "更新行驶证") {
                    startActivity<VehicleDetailActivity>("id" to item.detailId, "position" to 1)
                }
                if (item.redirect2 == "更新营运证") {
                    startActivity<VehicleDetailActivity>("id" to item.detailId, "position" to 2)
                }
                if (item.redirect2 == "更新其他证件") {
                    startActivity<VehicleDetailActivity>("id" to item.detailId, "position" to 3)
                }

                //跳转驾驶员信息
                if (item.redirect2 == "更新驾驶证") {
                    startActivity<DriverDetailActivity>("id" to item.detailId, "position" to 1)
                }
                if (item.redirect2 == "更新资格证") {
                    startActivity<DriverDetailActivity>("id" to item.detailId, "position" to 2)
                }
                if (item.redirect2 == "查看违章") {
                    startActivity<BreakNoticeListActivity>("id" to item.detailId, "position" to 2)
                }
            }
        }

    }

    /**
     * Returns without a request when the fragment is not attached to an activity.
     */
    fun refreshData() {
        if (!isAdded){
            return
        }
        tododPage = 1
        initData2()
    }



    /**
     * Reloads page 1 every time the fragment becomes visible again.
     */
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData2()
    }

    /**
     * Every observer, on success or error, closes this dialog.
     */
    fun initData2() {
        showProgressDialog()
        mViewModel.checkProcessNotice(getApplicationUserId(), tododPage)
    }

}
