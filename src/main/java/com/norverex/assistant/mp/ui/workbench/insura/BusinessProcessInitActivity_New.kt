/*
 * Shows a dynamic business-process form, lets the user fill it in, and submits it. `initData`
 * parses an embedded process-definition JSON into `ProcessInitData`, maps each field's `dataCode`
 * string to a numeric `dataCodeInt`, and hands `modelTask.modelFormList` to `MyAdapter`. Those
 * numbers are the same ones `MyAdapter` registers as item types. Group rows create nested
 * `MyAdapter`s for their children, and picker screens are launched with the clicked row's position
 * as request code. Before launching, the adapters store the enclosing top-level position in the
 * static `parentParentPosition`, which `onActivityResult` and the upload observer read to find the
 * row to fill. `submintData` validates the tree, turns image lists into comma-joined paths, and
 * then sends either an insurance payload or the whole process data through `BusinessViewModel`.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.datas.User3
import com.norverex.assistant.mp.data.datas.UserList
import com.norverex.assistant.mp.data.datas.VehicleDepatchList
import com.norverex.assistant.mp.ext.simpleDateFormat
import com.norverex.assistant.mp.ext.simpleDateFormatDay
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgApprovalActivity
import com.norverex.assistant.mp.ui.home.map.SelectionlocationActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.view.InsertDataEditText
import com.norverex.assistant.mp.util.view.InsertDataSelectText
import com.norverex.assistant.mp.util.view.dialog.SettlementCycleDialog
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 业务流程发起页面
 */
class BusinessProcessInitActivity_New : XBaseActivity<BusinessViewModel>() {
    /**
     * Process-definition template that `initData` parses into `mProcessInitData`. Its start task
     * holds one top-level `modelFormList` entry of type "list" (category "19") whose `data` has
     * three fields: `vehicleId` (required, dataCode `intAndVehicle`), `insureType` (required,
     * dataCode `listAnddict`) and `insureTotal` (optional, dataCode `double`). `userList` is
     * empty, so no approver row is added from this template.
     */
    var contractSaveDataJson1 = "{\n" +
            "    \"id\":\"work:48:771b28d2-3f1b7c66\",\n" +
            "    \"name\":\"合同流程\",\n" +
            "    \"key\":\"work\",\n" +
            "    \"taskKey\":\"start\",\n" +
            "    \"category\":\"flow_5\",\n" +
            "    \"categoryName\":\"\",\n" +
            "    \"version\":48,\n" +
            "    \"deploymentId\":\"771b28d2-3f1b7c66\",\n" +
            "    \"diagramResourceName\":\"合同流程:work.png\",\n" +
            "    \"suspensionState\":-1,\n" +
            "    \"deploymentTime\":\"2020-04-03 16:14:58\",\n" +
            "    \"modelTask\":{\n" +
            "        \"id\":\"start\",\n" +
            "        \"modeType\":\"start\",\n" +
            "        \"name\":\"开始节点\",\n" +
            "        \"left\":\"159px\",\n" +
            "        \"top\":\"76px\",\n" +
            "        \"ico\":\"node_group_start\",\n" +
            "        \"role\":\"boss,driver,captain\",\n" +
            "        \"user\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"dept\":[\n" +
            "\n" +
            "        ],\n" +
            "\"modelFormList\":[\n" +
            "                {\n" +
            "                    \"code\":\"\",\n" +
            "                    \"required\":false,\n" +
            "                    \"type\":\"list\",\n" +
            "                    \"name\":\"\",\n" +
            "                    \"indexValue\":\"1\",\n" +
            "                    \"indexName\":\"车辆保险\",\n" +
            "                    \"category\":\"19\",\n" +
            "                    \"data\":[\n" +
            "                        {\n" +
            "                            \"code\":\"vehicleId\",\n" +
            "                            \"required\":true,\n" +
            "                            \"type\":\"list\",\n" +
            "                            \"name\":\"车牌号\",\n" +
            "                            \"indexValue\":\"1\",\n" +
            "                            \"indexName\":\"车辆保险\",\n" +
            "                            \"data\":[\n" +
            "\n" +
            "                            ],\n" +
            "                            \"value\":\"\",\n" +
            "                            \"text\":\"\",\n" +
            "                            \"dataCode\":\"intAndVehicle\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"code\":\"insureType\",\n" +
            "                            \"required\":true,\n" +
            "                            \"type\":\"list\",\n" +
            "                            \"name\":\"险种\",\n" +
            "                            \"indexValue\":\"1\",\n" +
            "                            \"indexName\":\"车辆保险\",\n" +
            "                            \"data\":[\n" +
            "\n" +
            "                            ],\n" +
            "                            \"value\":\"\",\n" +
            "                            \"text\":\"\",\n" +
            "                            \"dataCode\":\"listAnddict\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"code\":\"insureTotal\",\n" +
            "                            \"required\":false,\n" +
            "                            \"type\":\"list\",\n" +
            "                            \"name\":\"保险合计\",\n" +
            "                            \"indexValue\":\"1\",\n" +
            "                            \"indexName\":\"车辆保险\",\n" +
            "                            \"data\":[\n" +
            "\n" +
            "                            ],\n" +
            "                            \"value\":\"\",\n" +
            "                            \"text\":\"\",\n" +
            "                            \"dataCode\":\"double\"\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"value\":\"\",\n" +
            "                    \"text\":\"\",\n" +
            "                    \"dataCode\":\"\"\n" +
            "                }\n" +
            "            ],        \"modelDetailLists\":[\n" +
            "\n" +
            "        ],\n" +
            "        \"key\":\"start\"\n" +
            "    },\n" +
            "    \"userList\":[\n" +
            "\n" +
            "    ]\n" +
            "}"

