/*
 * Builds a contract entry form from a JSON template and shows it as a RecyclerView whose rows are
 * ModelForm items, each bound by its view type. initData loads and reshapes the template.
 * MyAdapter binds each row and nests further MyAdapter instances inside group rows. Picker rows
 * record their target, either in the static companion positions or in resultItem, before opening
 * another screen. onActivityResult and the upload observer write the returned values back into
 * modelFormList through those records. submintData validates the rows, flattens them into a map
 * and hands it to BusinessViewModel, and the observers in startObserve react to save, reload,
 * upload and error results.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.InsureJQRemarkData
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.datas.SpendingTypeData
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
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.ConstantCode
import com.norverex.assistant.mp.util.ExcuteCode
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.SoftHideKeyBoardUtil
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.view.InsertDataEditText
import com.norverex.assistant.mp.util.view.InsertDataSelectText
import com.norverex.assistant.mp.util.view.dialog.SettlementCycleDialog
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class BusinessContractSaveActivity : XBaseActivity<BusinessViewModel>() {
    companion object {
        @JvmField
        var parentPosition = 0// 点击的第二层的position
        @JvmField
        var parentParentPosition = 0 // 点击的最外层的position
        @JvmField
        var childPosition = 0 // 点击的最内层的position
    }

    /**
     * The process template the form is built from. initData assigns it before any row binds, and
     * each MyAdapter gets this same object in its own mProcessInitData. Being lateinit, reading it
     * before initData throws UninitializedPropertyAccessException.
     */
    lateinit var mProcessInitData: ProcessInitData
    /**
     * The last User3 parsed from a "spr" result; it is only read right after being set in
     * onActivityResult.
     */
    private var mUser3: User3? = null
    /**
     * The row waiting for a picker result. The click handlers of view types 12, 13, 16, 21, 50, 51
     * and 52 set it just before starting their picker. onActivityResult checks it first, for
     * dataCodeInt 56, 5, 12, 50, 51 and 52. It is not reset after use, so it stays the target
     * until the next such click.
     */
    private var resultItem: ModelForm? = null
    /**
     * The sibling rows of resultItem, meaning the data list of the adapter that bound it. It is
     * stored at the same moments as resultItem and exposed through getResultListItem.
     */
    private var resultListItem: List<ModelForm>? = null
    /**
     * Top-level rows. It starts as an empty list handed to mAdapter. initData then points it at
     * the template's modelTask.modelFormList and passes that list to the adapter, so the activity,
     * the adapter and mProcessInitData work on one list. Edits made in onActivityResult and
     * submintData land in it directly.
     */
    var modelFormList: MutableList<ModelForm> = mutableListOf<ModelForm>()
    /**
     * The top-level adapter, at depth 0 with both positions 0. initView copies the activity's
     * category into it, and initData and the mContainer5 observer give it its mProcessInitData.
     */
    var mAdapter: MyAdapter = MyAdapter(modelFormList, 0, 0,0,"")

    val id by bindExtra<String>("id")
    val vehicleId by bindExtra<String>("vehicleId") //车辆id
    val vehicleNo by bindExtra<String>("vehicleNo")//车牌号
    /**
     * Compared with "15" in initData. With the starting value "5", list rows take the dataCodeInt
     * 20 path and optional groups collapse into add rows.
     */
    var category: String = "5"       //流程状态

    override fun startObserve() {
        // Save succeeded. Closes the two other screens if they are still referenced through their
        // static mActivity fields, then closes this one.
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            TyreSelectModeActivity.mActivity?.finish()
            InspectMsgApprovalActivity.mActivity?.finish()
            showToastMessage("操作成功")
            finish()
        }

        // Takes new process data from the view model and hands it to the adapter, whose pickers
        // read its user and vehicle lists. The row list is cleared first and then set as the
        // adapter's data again.
        mViewModel.mContainer5.observe(this) {
            dismissProgressDialog()
            modelFormList.clear()
            mProcessInitData = it.mProcessInitData
            mAdapter.setNewData(modelFormList)
            mAdapter.mProcessInitData = mProcessInitData
        }

        // Upload results. Each returned url becomes a LocalMedia whose path, compressed path and
        // cropped path all point at that url. It is added to the row chosen by the companion
        // positions, and submintData later joins these paths into that row's text.
        mViewModel.uploadActions.observe(this) {
            dismissProgressDialog()
            showToastMessage("已上传")
            for (i in it.indices) {
                val localMedia = LocalMedia()
                localMedia.path = it[i].url
                localMedia.compressPath = it[i].url
                localMedia.cutPath = it[i].url
                // Chooses the target by nesting depth. If the top row at parentParentPosition
                // binds as type 20, its child at parentPosition is inspected. When that child is
                // itself a group (dataCodeInt 20, 23 or 25), the media goes to that group's child
                // at childPosition; otherwise it goes to the child. Any other top row takes the
                // media directly. Example: top row 3 is type 20 and its child 1 has dataCodeInt 9,
                // so the image lands in modelFormList[3].data[1].
                if (mAdapter.getItemViewType(parentParentPosition) == 20) {
                    if ((mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt == 20) || (mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt == 23) || (mAdapter.data[parentParentPosition].data[parentPosition].dataCodeInt == 25)) {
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
            // Rebinds all rows so the image grids show the new entries.
            mAdapter.setNewData(modelFormList)
        }

        // Any failure message ends the progress dialog. A null message shows no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView looks up its views, and initView attaches the
        // adapter before initData fills it.
        setContentView(R.layout.activity_insert_data_process)
        initView()
        initData()
    }

    private fun initView() {
        SoftHideKeyBoardUtil.assistActivity(this)
        setTitle("临时合同")
        // Copied once here. Nested adapters receive it through their constructors when group rows
        // bind.
        mAdapter.category = category
        findViewById<RecyclerView>(R.id.rv_insert).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_insert).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_insert).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_insert).isNestedScrollingEnabled = false
        // The submit button runs validation and saving. onError sets it enabled again after a
        // failure.
        findViewById<Button>(R.id.tv_submit).setOnClickListener { submintData() }
    }


    private fun initData() {
        // Reads the template text named contract.json through Utils.getJson and parses it as
        // ProcessInitData. A parse failure is not caught here.
        val json = Utils.getJson("contract.json", MateApplication.CONTEXT)

        mProcessInitData =
            CommonConfig.fromJson(json, ProcessInitData::class.java)
        // Reshapes each top-level row before display. The dataCodeInt numbers set below are the
        // item types registered in MyAdapter's init, so they choose each row's layout and binding.
        mProcessInitData.modelTask.modelFormList.forEach {


            // Every row gets category "50001" and a dataCodeInt derived from its dataCode by
            // BusinessViewModel. The steps below may replace that number.
            it.category = "50001"
            it.dataCodeInt = BusinessViewModel.getFormdataCodeInt(it.dataCode)

            // Unit texts for specific codes, shown by the row types whose binding fills tv_unit
            // (320, 321 and 322).
            if (it.code == "cutDiff") {
                it.unit = "吨　扣费"
            }
            if (it.code == "perDiffCut") {
                it.unit = "元"
            }
            // Types 37 and 38 read text "0" as the first box checked, so this gives settleBy a
            // default choice.
            if (it.code == "settleBy") {
                it.text = "0"
            }
            if (it.code == "jobNum") {
                it.unit = "提示：一个台班为8小时"
            }
            // First pass over list rows. The display name comes from indexName, the group named
            // "其他客户" becomes required, and each child gets its dataCodeInt. The block after this
            // one matches the same rows and overwrites the value and dataCodeInt set here.
            if ((it.type != null && it.type.equals("list"))) {
                it.name = it.indexName
                if (it.name == "其他客户" ) it.required=true

                if (it.indexName == "轮胎报销/维修申请") it.value = "" else it.value = "添加"
                if (category == "15") {
                    it.dataCodeInt = 34
                    it.checked = true
                } else {
                    it.dataCodeInt = 20
                }
                if (it.data.isNotEmpty()) {
                    it.data.forEach {
                        it.dataCodeInt = BusinessViewModel.getFormdataCodeInt(it.dataCode)
                    }
                }
            }
            // Second pass over the same list rows. Every list row ends as type 200 and starts as
            // the group's only and last copy (isLastSame true). Its delete link text is "清空", and
            // "添加" is put in front of its indexName.
            if (((it.type != null && it.type.equals("list")))) {
                it.name = it.indexName
                if (it.name == "其他客户" ) it.required=true
                it.dataCodeInt = 200
                it.indexName = "添加" + it.indexName
                it.isLastSame = true
                it.value = "清空"
                if (it.data.isNotEmpty()) {
                    it.data.forEach {
                        it.dataCodeInt = BusinessViewModel.getFormdataCodeInt(it.dataCode)
                    }
                }
            }

            // Same default as settleBy, for the two-box row of settleOption.
            if (it.code == "settleOption") {
                it.text = "0"

            }
            if (it.code == "settlePlaceAddress") {
                it.name = "装货地位置"
            }

            // The group named "其他客户" keeps that name, which submintData looks for, but gets "卸车客户"
            // as indexName and renamed customer and address children. This replaces the "添加"
            // prefix set above, so its type 200 add link reads "添加卸车客户".
            if (it.name == "其他客户") {
                it.indexName = "卸车客户"
                it.data.forEach {
                    if (it.code=="customerId")it.name="卸车客户"
                    if (it.code=="otherAddress")it.name="卸车客户地点"
                }

            }
            // Rows with children keep a copy of those children in newData, the template used by
            // the add and copy actions. Optional rows then collapse into type 30, a single add row
            // with no children, so their fields appear only after the user adds a copy. Required
            // groups such as "其他客户" keep their children and stay type 200.
            if (it.data.isNotEmpty()) {
                it.newData =
                    SerializableUtils.copy(it.data)// 备份当前数据
                if (!it.required && category != "15") {
                    it.dataCodeInt = 30
                    it.data = mutableListOf<ModelForm>()
                }
            }


        }

        // Switches modelFormList to the template's own list and gives it to the adapter. Clearing
        // first only empties the starting list, which the adapter holds until setNewData.
        modelFormList.clear()
        modelFormList = mProcessInitData.modelTask.modelFormList
        mAdapter.setNewData(modelFormList)
        mAdapter.mProcessInitData = mProcessInitData

    }

    /**
     * Accessors for the pending picker target and its siblings. The adapter's click handlers write
     * the fields directly.
     */
    fun getResultItem(): ModelForm? {
        return resultItem
    }

    fun setResultItem(resultItem: ModelForm?) {
        this.resultItem = resultItem
    }

    fun getResultListItem(): List<ModelForm>? {
        return resultListItem
    }

    fun setResultListItem(resultListItem: List<ModelForm>?) {
        this.resultListItem = resultListItem
    }






    /**
     * Writes a picker result into the form. A row registered in resultItem is handled first, by
     * its dataCodeInt. Everything else is matched by request code, which the click handlers set to
     * the clicked row's position within its own level. Results other than RESULT_OK, and results
     * while the form has no rows, change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (modelFormList.isEmpty()) {
                return
            }
            val item = resultItem
            if (item != null) {
                // Spending-type picks arrive as JSON in string_data: the id goes into text, and
                // the name into value and the cached label. Unlike the cases below there is no
                // return, so control continues into the position-based matching.
                if (item.dataCodeInt == 56) {
                    if (!Utils.isNullAndT(data!!.getStringExtra("string_data"))) {
                        val spendingType = CommonConfig.fromJson(data.getStringExtra("string_data")!!, SpendingTypeData::class.java)
                        item.text = spendingType.id
                        item.value = spendingType.name
                        item.textView?.text = spendingType.name
                    }
                }
                // Location pick: the location string goes into text and the address into value,
                // then the rows are redrawn and matching stops.
                if (item.dataCodeInt == 5) {
                    resultItem?.let {
                        val address = data!!.getStringExtra("key_location_address_string")
                        val location = data.getStringExtra("key_location_latitude")
                        data.getStringExtra("latitude")!!.toDouble()
                        data.getStringExtra("longitude")!!.toDouble()
                        it.text = location
                        it.value = address
                    }
                    mAdapter.notifyDataSetChanged()
                    return
                }
                // Vehicle pick. The value shows vehicle_num and string_name separated by two tabs,
                // and text keeps string_vehicle_id. Example: vehicle_num "A1" and string_name "B"
                // give the value A1, two tabs, B.
                if (item.dataCodeInt == 12) {
                    item.value = "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                    item.text = data.getStringExtra("string_vehicle_id")
                    item.textView?.text = item.value
                    mAdapter.notifyDataSetChanged()
                    return
                }
                // Types 50 and 52 store the pick in the same shape as type 12.
                if (item.dataCodeInt == 50 || item.dataCodeInt == 52) {
                    item.value = "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                    item.text = data.getStringExtra("string_vehicle_id")
                    item.textView?.text = item.value
                    mAdapter.notifyDataSetChanged()
                    return
                }
                // Type 51 keeps only the name as value, with the vehicle id in text. The label is
                // not set directly here, so the redraw shows the name.
                if (item.dataCodeInt == 51) {
                    item.value = data!!.getStringExtra("string_name")
                    item.text = data.getStringExtra("string_vehicle_id")
                    mAdapter.notifyDataSetChanged()
                    return
                }
            }
            // Reads the positions kept in BusinessProcessInitActivity's companion. View type 20 at
            // that top position selects the child branch below; anything else selects the
            // top-level branch.
            if (mAdapter.getItemViewType(BusinessProcessInitActivity.parentParentPosition) == 20) {
                // The result belongs to a field inside a grouped item
                val dataCodeInt = mAdapter.data[BusinessProcessInitActivity.parentParentPosition]
                    .data[BusinessProcessInitActivity.parentPosition].dataCodeInt
                // When the child at parentPosition is itself a group (20, 23 or 25), this branch
                // writes nothing.
                if (dataCodeInt != 20 && dataCodeInt != 23 && dataCodeInt != 25) {
                    val size = modelFormList[BusinessProcessInitActivity.parentParentPosition].data.size
                    // Scans the group's children for the index equal to the request code, which is
                    // the child position the picker was started with. A code outside 0 until size
                    // matches nothing. Example: a field bound at position 2 inside the group
                    // started its picker with code 2, so data[2] is filled.
                    for (i in 0 until size) {
                        if (i == requestCode) {
                            // The child's dataCode selects how the extras map onto text (the
                            // stored id or code) and value (the shown name).
                            when (modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].dataCode) {
                                "driver" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data!!.getStringExtra("string_user_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data.getStringExtra("string_name")
                                    // For the field coded "dirverId", the picked driver's
                                    // JIASHIZHENG and ZHUNJIAZHENG extras also fill both text and
                                    // value of the drivingLicenseNo and drivingPermitNo siblings.
                                    if (modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].code == "dirverId") {
                                        for (form in modelFormList[BusinessProcessInitActivity.parentParentPosition].data) {
                                            if (form.code == "drivingLicenseNo") {
                                                form.value = data.getStringExtra("JIASHIZHENG")
                                                form.text = data.getStringExtra("JIASHIZHENG")
                                            }
                                            if (form.code == "drivingPermitNo") {
                                                form.value = data.getStringExtra("ZHUNJIAZHENG")
                                                form.text = data.getStringExtra("ZHUNJIAZHENG")
                                            }
                                        }
                                    }
                                }
                                "allUser" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data!!.getStringExtra("string_user_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data.getStringExtra("string_name")
                                }
                                "map" -> {
                                    // The location string goes into text and the address into
                                    // value.
                                    val address = data!!.getStringExtra("key_location_address_string")
                                    val location = data.getStringExtra("key_location_latitude")
                                    data.getStringExtra("latitude")!!.toDouble()
                                    data.getStringExtra("longitude")!!.toDouble()
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = location
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = address
                                }
                                "spr" -> {
                                    // "spr" results arrive as User3 JSON in string_data. Its id
                                    // goes into text and its realName into value.
                                    mUser3 = CommonConfig.fromJson(data!!.getStringExtra("string_data")!!, User3::class.java)
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = mUser3!!.id
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = mUser3!!.realName
                                }
                                "user" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data!!.getStringExtra("string_user_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data.getStringExtra("string_name")
                                }
                                "intAndVehicleMultiple" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data!!.getStringExtra("string_name")
                                    val vehicleId = data.getStringExtra("string_vehicle_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = vehicleId
                                }
                                "vehicleSelect" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value =
                                        "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                                    val vehicleId = data.getStringExtra("string_vehicle_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = vehicleId
                                }
                                "intAndVehicle" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value =
                                        "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data.getStringExtra("string_vehicle_id")
                                    // A new vehicle clears the chosen fuel and passes the vehicle on to the fuel picker
                                    for (form in modelFormList[BusinessProcessInitActivity.parentParentPosition].data) {
                                        if (form.code == "fuelName") {
                                            form.text = ""
                                            form.value = ""
                                            form.businessData = data.getStringExtra("string_vehicle_id")
                                        }
                                    }
                                }
                                "driverB" -> {
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].text = data!!.getStringExtra("string_user_id")
                                    modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].value = data.getStringExtra("string_name")
                                    // Same license fill as the "driver" case, triggered by the
                                    // field coded "userId".
                                    if (modelFormList[BusinessProcessInitActivity.parentParentPosition].data[i].code == "userId") {
                                        for (form in modelFormList[BusinessProcessInitActivity.parentParentPosition].data) {
                                            if (form.code == "drivingLicenseNo") {
                                                form.value = data.getStringExtra("JIASHIZHENG")
                                                form.text = data.getStringExtra("JIASHIZHENG")
                                            }
                                            if (form.code == "drivingPermitNo") {
                                                form.value = data.getStringExtra("ZHUNJIAZHENG")
                                                form.text = data.getStringExtra("ZHUNJIAZHENG")
                                            }
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                            // Rebinds after the matched child is written. Only one index can equal
                            // the request code, so this runs at most once per result.
                            mAdapter.setNewData(modelFormList)
                        }
                    }
                }
            } else {
                // Top-level branch: the same matching by request code and dataCode, with the whole
                // top list as siblings for the license fill.
                val size = modelFormList.size
                for (i in 0 until size) {
                    if (i == requestCode) {
                        when (modelFormList[i].dataCode) {
                            "driver" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                                if (modelFormList[i].code == "dirverId") {
                                    for (form in modelFormList) {
                                        if (form.code == "drivingLicenseNo") {
                                            form.value = data.getStringExtra("JIASHIZHENG")
                                            form.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (form.code == "drivingPermitNo") {
                                            form.value = data.getStringExtra("ZHUNJIAZHENG")
                                            form.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                            "allUser" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                            }
                            "map" -> {
                                val address = data!!.getStringExtra("key_location_address_string")
                                val location = data.getStringExtra("key_location_latitude")
                                modelFormList[i].text = location
                                modelFormList[i].value = address
                            }
                            "spr" -> {
                                mUser3 = CommonConfig.fromJson(data!!.getStringExtra("string_data")!!, User3::class.java)
                                modelFormList[i].text = mUser3!!.id
                                modelFormList[i].value = mUser3!!.realName
                            }
                            "user" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                            }
                            "intAndVehicleMultiple" -> {
                                modelFormList[i].value = data!!.getStringExtra("string_name")
                                val vehicleId = data.getStringExtra("string_vehicle_id")
                                modelFormList[i].text = vehicleId
                            }
                            "vehicleSelect" -> {
                                modelFormList[i].value = "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                                val vehicleId = data.getStringExtra("string_vehicle_id")
                                modelFormList[i].text = vehicleId
                            }
                            "intAndVehicle" -> {
                                modelFormList[i].value = "${data!!.getStringExtra("vehicle_num")}\t\t${data.getStringExtra("string_name")}"
                                val vehicleId = data.getStringExtra("string_vehicle_id")
                                modelFormList[i].text = vehicleId
                            }
                            "driverB" -> {
                                modelFormList[i].text = data!!.getStringExtra("string_user_id")
                                modelFormList[i].value = data.getStringExtra("string_name")
                                if (modelFormList[i].code == "userId") {
                                    for (form in modelFormList) {
                                        if (form.code == "drivingLicenseNo") {
                                            form.value = data.getStringExtra("JIASHIZHENG")
                                            form.text = data.getStringExtra("JIASHIZHENG")
                                        }
                                        if (form.code == "drivingPermitNo") {
                                            form.value = data.getStringExtra("ZHUNJIAZHENG")
                                            form.text = data.getStringExtra("ZHUNJIAZHENG")
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                        // Rebinds once the matched top-level row is written.
                        mAdapter.setNewData(modelFormList)
                    }
                }
            }
        }
    }


    // Checks the required fields on up to four nesting levels, joins the image paths
    // into the text of image fields, then builds the request map and submits it.
    fun submintData() {
        // An empty form means the template gave no rows, so nothing is validated or sent.
        if (modelFormList.isNullOrEmpty()) {
            showToastMessage("没有数据\n请检查流程是否部署正常")
            return
        }
        // Rules for top-level rows. A required image row needs at least one picked image. Any
        // other required row that is not a list needs non-empty text, which is the stored id or
        // code rather than the shown value. List rows are checked only through their children. The
        // first failure shows the row name and stops the whole submit.
        for (modelForm in modelFormList) {
            if (modelForm.required == true && modelForm.dataCode == "img"){
                if (modelForm.listLocalMedia.isNullOrEmpty()){
                    showToastMessage("${modelForm.name}不能为空")
                    return
                }
            }
            if (modelForm.dataCode != "img" && modelForm.type != "list"){
                if (modelForm.required == true && (modelForm.text == null || TextUtils.isEmpty(modelForm.text) || modelForm.text == "")) {
                    showToastMessage("${modelForm.name}不能为空")
                    return
                }
            }
            // Second level: the children of any row, checked the same way, except that list
            // membership does not exempt them.
            if (!modelForm.data.isNullOrEmpty()) {
                for (data in modelForm.data!!) {
                    if (data.required == true && data.dataCode == "img") {
                        if (data.listLocalMedia.isNullOrEmpty()) {
                            showToastMessage("${data.name}不能为空")
                            return
                        }
                    }
                    if (data.dataCode != "img") {
                        if (data.required == true && (data.text == null || TextUtils.isEmpty(data.text) || data.text == "")) {
                            showToastMessage("${data.name}不能为空")
                            return
                        }
                    }
                    // Third level. Required images are always checked, but other required fields
                    // only when the top-level row is not a list. This check tests value for null
                    // and text for emptiness.
                    if (!data.data.isNullOrEmpty()) {
                        for (dada in data.data!!) {
                            if (dada.required == true && dada.dataCode == "img") {
                                if (dada.listLocalMedia.isNullOrEmpty()) {
                                    showToastMessage("${dada.name}不能为空")
                                    return
                                }
                            }

                            if (dada.dataCode != "img"){
                                if (modelForm.type != "list"){
                                    if (dada.required == true && (dada.value == null || TextUtils.isEmpty(dada.text) || dada.text == "")) {
                                        showToastMessage(("${dada.name}不能为空"))
                                        return
                                    }
                                }
                            }

                            // Fourth level, with the same rules as the third but testing text
                            // only.
                            if (!dada.data.isNullOrEmpty()){
                                for (da in dada.data!!){
                                    if (da.required == true && da.dataCode == "img") {
                                        if (da.listLocalMedia.isNullOrEmpty()) {
                                            showToastMessage("${da.name}不能为空")
                                            return
                                        }
                                    }

                                    if (da.dataCode != "img"){
                                        if (modelForm.type != "list"){
                                            if (da.required == true && (da.text == null || TextUtils.isEmpty(da.text) || da.text == "")) {
                                                showToastMessage(("${da.name}不能为空"))
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                            // Image rows (dataCodeInt 9) get their text rebuilt as the media paths
                            // joined by commas. Example: paths a.jpg and b.jpg give "a.jpg,b.jpg",
                            // and no media gives an empty string. Starting from an empty string
                            // keeps a repeated submit from appending the paths twice. The join
                            // runs during validation, so rows passed before a failure already
                            // carry it.
                            if (dada.dataCodeInt == 9) {
                                dada.text = ""
                                for ((index, media) in dada.listLocalMedia.withIndex()) {
                                    dada.text += media.path
                                    if (index != dada.listLocalMedia.size - 1) {
                                        dada.text += ","
                                    }
                                }
                            }

                        }
                    }
                    // The same join for second-level image rows, after their own children are
                    // done.
                    if (data.dataCodeInt == 9) {
                        data.text = ""
                        for ((index, media) in data.listLocalMedia.withIndex()) {
                            data.text += media.path
                            if (index != data.listLocalMedia.size - 1) {
                                data.text += ","
                            }
                        }
                    }

                }
            }
            // The same join for the top-level row, after all its children.
            if (modelForm.dataCodeInt == 9) {
                modelForm.text = ""
                for ((index, media) in modelForm.listLocalMedia.withIndex()) {
                    modelForm.text += media.path
                    if (index != modelForm.listLocalMedia.size - 1) {
                        modelForm.text += ","
                    }
                }
            }
        }
        // Every row passed, so the request is built from here on.
        showProgressDialog()
        // A flat map of top-level code to text plus derived keys. Under "places" it collects one
        // map per "其他客户" group copy.
        val map = hashMapOf<String, Any?>()
        val placesList = mutableListOf<Any>()
        for (form in modelFormList) {
            // The default entry is the stored text; the cases below replace it or add keys. Rows
            // sharing a code overwrite each other, so the last one wins.
            map[form.code] = form.text

            // For customerName the shown name is sent under its own code, and the stored text is
            // added as customerId when the two differ. Example: text "c7" and value "North" give
            // customerName "North" and customerId "c7". When text equals value, no customerId is
            // added.
            if (form.code == "customerName") {
                map[form.code] = form.value
                if (form.text != form.value) {
                    map["customerId"] = form.text
                }
            }
            // Address rows send the location text under their code and the address under code plus
            // "Name", for example loadAddress and loadAddressName.
            if (form.code == "settlePlaceAddress") {
                map[form.code + "Name"] = form.value
            }
            if (form.code == "loadAddress") {
                map[form.code + "Name"] = form.value
            }
            if (form.code == "unloadAddress") {
                map[form.code + "Name"] = form.value
            }
            // The settlement period text must be JSON of TypeValue. Its type goes to
            // settlePeriodType and its typeValue replaces settlePeriod. Example:
            // {"type":"1","typeValue":"15"} sends settlePeriodType "1" and settlePeriod "15".
            if (form.code == "settlePeriod") {
                val orderType =
                    CommonConfig.fromJson(form.text!!, TypeValue::class.java)
                map["settlePeriodType"] = orderType.type
                map["settlePeriod"] = orderType.typeValue
            }


            // Every group row named "其他客户", the original and each copy, becomes one map in places,
            // built with the same per-code rules as the top level.
            if (form.type == "list" && form.name == "其他客户") {
                var placesMap = hashMapOf<String, Any?>()
                for (data in form.data!!) {
                    placesMap[data.code] = data.text

                    if (data.code == "customerName") {
                        placesMap[data.code] = data.value
                        if (data.text != data.value) {
                            placesMap["customerId"] = data.text
                        }
                    }
                    // customerId rows mirror the customerName rule: the id goes under its own
                    // code, and the shown name is added as customerName when it differs.
                    if (data.code == "customerId") {
                        placesMap[data.code] = data.text
                        if (data.text != data.value) {
                            placesMap["customerName"] = data.value
                        }
                    }
                    if (data.code == "otherAddress") {
                        placesMap[data.code + "Name"] = data.value
                    }
                    if (data.code == "loadAddress") {
                        placesMap[data.code + "Name"] = data.value
                    }
                    if (data.code == "unloadAddress") {
                        placesMap[data.code + "Name"] = data.value
                    }
                    // The same TypeValue split as at the top level, applied inside the group map.
                    if (data.code == "settlePeriod") {
                        val orderType =
                            CommonConfig.fromJson(data.text!!, TypeValue::class.java)
                        placesMap["settlePeriodType"] = orderType.type
                        placesMap["settlePeriod"] = orderType.typeValue
                    }
                }
                placesList.add(placesMap)
            }
            // Reassigned on every pass, but always with the same list object, so the final map
            // holds every group map. With no such group it sends an empty list.
            map["places"] = placesList
        }
        runnableViewRun(findViewById<Button>(R.id.tv_submit), false, true, 3000)
        mViewModel.dataInsertSave(map)
    }

    /**
     * Re-enables submit so the user can retry after a failure, then returns whatever the base
     * handler makes of the error.
     */
    override fun onError(e: Throwable): String {
        findViewById<Button>(R.id.tv_submit).isEnabled = true
        return super.onError(e)
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }


    /**
     * Callback of showTimePickDialogDayStartEnd. It receives the picked day as formatted for the
     * form.
     */
    interface DateCallBack {
        fun onClick(date: String)
    }

    /**
     * Adapter for one level of the form. isChild is the depth: 0 for the top list, the parent's
     * depth plus 1 inside group rows, and always 1 inside type 25. mPosition is the position, in
     * its parent, of the group row that owns this list, and mParentPosition is that group's own
     * parent position. Group rows create a fresh nested adapter on every bind.
     */
    inner class MyAdapter(
        data: List<ModelForm>?,
        isChild: Int,
        mPosition: Int,
        mParentPosition: Int,
        category: String?,
    ) :
        BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(data) {

        /**
         * The process data shared with the activity. Whoever creates the adapter must assign it
         * before the first bind, because many bindings read it.
         */
        lateinit var mProcessInitData: ProcessInitData

        var category: String = ""
        /**
         * Filled from the constructor in init. Group rows adjust mPosition and mParentPosition
         * after construction.
         */
        var isChild: Int = 0
        var mPosition: Int = 0
        var mParentPosition: Int = 0
        val MIN_IMAGE_SELECT: Int = 1
        /**
         * The most images a grid row accepts, passed to GridImageAdapter in configRecycleView.
         */
        val MAX_IMAGE_SELECT: Int = 6
        val SPAN_COUNT: Int = 4

        /**
         * Maps each dataCodeInt to its row layout. Several numbers share a layout and differ only
         * in binding; for example 0, 4, 6 and most pickers use the select layout, and 1, 2 and 3
         * use the edit layout.
         */
        init {
            addItemType(
                0,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                1,
                R.layout.item_insert_data_process_edite
            )
            addItemType(
                2,
                R.layout.item_insert_data_process_edite
            )
            addItemType(
                3,
                R.layout.item_insert_data_process_edite
            )
            addItemType(
                4,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                5,
                R.layout.item_insert_data_process_text_map
            )
            addItemType(
                6,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                7,
                R.layout.item_insert_data_process_edite_select_btn
            )
            addItemType(
                8,
                R.layout.item_insert_data_process_text
            )
            addItemType(
                9,
                R.layout.item_insert_data_process_recycler
            )
            addItemType(
                10,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                11,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                12,
                R.layout.item_insert_data_process_select
            )

            addItemType(
                13,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                15,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                16,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                17,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                18,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                19,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                20,
                R.layout.item_insert_data_process_list_title
            )
            addItemType(
                200,
                R.layout.item_insert_data_process_list_title_new
            )
            addItemType(
                21,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                22,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                23,
                R.layout.item_insert_data_process_list_msg
            )
            addItemType(
                24,
                R.layout.item_insure_jq_top
            )
            addItemType(
                25,
                R.layout.item_insert_data_process_list_insure
            )
            addItemType(
                26,
                R.layout.item_insert_data_process_title
            )
            addItemType(27,
                R.layout.item_insert_data_depath_vehicle
            )

            addItemType(227,
                R.layout.item_insert_data_depath_vehicle_job
            )
            addItemType(
                29,
                R.layout.item_insert_data_process_select
            )

            addItemType(30,
                R.layout.item_insert_data_add_list
            )

            addItemType(34,
                R.layout.item_insert_data_tyre_list_add
            )

            addItemType(35,
                R.layout.item_insert_data_process_select
            )

            addItemType(320,
                R.layout.item_insert_data_process_edite_tv
            )

            addItemType(321,
                R.layout.item_insert_data_process_edite_tv
            )

            addItemType(322,
                R.layout.item_insert_data_process_edite_tv
            )


            addItemType(50,
                R.layout.item_insert_data_process_select
            )

            addItemType(51,
                R.layout.item_insert_data_process_select
            )

            addItemType(52,
                R.layout.item_insert_data_process_select
            )

            addItemType(53,
                R.layout.item_insert_data_process_select
            )

            addItemType(37,
                R.layout.item_insert_data_process_check_box_settlement
            )

            addItemType(38,
                R.layout.item_insert_data_process_check_box_settle_by
            )

            addItemType(56,
                R.layout.item_insert_data_process_select
            )

            this.isChild = isChild
            this.mPosition = mPosition
            this.mParentPosition = mParentPosition
            // The category must not be null here. The activity's adapter has "" at construction
            // and "5" after initView.
            this.category = category!!
        }

        // Binds each form row by its item view type.
        override fun convert(helper: BaseViewHolder?, item: ModelForm?) {
            if (helper == null || item == null) return
            helper.itemView.tag = helper.layoutPosition
            helper.setIsRecyclable(false)
            val mContext = mContext as FragmentActivity
            // Every type except 20, 23, 24, 25, 27, 30, 34, 200 and 227 shows its name and, when
            // required, the tv_alert marker.
            if (helper.itemViewType != 20 && helper.itemViewType != 23 && helper.itemViewType != 25 && helper.itemViewType != 24 && helper.itemViewType != 27 && helper.itemViewType != 30 && helper.itemViewType != 34 && helper.itemViewType != 227 && helper.itemViewType != 200) {
                helper.setText(R.id.tv_name, item.name).setVisible(R.id.tv_alert, item.required)
            }
            when (helper.itemViewType) {
                0 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val un = helper.getView<InsertDataSelectText>(R.id.tv_select)
                    // The select text gets the top-level list, this level's rows and the item. Its
                    // callback stores the chosen value and redraws this level.
                    un.setData(mProcessInitData.modelTask.modelFormList, data, item, mContext, object : InsertDataSelectText.OnSelectTextCallBack {
                        override fun onItemClick(value: String?, id: String?) {
                            item.value = value
                            notifyDataSetChanged()
                        }
                    })
                }
                // A collapsed optional group from initData. A click inserts, at this row's
                // position, a copy built from newData with dataCodeInt 20 and value "删除". The add
                // row moves down one place, so each click adds another group above it.
                30 -> {
                    helper.setText(R.id.tv_title, "添加" + item.indexName)
                    helper.setOnClickListener(R.id.tv_title) {
                        addData(helper.layoutPosition, SerializableUtils.copy(ModelForm(item.newData.toMutableList(), ArrayList(), item.code, item.dataCode, item.indexName, item.indexValue, item.name, item.required, item.type, 20, "删除", item.mValueId, item.text, ArrayList())))
                    }
                }
                // Types 1, 2 and 3 share the edit layout and differ only in input type: 1 keeps
                // the layout's own, 2 allows digits, and 3 allows digits with a decimal point.
                1 -> {
                    helper.setText(R.id.et_data, item.value)
                    helper.setTag(R.id.et_data, helper.layoutPosition)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(mProcessInitData.modelTask.modelFormList, data, item)
                }
                2 -> {
                    helper.setText(R.id.et_data, item.value)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(mProcessInitData.modelTask.modelFormList, data, item)
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER)
                }
                3 -> {
                    helper.setText(R.id.et_data, item.value)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(mProcessInitData.modelTask.modelFormList, data, item)
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                }
                4 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) {
                        // Date-only picker; see showTimePickDialogDay.
                        showTimePickDialogDay(mContext, tvSelect, item)
                    }
                }
                9 -> {
                    // Image grid. The positions handed on depend on depth. Top rows pass (0, 0), a
                    // child of a group passes the group's position, and a grandchild passes the
                    // outer group's and the inner group's positions. Example: top group 3 holds
                    // inner group 2, which holds the grid; isChild is 2 and the grid gets 3 and 2.
                    when (isChild) {
                        2 -> configRecycleView(helper, item, isChild, mParentPosition, mPosition)
                        1 -> configRecycleView(helper, item, isChild, mPosition, 0)
                        else -> configRecycleView(helper, item, isChild, 0, 0)
                    }
                }
                5 -> {
                    helper.setText(R.id.tv_data, item.value)
                    // Caches the label as the item's textView. The location icon has an empty
                    // click handler.
                    item.textView = helper.getView<TextView>(R.id.tv_data)
                    helper.setOnClickListener(R.id.iv_location) { }
                }
                6 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // The picked user comes back in onActivityResult, matched by the row
                        // position given as request code.
                        parentParentPosition = if (isChild == 1) mPosition else helper.layoutPosition
                        // The request code is this row's position within its own level, which
                        // onActivityResult compares with the child or top index.
                        ActivityUtils.startSelectNameActivity(mContext, helper.layoutPosition)
                    }
                }
                7 -> {
                    val editText = helper.getView<EditText>(R.id.et_data)
                    // A customer field that can be picked from the dialog or typed.
                    helper.setText(R.id.et_data, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // The customer dialog writes the pick into the field; the row keeps the id
                        // in text and the name in value.
                        CacheDataUtils.selectCzDialog(item.code, item.dataCode, editText, mContext, CustomerSelectCallback(item, this))
                    }
                    // Typing updates only value. The text field keeps whatever id was picked last.
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            item.value = editText.text.toString()
                        }
                    })
                }
                8 -> {
                    // A read-only row. Creator name and department default to the preference
                    // entries UserName and dept_name when empty, and the label is cached as
                    // textView.
                    if (item.code == "createUser") {
                        if (Utils.isNull(item.value)) {
                            item.value = UserPreference.getSettingString(mContext, "UserName")
                        }
                    }
                    if (item.code == "createDept") {
                        if (Utils.isNull(item.value)) {
                            item.value = UserPreference.getSettingString(mContext, "dept_name")
                        }
                    }
                    item.textView = helper.getView<TextView>(R.id.tv_data)
                    helper.setText(R.id.tv_data, item.value)
                }
                10 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // Only the process's candidate approvers are offered, passed as JSON.
                        ActivityUtils.startSelectName4Activity(mContext, UserList(mProcessInitData.userList).toJson(), helper.layoutPosition)
                        // The position is recorded after launching. The result is delivered later,
                        // through onActivityResult.
                        parentParentPosition = if (isChild == 1) mPosition else helper.layoutPosition
                    }
                }
                11 -> {
                    item.textView = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        parentParentPosition = if (isChild == 1) mPosition else helper.layoutPosition
                        // Repair picker keyed by this row's position, with the same position
                        // record as type 6.
                        ActivityUtils.startSelectRepairActivity(mContext, helper.layoutPosition)
                    }
                }
                12 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        onVehicleClick(this@BusinessContractSaveActivity, item, this, mContext, helper, it)
                    }
                }
                13 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        resultItem = item
                        resultListItem = data
                        ActivityUtils.startSelectPartsListActivity(mContext, null, false, helper.layoutPosition)
                    }
                }
                15 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // The picked violation fills the violation rows of this list.
                        CacheDataUtils.selectCzDialog(mContext) {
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
                                            // A fine is copied only when it parses as an integer
                                            // above 50. "200" is copied and "50" is not; "12.5" or
                                            // letters throw NumberFormatException, which is
                                            // swallowed and leaves the row unchanged.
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
                                    // violationType keeps ctype as its stored text but shows
                                    // dictValue.
                                    m.text = it.ctype
                                    m.value = it.dictValue
                                }
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
                16 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        onDriverClick(this@BusinessContractSaveActivity, this, helper, item, mContext)
                    }
                }
                17 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // The vehicles offered are the process's dispatch vehicles.
                        ActivityUtils.startSelectVehicle4Activity(mContext, VehicleDepatchList(mProcessInitData.depatchVehicleDtls).toJson(), helper.layoutPosition)
                        parentParentPosition = if (isChild == 1) mPosition else helper.layoutPosition
                    }
                }
                18 -> {
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // The multi-select dialog gives the ids in text and the plates in value.
                        CacheDataUtils.selectVehicleDialog(tvSelect, mContext, object : CacheDataUtils.DialogMsgCallBack {
                            override fun onItemClick(name: String, value: String) {
                                item.value = name
                                item.text = value
                            }
                        })
                    }
                }
                19 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)

                    helper.setOnClickListener(R.id.tv_select) {
                        // Date-and-time picker, opened through onTimeSelectClick, which applies
                        // the fast-click check first.
                        onTimeSelectClick(this@BusinessContractSaveActivity, this, mContext, tvSelect, item, it)
                    }
                }
                200 -> {
                    helper.setText(R.id.tv_title, item.name).setText(R.id.tv_delete, item.value).setText(R.id.tv_add, "添加${item.indexName}")
                    // setGone shows the add link only on the group's last copy (isLastSame true)
                    // and hides it on the others.
                    helper.setGone(R.id.tv_add, item.isLastSame!!)
                    // The add link puts a blank copy of the group after this row, which becomes the
                    // group's last; the delete link clears the first of a group and removes others.
                    helper.setOnClickListener(R.id.tv_add) {
                        onCopyClick(this@BusinessContractSaveActivity, item, this, helper, it)
                    }
                    helper.setOnClickListener(R.id.tv_delete) {
                        onClearClick(this@BusinessContractSaveActivity, item, this, helper, it)
                    }
                    // Each bind builds a new child adapter over the group's data, one level
                    // deeper. Under a top group the child keeps this row's position; under a
                    // nested group the grandchild also keeps the outer group's position, which
                    // image rows and pickers pass on.
                    val myAdapter = MyAdapter(item.data, isChild + 1, helper.layoutPosition, 0, category)
                    if (isChild == 0) {
                        myAdapter.mPosition = helper.layoutPosition
                    } else if (isChild == 1) {
                        myAdapter.mPosition = helper.layoutPosition
                        myAdapter.mParentPosition = mPosition
                    }
                    myAdapter.mProcessInitData = mProcessInitData
                    val rvForm = helper.getView<RecyclerView>(R.id.rv_form)
                    rvForm.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rvForm.adapter = myAdapter
                }
                20 -> {
                    helper.setText(R.id.tv_title, item.indexName).setText(R.id.tv_add, item.value)
                    // onAddOrRemoveClick inserts or deletes a copy depending on whether value is
                    // "添加". A copy made by a type 30 row carries "删除", so its link removes it.
                    helper.setOnClickListener(R.id.tv_add) {
                        onAddOrRemoveClick(this@BusinessContractSaveActivity, item, this, helper, it)
                    }
                    // Same nesting as type 200.
                    val myAdapter = MyAdapter(item.data, isChild + 1, helper.layoutPosition, 0, category)
                    if (isChild == 0) {
                        myAdapter.mPosition = helper.layoutPosition
                    } else if (isChild == 1) {
                        myAdapter.mPosition = helper.layoutPosition
                        myAdapter.mParentPosition = mPosition
                    }
                    myAdapter.mProcessInitData = mProcessInitData
                    val rvForm = helper.getView<RecyclerView>(R.id.rv_form)
                    rvForm.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rvForm.adapter = myAdapter
                }
                22 -> {
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        onCzDialogClick(this@BusinessContractSaveActivity, item, tvSelect, mContext, this, it)
                    }
                }
                21 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        onDriverBClick(this@BusinessContractSaveActivity, this, helper, item, mContext)
                    }
                }
                23 -> {
                    helper.setText(R.id.tv_title, item.indexName)
                    LogUtils.d("-------------*---------$data")
                    // Same nesting as type 200, without add or delete links.
                    val myAdapter = MyAdapter(item.data, this.isChild + 1, helper.layoutPosition, 0, category)
                    if (isChild == 0) {
                        myAdapter.mPosition = helper.layoutPosition
                    } else if (this.isChild == 1) {
                        myAdapter.mPosition = helper.layoutPosition
                        myAdapter.mParentPosition = mPosition
                    }
                    myAdapter.mProcessInitData = mProcessInitData
                    helper.getView<RecyclerView>(R.id.rv_form).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    helper.getView<RecyclerView>(R.id.rv_form).adapter = myAdapter
                }
                24 -> {
                    // The compulsory insurance limits arrive through a callback and fill the row's
                    // labels.
                    CacheDataUtils.getJQData { data ->
                        bindInsureRemark(helper, data)
                    }
                }
                25 -> {
                    // Type 25 group: the child adapter is always depth 1 with this row's position,
                    // whatever the depth of this level.
                    val myAdapter = MyAdapter(item.data, 1, helper.layoutPosition, 0, category)
                    myAdapter.mProcessInitData = mProcessInitData
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_form)
                    recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    recyclerView.adapter = myAdapter
                }
                26 -> {
                    helper.setText(R.id.tv_name, item.name)
                }
                27 -> {
                    val cb = helper.getView<CheckBox>(R.id.cb_jzmm)
                    val etTang = helper.getView<TextView>(R.id.et_tang)
                    val etLiang = helper.getView<TextView>(R.id.et_liang)
                    val tvShouru = helper.getView<TextView>(R.id.tv_shouru)
                    // Dispatch-vehicle detail. settleType and settleNum must be set; they go to
                    // MyDepatchAdapter as the settle type and price, together with the header box
                    // cb_jzmm and the three labels it updates.
                    val settleType = item.settleType!!
                    val settleNum = item.settleNum!!
                    val myAdapter = MyDepatchAdapter(settleType, settleNum, cb, etTang, etLiang, tvShouru)
                    myAdapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)
                    val rv = helper.getView<RecyclerView>(R.id.rv_form)
                    rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rv.adapter = myAdapter
                    // The header box checks or clears every row through selectAll and cancelAll.
                    // It does not update the three labels.
                    cb.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            myAdapter.selectAll()
                        } else {
                            myAdapter.cancelAll()
                        }
                    }
                }
                29 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) {
                        // The settlement dialog needs the measuring unit of this list's
                        // transportUnit row; without it the user is asked to pick the unit first.
                        var planNum = ""
                        var isHave = false
                        for (m in data) {
                            // Uses the value of the last transportUnit row with a non-empty value
                            // at this level as planNum for the dialog.
                            if (m.code == "transportUnit" && (m.value != null && m.value != "")) {
                                isHave = true
                                planNum = m.value!!
                            }
                        }
                        if (isHave) {
                            val dialog = SettlementCycleDialog(mContext, planNum, tvSelect, object : SettlementCycleDialog.DialogMsgCallBack {
                                override fun onItemClick(names: String, ids: String) {
                                    // If this row is settlePeriod, submintData later parses its
                                    // text as TypeValue JSON, so the ids string must have that
                                    // form.
                                    item.text = ids
                                    item.value = names
                                }
                            })
                            dialog.show(mContext.supportFragmentManager, "1234")
                        } else {
                            Toast.makeText(mContext, "请先选择计量单位", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                320 -> {
                    // Types 320 to 322 are number inputs with the unit label from item.unit, as
                    // set in initData. 320 and 321 allow digits only; 322 also allows a decimal
                    // point.
                    helper.setText(R.id.et_data, item.value).setText(R.id.tv_unit, item.unit)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(mProcessInitData.modelTask.modelFormList, data, item)
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER)
                }
                321 -> {
                    helper.setText(R.id.et_data, item.value).setText(R.id.tv_unit, item.unit)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(mProcessInitData.modelTask.modelFormList, data, item)
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER)
                }
                322 -> {
                    helper.setText(R.id.et_data, item.value).setText(R.id.tv_unit, item.unit)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(mProcessInitData.modelTask.modelFormList, data, item)
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                }
                50 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // A row without a code gets "carType" before the picker starts.
                        if (item.code == null)
                            item.code = "carType"
                        // The picked vehicle comes back in onActivityResult through resultItem.
                        parentParentPosition = if (isChild == 1) mPosition else helper.layoutPosition
                        resultItem = item
                        resultListItem = data
                        ActivityUtils.startSelectVehicleNotTrailerActivity3(mContext, helper.layoutPosition)
                    }
                }
                51 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) {

                        if (item.code == null)
                            item.code = "carType"
                        // A row without a code gets "carType"; onCarListNotTrailerClick then
                        // records the row and starts the picker.
                        onCarListNotTrailerClick(this@BusinessContractSaveActivity, this, helper, item, mContext)
                    }
                }
                52 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        onCarListClick(this@BusinessContractSaveActivity, this, helper, item, mContext)
                    }
                }
                34 -> {
                    helper.setText(R.id.tv_title, item.indexName)
                    // The add button shows only on checked rows. Original rows show the title bar,
                    // while copies (value "删除") show the close control instead.
                    helper.setGone(R.id.tv_add_btn, if (item.checked != null) item.checked!! else false)
                    helper.setGone(R.id.title_relative, item.value != "删除")
                    helper.setGone(R.id.rl_close, item.value == "删除")
                    helper.setOnClickListener(R.id.rl_delete_top) {
                        // Delete removes this row from this level's adapter.
                        remove(helper.layoutPosition)
                    }
                    helper.setOnClickListener(R.id.tv_add_btn) {
                        // Add appends the copy to the end of the activity's top-level mAdapter
                        // rather than after this row. The copy keeps this row's dataCodeInt and is
                        // marked "删除".
                        mAdapter.addData(SerializableUtils.copy(ModelForm(item.newData.toMutableList(), ArrayList(), item.code, item.dataCode, item.indexName, item.indexValue, item.name, item.required, item.type, item.dataCodeInt, "删除", item.mValueId, item.text, ArrayList())))
                    }
                    LogUtils.d("-------------*---------$data")
                    val myAdapter = MyAdapter(item.data, this.isChild + 1, helper.layoutPosition, 0, category)
                    if (isChild == 0) {
                        myAdapter.mPosition = helper.layoutPosition
                    } else if (this.isChild == 1) {
                        myAdapter.mPosition = helper.layoutPosition
                        myAdapter.mParentPosition = mPosition
                    }
                    myAdapter.mProcessInitData = mProcessInitData
                    helper.getView<RecyclerView>(R.id.rv_form).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

                    helper.getView<RecyclerView>(R.id.rv_form).adapter = myAdapter
                }
                35 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) { }
                }
                37 -> {
                    // Two check boxes acting as one choice: text "0" for the first and "1" for the
                    // second. Each click rebinds this level.
                    val rbYes = helper.getView<CheckBox>(R.id.rb_yes)
                    val rbNo = helper.getView<CheckBox>(R.id.rb_no)
                    rbYes.setOnClickListener {
                        rbYes.isChecked = true
                        rbNo.isChecked = false
                        item.text = "0"
                        notifyDataSetChanged()
                    }
                    rbNo.setOnClickListener {
                        rbNo.isChecked = true
                        rbYes.isChecked = false
                        item.text = "1"
                        notifyDataSetChanged()
                    }
                    // Settle type "1" allows only the first option
                    if (item.settleType == "1") {
                        rbYes.isChecked = true
                        item.text = "0"
                        rbYes.isClickable = false
                        rbNo.visibility = View.GONE
                    } else {
                        if (item.text == "0") {
                            rbYes.isChecked = true
                            rbNo.isChecked = false
                        } else {
                            rbYes.isChecked = false
                            rbNo.isChecked = true
                        }
                        rbYes.isClickable = true
                        rbNo.visibility = View.VISIBLE
                    }
                }
                38 -> {
                    // The same two-box choice for type 38, stored in text, without rebinding on
                    // click.
                    val cbYes = helper.getView<CheckBox>(R.id.cb_yes)
                    val cbNo = helper.getView<CheckBox>(R.id.cb_no)
                    cbYes.setOnClickListener {
                        cbYes.isChecked = true
                        cbNo.isChecked = false
                        item.text = "0"
                    }
                    cbNo.setOnClickListener {
                        cbNo.isChecked = true
                        cbYes.isChecked = false
                        item.text = "1"
                    }
                    if (item.text == "0") {
                        cbYes.isChecked = true
                        cbNo.isChecked = false
                    } else {
                        cbYes.isChecked = false
                        cbNo.isChecked = true
                    }
                }
                56 -> {
                    // Caches the select view as textView so a spending-type result can set its
                    // label. The row's own click handler is empty.
                    item.textView = helper.getView<InsertDataSelectText>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) { }
                }
                227 -> {

                    val cb = helper.getView<CheckBox>(R.id.cb_jzmm)
                    val etPxsc = helper.getView<TextView>(R.id.et_pxsc)
                    val etYsjl = helper.getView<TextView>(R.id.et_ysjl)
                    val tvShouru = helper.getView<TextView>(R.id.tv_shouru)
                    val settleType = item.settleType!!
                    val settleNum = item.settleNum!!
                    // Work-detail variant; its sums use jobNum, kilometer and receivableAmount of
                    // the checked rows.
                    val myAdapter = MyDepatchAdapterJob(settleType, settleNum, cb, etPxsc, etYsjl, tvShouru)
                    myAdapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)
                    val rv = helper.getView<RecyclerView>(R.id.rv_form)
                    rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rv.adapter = myAdapter
                    // After selecting or clearing every row, the three labels are emptied and
                    // refilled from the checked rows. Each field is parsed on its own, so a bad
                    // kilometer drops only that value. Example: checked rows with jobNum "2" and
                    // "3.5" give 5.5 before NumUtils formatting.
                    cb.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            myAdapter.selectAll()
                        } else {
                            myAdapter.cancelAll()
                        }
                        LogUtils.d(myAdapter.selectList.toString())
                        etPxsc.text = ""
                        etYsjl.text = ""
                        tvShouru.text = ""
                        try {
                            var shouru = 0.0
                            var ysjl = 0.0
                            var pxsc = 0.0

                            for (depatchVehicleDtl4 in myAdapter.data) {
                                if (depatchVehicleDtl4.isCheck) {

                                    try {
                                        pxsc += depatchVehicleDtl4.jobNum.toDouble()
                                    } catch (e: Exception) {

                                    }
                                    try {
                                        ysjl += depatchVehicleDtl4.kilometer.toDouble()
                                    } catch (e: Exception) {

                                    }
                                    try {
                                        shouru += depatchVehicleDtl4.receivableAmount.toDouble()
                                    } catch (e: Exception) {

                                    }
                                }
                            }
                            etPxsc.text = NumUtils.getLongString(pxsc)
                            etYsjl.text = NumUtils.getLongString(ysjl)
                            tvShouru.text = NumUtils.getLongString(shouru)
                        } catch (e: Exception) {
                        }


                    }

                    // Totals of the checked rows
                    var pxsc = 0.0
                    var ysjl = 0.0
                    var shouru = 0.0
                    // Computed on every bind with the same per-field parsing, so the labels match
                    // the current checks.
                    try {
                        for (depatchVehicleDtl4 in myAdapter.data) {
                            if (depatchVehicleDtl4.isCheck) {
                                try {
                                    pxsc += depatchVehicleDtl4.jobNum.toDouble()
                                } catch (e: Exception) {

                                }
                                try {
                                    ysjl += depatchVehicleDtl4.kilometer.toDouble()
                                } catch (e: Exception) {

                                }
                                try {
                                    shouru += depatchVehicleDtl4.receivableAmount.toDouble()
                                } catch (e: Exception) {

                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    etPxsc.text = NumUtils.getLongString(pxsc)
                    etYsjl.text = NumUtils.getLongString(ysjl)
                    tvShouru.text = NumUtils.getLongString(shouru)
                }
                53 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // Single-pick dialog: the name goes into value and the code into text.
                        CacheDataUtils.selectCzDialog(item.code, item.dataCode, helper.getView<TextView>(R.id.tv_select), mContext, object : CacheDataUtils.DialogMsgCallBack {
                            override fun onItemClick(name: String, value: String) {
                                item.value = name
                                item.text = value
                            }
                        })
                    }

                }
            }
        }

        /**
         * Fills the six limit labels from the remark list by exact name match, each as its price
         * followed by "元". Names that match no label are ignored, and a label whose name is absent
         * keeps its previous text.
         */
        private fun bindInsureRemark(
                helper: BaseViewHolder,
                item: InsureJQRemarkData
        ) {
                for (remark in item.remark) {
                        if (remark.name.equals("责任死亡伤残赔偿限额")) {
                                helper.setText(R.id.tv_zsswscpcxe, remark.price + "元")
                        }

                        if (remark.name.equals("无责任死亡伤残赔偿限额")) {
                                helper.setText(R.id.tv_wzsswscpcxe, remark.price + "元")
                        }

                        if (remark.name.equals("责任医疗费用赔偿限额")) {
                                helper.setText(R.id.tv_zsylfypcxe, remark.price + "元")
                        }

                        if (remark.name.equals("无责任医疗费用赔偿限额")) {
                                helper.setText(R.id.tv_wzsylfypcxe, remark.price + "元")
                        }

                        if (remark.name.equals("责任财产损失赔偿限额")) {
                                helper.setText(R.id.tv_zsccsspcxe, remark.price + "元")
                        }

                        if (remark.name.equals("无责任财产损失赔偿限额")) {
                                helper.setText(R.id.tv_wzsccsspcxe, remark.price + "元")
                        }
                }
        }

            /**
             * Starts the non-trailer car list picker for a row. If fastClick returns false, the
             * click is dropped. The request code is the row's position in its own level.
             * resultItem and resultListItem record the row and its siblings so onActivityResult
             * can fill them. parentParentPosition gets the owning group's position at depth 1, and
             * the row's own position otherwise.
             */
            private fun onCarListNotTrailerClick(
                    activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                holder: BaseViewHolder,
                form: ModelForm,
                mActivity: FragmentActivity,
                ) {
                if (!activity.fastClick()) {
                        return
                }

                        if (activityAdapter.isChild == 1) {
                    parentParentPosition = activityAdapter.mPosition
                } else {
                        parentParentPosition = holder.layoutPosition
                }
                activity.resultItem = form
                activity.resultListItem = activityAdapter.data
                ActivityUtils.startSelectCarListNotTrailerActivity(
                        mActivity,
                        holder.layoutPosition
                )
            }

            /**
             * Offers the process's dispatch vehicles, as depatchVehicleDtls JSON, and records the
             * row in resultItem, so a pick is handled by the dataCodeInt 12 case of
             * onActivityResult.
             */
            private fun onVehicleClick(
                    activity: BusinessContractSaveActivity,
                    form: ModelForm,
                    activityAdapter: MyAdapter,
                    mActivity: FragmentActivity,
                    holder: BaseViewHolder,
                    view: View,
                ) {
                if (!activity.fastClick()) {
                        return
                }
                    activity.resultItem = form
                    activity.resultListItem = activityAdapter.data
                    val list = activityAdapter.mProcessInitData.depatchVehicleDtls
                    val info = VehicleDepatchList(list)
                    val json = info.toJson()
                    ActivityUtils.startSelectVehicle4Activity(
                            mActivity,
                            json,
                            holder.layoutPosition
                    )

                    // 记录选择车辆位置
                    if (activityAdapter.isChild == 1) {
                        parentParentPosition = activityAdapter.mPosition
                    } else {
                            parentParentPosition = holder.layoutPosition
                    }
            }

    /**
     * Same recording as onCarListNotTrailerClick, for the driver picker.
     */
    private fun onDriverClick(
        activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                holder: BaseViewHolder,
                form: ModelForm,
                mActivity: FragmentActivity,
     ) {
                if (!activity.fastClick()) {
                        return
                }

                        if (activityAdapter.isChild == 1) {
                    parentParentPosition = activityAdapter.mPosition
                } else {
                        parentParentPosition = holder.layoutPosition
                }
                activity.resultItem = form
                activity.resultListItem = activityAdapter.data
                ActivityUtils.startSelectDriverActivity(
                        mActivity,
                        holder.layoutPosition
                )
            }

            /**
             * Same as onCarListNotTrailerClick, but with the full car list. A type 52 row's pick
             * returns through the 50/52 case.
             */
            private fun onCarListClick(
                    activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                holder: BaseViewHolder,
                form: ModelForm,
                mActivity: FragmentActivity,
             ) {
                if (!activity.fastClick()) {
                        return
                }

                        if (activityAdapter.isChild == 1) {
                    parentParentPosition = activityAdapter.mPosition
                    } else {
                        parentParentPosition = holder.layoutPosition
                    }
                    activity.resultItem = form
                activity.resultListItem = activityAdapter.data
                    ActivityUtils.startSelectCarListActivity(
                        mActivity,
                        holder.layoutPosition
                    )
                }

            /**
             * Applies the fast-click check before opening the date-and-time picker.
             */
            private fun onTimeSelectClick(
                    activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                mActivity: FragmentActivity,
                view1: TextView,
                form: ModelForm,
                view: View,
               ) {
                if (!activity.fastClick()) {
                        return
                }

                    activityAdapter.showTimePickDialog(mActivity, view1, form)
            }

        /**
         * Adds or removes a group copy in the template's top-level list, which for the top adapter
         * is its own data. With value "添加", a copy built from newData and marked "删除" goes right
         * after this row; with any other value this row is removed. Example: add on row 4 puts the
         * copy at 5 and shifts later rows down.
         */
        private fun onAddOrRemoveClick(
                activity: BusinessContractSaveActivity,
                form: ModelForm,
                activityAdapter: MyAdapter,
                helper: BaseViewHolder,
                view: View,
          ) {
                if (!activity.fastClick()) {
                        return
                }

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
                        activityAdapter.mProcessInitData.modelTask.modelFormList.add(
                                helper.layoutPosition + 1,
                                form1
                        )

                        activityAdapter.notifyDataSetChanged()
                } else {
                        activityAdapter.mProcessInitData.modelTask.modelFormList.removeAt(helper.layoutPosition)
                        activityAdapter.notifyDataSetChanged()
                }
        }

        /**
         * Adds another copy of a type 200 group right after this row. The clicked row gives up its
         * last-copy flag and the copy takes it, so only the newest copy shows the add link. The
         * copy's children come from a fresh copy of newData, so they start from the template
         * rather than from this row's entries.
         */
        private fun onCopyClick(
                activity: BusinessContractSaveActivity,
                form: ModelForm,
                activityAdapter: MyAdapter,
                helper: BaseViewHolder,
                view: View,
        ) {
                if (!activity.fastClick()) {
                        return
                }

                form.isLastSame = false
                val newData = SerializableUtils.copy(form.newData) as MutableList<ModelForm>

                val form1 = SerializableUtils.copy(
                        ModelForm(
                                form.newData.toMutableList(),
                    newData,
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
                                isLastSame = true
                        )
                )
                activityAdapter.mProcessInitData.modelTask.modelFormList.add(
                        helper.layoutPosition + 1,
                        form1
                )
                // Renumbers runs of adjacent rows with equal names: the first of a run gets
                // thePreviousIndex 0, the next 1, and so on. Example: names A, B, B, C give 0, 0,
                // 1, 0. Type 20 rows then read "清空" when first and "删除" otherwise.
                var isKcCount = 0
                var isKcName = ""
                for (item in activityAdapter.data) {
                        if (item.name == isKcName) {
                                isKcCount += 1
                            } else {
                                isKcName = item.name
                        isKcCount = 0
                    }

                    item.thePreviousIndex = isKcCount

                    if (item.dataCodeInt == 20) {
                        item.value = if (item.thePreviousIndex == 0) "清空" else "删除"
                    }
                }

                    activityAdapter.notifyDataSetChanged()
                }

            /**
             * Delete link of type 200. With value "清空" (the first copy) it blanks the text and
             * value of every child and keeps the row; otherwise it removes this copy. If the
             * removed copy was the last one, the row above becomes last, so the add link moves to
             * it. The same renumbering as onCopyClick follows.
             */
            private fun onClearClick(
                    activity: BusinessContractSaveActivity,
                form: ModelForm,
                activityAdapter: MyAdapter,
                helper: BaseViewHolder,
                view: View,
            ) {
                if (!activity.fastClick()) {
                    return
                }

                if (form.value == "清空") {
                    for (item in form.data) {
                        item.value = ""
                        item.text = ""
                    }
                } else {
                    val isLast = form.isLastSame!!
                    if (isLast) {
                        activityAdapter.data[helper.layoutPosition - 1].isLastSame = true
                    }
                    activityAdapter.mProcessInitData.modelTask.modelFormList.removeAt(helper.layoutPosition)
                }

                var isKcCount = 0
                var isKcName = ""
                for (item in activityAdapter.data) {
                    if (item.name == isKcName) {
                        isKcCount += 1
                    } else {
                        isKcName = item.name
                        isKcCount = 0
                    }

                    item.thePreviousIndex = isKcCount

                    if (item.dataCodeInt == 20) {
                        item.value = if (item.thePreviousIndex == 0) "清空" else "删除"
                    }
                }

                activityAdapter.notifyDataSetChanged()
            }

            /**
             * Same recording as onCarListNotTrailerClick, for the second driver picker. Its result
             * is matched by position and the "driverB" dataCode.
             */
            private fun onDriverBClick(
                    activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                holder: BaseViewHolder,
                form: ModelForm,
                mActivity: FragmentActivity,

                ) {
                if (!activity.fastClick()) {
                        return
                }

                if (activityAdapter.isChild == 1) {
                    parentParentPosition = activityAdapter.mPosition
                } else {
                        parentParentPosition = holder.layoutPosition
                }
                activity.resultItem = form
                activity.resultListItem = activityAdapter.data
                ActivityUtils.startSelectDriverBActivity(
                        mActivity,
                        holder.layoutPosition
                )
            }

            /**
             * Opens the list dialog for this row's code and dataCode. ModelFormDialogCallBack
             * receives the row and the adapter.
             */
            private fun onCzDialogClick(
                    activity: BusinessContractSaveActivity,
                form: ModelForm,
                view1: TextView,
                mActivity: FragmentActivity,
                activityAdapter: MyAdapter,
                view: View?,

                ) {
                if (!activity.fastClick()) {
                        return
                }
                CacheDataUtils.selectCzDialogList(
                        form.code,
                        form.dataCode,
                        view1,
                        mActivity,
                        ModelFormDialogCallBack(form, activityAdapter)
                )
            }

    /*
     * 全选车辆调度明细并汇总趟数、计划量和应收金额
     */
    private fun onVehicleCheckedChange(
        mDetailAdapter: MyDepatchAdapter,
        mRoundNum: TextView,
        mVehicleNum: TextView,
        mTotalReceivableAmount: TextView,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // Reacts only to presses, so setting isChecked from code does not run it. It marks every
        // row, then sums singleRoundNum as an integer and totalPlanNum and receivableAmount as
        // decimals over the checked rows. One try covers the loop, so an unparsable value stops
        // the summing at that row, and the labels show what was added before it.
        if (!buttonView.isPressed) {
            return
        }
        for (item in mDetailAdapter.data) {
            item.isCheck = isChecked
            }
            var isRoundNum = 0
            var isVehicleNum = 0.0
            var isTotalReceivableNum = 0.0

            try {

                for (i in 0 until mDetailAdapter.data.size) {
                    val isSelected = mDetailAdapter.data[i].isCheck // 选中状态
                    if (isSelected) {
                    isRoundNum += mDetailAdapter.data[i].singleRoundNum.toInt()
                    isVehicleNum += mDetailAdapter.data[i].totalPlanNum.toDouble()
                    isTotalReceivableNum += mDetailAdapter.data[i].receivableAmount.toDouble()
            }
        }
    } catch (ex: Exception) {
    }

    // The three labels get the raw sums as Kotlin number text, so the decimal sums show at least
    // one decimal place, such as 12.0.
    mRoundNum.text = isRoundNum.toString()
    mVehicleNum.text = isVehicleNum.toString()
    mTotalReceivableAmount.text = isTotalReceivableNum.toString()
    mDetailAdapter.notifyDataSetChanged()
    }

    /*
     * 全选作业明细并汇总作业量、公里数和应收金额
     */
    private fun onJobCheckedChange(
        mDetailAdapter: MyDepatchAdapterJob,
        mJobNum: TextView,
        mKilometerNum: TextView,
        mTotalReceivableAmount: TextView,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // Reacts only to presses. It sets every row's box and sums jobNum, kilometer and
        // receivableAmount. Each field is parsed in its own try, so one bad field drops only that
        // value. Example: kilometer "10" and "x" total 10.
        if (!buttonView.isPressed) {
            return
        }
        var isJobNum = 0.0
        var isKilometerNum = 0.0
        var isTotalReceivableNum = 0.0

        try {

            for (i in 0 until mDetailAdapter.data.size) {
                mDetailAdapter.data[i].isCheck = isChecked
                if (mDetailAdapter.data[i].isCheck) {
                    try {
                        isJobNum += mDetailAdapter.data[i].jobNum.toDouble()
                    } catch (ex: Exception) {
                    }
                    try {
                        isKilometerNum += mDetailAdapter.data[i].kilometer.toDouble()
                    } catch (ex: Exception) {
                    }
                    try {
                        isTotalReceivableNum += mDetailAdapter.data[i].receivableAmount.toDouble()
                    } catch (ex: Exception) {
                }
            }
        }
    } catch (ex: Exception) {
    }

    mJobNum.text = NumUtils.getLongString(isJobNum)
    mKilometerNum.text = NumUtils.getLongString(isKilometerNum)
    mTotalReceivableAmount.text = NumUtils.getLongString(isTotalReceivableNum)
    mDetailAdapter.notifyDataSetChanged()
    }




        /**
         * Sets up the image grid of a type 9 row: three columns, the item's listLocalMedia as the
         * shown list, at most MAX_IMAGE_SELECT images, and a tap that previews them.
         * GridAddPicClickListener receives the depth, both positions, the row, this adapter and
         * the activity.
         */
        private fun configRecycleView(
            helper: BaseViewHolder,
            item: ModelForm,
            isChild: Int,
            mparentParentPosition: Int,
            mparentPosition: Int
        ) {
            val mContext = mContext
            val activity = mContext as Activity
            val adapter = GridImageAdapter(mContext, GridAddPicClickListener(
                mparentPosition,
                mparentParentPosition,
                isChild,
                activity,
                this,
                item,
                helper,
                this@BusinessContractSaveActivity
            ),helper.adapterPosition)

            val manager = FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = manager
            // The tag marks a grid that already has spacing, so rebinding the same view does not
            // add the decoration twice.
            if (recyclerView.tag == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacing))
                recyclerView.tag = 1
            }
            // A missing media list is created before it is handed to the grid adapter.
            if (item.listLocalMedia == null) {
                item.listLocalMedia = ArrayList()
            }
            adapter.setList(item.listLocalMedia)
            adapter.setSelectMax(MAX_IMAGE_SELECT)
            recyclerView.adapter = adapter
            // The preview starts at the tapped position. Nothing opens while the list is empty.
            adapter.setOnItemClickListener { position, v ->
                if (item.listLocalMedia.isNotEmpty()) {
                    UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
                }
            }
        }


        // The picked date and time as the forms store them, "yyyy-MM-dd HH:mm:ss".
        private fun getTime(date: Date): String = simpleDateFormat.format(date)

         /**
          * Shows a picker for year, month, day, hour and minute, without seconds, and writes the
          * formatted time into textview and the item.
          */
         fun showTimePickDialog(
            activity: FragmentActivity,
            textview: TextView,
            item: ModelForm
        ) {
            // Hides the keyboard first so it does not cover the picker.
            Utils.hideKeyboard(activity)

            //系统当前时间
            val selectedDate = Calendar.getInstance()
            //时间选择器
            val startDate = Calendar.getInstance()
            // The indexed set writes year, month 0 and day 1. If the current year is Y, the range
            // runs from 1 January of Y minus 90 to 1 January of Y plus 30, and the picker opens on
            // the current time.
            startDate[Calendar.getInstance()[Calendar.YEAR] - 90, 0] = 1

            val endDate = Calendar.getInstance()
            endDate[Calendar.getInstance()[Calendar.YEAR] + 30, 0] = 1

            // On confirm, the same formatted time goes into the label, value and text.
            val builder = TimePickerBuilder(activity
            ) { date, v -> //选中事件回调
                textview.setText(getTime(date))
                item.value = getTime(date)
                item.text = getTime(date)
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setTitleText("")//标题文字
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(
                    startDate,
                    endDate
                )//起始终止年月日设定

                .setTitleBgColor(
                    activity.getResources().getColor(R.color.blue)
                )

            val pvTime =
                builder.build()
            pvTime.show()
        }



        /**
         * Date-only picker over the same range, from 90 years back to 30 years ahead, opening on
         * today; Calendar field 1 is YEAR. The chosen day, formatted with simpleDateFormatDay,
         * goes into the label, the label's tag, value and text.
         */
        fun showTimePickDialogDay(activity: FragmentActivity, textview: TextView, item: ModelForm) {
            //按碟钱先把键盘隐藏
            if (activity != null) {
                Utils.hideKeyboard(activity)
            }

            var startDate = Calendar.getInstance()
            startDate.set(Calendar.getInstance().get(1) - 90, 0, 1)
            var endDate = Calendar.getInstance()
            endDate.set(Calendar.getInstance().get(1) + 30, 0, 1)
            var pvTime = TimePickerBuilder(activity, { date: Date, v: View ->
                //选中事件回调
                val showData = simpleDateFormatDay.format(date)
                textview.setText(showData)
                textview.setTag(showData)

                item.value = showData
                item.text = showData

            })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setTitleText("")
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setDate(Calendar.getInstance())
                    .setRangDate(startDate, endDate)
                    .setTitleBgColor(activity!!.getResources().getColor(R.color.blue))
                    .build()
            pvTime.show()
        }


        /**
         * Date-only picker with caller-controlled bounds. After storing the pick the same way as
         * showTimePickDialogDay, it passes the formatted day to mDateCallBack.
         */
        fun showTimePickDialogDayStartEnd(activity: FragmentActivity, textview: TextView, item: ModelForm,startTime:String,endTime:String,endTimeMain:Long?,mDateCallBack: DateCallBack) {
            //按碟钱先把键盘隐藏
            if (activity != null) {
                Utils.hideKeyboard(activity)
            }

            var startDate = Calendar.getInstance()


            val nowTime = System.currentTimeMillis()

            val nowTimeLong = BigDecimal.valueOf(nowTime)
            val tian3XXTimeLong = BigDecimal.valueOf(2838240000000L)
            // Subtracts a fixed millisecond offset from now, then formats the result as yyyy-MM-dd
            // and parses it back, which drops the time of day from the start bound.
            val tian3XXTime = Utils.getTimeString(nowTimeLong.subtract(tian3XXTimeLong).toLong(), "yyyy-MM-dd")
            val tian3XXDate = Utils.dateToStamp(tian3XXTime, "yyyy-MM-dd")
            startDate.timeInMillis=tian3XXDate.toLong()

            // A non-empty startTime in yyyy-MM-dd replaces the computed start.
            if(startTime!=""){
                startDate!!.time = SimpleDateFormat("yyyy-MM-dd").parse(startTime)
            }


            var endDate =Calendar.getInstance()
            // Month index 1 is February, so the default end is 1 February, 30 years after the
            // current year.
            endDate.set(Calendar.getInstance().get(1)+30, 1, 1)

            // endTimeMain, when given, replaces the default end, and a non-empty endTime replaces
            // both.
            if (endTimeMain != null) {
                endDate.timeInMillis = endTimeMain
            }

            if(endTime!=""){
                endDate!!.time = SimpleDateFormat("yyyy-MM-dd").parse(endTime)
            }




            val nowDate = Calendar.getInstance()
            // Today, with the current time of day kept, since only year, month and day are set.
            nowDate.set(Calendar.getInstance().get(1), Calendar.getInstance().get(2), Calendar.getInstance().get(5))

            // Opens on today unless today is after the end (or equal to it as a Calendar), in
            // which case it opens on the end.
            val selectDate= if(!nowDate.after(endDate)&&nowDate!=endDate){
                nowDate
            }else{
                endDate
            }


            var pvTime = TimePickerBuilder(activity, { date: Date, v: View ->
                //选中事件回调
                val showData = simpleDateFormatDay.format(date)
                textview.setText(showData)
                textview.setTag(showData)

                item.value = showData
                item.text = showData

                mDateCallBack.onClick(showData)

            })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setTitleText("")
                    .isCyclic(false)
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setRangDate(startDate, endDate)
                    .setDate(selectDate)
                    .setTitleBgColor(activity!!.getResources().getColor(R.color.blue))
                    .build()
            pvTime.show()
        }
    }



    /**
     * Rows of dispatch vehicles, each with a check box. On bind it derives totalPlanNum and, by
     * settleType, receivableAmount. Pressing a row's box recalculates the singleRoundNum,
     * totalPlanNum and receivableAmount totals into tvTang, tvLiang and tvIncome and sets the
     * header box cb_jzmm, all of which belong to the enclosing type 27 row.
     */
    class MyDepatchAdapter(val settleType: String, val depatchVehiclePrice: String, val cb_jzmm: CheckBox, val tvTang: TextView, val tvLiang: TextView, val tvIncome: TextView) : BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle) {
        // Rows whose box is checked.
        val selectList: List<DepatchVehicleDtl4>
            get() = data.filter { it.isCheck }

        // Checks every row and redraws the list.
        fun selectAll() {
            data.forEach { it.isCheck = true }
            notifyDataSetChanged()
        }

        // Clears every row's box and redraws the list.
        fun cancelAll() {
            data.forEach { it.isCheck = false }
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper != null) {
                if (item != null) {
                    helper.setIsRecyclable(false)

                    val cb_cl = helper.getView<CheckBox>(R.id.cb_cl)
                    val et_tang = helper.getView<EditText>(R.id.et_tang)
                    val et_liang = helper.getView<EditText>(R.id.et_liang)

                    cb_cl.isChecked = item.isCheck
                    try {

                        // totalPlanNum is singleRoundNum (as an integer) times singlePlanNum.
                        // Settle type "1" multiplies rounds by the price, "2" multiplies
                        // totalPlanNum by the price, and other types leave receivableAmount as it
                        // is. Example: 3 rounds of 10.5 at price 20 give 31.5, then 60 for "1" or
                        // 630 for "2", before NumUtils formatting. A parse failure leaves the
                        // later values unchanged.
                        val totalPlanNum = NumUtils.getLongString(item.singleRoundNum.toInt() * item.singlePlanNum.toDouble())

                        item.totalPlanNum = totalPlanNum

                        if(settleType=="1") {

                            var  receivableAmount= NumUtils.getLongString(item.singleRoundNum.toInt() * depatchVehiclePrice.toDouble())

                            item.receivableAmount=receivableAmount

                        }else if(settleType=="2"){

                            var  receivableAmount= NumUtils.getLongString(item.totalPlanNum.toDouble() * depatchVehiclePrice.toDouble())

                            item.receivableAmount=receivableAmount

                        }

                    } catch (e: Exception) {

                    }

                    helper.setText(R.id.tv_car, item.vehicleNumber).setText(R.id.tv_driver, item.driverName).setText(R.id.et_tang, item.singleRoundNum).setText(R.id.et_liang, item.totalPlanNum).setText(R.id.tv_shouru, item.receivableAmount).setText(R.id.tv_vechile_no, item.vehicleNo)

                    // Only user presses count, so setting isChecked during bind does not
                    // recalculate. The sums cover the checked rows and share one try, so an
                    // unparsable value stops them at that row. The header box is then set to
                    // whether every row is checked.
                    cb_cl.setOnCheckedChangeListener { buttonView, isChecked ->

                        if (buttonView.isPressed) {
                            item.isCheck = isChecked


                            var isAllCheck=true
                            var allTang=0
                            var allLiang=0.0
                            var allIncome=0.0

                            //判定是否全部选中了
                            try{
                                for (dtl in data){

                                    if(!dtl.isCheck){
                                        isAllCheck=false
                                    }

                                }
                                for (dtl in data){

                                    if(dtl.isCheck){
                                        allTang= allTang+dtl.singleRoundNum.toInt()
                                        allLiang=allLiang+dtl.totalPlanNum.toDouble()
                                        allIncome=allIncome+dtl.receivableAmount.toDouble()
                                    }

                                }

                            }catch (e:Exception){

                            }
                            tvTang.text =allTang.toString()
                            tvLiang.text =allLiang.toString()
                            tvIncome.text =allIncome.toString()

                            cb_jzmm.isChecked=isAllCheck

                        }

                    }


                    // The watchers on the two inputs receive the row, the input, this adapter and
                    // the holder.
                    et_tang.addTextChangedListener(DepatchConvertWatcher2(item, et_tang, this, helper))
                    et_liang.addTextChangedListener(DepatchConvertWatcher3(item, et_liang, this, helper))


                }
            }
        }
    }

    /**
     * Job counterpart of MyDepatchAdapter for the type 227 row. It shows each row's jobNum,
     * kilometer and receivableAmount through NumUtils and derives nothing on bind. Pressing a
     * row's box recalculates the totals into et_pxsc_all, et_ysjl_all and tvIncome and sets
     * cb_jzmm.
     */
    class MyDepatchAdapterJob(val settleType: String, val depatchVehiclePrice: String, val cb_jzmm: CheckBox, val et_pxsc_all: TextView, val et_ysjl_all: TextView, val tvIncome: TextView) : BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle_job) {
        // Rows whose box is checked.
        val selectList: List<DepatchVehicleDtl4>
            get() = data.filter { it.isCheck }

        // Checks every row and redraws the list.
        fun selectAll() {
            data.forEach { it.isCheck = true }
            notifyDataSetChanged()
        }

        // Clears every row's box and redraws the list.
        fun cancelAll() {
            data.forEach { it.isCheck = false }
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper != null) {
                if (item != null) {
                    helper.setIsRecyclable(false)

                    val cb_cl = helper.getView<CheckBox>(R.id.cb_cl)
                    val et_pxsc = helper.getView<EditText>(R.id.et_pxsc)
                    val et_ysjl = helper.getView<EditText>(R.id.et_ysjl)
                    val tv_shouru = helper.getView<EditText>(R.id.tv_shouru)

                    cb_cl.isChecked = item.isCheck

                    helper.setText(R.id.tv_car, item.vehicleNumber).setText(R.id.tv_driver, item.driverName).setText(R.id.tv_vechile_no, item.vehicleNo).setText(R.id.et_pxsc, NumUtils.getLongString(item.jobNum)).setText(R.id.et_ysjl, NumUtils.getLongString(item.kilometer)).setText(R.id.tv_shouru, NumUtils.getLongString(item.receivableAmount))

                    // Only presses count. Each field is parsed in its own try, so one bad value
                    // drops only itself from its sum. Example: checked rows with receivableAmount
                    // "100" and "50.5" give 150.5 before formatting.
                    cb_cl.setOnCheckedChangeListener { buttonView, isChecked ->

                        if (buttonView.isPressed) {
                            item.isCheck = isChecked


                            var isAllCheck=true
                            var allPxsc=0.0
                            var allYsjl=0.0
                            var allIncome=0.0

                            try{
                                for (dtl in data){
                                    if(!dtl.isCheck){
                                        isAllCheck=false
                                    }

                                }
                                for (dtl in data){
                                    if(dtl.isCheck){
                                        try {
                                        allPxsc=allPxsc+dtl.jobNum.toDouble()
                                        }catch (e:Exception){

                                        }

                                        try {
                                        allYsjl=allYsjl+dtl.kilometer.toDouble()
                                        }catch (e:Exception){

                                        }

                                        try {
                                            allIncome=allIncome+dtl.receivableAmount.toDouble()
                                        }catch (e:Exception){

                                        }

                                    }

                                }

                            }catch (e:Exception){

                            }
                            et_pxsc_all.text =NumUtils.getLongString(allPxsc)
                            et_ysjl_all.text =NumUtils.getLongString(allYsjl)
                            tvIncome.text =NumUtils.getLongString(allIncome)

                            cb_jzmm.isChecked=isAllCheck

                        }

                    }


                    // The watchers on the three inputs get the row, the input and this adapter;
                    // the first also gets the holder.
                    et_pxsc.addTextChangedListener(JobConvertWatcher2(item, et_pxsc, this, helper))
                    et_ysjl.addTextChangedListener(JobConvertWatcher3(item, et_ysjl, this))
                    tv_shouru.addTextChangedListener(JobConvertWatcher4(item, tv_shouru, this))


                }
            }
        }
    }





    /**
     * Shape of the settlePeriod text read in submintData: type becomes settlePeriodType and
     * typeValue becomes the settlePeriod that is sent.
     */
    data class TypeValue(var type: String, var typeValue: String) : CommonConfig()

}
