/*
 * Shows one vehicle inspection for a second-level recheck and lets the user mark each item as
 * normal or faulty, add fault text and upload photos, then either submit the recheck or turn the
 * faults into a repair flow. onCreate wires the views and then initData asks InspectViewModel for
 * the record. The LiveData observers in startObserve fill InspectFormAdapter with the inspection
 * items and InspectProcessAdapter with the approval steps. submintData validates every item,
 * builds one request map and sends it to checkProcessTurn or checkProcessFujian. A successful turn
 * opens BusinessProcessInitActivity with the collected fault text and photo URLs. The companion
 * parentPosition tells the upload observer which row asked for photos, and setInspectDetails must
 * have run before any button reads mInspectDetails, because reading that lateinit field earlier
 * throws.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.Flow13
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.datas.InspectTakeData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra

import org.jetbrains.anko.startActivity

class InspectMsgApprovalActivity : XBaseActivity<InspectViewModel>() {
    /**
     * These fields are static, so they are shared by every instance. onCreate sets mActivity to
     * the newest instance. The add-picture listener writes parentPosition, and the uploadAction
     * observer reads it to choose the row that receives the uploaded files.
     */
    companion object {
        var mActivity: Activity? = null
        @JvmField
        var parentPosition: Int = 0
    }

    /**
     * initView hides the bottom bar whenever Utils.isNull returns false for this extra.
     */
    private val isMy: String by bindExtra("isMy")
    /**
     * initData passes this id to checkProess to load the inspection record and its flow.
     */
    private val businessId: String by bindExtra("businessId")

    /**
     * The mapInitValues2 observer sets this to true when an open flow step matches a node name, at
     * the same moment it hides the approver row.
     */
    var isLast = false
    /**
     * setInspectDetails assigns this field. tv_return, submintData and the turn observer all read
     * it, so any of them running before the data arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInspectDetails: InspectCategoryDetail
    /**
     * The vehicle-choice dialog in tv_turn fills these two fields, and only the trailer branch of
     * the turn observer passes them on.
     */
    var repairVehicleId: String? = null
    var repairVehicleNo: String? = null
    /**
     * setInspectDetails copies these from the detail. When Utils.isNullAndT reports a trailerId,
     * tv_turn shows a vehicle dialog and the turn observer takes the trailer branch.
     */
    private var trailerId: String? = null
    private var trailerNo: String? = null
    /**
     * This value comes from the loaded detail. It is sent as createUser by controlWithProgress and
     * inside the variables map of submintData.
     */
    var createUser: String = ""
    /**
     * initView hands list to this adapter through setNewData. setInspectDetailsLiu then clears and
     * refills that same list and calls notifyDataSetChanged instead of passing a new list.
     */
    var mInspectProcessAdapter = InspectProcessAdapter(ArrayList())
    var mInspectFormAdapter = InspectFormAdapter()
    val list = mutableListOf<InspectMsgBean2>()
    /**
     * These hold comma-joined fault descriptions and photo URLs, rebuilt after each successful
     * turn. For example, two faulty items described as "A" and "B" give "A,B".
     */
    var isReparFlagstr = ""
    var inspectUrlAllStr = ""

    /**
     * This returns the class of InspectViewModel, which is the type of mViewModel used throughout
     * the activity.
     */
    override fun providerVMClass(): Class<InspectViewModel>? {
        return InspectViewModel::class.java
    }

    /**
     * Each request is started after showProgressDialog, so every observer below calls
     * dismissProgressDialog first.
     */
    override fun startObserve() {
        mViewModel.apply {
            // This value carries both the inspection detail (categoryGet4) and the flow data
            // (flowList, nodeList). The observer fills the form and the step list before checking
            // whether the approver row applies.
            mapInitValues2.observe(this@InspectMsgApprovalActivity, {
                createUser = it.categoryGet4.createUser
                dismissProgressDialog()
                setInspectDetails(it.categoryGet4)
                setInspectDetailsLiu(it.categoryLiuchengData.flowList)
                // A step is still open when its endTime is empty. If any node in nodeList shares
                // that step's name, the approver row ll_spr is hidden, and controlWithProgress and
                // submintData then skip the approver check. For example, an open step "X" with a
                // node "X" hides the row.
                for (i in 0 until it.categoryLiuchengData.flowList.size) {
                    val flow = it.categoryLiuchengData.flowList[i]
                    if (TextUtils.isEmpty(flow.endTime)) {
                        for (x in it.categoryLiuchengData.nodeList) {
                            if (x.name == flow.historyActivityName) {
                                isLast = true
                                findViewById<LinearLayout>(R.id.ll_spr).visibility = View.GONE
                            }
                        }
                    }

                }
            })
            // This is the result of checkProcessTurn. The strings are rebuilt from the current
            // form rows: first-level faults (status 2) add faultDescribe and url, and second-level
            // faults (status2 2) add faultDescribe2 and url2, which submintData has already
            // joined.
            mInspectTurnData.observe(this@InspectMsgApprovalActivity, {
                showToastMessage("提交成功")
                dismissProgressDialog()
                isReparFlagstr = ""
                inspectUrlAllStr = ""
                for (item in mInspectFormAdapter.data) {
                    if (item.status == 2) {
                        if (item.faultDescribe != null) {
                            isReparFlagstr += (item.faultDescribe + ",")
                        }
                        // Null and empty URLs are skipped so that the joined string gets no empty
                        // entries.
                        if (item.url != null && item.url != "") {
                            inspectUrlAllStr += (item.url + ",")
                        }
                    }
                    if (item.status2 == 2) {
                        if (item.faultDescribe2 != null) {
                            isReparFlagstr += (item.faultDescribe2 + ",")
                        }
                        if (item.url2 != null && item.url2 != "") {
                            inspectUrlAllStr += (item.url2 + ",")
                        }
                    }
                }
                // This drops the trailing comma, for example "a,b," becomes "a,b". The isNotEmpty
                // guard matters because substring(0, -1) on an empty string would throw.
                if (isReparFlagstr.isNotEmpty()) {
                    isReparFlagstr = isReparFlagstr.substring(0, isReparFlagstr.length - 1)
                }
                if (inspectUrlAllStr.isNotEmpty()) {
                    inspectUrlAllStr = inspectUrlAllStr.substring(0, inspectUrlAllStr.length - 1)
                }
                // Both branches open the repair flow with category "10". The trailer branch adds
                // isTrailer and passes the vehicle picked in the dialog. The other branch passes
                // the vehicle from the inspection detail.
                if (!Utils.isNullAndT(trailerId)) {
//                    挂车的维修流程
                    startActivity<BusinessProcessInitActivity>(
                        "title" to "维修报销领用",
                        "category" to "10",
                        "isTrailer" to true,
                        "inspectId" to mInspectDetails.id,
                        "inspectNo" to mInspectDetails.orderNo,
                        "vehicleId" to repairVehicleId,
                        "vehicleNo" to repairVehicleNo,
                        "inspectMsg" to isReparFlagstr,
                        "inspectUrl" to inspectUrlAllStr
                    )
                } else {
//                    车辆的维修流程
                    startActivity<BusinessProcessInitActivity>(
                        "title" to "维修报销领用",
                        "category" to "10",
                        "inspectId" to mInspectDetails.id,
                        "inspectNo" to mInspectDetails.orderNo,
                        "vehicleId" to mInspectDetails.vehicleId,
                        "vehicleNo" to mInspectDetails.vehicleNo,
                        "inspectMsg" to isReparFlagstr,
                        "inspectUrl" to inspectUrlAllStr
                    )
                }
                // Closing this screen after launching the repair flow keeps the user from coming
                // back to an inspection that has already been submitted.
                finish()
            })
            // This value carries the detail without any flow data. It fills the form and always
            // hides the approver row.
            mInspectCategoryDetail.observe(this@InspectMsgApprovalActivity, {
                createUser = it.createUser
                dismissProgressDialog()
                setInspectDetails(it)
                findViewById<LinearLayout>(R.id.ll_spr).visibility = View.GONE

            })
            // A null message only dismisses the dialog. A non-null message is also shown as a
            // toast.
            errMsg.observe(this@InspectMsgApprovalActivity) {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
            // Each uploaded URL is wrapped as a LocalMedia whose path, compressPath and cutPath
            // are all that URL. It is appended to listLocalMedia2 of the row at parentPosition,
            // which must be a valid index into the form data. submintData later joins these paths
            // into url2.
            uploadAction.observe(this@InspectMsgApprovalActivity) {
                dismissProgressDialog()
                showToastMessage("已上传")
                for (i in 0 until it.size) {
                    val localMedia = LocalMedia()
                    localMedia.path = it[i].url
                    localMedia.compressPath = it[i].url
                    localMedia.cutPath = it[i].url
                    mInspectFormAdapter.data[parentPosition].listLocalMedia2.add(localMedia)
                }
                mInspectFormAdapter.notifyDataSetChanged()
            }
            // This is the result of controlWithProgressSubmit. A success closes the screen.
            controlProgressAction.observe(this@InspectMsgApprovalActivity) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
                log("values=$it-----$it" + "\n")
            }
        }
    }

    /**
     * Turns each Flow13 step into a row for the step list. Open steps (empty endTime) get "--" for
     * duration and end time, an empty comment and item type 2, whose layout carries the return and
     * pass buttons. Finished steps show duration, end time and comment with item type 1.
     */
    fun setInspectDetailsLiu(it: List<Flow13>) {
        LogUtils.d("-----------$it")
        LogUtils.d("-----------$it")
        list.clear()
        for (i in 0 until it.size) {
            val flow = it[i]
            val msg: String?
            val msg2: String?
            val msg3: String?
            val msg4: String
            val msg5: Int
            if (TextUtils.isEmpty(flow.endTime)) {
                msg = "--"
                msg2 = "--"
                msg3 = ""
                msg4 = "办理中"
                msg5 = 2
            } else {
                msg = flow.historyActivityDurationTime
                msg2 = flow.endTime
                msg4 = "已完结"
                msg3 = flow.comment
                msg5 = 1
            }
            // The arguments fill id, title, name, zhuangtai, yongshi, start, stop, caozuo, qita
            // and itemType in that order, and qita is always "".
            list.add(
                InspectMsgBean2(
                    flow.taskId,
                    flow.historyActivityName,
                    flow.assigneeName,
                    msg4,
                    msg,
                    flow.createTime,
                    msg2,
                    msg3,
                    "",
                    msg5
                )
            )
            // The notify runs once per step inside the loop. With an empty flow list the loop body
            // never runs, so no notify follows the clear.
            mInspectProcessAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Stores the detail and fills the header views. The vehicle id is stored as the plate view's
     * tag so that tv_turn can read the plate and the id together. installType 0 shows the
     * dispatch-number rows, and inspectType "2" shows the one-click recheck button.
     */
    fun setInspectDetails(it: InspectCategoryDetail) {
        mInspectDetails = it;
        findViewById<TextView>(R.id.textview_chepaihao).text = it.vehicleNo
        findViewById<TextView>(R.id.textview_chepaihao).tag = it.vehicleId
        trailerNo = it.trailerNo
        trailerId = it.trailerId
        findViewById<TextView>(R.id.textview_gongshibianhao).text = it.vehicleNumName
        findViewById<TextView>(R.id.textview_jiancharen).text = it.applyName
        findViewById<TextView>(R.id.textview_zhatubu).text = it.deptName
        findViewById<TextView>(R.id.textview_jiancha_date).text = it.inspectDate
        if (it.installType == 0) {
            findViewById<TextView>(R.id.textview_liushuihao).text = it.depatchVehicleNo
            findViewById<TextView>(R.id.textview_liushuihao).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_pcdh).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textview_liushuihao).visibility = View.GONE
            findViewById<TextView>(R.id.tv_pcdh).visibility = View.GONE
        }
        if (it.inspectType == "2") {
            findViewById<LinearLayout>(R.id.ll_yijianfujian).visibility = View.VISIBLE
            // One click marks every item normal (status2 = 1) and redraws. faultDescribe2 and the
            // photos stay on each item, and submintData sends faultDescribe2 and url2 for every
            // item whatever its status2.
            findViewById<TextView>(R.id.tv_yijianfujian).setOnClickListener {
                mInspectFormAdapter.data.forEach {
                    it.status2 = 1
                }
                mInspectFormAdapter.notifyDataSetChanged()
            }
        }

        // The form rows are replaced with the detail's inspectList, so each row is the same
        // InspectTakeData object that submintData later validates.
        mInspectFormAdapter.setNewData(it.inspectList);
    }


    private fun initView() {
        // A non-empty isMy hides the bottom action bar for this record.
        if (!Utils.isNull(isMy)) {
            findViewById<View>(R.id.liu_bottom).visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.rl_breaks_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mInspectProcessAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true);
        findViewById<RecyclerView>(R.id.rl_breaks_list).isNestedScrollingEnabled = false
        mInspectProcessAdapter.setNewData(list)
        // Only rows of type 2 (open steps) register child clicks in InspectProcessAdapter. Return
        // calls controlWithProgress(false) and pass calls controlWithProgress(true). The !!
        // requires the adapter argument to be non-null.
        findViewById<RecyclerView>(R.id.rl_breaks_list).addOnItemTouchListener(object :
            OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
            }

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int
            ) {
                super.onItemChildClick(adapter, view, position)
                if (2 == adapter!!.getItemViewType(position)) {
                    if (view!!.id == R.id.text_view_return) {//退回
                        controlWithProgress(false)
                    } else if (view.id == R.id.text_view_deliver) {//通过
                        controlWithProgress(true)
                    }
                }
            }
        })


        findViewById<RecyclerView>(R.id.rl_breaks_list_form).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).adapter = mInspectFormAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).setHasFixedSize(true);
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).isNestedScrollingEnabled = false

        // With a trailer, the user first chooses between the tractor (plate text and tag id) and
        // the trailer, and the choice is stored before submintData(true). Without a trailer, the
        // submission goes straight ahead.
        findViewById<TextView>(R.id.tv_turn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_turn).setOnClickListener {
//            转维修
            if (!Utils.isNullAndT(trailerId)) {
//                必须选择车辆
                val vehicleInfos = mutableListOf<DictData>()
                val chepaihao = findViewById<TextView>(R.id.textview_chepaihao).text.toString()
                // The tag is Any?, so when setInspectDetails has not run yet, Kotlin's toString
                // gives the text "null" instead of throwing.
                val vehicleId = findViewById<TextView>(R.id.textview_chepaihao).tag.toString()
                vehicleInfos.add(
                    DictData(
                        chepaihao,
                        vehicleId,
                        ""
                    )
                )
                // trailerId is known to be non-empty here. trailerNo is forced with !!, so a null
                // trailer number throws.
                vehicleInfos.add(
                    DictData(
                        trailerNo!!,
                        trailerId!!,
                        ""
                    )
                )
                SelectDialogUtilsKotlin.selectCzDialog(
                    null,
                    "请选择车辆",
                    null,
                    this@InspectMsgApprovalActivity,
                    1,
                    vehicleInfos, object :
                        SelectDialogUtilsKotlin.DialogMsgCallBack {
                        override fun onItemClick(name: String?, id: String?) {
                            repairVehicleId = id
                            repairVehicleNo = name
                            submintData(true)
                        }
                    })
            } else {
                submintData(true)
            }
        }
        // Returning to verification sends only reId and status "2" to checkProcessFujian.
        // submintData, by contrast, sends the full map with status "0".
        findViewById<TextView>(R.id.tv_return).setOnClickListener {
//            退回校检
            val params = HashMap<String, Any?>()
            params["reId"] = mInspectDetails.id
            params["status"] = "2"
            showProgressDialog()
            mViewModel.checkProcessFujian(params)
        }
        // This submits the second-level check. Items without faults are sent at once, and items
        // with faults are sent after a confirmation.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
