/*
 * Loads a tyre repair request that is already in a workflow, shows it for review, and lets the
 * reviewer adjust its tyre rows, then either submit it onward or send it back. onCreate builds the
 * views, and initData starts the load with processInstanceId and businessId. The mapInitValues2
 * observer then fills the header fields, the editable rows (mDatas, bound by MyAdapter) and the
 * process history (list, bound by InspectProcessAdapter). Row edits go straight into each
 * TyreInsertData through MyAdapter's text watchers and popups. Picker and upload results come back
 * through onActivityResult, and the shared companion field parentPosition says which row they
 * belong to, with 100 meaning the header image. submintData validates the rows and posts them,
 * controlWithProgress(false) sends the request back, and a categoryGet3 value closes the screen.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.Flow13
import com.norverex.assistant.mp.data.datas.Record18
import com.norverex.assistant.mp.data.datas.SelectCarDataBean
import com.norverex.assistant.mp.data.datas.TyreDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.WebViewActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreInsertActivityNew.TyreInsertData
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

class TyreInsertActivityCaptain : XBaseActivity<TyreViewModel>() {
    /**
     * Names TyreViewModel as the type behind mViewModel for this screen.
     */
    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    /**
     * Filled from the loaded detail's createUser and sent as createUser in both the submit
     * variables and the send-back values; it stays empty if the detail never arrives.
     */
    var createUser = ""
    /**
     * Header fault-image URL: set from hitchImg on load, replaced by an upload made while
     * parentPosition is 100, and sent as hitchImg by submintData.
     */
    var imgUrl = "" //车辆维修图片
    var deptId = ""
    /**
     * Created in initView; the upload and detail observers call setNewData on it, so initView must
     * have run before any data arrives.
     */
    lateinit var mAdapter: MyAdapter
    /**
     * Values come from the extras named here; processInstanceId and businessId start the load,
     * while processInstanceId and taskId go into both the submit and the send-back request.
     */
    private val processInstanceId: String by bindExtra("processInstanceId")
    private val taskId: String by bindExtra("taskId")
    private val businessId: String by bindExtra("businessId")


    /**
     * Wires every view-model stream to this screen; each handler dismisses the progress dialog
     * shown by the call that led to it.
     */
    override fun startObserve() {
        val owner: LifecycleOwner = this
        mViewModel.apply {
            // Any value on this stream counts as success: a toast, dialog dismissal and finish,
            // with no check of the payload.
            categoryGet3.observe(owner, Observer {
                showToastMessage("提交成功")
                dismissProgressDialog()
                finish()
            })



            // Only closes the dialog; nothing on this screen reads this stream's data.
            mapInitValues.observe(owner, Observer {
                dismissProgressDialog()
            })
            // The main load result: its categoryGet4 holds the repair detail and its
            // categoryLiuchengData holds the flow steps and node list.
            mapInitValues2.observe(owner, Observer {
                // createUser is stored before the rows are built, so a submit made right after
                // loading already carries it.
                createUser = it.categoryGet4.createUser
                dismissProgressDialog()
                // Header and rows are filled first, then the history list, and then the approver
                // row's visibility is decided from the same flow data.
                setInspectDetails(it.categoryGet4)
                setInspectDetailsLiu(it.categoryLiuchengData.flowList)
                // When an unfinished flow step has the same name as an entry in nodeList, the
                // approver row is hidden. controlWithProgress then sends no taskUser, and
                // submintData asks for no 转交人.
                for (index in it.categoryLiuchengData.flowList.indices) {
                    // Only steps with an empty endTime are compared against nodeList; finished
                    // steps never hide the approver row.
                    val flow = it.categoryLiuchengData.flowList[index]
                    if (TextUtils.isEmpty(flow.endTime)) {
                        for (element in it.categoryLiuchengData.nodeList) {
                            if (element.name == flow.historyActivityName) {
                                findViewById<LinearLayout>(R.id.ll_spr).visibility = View.GONE
                            }
                        }

                    }
                }
            })
            //        上传文件
            uploadAction.observe(owner, Observer {
                // The dialog was opened by the 899 branch of onActivityResult before uploadFile.
                dismissProgressDialog()
                showToastMessage("已上传")
                // 100 is the marker set by the header image click; any other value is a row index
                // set by a row's image click.
                if (parentPosition == 100) {
                    // Reads only the first uploaded file; an empty result list would throw here.
                    imgUrl = it[0].url
                    Glide.with(this@TyreInsertActivityCaptain)
                        .load(imgUrl)
                        .into(findViewById<ImageView>(R.id.iv_img))
                } else {
                    // Each URL overwrites the same row's paperUrl, so the last one wins; the
                    // selector is capped at one image, so one URL is expected. Example:
                    // parentPosition 2 and one result put that URL in mDatas[2].paperUrl.
                    for (element in it.indices) {
                        mDatas[parentPosition].paperUrl = it[element].url
                    }
                    // Rebinding lets the row's convert load the new paperUrl into its image view.
                    mAdapter.setNewData(mDatas)
                }
            })
            // Every error clears the dialog, so a failed load, upload or submit leaves the screen
            // usable; a null message shows no toast.
            errMsg.observe(owner, Observer {
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            })

        }
    }

    /**
     * History rows for the flow steps; the adapter is given this list in initView, and
     * setInspectDetailsLiu refills it in place.
     */
    val list = mutableListOf<SmartRefreshBean2>()
    /**
     * Starts with its own empty list and is switched to list by setNewData in initView.
     */
    var mInspectProcessAdapter: InspectProcessAdapter = InspectProcessAdapter(mutableListOf<SmartRefreshBean2>())

    /**
     * Copies the loaded detail into the header views and appends one TyreInsertData per
     * tireRepairDetails entry to mDatas.
     */
    private fun setInspectDetails(tyreDetail: TyreDetailData) {
        // imgUrl takes hitchImg even when it is empty, so a submit without a new upload resends
        // the loaded image.
        imgUrl = tyreDetail.hitchImg
        findViewById<TextView>(R.id.textview_chepaihao).text = tyreDetail.vehicleNo
        // The vehicle id is kept in the tag because submintData reads vehicleId from this tag.
        findViewById<TextView>(R.id.textview_chepaihao).tag = tyreDetail.vehicleId
        // Group name and vehicle name are joined with no separator, in the same way as the
        // car-picker result.
        findViewById<TextView>(R.id.textview_gongshibianhao).text = tyreDetail.groupName + tyreDetail.vehicleName
        findViewById<TextView>(R.id.textview_jiancharen).text = tyreDetail.createUserName
        findViewById<TextView>(R.id.textview_zhatubu).text = tyreDetail.groupName
        // The date is shown only when createTime is present; otherwise the current date set in
        // initView stays.
        if (!Utils.isNull(tyreDetail.createTime)) {
            findViewById<TextView>(R.id.textview_jiancha_date).text = Utils.getTimeString(
                Utils.timeDateOne(tyreDetail.createTime),
                "yyyy-MM-dd"
            )
        }
        // The order number is shown after the fixed 轮胎维修 prefix.
        findViewById<TextView>(R.id.textview_liushuihao).text = "轮胎维修" + tyreDetail.orderNo
        findViewById<TextView>(R.id.et_yuanyin).text = tyreDetail.hitchNote
        // Both checks test for an empty string; with an empty hitchImg, no image is loaded and the
        // tag is left unset.
        if (tyreDetail.hitchImg.isNotEmpty() && tyreDetail.hitchImg != "") {
            Glide.with(this@TyreInsertActivityCaptain)
                .load(tyreDetail.hitchImg)
                .into(findViewById<ImageView>(R.id.iv_img))
            findViewById<ImageView>(R.id.iv_img).tag = tyreDetail.hitchImg
        }
        // Rows are appended without clearing mDatas, so a second emission of mapInitValues2 adds a
        // second copy of every row.
        for (element in tyreDetail.tireRepairDetails) {
            mDatas.add(
                TyreInsertData(
                    exchangeType = element.exchangeType,
                    tireProject = element.tireProject,
                    paperUrl = element.paperUrl,
                    reason = element.reason,
                    applyType = element.applyType,
                    flowType = element.flowType,
                    tireBrand = element.tireBrand,
                    supplier = element.supplier,
                    tireXh = element.tireXh,
                    tirePrice = element.tirePrice.toDouble(),
                    repairPrice = element.repairPrice.toDouble(),
                    tireNo = element.tireNo,
                    tireCoordinate = element.tireCoordinate,
                    id = element.id,
                    oldTireNo = element.oldTireNo
                ).apply {
                    // The loaded tyre also fills the working fields of its flowType, which the row
                    // shows and submintData copies back.
                    if (flowType == "1") {
                        tireBrand1 = tireBrand
                        supplier1 = supplier
                        tireXh1 = tireXh
                        tirePrice1 = tirePrice
                        tireNo1 = tireNo
                    } else {
                        tireBrand2 = tireBrand
                        supplier2 = supplier
                        tireXh2 = tireXh
                        tirePrice2 = tirePrice
                        tireNo2 = tireNo
                    }
                }
            )
        }
        // The adapter already holds mDatas from setData; this call refreshes what is drawn.
        mAdapter.setNewData(mDatas)
        // Shows the server's totalAmount; it is recomputed from the rows only after a price field
        // is edited.
        findViewById<TextView>(R.id.tv_zong).text = "${tyreDetail.totalAmount}元"
    }

    /**
     * setContentView must come before initView, which looks up every view, and initView before
     * initData, so mAdapter exists before results arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tyre_insert_captain)
        setTitle("轮胎报销申请")
        initView()
        initData()
    }

    companion object {
        /**
         * One static slot shared by this activity and MyAdapter; it remembers which target a
         * picker result belongs to while another activity is open. It holds a row index into
         * mDatas, or 100 for the header image.
         */
        @JvmField
        var parentPosition: Int = 0
    }

    /**
     * The dialog opened here is closed by whichever of mapInitValues2, mapInitValues or errMsg
     * fires.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProess(processInstanceId, businessId)
    }

    /**
     * Builds both lists and wires every click; the header values set here are defaults that
     * setInspectDetails overwrites once the detail loads.
     */
    private fun initView() {
        mAdapter = MyAdapter().apply {
            // The adapter keeps the same mDatas list and the total TextView, which its price
            // watchers update.
            setData(mDatas, findViewById<TextView>(R.id.tv_zong))
        }
        // The inspector's name and id come from the signed-in user's saved settings; the loaded
        // createUserName later replaces the text but not this tag.
        findViewById<TextView>(R.id.textview_jiancharen).text =
            UserPreference.getSettingString(this@TyreInsertActivityCaptain, "UserName")
        findViewById<TextView>(R.id.textview_jiancharen).tag =
            UserPreference.getSettingString(this@TyreInsertActivityCaptain, "UserId")
        findViewById<TextView>(R.id.textview_zhatubu).text =
            UserPreference.getSettingString(this@TyreInsertActivityCaptain, "dept_name")
        findViewById<TextView>(R.id.textview_zhatubu).tag =
            UserPreference.getSettingString(this@TyreInsertActivityCaptain, "dept_id")
        findViewById<TextView>(R.id.textview_jiancha_date).text =
            Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")

        // The history list sits inside another scrolling layout, so its nested scrolling is turned
        // off.
        findViewById<RecyclerView>(R.id.rl_breaks_list)
            .layoutManager = LinearLayoutManager(this@TyreInsertActivityCaptain, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mInspectProcessAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list).isNestedScrollingEnabled = false
        // From here on, the history adapter shows list, so setInspectDetailsLiu only has to refill
        // list and notify.
        mInspectProcessAdapter.setNewData(list)


        findViewById<TextView>(R.id.textview_jiancharen)
            .setOnClickListener {
                // The chosen person comes back through the SELECT_REQUESTCODE2 branch of
                // onActivityResult, which also sets the department.
                ActivityUtils.startSelectNameActivityCodeTwo(this@TyreInsertActivityCaptain)
            }
        findViewById<ImageView>(R.id.iv_img)
            .setOnClickListener {
                // The selector returns later through request code 899; parentPosition is set to
                // 100 before that result can arrive, so the upload goes to the header image.
                mAdapter.openImageSelector(this@TyreInsertActivityCaptain)
                parentPosition = 100
            }
        findViewById<RecyclerView>(R.id.rl_detail_list)
            .layoutManager = LinearLayoutManager(this@TyreInsertActivityCaptain, RecyclerView.VERTICAL, false)
        // Tyre rows; all their editing is handled inside MyAdapter.convert.
        findViewById<RecyclerView>(R.id.rl_detail_list).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rl_detail_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_detail_list).isNestedScrollingEnabled = false
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }
        findViewById<TextView>(R.id.textview_shenpiren).setOnClickListener {
            // The approver picked here comes back through the SELECT_REQUESTCODE branch and is
            // stored in this view's tag.
            ActivityUtils.startSelectNameActivityCodeOne(this@TyreInsertActivityCaptain)
        }


        findViewById<TextView>(R.id.tv_return)
            .setOnClickListener {
                // The button sends the request back; with isAccess false, no approver is needed.
                controlWithProgress(false)
            }
        findViewById<TextView>(R.id.tv_submit)
            .setOnClickListener {
                // Submit goes through submintData, not controlWithProgress.
                submintData()
            }
    }

    /**
     * Sends a workflow decision with the approval comment; flowName and createUser are always
     * sent, and taskUser is added only when isAccess is true and the approver row is visible.
     */
    fun controlWithProgress(isAccess: Boolean) {
        val values = HashMap<String, Any>()
        // The comment is read before any check, and an empty comment is still sent.
        val et_shenpiyijian = findViewById<EditText>(R.id.textview_shenpiyijian).text.toString()
        values["flowName"] = "轮胎"
        values["createUser"] = createUser
        if (isAccess) {
            if (findViewById<LinearLayout>(R.id.ll_spr).visibility != View.GONE) {
                // A blank approver name shows a toast and stops before the dialog opens.
                findViewById<TextView>(R.id.textview_shenpiren).checkBlank("审批人不能为空") ?: return
                // The approver id is taken from the tag, not the text, and is sent with the
                // taskUser_ prefix.
                values["taskUser"] =
                    "taskUser_${findViewById<TextView>(R.id.textview_shenpiren).tag.toString()}"
            }
        }
        showProgressDialog()
        // The result is expected on categoryGet3 or errMsg, which close the dialog.
        mViewModel.controlWithProgressSubmit(
            isAccess,
            values,
            taskId,
            processInstanceId,
            et_shenpiyijian
        )
    }

    /**
     * Handles results only when resultCode is RESULT_OK; each branch assumes a non-null Intent
     * because of the !! on data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SelectNameListActivity2.SELECT_REQUESTCODE -> {
                    // Stores the approver id in the tag, which controlWithProgress and submintData
                    // read, and shows the name as text.
                    findViewById<TextView>(R.id.textview_shenpiren).tag =
                        data!!.getStringExtra("string_user_id")
                    findViewById<TextView>(R.id.textview_shenpiren).text =
                        data.getStringExtra("string_name")
                }
                WebViewActivity.SELECT_CAR_REQUESTCODE -> {
                    // The car picker returns JSON, which Gson turns into SelectCarDataBean.
                    val string = data!!.getStringExtra(WebViewActivity.STRINGDATA)
                    val bean = Gson().fromJson(
                        string,
                        SelectCarDataBean::class.java
                    )
                    findViewById<TextView>(R.id.textview_chepaihao).text = bean.vehicleNo
                    // The plate's tag becomes the new vehicle id that submintData sends, replacing
                    // the loaded vehicleId.
                    findViewById<TextView>(R.id.textview_chepaihao).tag = bean.id
                    findViewById<TextView>(R.id.textview_gongshibianhao).text =
                        "${bean.groupName}${bean.vehicleNumName}"
                    findViewById<TextView>(R.id.textview_gongshibianhao).tag = bean.groupId
                }
                SelectNameListActivity2.SELECT_REQUESTCODE2 -> {
                    // Replaces the inspector and department shown in the header together, as both
                    // text and tag.
                    findViewById<TextView>(R.id.textview_jiancharen).tag =
                        data!!.getStringExtra("string_user_id")
                    findViewById<TextView>(R.id.textview_jiancharen).text =
                        data.getStringExtra("string_name")
                    findViewById<TextView>(R.id.textview_zhatubu).text =
                        data.getStringExtra("dept_name")
                    findViewById<TextView>(R.id.textview_zhatubu).tag =
                        data.getStringExtra("dept_id")
                }
                TyreSelectActivity.SELECT_TYRE_REQUESTCODE -> {
                    val tyreString = data!!.getStringExtra("data")
                    // The tyre comes back as JSON and fills the flowType "2" fields of the row
                    // that set parentPosition from its tv_tianjia click.
                    val bena = CommonConfig.fromJson(
                        tyreString,
                        Record18::class.java
                    )
                    // The picked stock item's sort is used as the tyre number; submintData later
                    // requires tireNo2 to be non-empty for flowType "2" rows.
                    mDatas[parentPosition].tireNo2 = bena.sort
                    mDatas[parentPosition].partsId = bena.partsId
                    mDatas[parentPosition].stockId = bena.id
                    mDatas[parentPosition].supplierId = bena.supplierId
                    // retailPrice becomes tirePrice2, which the price watchers add to the total
                    // for flowType "2" rows.
                    mDatas[parentPosition].tirePrice2 = bena.retailPrice.toDouble()
                    mDatas[parentPosition].tireXh2 = bena.partsModel
                    mDatas[parentPosition].supplier2 = bena.supplierName
                    mAdapter.setNewData(mDatas)
                }
                // 899 is the request code passed to forResult by openImageSelector.
                899 -> {
                    val list = ArrayList<LocalMedia>()
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (element in selectList) {
                    }
                    // Assumes at least one picked file; an empty selection would throw here.
                    Log.d(" ----- ", "selectList" + selectList[0].compressPath)
                    Log.d(" ----- ", "parentPosition" + parentPosition)

                    showProgressDialog()
                    // The upload result arrives on uploadAction, which uses parentPosition to
                    // choose the header image or a row.
                    mViewModel.uploadFile(selectList)
                }
            }
        }
    }

    /**
     * Turns each flow step into one history row; open steps use layout type 2, and finished steps
     * use type 1 with their duration, end time and comment.
     */
    fun setInspectDetailsLiu(flowList: List<Flow13>) {
        LogUtils.d("-----------" + flowList)
        LogUtils.d("-----------" + flowList)
        // Clearing first lets a repeated load replace the history rather than add to it.
        list.clear()
        for (element in flowList.indices) {
            // Defaults are for a step still in progress: state 办理中, type 2, and -- for duration
            // and end.
            var zhuangtai = "办理中"
            var typeCode = 2
            var yongshi = "--"
            var stop = "--"
            var caozuo = ""
            val flow = flowList[element]
            if (TextUtils.isEmpty(flow.endTime)) {
            } else {
                // A non-empty endTime marks the step finished and fills the fields that the type 1
                // layout shows.
                zhuangtai = "已完结"
                typeCode = 1
                yongshi = flow.historyActivityDurationTime
                stop = flow.endTime
                caozuo = flow.comment
            }
            list.add(
                SmartRefreshBean2(
                    flow.taskId,
                    flow.historyActivityName,
                    flow.assigneeName,
                    zhuangtai,
                    yongshi,
                    flow.createTime,
                    stop,
                    caozuo,
                    "",
                    typeCode
                )
            )
            mInspectProcessAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Checks the header tags and each row, copies each row's working fields into the fields that
     * are sent, and posts the whole request; any failed check shows a toast and returns.
     */
    fun submintData() {
        val findViewById = findViewById<TextView>(R.id.textview_chepaihao)
        // vehicleId is the tag of the plate field, not its text. It comes from tyreDetail.vehicleId
        // when loaded, or bean.id after a car is picked.
        val vehicleId = findViewById.checkBlankTag("车牌号不能为空") ?: return
        // driverId is the approver tag set by the request-99 result, required only while the
        // approver row is visible (else empty, and no taskUser is sent). taskUser below uses the
        // same "taskUser_" prefix as controlWithProgress.
        val driverId = if (findViewById<LinearLayout>(R.id.ll_spr).visibility == View.GONE) "" else
            findViewById<TextView>(R.id.textview_shenpiren).checkBlankTag("转交人不能为空") ?: return


        // Checks stop at the first bad row; rows before it have already had their fields copied,
        // and the next attempt copies them again from the same working fields.
        for (element in mDatas) {
            val name = element.tireCoordinate
            if (element.flowType == "1") {
                element.tireProject.checkNull("请选择${name}维修项目") ?: return
                // 0.0 counts as missing, so a repair fee cannot be zero on a flowType "1" row.
                if (element.repairPrice == 0.0) {
                    showToastMessage("请输入${name}修理费")
                    return
                }
                /**换胎*/
                if (element.tireProject == "换胎") {
                    // Only 换胎 rows need an exchange type, a supplier and a price; 外胎 additionally
                    // needs a new tyre number.
                    element.exchangeType.checkNull("请选择${name}更换类型") ?: return
                    if (element.exchangeType == "外胎") {
                        element.supplier1.checkNull("请输入${name}供应商") ?: return
                        element.tireNo1.checkNull("请输入${name}更新轮胎编号") ?: return
                        // The price check uses tirePrice1, the value the row's price field writes.
                        if (element.tirePrice1 == 0.0) {
                            showToastMessage("请输入${name}轮胎单价")
                            return
                        }
                    } else {
                        element.supplier1.checkNull("请输入${name}供应商") ?: return
                        if (element.tirePrice1 == 0.0) {
                            showToastMessage("请输入${name}轮胎单价")
                            return
                        }
                    }
                }
                // For flowType "1", the sent fields take the row's editable values, filled by the
                // text watchers or locked from the Old values.
                element.tirePrice = element.tirePrice1
                element.tireBrand = element.tireBrand1
                element.supplier = element.supplier1
                element.tireNo = element.tireNo1
                element.tireXh = element.tireXh1
            } else {
                // For flowType "2", only the picked stock tyre is required, and its number, price,
                // model and supplier are sent.
                element.tireNo2.checkNull("请选择${name}轮胎") ?: return
                element.tirePrice = element.tirePrice2
                element.tireNo = element.tireNo2
                element.tireXh = element.tireXh2
                element.supplier = element.supplier2
            }
        }
        // The note, image and row list go out as they are; none of them is checked.
        val hitchNote = findViewById<TextView>(R.id.et_yuanyin).text.toString()
        val hitchImg = imgUrl
        val tireRepairDetails = mDatas
        val processInstanceId = this.processInstanceId
        val taskId = this.taskId
        // taskUser is empty when the approver row is hidden and otherwise uses the prefixed
        // approver id.
        val variables = TyreInsertActivityNew.Variables(
            createUser = createUser,
            taskUser = if (driverId.isEmpty()) "" else "taskUser_${driverId}"
        )
        // Arguments are positional, so their order must match the
        // TyreInsertActivityNew.FuelSubmintBean constructor.
        val fuelSubmintBean =
            TyreInsertActivityNew.FuelSubmintBean(
                businessId,
                driverId,
                vehicleId,
                "",
                "",
                "",
                hitchNote,
                hitchImg,
                tireRepairDetails,
                processInstanceId,
                taskId,
                variables
            )
        showProgressDialog()
        // Success is reported on categoryGet3, which finishes the screen, and failure on errMsg.
        mViewModel.checkProess1(fuelSubmintBean)
    }

    /**
     * A nested bean with its own field list; submintData builds
     * TyreInsertActivityNew.FuelSubmintBean, not this class.
     */
    data class FuelSubmintBean(
        var taskUser: String,
        var vehicleId: String,
        var deptId: String,
        var vehicleNo: String,
        var driverId: String,
        var hitchNote: String,
        var hitchImg: String,
        var tireRepairDetails: MutableList<TyreInsertData>
    ) : CommonConfig()

    /**
     * Returns the view's text, or shows the message and returns null when the text is empty or
     * whitespace, so callers can write ?: return.
     */
    fun TextView.checkBlank(message: String): String? {
        val value = this.text.toString()
        if (value.isBlank()) {
            showToastMessage(message)
            return null
        }
        return value
    }

    /**
     * Only a null tag fails; any other tag passes as its toString, so an empty string tag is
     * accepted.
     */
    fun TextView.checkBlankTag(message: String): String? {
        return this.tag?.toString() ?: run {
            showToastMessage(message)
            return null
        }
    }

    /**
     * Fails only on an empty string; a string of spaces passes. Example: "" gives a toast and
     * null, " " is returned unchanged.
     */
    fun String.checkNull(message: String): String? {
        if (this.length == 0 || this == "") {
            showToastMessage(message)
            return null
        }
        return this
    }

    /**
     * Maps item type 1 to the finished-step layout, 2 to the open-step layout and 3 to a third
     * layout.
     */
    class InspectProcessAdapter(data: MutableList<SmartRefreshBean2>) : BaseMultiItemQuickAdapter<SmartRefreshBean2, BaseViewHolder>(data) {
        init {
            addItemType(1, R.layout.item_inspect_msg_details1)
            addItemType(2, R.layout.item_inspect_msg_details2)
            addItemType(3, R.layout.item_inspect_msg_details3)
        }

        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean2?) {
            if (helper == null || item == null) return
            // The step number comes from the row's position, so the first step shows 1.
            helper.setText(
                R.id.text_view_step,
                (helper.layoutPosition + 1).toString()
            )
                .setText(R.id.text_view_title, item.title)
                .setText(R.id.text_view_msg, "主办人：${item.name}   ${item.zhuangtai}   用时${item.yongshi}")

            when (helper.itemViewType) {
                1 -> {
                    helper.setText(R.id.text_view_start, "开始于：" + item.start)
                        .setText(R.id.text_view_stop, "结束于：" + item.stop)
                        .setText(R.id.text_view_comment, item.caozuo)
                }
                // Open steps show start and end without labels and report clicks on their return
                // and deliver buttons as child clicks.
                2 -> {
                    helper.setText(R.id.text_view_start, "${item.start}")
                        .setText(R.id.text_view_stop, "${item.stop}")
                        .addOnClickListener(R.id.text_view_return)
                        .addOnClickListener(R.id.text_view_deliver)
                }
                3 -> {
                }
            }
        }
    }

    /**
     * Inner, so it can only be created through an activity instance; itemType picks the layout in
     * InspectProcessAdapter.
     */
    inner class SmartRefreshBean2(
        var id: String?, var title: String?,
        var name: String?, var zhuangtai: String?,
        var yongshi: String?, var start: String?,
        var stop: String?, var caozuo: String?,
        var qita: String?,
        private var itemType: Int
    ) : MultiItemEntity {
        var listLocalMedia: MutableList<LocalMedia> = mutableListOf()

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        override fun getItemType(): Int {
            return itemType
        }
    }

    /**
     * The rows being edited; the same list object is handed to MyAdapter in initView and sent as
     * tireRepairDetails.
     */
    val mDatas: MutableList<TyreInsertData> = mutableListOf()

    /**
     * Binds one editable tyre row per TyreInsertData and writes every edit straight back into that
     * item; values marked Old are shown locked.
     */
    class MyAdapter : BaseQuickAdapter<TyreInsertData, BaseViewHolder>(R.layout.item_tyre_insert_new) {
        private lateinit var mCustomPopWindow: CustomPopWindow
        // Points to the activity's mDatas after setData; the price watchers sum over it to rebuild
        // the total.
        var mDatas: List<TyreInsertData> = mutableListOf()
        // Choices for the repair-item popup; 补胎 and 火补 are the values that hide the replacement
        // fields.
        var wxxm: MutableList<Dictionary> = mutableListOf(
            Dictionary(dictValue = "换胎"),
            Dictionary(dictValue = "火补"),
            Dictionary(dictValue = "补胎")
        )
        // Choices for the exchange-type popup; only 外胎 shows the tyre model and new number fields.
        var ghlx: MutableList<Dictionary> = mutableListOf(
            Dictionary(dictValue = "外胎"),
            Dictionary(dictValue = "口胎"),
            Dictionary(dictValue = "垫胎"),
            Dictionary(dictValue = "内胎")
        )

        // Set by setData; the price watchers write the total here, so setData must run before any
        // row is edited.
        lateinit var tv_money: TextView
        fun setData(
            mDatas: List<TyreInsertData>,
            tv_money: TextView
        ) {
            this.mDatas = mDatas
            this.tv_money = tv_money
            notifyDataSetChanged()
        }

        // Each binding takes the locked Old value where one exists, otherwise shows the working
        // value for the row's flowType, and then attaches new listeners and watchers.
        override fun convert(
            helper: BaseViewHolder?,
            item: TyreInsertData?
        ) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_ltbh_old, item.tireCoordinate)
            val et_ltpp_new = helper.getView<EditText>(R.id.et_ltpp_new)
            val et_gys_new = helper.getView<EditText>(R.id.et_gys)

            val et_ltxh_new = helper.getView<EditText>(R.id.et_ltxh_new)
            val et_ltdj_new = helper.getView<EditText>(R.id.et_danjia)
            val et_gxbh = helper.getView<EditText>(R.id.et_xbh)
            val et_wxfy_new = helper.getView<EditText>(R.id.et_wxfy)
            val tv_ghlx_new = helper.getView<TextView>(R.id.tv_ghlx)
            val tv_wxxm_new = helper.getView<TextView>(R.id.tv_wxxm)
            val iv_img = helper.getView<ImageView>(R.id.iv_img)
            val et_yuanyin = helper.getView<EditText>(R.id.et_yuanyin)
            // Removes any TextWatcher kept in each view's tag before the setText calls below, so
            // filling a recycled row does not write into the item bound earlier.
            listOf(et_ltpp_new, et_gys_new, et_ltxh_new, et_ltdj_new, et_gxbh, et_wxfy_new, et_yuanyin)
                .forEach { v -> (v.tag as? TextWatcher)?.let { v.removeTextChangedListener(it) } }
            // A non-empty tireProjectOld fixes the repair item: it is copied into tireProject and
            // the picker is disabled.
            if (item.tireProjectOld.isNotEmpty() && item.tireProjectOld != "") {
                tv_wxxm_new.text = item.tireProjectOld
                item.tireProject = item.tireProjectOld
                tv_wxxm_new.isEnabled = false
                // Repair-only items hide the exchange, brand, supplier, model, price and number
                // rows and set applyType "2"; any other item shows them with applyType "1".
                if (item.tireProjectOld == "补胎" || item.tireProjectOld == "火补") {
                    helper.setGone(R.id.ll_ghlx, false)
                        .setGone(R.id.ll_ltpp, false).setGone(R.id.ll_gys, false)
                        .setGone(R.id.ll_ltxh, false).setGone(R.id.ll_ltdj, false)
                        .setGone(R.id.ll_gxbh, false)
                    item.applyType = "2"
                } else {
                    helper.setGone(R.id.ll_ghlx, true)
                        .setGone(R.id.ll_ltpp, true).setGone(R.id.ll_gys, true)
                        .setGone(R.id.ll_ltxh, true).setGone(R.id.ll_ltdj, true)
                        .setGone(R.id.ll_gxbh, true)
                    item.applyType = "1"
                }
            } else {
                // With no fixed value, the current tireProject is shown and a click opens the
                // repair-item popup.
                helper.setText(R.id.tv_wxxm, item.tireProject)
                tv_wxxm_new.setOnClickListener {
                    showPopupWindow(wxxm, tv_wxxm_new, object : OnItemChildListener {
                        override fun OnReault(name: String, id: String?) {
                            // The choice is stored on the item at once; notifyDataSetChanged then
                            // rebinds every row, so the visibility below is applied again on
                            // rebind.
                            item.tireProject = name
                            if (name == "补胎" || name == "火补") {
                                item.applyType = "2"
                                helper.setGone(R.id.ll_ghlx, false)
                                    .setGone(R.id.ll_ltpp, false).setGone(R.id.ll_gys, false)
                                    .setGone(R.id.ll_ltxh, false).setGone(R.id.ll_ltdj, false)
                                    .setGone(R.id.ll_gxbh, false)
                            } else {
                                item.applyType = "1"
                                helper.setGone(R.id.ll_ghlx, true)
                                    .setGone(R.id.ll_ltpp, true).setGone(R.id.ll_gys, true)
                                    .setGone(R.id.ll_ltxh, true).setGone(R.id.ll_ltdj, true)
                                    .setGone(R.id.ll_gxbh, true)
                            }
                            notifyDataSetChanged()
                        }
                    })
                }
            }
            // A non-empty exchangeTypeOld fixes the exchange type the same way; 外胎 shows the model
            // and new number rows, and any other value hides them.
            if (item.exchangeTypeOld.isNotEmpty() && item.exchangeTypeOld != "") {
                item.exchangeType = item.exchangeTypeOld
                tv_ghlx_new.text = item.exchangeTypeOld
                tv_ghlx_new.isEnabled = false
                if (item.exchangeTypeOld == "外胎") {
                    helper.setGone(R.id.ll_ltxh, true)
                        .setGone(R.id.ll_gxbh, true)
                } else {
                    helper.setGone(R.id.ll_ltxh, false)
                        .setGone(R.id.ll_gxbh, false)
                }
            } else {
                helper.setText(R.id.tv_ghlx, item.exchangeType)
                tv_ghlx_new.setOnClickListener {
                    showPopupWindow(ghlx, tv_ghlx_new, object : OnItemChildListener {
                        override fun OnReault(name: String, code: String?) {
                            item.exchangeType = name
                            if (name == "外胎") {
                                helper.setGone(R.id.ll_ltxh, true)
                                    .setGone(R.id.ll_gxbh, true)
                            } else {
                                helper.setGone(R.id.ll_ltxh, false)
                                    .setGone(R.id.ll_gxbh, false)
                            }
                            notifyDataSetChanged()
                        }
                    })
                }
            }
            // A repairPriceOld of 0.0 means no fixed fee, so the editable repairPrice is shown;
            // any other value is copied in and locks the field.
            if (item.repairPriceOld == 0.0) {
                helper.setText(R.id.et_wxfy, "${item.repairPrice}")
            } else {
                item.repairPrice = item.repairPriceOld
                et_wxfy_new.setText("${item.repairPriceOld}")
                et_wxfy_new.isEnabled = false
            }
            // With a fixed paper image, it is copied to paperUrl and the image click does nothing.
            if (item.paperUrlOld.isNotEmpty() && item.paperUrlOld != "") {
                item.paperUrl = item.paperUrlOld
                Glide.with(mContext)
                    .load(item.paperUrlOld)
                    .into(iv_img)
                iv_img.setOnClickListener {
                }
            } else {
                if (item.paperUrl.isNotEmpty() && item.paperUrl != "") {
                    Glide.with(mContext)
                        .load(item.paperUrl)
                        .into(iv_img)
                }
                // Picks an image for this row; parentPosition records the row so the upload result
                // in the activity lands in mDatas at this index.
                iv_img.setOnClickListener {
                    openImageSelector(mContext as Activity)
                    parentPosition = helper.layoutPosition
                }
            }
            // A fixed reason is copied and locks the field; otherwise the editable reason is
            // shown.
            if (item.reasonOld.isNotEmpty() && item.reasonOld != "") {
                item.reason = item.reasonOld
                et_yuanyin.setText("${item.reasonOld}")
                et_yuanyin.isEnabled = false
            } else {
                helper.setText(R.id.et_yuanyin, item.reason)
            }
            // A fixed old tyre number fills both tireNo and tireNo1 and locks the field.
            if (item.tireNoOld.isNotEmpty() && item.tireNoOld != "") {
                item.tireNo = item.tireNoOld
                item.tireNo1 = item.tireNoOld
                et_gxbh.setText("${item.tireNoOld}")
                et_gxbh.isEnabled = false
            } else {
                // The number field shows tireNo1 or tireNo2 depending on flowType; the same
                // pattern follows for brand, model, supplier and price.
                if (item.flowType == "1") {
                    helper.setText(R.id.et_xbh, item.tireNo1)
                } else {
                    helper.setText(R.id.et_xbh, item.tireNo2)
                }
            }
            if (item.tireBrandOld.isNotEmpty() && item.tireBrandOld != "") {
                item.tireBrand = item.tireBrandOld
                item.tireBrand1 = item.tireBrandOld
                et_ltpp_new.setText("${item.tireBrandOld}")
                et_ltpp_new.isEnabled = false
            } else {
                if (item.flowType == "1") {
                    helper.setText(R.id.et_ltpp_new, item.tireBrand1)
                } else {
                    helper.setText(R.id.et_ltpp_new, item.tireBrand2)
                }
            }
            if (item.tireXhOld.isNotEmpty() && item.tireXhOld != "") {
                item.tireXh = item.tireXhOld
                item.tireXh1 = item.tireXhOld
                et_ltxh_new.setText("${item.tireXhOld}")
                et_ltxh_new.isEnabled = false
            } else {
                if (item.flowType == "1") {
                    helper.setText(R.id.et_ltxh_new, item.tireXh1)
                } else {
                    helper.setText(R.id.et_ltxh_new, item.tireXh2)
                }
            }
            // The test is reversed compared with its neighbours: the empty case comes first, and
            // the non-empty supplierOld locks the field.
            if (item.supplierOld.isEmpty() || item.supplierOld == "") {
                if (item.flowType == "1") {
                    helper.setText(R.id.et_gys, item.supplier1)
                } else {
                    helper.setText(R.id.et_gys, item.supplier2)
                }
            } else {
                item.supplier = item.supplierOld
                item.supplier1 = item.supplierOld
                et_gys_new.setText("${item.supplierOld}")
                et_gys_new.isEnabled = false
            }
            // A tirePriceOld of 0.0 means no fixed price; any other value fills tirePrice and
            // tirePrice1 and locks the field.
            if (item.tirePriceOld == 0.0) {
                if (item.flowType == "1") {
                    helper.setText(R.id.et_danjia, "${item.tirePrice1}")
                } else {
                    helper.setText(R.id.et_danjia, "${item.tirePrice2}")
                }
            } else {
                item.tirePrice = item.tirePriceOld
                item.tirePrice1 = item.tirePriceOld
                et_ltdj_new.setText("${item.tirePriceOld}")
                et_ltdj_new.isEnabled = false
            }

            // Switching to flowType "1" enables the brand, supplier, model, price and number
            // fields and hides the tyre-pick button; it does nothing if the row is already "1".
            helper.setOnClickListener(R.id.rb_fylr, View.OnClickListener {
                if (item.flowType == "1") return@OnClickListener
                item.flowType = "1"
                helper.setBackgroundColor(R.id.et_ltpp_new, mContext.resources.getColor(R.color.tv83))
                    .setBackgroundColor(R.id.et_gys, mContext.resources.getColor(R.color.tv83))
                    .setBackgroundColor(R.id.et_ltxh_new, mContext.resources.getColor(R.color.tv83))
                    .setBackgroundColor(R.id.et_danjia, mContext.resources.getColor(R.color.tv83))
                    .setBackgroundColor(R.id.et_xbh, mContext.resources.getColor(R.color.white))
                    .setEnabled(R.id.et_ltpp_new, true)
                    .setEnabled(R.id.et_gys, true)
                    .setEnabled(R.id.et_ltxh_new, true)
                    .setEnabled(R.id.et_danjia, true)
                    .setEnabled(R.id.et_xbh, true)
                    .setGone(R.id.tv_tianjia, false)
            })
            // Switching to flowType "2" disables those fields and shows tv_tianjia, so the tyre
            // must come from TyreSelectActivity.
            helper.setOnClickListener(R.id.rb_nbly, View.OnClickListener {
                if (item.flowType == "2") return@OnClickListener
                item.flowType = "2"
                helper.setBackgroundColor(R.id.et_ltpp_new, mContext.resources.getColor(R.color.white))
                    .setBackgroundColor(R.id.et_gys, mContext.resources.getColor(R.color.white))
                    .setBackgroundColor(R.id.et_ltxh_new, mContext.resources.getColor(R.color.white))
                    .setBackgroundColor(R.id.et_danjia, mContext.resources.getColor(R.color.white))
                    .setBackgroundColor(R.id.et_xbh, mContext.resources.getColor(R.color.white))
                    .setEnabled(R.id.et_ltpp_new, false)
                    .setEnabled(R.id.et_gys, false)
                    .setEnabled(R.id.et_ltxh_new, false)
                    .setEnabled(R.id.et_danjia, false)
                    .setEnabled(R.id.et_xbh, false)
                    .setGone(R.id.tv_tianjia, true)
            })
            helper.setOnClickListener(R.id.tv_tianjia, View.OnClickListener {
                // The row is recorded before the picker opens, so the result's
                // SELECT_TYRE_REQUESTCODE branch fills this row's flowType "2" fields.
                parentPosition = helper.layoutPosition
                val activity = mContext as Activity
                activity.startActivityForResult(
                    Intent(activity, TyreSelectActivity::class.java),
                    TyreSelectActivity.SELECT_TYRE_REQUESTCODE
                )
            })
            // Keeps item.reason equal to the field's text; clearing the field stores an empty
            // string.
            et_yuanyin.watch(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (et_yuanyin.text != null && et_yuanyin.text.toString().isNotEmpty()) {
                item.reason  = et_yuanyin.text.toString()
                 } else {
                item.reason  = ""
                  }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            et_gxbh.watch(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Edits always land in tireNo1, whatever the row's flowType is.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (et_gxbh.text != null && et_gxbh.text.toString().isNotEmpty()) {
                        item.tireNo1 = et_gxbh.text.toString()
                    } else {
                        item.tireNo1 = ""
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            et_ltpp_new.watch(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Brand edits go to tireBrand1, which submintData copies for flowType "1" rows.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (et_ltpp_new.text != null && et_ltpp_new.text.toString().isNotEmpty()) {
                        item.tireBrand1 = et_ltpp_new.text.toString()
                    } else {
                        item.tireBrand1 = ""
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            et_ltxh_new.watch(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (et_ltxh_new.text != null && et_ltxh_new.text.toString().isNotEmpty()) {
                        item.tireXh1 = et_ltxh_new.text.toString()
                    } else {
                        item.tireXh1 = ""
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            et_gys_new.watch(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Supplier edits go to supplier1, which submintData requires for every 换胎 row of
                // flowType "1".
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (et_gys_new.text != null && et_gys_new.text.toString().isNotEmpty()) {
                        item.supplier1 = et_gys_new.text.toString()
                    } else {
                        item.supplier1 = ""
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            et_wxfy_new.watch(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Text that is empty or not a number stores 0.0, which submintData rejects as a
                // missing repair fee on flowType "1" rows.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (et_wxfy_new.text == null || et_wxfy_new.text.toString().isEmpty()) {
                        item.repairPrice = 0.0
                    } else {
                        item.repairPrice = et_wxfy_new.text.toString().toDoubleOrNull() ?: 0.0
                    }
                    // Rebuilds the whole total over every row: for each, the tyre price of its
                    // flowType plus its repair fee. Example: row A type "1" with 300 and 50, row B
                    // type "2" with 200 and 20, gives 570.
                    var money = 0.0
                    for (index in mDatas.indices) {
                        if(mDatas[index].flowType == "1"){
                            money += mDatas[index].tirePrice1 + mDatas[index].repairPrice
                        }else{
                            money += mDatas[index].tirePrice2 + mDatas[index].repairPrice
                        }

                    }
                    tv_money.text = "${Utils.doubleFun2(money)}元"
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            // The price field writes tirePrice1, so it changes the total only for rows whose
            // flowType is "1".
            et_ltdj_new.watch(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (et_ltdj_new.text == null || et_ltdj_new.text.toString().isEmpty()) {
                        item.tirePrice1 = 0.0
                    } else {
                        item.tirePrice1 = et_ltdj_new.text.toString().toDoubleOrNull() ?: 0.0
                    }
                    var money = 0.0
                    for (index in mDatas.indices) {
                        if(mDatas[index].flowType == "1"){
                            money += mDatas[index].tirePrice1 + mDatas[index].repairPrice
                        }else{
                            money += mDatas[index].tirePrice2 + mDatas[index].repairPrice
                        }
                    }
                    tv_money.text = "${Utils.doubleFun2(money)}元"
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }

        //        打开图片选择器
        fun openImageSelector(activity: Activity) {
            // Opens the gallery with the camera option for exactly one compressed image; the
            // result reaches the hosting activity's onActivityResult with code 899.
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(2)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(899)//结果回调onActivityResult code
        }


        // Shows a drop-down list under textview; a tap sets the view's text and tag, passes the
        // choice to the listener and closes the popup.
        fun showPopupWindow(areaList1: List<Dictionary>, textview: TextView, listener: OnItemChildListener) {
            // 利用layoutInflater获得View
            val view = LayoutInflater.from(mContext).inflate(R.layout.pop_menu, null)
            val mAdapter1 = cofingAdapter(view, areaList1)
            mAdapter1.setOnItemChildClickListener { adapter, view, position ->
                val item = mAdapter1.getItem(position)
                textview.setText(item?.dictValue)
                textview.tag = item?.dictKey
                // Throws if the tapped item or its dictValue is null; the id passed on is the
                // dictKey, which may be null.
                listener.OnReault(item?.dictValue!!, item?.dictKey)

                // mCustomPopWindow is assigned just below, before the popup is shown, so it is set
                // by the time any tap arrives.
                mCustomPopWindow.dissmiss()
            }

            // Only the last popup opened is kept in this field.
            mCustomPopWindow =
                CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(view)
                    .create()
                    .showAsDropDown(textview, 0, 5)
        }


        /**
         * 配置数据
         */
        private fun cofingAdapter(
            contentView: View,
            arrayList: List<Dictionary>
        ): XAdapter {

            // Puts the choice list into the popup's recycler view, one row per Dictionary.
            val recyclerView =
                contentView.findViewById<View>(R.id.recyclerView) as RecyclerView

            recyclerView.layoutManager =
                LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            val xAdapter = XAdapter()
            recyclerView.adapter = xAdapter


            xAdapter.setNewData(arrayList)
            return xAdapter
        }

        // Shows each dictValue; its text view is registered for child clicks, which is what
        // triggers the popup's item child listener.
        class XAdapter : BaseQuickAdapter<Dictionary, BaseViewHolder>(R.layout.item_simple_list) {
            override fun convert(helper: BaseViewHolder, item: Dictionary) {

                helper.setText(
                    R.id.tv_text,
                    item.dictValue
                ).addOnClickListener(R.id.tv_text)
            }

        }

        // Called with the chosen dictValue as name and its dictKey as id.
        interface OnItemChildListener {
            fun OnReault(name: String, id: String?)
        }
    }
}
