/*
 * Shows one vehicle-dispatch business record and lets the user agree to or reject its workflow
 * task. onCreate reads isTodo, taskId and dataId from the intent, then asks BusinessViewModel for
 * the record's detail and progress. The queryBusinessDispatchDetailAndProgress observer fills the
 * header and the verifier drop-down, and caches the detail. controlWithProgress depends on that
 * cached detail and on the verifier id held as the drop-down's tag. After an action returns code
 * "200", the task panels are hidden, taskId is cleared and the detail is fetched again.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.datas.BusinessBasicDetail
import com.norverex.assistant.mp.data.datas.CommonProcessData
import com.norverex.assistant.mp.data.datas.VerifyManData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

class BusinessDispatchProgressActivity : XBaseActivity<BusinessViewModel>() {
    /**
     * Set only by configBussinessDetailInfo; while it is null, taps on agree or reject do nothing.
     */
    private var businessBasicDetail: BusinessBasicDetail? = null
    /**
     * When false, initView hides the task panels and clears taskId, so the record is shown
     * read-only.
     */
    private var isTodo = false
    private var taskId = ""
    private var dataId = ""

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    override fun startObserve() {
        // Any error also ends the loading dialog started by getBusinessDetail or
        // controlWithProgress, so it does not stay on screen.
        mViewModel.errMsg.observe(this@BusinessDispatchProgressActivity, Observer {
            dismissProgressDialog()
            if (it != null) showToastMessage(it)
        })

        mViewModel.queryBusinessDispatchDetailAndProgress.observe(this@BusinessDispatchProgressActivity, Observer {
            dismissProgressDialog()
            log("values=$it-----$it\n")

            configBussinessDetailInfo(it.businessBasicDetail)
            configBussinessProgress(it.businessProcessDataList, it.businessBasicDetail)
            configDropDownByVerifyUserList(findViewById(R.id.textview_break_breaklist) , it.verifyUserList)

        })

        mViewModel.controlProgressAction.observe(this@BusinessDispatchProgressActivity, Observer {
            dismissProgressDialog()
            log("values=$it-----$it\n")
            // Any code other than the string "200" counts as a failure; the screen is left as it
            // was so the user can try again.
            if (it.code != "200") {
                showToastMessage("操作失败,原因=${it.msg}")
                return@Observer
            }

            // Hides the panels and clears taskId before reloading, so a task that is finished is
            // not sent again from this screen.
            resetProgressUI()
            getBusinessDetail()
        })

    }

    lateinit var usertoken : UserToken

    /**
     * Also clears taskId, so a later CompleteOrReturnRequestBody would carry an empty task id.
     */
    fun resetProgressUI() {
        findViewById<LinearLayout>(R.id.linearLayout_control).visibility = View.GONE
        findViewById<LinearLayout>(R.id.linearLayout_verify).visibility = View.GONE
        taskId = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_business_dispatch_progress)
        this.setTitle("车辆调度")
        isTodo = intent.getBooleanExtra("isTodo", false)
        taskId = intent.getStringExtra("taskId") ?: ""
        dataId = intent.getStringExtra("dataId") ?: ""

        log("BusinessDispatchProgressActivity taskId=$taskId --- dataId=$dataId")

        usertoken = MateApplication.userToken
        // With no task id in the intent there is nothing to agree to or reject, so both panels are
        // hidden.
        if (isEmpty(taskId)) {
            findViewById<LinearLayout>(R.id.linearLayout_control).visibility = View.GONE
            findViewById<LinearLayout>(R.id.linearLayout_verify).visibility = View.GONE

        }

        initView()
        initData()
    }


    private fun initView() {
        if (!isTodo) {
            resetProgressUI()
        }

        configRecycleView(findViewById<RecyclerView>(R.id.recycleview_data))

        // Left sends an empty result (reject) and right sends "ok" (agree); see
        // controlWithProgress.
        findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            controlWithProgress(false)
        }

        findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            controlWithProgress(true)
        }
    }

    private fun initData() {
        getBusinessDetail()
    }

    private fun getBusinessDetail() {
        showProgressDialog()
        mViewModel.getBusinessDispatchDetailAndProecss(dataId)
    }

    /**
     * A null or empty list leaves the text view and its tag unchanged. Otherwise the first
     * verifier is preselected: its realName is shown and its id is stored as the tag that
     * controlWithProgress reads.
     */
    private fun configDropDownByVerifyUserList(textview: TextView, verifyUserList: List<VerifyManData>?) {
        verifyUserList ?: return
        if (verifyUserList.isEmpty()) return

        val data = arrayListOf<DropDownAdapterElement>()

        verifyUserList.forEach {
            data.add(DropDownAdapterElement(name = it.realName, id = it.id))
        }

        textview.text = data[0].name
        textview.tag = data[0].id

        findViewById<TextView>(R.id.textview_break_breaklist).onClick {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


    }

    /**
     *
     * 配置 activity top 信息
     */

    private fun configBussinessDetailInfo(businessBasicDetail: BusinessBasicDetail) {
        // Cached here so controlWithProgress can read processInstanceId later.
        this.businessBasicDetail = businessBasicDetail
        findViewById<TextView>(R.id.textview_customer_name).text = businessBasicDetail.customerName
        findViewById<TextView>(R.id.textview_transport_type).text =
            businessBasicDetail.transportContentName
        findViewById<TextView>(R.id.textview_transport_count).text =
            businessBasicDetail.transportMun + businessBasicDetail.transportUnitName
        findViewById<TextView>(R.id.textview_price).text = businessBasicDetail.workPrice

    }


    /**
     * 配置 recycleview 布局
     */
    private fun configRecycleView(recycleview: RecyclerView) {
        // A vertical list in normal order, not reversed.
        recycleview.layoutManager = LinearLayoutManager(
            this@BusinessDispatchProgressActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        recycleview.setHasFixedSize(true)
        // With nested scrolling off, the RecyclerView does not take nested scroll gestures for
        // itself.
        recycleview.isNestedScrollingEnabled = false
    }

    private fun configBussinessProgress(
        businessProcessDataList: List<CommonProcessData>,
        businessBasicDetail: BusinessBasicDetail
    ) {
    }

    /**
     * left : 拒绝 , right : 同意
     */
    private fun controlWithProgress(isAccess: Boolean) {
        // Returns before the loading dialog is shown if the detail has not arrived yet.
        val businessModel: BusinessBasicDetail = businessBasicDetail ?: return
        showProgressDialog()
        LogUtils.d("controlWithProgress")
        val dropDown = findViewById<TextView>(R.id.textview_break_breaklist)
        // For example, a verifier with id 12 gives "taskUser_12". It is passed as the third
        // VariablesBean field.
        val dropDowndata = "taskUser_"+dropDown.tag.toString()

        val bodyRequest =
            BusinessViewModel.CompleteOrReturnRequestBody(
                taskId,
                businessModel.processInstanceId,
                null,
                if (isAccess) "ok" else "",
                BusinessViewModel.VariablesBean(null, null, dropDowndata, null, null, null, null)
            )
        mViewModel.controlWithProgress(bodyRequest)
    }

}