//            提交二级检查
            submintData(false)

        }
        // The picked approver comes back in onActivityResult.
        findViewById<TextView>(R.id.textview_shenpiren).setOnClickListener {
            ActivityUtils.startSelectNameActivityCodeOne(this)
        }
    }

    /**
     * Returns the text, or shows msg and returns null when the text is blank. For example, "  "
     * counts as blank. Callers use ?: return so that blank input stops the action.
     */
    fun checkBlank(textView: TextView, msg: String): String? {
        val text = textView.text.toString()
        return if (text.isBlank()) {
            showToastMessage(msg)
            null
        } else {
            text
        }
    }

    /**
     * The progress dialog shown here is dismissed by the mapInitValues2 or errMsg observer.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProess(businessId)
    }

    /**
     * Handles the pass and return buttons of an open step. Passing needs an approver while ll_spr
     * is not GONE, and returning needs a comment. The comment is read before validation and sent
     * as a separate argument, not inside params.
     */
    fun controlWithProgress(isAccess: Boolean) {
        var params = HashMap<String, Any>()
        val comment = findViewById<EditText>(R.id.textview_shenpiyijian).text.toString()
        params["flowName"] = "车检"
        params["createUser"] = createUser
        if (isAccess && findViewById<LinearLayout>(R.id.ll_spr).visibility != View.GONE) {
            val shenpiren = checkBlank(
                findViewById<TextView>(R.id.textview_shenpiren),
                "审批人不能为空"
            ) ?: return
            // For example, user_id "u1" gives the value "taskUser_u1".
            params["taskUser"] = "taskUser_$user_id"
        }
        if (!isAccess) {
            val checkBlank = checkBlank(
                findViewById<EditText>(R.id.textview_shenpiyijian), "审批意见不能为空"
            ) ?: return
        }
        showProgressDialog()
        mViewModel.controlWithProgressSubmit(isAccess, params, "", "", comment)

    }

    /**
     * The layout must be set before initView because initView calls findViewById. initData runs
     * last, so the adapters exist by the time results arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        setContentView(R.layout.activity_inspect_msg_details2)
        setTitle("车检复检")
        initView()
        initData()
    }

    /**
     * Only RESULT_OK with SelectNameListActivity2.SELECT_REQUESTCODE is handled. Both extras are
     * forced with !!, so a missing extra throws. user_id feeds taskUser and processAudit, and the
     * name fills the field that checkBlank tests.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理选择审批人的结果
        if (resultCode == RESULT_OK && requestCode == SelectNameListActivity2.SELECT_REQUESTCODE) {
            user_id = data!!.getStringExtra("string_user_id")!!
            user_name = data.getStringExtra("string_name")!!
            findViewById<TextView>(R.id.textview_shenpiren).text = user_name
        }
    }

    /**
     * @param isRepar 是否转为维修流程
     * 检查项status2：0：未选择；1：合格；2：故障，选择故障时需要填写故障原因
     */
    fun submintData(isRepar: Boolean) {
        // noBreak stays true only when no item has status 2 or status2 2. Together with isRepar it
        // decides which request is sent.
        var noBreak = true
        // Every item needs status2 1 or 2, and null or 0 stops with a toast naming the item. Items
        // checked before the stop have already had url2 rewritten.
        for (it in mInspectFormAdapter.data) {
            if (it.status == 2) {
                noBreak = false
            }
            //状态没有选择时需要选择，不能默认没有选择为合格
            //未选择 = 0 合格 = 1 故障 = 2
            when (it.status2) {
                null, 0 -> {
                    showToastMessage("请检查${it.name}项目")
                    return
                }
                2 -> {//故障
                    // Only an empty string stops the submission here; a null faultDescribe2 does
                    // not equal "" and passes.
                    if (it.faultDescribe2 == "") {
                        showToastMessage("请输入${it.name}故障原因")
                        return
                    }
                    // url2 starts at "" so that += does not prefix "null". Photo paths p1 and p2
                    // give "p1,p2," and the substring below trims this to "p1,p2".
                    it.url2 = ""
                    it.listLocalMedia2.forEach { itl ->
                        it.url2 += "${itl.path},"
                    }
                    if (it.url2 != null && it.url2!!.isNotEmpty()) {
                        it.url2 = it.url2!!.substring(0, it.url2!!.length - 1)
                    }
                    noBreak = false
                }
            }
        }
        val reqMap: MutableMap<String, Any?> = HashMap()
        // This tests for VISIBLE, whereas controlWithProgress tests for not GONE, so an INVISIBLE
        // row counts differently in the two methods.
        if (findViewById<LinearLayout>(R.id.ll_spr).visibility == View.VISIBLE) {
            val shenpiren = checkBlank(
                findViewById<TextView>(R.id.textview_shenpiren),
                "审批人不能为空"
            ) ?: return
        }
        // Each item is reduced to projectId, status2, faultDescribe2 and url2 for the request.
        val inspectDetailsList = mutableListOf<InspectTakeData>()
        mInspectFormAdapter.data.forEach {
            inspectDetailsList.add(
                element = InspectTakeData(
                    projectId = it.projectId,
                    status2 = it.status2,
                    faultDescribe2 = it.faultDescribe2,
                    url2 = it.url2
                )
            )
        }
        //提交二级检查
        reqMap.put("inspectList", inspectDetailsList)

        reqMap.put(
            "applyUserId",
            UserPreference.getSettingString(this@InspectMsgApprovalActivity, "UserId")
        )
        reqMap.put(
            "inspectDate",
            Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        )
        // The detail's inspectType string is parsed and 3 is added, so "2" becomes 5. A null value
        // throws through !!, and a non-numeric value throws NumberFormatException.
        reqMap.put("inspectType", mInspectDetails.inspectType?.toInt()!! + 3)
        reqMap.put("reId", mInspectDetails.id)
        // user_id stays "" until an approver is picked.
        reqMap.put("processAudit", user_id)
        reqMap.put("status", "0")
        reqMap.put("comment", findViewById<EditText>(R.id.textview_shenpiyijian).text.toString())
        reqMap.put("variables", hashMapOf("createUser" to createUser, "flowName" to "车检"))

        // A repair needs at least one fault, otherwise only a toast is shown. A plain submit is
        // sent at once when there is no fault. Otherwise a dialog appears whose positive button
        // sends the same map and whose negative button does nothing.
        if (isRepar) {
            //转维修流程
            if (!noBreak) {
                showProgressDialog()
                mViewModel.checkProcessTurn(reqMap)
            } else {
                showToastMessage("没有故障不能转修理")
            }
        } else {//进入转入校检环节
            if (noBreak) {
//                无故障直接提交
                showProgressDialog()
                mViewModel.checkProcessFujian(reqMap)
            } else {
//                有故障时确认是否通过
                showDialog(
                    "提示：",
                    "可能出现安全隐患，是否同意通过？",
                    { _, i ->
                        showProgressDialog()
                        mViewModel.checkProcessFujian(reqMap)
                    },
                    { _, _ -> })
            }
        }
    }

    /**
     * Maps item types 1, 2 and 3 to three layouts, and setInspectDetailsLiu only produces types 1
     * and 2. Every row shows its step number (layoutPosition + 1), title and a summary line. Type
     * 2 registers the return and pass buttons for the listener set in initView. Type 1 shows
     * prefixed start and end times and the comment.
     */
    class InspectProcessAdapter :
        BaseMultiItemQuickAdapter<InspectMsgBean2, BaseViewHolder> {

        constructor(data: List<InspectMsgBean2>) : super(data) {
            addItemType(1, R.layout.item_inspect_msg_details1)
            addItemType(2, R.layout.item_inspect_msg_details2)
            addItemType(3, R.layout.item_inspect_msg_details3)
        }

        override fun convert(helper: BaseViewHolder?, item: InspectMsgBean2?) {
            item?.apply {
                helper?.setText(R.id.text_view_step, "${helper.layoutPosition + 1}")
                    ?.setText(R.id.text_view_title, item.title)
                    ?.setText(R.id.textview_zjh_beizhu, "主办人：${item.name}   ${item.zhuangtai}   用时${item.yongshi}")
                when (helper?.itemViewType) {
                    2 -> {
                        helper?.setText(R.id.text_view_start, "${item.start}")
                            ?.setText(R.id.text_view_stop, "${item.stop}")
                            ?.addOnClickListener(R.id.text_view_return)
                            ?.addOnClickListener(R.id.text_view_deliver);
                    }
                    1 -> {
                        helper?.setText(R.id.text_view_start, "开始于：" + item.start)
                            ?.setText(R.id.text_view_stop, "结束于：" + item.stop)
                            ?.setText(R.id.text_view_comment, item.caozuo)
                    }
                }
            }
        }
    }

    /**
     * getItemType returns the stored itemType, which is how InspectProcessAdapter picks the layout
     * for each row.
     */
    inner class InspectMsgBean2(
        var id: String?,
        var title: String?,
        var name: String?,
        var zhuangtai: String?,
        var yongshi: String?,
        var start: String?,
        var stop: String?,
        var caozuo: String?,
        var qita: String?,
        private var itemType: Int
    ) : MultiItemEntity {
        override fun getItemType(): Int {
            return itemType
        }

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        var listLocalMedia = mutableListOf<LocalMedia>()
    }

    /**
     * onActivityResult sets these. user_id feeds taskUser in controlWithProgress and processAudit
     * in submintData.
     */
    var user_id: String = ""
    var user_name: String = ""

    /**
     * Being an inner class lets the adapter call the activity's showProgressDialog and mViewModel.
     * Each row shows the read-only first-level result (status, faultDescribe, url) and the
     * editable second-level fields (status2, faultDescribe2, listLocalMedia2).
     */
    inner class InspectFormAdapter :
        BaseQuickAdapter<InspectTakeData, BaseViewHolder>(R.layout.item_inspect_form_approval) {
        /**
         * These constants are the picker's minimum and maximum number of images, its request code,
         * and the column count of both image grids.
         */
        val MIN_IMAGE_SELECT = 1
        val MAX_IMAGE_SELECT = 6
        val CHOOSE_REQUEST = 899
        val SPAN_COUNT = 4

        override fun convert(helper: BaseViewHolder?, item: InspectTakeData?) {
            if (helper != null && item != null) {
                helper.setText(R.id.textview_item_questions, item.name)


                //一级检查项
                helper.setText(R.id.textview_item_stats_oneLevelExpand, when (item.status) {
                    1 -> "正常"
                    2 -> "故障"
                    else -> ""
                })
                    .setText(R.id.tv_info, item.info)
                    .setOnClickListener(R.id.textview_item_question) {
                        // A null infoVisible is treated as false, so the first tap shows the info
                        // text.
                        item.infoVisible = if (item.infoVisible == null) {
                            true
                        } else {
                            !item.infoVisible!!
                        }
                        helper.setGone(R.id.tv_info, item.infoVisible!!)
                    }
                // Status 1 shows green text with the reason panel hidden. Status 2 shows red text,
                // the reason and a photo grid built from url. The boolean passed to setGone is
                // true to show the view.
                when (item.status) {
                    1 -> {//正常
                        helper.setTextColor(
                            R.id.textview_item_stats_oneLevelExpand,
                            ContextCompat.getColor(mContext, R.color.green)
                        )
                            .setGone(R.id.linearLayout_item_stats_oneLevelExpand_msg, false)
                    }
                    2 -> {//故障
                        val activity = mContext as Activity
                        helper.setGone(R.id.linearLayout_item_stats_oneLevelExpand_msg, true)
                            .setTextColor(
                                R.id.textview_item_stats_oneLevelExpand,
                                ContextCompat.getColor(mContext, R.color.red)
                            )
                            .setText(
                                R.id.textview_item_stats_oneLevelExpand_msg,
                                "故障原因：${item.faultDescribe}"
                            )
                        // Each bind creates a fresh adapter and layout manager. The spacing
                        // decoration is added only once per RecyclerView, tracked through its tag,
                        // because recycled views would otherwise stack the spacing.
                        val rvUploadImages1 =
                            helper.getView<RecyclerView>(R.id.rv_upload_images1)
                        val layoutManager = GridLayoutManager(activity, SPAN_COUNT)
                        val adapter: ImgAdapter = ImgAdapter()
                        rvUploadImages1.layoutManager = layoutManager
                        if (rvUploadImages1.tag == null) {
                            val spacingInPixels: Int =
                                activity.resources.getDimensionPixelSize(R.dimen.spacing)
                            rvUploadImages1.addItemDecoration(
                                SpacesItemDecoration(
                                    spacingInPixels
                                )
                            )
                            rvUploadImages1.tag = 1
                        }
                        rvUploadImages1.adapter = adapter
                        adapter.setOnItemClickListener { _, view, position ->
                            if (!item.listLocalMedia.isEmpty()) {
                                UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
                            }
                        }
                        // listLocalMedia is rebuilt on each bind so that the preview matches url.
                        // The preview listener reads the list when clicked, so filling it after
                        // setting the listener still works.
                        item.listLocalMedia = ArrayList()
                        if (!Utils.isNull(item.url)) {
                            // A comma-separated url becomes several images, for example "a,b"
                            // gives two. A url without a comma becomes a single image.
                            if (item.url?.contains(",") == true) {
                                val list: List<String> = item.url?.split(",")!!
                                adapter.setNewData(list)
                                list.forEach { itemStr ->
                                    val localMedia = LocalMedia()
                                    localMedia.path = itemStr
                                    localMedia.compressPath = itemStr
                                    localMedia.cutPath = itemStr
                                    item.listLocalMedia.add(localMedia)
                                }
                            } else {
                                val localMedia = LocalMedia()
                                localMedia.path = item.url
                                localMedia.compressPath = item.url
                                localMedia.cutPath = item.url
                                adapter.setNewData(mutableListOf(item.url!!))
                                item.listLocalMedia.add(localMedia)
                            }
                        }
                    }
                    else -> {}
                }
                setStatusView(helper, item)

                // The EditText is recycled, so the watcher stored in its tag is removed before
                // setText. Otherwise the old watcher would write this row's text into the previous
                // item.
                val editText = helper.getView<EditText>(R.id.editText_item_msg)
                (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                val adapter = this
                helper
                    .setText(R.id.textview_item_questions, item.name)
                    .setText(R.id.editText_item_msg, item.faultDescribe2)

                    .setOnClickListener(
                        R.id.textview_item_stats2
                    ) {
                        // A tap on the badge toggles between 1 and 2. Any other value becomes 0,
                        // which brings back the chooser; for example, null becomes 0.
                        item.status2 = when (item.status2) {
                            1 -> 2
                            2 -> 1
                            else -> 0
                        }
                        adapter.setStatusView(helper, item)
                    }
                    .setOnClickListener(R.id.textview_item_stats_normal) {//正常状态的点击
                        item.status2 = 1
                        adapter.setStatusView(helper, item)
                    }
                    .setOnClickListener(R.id.textview_item_stats_fault) {//故障状态的点击
                        item.status2 = 2
                        adapter.setStatusView(helper, item)
                    }
                // The new watcher is attached after setText, so filling the field does not fire
                // it, and only user edits reach faultDescribe2.
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        item.faultDescribe2 = editText.text.toString()
                    }
                }
                editText.addTextChangedListener(watcher)
                editText.tag = watcher
            }
        }

        /**
         * Status 1 shows a green "normal" badge and hides the chooser and fault panel. Status 2
         * shows a red badge and the fault panel and sets up the photo grid. Any other value shows
         * the chooser and hides both the badge and the panel.
         */
        private fun setStatusView(helper: BaseViewHolder, item: InspectTakeData) {
            when (item.status2) {
                1 -> {//正常
                    helper
                        .setText(R.id.textview_item_stats2, "正常")
                        .setBackgroundRes(
                            R.id.textview_item_stats2,
                            R.drawable.shape_green_20_gradient
                        )
                        .setGone(R.id.linearLayout_item_stats_type, false)
                        .setGone(R.id.textview_item_stats2, true)
                        .setGone(R.id.linearLayout_item_stats2, false)
                }
                2 -> {//故障
                    helper
                        .setText(R.id.textview_item_stats2, "故障")
                        .setBackgroundRes(
                            R.id.textview_item_stats2,
                            R.drawable.shape_red_20_gradient
                        )
                        .setGone(R.id.linearLayout_item_stats_type, false)
                        .setGone(R.id.textview_item_stats2, true)
                        .setGone(R.id.linearLayout_item_stats2, true)
                    configRecycleView(helper, item)
                }
                else -> {//重置
                    helper
                        .setGone(R.id.linearLayout_item_stats_type, true)
                        .setGone(R.id.textview_item_stats2, false)
                        .setGone(R.id.linearLayout_item_stats2, false)
                }
            }
        }

        /**
         * GridImageAdapter passes the row position given in configRecycleView. Storing it in the
         * companion lets the uploadAction observer add the uploaded files to that row.
         */
        private val onAddPicClickListener = GridImageAdapter.onAddPicClickListener2 { parentPosition ->
            openImageSelector(mContext as Activity)
            Companion.parentPosition = parentPosition
        }

        /**
         * The grid is bound directly to item.listLocalMedia2, the same list that the upload
         * observer appends to and that submintData joins into url2. The grid allows at most
         * MAX_IMAGE_SELECT images.
         */
        private fun configRecycleView(
            helper: BaseViewHolder,
            item: InspectTakeData
        ) {
            val activity = mContext as Activity
            val rvUploadImages = helper.getView<RecyclerView>(R.id.rv_upload_images2)
            val adapter = GridImageAdapter(
                mContext,
                onAddPicClickListener, helper.adapterPosition
            )
            rvUploadImages.layoutManager =
                FullyGridLayoutManager(mContext, SPAN_COUNT, RecyclerView.VERTICAL, false)
            if (rvUploadImages.tag == null) {
                val spacingInPixels: Int =
                    activity.resources.getDimensionPixelSize(R.dimen.spacing)
                rvUploadImages.addItemDecoration(
                    SpacesItemDecoration(
                        spacingInPixels
                    )
                )
                rvUploadImages.tag = 1
            }
            adapter.setList(item.listLocalMedia2)
            adapter.setSelectMax(MAX_IMAGE_SELECT)
            rvUploadImages.adapter = adapter
            adapter.setOnItemClickListener { position, v12 ->
                if (!item.listLocalMedia2.isEmpty()) {
                    UtilsKotlin.previewImg(
                        activity,
                        position,
                        item.listLocalMedia2
                    )
                }
            }
        }

        private fun openImageSelector(activity: Activity) {
            UtilsKotlin.openImageSelector(
                activity,
                MIN_IMAGE_SELECT,
                MAX_IMAGE_SELECT,
                CHOOSE_REQUEST,
                SPAN_COUNT,
                object : UtilsKotlin.ForMyResult() {
                    // A null result is ignored. Otherwise the picked files are uploaded, and the
                    // progress dialog stays until uploadAction or errMsg fires.
                    override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                        if (result == null) return
                        showProgressDialog()
                        mViewModel.uploadFile(result)
                    }
                })
        }

        /**
         * Each item is a URL string that Glide loads into the cell's image view.
         */
        inner class ImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_img) {
            override fun convert(helper: BaseViewHolder, item: String) {
                LogUtils.d("------item-----$item")
                val imageView = helper.getView<ImageView>(R.id.img)
                Glide.with(mContext).load(item).into(imageView)

            }
        }
    }
}