    /**
     * Registers the view-model observers: a finished insert, a replacement form definition in
     * `mContainer5`, finished image uploads, and error messages. Every branch first dismisses the
     * progress dialog, so any request that ends in one of these LiveData values releases the
     * dialog.
     */
    override fun startObserve() {
        // A value on `mInsert` is treated as a completed submission: the result value is ignored,
        // the related screens are closed, and this screen finishes after a success toast.
        mViewModel.mInsert.observe(this, Observer {
            dismissProgressDialog()
            // The tyre-selection and inspection-approval screens are reached through static
            // `mActivity` references, each checked for null first. Finishing them removes those
            // screens together with this one.
            if (TyreSelectModeActivity.mActivity != null) {
                TyreSelectModeActivity.mActivity!!.finish()
            }
            if (InspectMsgApprovalActivity.mActivity != null) {
                InspectMsgApprovalActivity.mActivity!!.finish()
            }
            getApplication()
            showToastMessage("操作成功")
            finish()
        })
        // Replaces the whole form with the container's process data and then adjusts it in stages:
        // tyre rows from the `data` extra, inspection rows when `inspectId` is present, driver
        // defaults, newData snapshots, and an approver row. Unlike `initData`, this path maps no
        // dataCode strings. The only type numbers it assigns are 8 on the fields it pre-fills and
        // 10 on the approver row; every other field keeps the `dataCodeInt` it arrived with.
        mViewModel.mContainer5.observe(this, Observer { container ->
            dismissProgressDialog()
            // Empties the list object held until now, before the name is pointed at the
            // container's list. From here on `modelFormList` and
            // `mProcessInitData.modelTask.modelFormList` are the same list.
            modelFormList.clear()
            mProcessInitData = container.mProcessInitData
            modelFormList = container.mProcessInitData.modelTask.modelFormList
            // The local copy of the delegated extra lets the null check smart-cast it. The extra
            // holds a JSON `ListDataSubmit` with the chosen vehicle and a list of tyres.
            val tireData = tireData
            if (tireData != null) {
                val fromJson = CommonConfig.fromJson(
                    tireData,
                    TyreSelectModeActivity.ListDataSubmit::class.java
                )
                // Used as the template for the per-tyre copies. It ends up holding a copy of the
                // last top-level row whose type is "list".
                lateinit var modelForm: ModelForm
                for (model in modelFormList) {
                    // Fields follow one convention throughout the file: `text` carries the id that
                    // is submitted and `value` the label shown. Setting `dataCodeInt` to 8 turns
                    // the row into the read-only text layout, so the preselected vehicle cannot be
                    // changed.
                    if (model.code == "vehicleId") {
                        model.text = fromJson.vehicleId
                        model.value = fromJson.vehicleName
                        model.dataCodeInt = 8
                    }
                    if (model.type == "list") {
                        modelForm = SerializableUtils.copy(model)
                    }
                }
                // Removes only the first "list" row (note the break). The tyre loop below then
                // appends one copy of the template per tyre at the end of the list. Example: a
                // form with one list row and three submitted tyres ends with the list row removed
                // and three tyre rows after all other rows.
                val modelIterator = modelFormList.iterator()
                while (modelIterator.hasNext()) {
                    if (modelIterator.next().type == "list") {
                        modelIterator.remove()
                        break
                    }
                }
                // In each copy, the child with code `tireNo` gets text "id,num" and value
                // "name\t\tnum". Example: tyre id 5, num 2, name R1 gives text "5,2" and value
                // "R1\t\t2".
                for (data in fromJson.mListDataSubmit) {
                    val modelForm1 = SerializableUtils.copy(modelForm)
                    for (model in modelForm1.data) {
                        if (model.code == "tireNo") {
                            model.text = data.id + "," + data.num
                            model.value = data.name + "\t\t" + data.num
                        }
                    }
                    modelFormList.add(modelForm1)
                }
            }
            // Coming from an inspection, the vehicle field is fixed to the passed vehicle and two
            // required rows are inserted at index 0. The second insert pushes the first down, so
            // the final order is the 车检 row (type 8, read-only, showing `inspectNo` and carrying
            // `inspectId`) at 0, then the 是否结束工作 row (type 0, select layout) at 1.
            if (inspectId != null) {
                for (model in modelFormList) {
                    if (model.code == "vehicleId") {
                        model.text = vehicleId
                        model.value = vehicleNo
                        model.dataCodeInt = 8
                    }
                }
                modelFormList.add(
                    0,
                    ModelForm(
                        mutableListOf(),
                        mutableListOf(),
                        "isStopWork",
                        "read",
                        "",
                        "",
                        "是否结束工作",
                        true,
                        "form",
                        0,
                        "",
                        "",
                        ""
                    )
                )
                modelFormList.add(
                    0,
                    ModelForm(
                        mutableListOf(),
                        mutableListOf(),
                        "vehicleInspectId",
                        "red",
                        "",
                        "",
                        "车检",
                        true,
                        "form",
                        8,
                        inspectNo,
                        "",
                        inspectId
                    )
                )
            }
            // For drivers, vehicle and driver fields become read-only rows filled from stored
            // preferences. Only the fill is conditional on the stored id: type 8 is set even when
            // no id is stored, which leaves an empty read-only row.
            for (model in modelFormList) {
                if (applicationUserType == UserType.DRIVER) {//司机
                    if (model.dataCode == "intAndVehicle") {
                        model.dataCodeInt = 8
                        // The vehicle label is built as "vehicleNo\t\tvehicleNum" from
                        // preferences, the same "\t\t" layout that `onActivityResult` builds from
                        // picker results.
                        if (!Utils.isNull(UserPreference.getSettingString(this, "VehicleId"))) {
                            model.text = UserPreference.getSettingString(this, "VehicleId")
                            model.value =
                                UserPreference.getSettingString(
                                    this,
                                    "vehicleNo"
                                ) + "\t\t" + UserPreference.getSettingString(this, "vehicleNum")
                        }
                        // Any `fuelName` row in the top-level list gets the vehicle id as
                        // `businessData`. This runs whether or not a vehicle id is stored.
                        for (m2 in modelFormList) {//重置消耗品列表中车辆选择
                            if (m2.code == "fuelName") {
                                m2.businessData = UserPreference.getSettingString(
                                    this,
                                    "VehicleId"
                                )
                            }
                        }
                    }
                    if (model.dataCode == "driver") {
                        model.dataCodeInt = 8
                        if (!Utils.isNull(
                                UserPreference.getSettingString(
                                    this,
                                    "UserId"
                                )
                            )
                        ) {
                            model.text = UserPreference.getSettingString(this, "UserId")
                            model.value = UserPreference.getSettingString(this, "UserName")
                        }
                    }
                }
                // `newData` is a separate copy of the children taken before any user input. The
                // "添加" button of a list row builds new groups from `newData`, so added groups
                // start from the untouched field definitions rather than from what the user typed.
                if (model.data.isNotEmpty()) {
                    model.newData = SerializableUtils.copy(model.data)
                }
            }
            // The approver row (code `spr`, type 10) is appended last and only when the process
            // has candidate approvers. Its picker result goes to `mUser3`, which `submintData`
            // then uses to replace `userList`.
            if (!mProcessInitData.userList.isEmpty()) {
                modelFormList.add(
                    ModelForm(
                        mutableListOf(),
                        mutableListOf(),
                        "spr",
                        "spr",
                        "",
                        "",
                        "审批人",
                        true,
                        "form",
                        10,
                        "",
                        "",
                        ""
                    )
                )
            }
            // The adapter's `mProcessInitData` is lateinit and is read by most row types when they
            // bind, so it must be set here as well as in `initData`.
            mAdapter.setNewData(modelFormList)
            mAdapter.mProcessInitData = mProcessInitData
        })
        // Each uploaded file URL becomes a `LocalMedia` whose path, compressPath and cutPath are
        // all the URL. The media is appended to the image row named by the static positions
        // recorded when the image picker was opened, and the list is then rebound so the grid
        // shows the new entries.
        mViewModel.uploadActions.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("已上传")
            for (i in it.indices) {
                val localMedia = LocalMedia()
                localMedia.path = it[i].url
                localMedia.compressPath = it[i].url
                localMedia.cutPath = it[i].url
                // Three targets are possible. If the top-level row is a list group (type 20) and
                // its child at `parentPosition` is itself a group (20, 23 or 25), the grandchild
                // at `childPosition` gets the image. If that child is a plain field, the child
                // gets it. If the top-level row is not a group, the top-level row gets it.
                // Example: `parentParentPosition` 2 is a list group and its child 1 is an image
                // field, so `modelFormList[2].data[1]` receives the media.
                if (mAdapter.getItemViewType(parentParentPosition) == 20) {
                    if (mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt == 20 || mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt == 23 || mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt == 25) {
                        modelFormList[parentParentPosition].data[parentPosition].data[childPosition].listLocalMedia.add(
                            localMedia
                        )
                    } else {
                        modelFormList[parentParentPosition].data[parentPosition].listLocalMedia.add(
                            localMedia
                        )
                    }
                } else {
                    modelFormList[parentParentPosition].listLocalMedia.add(localMedia)
                }
            }
            mAdapter.setNewData(modelFormList)
        })
        // A null message only dismisses the dialog; a non-null one is also shown as a toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })
    }

    /**
     * Whole process definition being filled in. It is set by `initData` at startup and replaced by
     * the `mContainer5` observer. The adapter keeps its own reference to the same object.
     */
    lateinit var mProcessInitData: ProcessInitData
    /**
     * After `initData` this is the same list object as `mProcessInitData.modelTask.modelFormList`.
     * Rows the adapter adds or removes through `mProcessInitData` therefore also show up here,
     * which is what `onActivityResult` and `submintData` iterate.
     */
    var modelFormList: MutableList<ModelForm> = mutableListOf()
    /**
     * Created with the still-empty initial list, top level (isChild 0) and an empty category.
     * `initView` sets the real category and `initData` supplies the data.
     */
    var mAdapter: MyAdapter = MyAdapter(modelFormList, 0, 0, 0, "")
    /**
     * Each of these is read from the launching Intent's extras under the quoted key. They are read
     * only by the `mContainer5` observer, `initView` and `initData`.
     */
    val tireData by bindExtra<String>("data")
    val titleName by bindExtra<String>("title")
    val category by bindExtra<String>("category")
    val id by bindExtra<String>("id")
    val inspectId by bindExtra<String>("inspectId")
    val inspectNo by bindExtra<String>("inspectNo")
    val vehicleId by bindExtra<String>("vehicleId")
    val vehicleNo by bindExtra<String>("vehicleNo")
    /**
     * Approver picked through the `spr` row. It stays null until a picker returns, and when set it
     * becomes the only entry of `userList` on submit.
     */
    var mUser3: User3? = null

    /**
     * 页面点击各控件位置
     */
    companion object {
        /**
         * These positions are shared by all adapters and all instances of this screen. They are
         * written just before a picker or upload starts and read when its result arrives.
         * `parentParentPosition` is the top-level row index, `parentPosition` a child index inside
         * that row's `data`, and `childPosition` an index one level deeper.
         */
        @JvmField
        var parentParentPosition = 0
        @JvmField
        var parentPosition: Int = 0
        @JvmField
        var childPosition: Int = 0
    }

    /**
     * `initView` runs first because it attaches the adapter and sets its category before
     * `initData` fills the adapter with rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insert_data_process)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        // The Activity title comes from the title extra. submintData compares title with 合同录入 to
        // decide whether the insurance request or the process start is sent.
        title = titleName
        // The `category` extra is required: if it is missing, `!!` throws here before the list is
        // set up. Nested adapters inherit this category, and date rows use it for the "19" rule.
        mAdapter.category = category!!
        // Vertical list of form rows with nested scrolling off. Nested group lists are laid out
        // inside their parent rows.
        findViewById<RecyclerView>(R.id.rv_insert).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_insert).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_insert).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_insert).isNestedScrollingEnabled = false
        findViewById<Button>(R.id.tv_submit).setOnClickListener { submintData() }
    }

    /**
     * 获取页面数据，解析并特别处理。
     */
    private fun initData() {
        // Parses the template and gives every top-level field a `dataCodeInt` from its `dataCode`;
        // unknown codes fall back to 0, the select layout. A "list" row is then forced to 20 and
        // its children are mapped with a second table. Worked example for the template: the list
        // row has dataCode "" and becomes 0, then 20; its children map as vehicleId→12,
        // insureType→22 and insureTotal→3.
        mProcessInitData = CommonConfig.fromJson(contractSaveDataJson1, ProcessInitData::class.java)
        for (model in mProcessInitData.modelTask.modelFormList) {
            when (model.dataCode) {
                "String" -> model.dataCodeInt = 1
                "int" -> model.dataCodeInt = 2
                "double" -> model.dataCodeInt = 3
                "date" -> model.dataCodeInt = 4
                "map" -> model.dataCodeInt = 5
                "user" -> model.dataCodeInt = 6
                "StringAndCust" -> model.dataCodeInt = 7//客户选择
                "read" -> model.dataCodeInt = 8
                "img" -> model.dataCodeInt = 9
                "intAndVehicle" -> model.dataCodeInt = 12
                "violationCode" -> model.dataCodeInt = 15
                "driver" -> model.dataCodeInt = 16
                "vehicleSelect" -> model.dataCodeInt = 17
                "intAndVehicleMultiple" -> model.dataCodeInt = 18
                "time" -> model.dataCodeInt = 19
                "driverB" -> model.dataCodeInt = 21
                "settlePeriod" -> model.dataCodeInt = 29
                else -> model.dataCodeInt = 0
            }
            // The `value` of a list row is the label of its add/remove button, so ordinary list
            // rows show "添加". Rows named 轮胎报销/维修申请 get an empty label, which leaves the button
            // blank.
            if (model.type != null && model.type == "list") {
                if(model.indexName == "轮胎报销/维修申请"){
                    model.value = ""
                }else{
                    model.value = "添加"
                }
                model.dataCodeInt = 20
                if (model.data.isNotEmpty()) {
                    for (step2Model in model.data) {
                        // The child table adds the repair codes (three of them map to read-only 8,
                        // StringAndRepairProject to 11) and listAnddict (22). Any `settlePeriod`
                        // child falls to 0. Children one level further down are not mapped here.
                        when (step2Model.dataCode) {
                            "String" -> step2Model.dataCodeInt = 1
                            "int" -> step2Model.dataCodeInt = 2
                            "double" -> step2Model.dataCodeInt = 3
                            "date" -> step2Model.dataCodeInt = 4
                            "map" -> step2Model.dataCodeInt = 5
                            "user" -> step2Model.dataCodeInt = 6
                            "StringAndCust" -> step2Model.dataCodeInt = 7
                            "read" -> step2Model.dataCodeInt = 8
                            "StringAndRepairType" -> step2Model.dataCodeInt = 8
                            "StringAndRepairFee" -> step2Model.dataCodeInt = 8
                            "img" -> step2Model.dataCodeInt = 9
                            "StringAndRepairProject" -> step2Model.dataCodeInt = 11
                            "intAndVehicle" -> step2Model.dataCodeInt = 12
                            "violationCode" -> step2Model.dataCodeInt = 15
                            "driver" -> step2Model.dataCodeInt = 16
                            "vehicleSelect" -> step2Model.dataCodeInt = 17
                            "intAndVehicleMultiple" -> step2Model.dataCodeInt = 18
                            "time" -> step2Model.dataCodeInt = 19
                            "driverB" -> step2Model.dataCodeInt = 21
                            "listAnddict" -> step2Model.dataCodeInt = 22
                            else -> step2Model.dataCodeInt = 0
                        }
                    }
                }
            }
            // The snapshot is taken after mapping, so groups later added from `newData` already
            // carry their `dataCodeInt` values.
            if (model.data.isNotEmpty()) {
                model.newData = SerializableUtils.copy(model.data)
            }
        }
        // Empties the list the adapter was built with, then points both `modelFormList` and the
        // adapter at the parsed list, so the three share one list object.
        modelFormList.clear()
        modelFormList = mProcessInitData.modelTask.modelFormList
        mAdapter.setNewData(modelFormList)
        mAdapter.mProcessInitData = mProcessInitData
    }

    //数据回传
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Without rows, `parentParentPosition` could not be used to index the list, so the
            // result is dropped.
            if (modelFormList.isEmpty()) {
                return
            }
            // The result goes into a child of a top-level group only when that group is a list row
            // (type 20) and the child at `parentPosition` is a plain field, not a nested group
            // (20, 23 or 25). Example: tapping the driver picker in child row 1 of the group at
            // top-level row 3 records `parentParentPosition` 3 and request code 1, so
            // `modelFormList[3].data[1]` is filled. If the child is a nested group, the result is
            // dropped.
            if (mAdapter.getItemViewType(parentParentPosition) == 20) {
                if (mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt != 20 &&
                    mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt != 23 &&
                    mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt != 25
                ) {
                    // Matching `i == requestCode` means a request code beyond the group's size
                    // changes nothing and skips the rebind.
                    for (i in 0 until modelFormList[parentParentPosition].data.size) {
                        if (i == requestCode) {//回传位置与列表中的位置相同
                            when (modelFormList[parentParentPosition].data[i].dataCode) {
                                "driver" -> {
                                    modelFormList[parentParentPosition].data[i].text =
                                        data!!.getStringExtra("string_user_id")
                                    modelFormList[parentParentPosition].data[i].value =
                                        data.getStringExtra("string_name")
                                    if (modelFormList[parentParentPosition].data[i].code == "dirverId") {
                                        for (c in modelFormList[parentParentPosition].data) {
                                            if (c.code == "drivingLicenseNo") {
                                                c.value = data.getStringExtra("JIASHIZHENG")
                                                c.text = data.getStringExtra("JIASHIZHENG")
                                            }
                                            if (c.code == "drivingPermitNo") {
                                                c.value = data.getStringExtra("ZHUNJIAZHENG")
                                                c.text = data.getStringExtra("ZHUNJIAZHENG")
                                            }
                                        }
                                    }
                                }
                                "driverB" -> {
                                    modelFormList[parentParentPosition].data[i].text =
                                        data!!.getStringExtra("string_user_id")
                                    modelFormList[parentParentPosition].data[i].value =
                                        data.getStringExtra("string_name")
                                    if (modelFormList[parentParentPosition].data[i].code == "dirverId") {
                                        for (c in modelFormList[parentParentPosition].data) {
                                            if (c.code == "drivingLicenseNo") {
                                                c.value = data.getStringExtra("JIASHIZHENG")
                                                c.text = data.getStringExtra("JIASHIZHENG")
                                            }
                                            if (c.code == "drivingPermitNo") {
                                                c.value = data.getStringExtra("ZHUNJIAZHENG")
                                                c.text = data.getStringExtra("ZHUNJIAZHENG")
                                            }
                                        }
                                    }
                                }
                                "map" -> {
                                    val stringExtra1 =
                                        data!!.getStringExtra("key_location_address_string")//地址
                                    val stringExtra =
                                        data.getStringExtra("key_location_latitude")//经纬度
                                    modelFormList[parentParentPosition].data[i].text = stringExtra
                                    modelFormList[parentParentPosition].data[i].value = stringExtra1
                                }
                                "spr" -> {
                                    mUser3 = CommonConfig.fromJson(
                                        data!!.getStringExtra("string_data")!!,
                                        User3::class.java
                                    )
                                    modelFormList[parentParentPosition].data[i].text = mUser3!!.id
                                    modelFormList[parentParentPosition].data[i].value =
                                        mUser3!!.realName
                                }
                                "user" -> {
                                    modelFormList[parentParentPosition].data[i].text =
                                        data!!.getStringExtra("string_user_id")
                                    modelFormList[parentParentPosition].data[i].value =
                                        data.getStringExtra("string_name")
                                }
                                "vehicleSelect" -> {
                                    modelFormList[parentParentPosition].data[i].value =
                                        data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra(
                                            "string_name"
                                        )
                                    modelFormList[parentParentPosition].data[i].text =
                                        data.getStringExtra("string_vehicle_id")
                                }
                                "intAndVehicle" -> {
                                    modelFormList[parentParentPosition].data[i].value =
                                        data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra(
                                            "string_name"
                                        )
                                    modelFormList[parentParentPosition].data[i].text =
                                        data.getStringExtra("string_vehicle_id")

                                    // Only `fuelName` rows inside the same group get the vehicle
                                    // id, not rows elsewhere in the form.
                                    for (m2 in modelFormList[parentParentPosition].data) {//重置消耗品列表中车辆选择
                                        if (m2.code == "fuelName") {
                                            m2.businessData = data.getStringExtra("string_vehicle_id")
                                        }
                                    }
                                }
                            }
                            // Rebinds only after a matching row was written; a result that matches
                            // no row leaves the list as it is.
                            mAdapter.setNewData(modelFormList)
                        }
                    }
                }
            } else {
                // Top-level case: the request code is compared directly with top-level indices,
                // using the same result handling as in groups.
                for (i in 0 until modelFormList.size) {
                    if (i == requestCode) {//表单改动位置和回传位置相等
                        when (modelFormList[i].dataCode) {//回传对应表单的dataCode
                            "driver" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                                if (modelFormList[i].code == "dirverId") {
                                    for (c in modelFormList) {
                                        if (c.code == "drivingLicenseNo") {
                                            c.value = data.getStringExtra("JIASHIZHENG")
                                            c.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (c.code == "drivingPermitNo") {
                                            c.value = data.getStringExtra("ZHUNJIAZHENG")
                                            c.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                            "map" -> {
                                val stringExtra1 =
                                    data!!.getStringExtra("key_location_address_string")//地址
                                val stringExtra =
                                    data.getStringExtra("key_location_latitude")//经纬度
                                modelFormList[i].text = stringExtra
                                modelFormList[i].value = stringExtra1
                            }
                            "spr" -> {
                                mUser3 = CommonConfig.fromJson(
                                    data!!.getStringExtra("string_data")!!,
                                    User3::class.java
                                )
                                modelFormList[i].text = mUser3!!.id
                                modelFormList[i].value = mUser3!!.realName
                            }
                            "user" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                            }
                            "vehicleSelect" -> {
                                modelFormList[i].value =
                                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra(
                                        "string_name"
                                    )
                                val vehicleId = data.getStringExtra("string_vehicle_id")
                                modelFormList[i].text = vehicleId
                            }
                            "intAndVehicle" -> {
                                modelFormList[i].value =
                                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra(
                                        "string_name"
                                    )
                                val vehicleId = data.getStringExtra("string_vehicle_id")
                                modelFormList[i].text = vehicleId
                                // At top level, every `fuelName` row in the form is pointed at the
                                // newly chosen vehicle id.
                                for (m2 in modelFormList) {//重置消耗品列表中车辆选择
                                    if (m2.code == "fuelName") {
                                        m2.businessData = vehicleId
                                    }
                                }
                            }
                            "driverB" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                                if (modelFormList[i].code == "dirverId") {
                                    for (c in modelFormList) {
                                        if (c.code == "drivingLicenseNo") {
                                            c.value = data.getStringExtra("JIASHIZHENG")
                                            c.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (c.code == "drivingPermitNo") {
                                            c.value = data.getStringExtra("ZHUNJIAZHENG")
                                            c.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                        }
                        mAdapter.setNewData(modelFormList)
                    }
                }
            }
        }
    }

    /**
     * 发起业务流程提交验证
     */
    fun submintData() {
        if (modelFormList.isEmpty()) {
            showToastMessage("没有数据\n请检查流程是否部署正常")
            return
        }
        for (model in modelFormList) {//遍历输入的数据
            if (model.required && model.dataCode == "img") {//图片
                if (model.listLocalMedia == null || model.listLocalMedia.isEmpty()) {
                    showToastMessage(model.name + "不能为空")
                    return
                }
            } else if (model.dataCode != "img" && model.required) {//除图片外别的值为空时
                if (model.value == null || TextUtils.isEmpty(model.value) || model.value == "") {
                    showToastMessage(model.name + "不能为空")
                    return
                }
            }
            if (model.data != null && model.data.isNotEmpty()) {//一级
                for (li in model.data) {
                    if (li.required && li.dataCode == "img") {//图片
                        if (li.listLocalMedia == null || li.listLocalMedia.isEmpty()) {
                            showToastMessage(li.name + "不能为空")
                            return
                        }
                    } else if (li.dataCode != "img" && li.required) {
                        if (li.value == null || TextUtils.isEmpty(li.value) || li.value == "") {
                            showToastMessage(li.name + "不能为空")
                            return
                        }
                    }
                    if (li.data != null && li.data.isNotEmpty()) {//二级
                        for (li1 in li.data) {
                            if (li1.required && li1.dataCode == "img") {//图片
                                if (li1.listLocalMedia == null || li1.listLocalMedia.isEmpty()) {
                                    showToastMessage(li1.name + "不能为空")
                                    return
                                }
                            } else if (li1.dataCode != "img" && li1.required) {
                                if (li1.value == null || TextUtils.isEmpty(li1.value) || li1.value == "") {
                                    showToastMessage(li1.name + "不能为空")
                                    return
                                }
                            }
                            if (li1.data != null && li1.data.isNotEmpty()) {//三级
                                for (li2 in li1.data) {
                                    if (li2.required && li2.dataCode == "img") {//图片
                                        if (li2.listLocalMedia == null || li2.listLocalMedia.isEmpty()) {
                                            showToastMessage(li2.name + "不能为空")
                                            return
                                        }
                                    } else if (li2.dataCode != "img" && li2.required) {
                                        if (li2.value == null || TextUtils.isEmpty(li2.value) || li2.value == "") {
                                            showToastMessage(li2.name + "不能为空")
                                            return
                                        }
                                    }
                                }
                            }

                            // Image fields (type 9) submit their pictures as comma-joined paths in
                            // `text`. Example: paths a, b, c give "a,b,c", and an empty list gives
                            // "". This rebuild is done for top-level rows, their children and
                            // grandchildren, but not for the deepest level that is validated.
                            if (li1.dataCodeInt == 9) {
                                li1.text = ""
                                for (i in li1.listLocalMedia.indices) {
                                    li1.text = li1.text + li1.listLocalMedia[i].path
                                    if (i != li1.listLocalMedia.size - 1) {
                                        li1.text = li1.text + ","
                                    }
                                }
                            }
                        }
                    }
                    if (li.dataCodeInt == 9) {
                        li.text = ""
                        for (i in li.listLocalMedia.indices) {
                            li.text = li.text + li.listLocalMedia[i].path
                            if (i != li.listLocalMedia.size - 1) {
                                li.text = li.text + ","
                            }
                        }
                    }
                }
            }
            // Dispatch rows (type 27) keep their vehicle list in `mDataOther`. Every checked
            // vehicle must have a round count (趟数) and a volume (运输量), and at least one vehicle
            // must be checked. An exception thrown inside the loop is swallowed, which ends the
            // checks early. The checked vehicles are then serialised to JSON in `text` for
            // submission.
            if (model.dataCodeInt == 27) {
                val depatchVehicleDtlList = model.mDataOther as MutableList<DepatchVehicleDtl4>
                var isSelect = false
                try {
                    for (depatchVehicle in depatchVehicleDtlList) {
                        if (depatchVehicle.isCheck) {
                            isSelect = true
                            if(!depatchVehicle.singleRoundNum.isNullOrEmpty() && depatchVehicle.singleRoundNum != ""){
                                if(!depatchVehicle.totalPlanNum.isNullOrEmpty() && depatchVehicle.totalPlanNum != ""){
                                    continue
                                }else{
                                    showToastMessage("请填写"+depatchVehicle.vehicleNumber+"的运输量")
                                    return
                                }
                            }else{
                                showToastMessage("请填写"+depatchVehicle.vehicleNumber+"的趟数")
                                return
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                if (!isSelect) {
                    showToastMessage("请勾选车辆")
                    return
                }
                val selectDepatchList = mutableListOf<DepatchVehicleDtl4>()
                for (depatchVehicle in depatchVehicleDtlList) {
                    if (depatchVehicle.isCheck) {
                        selectDepatchList.add(depatchVehicle)
                    }
                }
                model.text = Gson().toJson(selectDepatchList)
            }
            if (model.dataCodeInt == 9) {
                model.text = ""
                for (i in model.listLocalMedia.indices) {
                    model.text = model.text + model.listLocalMedia[i].path
                    if (i != model.listLocalMedia.size - 1) {
                        model.text = model.text + ","
                    }
                }
            }
        }
        // Writes the edited list back into the process data. A chosen approver replaces the
        // candidate list; if none was chosen, `userList` is sent as delivered.
        mProcessInitData.modelTask.modelFormList = modelFormList
        if (mUser3 != null) {
            mProcessInitData.userList.clear()
            mProcessInitData.userList.add(mUser3!!)
        }
        // Titles other than 合同录入 build and send the insurance payload; 合同录入 starts the
        // process with mProcessInitData.
        if (title != "合同录入") {
            // Builds the insurance payload: one map per top-level row. Every child writes `code →
            // text` into that map, together with `insureDlt`, a list of detail maps. A 交强险 child
            // adds one map of its own children's codes and texts. A 商业险 child adds a map of its
            // leaf children plus `dltTypeList`, with one map for each child that has children of
            // its own. Every `text` read here must be non-null, or `!!` throws. Example: with the
            // template rows, one map holds vehicleId, insureType and insureTotal and an empty
            // `insureDlt`.
            val processInitDataList=ArrayList<HashMap<String?,Any?>>()
            for (model in modelFormList) {//车辆保险
                val businessDtl=HashMap<String?,Any?>()
                val listBusinessDtl=ArrayList<Any>()
                for (model1 in model.data) {//险种
                    if (model1.indexName == "交强险") {
                        val businessDtlDto=HashMap<String,Any>()
                        if (model1.data.isNotEmpty()){
                            for (model2 in model1.data) {//险种下一级
                                businessDtlDto[model2.code] = model2.text!!
                            }
                            listBusinessDtl.add(businessDtlDto)
                        }
                    }else if (model1.indexName == "商业险") {
                        val businessDtlDto=HashMap<String,Any>()
                        if (model1.data.isNotEmpty()){
                            val list = ArrayList<Any>()
                            for (model2 in model1.data) {//商业险下二级
                                if (model2.data.isNotEmpty()){
                                    val dltTypeListDtlDto = HashMap<String,Any>()
                                    for (model3 in model2.data) {//商业险下二级的下2级
                                        dltTypeListDtlDto[model3.code] = model3.text!!
                                    }
                                    list.add(dltTypeListDtlDto)
                                }else {
                                    businessDtlDto[model2.code] = model2.text!!
                                }
                            }
                            businessDtlDto["dltTypeList"] = list
                            listBusinessDtl.add(businessDtlDto)
                        }
                    }
                    businessDtl[model1.code] = model1.text!!
                    businessDtl["insureDlt"] = listBusinessDtl
                }
                processInitDataList.add(businessDtl)
            }
            Log.e("dqwrefewrqwe",processInitDataList.toString())
            mViewModel.dataBaoxianInsert(processInitDataList)
        } else {
            mViewModel.dataInsert(mProcessInitData)
        }
    }

    /**
     * Gives the base activity the view-model class; `mViewModel` in this file is of this type.
     */
    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java

    /**
     * One adapter class serves every nesting level. Group rows (20, 23, 25) create a new
     * `MyAdapter` over their children with a deeper `isChild`. `mPosition` is the position of the
     * group row in the enclosing list, and `mParentPosition` is the position one level further up.
     * Pickers use these values to record `parentParentPosition`, which `onActivityResult` needs to
     * find the right top-level row.
     */
    inner class MyAdapter(
        data: List<ModelForm>,
        isChild: Int,
        mPosition: Int,
        mParentPosition: Int,
        category: String?
    ) :
        BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(data) {
        /**
         * Filled from the constructor arguments in `init`. Parent adapters may overwrite
         * `mPosition` and `mParentPosition` after construction.
         */
        var mParentPosition: Int = 0
        var mPosition: Int = 0
        var isChild = 0// 标识来自父级,初始为0。
        lateinit var mProcessInitData: ProcessInitData
        var category = ""
        val MIN_IMAGE_SELECT = 1//最小
        /**
         * Upper limit handed to each image grid as `selectMax`.
         */
        val MAX_IMAGE_SELECT = 6//最大
        val SPAN_COUNT = 4//每行放置几个

        var lastClick = 0L

        /**
         * Returns true, and records the time, only when more than 1000 ms have passed since the
         * last accepted click; otherwise it returns false and the click is ignored. Example: with
         * accepted clicks at 0 and 1200 ms, a click at 500 ms is rejected. Each adapter instance
         * has its own `lastClick`, so rows in different nested lists do not block each other.
         */
        fun fastClick(): Boolean {
            return if (System.currentTimeMillis() - lastClick <= 1000) {
                false
            } else {
                lastClick = System.currentTimeMillis()
                true
            }
        }

        /**
         * Maps each `dataCodeInt` to a layout; many selection types share the same select layout.
         * The constructor arguments are copied into the fields here, and a null category throws at
         * `!!`.
         */
        init {
            addItemType(0, R.layout.item_insert_data_process_select)
            addItemType(1, R.layout.item_insert_data_process_edite)
            addItemType(2, R.layout.item_insert_data_process_edite)
            addItemType(3, R.layout.item_insert_data_process_edite)
            addItemType(4, R.layout.item_insert_data_process_select)
            addItemType(5, R.layout.item_insert_data_process_text_map)
            addItemType(6, R.layout.item_insert_data_process_select)
            addItemType(7, R.layout.item_insert_data_process_edite_select_btn)
            addItemType(8, R.layout.item_insert_data_process_text)
            addItemType(9, R.layout.item_insert_data_process_recycler)
            addItemType(10, R.layout.item_insert_data_process_select)
            addItemType(11, R.layout.item_insert_data_process_select)
            addItemType(12, R.layout.item_insert_data_process_select)
            addItemType(13, R.layout.item_insert_data_process_select)
            addItemType(15, R.layout.item_insert_data_process_select)
            addItemType(16, R.layout.item_insert_data_process_select)
            addItemType(17, R.layout.item_insert_data_process_select)
            addItemType(18, R.layout.item_insert_data_process_select)
            addItemType(19, R.layout.item_insert_data_process_select)
            addItemType(20, R.layout.item_insert_data_process_list_title)
            addItemType(21, R.layout.item_insert_data_process_select)
            addItemType(22, R.layout.item_insert_data_process_select)
            addItemType(23, R.layout.item_insert_data_process_list_msg)
            addItemType(24, R.layout.item_insure_jq_top)
            addItemType(25, R.layout.item_insert_data_process_list_insure)
            addItemType(26, R.layout.item_insert_data_process_title)
            addItemType(27, R.layout.item_insert_data_depath_vehicle)
            addItemType(29, R.layout.item_insert_data_process_select)
            this.isChild = isChild
            this.mPosition = mPosition
            this.mParentPosition = mParentPosition
            this.category = category!!
        }

        /**
         * Binds one row by view type. Non-recyclable holders keep each row's nested lists,
         * listeners and watchers tied to that one item. The adapter's context must be a
         * `FragmentActivity`, or the cast throws. Every type except the group and special layouts
         * (20, 23, 24, 25, 27) shows the field name plus a required marker.
         */
        override fun convert(helper: BaseViewHolder?, item: ModelForm?) {
            if (helper == null || item == null) return
            helper.itemView.tag = helper.layoutPosition
            helper.setIsRecyclable(false)
            val mActivity = mContext as FragmentActivity
            if (helper.itemViewType != 20 && helper.itemViewType != 23
                && helper.itemViewType != 25 && helper.itemViewType != 24
                && helper.itemViewType != 27
            ) {
                helper.setText(R.id.tv_name, item.name)
                    .setVisible(R.id.tv_alert, item.required)
            }
            when (helper.itemViewType) {
                // The select text receives the root field list, this level's rows and the item, so
                // it can work with fields outside its own level; the callback receives the choice.
                0 -> {//下拉列表
                    helper.setText(R.id.tv_select, item.value)
                    helper.getView<InsertDataSelectText>(R.id.tv_select)
                        .setData(
                            mProcessInitData.modelTask.modelFormList,
                            data,
                            item,
                            mActivity,
                            SelectCallBack(item, this)
                        )
                }
                //单行编辑（字母数字汉字）
                1 -> {
                    // Plain text entry; `InsertDataEditText` is given the root list, this level's
                    // rows and the item.
                    helper.setText(R.id.et_content, item.value)
                        .setTag(R.id.et_content, helper.layoutPosition)
                    helper.getView<InsertDataEditText>(R.id.et_content).setData(mProcessInitData.modelTask.modelFormList, data, item)
                }
                //单行编辑（数字）
                2 -> {
                    helper.setText(R.id.et_content, item.value)
                    val editText = helper.getView<InsertDataEditText>(R.id.et_content)
                    editText.setData(mProcessInitData.modelTask.modelFormList, data, item)
                    // Same entry widget, limited to number input.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER)
                }
                //单行编辑（小数）
                3 -> {
                    helper.setText(R.id.et_content, item.value)
                    val editText = helper.getView<InsertDataEditText>(R.id.et_content)
                    editText.setData(mProcessInitData.modelTask.modelFormList, data, item)
                    editText.setInputType(8194)
                }
                //选择日期
                4 -> {
                    // Date fields named `startTime` and `endTime` limit each other: a start picker
                    // is capped by a filled end date at the same level, and an end picker starts
                    // at a filled start date. For category "19", a start date before the current
                    // time is replaced by today's date as the lower bound. Without a partner value
                    // the plain day picker opens. The callbacks passed here do nothing.
                    helper.setText(R.id.tv_select, item.value)
                    val view = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (fastClick()) {
                            if (item.code == "startTime") {
                                var endTime = ""
                                for (m in data) {
                                    if (m.code == "endTime") {
                                        if (m.value != null && m.value != "") {
                                            endTime = m.value!!
                                        }
                                    }
                                }
                                if (endTime != "") {
                                    showTimePickDialogDayStartEnd(
                                        mActivity,
                                        view,
                                        item,
                                        "",
                                        endTime,
                                        object : DateCallBack {
                                            override fun onClick(date: String) {
                                            }
                                        })
                                } else {
                                    showTimePickDialogDay(mActivity, view, item)
                                }

                            } else if (item.code == "endTime") {
                                var startTime = ""
                                for (m in data) {
                                    if (m.code == "startTime") {
                                        if (m.value != null && m.value != "") {
                                            startTime = m.value!!
                                            if (category == "19") {
                                                val second =
                                                    Utils.dateToStamp(startTime, "yyyy-MM-dd")
                                                if (second < System.currentTimeMillis()) {
                                                    startTime = Utils.getTimeString(
                                                        System.currentTimeMillis(),
                                                        "yyyy-MM-dd"
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                if (startTime != "") {
                                    showTimePickDialogDayStartEnd(
                                        mActivity,
                                        view,
                                        item,
                                        startTime,
                                        "",
                                        object : DateCallBack {
                                            override fun onClick(date: String) {
                                            }
                                        })
                                } else {
                                    showTimePickDialogDay(mActivity, view, item)
                                }

                            } else {
                                showTimePickDialogDay(mActivity, view, item)
                            }
                        }
                    }
                }
                //选择时间
                19 -> {
                    // Full date-and-time picker; the chosen string becomes both value and text.
                    helper.setText(R.id.tv_select, item.value)
                    val view = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (fastClick()) {
                            showTimePickDialog(mActivity, view, item)
                        }
                    }
                }
                //地址、经纬度
                5 -> {
                    // The TextView is stored on the item so the row's address text can be reached
                    // from outside the binding. The location screen starts with this row's
                    // position as request code. The result arrives later in `onActivityResult`, so
                    // setting `parentParentPosition` after the launch still happens first.
                    helper.setText(R.id.tv_data, item.value)
                    item.textView = helper.getView(R.id.tv_data)
                    helper.setOnClickListener(R.id.iv_location) {
                        if (fastClick()) {
                            val intent = Intent(mActivity, SelectionlocationActivity::class.java)
                            mActivity.startActivityForResult(
                                intent,
                                helper.layoutPosition
                            )
                            // At level 1, the top-level row is the enclosing group, whose position
                            // is `mPosition`; at every other level the row's own position is
                            // recorded.
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = helper.layoutPosition
                            }
                        }
                    }
                }
                //选择用户
                6 -> {
                    // User picker, launched with this row's position as request code; the result
                    // is handled in the `user` branch of `onActivityResult`.
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (fastClick()) {
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = helper.layoutPosition
                            }
                            ActivityUtils.startSelectNameActivity(mActivity, helper.layoutPosition)
                        }
                    }
                }
                //客户选择
                7 -> {
                    // The customer can be typed or chosen from a dialog; the watcher added on each
                    // bind reports edits for this item.
                    val editText = helper.getView<EditText>(R.id.et_content)
                    helper.setText(R.id.et_content, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (fastClick()) {
                                CacheDataUtils.selectCzDialog(
                                    item.code,
                                    item.dataCode,
                                    editText as TextView,
                                    mActivity,
                                    CzDialogCallBack(item, this)
                                )
                            }
                        }
                    editText.addTextChangedListener(EditTextWatcher(item, editText))
                }
                //只读
                8 -> {
                    // Creator and department fields that arrive empty are filled from the stored
                    // user name and department name before being shown.
                    if (item.code == "createUser" && Utils.isNull(item.value)) {
                        item.value = UserPreference.getSettingString(mActivity, "UserName")
                    }
                    if (item.code == "createDept" && Utils.isNull(item.value)) {
                        item.value = UserPreference.getSettingString(mActivity, "dept_name")
                    }
                    item.textView = helper.getView(R.id.tv_data)
                    helper.setText(R.id.tv_data, item.value)
                }
                //图片
                9 -> {
                    // The image grid gets positions that match its depth: a grandchild passes its
                    // group's parent and group positions, a child passes its group position, and a
                    // top-level row passes zeros.
                    when (isChild) {
                        2 -> configRecycleView(
                            helper,
                            item,
                            isChild,
                            mParentPosition,
                            mPosition
                        )
                        1 -> configRecycleView(helper, item, isChild, mPosition, 0)
                        else -> configRecycleView(helper, item, isChild, 0, 0)
                    }
                }
                //选择审批人
                10 -> {
                    // The approver picker is given the process's candidate list as JSON; its
                    // result is handled in the `spr` branch of `onActivityResult`.
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (fastClick()) {
                            val userList = UserList(mProcessInitData.userList)
                            ActivityUtils.startSelectName4Activity(
                                mActivity,
                                userList.toJson(),
                                helper.layoutPosition
                            )
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = helper.layoutPosition
                            }
                        }
                    }
                }
                //选择维修项目
                11 -> {
                    // Repair-project picker launched with this row's position as request code.
                    helper.setText(R.id.tv_select, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (fastClick()) {
                                if (isChild == 1) {
                                    parentParentPosition = mPosition
                                } else {
                                    parentParentPosition = helper.layoutPosition
                                }
                                ActivityUtils.startSelectRepairActivity(
                                    mActivity,
                                    helper.layoutPosition
                                )
                            }
                        }
                }
                //车辆选择
                12 -> {
                    // Vehicle picker for `intAndVehicle` fields; the result also points `fuelName`
                    // rows at the chosen vehicle.
                    helper.setText(R.id.tv_select, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (fastClick()) {
                                if (isChild == 1) {
                                    parentParentPosition = mPosition
                                } else {
                                    parentParentPosition = helper.layoutPosition
                                }
                                ActivityUtils.startSelectVehicleActivity3(
                                    mActivity,
                                    helper.layoutPosition
                                )
                            }
                        }
                }
                //违章类型选择
                15 -> {
                    // A violation chosen in the dialog fills several sibling fields at this level
                    // by code. The fine is copied only when it parses as an integer greater than
                    // 50, so "100" is copied while "30" or "12.5" leave the field unchanged. The
                    // violation type submits `ctype` and shows `dictValue`.
                    helper.setText(R.id.tv_select, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (fastClick()) {
                                CacheDataUtils.selectCzDialog(mActivity) {
                                    for (m in data) {
                                        if (m.code == "violationCode") {
                                            m.text = it.code
                                            m.value = it.code
                                        }
                                        if (m.code == "violationDesc") {
                                            m.text = it.behavior
                                            m.value = it.behavior
                                        }
                                        if (m.code == "violationMoney") {
                                            if (!Utils.isNull(it.fine)) {
                                                try {
                                                    if (it.fine.toInt() > 50) {
                                                        m.text = it.fine
                                                        m.value = it.fine
                                                    }
                                                } catch (ex: Exception) {
                                                }
                                            }
                                        }
                                        if (m.code == "violationScore") {
                                            m.text = it.score
                                            m.value = it.score
                                        }
                                        if (m.code == "violationType") {
                                            m.text = it.ctype
                                            m.value = it.dictValue
                                        }
                                    }
                                    notifyDataSetChanged()
                                }
                            }
                        }
                }
                //司机选择
                16 -> {
                    // Driver picker; for `dirverId` fields the result also fills the license
                    // fields.
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (fastClick()) {
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = helper.layoutPosition
                            }
                            ActivityUtils.startSelectDriverActivity(
                                mActivity,
                                helper.layoutPosition
                            )
                        }
                    }
                }
                //车辆选择1
                17 -> {
                    // The vehicle picker is given the process's dispatch vehicles as JSON and
                    // launched with this row's position.
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (fastClick()) {
                            val mVehicleDepatchList = VehicleDepatchList(mProcessInitData.depatchVehicleDtls)
                            ActivityUtils.startSelectVehicle4Activity(
                                mActivity,
                                mVehicleDepatchList.toJson(),
                                helper.layoutPosition
                            )
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = helper.layoutPosition
                            }
                        }
                    }
                }
                //车辆选择（多选）
                18 -> {
                    // Multi-vehicle dialog: the selected codes become `text` and the labels become
                    // `value`.
                    val tv_select = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (fastClick()) {
                                CacheDataUtils.selectVehicleDialog(
                                    tv_select,
                                    mActivity,
                                    object : CacheDataUtils.DialogMsgCallBack {
                                        override fun onItemClick(data: String, code: String) {
                                            item.text = code
                                            item.value = data
                                        }
                                    })
                            }
                        }
                }
                //司机选择B
                21 -> {
                    // Second driver picker, handled by the `driverB` branches of
                    // `onActivityResult`.
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (fastClick()) {
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = helper.layoutPosition
                            }
                            ActivityUtils.startSelectDriverBActivity(
                                mActivity,
                                helper.layoutPosition
                            )
                        }
                    }
                }
                //结算周期
                29 -> {
                    // The settlement-cycle dialog needs the value of a sibling `transportUnit`
                    // field at this level. Until that field is filled the user is told to pick the
                    // unit first. The chosen ids are submitted as `text` and the names shown as
                    // `value`.
                    val tv_select = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (fastClick()) {
                                var planNum=""
                                var isHave=false

                                for (m in data){
                                    if (m.code=="transportUnit" && (m.value != null && m.value != "")){
                                        isHave=true
                                        planNum=m.value!!
                                    }
                                }
                                if (isHave){
                                    val dialog = SettlementCycleDialog(mActivity,planNum, tv_select,object : SettlementCycleDialog.DialogMsgCallBack {
                                        override fun onItemClick(names: String,ids:String) {
                                            item.text=ids
                                            item.value=names
                                        }
                                    })
                                    dialog.show(mActivity.supportFragmentManager, "1234")
                                }else{
                                    Toast.makeText(mActivity, "请先选择计量单位", Toast.LENGTH_SHORT).show()
                                }

                            }
                        }


                }
                //列表选择框
                22 -> {
                    // Dictionary list picker; the choice is handed to `CzDialogListCallBack`
                    // together with this item and adapter.
                    val tv_select = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (fastClick()) {
                                CacheDataUtils.selectCzDialogList(
                                    item.code,
                                    item.dataCode,
                                    tv_select,
                                    mActivity,
                                    CzDialogListCallBack(item, this)
                                )
                            }
                        }
                }
                //列表
                20 -> {
                    // Group header. The button label is the row's `value`: "添加" inserts a new
                    // group built from `newData` right after this row, with its own label set to
                    // "删除". "删除" removes this row. Example: tapping 添加 on the group at 2 puts a
                    // removable copy at 3, and tapping 删除 on row 3 removes it again. Inserts and
                    // removals are made in the root field list at this adapter's layout position.
                    helper.setText(R.id.tv_title, item.indexName)
                        .setText(R.id.tv_add, item.value)
                    //添加|删除
                    helper.setOnClickListener(R.id.tv_add) {
                        if (fastClick()) {
                            if (item.value == "添加") {
                                val modelForm = SerializableUtils.copy(
                                    ModelForm(
                                        item.newData.toMutableList(),
                                        ArrayList(),
                                        item.code,
                                        item.dataCode,
                                        item.indexName,
                                        item.indexValue,
                                        item.name,
                                        item.required,
                                        item.type,
                                        item.dataCodeInt,
                                        "删除",
                                        item.mValueId,
                                        item.text,
                                        ArrayList()
                                    )
                                )
                                mProcessInitData.modelTask.modelFormList.add(
                                    helper.layoutPosition + 1,
                                    modelForm
                                )
                                notifyDataSetChanged()
                            } else {
                                mProcessInitData.modelTask.modelFormList.removeAt(helper.layoutPosition)
                                notifyDataSetChanged()
                            }
                        }
                    }
                    LogUtils.d("-------------*---------" + data)
                    // Children are shown by a nested adapter one level deeper. From level 1, the
                    // nested adapter also records this adapter's `mPosition` as its parent.
                    // Example: a group at child position 2 inside the top-level group at 4 yields
                    // an adapter with `mPosition` 2 and `mParentPosition` 4.
                    val myAdapter1 =
                        MyAdapter(
                            item.data,
                            isChild + 1,
                            helper.layoutPosition,
                            0,
                            category
                        )
                    if (isChild == 0) {
                        myAdapter1.mPosition = helper.layoutPosition
                    } else if (isChild == 1) {
                        myAdapter1.mPosition = helper.layoutPosition
                        myAdapter1.mParentPosition = mPosition
                    }
                    myAdapter1.mProcessInitData = mProcessInitData
                    val mrecyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                    mrecyclerView.layoutManager =
                        LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    mrecyclerView.adapter = myAdapter1
                }
                //列表（多项）
                23 -> {
                    // Same nested list as type 20, without the add/remove button.
                    helper.setText(R.id.tv_title, item.indexName)
                    LogUtils.d("-------------*---------" + data)
                    val myAdapter1 = MyAdapter(
                        item.data,
                        isChild + 1,
                        helper.layoutPosition,
                        0,
                        category
                    )
                    if (isChild == 0) {
                        myAdapter1.mPosition = helper.layoutPosition
                    } else if (isChild == 1) {
                        myAdapter1.mPosition = helper.layoutPosition
                        myAdapter1.mParentPosition = mPosition
                    }
                    myAdapter1.mProcessInitData = mProcessInitData
                    val mrecyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                    mrecyclerView.layoutManager =
                        LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    mrecyclerView.adapter = myAdapter1
                }
                //车保--交强险信息
                24 -> {
                    // Loads the compulsory-insurance reference amounts and writes each price,
                    // followed by 元, into the TextView whose label name it matches; entries with
                    // other names are ignored.
                    CacheDataUtils.getJQData { mInsureJQData ->
                        for (s in mInsureJQData.remark) {
                            if (s.name == "责任死亡伤残赔偿限额") {
                                helper.setText(R.id.tv_zsswscpcxe, "${s.price}元")
                            }
                            if (s.name == "无责任死亡伤残赔偿限额") {
                                helper.setText(R.id.tv_wzsswscpcxe, "${s.price}元")
                            }
                            if (s.name == "责任医疗费用赔偿限额") {
                                helper.setText(R.id.tv_zsylfypcxe, "${s.price}元")
                            }
                            if (s.name == "无责任医疗费用赔偿限额") {
                                helper.setText(R.id.tv_wzsylfypcxe, "${s.price}元")
                            }
                            if (s.name == "责任财产损失赔偿限额") {
                                helper.setText(R.id.tv_zsccsspcxe, "${s.price}元")
                            }
                            if (s.name == "无责任财产损失赔偿限额") {
                                helper.setText(R.id.tv_wzsccsspcxe, "${s.price}元")
                            }
                        }
                    }
                }
                //车保--商业险列表（多项）
                25 -> {
                    // The commercial-insurance children are always bound at level 1, with this
                    // row's position as their group position.
                    val myAdapter1 = MyAdapter(
                        item.data,
                        1,
                        helper.layoutPosition,
                        0,
                        category
                    )
                    myAdapter1.mProcessInitData = mProcessInitData
                    val mrecyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                    mrecyclerView.layoutManager =
                        LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    mrecyclerView.adapter = myAdapter1
                }
                // Dispatch vehicle table. `settleType` and `settleNum` must be present, or `!!`
                // throws. The select-all box reacts only to the user's own press, so the child
                // adapter setting it never triggers a recount here. When pressed, every vehicle is
                // checked or unchecked and the checked rows' rounds, volume and income are summed.
                // Example: checked rows with 3 and 2 rounds and volumes 30 and 20 show 5 and 50.0.
                // A value that cannot be parsed stops the summing and shows partial totals.
                27 -> {
                    val cb_jzmm = helper.getView<CheckBox>(R.id.cb_jzmm)
                    val et_tang = helper.getView<TextView>(R.id.et_tang)
                    val et_liang = helper.getView<TextView>(R.id.et_liang)
                    val tv_income = helper.getView<TextView>(R.id.tv_shouru)
                    val settleType=item.settleType!!
                    val price=item.settleNum!!
                    val myAdapter = MyDepatchAdapter(settleType,price,cb_jzmm, et_tang, et_liang, tv_income)
                    myAdapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)
                    val mrecyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                    mrecyclerView.layoutManager =
                        LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    mrecyclerView.adapter = myAdapter
                    cb_jzmm.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (buttonView.isPressed) {
                            for (model in myAdapter.data) {
                                model.isCheck = isChecked
                            }
                            var a = 0
                            var b = 0.0
                            var c = 0.0
                            try {
                                for (model in myAdapter.data) {
                                    if (model.isCheck) {
                                        a += model.singleRoundNum.toInt()
                                        b += model.totalPlanNum.toDouble()
                                        c += model.receivableAmount.toDouble()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            et_tang.setText(a.toString())
                            et_liang.setText(b.toString())
                            tv_income.setText(c.toString())
                            myAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // Section title row: it shows only the name.
                26 -> {
                    helper.setText(R.id.tv_name, item.name)
                }
            }
        }

        /**
         * 配置RecycleView
         *
         * @param helper
         * @param item
         * @param isChild
         */
        private fun configRecycleView(
            helper: BaseViewHolder,
            item: ModelForm,
            isChild: Int,
            mparentParentPosition: Int,
            mparentPosition: Int
        ) {
            // The image grid's callback receives the row positions, the level, this adapter, the
            // item, the holder and the activity. The item's media list is created if missing and
            // is the list the grid shows, so pictures added through the grid are the ones
            // submitted. The spacing decoration is added only once per RecyclerView, tracked by
            // setting its tag to 1. Taps open a preview when the list has pictures.
            val activity = mContext as Activity
            val mAdapter =
                GridImageAdapter(
                    mContext,
                    GridImageCallBack(
                        mparentPosition, mparentParentPosition, isChild, activity, this, item, helper, this@BusinessProcessInitActivity_New
                    ),
                    helper.adapterPosition
                )
            val manager = FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
            val mRecyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            mRecyclerView.layoutManager = manager
            if (mRecyclerView.tag == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                mRecyclerView.addItemDecoration(SpacesItemDecoration(spacing))
                mRecyclerView.tag = 1
            }

            if (item.listLocalMedia == null) {
                item.listLocalMedia = ArrayList()
            }

            mAdapter.setList(item.listLocalMedia)
            mAdapter.selectMax = MAX_IMAGE_SELECT
            mRecyclerView.adapter = mAdapter
            mAdapter.setOnItemClickListener { position, v ->
                if (item.listLocalMedia.isNotEmpty()) {
                    UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
                }
            }
        }

        /**
         * Opens a year-to-minute picker. It writes the formatted string into the TextView's text
         * and tag and into both `value` and `text` of the item, since a time is its own id.
         */
        fun showTimePickDialog(activity: FragmentActivity, textview: TextView, item: ModelForm) {
            Utils.hideKeyboard(activity)
            val startDate = Calendar.getInstance()
            // Calendar months start at 0, so the range runs from 1 January ninety years back to 1
            // January thirty years ahead.
            startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 90, 0, 1)
            val endDate = Calendar.getInstance()
            endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 30, 0, 1)
            val mTimePickerBuilder =
                TimePickerBuilder(activity, OnTimeSelectListener { date, view ->
                    val s = simpleDateFormat.format(date)
                    textview.text = s//设置上
                    textview.tag = s
                    item.value = s
                    item.text = s
                })
                    .setType(booleanArrayOf(true, true, true, true, true, false))//时间格式 true表示显示
                    .setTitleText("")//顶部标题
                    .setSubmitColor(Color.WHITE)//确定按钮颜色
                    .setCancelColor(Color.WHITE)//取消按钮颜色
                    .setDate(Calendar.getInstance())//设置当前时间
                    .setRangDate(startDate, endDate)//时间范围
                    .setTitleBgColor(activity.resources.getColor(R.color.blue))//顶栏颜色
            mTimePickerBuilder.build().show()
        }

        /**
         * Day-only variant with the same range and field updates, formatted with
         * `simpleDateFormatDay`.
         */
        fun showTimePickDialogDay(
            activity: FragmentActivity,
            textview: TextView,
            item: ModelForm
        ) {
            Utils.hideKeyboard(activity)
            val startDate = Calendar.getInstance()
            startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 90, 0, 1)
            val endDate = Calendar.getInstance()
            endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 30, 0, 1)
            val mTimePickerBuilder =
                TimePickerBuilder(activity, OnTimeSelectListener { date, view ->
                    val s = simpleDateFormatDay.format(date)
                    textview.text = s//设置上
                    textview.tag = s
                    item.value = s
                    item.text = s
                })
                    .setType(booleanArrayOf(true, true, true, false, false, false))//时间格式 true表示显示
                    .setTitleText("")//顶部标题
                    .setSubmitColor(Color.WHITE)//确定按钮颜色
                    .setCancelColor(Color.WHITE)//取消按钮颜色
                    .setDate(Calendar.getInstance())//设置当前时间
                    .setRangDate(startDate, endDate)//时间范围
                    .setTitleBgColor(activity.resources.getColor(R.color.blue))//顶栏颜色
            mTimePickerBuilder.build().show()
        }

        /**
         * Like the day picker, but a non-empty `startTime` becomes the lower bound and a non-empty
         * `endTime` the upper bound. Both must be in yyyy-MM-dd form, or `SimpleDateFormat.parse`
         * throws. After the fields are updated, the callback receives the chosen date.
         */
        fun showTimePickDialogDayStartEnd(
            activity: FragmentActivity,
            textview: TextView,
            item: ModelForm,
            startTime: String,
            endTime: String,
            mDateCallBack: DateCallBack
        ) {
            Utils.hideKeyboard(activity)
            val startDate = Calendar.getInstance()
            startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 90, 0, 1)
            if (startTime != "") {
                val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                val date = sdf1.parse(startTime)
                startDate.setTime(date)
            }
            val endDate = Calendar.getInstance()
            endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 30, 0, 1)
            if (endTime != "") {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val date = sdf.parse(endTime)
                endDate.setTime(date)
            }
            val mTimePickerBuilder =
                TimePickerBuilder(activity, OnTimeSelectListener { date, view ->
                    val s = simpleDateFormatDay.format(date)
                    textview.text = s//设置上
                    textview.tag = s
                    item.value = s
                    item.text = s
                    mDateCallBack.onClick(s)
                })
                    .setType(booleanArrayOf(true, true, true, false, false, false))//时间格式 true表示显示
                    .setTitleText("")//顶部标题
                    .setSubmitColor(Color.WHITE)//确定按钮颜色
                    .setCancelColor(Color.WHITE)//取消按钮颜色
                    .setDate(Calendar.getInstance())//设置当前时间
                    .setRangDate(startDate, endDate)//时间范围
                    .setTitleBgColor(activity.resources.getColor(R.color.blue))//顶栏颜色
            mTimePickerBuilder.build().show()
        }

    }

    /**
     * Notified with the formatted date after the start/end picker has written it into the field.
     */
    interface DateCallBack {
        fun onClick(date: String)
    }

    /**
     * One row per dispatch vehicle, with derived volume and income plus the header totals. Volume
     * is rounds × volume per round. Income is rounds × price when `settleType` is "1", volume ×
     * price when it is "2", and left unchanged for other types. Example: 3 rounds, 10.5 per round
     * and price 20 give volume 31.5 and income 60 (type 1) or 630 (type 2). Non-numeric values
     * throw inside the try, so the stored values are kept.
     */
    class MyDepatchAdapter(
        val settleType:String, val depatchVehiclePrice:String,
        val cb_jzmm: CheckBox, val tvTang: TextView, val tvLiang: TextView,
        val tvIncome: TextView) :
        BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle) {
        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (item == null || helper == null) return
            val cb_cl = helper.getView<CheckBox>(R.id.cb_cl)
            val et_tang = helper.getView<EditText>(R.id.et_tang)
            val et_liang = helper.getView<EditText>(R.id.et_liang)
            cb_cl.isChecked = item.isCheck
            try {
                item.totalPlanNum = NumUtils.getLongString(
                    item.singleRoundNum.toInt() * item.singlePlanNum.toDouble()
                )
                if (settleType=="1") {
                    item.receivableAmount=NumUtils.getLongString(
                        item.singleRoundNum.toInt() * depatchVehiclePrice.toDouble()
                    )
                }else if (settleType=="2") {
                    item.receivableAmount=NumUtils.getLongString(
                        item.totalPlanNum.toDouble() * depatchVehiclePrice.toDouble()
                    )
                }



            } catch (e: Exception) {
            }
            helper.setText(R.id.tv_vehicleNumber, item.vehicleNumber)
                .setText(R.id.tv_driver, item.driverName)
                .setText(R.id.et_tang, item.singleRoundNum)
                .setText(R.id.et_liang, item.totalPlanNum)
                .setText(R.id.tv_shouru, item.receivableAmount)
                .setText(R.id.tv_vehicleNo, item.vehicleNo)
            // Reacts only to the user's own press. It recounts the checked rows' totals into the
            // header views and checks the header box only when every row is checked; since the
            // header is not pressed, its own listener does not react.
            cb_cl.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    item.isCheck = isChecked
                    var isCheckAll = true
                    var a = 0
                    var b = 0.0
                    var c = 0.0
                    try {
                        for (model in data) {
                            if (!model.isCheck) {
                                isCheckAll = false
                            }
                        }
                        for (model in data) {//趟数|运输量|收入
                            if (model.isCheck) {
                                a += model.singleRoundNum.toInt()
                                b += model.totalPlanNum.toDouble()
                                c += model.receivableAmount.toDouble()
                            }
                        }
                    } catch (e: Exception) {
                    }
                    tvTang.setText(a.toString())
                    tvLiang.setText(b.toString())
                    tvIncome.setText(c.toString())
                    cb_jzmm.isChecked = isCheckAll
                }
            }
            // The values above are written before these watchers are attached in this bind, so
            // writing them does not fire the new watchers.
            et_tang.addTextChangedListener(TangWatcher(item, et_tang, this,helper))
            et_liang.addTextChangedListener(LiangWatcher(item, et_liang, this,helper))
        }
    }

}
