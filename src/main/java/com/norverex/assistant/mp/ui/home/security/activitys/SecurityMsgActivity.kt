/*
 * Shows a security message screen that reloads process records from SecurityViewModel on every
 * resume and on each swipe-to-refresh, with a progress dialog covering the load. One observer
 * splits the result into three record lists, each behind its own MyAdapter1, and updates the rb2
 * label with the to-do count. A second observer handles errors. Both observers close the dialog
 * and stop the refresh spinner, so each load ends the same way whether it works or fails. Radio
 * buttons choose which adapter rl_breaks_list shows: rb_one picks the training list and hides the
 * rg group, and rb_two brings the group back with its checked sub-tab.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.Record17
import com.norverex.assistant.mp.data.datas.Record8
import com.norverex.assistant.mp.data.datas.SecurityMsgBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseMultiItemAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.startActivity

class SecurityMsgActivity : XBaseActivity<SecurityViewModel>() {
    override fun providerVMClass(): Class<SecurityViewModel> =
        SecurityViewModel::class.java

    /**
     * Every load started by initData ends in one of these two observers, and each one undoes the
     * same two loading indicators.
     */
    override fun startObserve() {
        mViewModel.mapInitValues7.observe(this@SecurityMsgActivity, Observer {
            dismissProgressDialog()
            // Each lateinit holder is set in the same step that gives its adapter rows. A row
            // click can only happen after that, so the click listeners below always find the field
            // set when they index it by position.
            mSendBean = it.resultSend
            mAdapter1.setNewData(mSendBean.records)
            mNeedDoBean = it.resultNeedDo
            mAdapter2.setNewData(mNeedDoBean.records)
            mDoneBean = it.resultDone
            mAdapter3.setNewData(mDoneBean.records)
            // The label is the fixed prefix followed by the to-do count in parentheses. For
            // example, 3 records gives the prefix followed by "(3)". The count is refreshed on
            // every successful load.
            findViewById<RadioButton>(R.id.rb2)
                .setText("\u6211\u7684\u5f85\u529e(" + it.resultNeedDo.records.size + ")")
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                .isRefreshing = false
        })
        // A null message still closes the dialog and stops the spinner, but shows no toast.
        mViewModel.errMsg.observe(this@SecurityMsgActivity, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                .isRefreshing = false
        })
    }

    /**
     * convert is empty, so rows keep whatever their layout defines.
     */
    class MyAdapter(layoutResId: Int) :
        BaseQuickAdapter<MyElement, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
        }
    }

    /**
     * One adapter class serves all three record lists (sent, to-do and done) and differs only in
     * the data each instance holds.
     */
    class MyAdapter1 :
        BaseQuickAdapter<Record17, BaseViewHolder>(R.layout.item_msg_layout) {
        override fun convert(helper: BaseViewHolder?, item: Record17?) {
            if (helper != null && item != null) {
                // The number joins the category name and order number with no separator. For
                // example, "A" and "001" gives "A001".
                helper.setText(R.id.tv_luishuihao, (item.flow.categoryName + item.orderNo))
                    .setText(R.id.tv_faqiren, item.createUserName)
                    .setText(R.id.tv_chengbanren, item.flow.assigneeName)
                    .setText(R.id.tv_faqishijian, item.createTime)
                // When Utils.isNull reports the end time as missing, the column shows
                // Utils.getNowTimeString() instead, so it is never left blank.
                if (!com.norverex.assistant.mp.util.Utils
                        .isNull(item.flow.historyTaskEndTime)
                ) {
                    helper.setText(R.id.tv_jieshushijian, item.flow.historyTaskEndTime)
                } else {
                    helper.setText(R.id.tv_jieshushijian, Utils.getNowTimeString())
                }
                // Only status "2" gets img_unaccess. Every other value, null included, gets
                // img_access.
                if (item.status == "2") {
                    helper.setImageResource(R.id.iv_unaccess, R.mipmap.img_unaccess)
                } else {
                    helper.setImageResource(R.id.iv_unaccess, R.mipmap.img_access)
                }
            }
        }

    }

    /**
     * These hold the latest load result and are replaced on each success. Row clicks read them by
     * adapter position, so each one must match what its adapter currently shows.
     */
    lateinit var mNeedDoBean: NeedDoBean
    lateinit var mSendBean: NeedDoBean
    lateinit var mDoneBean: NeedDoBean
    /**
     * list1 is the list handed to mTrainAdapter, and the training click listener indexes it by
     * position. The rows in list1 and the rows on screen therefore have to stay the same and in
     * the same order.
     */
    val list1: MutableList<SmartRefreshBean> = arrayListOf()
    var list2: MutableList<SmartRefreshBean> = arrayListOf()
    var mTrainAdapter =
        TrainAdapter(arrayListOf())
    var mAdapter: MyAdapter = MyAdapter(R.layout.item_security_security)
    /**
     * Each entry has alertNumber 1. initView copies the array into a new mutable list before
     * giving it to mAdapter.
     */
    private val showItems = arrayOf(
        MyElement(name = "\u914d\u4ef6", resourceId = R.drawable.ic_parts, alertNumber = 1),
        MyElement(name = "\u7ef4\u4fee", resourceId = R.drawable.ic_service, alertNumber = 1),
        MyElement(name = "\u6536\u5165", resourceId = R.drawable.ic_money, alertNumber = 1)
    )
    var mAdapter1: MyAdapter1 = MyAdapter1()
    var mAdapter2: MyAdapter1 = MyAdapter1()
    var mAdapter3: MyAdapter1 = MyAdapter1()
    /**
     * setPeixun clears list1 first, so calling it again does not add the same records twice. Every
     * row it builds gets item type 2, the approval layout and the only type the click listener
     * responds to.
     */
    fun setPeixun(resultPEIXUN: SecurityMsgBean) {
        list1.clear()
        resultPEIXUN.records.indices.forEach {
            list1.add(
                SmartRefreshBean(
                    resultPEIXUN.records[it].id,
                    resultPEIXUN.records[it].trainingTitleTypeName,
                    resultPEIXUN.records[it].trainingTitle,
                    resultPEIXUN.records[it].trainingUser,
                    resultPEIXUN.records[it].trainingIdNum,
                    resultPEIXUN.records[it].trainingTime,
                    resultPEIXUN.records[it].status, 2
                )
            )
        }
        mTrainAdapter.setNewData(list1)
        LogUtils.d("--------$list1")

    }

    data class MyElement(val name: String, val resourceId: Int, val alertNumber: Int)
    /**
     * Because this is an inner class, every instance holds a reference to the activity and can
     * only be created through one.
     */
    inner class SmartRefreshBean(
        var id: String,
        var trainingTitleType: String?, var trainingTitle: String?,
        var trainingUser: String?, var trainingIdNum: String?, var trainingTime: String?,
        var status: String?, private var itemType: Int
    ) :
        MultiItemEntity {

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        /**
         * TrainAdapter uses this value to pick the row layout registered for it through
         * addItemType.
         */
        override fun getItemType(): Int = itemType

    }

    class TrainAdapter(data: MutableList<SmartRefreshBean>) :
        BaseMultiItemAbstractAdapter<SmartRefreshBean, BaseViewHolder>(data) {
        /**
         * The item type values map to layouts here: 2 is approval, 1 is remind and 3 is plan.
         */
        init {
            addItemType(2, R.layout.item_security_training_approval)
            addItemType(1, R.layout.item_security_training_remind)
            addItemType(3, R.layout.item_security_plan)

        }

        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean?) {
            if (helper != null && item != null) {
                var s: String? = item.trainingTime
                if (s != null && s.length >= 19) {
                    // A value of 19 or more characters keeps only its first 16, so a 19-character
                    // time drops its seconds; shorter values and null are shown unchanged.
                    s = s.substring(0, 16)
                }
                helper.setText(R.id.tv_peixunleixing, item.trainingTitleType)
                    .setText(R.id.tv_peixunzhuti, item.trainingTitle)
                    .setText(R.id.tv_fabuzhe, item.trainingUser)
                    .setText(R.id.tv_peixunrenshu, item.trainingIdNum)
                    .setText(R.id.tv_riqi, s)
                // Statuses "1" and "2" each have their own label. Any other value, including null,
                // falls through to the third label.
                if (item.status == "1") {
                    helper.setText(R.id.tv_zhuangtai, "\u5df2\u53d1\u5e03")
                } else if (item.status == "2") {
                    helper.setText(R.id.tv_zhuangtai, "\u5df2\u7ed3\u675f")
                } else {
                    helper.setText(R.id.tv_zhuangtai, "\u672a\u53d1\u5e03")
                }
                helper.getItemViewType()
            }
        }
    }

    /**
     * Only the views are built here. Data loads in onResume, so the screen also reloads whenever
     * it returns to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_msg)
        initView()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        setToolbarAndActionBarVisibility(false)
        findViewById<RecyclerView>(R.id.rv_security_accident_msg).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_security_accident_msg).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_security_accident_msg).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_security_accident_msg).isNestedScrollingEnabled = false
        val mData: MutableList<MyElement> = arrayListOf()
        mData.addAll(showItems)
        mAdapter.setNewData(mData)
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        findViewById<RecyclerView>(R.id.rv_security_train_msg).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_security_train_msg).adapter = mTrainAdapter
        findViewById<RecyclerView>(R.id.rv_security_train_msg).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_security_train_msg).isNestedScrollingEnabled = false
        mTrainAdapter.setNewData(list1)
        // The listener acts only on type-2 rows and reads id and status from list1 at the clicked
        // position. Drivers and all other users open different detail screens, but both receive
        // the same "Id" and "status" extras.
        mTrainAdapter.setOnItemClickListener { adapter, view, position ->
            // 点击时的position是总position
            when (adapter.getItemViewType(position)) {
                2 -> {
                    //跳转到个人训练详情
                    if (UserType.DRIVER == applicationUserType) {
                        startActivity<SecurityTrainingDetailsDriverActivity>(
                            "Id" to list1[position].id,
                            "status" to list1[position].status
                        )
                    } else {
                        startActivity<SecurityTrainingDetailsActivity>(
                            "Id" to list1[position].id,
                            "status" to list1[position].status
                        )
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_security_accident_msg).layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        findViewById<RecyclerView>(R.id.rv_security_accident_msg).adapter = mAdapter1
        findViewById<RecyclerView>(R.id.rv_security_accident_msg).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_security_accident_msg).isNestedScrollingEnabled = false
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            val taskid =
                mNeedDoBean.records[position].flow.taskId
            val processId =
                mNeedDoBean.records[position].processInstanceId
            val businessId =
                mNeedDoBean.records[position].flow.businessId
        }
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val taskid =
                mSendBean.records[position].flow.taskId
            val processId =
                mSendBean.records[position].processInstanceId
            val businessId =
                mSendBean.records[position].flow.businessId
        }
        mAdapter3.setOnItemClickListener { adapter, view, position ->
            val taskid =
                mDoneBean.records[position].flow.taskId
            val processId =
                mDoneBean.records[position].processInstanceId
            val businessId =
                mDoneBean.records[position].flow.businessId
        }
        // A pull runs the same load as onResume, and the observers clear the spinner when it
        // finishes.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                initData()
            }
        // rl_breaks_list starts on the to-do adapter. The radio buttons below swap its adapter.
        findViewById<RecyclerView>(R.id.rl_breaks_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter2
        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list).isNestedScrollingEnabled = false
        // The check skips setting an adapter that is already attached. Setting it again would make
        // RecyclerView drop and rebuild its row views.
        findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            if (findViewById<RecyclerView>(R.id.rl_breaks_list).adapter != mAdapter1)
                findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter1
        }
        findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            if (findViewById<RecyclerView>(R.id.rl_breaks_list).adapter != mAdapter2)
                findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter2
        }
        findViewById<RadioButton>(R.id.rb3).setOnClickListener {
            if (findViewById<RecyclerView>(R.id.rl_breaks_list).adapter != mAdapter3)
                findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter3
        }
        // The training list has no sub-tabs, so the rg group is hidden while it is shown.
        findViewById<RadioButton>(R.id.rb_one).setOnClickListener {
            findViewById<RadioGroup>(R.id.rg).visibility = View.GONE
            if (findViewById<RecyclerView>(R.id.rl_breaks_list).adapter != mTrainAdapter)
                findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mTrainAdapter
        }
        // This restores the sub-tab list that matches the checked button. If none of rb1, rb2 or
        // rb3 is checked, the current adapter stays in place.
        findViewById<RadioButton>(R.id.rb_two).setOnClickListener {
            findViewById<RadioGroup>(R.id.rg).visibility = View.VISIBLE
            if (findViewById<RadioButton>(R.id.rb1).isChecked)
                findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter1
            else if (findViewById<RadioButton>(R.id.rb2).isChecked)
                findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter2
            else if (findViewById<RadioButton>(R.id.rb3).isChecked)
                findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter3
        }
    }

    /**
     * The progress dialog shown here is closed by whichever observer receives the result of
     * checkProcessMsg.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessMsg()

    }
}
