/*
 * Shows tyre workflow messages in three lists (sent, to-do and done) that share one RecyclerView,
 * and three buttons choose which adapter it shows. Each time the screen resumes, and on each
 * swipe-to-refresh, initData shows a progress dialog and asks the view model to load the messages.
 * The mapInitValues7 observer stores the three beans, fills the matching adapters and updates the
 * to-do count. The errMsg observer shows a toast. Both observers close the dialog and stop the
 * refresh spinner. A tap on an item reads the bean behind the tapped adapter and opens a screen
 * with that record's task, process instance and business ids.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.Record17
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.activity_inspect_msg.*
import org.jetbrains.anko.startActivity


class TyreMsgActivity : XBaseActivity<TyreViewModel>() {
    /**
     * adapter
     */

    var mAdapter2 = MyAdapter1()
    var mAdapter1 = MyAdapter1()
    var mAdapter3= MyAdapter1()
    /**
     * These beans are assigned only in the mapInitValues7 observer, so any click handler that
     * reads them must run after the first successful result.
     */
    lateinit var mNeedDoBean :InspectNeedDoBean
    lateinit var mSendBean:InspectNeedDoBean
    lateinit var mDoneBean :InspectNeedDoBean

    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java
    override fun startObserve() {
        mViewModel.run {
            mapInitValues7.observe(this@TyreMsgActivity, Observer<TyreViewModel.Container7> { t ->
                dismissProgressDialog()

                mNeedDoBean= t.resultNeedDo
                mAdapter2.setNewData(mNeedDoBean.records)

                // Both branches write the count into the to-do button label, so three records give
                // "待办(3)" and an empty list gives "待办(0)".
                if(!mNeedDoBean.records.isEmpty()){
                    rb2.setText("待办(${mNeedDoBean.records.size})")
                }else{
                    rb2.setText("待办(0)")
                }
                mSendBean=t.resultSend
                mAdapter1.setNewData(mSendBean.records)

                mDoneBean=t.resultDone
                mAdapter3.setNewData(mDoneBean.records)

                // This observer and the error observer both stop the spinner, so a refresh ends
                // whether the load succeeds or fails.
                swipe_refresh_layout.isRefreshing = false

            })
            errMsg.observe(this@TyreMsgActivity, Observer<String> { t ->
                dismissProgressDialog()
                t?.let {
                    showToastMessage(it)
                }
                swipe_refresh_layout.isRefreshing = false
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_msg)
        initView()

    }


    override fun onResume() {
        super.onResume()
        initData()

    }
    /**
     * 初始化布局
     */
    private fun initView() {
        setTitle("消息")

        rl_breaks_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The to-do list is shown first. The rb2 handler swaps back to this same adapter.
        rl_breaks_list.adapter = mAdapter2
        rl_breaks_list.setHasFixedSize(true)
        rl_breaks_list.isNestedScrollingEnabled = false
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            val taskId = mNeedDoBean.records[position].flow.taskId
            val processInstanceId = mNeedDoBean.records[position].processInstanceId
            val businessId = mNeedDoBean.records[position].id

            // Only a captain user on a record whose taskDefinitionKey equals "catpain" goes to the
            // captain insert screen. Every other to-do record opens the general detail screen.
            if(applicationUserType== UserType.CAPTAIN&&mNeedDoBean.records[position].flow.taskDefinitionKey=="catpain"){
                startActivity<TyreInsertActivityCaptain>("taskId" to taskId,
                    "processInstanceId" to processInstanceId,"businessId" to businessId,)
            }else {
                startActivity<TyreMsgDetailsActivityNew>("taskId" to taskId, "processInstanceId" to processInstanceId, "businessId" to businessId)
            }

        }


        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val taskId = mSendBean.records[position].flow.taskId
            val processInstanceId = mSendBean.records[position].processInstanceId
            val businessId = mSendBean.records[position].id
            // Sent and done records also pass "isMy" = "yes". To-do records do not pass it.
            startActivity<TyreMsgDetailsActivityNew>("taskId" to taskId,"processInstanceId" to processInstanceId,"businessId" to businessId,"isMy" to "yes")

        }


        mAdapter3.setOnItemClickListener { adapter, view, position ->
            val taskId = mDoneBean.records[position].flow.taskId
            val processInstanceId = mDoneBean.records[position].processInstanceId
            val businessId = mDoneBean.records[position].id
            startActivity<TyreMsgDetailsActivityNew>("taskId" to taskId,"processInstanceId" to processInstanceId,"businessId" to businessId,"isMy" to "yes")

        }


        rb1.setOnClickListener {
            // Setting the adapter again would rebind the whole list, so the check skips the swap
            // when this tab is already showing.
            if(rl_breaks_list.adapter!=mAdapter1){
                rl_breaks_list.adapter=mAdapter1
            }
        }
        rb2.setOnClickListener {
            if(rl_breaks_list.adapter!=mAdapter2){
                rl_breaks_list.adapter=mAdapter2
            }

        }
        rb3.setOnClickListener {
            if(rl_breaks_list.adapter!=mAdapter3){
                rl_breaks_list.adapter=mAdapter3
            }

        }

        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            initData()

        }

    }

    /**
     * onResume calls this, so the lists reload after a detail screen closes as well as on the
     * first display.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessMsg("")

    }
    data class MyElement(val name: String, val resourceId: Int, val alertNumber: Int)

    //设置item
    class MyAdapter1 : BaseQuickAdapter<Record17, BaseViewHolder>(R.layout.item_msg_layout) {
        /**
         * If the holder or the item is null, the method returns early and the row stays unbound.
         */
        override fun convert(helper: BaseViewHolder?, item: Record17?) {
            helper ?: return
            item ?: return
            helper.setText(R.id.tv_luishuihao, item.flow.categoryName+item.orderNo)
                .setText(R.id.tv_faqiren, item.createUserName)
                .setText(R.id.tv_chengbanren, item.flow.assigneeName)
                .setText(R.id.tv_faqishijian, item.createTime)
            // When the flow has no history end time, the end-time field shows the current time
            // instead.
            if(!Utils.isNull(item.flow.historyTaskEndTime)){
                helper.setText(R.id.tv_jieshushijian, item.flow.historyTaskEndTime)
            }else{
                helper.setText(R.id.tv_jieshushijian,Utils.getNowTimeString())
            }

            // Status "2" gets the img_unaccess icon. Any other status, null included, gets
            // img_access.
            if (item.status == "2") {
                helper.setImageResource(R.id.iv_receiving_state, R.mipmap.img_unaccess)
            } else {
                helper.setImageResource(R.id.iv_receiving_state, R.mipmap.img_access)
            }
        }
    }

}
