/*
 * Loads one business process instance through BusinessViewModel, shows its steps, lets the user
 * fill in the current step and submits it. startObserve wires the view-model streams. When the
 * editor data arrives in mContainer7, fields already answered in earlier steps are dropped and row
 * types are assigned. The current step, plus an optional next-assignee row, is then appended to
 * the history list that MyAdapterMain shows. Each step hosts a nested MyAdapter for its fields.
 * Clicks on picker rows record the row in the companion positions and in resultItem and
 * resultListItem before another screen starts, so onActivityResult can write the pick into the
 * same ModelForm objects. submintData checks required fields, rebuilds the current act's variables
 * from the editable step and sends only that act through dataCompleteInsert.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.HistoryAct
import com.norverex.assistant.mp.data.datas.InsureJQRemarkData
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.datas.Record48Parts
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.datas.User4
import com.norverex.assistant.mp.data.datas.UserList4
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.ext.simpleDateFormat
import com.norverex.assistant.mp.ext.simpleDateFormatDay
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsListActivityNew
import com.norverex.assistant.mp.ui.home.repair.activities.SelectRepairListActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.SelectCollectTyreActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.InsertDataEditText
import com.norverex.assistant.mp.util.view.InsertDataSelectText
import com.norverex.assistant.mp.util.view.ToastUtils
import java.math.BigDecimal
import java.util.Date
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * titleName, category and instanceId come from Intent extras through bindExtra. mProcessEditorData
 * is the one shared model that the observers, both adapters and the result handler all change in
 * place, so a row's state lives in its ModelForm, not in its views.
 */
