/*
 * Shows vehicle-inspection messages in one RecyclerView whose adapter is swapped by four tabs:
 * three lists of inspection requests (sent, to-do, done) and a list of notices. Each onResume and
 * each swipe-to-refresh calls initData, which shows a progress dialog and asks the view model for
 * data; the results come back through the view-model LiveData streams observed in startObserve,
 * which fill the adapters. Tapping a row opens an approval or detail screen with the record id as
 * "businessId". Deleting a notice triggers a fresh load.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.InspectJumpBean
import com.norverex.assistant.mp.data.datas.InspectToDoBean
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.activity_inspect_msg.*
import org.jetbrains.anko.startActivity

class InspectMsgActivity : XBaseActivity<InspectViewModel>() {

    /**
     * Replaced as a whole by each mNoticeData emission and handed to mAdapter4.
     */
    var mNoticeRecord: MutableList<Record32> = mutableListOf()

    /**
     * Set only in the mapInitValues7 observer, and the same list is given to mAdapter2, so a click
     * position indexes the row that was shown.
     */
    lateinit var mNeedDoBean: List<InspectToDoBean> //需要我处理的
    /**
     * Shown by default from initView and selected again by rb2; the label of rb2 shows its row
     * count.
     */
    var mAdapter2: MyAdapter1 = MyAdapter1()

    lateinit var mSendBean: List<InspectToDoBean>
    var mAdapter1: MyAdapter1 = MyAdapter1()

    lateinit var mDoneBean: List<InspectToDoBean>
    var mAdapter3: MyAdapter1 = MyAdapter1()

    /**
     * Notice adapter; it is an inner class because its rows call mViewModel and the activity's
     * startActivity.
     */
    var mAdapter4: MyAdapter2 = MyAdapter2()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_msg)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the lists each time the user returns from
        // a detail or inspection screen.
        initData()
    }

    private fun initView() {
        setTitle("车检消息")
        rl_breaks_list.layoutManager = LinearLayoutManager(this)
        rl_breaks_list.adapter = mAdapter2
        rl_breaks_list.setHasFixedSize(true)
        rl_breaks_list.isNestedScrollingEnabled = false

        mAdapter2.setOnItemClickListener { _, _, position ->
            var id = mNeedDoBean[position].id
            // isRe equal to "0" opens the approval screen; any other value opens the read-only
            // detail screen with "isMy" set to "yes".
            if (mNeedDoBean[position].isRe == "0") {// 审核
                startActivity<InspectMsgApprovalActivity>("businessId" to id)
            } else {
                startActivity<InspectMsgDetailActivity1>("businessId" to id, "isMy" to "yes")
            }
        }

        mAdapter1.setOnItemClickListener { _, _, position ->
            var id = mSendBean[position].id
            var userType = mSendBean[position].userType
            // Requests whose userType equals the string form of CAPTAIN or ADMIN open the second
            // detail screen; all other user types use the first.
            if (userType == UserType.CAPTAIN.toString() || userType == UserType.ADMIN.toString()) {
                startActivity<InspectMsgDetailActivity2>("businessId" to id, "isMy" to "yes")
            } else {
                startActivity<InspectMsgDetailActivity1>("businessId" to id, "isMy" to "yes")
            }
        }

        mAdapter3.setOnItemClickListener { _, _, position ->
            var id = mDoneBean[position].id
            var userType = mDoneBean[position].userType
            if (userType == UserType.CAPTAIN.toString() || userType == UserType.ADMIN.toString()) {
                startActivity<InspectMsgDetailActivity2>("businessId" to id, "isMy" to "yes")
            } else {
                startActivity<InspectMsgDetailActivity1>("businessId" to id, "isMy" to "yes")
            }
        }

        rb1.setOnClickListener {
            // Assigning an adapter makes RecyclerView drop and rebind all rows, so tapping the tab
            // that is already shown leaves the list untouched.
            if(rl_breaks_list.adapter!=mAdapter1){
                rl_breaks_list.adapter = mAdapter1
            }
        }

        rb2.setOnClickListener {
            if(rl_breaks_list.adapter!=mAdapter2){
                rl_breaks_list.adapter = mAdapter2
            }
        }

        rb3.setOnClickListener {
            if(rl_breaks_list.adapter!=mAdapter3){
                rl_breaks_list.adapter = mAdapter3
            }
        }

        rb4.setOnClickListener {
            if(rl_breaks_list.adapter!=mAdapter4){
                rl_breaks_list.adapter = mAdapter4
            }
        }

        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            initData()
        }

    }

    private fun initData() {
        showProgressDialog()
        // Asks for notices of the "车检" category for the current user; the spinner and dialog are
        // cleared by whichever observer fires next.
        mViewModel.checkProcessNotice(applicationUserId, "车检", 1, 50)
    }


    override fun startObserve() {
        // One emission carries all three request lists, so the sent, to-do and done tabs are
        // always updated together.
        mViewModel.mapInitValues7.observe(this, Observer { container ->
            dismissProgressDialog()
            mNeedDoBean = container.resultNeedDo
            mAdapter2.setNewData(mNeedDoBean)
            // An empty to-do list gives the label "待办(0)", and five items give "待办(5)".
            if (mNeedDoBean.isNotEmpty()) {
                rb2.text = "待办(${mNeedDoBean.size})"
            } else {
                rb2.text = "待办(${0})"
            }
            mSendBean = container.resultSend
            mAdapter1.setNewData(mSendBean)

            mDoneBean = container.resultDone
            mAdapter3.setNewData(mDoneBean)
            swipe_refresh_layout.isRefreshing = false
        })
        mViewModel.mNoticeData.observe(this, Observer {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            // Replaces the notice list with the records of the newest emission instead of
            // appending to it.
            mNoticeRecord = it.records as MutableList<Record32>
            mAdapter4.setNewData(mNoticeRecord)
        })

        // After a delete succeeds the data is requested again; notifyDataSetChanged only redraws
        // the current rows until the new list arrives.
        mViewModel.mDeleteData.observe(this, Observer {
            dismissProgressDialog()
            initData()
            mAdapter4.notifyDataSetChanged()
        })

        // Errors also clear the dialog and the refresh spinner so the screen does not stay in a
        // loading state.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
            swipe_refresh_layout.isRefreshing = false
        })
    }

    override fun providerVMClass(): Class<InspectViewModel>? = InspectViewModel::class.java

    class MyAdapter1 :
        BaseQuickAdapter<InspectToDoBean, BaseViewHolder>(R.layout.item_msg_layout) {
        override fun convert(helper: BaseViewHolder?, item: InspectToDoBean?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_luishuihao, item.orderNo)
                    .setText(R.id.tv_faqiren, item.applyName)
                    .setText(R.id.tv_chengbanren, item.auditName)
                    .setText(R.id.tv_faqishijian, item.startTime)

                // When Utils.isNull reports no end time, the column shows "未完成" instead.
                if (!Utils.isNull(item.endTime)) {
                    helper.setText(R.id.tv_jieshushijian, item.endTime)
                }else{
                    helper.setText(R.id.tv_jieshushijian,"未完成")
                }

                // Status 2 and 0 each have their own icon; every other status value falls through
                // to img_access.
                if (item.status == 2) {
                    helper.setImageResource(R.id.tv_reset, R.mipmap.img_guan_access)
                }else if (item.status == 0) {
                    helper.setImageResource(R.id.tv_reset, R.mipmap.img_unaccess)
                }else {
                    helper.setImageResource(R.id.tv_reset, R.mipmap.img_access)
                }
            }
        }
    }

    inner class MyAdapter2 :
        BaseQuickAdapter<Record32, BaseViewHolder>(R.layout.item_msg_layout_notice) {
        override fun convert(helper: BaseViewHolder?, item: Record32?) {
            if (helper != null && item != null) {
                // Rows are never reused, so the visibility and click listeners set below for one
                // notice cannot leak into another row.
                helper.setIsRecyclable(false)
                helper.setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_time, item.createTime)
                    .setText(R.id.tv_content, item.content)
                    .setText(R.id.tv_reset, item.redirect2)
                // Only the string "1" lights the ring icon; any other value, including null, shows
                // it off.
                if (item.status == "1") {
                    helper.getView<ImageView>(R.id.iv_ring).setImageResource(R.mipmap.img_click_on)
                } else {
                    helper.getView<ImageView>(R.id.iv_ring).setImageResource(R.mipmap.img_click_off)
                }
                val mtv_delte = helper.getView<TextView>(R.id.tv_delete)
                mtv_delte.setOnClickListener {
                    // The row is not removed here; the list is reloaded by the mDeleteData
                    // observer.
                    mViewModel.deleteItem(item.id)
                }
                // attribute1 is parsed on every bind; afterDate is read with the pattern
                // "yyyy-MM-dd HH:mm" and compared with the current time, so the action button is
                // shown only while that moment is still in the future.
                var json = Gson().fromJson<InspectJumpBean>(item.attribute1, InspectJumpBean::class.java)
                var afterDate = Utils.dateToStamp(json.afterDate, "yyyy-MM-dd HH:mm")
                if (afterDate > System.currentTimeMillis()) {
                    helper.getView<TextView>(R.id.tv_reset).visibility = View.VISIBLE
                } else {
                    helper.getView<TextView>(R.id.tv_reset).visibility = View.GONE
                }
                val sv = helper.getView<TextView>(R.id.tv_reset)
                // The tap first sends the notice id to the view model, then chooses the next
                // screen by the button's label.
                sv.setOnClickListener {
                    mViewModel.checkProcessAnnouncementDetail(item.id)
                    // The three "立即…" labels open InspectByDriverActivity for the vehicle from
                    // attribute1, differing only in inspectType 1, 2 or 3; vehicleTimePeriodType
                    // is always -1.
                    if (item.redirect2 == "立即出车检") {//出车检
                        var intent = Intent(mContext, InspectByDriverActivity::class.java)
                        intent.putExtra("vehicleId", json.vehicleId)
                        intent.putExtra("inspectType", 1)
                        intent.putExtra("vehicleTimePeriodType", -1)
                        mContext.startActivity(intent)
                    }
                    if (item.redirect2 == "立即行车检") {//行车检
                        var intent = Intent(mContext, InspectByDriverActivity::class.java)
                        intent.putExtra("vehicleId", json.vehicleId)
                        intent.putExtra("inspectType", 2)
                        intent.putExtra("vehicleTimePeriodType", -1)
                        mContext.startActivity(intent)
                    }
                    if (item.redirect2 == "立即收车检") {//收车检
                        var intent = Intent(mContext, InspectByDriverActivity::class.java)
                        intent.putExtra("vehicleId", json.vehicleId)
                        intent.putExtra("inspectType", 3)
                        intent.putExtra("vehicleTimePeriodType", -1)
                        mContext.startActivity(intent)
                    }
                    // This label opens the approval screen with detailId rather than the notice
                    // id; a label matching none of the four only makes the view-model call.
                    if (item.redirect2 == "查看车检详情") {//车检详情
                        startActivity<InspectMsgApprovalActivity>(
                                "businessId" to item.detailId
                        )
                    }
                }
            }
        }
    }
}
