/*
 * Lists notice messages for the current user with one request for page 1 of up to 200 items, and
 * replaces the whole list on every load. Loads run on resume and on swipe-down. Deleting a row
 * asks the view model to delete it, and the delete result triggers a fresh load. Tapping a row's
 * state text asks for the announcement detail and opens the training details screen at the same
 * time.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import org.jetbrains.anko.internals.AnkoInternals

class SecurityTrainMsgNoticeActivity : XBaseActivity<SecurityViewModel>() {


    /**
     * Holds the list of records last received; it is reassigned on every result, never merged.
     */
    var mNoticeRecord: MutableList<Record32> = mutableListOf()


    var mAdapter1: MyAdapter1 = MyAdapter1()

    override fun startObserve() {
        mViewModel.run {

            // Each result closes the dialog, stops the spinner and swaps in the new list whole, so
            // deleted items disappear without any local bookkeeping.
            mNoticeData.observe(this@SecurityTrainMsgNoticeActivity, {

                dismissProgressDialog()

                (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setRefreshing(false)

                mNoticeRecord = it.records as MutableList<Record32>
                mAdapter1.setNewData(mNoticeRecord)

            })

            // A completed delete reloads from the server; notifyDataSetChanged then redraws the
            // current rows until the reload's result replaces them.
            mDeleteData.observe(this@SecurityTrainMsgNoticeActivity, {
                dismissProgressDialog()
                initData()
                mAdapter1.notifyDataSetChanged()
            })

            errMsg.observe(this@SecurityTrainMsgNoticeActivity, {
                dismissProgressDialog()
                it?.run { showToastMessage(it) }
                (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setRefreshing(false)
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_train_msg)
        initView()
    }

    /**
     * Reloads each time the screen returns to the foreground, not only when it is created.
     */
    override fun onResume() {
        super.onResume()

        initData()
    }

    private fun initView() {
        setTitle("培训消息")


        (findViewById<RecyclerView>(R.id.rl_breaks_list)).layoutManager = LinearLayoutManager(this@SecurityTrainMsgNoticeActivity, LinearLayoutManager.VERTICAL, false)
        (findViewById<RecyclerView>(R.id.rl_breaks_list)).adapter = mAdapter1
        (findViewById<RecyclerView>(R.id.rl_breaks_list)).setHasFixedSize(true);
        (findViewById<RecyclerView>(R.id.rl_breaks_list)).setNestedScrollingEnabled(false)
        (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setOnRefreshListener {
            initData()
        }
    }


    private fun initData() {

        showProgressDialog()
        // The page is fixed at 1 and the size at 200, and no load-more is wired, so at most 200
        // records are shown.
        mViewModel.checkProcessNotice(applicationUserId, "安全", 1, 200)

    }

    override fun providerVMClass(): Class<SecurityViewModel> {
        return SecurityViewModel::class.java
    }


    /**
     * Declared inner so row click handlers can reach the activity's mViewModel and start
     * activities from it.
     */
    inner class MyAdapter1 : BaseAbstractAdapter<Record32, BaseViewHolder>(R.layout.item_msg_layout_notice) {

        override fun convert(helper: BaseViewHolder?, item: Record32?) {

            item?.run {
                // With recycling turned off, the holder is not reused for other items, so the
                // listeners set below stay with the row they were bound for.
                helper?.setIsRecyclable(false)
                helper?.setText(R.id.tv_biaoi, title)
                        ?.setText(R.id.tv_shijian, createTime)
                        ?.setText(R.id.tv_content, content)
                        ?.setText(R.id.tv_state, redirect2)


                // isRead "1" hides the unread badge; any other value, null included, shows it.
                // Status "1" likewise selects the on image, and anything else selects the off
                // image.
                if (isRead == "1") {
                    helper?.getView<TextView>(R.id.tv_bage)?.visibility = View.GONE
                } else {
                    helper?.getView<TextView>(R.id.tv_bage)?.visibility = View.VISIBLE

                }

                if (status == "1") {
                    helper?.getView<ImageView>(R.id.iv_ring)?.setImageResource(R.mipmap.img_click_on)
                } else {
                    helper?.getView<ImageView>(R.id.iv_ring)?.setImageResource(R.mipmap.img_click_off)
                }

                // The delete request only goes to the view model; the row stays until mDeleteData
                // fires and the reload arrives.
                helper?.getView<TextView>(R.id.tv_delete)?.let {
                    it.setOnClickListener {
                        mViewModel.deleteItem(id)
                    }
                }


                helper?.getView<TextView>(R.id.tv_state)
                        ?.let {
                            // The detail request and the navigation start together, and neither
                            // waits for the other; detailId and attribute1 are passed as the "Id"
                            // and "status" extras.
                            it.setOnClickListener {
                                mViewModel.checkProcessAnnouncementDetail(id)
                                AnkoInternals.internalStartActivity(this@SecurityTrainMsgNoticeActivity, SecurityTrainingDetailsDriverActivity::class.java, arrayOf("Id" to detailId, "status" to attribute1))
                            }
                        }


            }

        }


    }


}