class BusinessProcessEditorActivity :
    XBaseActivity<BusinessViewModel>() {
    /**
     * Coordinates of the row that last opened another screen, stored as static JVM fields so click
     * handlers in any nested adapter can set them and onActivityResult or uploadActions can read
     * them later. parentParentPosition indexes historyActs, parentPosition indexes that act's
     * data, and childrenPosition picks a child inside a group row when uploadActions writes media.
     */
    companion object {
        @JvmField
        var parentPosition = 0

        @JvmField
        var parentParentPosition = 0

        @JvmField
        var childrenPosition = 0
    }
    /**
     * Assignee picked in the type 3 row, or through an spr field. When it is non-null at submit
     * time, submintData replaces the whole candidate list of the sent act with just this user.
     */
    var mUser4: User4? = null
    /**
     * Read from the extra keys "title", "category" and "instanceId". category drives the flow_5
     * and flow_17 trimming in mContainer7 and the tyre and parts rebuilds in the reimburse and
     * issue toggles.
     */
    val titleName:String by bindExtra("title")
    val category: String by bindExtra("category")
    val instanceId:String by bindExtra("instanceId")
    /**
     * Starts empty and receives historyActs once mContainer7 delivers. It receives the list again
     * after every upload and every applied pick result.
     */
    var mAdapter: MyAdapterMain = MyAdapterMain(ArrayList())

    /**
     * Every observer first dismisses the progress dialog shown by initData, submintData or an
     * upload, so a reply of any kind ends the waiting state.
     */
    override fun startObserve() {
        // A successful insert posts MyNoticeData with StaticState.bussiness on the default
        // EventBus, so subscribed screens can react, and then closes this screen.
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            EventBus.getDefault().post(MyNoticeData(StaticState.bussiness))
            finish()
        }

        // Turns the fetched data into the row list, and the order of steps matters. Keys answered
        // in history are collected first so the current act can drop repeated fields. vehicleId is
        // then read from history so parts and fuel rows can be tagged with it. Row types are
        // assigned next, and only after that are the current act and the assignee row appended to
        // historyActs.
        mViewModel.mContainer7.observe(this) {
            dismissProgressDialog()
            mProcessEditorData = it.mProcessEditorData
            // form entries are keyed by code and every other type by indexName, the same keys the
            // removal loop below compares against. A key repeated across steps is stored once.
            val set = LinkedHashSet<String?>()

            //获取字段
            for (historyAct in mProcessEditorData.historyActs) {
                for (form in historyAct.data) {
                    if ("form" == form.type) {
                        set.add(form.code)
                    } else {
                        set.add(form.indexName)
                    }
                }
            }
            // Stays null when no history field has code vehicleId. In that case fuelName and the
            // parts rows receive null businessData.
            var vehicleId:String ?= null
            // An explicit iterator lets entries be removed while the list is being walked.
            val iterator = mProcessEditorData.currentAct.variables.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                // Example: an earlier step that returned a form field with code price causes a
                // current form variable with code price to be removed, so the field is not asked
                // twice. list and tablelist rows are matched on indexName instead.
                if ("form" == event.type && set.contains(event.code)) {
                    iterator.remove()
                    continue
                }
                if ("list" == event.type && set.contains(event.indexName)) {
                    iterator.remove()
                    continue
                }
                if ("tablelist" == event.type && set.contains(event.indexName)) {
                    iterator.remove()
                    continue
                }
                // For flow_5 the price field is never shown in the current step.
                if (category == "flow_5" && event.code == "price") {
                    iterator.remove()
                }
                // For flow_17, the first field of the first history step decides the layout. When
                // its attribute is "3", the listed amount, count, customer and address fields are
                // removed and loadAddress is relabelled 任务地点. With no history steps, attribute is
                // null and nothing changes.
                if (category == "flow_17") {
                    val attribute = if (mProcessEditorData.historyActs.isNotEmpty()) mProcessEditorData.historyActs[0].data[0]?.attribute else null
                    if (attribute != null && attribute == "3") {
                        when (event.code) {
                            //去掉
                            "vehicleNum", "payAmount", "payNum", "icomeCustomerName", "totalNum", "icomeNum", "unloadAddress", "otherExplanation",
                            "payCustName", "paySingleAmount","incomeSingleAmount","transportContentName", "icomeAmount" -> iterator.remove()
                            "loadAddress" -> event.name = "任务地点"
                        }
                    }
                }
            }

            //配件费用  车辆id
            for (historyAct in mProcessEditorData.historyActs) {
                // Any history field with code vehicleId sets the id. If several steps carry one,
                // the last one walked wins.
                for (variable in historyAct.data) {
                    if (variable.code == "vehicleId") {
                        vehicleId = variable.text
                    }
                }
            }

            // Second pass over the variables that survived: it sets businessData and row types and
            // saves the newData copies that later add actions build new rows from.
            for (variable in mProcessEditorData.currentAct.variables) {
                if (variable.code == "fuelName") {
                    variable.businessData = vehicleId
                }
                // Default row type comes from the field's dataCode. list and tablelist rows
                // override it below with 20 and 31, and optional lists are changed to 30 at the
                // end of this pass.
                variable.dataCodeInt = BusinessViewModel.getFormdataCodeInt(variable.dataCode)
                if (variable.type != null) {
                    when (variable.type) {
                        "list" -> {
                            // The 添加 label matters: onAddOrDeleteClick inserts a copy when a row's
                            // value is 添加 and deletes the row for any other value.
                            variable.value = "添加"
                            variable.dataCodeInt = 20
                            if (variable.data.isNotEmpty()) {
                                // Only the three parts list names tag their children and saved
                                // newData children with the vehicle id.
                                if (variable.indexName == "配件报销" || variable.indexName == "维修配件" || variable.indexName == "配件信息") {
                                    if (variable.data != null && variable.data.isNotEmpty()) {
                                        for (variable1 in variable.data) {
                                            variable1.businessData = vehicleId
                                        }
                                    }
                                    if (variable.newData != null && variable.newData.isNotEmpty()) {
                                        for (variable1 in variable.newData) {
                                            variable1.businessData = vehicleId
                                        }
                                    }
                                }
                                // Each child gets its own row type and keeps a copy of its own
                                // children in newData, so nested groups can also be reset or
                                // copied.
                                for (variable1 in variable.data) {
                                    variable1.dataCodeInt =
                                        BusinessViewModel.getFormdataCodeInt(variable1.dataCode)
                                    // clone数据源data给newData方便重置
                                    variable1.newData = SerializableUtils.copy(variable1.data)
                                }
                            }
                        }
                        "tablelist" -> {
                            variable.value = "添加"
                            variable.dataCodeInt = 31
                            if (variable.data.isNotEmpty()) {
                                var position1 = 0
                                while (position1 < variable.data.size) {
                                    // The first tab of a tablelist starts checked so the type 31
                                    // row has a tab whose rows it can show. Every tab becomes type
                                    // 32 and its fields get their own types. In this branch the
                                    // third name tagged with the vehicle id is 维修流程.
                                    if (position1 == 0) {
                                        variable.data[position1].checked = true
                                    }
                                    variable.data[position1].dataCodeInt = 32
                                    if (variable.data[position1].data.isNotEmpty()) {
                                        for (variable1 in variable.data[position1].data) {
                                            variable1.dataCodeInt =
                                                BusinessViewModel.getFormdataCodeInt(variable1.dataCode)
                                            if (variable.indexName == "配件报销" || variable.indexName == "维修配件" || variable.indexName == "维修流程") {
                                                variable1.businessData = vehicleId
                                            }
                                        }
                                    }
                                    position1++
                                }
                            }
                        }
                    }
                }
                // Every variable that has children keeps a copy in newData. onAddChildClick,
                // onAddOrDeleteClick and the copies built in onActivityResult take new children
                // from it. An optional list becomes type 30 with empty data, so only its add
                // button shows until the user adds a child.
                if (variable.data.isNotEmpty()) {
                    // clone数据源data给newData方便重置
                    variable.newData = SerializableUtils.copy(variable.data)
                    if (variable.type == "list" && !variable.required) {
                        variable.dataCodeInt = 30
                        // 可选的列表去掉table数据源
                        variable.data = ArrayList()
                    }
                }
            }
            //保存审批意见
            mProcessEditorData.historyActs.add(
                HistoryAct(
                    mProcessEditorData.currentAct.variables,
                    "",
                    mProcessEditorData.currentAct.assigneeName,
                    "",
                    mProcessEditorData.currentAct.startTime,
                    "",
                    1,
                    mProcessEditorData.currentAct.name,
                    "",
                    "",
                    "",
                    2, ""
                )
            )
            //最后加上审批数据源
            if (mProcessEditorData.currentAct.taskUser.isNotEmpty()) {
                // The current act has just been appended as the editable step, the entry
                // submintData later finds by dataCodeInt 2. When the act has candidate users, each
                // one gets userId and userName copied from id and realName, and an spr entry is
                // appended for choosing the next assignee.
                for (taskUser in mProcessEditorData.currentAct.taskUser) {
                    taskUser.userId = taskUser.id
                    taskUser.userName = taskUser.realName
                }
                mProcessEditorData.historyActs.add(
                    HistoryAct(
                        ArrayList(),
                        "spr",
                        "spr",
                        "",
                        "",
                        "",
                        1,
                        "",
                        "", "", "", 3, ""
                    )
                )
            } else {
                // With no candidate users there is no assignee row, and the submit button reads
                // 同意.
                findViewById<Button>(R.id.tv_submit).text = "同意"
            }

            // The adapter keeps its own lateinit reference to the model, which the assignee row
            // reads when tapped. Nested MyAdapter rows read the activity's field instead.
            mAdapter.setNewData(mProcessEditorData.historyActs)
            mAdapter.mProcessEditorData = mProcessEditorData
        }
        // Each uploaded URL becomes a LocalMedia with path, compressPath and cutPath all set to
        // it. It is added inside child childrenPosition when the target row is a group
        // (dataCodeInt 20), otherwise to the row itself. Example: parentParentPosition 2 and
        // parentPosition 4 on a type 20 row write into
        // historyActs[2].data[4].data[childrenPosition].
        mViewModel.uploadActions.observe(this) { list ->
            dismissProgressDialog()
            showToastMessage("已上传")
            for (i in list.indices) {
                val media = LocalMedia()
                media.path = list[i].url
                media.compressPath = list[i].url
                media.cutPath = list[i].url
                if (mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]
                        .dataCodeInt == 20
                ) {
                    mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[childrenPosition].listLocalMedia.add(
                        media
                    )
                } else {
                    mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].listLocalMedia.add(
                        media
                    )
                }
            }
            mAdapter.setNewData(mProcessEditorData.historyActs)
        }

        // A null message only dismisses the dialog, with no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { error ->
                showToastMessage(error)
            }
        }
    }

    /**
     * Assigned only by the mContainer7 observer. onActivityResult and submintData both read it, so
     * they need the load to have completed first.
     */
    lateinit var mProcessEditorData: ProcessEditorData
    /**
     * The list that holds the row that opened a picker, that is the data list of the MyAdapter it
     * sits in. onActivityResult fills its siblings, and for rows that stored a textView the screen
     * updates without a rebind.
     */
    var resultListItem: MutableList<ModelForm>? = null

    /**
     * The row that opened a picker, whose dataCodeInt selects the branch in onActivityResult. The
     * assignee row clears it, which sends its reply to the position-based code.
     */
    var resultItem: ModelForm? = null

    /**
     * Field index within the act, set only by the type 13 click. The data_collect result inserts
     * extra stock rows right after it.
     */
    var resultListItemPosition: Int? = null

    /**
     * The layout must be in place before initView looks up views. initData then starts the load
     * whose reply arrives in mContainer7.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutFitsSystemWidows()
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.blue), true)
        setContentView(R.layout.activity_editor_data_process)

        initView()
        initData()
    }

    /**
     * Submit calls submintData(true), which checks fields. The return button calls
     * submintData(false), which skips the checks and sends the current act with an empty flag.
     */
    private fun initView() {
        setTitle(titleName)
        findViewById<RecyclerView>(R.id.rv_insert).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_insert).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_insert).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_insert).isNestedScrollingEnabled = false

        findViewById<Button>(R.id.tv_submit).setOnClickListener { submintData(true) }
        findViewById<Button>(R.id.tv_return).setOnClickListener {
            submintData(false)
        }
    }

    /**
     * The dialog stays up until one of the observers in startObserve dismisses it.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.queryProcessEditor(category, instanceId)
    }

    // Applies the data returned by the selection screens to the form rows.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves every row unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        // A data_1 extra is applied to resultListItem here only when no resultItem is set; the
        // dataCodeInt 13 and 30 branches below apply their own data_1. An OK result with a null
        // Intent throws at data!!.
        if (!Utils.isNullAndT(data!!.getStringExtra("data_1")) && resultItem == null) {
            // The extra is JSON for a PartSelectDataAll. parentData must be present because of the
            // !!, while childData may be null, and a null child clears the child-dependent fields
            // below.
            val string = data.getStringExtra("data_1")!!
            val partData: SelectPartsListActivityNew.PartSelectDataAll =
                CommonConfig.fromJson(string, SelectPartsListActivityNew.PartSelectDataAll::class.java)
            val parentData = partData.parentData!!
            val childData = partData.childData

            //遍历这个实体,找
            if (resultListItem != null) {
                // Each sibling first gets the child's classificationId as businessData, or null,
                // and is then filled by its code. Example: a child with code P1 gives code and
                // partsCode the value P1 and sets partsNumber to 1; with no child those fields
                // become null and their TextViews show empty.
                var i = 0
                val length = resultListItem!!.size
                while (i < length) {
                    val datum: ModelForm = resultListItem!![i]
                    if (childData != null) {
                        datum.businessData = childData.classificationId
                    } else {
                        datum.businessData = null
                    }
                    when (datum.code) {
                        "itemId", "classificationIds" -> {
                            // itemId and classificationIds always take the parent's id and name,
                            // even when no child was picked.
                            datum.text = parentData.id
                            datum.value = parentData.classificationName
                            // textView is the TextView a row stored while binding. Setting it
                            // updates the screen at once, and the safe call skips rows that never
                            // stored one.
                            datum.textView?.text = parentData.classificationName
                        }
                        "code" -> {
                            if (childData != null) {
                                datum.text = childData.code
                                datum.value = childData.code
                                datum.textView?.text = childData.code
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "name" -> {
                            if (childData != null) {
                                datum.text = childData.classificationId
                                datum.value = childData.classificationName
                                datum.textView?.text = childData.classificationName
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "partsCode" -> {
                            if (childData != null) {
                                datum.text = childData.code
                                datum.value = childData.code
                                datum.textView?.text = childData.code
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "partsName" -> {
                            if (childData != null) {
                                datum.text = childData.classificationId
                                datum.value = childData.classificationName
                                datum.textView?.text = childData.classificationName
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "model", "partsModel" -> {
                            if (childData != null) {
                                datum.text = childData.model
                                datum.value = childData.model
                                datum.textView?.text = childData.model
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "brand", "brandId" -> {
                            if (childData != null) {
                                datum.text = childData.brand
                                datum.value = childData.brand
                                datum.textView?.text = childData.brand
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "price", "partsPrice" -> {
                            if (childData != null) {
                                // The three price targets all receive the same
                                // NumUtils.getLongString form of the child's price.
                                datum.text = NumUtils.getLongString(childData.price)
                                datum.value = NumUtils.getLongString(childData.price)
                                datum.textView?.text = NumUtils.getLongString(childData.price)
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "partsNumber" -> {
                            if (childData != null) {
                                datum.text = "1"
                                datum.value = "1"
                                datum.textView?.text = "1"
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                        "nowNum", "warehouseId" -> {}
                        "vehicleType" -> {
                            if (childData != null) {
                                datum.text = childData.vehicleType
                                datum.value = childData.vehicleType
                                datum.textView?.text = childData.vehicleType
                            } else {
                                datum.text = null
                                datum.value = null
                                datum.textView?.text = ""
                            }
                        }
                    }
                    i++
                }
            }
        }
        LogUtils.d("-------------*---------$mProcessEditorData")
        if (resultCode != RESULT_OK) {
            return
        }
        // With no steps loaded there is no row for a result to land in.
        if (mProcessEditorData.historyActs.isEmpty()) {
            return
        }
        // Each branch keyed on the picker row's dataCodeInt ends with return. Only rows of other
        // types, such as location, person, driver or name pickers, and the assignee row reach the
        // position-based code after this block.
        if (resultItem != null) {
            // Type 33 is the parts picker opened by onSelectPartsClick. STRING_PART_DATA is a
            // Record48Parts: the row takes category as text and categoryStr as value, and its
            // name, code, model, brandId and classificationLeave2 siblings are filled from the
            // same record. This branch does not notify the adapter, so only the textView writes
            // show on screen.
            if (resultItem!!.dataCodeInt == 33) {
                val dataString = data!!.getStringExtra("STRING_PART_DATA")!!
                val parts: Record48Parts =
                    CommonConfig.fromJson(dataString, Record48Parts::class.java)
                resultItem!!.text = parts.category
                resultItem!!.value = parts.categoryStr
                resultItem!!.textView?.text = parts.categoryStr
                //遍历这个实体,找旁边的
                if (resultListItem != null) {
                    var i = 0
                    val length = resultListItem!!.size
                    while (i < length) {
                        val datum: ModelForm = resultListItem!![i]
                        when (datum.code) {
                            "name" -> {
                                datum.text = parts.id
                                datum.value = parts.name
                                datum.textView?.text = parts.name
                            }
                            "code" -> {
                                datum.text = parts.code
                                datum.value = parts.code
                                datum.textView?.text = parts.code
                            }
                            "model" -> {
                                datum.text = parts.model
                                datum.value = parts.model
                                datum.textView?.text = parts.model
                            }
                            "brandId" -> {
                                datum.text = parts.brand
                                datum.value = parts.brand
                                datum.textView?.text = parts.brand
                            }
                            "classificationLeave2" -> {
                                datum.text = parts.classification
                                datum.value = parts.classificationStr
                                datum.textView?.text = parts.classificationStr
                            }
                        }
                        i++
                    }
                }
                return
            }
            // Type 13 comes from the parts list picker in convertLambda8. Up to four extras are
            // applied in this order: data_1, data_collect, data_2 and data_3. In data_1 both name
            // fields take classificationName as text, and the tyre model, brand and price codes
            // are also filled.
            if (resultItem!!.dataCodeInt == 13) {
                if (!Utils.isNullAndT(data!!.getStringExtra("data_1"))) {
                    val string = data.getStringExtra("data_1")!!
                    val partData: SelectPartsListActivityNew.PartSelectDataAll =
                        CommonConfig.fromJson(string, SelectPartsListActivityNew.PartSelectDataAll::class.java)
                    val parentData = partData.parentData!!
                    val childData = partData.childData

                    //遍历这个实体,找
                    if (resultListItem != null) {
                        var i = 0
                        val length = resultListItem!!.size
                        while (i < length) {
                            val datum: ModelForm = resultListItem!![i]
                            when (datum.code) {
                                "itemId", "classificationIds" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "code" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "name" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationName
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "partsCode" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "partsName" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationName
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "model", "partsModel", "tireModel" -> {
                                    if (childData != null) {
                                        datum.text = childData.model
                                        datum.value = childData.model
                                        datum.textView?.text = childData.model
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "brand", "brandId", "tireBrand" -> {
                                    if (childData != null) {
                                        datum.text = childData.brand
                                        datum.value = childData.brand
                                        datum.textView?.text = childData.brand
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "price", "partsPrice", "tirePrice" -> {
                                    if (childData != null) {
                                        datum.text = NumUtils.getLongString(childData.price)
                                        datum.value = NumUtils.getLongString(childData.price)
                                        datum.textView?.text = NumUtils.getLongString(childData.price)
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "partsNumber" -> {
                                    // partsNumber is relabelled 配件数量 whether or not a child was
                                    // picked.
                                    datum.name = "配件数量"
                                    if (childData != null) {
                                        datum.text = "1"
                                        datum.value = "1"
                                        datum.textView?.text = "1"
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                                "nowNum", "warehouseId" -> {}
                                "vehicleType" -> {
                                    if (childData != null) {
                                        datum.text = childData.vehicleType
                                        datum.value = childData.vehicleType
                                        datum.textView?.text = childData.vehicleType
                                    } else {
                                        datum.text = null
                                        datum.value = null
                                        datum.textView?.text = ""
                                    }
                                }
                            }
                            i++
                        }
                    }
                }
                // data_collect is a PartsTreeData whose stockList holds the stock lots picked. The
                // first lot fills the existing siblings, and each further lot gets a new row
                // copied from the clicked field and inserted after resultListItemPosition in the
                // last history entry. An empty list or an unset position returns at once, so
                // data_2, data_3 and the refresh are skipped as well.
                if (!Utils.isNullAndT(data!!.getStringExtra("data_collect"))) {
                    val string2 = data.getStringExtra("data_collect")!!
                    val partsTree: PartsTreeData =
                        CommonConfig.fromJson(string2, PartsTreeData::class.java)
                    val stockList = partsTree.stockList
                    if (stockList == null || stockList.isEmpty()) {
                        return
                    }
                    if (resultListItemPosition == null) {
                        return
                    }
                    val historyAct =
                        mProcessEditorData.historyActs[mProcessEditorData.historyActs.size - 1]
                    val stockForm = historyAct.data[resultListItemPosition!!]
                    var i = 0
                    val length = stockList.size
                    while (i < length) {
                        if (i == 0) {
                            val stockData = stockList[0]!!
                            //遍历这个实体,找
                            if (resultListItem != null) {
                                for (datum in resultListItem!!) {
                                    when (datum.code) {
                                        "price", "tirePrice", "partsPrice" -> {
                                            datum.text = NumUtils.getLongString(stockData.stockPrice)
                                            datum.value = NumUtils.getLongString(stockData.stockPrice)
                                        }
                                        "totalBale", "partsAmount" -> if (!Utils.isNullAndT(stockData.stockPrice) && !Utils.isNullAndT(
                                                stockData.stockNumMy
                                            )
                                        ) {
                                            val price: BigDecimal = BigDecimal(
                                                stockData.stockPrice!!
                                            ).multiply(BigDecimal(stockData.stockNumMy!!))
                                            datum.text = NumUtils.getLongString(price)
                                            datum.value = NumUtils.getLongString(price)
                                        }
                                        "classificationIds" -> {
                                            datum.text = stockData.parentId
                                            datum.value = stockData.partType
                                        }
                                        "partsNumber" -> {
                                            // For stock taken from inventory the quantity field is
                                            // labelled 领用数量 and set to the lot's count.
                                            datum.name = "领用数量"
                                            datum.text = NumUtils.getLongString(stockData.stockNumMy)
                                            datum.value = NumUtils.getLongString(stockData.stockNumMy)
                                        }
                                        "brand", "brandId", "partsBrand", "tireBrand" -> {
                                            datum.text = stockData.brand
                                            datum.value = stockData.brand
                                        }
                                        "model", "partsModel", "tireModel" -> {
                                            datum.text = stockData.model
                                            datum.value = stockData.model
                                        }
                                        "partsName", "name" -> {
                                            datum.text = stockData.projectName
                                            datum.value = stockData.projectName
                                        }
                                        "supplierName", "supplier" -> {
                                            datum.text = stockData.supId
                                            datum.value = stockData.supplierName
                                        }
                                        "itemId" -> {
                                            datum.text = stockData.parentId
                                            datum.value = stockData.partType
                                        }
                                    }
                                }
                            }
                        } else {
                            //深拷贝
                            val form1 = SerializableUtils.copy(
                                ModelForm(
                                    stockForm.newData.toMutableList(),
                                    stockForm.newData,
                                    stockForm.code,
                                    stockForm.dataCode,
                                    stockForm.indexName,
                                    stockForm.indexValue,
                                    stockForm.name,
                                    stockForm.required,
                                    stockForm.type,
                                    stockForm.dataCodeInt,
                                    "删除",
                                    stockForm.mValueId,
                                    stockForm.text,
                                    ArrayList()
                                )
                            )
                            // The copy takes its children from stockForm.newData and its value 删除,
                            // which onAddOrDeleteClick treats as a delete button. Its children are
                            // set to flowType 2, and name, supplier, brand and price become
                            // optional text rows (type 8) before the lot's values fill them.
                            val stockData = stockList[i]!!
                            if (form1!!.data != null) {
                                for (childInForm1 in form1.data!!) {
                                    if (childInForm1!!.code == "flowType") {
                                        childInForm1.text = "2"
                                        childInForm1.value = "2"
                                    }
                                    if (childInForm1.code == "partsName" || childInForm1.code == "supplierName" || childInForm1.code == "partsBrand" || childInForm1.code == "brand" || childInForm1.code == "partsPrice"
                                    ) {
                                        childInForm1.required = false
                                        childInForm1.dataCodeInt = 8
                                    }
                                    when (childInForm1.code) {
                                        "price", "tirePrice", "partsPrice" -> {
                                            childInForm1.text = NumUtils.getLongString(stockData.stockPrice)
                                            childInForm1.value = NumUtils.getLongString(stockData.stockPrice)
                                        }
                                        "totalBale", "partsAmount" -> if (!Utils.isNullAndT(stockData.stockPrice) && !Utils.isNullAndT(
                                                stockData.stockNumMy
                                            )
                                        ) {
                                            val costPrice: BigDecimal = BigDecimal(
                                                stockData.stockPrice!!
                                            ).multiply(BigDecimal(stockData.stockNumMy!!))
                                            childInForm1.text = NumUtils.getLongString(costPrice)
                                            childInForm1.value = NumUtils.getLongString(costPrice)
                                        }
                                        "classificationIds" -> {
                                            childInForm1.text = stockData.partType
                                            childInForm1.value = stockData.partType
                                        }
                                        "partsNumber" -> {
                                            childInForm1.name = "领用数量"
                                            childInForm1.text = NumUtils.getLongString(stockData.stockNumMy)
                                            childInForm1.value = NumUtils.getLongString(stockData.stockNumMy)
                                        }
                                        "brand", "brandId", "partsBrand", "tireBrand" -> {
                                            childInForm1.text = stockData.brand
                                            childInForm1.value = stockData.brand
                                        }
                                        "model", "partsModel", "tireModel" -> {
                                            childInForm1.text = stockData.model
                                            childInForm1.value = stockData.model
                                        }
                                        "partsName", "name" -> {
                                            childInForm1.text = stockData.projectName
                                            childInForm1.value = stockData.projectName
                                        }
                                        "supplierName", "supplier" -> {
                                            childInForm1.text = stockData.supId
                                            childInForm1.value = stockData.supplierName
                                        }
                                        "itemId" -> {
                                            childInForm1.text = stockData.partType
                                            childInForm1.value = stockData.partType
                                        }
                                    }
                                }
                            }
                            //插入到原来的数据的下面
                            val historyA =
                                mProcessEditorData.historyActs[mProcessEditorData.historyActs.size - 1]
                            // Example: three lots with the clicked field at index 5 leave lot 0 in
                            // the existing row and put lots 1 and 2 at indexes 6 and 7, so the
                            // lots keep their order.
                            historyA.data.add(resultListItemPosition!! + i, form1)
                        }
                        i++
                    }
                }
                // data_2 always sets classificationId and itemId from the parent. The
                // child-dependent fields are overwritten only when a child was picked; otherwise
                // they keep their values, unlike data_1, which clears them.
                if (!Utils.isNullAndT(data.getStringExtra("data_2"))) {
                    val string = data.getStringExtra("data_2")!!
                    val partData: SelectPartsListActivityNew.PartSelectDataAll =
                        CommonConfig.fromJson(string, SelectPartsListActivityNew.PartSelectDataAll::class.java)
                    val parentData = partData.parentData!!
                    val childData = partData.childData

                    //遍历这个实体,找
                    if (resultListItem != null) {
                        var i = 0
                        val length = resultListItem!!.size
                        while (i < length) {
                            val datum: ModelForm = resultListItem!![i]
                            if (childData != null) {
                                datum.businessData = childData.classificationId
                            }
                            when (datum.code) {
                                "classificationId" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "code" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    }
                                }
                                "name" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationId
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    }
                                }
                                "partsCode" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    }
                                }
                                "partsName" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationId
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    }
                                }
                                "model", "partsModel" -> {
                                    if (childData != null) {
                                        datum.text = childData.model
                                        datum.value = childData.model
                                        datum.textView?.text = childData.model
                                    }
                                }
                                "brand", "brandId" -> {
                                    if (childData != null) {
                                        datum.text = childData.brand
                                        datum.value = childData.brand
                                        datum.textView?.text = childData.brand
                                    }
                                }
                                "price", "partsPrice" -> {
                                    if (childData != null) {
                                        datum.text = NumUtils.getLongString(childData.price)
                                        datum.value = NumUtils.getLongString(childData.price)
                                        datum.textView?.text = NumUtils.getLongString(childData.price)
                                    }
                                }
                                "vehicleType" -> if (childData != null) {
                                    datum.text = childData.vehicleType
                                    datum.value = childData.vehicleType
                                    datum.textView?.text = childData.vehicleType
                                }
                                "itemId" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "nowNum", "warehouseId" -> {}
                            }
                            i++
                        }
                    }
                }
                // Same mapping as data_2, applied after it, so where both extras are present
                // data_3 wins for every field they share.
                if (!Utils.isNullAndT(data.getStringExtra("data_3"))) {
                    val data3 = data.getStringExtra("data_3")!!
                    val partData: SelectPartsListActivityNew.PartSelectDataAll =
                        CommonConfig.fromJson(data3, SelectPartsListActivityNew.PartSelectDataAll::class.java)
                    val parentData = partData.parentData!!
                    val childData = partData.childData

                    //遍历这个实体,找
                    if (resultListItem != null) {
                        var i = 0
                        val length = resultListItem!!.size
                        while (i < length) {
                            val datum: ModelForm = resultListItem!![i]
                            if (childData != null) {
                                datum.businessData = childData.classificationId
                            }
                            when (datum.code) {
                                "classificationId" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "code" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    }
                                }
                                "name" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationId
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    }
                                }
                                "partsCode" -> {
                                    if (childData != null) {
                                        datum.text = childData.code
                                        datum.value = childData.code
                                        datum.textView?.text = childData.code
                                    }
                                }
                                "partsName" -> {
                                    if (childData != null) {
                                        datum.text = childData.classificationId
                                        datum.value = childData.classificationName
                                        datum.textView?.text = childData.classificationName
                                    }
                                }
                                "model", "partsModel" -> {
                                    if (childData != null) {
                                        datum.text = childData.model
                                        datum.value = childData.model
                                        datum.textView?.text = childData.model
                                    }
                                }
                                "brand", "brandId" -> {
                                    if (childData != null) {
                                        datum.text = childData.brand
                                        datum.value = childData.brand
                                        datum.textView?.text = childData.brand
                                    }
                                }
                                "price", "partsPrice" -> {
                                    if (childData != null) {
                                        datum.text = NumUtils.getLongString(childData.price)
                                        datum.value = NumUtils.getLongString(childData.price)
                                        datum.textView?.text = NumUtils.getLongString(childData.price)
                                    }
                                }
                                "vehicleType" -> if (childData != null) {
                                    datum.text = childData.vehicleType
                                    datum.value = childData.vehicleType
                                    datum.textView?.text = childData.vehicleType
                                }
                                "itemId" -> {
                                    datum.text = parentData.id
                                    datum.value = parentData.classificationName
                                    datum.textView?.text = parentData.classificationName
                                }
                                "nowNum", "warehouseId" -> {}
                            }
                            i++
                        }
                    }
                }
                // One full rebind after all extras have been applied.
                mAdapter.notifyDataSetChanged()
                return
            }

            // Type 11 is the repair project picker. RepairList holds a SelectRepairAll:
            // repairClassification takes the parent's id and name, repairTypeName and repairPrice
            // take the child, and a missing child clears those two.
            if (resultItem!!.dataCodeInt == 11) {
                if (!Utils.isNull(data!!.getStringExtra("RepairList"))) {
                    val selectRepairAll: SelectRepairListActivity.SelectRepairAll = CommonConfig.fromJson(
                        data.getStringExtra("RepairList")!!, SelectRepairListActivity.SelectRepairAll::class.java
                    )
                    val parent = selectRepairAll.parentData!!
                    val child = selectRepairAll.childData

                    //遍历这个实体,找
                    if (resultListItem != null) {
                        for (datum in resultListItem!!) {
                            when (datum.code) {
                                "repairClassification" -> if (parent != null) {
                                    datum.text = parent.id
                                    datum.value = parent.name
                                    datum.textView?.text = parent.name
                                } else {
                                    datum.text = null
                                    datum.value = null
                                    datum.textView?.text = ""
                                }
                                "repairTypeName" -> if (child != null) {
                                    datum.text = child.id
                                    datum.value = child.name
                                    datum.textView?.text = child.name
                                } else {
                                    datum.text = null
                                    datum.value = null
                                    datum.textView?.text = ""
                                }
                                "repairPrice" -> if (child != null) {
                                    datum.text = child.price
                                    datum.value = child.price
                                    datum.textView?.text = child.price
                                } else {
                                    datum.text = null
                                    datum.value = null
                                    datum.textView?.text = ""
                                }
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged()
                return
            }
            // Type 30 is an optional list's add button. For the two parts list names, a new type
            // 20 child labelled 删除 is built from newData, filled from the pick and inserted at
            // BusinessProcessInitActivity.parentPosition, which then moves on by one. Example: a
            // button at index 3 gets its first pick at 3, which pushes the button to 4, and its
            // second pick at 4, so children stay in pick order above the button.
            if (resultItem!!.dataCodeInt == 30) {
                if (resultItem!!.indexName == "配件报销" || resultItem!!.indexName == "维修配件") {
                    // This read has no null check, so a missing data_1 throws. resultListItem is
                    // left as it was before the new row is built.
                    val string = data!!.getStringExtra("data_1")!!
                    val partData: SelectPartsListActivityNew.PartSelectDataAll =
                        CommonConfig.fromJson(string, SelectPartsListActivityNew.PartSelectDataAll::class.java)
                    val parent = partData.parentData!!

                    val itemNew = SerializableUtils.copy(
                        ModelForm(
                            resultItem!!.newData.toMutableList(),
                            ArrayList(), resultItem!!.code, resultItem!!.dataCode, resultItem!!.indexName, resultItem!!.indexValue, resultItem!!.name, resultItem!!.required, resultItem!!.type, 20, "删除", resultItem!!.mValueId, resultItem!!.text, ArrayList()
                        )
                    )
                    // Without a child only classificationId is filled from the parent.
                    if (partData.childData != null) {
                        val child = partData.childData!!

                        for (datum in itemNew.data!!) {
                            when (datum!!.code) {
                                "partsName" -> {
                                    datum.text = child.classificationId
                                    datum.value = child.classificationName
                                }
                                "partsModel" -> {
                                    datum.text = child.model
                                    datum.value = child.model
                                }
                                "classificationId" -> {
                                    datum.text = parent.id
                                    datum.value = parent.classificationName
                                }
                            }
                        }
                        if (resultListItem != null) {
                            resultListItem!!.add(BusinessProcessInitActivity.parentPosition, itemNew)
                        }
                        BusinessProcessInitActivity.parentPosition++
                    } else {
                        //遍历这个实体,找
                        for (datum in itemNew.data!!) {
                            when (datum!!.code) {
                                "classificationId" -> {
                                    datum.text = parent.id
                                    datum.value = parent.classificationName
                                }
                            }
                        }
                        if (resultListItem != null) {
                            resultListItem!!.add(BusinessProcessInitActivity.parentPosition, itemNew)
                        }
                        BusinessProcessInitActivity.parentPosition++
                    }
                    mAdapter.notifyDataSetChanged()
                }
                return
            }
            // Type 12 vehicle picker: value joins plate and name with two tabs, so plate A1 and
            // name B show as "A1\t\tB". text keeps the vehicle id.
            if (resultItem!!.dataCodeInt == 12) {
                resultItem!!.value =
                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra("string_name")
                resultItem!!.text = data.getStringExtra("string_vehicle_id")
                resultItem!!.textView?.text = resultItem!!.value
                mAdapter.notifyDataSetChanged()
                return
            }
            // Types 50 and 52 store the same fields as type 12, and build the shown text again
            // from the extras.
            if (resultItem!!.dataCodeInt == 50 || resultItem!!.dataCodeInt == 52) {
                resultItem!!.value =
                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra("string_name")
                resultItem!!.text = data.getStringExtra("string_vehicle_id")
                resultItem!!.textView?.text =
                    data.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra("string_name")
                mAdapter.notifyDataSetChanged()
                return
            }
            // Type 51 keeps only string_name as value, with the ids in text. No TextView is set,
            // so the rebind is what shows the change.
            if (resultItem!!.dataCodeInt == 51) {
                resultItem!!.value = data!!.getStringExtra("string_name")
                resultItem!!.text = data.getStringExtra("string_vehicle_id")
                mAdapter.notifyDataSetChanged()
                return
            }
        }

        // Reached by the assignee row and by pickers whose type has no branch above. When the
        // request code equals the step index and that step is the assignee row (type 3),
        // string_data is parsed as a User4 and its name shown; mUser4 is what submintData sends.
        if (parentParentPosition == requestCode && mProcessEditorData.historyActs[parentParentPosition].dataCodeInt == 3) {
            mUser4 = CommonConfig.fromJson(
                data!!.getStringExtra("string_data")!!, User4::class.java
            )
            mProcessEditorData.historyActs[parentParentPosition].mValue =
                mUser4!!.userName
        } else {
            // A row with dataCodeInt 20, 23 or 25 is a group, and requestCode indexes its child
            // forms. Any other row means requestCode indexes the act's rows directly, as in the else
            // branch.
            if (mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.dataCodeInt == 20 ||
                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.dataCodeInt == 23 ||
                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.dataCodeInt == 25
            ) {
                // The loop only finds the child whose index equals requestCode; the other children
                // are left alone.
                for (i in 0 until mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!!.size) {
                    if (i == requestCode) {
                        // In this group branch every pick writes both fields to the child.
                        when (mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.dataCode) {
                            "driver" -> {
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.value =
                                    data.getStringExtra("string_name")
                                // A driver pick on a dirverId field also copies the JIASHIZHENG
                                // and ZHUNJIAZHENG extras into the sibling drivingLicenseNo and
                                // drivingPermitNo fields, as both value and text.
                                if (mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.code == "dirverId") {
                                    for (f in mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!!) {
                                        if (f!!.code == "drivingLicenseNo") {
                                            f.value = data.getStringExtra("JIASHIZHENG")
                                            f.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (f.code == "drivingPermitNo") {
                                            f.value = data.getStringExtra("ZHUNJIAZHENG")
                                            f.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                            "allUser" -> {
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.value =
                                    data.getStringExtra("string_name")
                            }
                            "user" -> {
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.value =
                                    data.getStringExtra("string_name")
                            }
                            "map" -> {
                                // A map pick stores the latitude extra as text and the address
                                // string as value.
                                val string =
                                    data!!.getStringExtra("key_location_address_string")
                                val stringLatitude =
                                    data.getStringExtra("key_location_latitude")
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.text =
                                    stringLatitude
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.value =
                                    string
                            }
                            "intAndVehicle" -> {
                                // Same tab-joined plate and name format as type 12, with the
                                // vehicle id as text.
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.value =
                                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra(
                                        "string_name"
                                    )
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.text =
                                    data.getStringExtra("string_vehicle_id")
                            }
                            "intAndVehicleMultiple" -> {
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.value =
                                    data!!.getStringExtra("string_name")
                                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]!!.data!![i]!!.text =
                                    data.getStringExtra("string_vehicle_id")
                            }
                        }
                    }
                }
            } else {
                // Here requestCode is the field's own index within the step's data.
                for (i in 0 until mProcessEditorData.historyActs[parentParentPosition].data.size) {
                    if (i == requestCode) {
                        when (mProcessEditorData.historyActs[parentParentPosition].data[i]!!.dataCode) {
                            "driver" -> {
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.value =
                                    data.getStringExtra("string_name")
                                if (mProcessEditorData.historyActs[parentParentPosition].data[i]!!.code == "dirverId") {
                                    for (f in mProcessEditorData.historyActs[parentParentPosition].data!!) {
                                        if (f.code == "drivingLicenseNo") {
                                            f.value = data.getStringExtra("JIASHIZHENG")
                                            f.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (f.code == "drivingPermitNo") {
                                            f.value = data.getStringExtra("ZHUNJIAZHENG")
                                            f.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                            "allUser" -> {
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.value =
                                    data.getStringExtra("string_name")
                            }
                            "user" -> {
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.text =
                                    data!!.getStringExtra("string_user_id")
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.value =
                                    data.getStringExtra("string_name")
                            }
                            "spr" -> {
                                mUser4 = CommonConfig.fromJson(
                                    data!!.getStringExtra("string_data")!!, User4::class.java
                                )
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.text =
                                    mUser4!!.userId
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.value =
                                    mUser4!!.userName
                            }
                            "map" -> {
                                val string =
                                    data!!.getStringExtra("key_location_address_string")
                                val stringLatitude =
                                    data.getStringExtra("key_location_latitude")
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.text =
                                    stringLatitude
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.value =
                                    string
                            }
                            "intAndVehicle" -> {
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.value =
                                    data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra(
                                        "string_name"
                                    )
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.text =
                                    data.getStringExtra("string_vehicle_id")
                            }
                            "intAndVehicleMultiple" -> {
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.value =
                                    data!!.getStringExtra("string_name")
                                mProcessEditorData.historyActs[parentParentPosition].data[i]!!.text =
                                    data.getStringExtra("string_vehicle_id")
                            }
                        }
                    }
                }
            }
        }
        // Rebinds every step with the updated rows, including the nested field lists.
        mAdapter.setNewData(mProcessEditorData.historyActs)
    }

    // Layout of this screen
    fun getLayoutID(): Int {
        return R.layout.activity_editor_data
    }

    
     var adapterComplete: MyAdapterMain? = null
     var mDatas: List<HistoryAct?>? = null
    private var selectActId = -1

    private var mProcessId = ""
    private var mCode = -1
    private var mTitle = ""


    private val MIN_IMAGE_SELECT =1
    private val MAX_IMAGE_SELECT =6
    private val REQUEST_SELECT_MEDIA = 1000
    private val SPAN_COUNT = 4


    /**
     * With flag false the current act is sent as it is with an empty flag, and no checks run. With
     * flag true every step is walked: the type 3 row must have a name, every required field and
     * every required child must have a value, or at least one picture for img fields. The first
     * gap shows a toast naming it and stops the submit.
     */
    fun submintData(flag: Boolean) {
        if (!flag) {
            mProcessEditorData.currentAct!!.flag = ""
            showProgressDialog()
            mViewModel.dataCompleteInsert( mProcessEditorData.currentAct)
            return
        }
        for (data: HistoryAct in mProcessEditorData.historyActs!!) {
            if (flag && data?.dataCodeInt == 3) {
                if (Utils.isNull(data?.mValue)) {
                    showToastMessage("转交人不能为空")
                    return
                }
            }
            for (form: ModelForm in data!!?.data!!) {
                if (form.required) {
                    if (form.dataCode == "img") {
                        if (form.listLocalMedia == null || form.listLocalMedia.isEmpty()) {
                            showToastMessage(form.name + "不能为空")
                            return
                        }
                    }
                }
                if (form.dataCode != "img") {
                    if (form.required && (form.value == null || TextUtils.isEmpty(form.value as CharSequence?) || form.value == "")) {
                        showToastMessage(form.name + "不能为空")
                        return
                    }
                }

                // Children of group rows are checked the same way; for a missing img child the
                // toast names the parent row.
                if (form.data != null && !form.data.isEmpty()) {
                    for (selectChoice: ModelForm in form.data) {
                        if (selectChoice.required) {
                            if (selectChoice.dataCode == "img") {
                                if (selectChoice.listLocalMedia == null || selectChoice.listLocalMedia.isEmpty()) {
                                    showToastMessage(form.name + "不能为空")
                                    return
                                }
                            }
                        }

                        if (selectChoice.dataCode != "img") {
                            if (selectChoice.required && (selectChoice.value == null || TextUtils.isEmpty(selectChoice.value as CharSequence?) || selectChoice.value == "")) {
                                showToastMessage(selectChoice.name + "不能为空")
                                return
                            }
                        }
                        if (form.dataCode == "img") {
                            if (!Utils.isNull(form.listLocalMedia)) {
                                val mediaCount = form.listLocalMedia.size
                                var i = 0
                                while (i < mediaCount) {
                                    form.text += form.listLocalMedia.get(i).path
                                    if (i != form.listLocalMedia.size - 1) {
                                        form.text += ","
                                    }
                                    i++
                                }
                            }
                        }
                    }
                }
                when (form.dataCode) {
                    "user" -> {}
                    "img" -> if (!Utils.isNull(form.listLocalMedia)) {
                        form.text = ""
                        val mediaCount = form.listLocalMedia.size
                        var i = 0
                        while (i < mediaCount) {
                            form.text += form.listLocalMedia.get(i).path
                            if (i != form.listLocalMedia.size - 1) {
                                form.text += ","
                            }
                            i++
                        }
                    }
                    "String" -> {}
                    "read" -> {}
                    "date" -> {}
                    "StringAndCust" -> {}
                    "double" -> {}
                    "int" -> {}
                    "map" -> {}
                }
            }
        }
        // Approval sets the flag to ok.
        mProcessEditorData.currentAct!!.flag = if (flag) "ok" else ""
        // From here on only this parsed copy is edited and sent. mProcessEditorData and the rows
        // on screen are left unchanged, so they are intact if the insert fails.
        val json: String = mProcessEditorData.toJson()
        val processEditorData: ProcessEditorData =
            CommonConfig.fromJson(json, ProcessEditorData::class.java)
        // A picked assignee replaces the whole candidate list, so only that one user goes with the
        // act.
        if (mUser4 != null) {
            processEditorData.currentAct!!.taskUser.clear()
            processEditorData.currentAct!!.taskUser.add(mUser4!!)
        }
        // variables is rebuilt only from the editable step (dataCodeInt 2). In tablelist fields
        // only checked tabs are kept, then the step's fields are appended and its comment is
        // copied. Example: three tabs with only the second checked send just the second.
        processEditorData.currentAct!!.variables.clear()
        for (data: HistoryAct in processEditorData.historyActs) {
            if (data.dataCodeInt === 2) {
                for (form: ModelForm in data.data) {
                    val selectChoice: MutableList<ModelForm>? = form.data
                    if (form.type == "tablelist" && selectChoice != null && !selectChoice.isEmpty()) {
                        val it = selectChoice.iterator()
                        while (it.hasNext()) {
                            val choice = it.next()
                            var isRemove: Boolean
                            // A tab whose checked is null counts as unchecked and is dropped.
                            isRemove = if (choice.checked == null) {
                                true
                            } else {
                                !choice.checked!!
                            }
                            if (isRemove) {
                                it.remove()
                            }
                        }
                    }
                }
                val historyAct = CommonConfig.fromJson(data.toJson(), HistoryAct::class.java)
                processEditorData.currentAct!!.variables.addAll(historyAct.data!!)
                processEditorData.currentAct!!.comment = data.comment
            }
        }
        // History is not sent; dataCompleteInsert receives only currentAct.
        processEditorData.historyActs.clear()
        showProgressDialog()
        mViewModel.dataCompleteInsert( processEditorData.currentAct)
    }

    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }



    fun dataObserver() {
        mViewModel.mInsert.observe(this) {it ->
            if (it != null) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
            } else {
                showToastMessage("请求错误！")
            }
        }
    }

    private var selectTime: Date? = null
    private var currentClickItem: ModelForm? = null
    private var currentClickItemParentPosition = 0
    private var currentClickItemParentParent = 0

    /**
     * One item per process step, laid out by view type. 0 shows a step's times and fields, 1 a
     * finished step with duration, result and comment, 2 the step in progress with an editable
     * comment, and 3 the next-assignee chooser. Types 0 to 2 each host a nested MyAdapter.
     */
    inner class MyAdapterMain(data: MutableList<HistoryAct>) :
        BaseMultiItemQuickAdapter<HistoryAct, BaseViewHolder>(
            data!!
        ) {

        /**
         * Returns false for a tap that comes within 1000 ms of the last accepted one. Taps at 0,
         * 600 and 1200 ms accept the first, reject the second and accept the third, because
         * rejected taps do not move lastClick. Because lastClick starts at 0, the first tap
         * passes.
         */
        fun fastClick() : Boolean{
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }
        var lastClick: Long = 0
        lateinit var mProcessEditorData: ProcessEditorData
        /**
         * View types 0 to 3 are mapped to four step layouts, matching the branches in convert.
         */
        init {
            addItemType(0, R.layout.item_editor_data_prosess1)
            addItemType(3, R.layout.item_editor_data_prosess2)
            addItemType(1, R.layout.item_editor_data_prosess3)
            addItemType(2, R.layout.item_editor_data_prosess4)
        }

        override fun convert(helper: BaseViewHolder?, item: HistoryAct?) {
            if (helper == null || item == null) {
                return
            }
            // mContext is cast to FragmentActivity, so the list must be hosted in one. The
            // reference is kept for the assignee click.
            val ref = Ref.ObjectRef<FragmentActivity>()
            ref.element=mContext as FragmentActivity
            when (helper.itemViewType) {
                0 -> {
                    // The arrow shows or hides the step's field list, rotating 180 degrees on the
                    // way open and back on the way closed.
                    val ll_xiala = helper.getView<LinearLayout>(R.id.ll_xiala)
                    val iv_down = helper.getView<ImageView>(R.id.iv_down)
                    iv_down.setOnClickListener { v: View? ->
                        if (ll_xiala.visibility == View.GONE) {
                            ll_xiala.visibility = View.VISIBLE
                            starAnim(iv_down)
                        } else {
                            ll_xiala.visibility = View.GONE
                            reStarAnim(iv_down)
                        }
                    }

                    configRecycleView(helper, item, helper.layoutPosition)

                    helper.setText(R.id.tv_name, item.assigneeName)
                        .setText(R.id.tv_start, item.createTime)
                        .setText(R.id.tv_end, item.endTime)
                        .setText(R.id.tv_lcbs, (helper.layoutPosition+1).toString())
                        .setText(R.id.tv_name_task, item.name)
                }
                // The tap opens the assignee picker with the act's candidates.
                // parentParentPosition and the request code are both this item's position, and
                // resultItem and resultListItem are cleared, which sends the reply to the assignee
                // code in onActivityResult.
                3 -> {
                    helper.setText(R.id.tv_select,item.mValue)
                    helper.setOnClickListener(R.id.tv_select, View.OnClickListener {
                        if (!fastClick()){
                            return@OnClickListener
                        }
                        val su = UserList4(mProcessEditorData.currentAct!!.taskUser)
                        parentParentPosition = helper.layoutPosition
                        resultItem = null
                        resultListItem = null
                        ActivityUtils.startSelectName5Activity(
                            ref.element as Activity?,
                            su.toJson(), helper.layoutPosition
                        )
                    })
                }
                1 -> {

                    val ll_xiala = helper.getView<LinearLayout>(R.id.ll_xiala)
                    val iv_down = helper.getView<ImageView>(R.id.iv_down)
                    iv_down.setOnClickListener { v: View? ->
                        if (ll_xiala.visibility == View.GONE) {
                            ll_xiala.visibility = View.VISIBLE
                            starAnim(iv_down)
                        } else {
                            ll_xiala.visibility = View.GONE
                            reStarAnim(iv_down)
                        }
                    }

                    configRecycleView(helper, item, helper.layoutPosition)
                    // The duration is endTime minus createTime as parsed by Utils.timeDateOne,
                    // divided by 1000 before dealTime2 formats it; a difference of 90000 passes
                    // 90.
                    val time = Utils.timeDateOne(
                        item.endTime
                    )
                    val stime = Utils.timeDateOne(
                        item.createTime
                    )
                    val za = time - stime
                    helper.setText(R.id.tv_name, item.assigneeName + "\t " + "已完结 \t 用时" + Utils.dealTime2(za / 1000))
                        .setText(R.id.tv_start, item.createTime)
                        .setText(R.id.tv_end, item.endTime)
                        .setText(R.id.tv_jieguo, if (item.status == "agree") "同意" else if (item.status == "disagree") "不同意" else "")
                        .setText(R.id.tv_yijian, item.comment)
                        .setText(R.id.tv_lcbs, (helper.layoutPosition+1).toString())
                        .setText(R.id.tv_name_task, item.name)


                }
                2 -> {
                    val ll_xiala = helper.getView<LinearLayout>(R.id.ll_xiala)
                    val iv_down = helper.getView<ImageView>(R.id.iv_down)
                    iv_down.setOnClickListener { v: View? ->
                        if (ll_xiala.visibility == View.GONE) {
                            ll_xiala.visibility = View.VISIBLE
                            starAnim(iv_down)
                        } else {
                            ll_xiala.visibility = View.GONE
                            reStarAnim(iv_down)
                        }
                    }
                    configRecycleView(helper, item, helper.layoutPosition)

                    helper.setText(R.id.tv_name, item.assigneeName + "\t " + "办理中")
                        .setText(R.id.tv_start, item.createTime)
                        .setText(R.id.tv_end, item.endTime)
                        .setText(
                            R.id.tv_lcbs,
                            (helper.layoutPosition + 1).toString()
                        )
                        .setText(R.id.tv_name_task, item.name)

                    val et_spyj =
                        helper.getView<EditText>(R.id.et_spyj)
                    // Keeps the approval comment of this step in sync with the input
                    (et_spyj.getTag(R.id.et_spyj) as? TextWatcher)?.let { et_spyj.removeTextChangedListener(it) }
                    // Rows are recycled, so the watcher added in an earlier bind is kept in the
                    // view's tag under R.id.et_spyj and removed before the new one is added.
                    // Without that, old watchers would keep writing into other steps' comments,
                    // which submintData then sends.
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            item.comment = et_spyj.text.toString()
                        }
                    }
                    et_spyj.addTextChangedListener(watcher)
                    et_spyj.setTag(R.id.et_spyj, watcher)
                }
            }
        }

        /**
         * Rotates from 0 to 180 degrees around the view's centre over 200 ms. fillAfter keeps the
         * end position, so the arrow stays flipped.
         */
        private fun starAnim(iv: View) {
            val rotateAnimation = RotateAnimation(
                0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = 200
            rotateAnimation.repeatCount = 0
            rotateAnimation.fillAfter = true
            iv.startAnimation(rotateAnimation)
        }

        /**
         * The reverse turn from 180 back to 0 degrees, with the same timing, so the arrow returns
         * to its resting position.
         */
        private fun reStarAnim(iv: View) {
            val rotateAnimation = RotateAnimation(
                180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = 200
            rotateAnimation.repeatCount = 0
            rotateAnimation.fillAfter = true
            iv.startAnimation(rotateAnimation)
        }

        /**
         * A fresh nested adapter is built on every bind, with isChild 1, the step's position as
         * mparentParentPosition and 0 as mparentPosition. These are the values the picker clicks
         * copy into the companion positions.
         */
        private fun configRecycleView(helper: BaseViewHolder, item: HistoryAct, position: Int) {
            val mRecycleView = helper.getView<RecyclerView>(R.id.mRecycleView)
            val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            mRecycleView.layoutManager = manager
            val adapter = MyAdapter(item.data,1,position,0)
            mRecycleView.adapter = adapter
        }
    }

    // Rows of dispatched vehicles with trip count and planned quantity
    class MyDepatchAdapter : BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle_detail) {

        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_item_insert_data_depath_vehicle_detail_car_number, item.vehicleNumber)
                .setText(R.id.tv_driver, item.driverName)
                .setText(R.id.et_tang, item.singleRoundNum)
                .setText(R.id.et_liang, item.totalPlanNum)
                .setText(R.id.tv_shouru, item.receivableAmount)
                .setText(R.id.tv_car_num, item.vehicleNo)
        }


    }

    /**
     * Same as MyDepatchAdapter, but it shows job count and kilometres in place of trips and
     * planned quantity.
     */
    class MyDepatchAdapterJob : BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle_job_detail) {
        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_item_insert_data_depath_vehicle_detail_car_number, item.vehicleNumber)
                .setText(R.id.tv_driver, item.driverName)
                .setText(R.id.tv_car_num, item.vehicleNo)
                .setText(R.id.et_pxsc, item.jobNum)
                .setText(R.id.et_ysjl, item.kilometer)
                .setText(R.id.tv_shouru, item.receivableAmount)
        }

    }

    /**
     * Field rows of one step, and recursively of group rows: types 20, 23, 25 and 31 build a
     * nested MyAdapter with isChild one higher. The step index and group index passed in are
     * stored in init, so a picker opened in a nested list still records the step and the top-level
     * field. Many types share the select layout and differ only in their click handler.
     */
    inner class MyAdapter(data: List<ModelForm>,isChild: Int,mparentParentPosition: Int,mparentPosition: Int) : BaseMultiItemQuickAdapter<ModelForm,BaseViewHolder>(data!!) {
        var isChild:Int =1//0是父1是子
        /**
         * Set on the tab strip of a type 31 row, so a tab click switches the rows shown below it.
         */
        var mCallBack: BusinessProcessInitActivity.OnTitleCallBack? = null
        var mparentParentPosition :Int =0
        var mparentPosition :Int =0
        val MIN_IMAGE_SELECT = 1//图片最小添加数
        val MAX_IMAGE_SELECT = 6//图片最大添加数
        val SPAN_COUNT = 4//九宫格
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
            addItemType(14, R.layout.item_insert_data_process_recycler)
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
            addItemType(28, R.layout.item_insert_data_depath_vehicle_detail)
            addItemType(228, R.layout.item_insert_data_depath_vehicle_job_detail)
            addItemType(30, R.layout.item_insert_data_add_list)
            addItemType(31, R.layout.item_insert_data_process_list_title_multiple)
            addItemType(32, R.layout.item_insert_data_process_list_title_multiple_title)
            addItemType(33, R.layout.item_insert_data_process_select)
            addItemType(35, R.layout.item_insert_data_process_select)
            addItemType(50, R.layout.item_insert_data_process_select)
            addItemType(51, R.layout.item_insert_data_process_select)
            addItemType(39, R.layout.item_insert_data_process_select)
            addItemType(40, R.layout.item_insert_data_kcpd_details)
            addItemType(37, R.layout.item_insert_data_process_check_box_settlement)
            addItemType(38, R.layout.item_insert_data_process_check_box_settle_by)
            addItemType(57, R.layout.item_insert_data_process_check_box_tyre_from)
            addItemType(58,R.layout.item_insert_data_process_select)
            this.isChild = isChild
            this.mparentPosition = mparentPosition
            this.mparentParentPosition = mparentParentPosition
        }
        override fun convert(helper: BaseViewHolder?, item: ModelForm?) {
            if (helper != null && item != null) {

                val mContext: FragmentActivity = this.mContext as FragmentActivity
                // These row types have no title / required marker
                if (helper.itemViewType != 20
                    && helper.itemViewType != 23
                    && helper.itemViewType != 25
                    && helper.itemViewType != 24
                    && helper.itemViewType != 28
                    && helper.itemViewType != 30
                    && helper.itemViewType != 228
                    && helper.itemViewType != 31
                    && helper.itemViewType != 32
                    && helper.itemViewType != 40
                ) {
                    helper.setText(R.id.tv_title, item.name)
                        .setVisible(R.id.tv_alert, item.required)
                }

                when (helper.itemViewType) {
                    // The row position is stored as the view's tag. The EditText receives the
                    // current act's variables, this list and the row itself.
                    1 -> {//输入框1
                        helper.setText(R.id.ia_data, item.value)
                        helper.setTag(R.id.ia_data, helper.layoutPosition)
                        (helper.getView(R.id.ia_data) as InsertDataEditText).setData(
                            mProcessEditorData.currentAct.variables,
                            mData,
                            item
                        )
                    }
                    2 -> {//输入框2
                        helper.setText(R.id.ia_data, item.value)
                        val view = helper.getView(R.id.ia_data) as InsertDataEditText
                        view.setData(
                            mProcessEditorData.currentAct.variables,
                            mData,
                            item
                        )
                        // Type 2 accepts digits only, and type 3 below also allows a decimal
                        // point.
                        view.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    3 -> {//输入框3
                        helper.setText(R.id.ia_data, item.value)
                        val view = helper.getView(R.id.ia_data) as InsertDataEditText
                        view.setData(
                            mProcessEditorData.currentAct.variables,
                            mData,
                            item
                        )
                        view.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                    // A dropdown handled by InsertDataSelectText. After a choice, only this row is
                    // rebound, at its current index in mData.
                    0 -> {//下拉选择
                        helper.setText(R.id.tv_select, item.value)
                        (helper.getView(R.id.tv_select) as InsertDataSelectText).setData(
                            mData,
                            mData,
                            item,
                            mContext,
                            object : InsertDataSelectText.OnSelectTextCallBack {
                                override fun onItemClick(name: String?, id: String?) {
                                    this@MyAdapter.notifyItemChanged(this@MyAdapter.mData.indexOf(item))
                                }
                            }
                        )
                    }

                    5 -> {
                        helper.setText(R.id.tv_data, item.value)
                        helper.setOnClickListener(R.id.iv_location) {
                            convertLambda1(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                        }
                    }
                    6 -> {
                        helper.setText(R.id.tv_select, item.value)
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda2(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                        }
                    }
                    4 -> {
                        helper.setText(R.id.tv_select, item.value)
                        val view = helper.getView<TextView>(R.id.tv_select)
                        // The TextView is kept on the row so the day picker and result code can
                        // update it without a rebind.
                        item.textView = view
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda0(this@BusinessProcessEditorActivity, this, mContext, view, item, it)
                        }
                    }

                    19 -> {
                        helper.setText(R.id.tv_select, item.value)
                        val view = helper.getView<TextView>(R.id.tv_select)
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda14(this@BusinessProcessEditorActivity, this, mContext, view, item, it)
                        }
                    }
                    24 -> {
                        // The compulsory insurance limits come from CacheDataUtils.getJQData and
                        // fill six labels through bindInsureRemark.
                        CacheDataUtils.getJQData { data1 ->
                            bindInsureRemark(helper, data1)
                        }
                    }
                    11 -> {
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda4(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    12 -> {
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda5(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    13 -> {
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda8(this@BusinessProcessEditorActivity, item, this, helper, mContext, it)
                            }
                    }
                    14 -> {
                        // The single-picture grid shows only when the row has text.
                        if (!Utils.isNull(item.text) && "" != item.text) {
                            configRecycleView(helper, item)
                        }
                    }
                    15 -> {
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda10(this@BusinessProcessEditorActivity, mContext, this, it)
                            }
                    }
                    16 -> {
                        helper.setText(R.id.tv_select, item.value)
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda11(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                        }
                    }
                    18 -> {
                        val view = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda12(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    21 -> {
                        helper.setText(R.id.tv_select, item.value)
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda16(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                        }
                    }
                    22 -> {
                        val view = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda17(this@BusinessProcessEditorActivity, item, view, mContext, this, it)
                            }
                    }
                    50 -> {
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda6(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    51 -> {
                        val view = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda13(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    52 -> {
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda7(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }

                    7 -> {
                        val editText = helper.getView<EditText>(R.id.ia_data)
                        helper
                            .setText(R.id.ia_data, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda3(this@BusinessProcessEditorActivity, item, editText, mContext, it)
                            }
                    }

                    // Read-only text. For three codes the code in text replaces the value shown:
                    // settleOption 0 shows 在合同客户处装车, any other value 在合同客户处卸车; settleBy 0 shows
                    // 装货量, any other value 卸货量; flowType 1 shows 内部报销, any other value 库存领用.
                    8 -> {
                        helper.setText(R.id.tv_data, item.value)
                        if ("settleOption" == item.code) {
                            if ("0" == item.text) {

                                helper.setText(R.id.tv_data, "在合同客户处装车")
                            } else {
                                helper.setText(R.id.tv_data, "在合同客户处卸车")
                            }
                        }
                        if ("settleBy" == item.code) {
                            if ("0" == item.text) {
                                helper.setText(R.id.tv_data, "装货量")
                            } else {
                                helper.setText(R.id.tv_data, "卸货量")
                            }
                        }
                        if ("flowType" == item.code) {
                            if ("1" == item.text) {
                                helper.setText(R.id.tv_data, "内部报销")
                            } else {
                                helper.setText(R.id.tv_data, "库存领用")
                            }
                        }
                    }
                    // Image grid: top-level rows (isChild 1) pass 0 as the field position, and
                    // nested rows pass their own position.
                    9 -> {
                        if (isChild == 1)
                            configRecycleView(
                                helper,
                                item,
                                isChild,
                                mparentParentPosition,
                                0
                            )
                        else {
                            configRecycleView(
                                helper,
                                item,
                                isChild,
                                mparentParentPosition,
                                helper.layoutPosition
                            )
                        }
                    }
                    26 -> {
                        helper.setText(R.id.tv_title, item.name)
                    }
                    // Add button of an optional list, labelled 添加 plus the list name; see
                    // onAddChildClick.
                    30 -> {
                        helper.setText(R.id.tv_biaoti, "添加" + item.indexName)
                        helper.setOnClickListener(R.id.tv_biaoti) {
                            onAddChildClick(item, helper, Ref.ObjectRef<Activity>().also { ref -> ref.element = mContext })
                        }
                    }
                    // Nested rows get this row's position as their mparentPosition, so a picker
                    // inside reports the group's index along with the step.
                    23 -> {
                        helper.setText(R.id.tv_biaoti, item.indexName)
                        LogUtils.d("-------------*---------$mData")
                        val adapter = MyAdapter(item.data, isChild + 1, mparentParentPosition, helper.layoutPosition)
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv.adapter = adapter
                    }
                    // A group with an add or delete button whose label is item.value, plus a
                    // nested list of its children.
                    20 -> {
                        helper.setText(R.id.tv_biaoti, item.indexName)
                            .setText(R.id.tv_add, item.value)
                        helper.setOnClickListener(R.id.tv_add) {
                            onAddOrDeleteClick(item, helper)
                        }
                        val adapter = MyAdapter(item.data, isChild + 1, mparentParentPosition, helper.layoutPosition)
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv.adapter = adapter
                    }
                    25 -> {
                        val adapter = MyAdapter(item.data, isChild + 1, mparentParentPosition, helper.layoutPosition)
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv.adapter = adapter
                    }
                    31 -> {//添加横向和纵向数据
                        helper.setText(R.id.tv_biaoti, item.indexName)
                            .setText(R.id.tv_add, item.value)
                        helper.setOnClickListener(R.id.tv_add) {
                            onAddOrDeleteClick(item, helper)
                        }
                        LogUtils.d("-------------*---------$mData")
                        // The horizontal strip lists the tabs, which are type 32 rows. The
                        // vertical list starts empty and shows the rows of the checked tab. A null
                        // checked becomes false, and if several tabs are checked, the last one
                        // wins.
                        val adapter1 = MyAdapter(item.data, isChild + 1, helper.layoutPosition, 0)
                        val rv = helper.getView<RecyclerView>(R.id.rv_heng)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        rv.adapter = adapter1
                        val rv2 = helper.getView<RecyclerView>(R.id.rv)
                        rv2.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        val adapter = MyAdapter(ArrayList(), isChild + 1, helper.layoutPosition, 0)
                        rv2.adapter = adapter

                        for (t in item.data) {
                            if (t.checked == null) {
                                t.checked = false
                            }
                            if (t.checked!!)
                                adapter.setNewData(t.data)
                        }
                        // The horizontal title list switches the rows shown in the vertical list
                        adapter1.mCallBack = object : BusinessProcessInitActivity.OnTitleCallBack {
                            override fun onItemClick(position: Int) {
                                adapter.setNewData(item.data[position].data)
                            }
                        }
                    }
                    // A checked tab shows white text on blue, and any other tab primary text on
                    // gray.
                    32 -> {
                        helper.setText(R.id.tv, item.indexName)
                        item.textView = helper.getView<TextView>(R.id.tv)
                        if (item.checked == null) {
                            item.checked = false
                        }
                        helper.setTextColor(
                            R.id.tv,
                            if (item.checked!!) ContextCompat.getColor(mContext, R.color.white)
                            else ContextCompat.getColor(mContext, R.color.textColorPrimary)
                        )
                        helper.setBackgroundRes(
                            R.id.tv,
                            if (item.checked!!) R.drawable.shape_circle_5_bg_blue
                            else R.drawable.shape_circle_5_bg_gray2
                        )
                        helper.setOnClickListener(R.id.tv) {
                            onTitleClick(item, helper)
                        }
                    }
                    40 -> {//明细数据
                        // item.value is JSON for a KcpdDetailsBean. The counts and prices before,
                        // after and in the result are placed into fixed cells by classification
                        // name, and classifications not listed are ignored.
                        val bean = Gson().fromJson(item.value, KcpdDetailsBean::class.java)
                        helper.setText(R.id.tv_pandianren, "盘点人：" + bean.createUserName)
                        helper.setText(R.id.tv_pandianbumen, "盘点部门：" + bean.deptName)
                        helper.setText(R.id.tv_pandianshijian, "盘点时间：" + bean.createTime)
                        for (t in bean.beforeList) {
                            when (t.classification) {

                                "发动机" -> {
                                    helper.setText(R.id.ia_fadongji_num1, t.num)
                                    helper.setText(R.id.ia_fadongji_supply_price1, t.price)
                                }
                                "底盘" -> {
                                    helper.setText(R.id.ia_dipan_num1, t.num)
                                    helper.setText(R.id.ia_dipan_supply_price1, t.price)
                                }
                                "电器" -> {
                                    helper.setText(R.id.ia_dianqi_num1, t.num)
                                    helper.setText(R.id.ia_dianqi_supply_price1, t.price)
                                }
                                "车身" -> {
                                    helper.setText(R.id.ia_cheshen_num1, t.num)
                                    helper.setText(R.id.ia_cheshen_supply_price1, t.price)
                                }
                                "化学品" -> {
                                    helper.setText(R.id.ia_huaxuepin_num1, t.num)
                                    helper.setText(R.id.ia_huaxuepin_supply_price1, t.price)
                                }
                                "轮胎" -> {
                                    helper.setText(R.id.ia_luntai_num1, t.num)
                                    helper.setText(R.id.ia_luntai_supply_price1, t.price)
                                }
                            }
                        }
                        for (t in bean.afterList) {
                            when (t.classification) {

                                "发动机" -> {
                                    helper.setText(R.id.ia_fadongji_num2, t.num)
                                    helper.setText(R.id.ia_fadongji_supply_price2, t.price)
                                }
                                "底盘" -> {
                                    helper.setText(R.id.ia_dipan_num2, t.num)
                                    helper.setText(R.id.ia_dipan_supply_price2, t.price)
                                }
                                "电器" -> {
                                    helper.setText(R.id.ia_dianqi_num2, t.num)
                                    helper.setText(R.id.ia_dianqi_supply_price2, t.price)
                                }
                                "车身" -> {
                                    helper.setText(R.id.ia_cheshen_num2, t.num)
                                    helper.setText(R.id.ia_cheshen_supply_price2, t.price)
                                }
                                "化学品" -> {
                                    helper.setText(R.id.ia_huaxuepin_num2, t.num)
                                    helper.setText(R.id.ia_huaxuepin_supply_price2, t.price)
                                }
                                "轮胎" -> {
                                    helper.setText(R.id.ia_luntai_num2, t.num)
                                    helper.setText(R.id.ia_luntai_supply_price2, t.price)
                                }
                            }
                        }
                        helper.setText(R.id.tv_shuliang_num, bean.resultNum.toString())
                        helper.setText(R.id.tv_shuliang_supply_price, bean.resultPrice.toString())

                        for (t in bean.resultList) {
                            when (t.classification) {

                                "发动机" -> {
                                    helper.setText(R.id.ia_fadongji_num3, t.num)
                                    helper.setText(R.id.ia_fadongji_supply_price3, t.price)
                                }
                                "底盘" -> {
                                    helper.setText(R.id.ia_dipan_num3, t.num)
                                    helper.setText(R.id.ia_dipan_supply_price3, t.price)
                                }
                                "电器" -> {
                                    helper.setText(R.id.ia_dianqi_num3, t.num)
                                    helper.setText(R.id.ia_dianqi_supply_price3, t.price)
                                }
                                "车身" -> {
                                    helper.setText(R.id.ia_cheshen_num3, t.num)
                                    helper.setText(R.id.ia_cheshen_supply_price3, t.price)
                                }
                                "化学品" -> {
                                    helper.setText(R.id.ia_huaxuepin_num3, t.num)
                                    helper.setText(R.id.ia_huaxuepin_supply_price3, t.price)
                                }
                                "轮胎" -> {
                                    helper.setText(R.id.ia_luntai_num3, t.num)
                                    helper.setText(R.id.ia_luntai_supply_price3, t.price)
                                }
                            }
                        }
                    }
                    35 -> {
                        helper.setText(R.id.tv_select, item.value)
                        helper.setOnClickListener(R.id.tv_select) {
                            onSelectNameClick(helper, item, Ref.ObjectRef<Activity>().also { ref -> ref.element = mContext })
                        }
                    }
                    // Two boxes used as a pair: a text of 0 checks the first box, and any other
                    // value checks the second.
                    38 -> {
                        val rbYes = helper.getView<CheckBox>(R.id.cb_yes)
                        val rbNo = helper.getView<CheckBox>(R.id.cb_no)
                        rbYes.setOnClickListener { onCheckPairClick(rbYes, rbNo, item) }
                        rbNo.setOnClickListener { onCheckPairReverseClick(rbNo, rbYes, item) }
                        if ("0" == item.text) {
                            rbYes.setChecked(true)
                            rbNo.setChecked(false)
                        } else {
                            rbYes.setChecked(false)
                            rbNo.setChecked(true)
                        }
                    }

                    37 -> {
                        val rbYes = helper.getView<View>(R.id.rb_yes) as CheckBox
                        val rbNo = helper.getView<View>(R.id.rb_no) as CheckBox
                        // The clicks go to the settle handlers, which also relabel sibling fields
                        // and rebind the list.
                        rbYes.setOnClickListener { onSettleAtLoadingClick(rbYes, rbNo, item) }
                        rbNo.setOnClickListener { onSettleAtUnloadingClick(rbNo, rbYes, item) }
                        // Business data "1" outside settle type "3" only allows the first option
                        if ("1" == item.businessData && "3" != item.settleType) {
                            rbYes.setChecked(true)
                            item.text = "0"
                            rbYes.setClickable(false)
                            rbNo.setVisibility(View.GONE)
                        } else {
                            if ("0" == item.text) {
                                rbYes.setChecked(true)
                                rbNo.setChecked(false)
                            } else {
                                rbYes.setChecked(false)
                                rbNo.setChecked(true)
                            }
                            rbYes.setClickable(true)
                            rbNo.setVisibility(View.VISIBLE)
                        }
                    }

                    228 -> {
                        val tvPxsc = helper.getView<TextView>(R.id.et_pxsc)
                        val tvYsjl = helper.getView<TextView>(R.id.et_ysjl)
                        val tvShouru = helper.getView<TextView>(R.id.tv_shouru)

                        val adapter = MyDepatchAdapterJob()
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv.adapter = adapter

                        if (item.mDataOther != null && (!item.mDataOther.isNullOrEmpty())) {
                            adapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)

                            var total1 = 0.0
                            var total2 = 0.0
                            var total3 = 0.0
                            try {
                                for (t in adapter.data) {
                                    if (t.isCheck) {
                                        total1 += t.jobNum.toDouble()
                                        total2 += t.kilometer.toDouble()
                                        total3 += t.receivableAmount.toDouble()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            tvPxsc.text = NumUtils.getLongString(total1).toString()
                            tvYsjl.text = NumUtils.getLongString(total2).toString()
                            tvShouru.text = NumUtils.getLongString(total3).toString()
                        }

                    }
                    // Radio pair choosing internal reimbursement (text 1, the default) or stock
                    // issue (text 2). Binding also writes the matching label into value.
                    57 -> {//选择内部报销或库存领用

                        val rbNbbx = helper.getView<View>(R.id.rb_nbbx) as RadioButton
                        val rbKcly = helper.getView<View>(R.id.rb_kcly) as RadioButton
                        rbNbbx.setOnClickListener {
                            onInternalReimburseClick(item, rbNbbx)
                        }
                        rbKcly.setOnClickListener {
                            onIssueClick(item, rbKcly, this, this@BusinessProcessEditorActivity, it)
                        }
                        if ("2" == item.text) {
                            rbKcly.setChecked(true)
                            item.value = "库存领用"
                        } else {
                            rbNbbx.setChecked(true)
                            item.value = "内部报销"
                        }
                    }
                    58 -> {
                        item.textView = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                onExchangeClick(this@BusinessProcessEditorActivity, this, item, it)
                            }
                    }
                    33 -> {
                        item.textView = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.value)
                            .setOnClickListener(R.id.tv_select) {
                                onSelectPartsClick(item, Ref.ObjectRef<Activity>().also { ref -> ref.element = mContext }, helper)
                            }
                    }


                    // Same totals as type 228 for trips (parsed with toInt), planned quantity and
                    // receivable amount, shown with toString. Trips of 2 and 3 give 5, while a
                    // trip value such as 2.5 fails toInt and stops the summing.
                    28 -> {

                        val tvPrice = helper.getView<TextView>(R.id.et_tang)
                        val tvPriceTotal = helper.getView<TextView>(R.id.et_liang)
                        val tvPriceNum = helper.getView<TextView>(R.id.tv_shouru)

                        val adapter = MyDepatchAdapter()
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(
                            mContext, LinearLayoutManager.VERTICAL,
                            false
                        )
                        rv.adapter = adapter

                        if (item.mDataOther != null && (!item.mDataOther.isNullOrEmpty())) {
                            adapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)

                            var total2 = 0.0
                            var total1 = 0
                            var total3 = 0.0
                            try {
                                for (t in adapter.data) {
                                    if (t.isCheck) {
                                        total1 += t.singleRoundNum.toInt()
                                        total2 += t.totalPlanNum.toDouble()
                                        total3 += t.receivableAmount.toDouble()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            tvPrice.text = total1.toString()
                            tvPriceTotal.text = total2.toString()
                            tvPriceNum.text = total3.toString()
                        }

                    }

                }
            }
        }

        /*
         * Row click handlers of convert, one per field type. The pickers that open another screen
         * first record where the row sits (parentParentPosition is the step, parentPosition the
         * field, as in onSelectNameClick) and keep the row and its list in resultItem and
         * resultListItem; the row's position is the request code and onActivityResult writes the
         * result back.
         */
        private fun markPickedRow(helper: BaseViewHolder, item: ModelForm) {
            parentParentPosition = mparentParentPosition
            // Top-level rows report their own index and nested rows the group index they were
            // given. The fourth field of a step gives 3, and so does any child inside the group at
            // index 3.
            parentPosition = if (isChild == 1) helper.layoutPosition else mparentPosition
            resultItem = item
            resultListItem = data
        }

        // 4 date: day picker.
        private fun convertLambda0(activity: BusinessProcessEditorActivity, adapter: MyAdapter, context: Context, view: TextView, item: ModelForm, v: View) {
            if (!activity.fastClick()) return
            showTimePickDialogDay(context as FragmentActivity, view, item)
        }

        // 5 map: location picker.
        private fun convertLambda1(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            ActivityUtils.startSelectLocationActivity(activity, helper.layoutPosition)
        }

        // 6 user: person picker.
        private fun convertLambda2(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            ActivityUtils.startSelectNameActivity(activity, helper.layoutPosition)
        }

        // 7 StringAndCust: customer dialog; the pick goes into the row (text id, value name).
        private fun convertLambda3(activity: BusinessProcessEditorActivity, item: ModelForm, editText: EditText, context: Context, v: View) {
            if (!activity.fastClick()) return
            CacheDataUtils.selectCzDialog(item.code, item.dataCode, editText, activity, object : CacheDataUtils.DialogMsgCallBack {
                override fun onItemClick(content: String?, id: String?) {
                    item.text = id
                    item.value = content
                }
            })
        }

        // 11 StringAndRepairProject: repair project picker.
        private fun convertLambda4(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            ActivityUtils.startSelectRepairActivity(activity, helper.layoutPosition)
        }

        // 12 intAndVehicle: vehicle picker.
        private fun convertLambda5(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            ActivityUtils.startSelectVehicleActivity3(activity, helper.layoutPosition)
        }

        // 50 intAndVehicleNotTrailer: vehicle picker without trailers.
        private fun convertLambda6(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            ActivityUtils.startSelectVehicleNotTrailerActivity3(activity, helper.layoutPosition)
        }

        // 52 intAndVehicleMultipleSelectTrailer: vehicle list picker, trailers included.
        private fun convertLambda7(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            ActivityUtils.startSelectCarListActivity(activity, helper.layoutPosition)
        }

        // 13 StringAndClassify: parts list picker; onActivityResult reads its data_1 extra.
        private fun convertLambda8(activity: BusinessProcessEditorActivity, item: ModelForm, adapter: MyAdapter, helper: BaseViewHolder, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            // Only this picker sets resultListItemPosition, which the data_collect result uses to
            // place the extra stock rows.
            resultListItemPosition = parentPosition
            ActivityUtils.startSelectPartsListActivity(activity, null, false, helper.layoutPosition)
        }

        // 15 violationCode: violation dialog; the pick fills the violation fields of this list.
        private fun convertLambda10(activity: BusinessProcessEditorActivity, context: Context, adapter: MyAdapter, v: View) {
            if (!activity.fastClick()) return
            // The dialog returns one violation record. The fine is copied only when it parses as
            // an integer above 50, so 200 is copied, while 50, 20 or a value that is not a number
            // leave the field unchanged.
            CacheDataUtils.selectCzDialog(activity) {
                for (m in adapter.data) {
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
                adapter.notifyDataSetChanged()
            }
        }

        // 16 driver: driver picker.
        private fun convertLambda11(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            ActivityUtils.startSelectDriverActivity(activity, helper.layoutPosition)
        }

        // 18 intAndVehicleMultiple: vehicle dialog; text the ids, value the plates.
        private fun convertLambda12(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            // The dialog receives the TextView and writes ids to text and plates to value. The
            // list is not rebound here.
            CacheDataUtils.selectVehicleDialog(helper.getView(R.id.tv_select), activity, object : CacheDataUtils.DialogMsgCallBack {
                override fun onItemClick(content: String?, id: String?) {
                    item.text = id
                    item.value = content
                }
            })
        }

        // 51 intAndVehicleMultipleNotTrailer: vehicle list picker without trailers.
        private fun convertLambda13(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            ActivityUtils.startSelectCarListNotTrailerActivity(activity, helper.layoutPosition)
        }

        // 19 time: date and time picker.
        private fun convertLambda14(activity: BusinessProcessEditorActivity, adapter: MyAdapter, context: Context, view: TextView, item: ModelForm, v: View) {
            if (!activity.fastClick()) return
            showTimePickDialog(context as FragmentActivity, view, item)
        }

        // 21 driverB: second driver picker.
        private fun convertLambda16(activity: BusinessProcessEditorActivity, adapter: MyAdapter, helper: BaseViewHolder, item: ModelForm, context: Context, v: View) {
            if (!activity.fastClick()) return
            markPickedRow(helper, item)
            ActivityUtils.startSelectDriverBActivity(activity, helper.layoutPosition)
        }

        // 22 listAnddict: multi-select dialog; text the ids, value the names.
        private fun convertLambda17(activity: BusinessProcessEditorActivity, item: ModelForm, view: TextView, context: Context, adapter: MyAdapter, v: View) {
            if (!activity.fastClick()) return
            CacheDataUtils.selectCzDialogList(item.code, item.dataCode, view, activity, object : CacheDataUtils.DialogMsgCallBackList {
                override fun onItemClick(content: String?, id: String?, dataListMain: MutableList<CacheDataUtils.MyElement>?) {
                    item.text = id
                    item.value = content
                    // Unlike the single-choice dialogs, this one rebinds the whole list after
                    // writing the ids and names.
                    adapter.notifyDataSetChanged()
                }
            })
        }

        fun setCallBack(callBack: BusinessProcessInitActivity.OnTitleCallBack) {
            mCallBack = callBack
        }

        // 交强险各项赔偿限额
        private fun bindInsureRemark(holder: BaseViewHolder, data: InsureJQRemarkData) {
            // Each remark is matched by its exact name and its price shown with 元 appended. Names
            // not in this list are ignored.
            for (data1 in data.remark) {
                if (data1.name == "责任死亡伤残赔偿限额") {
                    holder.setText(R.id.tv_zsswscpcxe, data1.price + "元")
                }
                if (data1.name == "无责任死亡伤残赔偿限额") {
                    holder.setText(R.id.tv_wzsswscpcxe, data1.price + "元")
                }
                if (data1.name == "责任医疗费用赔偿限额") {
                    holder.setText(R.id.tv_zsylfypcxe, data1.price + "元")
                }
                if (data1.name == "无责任医疗费用赔偿限额") {
                    holder.setText(R.id.tv_wzsylfypcxe, data1.price + "元")
                }
                if (data1.name == "责任财产损失赔偿限额") {
                    holder.setText(R.id.tv_zsccsspcxe, data1.price + "元")
                }
                if (data1.name == "无责任财产损失赔偿限额") {
                    holder.setText(R.id.tv_wzsccsspcxe, data1.price + "元")
                }
            }
        }

        // 选择配件报销，或插入一条子项
        private fun onAddChildClick(form: ModelForm, holder: BaseViewHolder, mActivity: Ref.ObjectRef<Activity>) {
            // Other optional lists insert a new type 20 child, built from newData and labelled 删除,
            // at the button's position, which pushes the button down. The two parts lists open the
            // parts picker instead; the type 30 branch of onActivityResult then inserts the row at
            // BusinessProcessInitActivity.parentPosition.
            if (!fastClick()) return
            if (form.indexName != "配件报销" && form.indexName != "维修配件") {
                val form1 = SerializableUtils.copy(
                        ModelForm(
                                form.newData.toMutableList(),
                                ArrayList(),
                                form.code,
                                form.dataCode,
                                form.indexName,
                                form.indexValue,
                                form.name,
                                form.required,
                                form.type,
                                20,
                                "删除",
                                form.mValueId,
                                form.text,
                                ArrayList()
                        )
                )
                data.add(holder.layoutPosition, form1)
                notifyDataSetChanged()
            } else {
                BusinessProcessInitActivity.parentPosition = holder.layoutPosition
                resultItem = form
                resultListItem = data
                ActivityUtils.startSelectPartsListActivity(mActivity.element, null, true, holder.layoutPosition)
            }
        }

        //添加删除
        private fun onAddOrDeleteClick(form: ModelForm, holder: BaseViewHolder) {
            // A row labelled 添加 inserts below itself a copy built from newData and labelled 删除;
            // any other label removes this row. Tapping add on row 2 inserts at 3, and tapping
            // delete on row 3 removes that copy.
            if (!fastClick()) return
            if (form.value == "添加") {
                val form1 = SerializableUtils.copy(
                        ModelForm(
                                form.newData.toMutableList(),
                                ArrayList(),
                                form.code,
                                form.dataCode,
                                form.indexName,
                                form.indexValue,
                                form.name,
                                form.required,
                                form.type,
                                form.dataCodeInt,
                                "删除",
                                form.mValueId,
                                form.text,
                                ArrayList()
                        )
                )
                data.add(holder.layoutPosition + 1, form1)
                notifyDataSetChanged()
            } else {
                data.removeAt(holder.layoutPosition)
                notifyDataSetChanged()
            }
        }

        // 标题选中
        private fun onTitleClick(form: ModelForm, holder: BaseViewHolder) {
            // Makes this tab the only checked one, tells the owner through mCallBack to show its
            // rows, and rebinds the strip so the colours change.
            for (form1 in data) {
                form1.checked = false
            }
            form.checked = true
            mCallBack?.onItemClick(holder.layoutPosition)
            notifyDataSetChanged()
        }

        // 选择配件
        private fun onSelectPartsClick(form: ModelForm, mActivity: Ref.ObjectRef<Activity>, holder: BaseViewHolder) {
            if (!fastClick()) return
            // The reply comes back to the type 33 branch of onActivityResult. The companion
            // positions are not updated by this click.
            resultItem = form
            resultListItem = data
            ActivityUtils.startSelectPartsActivity(mActivity.element, holder.layoutPosition)
        }

        //选择诊断名称
        private fun onSelectNameClick(holder: BaseViewHolder, form: ModelForm, mActivity: Ref.ObjectRef<Activity>) {
            if (!fastClick()) return
            // Type 35 has no typed branch in onActivityResult, so its reply is handled by
            // position, using the values set here.
            parentParentPosition = mparentParentPosition
            parentPosition = if (isChild == 1) holder.layoutPosition else mparentPosition
            resultItem = form
            resultListItem = data
            ActivityUtils.startSelectNameActivityAll(mActivity.element, holder.layoutPosition)
        }

        // 装货地结算
        private fun onSettleAtLoadingClick(box: CheckBox, box1: CheckBox, form: ModelForm) {
            // text 0 means settlement at the loading place. settlePlaceAddress is renamed 装货地位置
            // and settleBy set to 0. The 其他客户 group and its customerId and otherAddress children
            // are relabelled as the unloading customer, 卸车客户. Any exception is printed and the
            // list is still rebound.
            val checked = box.isChecked
            box1.isChecked = !checked
            form.text = if (checked) "0" else "1"
            val iterator = data.iterator()
            try {
                while (iterator.hasNext()) {
                    val form1 = iterator.next()
                    if (form1.code == "settlePlaceAddress") {
                        form1.name = "装货地位置"
                    }
                    if (form1.name == "其他客户") {
                        form1.indexName = "卸车客户"
                        for (form2 in form1.data) {
                            if (form2.code == "customerId") {
                                form2.name = "卸车客户"
                            }
                            if (form2.code == "otherAddress") {
                                form2.name = "卸车客户地点"
                            }
                        }
                    }
                    if (form1.code == "settleBy") {
                        form1.text = "0"
                    }
                    if (form1.code == "settlePlaceAddress") {
                        form1.name = "装货地位置"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            notifyDataSetChanged()
        }

        // 卸货地结算
        private fun onSettleAtUnloadingClick(box: CheckBox, box1: CheckBox, form: ModelForm) {
            // Mirror of the loading handler: text 1, settleBy 1, settlePlaceAddress renamed 卸货地位置,
            // and the 其他客户 group relabelled as the loading customer, 装车客户.
            val checked = box.isChecked
            box1.isChecked = !checked
            form.text = if (checked) "1" else "0"
            val iterator = data.iterator()
            try {
                while (iterator.hasNext()) {
                    val form1 = iterator.next()
                    if (form1.code == "settlePlaceAddress") {
                        form1.name = "卸货地位置"
                    }
                    if (form1.name == "其他客户") {
                        form1.indexName = "装车客户"
                        for (form2 in form1.data) {
                            if (form2.code == "customerId") {
                                form2.name = "装车客户"
                            }
                            if (form2.code == "otherAddress") {
                                form2.name = "装车客户地点"
                            }
                        }
                    }
                    if (form1.code == "settleBy") {
                        form1.text = "1"
                    }
                    if (form1.code == "settlePlaceAddress") {
                        form1.name = "卸货地位置"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            notifyDataSetChanged()
        }

        // 两个互斥的勾选框
        private fun onCheckPairClick(box: CheckBox, box1: CheckBox, form: ModelForm) {
            // Keeps the two boxes opposite; text is 0 when the first box ends up checked and 1
            // when it does not.
            val checked = box.isChecked
            box1.isChecked = !checked
            form.text = if (checked) "0" else "1"
        }

        private fun onCheckPairReverseClick(box: CheckBox, box1: CheckBox, form: ModelForm) {
            // The reverse box of the pair: text is 1 when it ends up checked and 0 when it does
            // not.
            val checked = box.isChecked
            box1.isChecked = !checked
            form.text = if (checked) "1" else "0"
        }

        // 切换为内部报销，并按业务类别重建配件/轮胎表单项
        private fun onInternalReimburseClick(form: ModelForm, button: RadioButton) {
            // Does nothing if internal reimbursement is already chosen (text 1). For category 15
            // the part, brand, supplier, model, price and number fields are removed and copies of
            // the cached tyre templates are appended. With tireProject 1 these are brand,
            // supplier, model and price; otherwise brand, supplier, price and a number preset to
            // 1.
            if (form.text == "1") return
            form.value = "内部报销"
            form.text = if (button.isChecked) "1" else "2"
            val iterator = data.iterator()
            if (category == "15") {
                var s: String? = null
                for (form1 in data) {
                    if (form1.code == "tireProject") {
                        s = form1.text
                    }
                }
                while (iterator.hasNext()) {
                    val form1 = iterator.next()
                    if (form1.code == "partsName"
                            || form1.code == "brand"
                            || form1.code == "tireBrand"
                            || form1.code == "supplier"
                            || form1.code == "supplierName"
                            || form1.code == "model"
                            || form1.code == "tireModel"
                            || form1.code == "price"
                            || form1.code == "tirePrice"
                            || form1.code == "num"
                            || form1.code == "number") {
                        iterator.remove()
                    }
                }
                val form1 = SerializableUtils.copy(CacheDataUtilsKotlin.tyreBrandModelForm)
                val form2 = SerializableUtils.copy(CacheDataUtilsKotlin.tyreSupplierModelForm)
                val form3 = SerializableUtils.copy(CacheDataUtilsKotlin.tyreModelModelForm)
                val form4 = SerializableUtils.copy(CacheDataUtilsKotlin.tyrePriceModelForm)
                val form5 = SerializableUtils.copy(CacheDataUtilsKotlin.tyreNumModelForm)
                if (s == "1") {
                    data.add(form1)
                    data.add(form2)
                    data.add(form3)
                    data.add(form4)
                } else {
                    form5.text = "1"
                    form5.value = "1"
                    data.add(form1)
                    data.add(form2)
                    data.add(form4)
                    data.add(form5)
                }
            }
            // For categories 13 and 10, every field except flowType is cleared, partsNumber is
            // relabelled 配件数量, name and price become required, and name, supplier and brand become
            // text input (type 1) with price decimal input (type 3). This iterator was created
            // before any change, so it walks the whole list.
            if (category == "13" || category == "10") {
                while (iterator.hasNext()) {
                    val form1 = iterator.next()
                    if (form1.code != "flowType") {
                        form1.text = ""
                        form1.value = ""
                    }
                    if (form1.code == "partsNumber") {
                        form1.name = "配件数量"
                    }
                    if (form1.code == "partsPrice") {
                        form1.dataCodeInt = 3
                    }
                    if (form1.code == "partsName"
                            || form1.code == "supplierName"
                            || form1.code == "partsBrand"
                            || form1.code == "brand") {
                        form1.dataCodeInt = 1
                    }
                    if (form1.code == "partsName" || form1.code == "partsPrice") {
                        form1.required = true
                    }
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Image grid of up to six pictures in three columns, given the row's listLocalMedia list,
         * which is created empty if it is null. Bound views are reused, so the spacing decoration
         * is added only once per RecyclerView, with its tag marking that it is done. Tapping a
         * picture previews the row's pictures.
         */
        private fun configRecycleView(helper: BaseViewHolder, item: ModelForm, isChild: Int,  parentParentPosition: Int, mparentPosition: Int) {
            val activity = mContext as Activity
            val adapter = GridImageAdapter(mContext, ImageAddClickListener(activity,this,item, helper, isChild, parentParentPosition, mparentPosition,this@BusinessProcessEditorActivity), helper.adapterPosition)
            val manager = FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view_business)
            recyclerView.layoutManager = manager
            if (recyclerView.tag == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacing))
                recyclerView.tag = 1
            }

            if (item.listLocalMedia==null) item.listLocalMedia = java.util.ArrayList()
            adapter.list = item.listLocalMedia
            adapter.setSelectMax(6)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { position, view ->
                if (item.listLocalMedia.isNotEmpty()) UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
            }
        }

        //只能添加一张
        private fun configRecycleView(helper: BaseViewHolder, item: ModelForm) {
            // Single-picture variant: one slot, no delete button, and the default add listener.
            val activity = mContext as Activity
            val adapter = GridImageAdapter(mContext, ImageAddClickListenerDefault(), helper.adapterPosition)
            val manager = FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view_business)
            recyclerView.layoutManager = manager
            if (recyclerView.tag == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacing))
                recyclerView.tag = 1
            }

            if (item.listLocalMedia==null) item.listLocalMedia = java.util.ArrayList()
            adapter.list = item.listLocalMedia
            adapter.setSelectMax(1)
            adapter.setHaveDelete(false)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { position, view ->
                if (item.listLocalMedia.isNotEmpty()) UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
            }
        }

        private fun onIssueClick(item: ModelForm, radioButton: RadioButton, adapter: MyAdapter, it: BusinessProcessEditorActivity, v: View) {

            // Does nothing if stock issue is already chosen (text 2). For category 15 the tyre
            // fields are rebuilt from the templates with a parts name added: brand, supplier,
            // model and price are read-only (type 8), price is optional, and quantity is labelled
            // 领用数量 and preset to 1. With tireProject 1 the model is included and the quantity is
            // read-only too.
            if (item.text == "2") return
            item.value = "库存领用" //默认名称
            item.text = if (radioButton.isChecked) "2" else "1"

            var tireProject = ""
            adapter.data.forEach {
                if (it.code == "tireProject") {
                    tireProject = it.text ?: ""
                }
            }

            val iterator = adapter.data.iterator()
            if (it.category == "15") {
                while (iterator.hasNext()) {
                    val modelForm = iterator.next()
                    when (modelForm.code) {
                        "partsName", "brand", "tireBrand", "supplier", "supplierName", "model", "tireModel", "price", "tirePrice", "num", "number" -> {
                            iterator.remove()
                        }
                    }
                }
                val itemParts = SerializableUtils.copy(CacheDataUtilsKotlin.tyrePartsNameModelForm) //配件
                val itemBrand = SerializableUtils.copy(CacheDataUtilsKotlin.tyreBrandModelForm)
                val itemMy = SerializableUtils.copy(CacheDataUtilsKotlin.tyreSupplierModelForm)
                val itemSpecifications = SerializableUtils.copy(CacheDataUtilsKotlin.tyreModelModelForm)
                val itemPrice = SerializableUtils.copy(CacheDataUtilsKotlin.tyrePriceModelForm)
                val itemCount = SerializableUtils.copy(CacheDataUtilsKotlin.tyreNumModelForm)

                itemBrand.dataCodeInt = 8
                itemMy.dataCodeInt = 8
                itemSpecifications.dataCodeInt = 8
                itemPrice.dataCodeInt = 8
                itemPrice.required = false
                itemCount.name = "领用数量"
                itemCount.text = "1"
                itemCount.value = "1"


                if (tireProject == "1") {
                    itemCount.dataCodeInt = 8
                    adapter.data.add(itemParts)
                    adapter.data.add(itemBrand)
                    adapter.data.add(itemMy)
                    adapter.data.add(itemSpecifications)
                    adapter.data.add(itemPrice)
                    adapter.data.add(itemCount)
                } else {
                    adapter.data.add(itemParts)
                    adapter.data.add(itemBrand)
                    adapter.data.add(itemMy)
                    adapter.data.add(itemPrice)
                    adapter.data.add(itemCount)
                }
            }

            // For categories 13 and 10, every field except flowType is cleared and partsNumber
            // becomes 领用数量. Name, supplier, brand and price become optional read-only rows, the
            // reverse of the internal reimbursement setup.
            if (it.category == "13" || it.category == "10") {
                val iterator = adapter.data.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.code != "flowType") {
                        next.text = ""
                        next.value = ""
                    }

                    if (next.code == "partsNumber") next.name = "领用数量"

                    when (next.code) {
                        "partsName", "supplierName", "partsBrand", "brand", "partsPrice" -> {
                            next.required = false
                            next.dataCodeInt = 8
                        }
                    }
                }

            }

            adapter.notifyDataSetChanged()
        }


        private fun onExchangeClick(it: BusinessProcessEditorActivity, adapter: MyAdapter, item: ModelForm, v: View) {
            // Needs an exchangeType field in the same list; without one, a toast asks for it. Its
            // text and value go to SelectCollectTyreActivity as exchange and exchangeName.
            // resultItem and resultListItem are set after the screen is started, and the result is
            // only delivered later, so both are in place when it arrives.
            if (!it.fastClick()) return
            var modelForm: ModelForm? = null
            adapter.data.forEach { modelForm1 ->
                if (modelForm1.code == "exchangeType") modelForm = modelForm1
            }
            if (Utils.isNull(modelForm)) {
                ToastUtils.showToastCenter("请选择更换类型")
                return
            }

            val intent = Intent(adapter.mContext, SelectCollectTyreActivity::class.java)
            intent.putExtra("exchange", modelForm!!.text)
            intent.putExtra("exchangeName", modelForm?.value)
            it.startActivityForResult(intent, SelectCollectTyreActivity.SELECT_REQUESTCODE2)
            it.resultItem = item
            it.resultListItem = adapter.data
        }

        /**
         * Full date and time picker. The pick is formatted with simpleDateFormat and written to
         * the TextView, its tag and item.value, while item.text is left unchanged.
         */
        fun showTimePickDialog(activity: FragmentActivity, textview: TextView, item: ModelForm) {
            val dialog = TimePickerDialog.Builder()
                .setType(Type.ALL)
                .setThemeColor(activity.resources.getColor(R.color.blue))
                .setTitleStringId("")
                .setCallBack { timePickerDialog, millseconds ->
                    val date = Date(millseconds)
                    val format = simpleDateFormat.format(date)
                    textview.text = format
                    textview.tag = format
                    item.value = format
                }
                .build()
            dialog.show(activity, activity.supportFragmentManager, "timePickerDialog")
        }

        /**
         * Day-only picker using simpleDateFormatDay. Unlike the full picker, it also writes the
         * formatted day into item.text.
         */
        fun showTimePickDialogDay(activity: FragmentActivity, textview: TextView, item: ModelForm) {
            val dialog = TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(activity.resources.getColor(R.color.blue))
                .setTitleStringId("")
                .setCallBack { timePickerDialog, millseconds ->
                    val date = Date(millseconds)
                    val format = simpleDateFormatDay.format(date)
                    textview.text = format
                    textview.tag = format
                    item.value = format
                    item.text = format
                }
                .build()
            dialog.show(activity, activity.supportFragmentManager, "timePickerDialog")
        }
    }

    fun getBaseViewModel(): BusinessViewModel? {
        return mViewModel
    }

    /**
     * ViewModelProvider returns the BusinessViewModel scoped to this activity, so every call with
     * the same owner gets the same instance.
     */
    fun initViewModel(): BusinessViewModel? {
        return androidx.lifecycle.ViewModelProvider(this).get(BusinessViewModel::class.java)
    }
}
