/*
 * Loads a process start form for the given category through BusinessViewModel, shows it as nested
 * lists keyed by each row's dataCodeInt, and submits the edited rows to start the flow or to save
 * directly. After loading, prepareForm reshapes modelFormList before the adapter shows it. Picker
 * rows record their target in resultItem/resultListItem and the companion positions before a
 * picker opens. onActivityResult and the upload observer then write into that row. submintData
 * needs the load to have finished. It serializes dispatch rows, validates recursively through
 * firstMissing, then calls either dataInsert or a category-specific save. The mInsert observer
 * closes the screen along with the tyre and inspection screens.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.LastFuelData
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
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgApprovalActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreSelectModeActivity
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsListActivityNew
import com.norverex.assistant.mp.ui.home.repair.activities.SelectRepairListActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.InsertDataEditText
import com.norverex.assistant.mp.util.view.InsertDataSelectText
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.SettlementCycleDialog
import com.norverex.assistant.mp.ui.workbench.insura.BusinessProcessInitActivity_New
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * 业务流程发起页面: loads the start form of the flow named by the "category" extra (with the
 * optional record "id"; "process" 0 when the category has no deployed flow, then the bundled form
 * is saved directly), shows its fields by type, uploads the attached pictures and submits the
 * filled form, with the chosen approver (审批人), to start the flow. The tyre screen hands its
 * chosen tyres in "data", the inspection its record in "inspectId"/"inspectNo" with the vehicle.
 */
class BusinessProcessInitActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Positions of the row whose picker or picture upload is pending: the top-level row, the row
     * inside it and the row one level deeper. The upload result uses them to find its row.
     */
    companion object {
        /**
         * Index into modelFormList that the upload observer reads first. It is a companion field,
         * so every instance of this activity shares it and it keeps its value between opens.
         */
        @JvmField
        var parentParentPosition = 0
        /**
         * Index into the top row's data list, used by the upload observer only when the top row is
         * one of the list types 20, 200, 31, 23 or 25.
         */
        @JvmField
        var parentPosition = 0
        /**
         * Index into the chosen inner row's own data, read only when that inner row has rows of
         * its own.
         */
        @JvmField
        var childPosition = 0
    }

    /** A title of a horizontal tab list was clicked. */
    interface OnTitleCallBack {
        /**
         * position is the layout position of the tapped title inside the title list; the table
         * block uses it to index item.data.
         */
        fun onItemClick(position: Int)
    }

    /** A day was picked. */
    interface DateCallBack {
        /**
         * date is the same string the picker has just written into the row's text and value.
         */
        fun onClick(date: String)
    }

    /** The last fuel record of a vehicle arrived. */
    interface GetLastFuelListener {
        fun OnReault(mData: LastFuelData)
    }

    /** A driver's day wage arrived. */
    interface GetNetOkListener {
        fun OnReault(data: String)
    }

    /**
     * Shown as the activity title in onCreate.
     */
    val titleName by bindExtra<String>("title")
    val category by bindExtra<String>("category")
    val id by bindExtra<String>("id")
    /**
     * Only an exact 0 selects the no-process path in onCreate and submintData; null or any other
     * number uses the deployed flow.
     */
    val process by bindExtra<Int?>("process")
    /**
     * When null, applicationUserType decides whether the driver pre-fill in prepareForm applies.
     */
    val userType by bindExtra<Int?>("userType")
    /**
     * JSON of TyreSelectModeActivity.ListDataSubmit; when present, prepareForm builds one list
     * block per tyre.
     */
    val tireData by bindExtra<String>("data")
    /**
     * Any non-null value, even an empty one, turns on the inspection pre-fill in prepareForm.
     */
    val inspectId by bindExtra<String>("inspectId")
    /**
     * Shown as the value of the 车检 row that prepareForm inserts, while inspectId becomes its text.
     */
    val inspectNo by bindExtra<String>("inspectNo")
    val vehicleId by bindExtra<String>("vehicleId")
    val vehicleNo by bindExtra<String>("vehicleNo")
    /**
     * Copied into both text and value of every hitchNote row.
     */
    val inspectMsg by bindExtra<String>("inspectMsg")
    /**
     * Comma-separated picture paths; empty pieces are dropped, so "a,,b" gives two pictures and
     * null gives none.
     */
    val inspectUrl by bindExtra<String>("inspectUrl")

    /**
     * Assigned only by the mContainer5 observer; submintData checks isInitialized before touching
     * it, while type 17 rows and prepareForm read it after loading.
     */
    lateinit var mProcessInitData: ProcessInitData
    /**
     * Starts empty and is replaced by the loaded rows; the top-level adapter receives the new list
     * through setNewData.
     */
    var modelFormList: MutableList<ModelForm> = mutableListOf()
    /**
     * Top-level adapter: depth 0 with both positions 0, so pick uses each row's own layout
     * position as parentParentPosition.
     */
    var mAdapter: MyAdapter = MyAdapter(modelFormList, 0, 0, 0)
    /** The approver picked in the 审批人 row; submintData sends it as the only userList entry. */
    var mUser3: User3? = null
    /** The flow's candidate approvers as loaded, offered by the 审批人 picker. */
    private var mCandidates = ArrayList<User3>()

    /**
     * Set by pick just before a picker opens and read by onActivityResult; it is not cleared
     * afterwards.
     */
    private var resultItem: ModelForm? = null
    /**
     * Sibling rows of the picked row, where linked values (licences, fuels, part and repair
     * fields) are written; null falls back to modelFormList.
     */
    private var resultListItem: List<ModelForm>? = null

    fun setResultItem(resultItem: ModelForm?) {
        this.resultItem = resultItem
    }

    fun setResultListItem(resultListItem: List<ModelForm>?) {
        this.resultListItem = resultListItem
    }

    /**
     * The base activity builds mViewModel from this class.
     */
    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    override fun startObserve() {
        // Load result. mCandidates is copied from userList before submit can replace that list
        // with the single picked approver, so the 审批人 picker keeps offering every loaded
        // candidate.
        mViewModel.mContainer5.observe(this) {
            dismissProgressDialog()
            mProcessInitData = it.mProcessInitData
            mCandidates = ArrayList(mProcessInitData.userList)
            modelFormList = mProcessInitData.modelTask.modelFormList
            // Must run before setNewData so the inserted 车检, tyre and 审批人 rows and the pre-filled
            // values appear on first display.
            prepareForm()
            mAdapter.setNewData(modelFormList)
        }
        // A successful start also closes the tyre selection and inspection approval screens it
        // came from.
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            TyreSelectModeActivity.mActivity?.finish()
            InspectMsgApprovalActivity.mActivity?.finish()
            showToastMessage("操作成功")
            finish()
        }
        // Each uploaded file's url becomes a LocalMedia whose path, compressPath and cutPath are
        // all that url.
        mViewModel.uploadActions.observe(this) { list ->
            dismissProgressDialog()
            showToastMessage("已上传")
            for (file in list) {
                val media = LocalMedia()
                media.path = file.url
                media.compressPath = file.url
                media.cutPath = file.url
                // A picture row inside a list gets the media on its own row (one level deeper when
                // the row is itself a list); a top-level picture row gets it directly.
                val top = modelFormList[parentParentPosition]
                // Worked case: a top row of type 20 at parentParentPosition 4, with parentPosition
                // 1, selects modelFormList[4].data[1]; if that row has rows of its own, the media
                // goes to data[childPosition] inside it.
                val target = if (top.dataCodeInt == 20 || top.dataCodeInt == 200 || top.dataCodeInt == 31 ||
                    top.dataCodeInt == 23 || top.dataCodeInt == 25) {
                    val row = top.data[parentPosition]
                    if (row.data.isNotEmpty()) row.data[childPosition] else row
                } else top
                target.listLocalMedia.add(media)
            }
            // A full refresh, so the nested adapters rebuild and show the new pictures.
            mAdapter.notifyDataSetChanged()
        }
        // Any error closes the progress dialog; a null message shows no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { msg -> showToastMessage(msg) }
        }
    }

    /**
     * Fits the loaded form to this start: the chosen tyres (one list block each), the inspection's
     * vehicle, a driver's own vehicle and name, the copies that 添加 starts from and, when the flow
     * has candidate approvers, the 审批人 row last.
     */
    private fun prepareForm() {
        // Every vehicleId row takes the tyres' vehicle and becomes type 8, a read-only text row.
        tireData?.let { json ->
            val tyres = CommonConfig.fromJson(json, TyreSelectModeActivity.ListDataSubmit::class.java)
            var template: ModelForm? = null
            for (model in modelFormList) {
                if (model.code == "vehicleId") {
                    model.text = tyres.vehicleId
                    model.value = tyres.vehicleName
                    model.dataCodeInt = 8
                }
                // Each list row overwrites template, so the last list row in the form is the one
                // copied.
                if (model.type == "list") template = SerializableUtils.copy(model)
            }
            if (template != null) {
                // Removes the first list row; the tyre blocks are then appended at the end of the
                // form, before the 审批人 row is added later.
                modelFormList.remove(modelFormList.first { it.type == "list" })
                // One block per tyre, e.g. id "5", num "2", name "T" gives tireNo "5,2" / "T\t\t2".
                for (tyre in tyres.mListDataSubmit) {
                    val block = SerializableUtils.copy(template)
                    for (model in block.data) {
                        if (model.code == "tireNo") {
                            model.text = tyre.id + "," + tyre.num
                            model.value = tyre.name + "\t\t" + tyre.num
                        }
                    }
                    // Each block is a separate copy of the template, so tyres do not share child
                    // rows.
                    modelFormList.add(block)
                }
                // The last repair price of this vehicle for the preset repair project.
                val project = template.data.firstOrNull { it.code == "tireProject" }?.text
                if (project != null) {
                    // Skipped when the template has no tireProject row or its text is null; the
                    // listener is handed this activity.
                    CacheDataUtilsKotlin.getLastTireRepairFlowDetail(tyres.vehicleId, project, TireRepairListener(this))
                }
            }
        }
        // Inspection start: the vehicle becomes read-only text, and the fault text and photos seed
        // the form.
        if (inspectId != null) {
            for (model in modelFormList) {
                if (model.code == "vehicleId") {
                    model.text = vehicleId
                    model.value = vehicleNo
                    model.dataCodeInt = 8
                }
                // The fault's text and photos start the repair's description and picture rows.
                if (model.code == "hitchNote") {
                    model.text = inspectMsg
                    model.value = inspectMsg
                }
                // The list is built anew for each img row, so rows never share one media list.
                if (model.dataCode == "img") model.listLocalMedia = inspectUrl.orEmpty().split(",").filter { it.isNotEmpty() }
                    .mapTo(ArrayList()) { LocalMedia().apply { path = it; compressPath = it; cutPath = it } }
            }
            // Both rows go in at index 0, so the later 车检 row ends up first and 是否结束工作 second. The
            // 是否结束工作 row is a required type 0 (select) row with an empty value, so submit stops
            // until it is answered.
            modelFormList.add(0, ModelForm(mutableListOf(), mutableListOf(), "isStopWork", "read", "", "",
                "是否结束工作", true, "form", 0, "", "", ""))
            modelFormList.add(0, ModelForm(mutableListOf(), mutableListOf(), "vehicleInspectId", "red", "", "",
                "车检", true, "form", 8, inspectNo, "", inspectId))
        }
        // Final pass over the top-level rows only; nested rows are not visited here.
        for (model in modelFormList) {
            if (model.listLocalMedia == null) model.listLocalMedia = ArrayList()
            // A driver's own vehicle and name are fixed: both rows become type 8. The saved values
            // are copied only when VehicleId, or UserId, is not null per Utils.isNull.
            if ((userType ?: applicationUserType) == UserType.DRIVER) {
                if (model.dataCode == "intAndVehicle") {
                    model.dataCodeInt = 8
                    if (!Utils.isNull(UserPreference.getSettingString(this, "VehicleId"))) {
                        model.text = UserPreference.getSettingString(this, "VehicleId")
                        // Shown value is vehicleNo, two tabs, then vehicleNum.
                        model.value = UserPreference.getSettingString(this, "vehicleNo") + "\t\t" +
                                UserPreference.getSettingString(this, "vehicleNum")
                    }
                    // Runs even when no vehicle is saved, so fuel pickers get whatever VehicleId
                    // setting exists.
                    modelFormList.filter { it.code == "fuelName" }
                        .forEach { it.businessData = UserPreference.getSettingString(this, "VehicleId") }
                }
                if (model.dataCode == "driver") {
                    model.dataCodeInt = 8
                    if (!Utils.isNull(UserPreference.getSettingString(this, "UserId"))) {
                        model.text = UserPreference.getSettingString(this, "UserId")
                        model.value = UserPreference.getSettingString(this, "UserName")
                    }
                }
            }
            if (model.data.isNotEmpty()) {
                // newData is copied before any input, so copyOf (used by 添加 and the add link)
                // always starts from the rows as loaded.
                model.newData = SerializableUtils.copy(model.data)
            }
        }
        // Type 10 is the approver picker. The row is required with an empty value, so submit stops
        // until an approver is chosen. With no candidates the row is not added.
        if (mProcessInitData.userList.isNotEmpty()) {
            modelFormList.add(ModelForm(mutableListOf(), mutableListOf(), "spr", "spr", "", "", "审批人",
                true, "form", 10, "", "", ""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insert_data_process)
        title = titleName
        val rv = findViewById<RecyclerView>(R.id.rv_insert)
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv.adapter = mAdapter
        rv.isNestedScrollingEnabled = false
        // Submit can be tapped before loading ends; submintData then shows the no-data toast.
        findViewById<Button>(R.id.tv_submit).setOnClickListener { submintData() }
        // Closed by the mContainer5 or errMsg observer.
        showProgressDialog()
        // A null category is sent as an empty string; id may be null.
        if (process == 0) {
            mViewModel.queryProcessInitNoProcess(category ?: "", id)
        } else {
            mViewModel.queryProcessInit(category ?: "", id)
        }
    }

    /**
     * A picker's answer goes to the row that opened it (resultItem, in its list resultListItem):
     * text the id, value the shown name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val row = resultItem
        // A cancelled picker, a missing Intent or no pending row leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null || row == null) return
        // Defaults to the top-level form when the picker was not opened from a nested list.
        val rows = resultListItem ?: modelFormList
        when (row.dataCode) {
            "driver", "driverB", "user", "allUser" -> {
                // text keeps the user id and value the display name.
                row.text = data.getStringExtra("string_user_id")
                row.value = data.getStringExtra("string_name")
                // A driver picked into 驾驶员 also fills the licence rows of the same list.
                if (row.code == "dirverId" || row.code == "userId") {
                    for (c in rows) {
                        if (c.code == "drivingLicenseNo") {
                            c.value = data.getStringExtra("JIASHIZHENG")
                            c.text = c.value
                        }
                        if (c.code == "drivingPermitNo") {
                            c.value = data.getStringExtra("ZHUNJIAZHENG")
                            c.text = c.value
                        }
                    }
                }
            }
            "map" -> {
                // Only the latitude is stored as text; the address string is what the row shows.
                row.text = data.getStringExtra("key_location_latitude")
                row.value = data.getStringExtra("key_location_address_string")
            }
            "spr" -> {
                // The whole User3 is kept so submintData can send it; the row holds its id and
                // shows realName.
                mUser3 = CommonConfig.fromJson(data.getStringExtra("string_data")!!, User3::class.java)
                row.text = mUser3!!.id
                row.value = mUser3!!.realName
            }
            "intAndVehicleMultiple", "intAndVehicleMultipleNotTrailer" -> {
                // Multi-select vehicle rows show only the name string.
                row.text = data.getStringExtra("string_vehicle_id")
                row.value = data.getStringExtra("string_name")
            }
            "intAndVehicle", "vehicleSelect", "intAndVehicleNotTrailer", "intAndVehicleMultipleSelectTrailer" -> {
                row.text = data.getStringExtra("string_vehicle_id")
                // Example: vehicle_num "12" and string_name "K" show as "12\t\tK", with the
                // vehicle id kept in text.
                row.value = data.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra("string_name")
                // The fuel picker of the same list offers the picked vehicle's fuels.
                rows.filter { it.code == "fuelName" }.forEach { it.businessData = row.text }
            }
            "StringAndClassify" -> {
                // A part picked: its class, name, code, model, brand, price and how many of it were
                // used and returned fill the rows of the same list, the number starts at 1.
                val picked = CommonConfig.fromJson(data.getStringExtra("data_1") ?: return, SelectPartsListActivityNew.PartSelectDataAll::class.java)
                // Without parentData nothing is filled and the method returns before the refresh;
                // a missing data_1 extra does the same.
                val parent = picked.parentData ?: return
                val child = picked.childData
                for (c in rows) {
                    // Each code picks its value; rows with other codes are skipped by continue and
                    // keep their contents.
                    val value = when (c.code) {
                        "itemId", "classificationIds" -> parent.classificationName
                        "name", "partsName" -> child?.classificationName
                        "code", "partsCode" -> child?.code
                        "model", "partsModel" -> child?.model
                        "brand", "brandId" -> child?.brand
                        "price", "partsPrice" -> child?.let { NumUtils.getLongString(it.price) }
                        "partsNumber" -> child?.let { "1" }
                        "useNum" -> child?.let { NumUtils.getLongString(it.useNum) }
                        "returnCount" -> child?.let { NumUtils.getLongString(it.returnCount) }
                        else -> continue
                    }
                    c.value = value
                    // Class and name rows keep ids in text (parent.id, child classificationId)
                    // while showing names; every other row stores the shown value in text too.
                    c.text = when (c.code) {
                        "itemId", "classificationIds" -> parent.id
                        "name", "partsName" -> child?.classificationId
                        else -> value
                    }
                    // Rows whose textView was never bound are skipped here and redrawn by the
                    // later notify.
                    c.textView?.text = value ?: ""
                }
            }
            "StringAndRepairProject" -> {
                // A repair item picked: its class, type and price.
                val picked = CommonConfig.fromJson(data.getStringExtra(SelectRepairListActivity.DATA_REPAIR) ?: return,
                    SelectRepairListActivity.SelectRepairAll::class.java)
                for (c in rows) {
                    // Price goes into both text and value; class and type rows keep the id in text
                    // and the name in value.
                    val (id, name) = when (c.code) {
                        "repairClassification" -> picked.parentData?.id to picked.parentData?.name
                        "repairTypeName" -> picked.childData?.id to picked.childData?.name
                        "repairPrice" -> picked.childData?.price to picked.childData?.price
                        else -> continue
                    }
                    c.text = id
                    c.value = name
                    c.textView?.text = name ?: ""
                }
            }
            else -> return
        }
        // Direct view update for the tapped row; notifyDataSetChanged covers rows bound without a
        // kept textView.
        row.textView?.text = row.value
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Every required field, down to the rows of the list blocks (of a table list only its chosen
     * row), must have a value, a required picture row a picture; the first empty one stops the
     * submit. The pictures of each picture row become its text, the paths joined by commas.
     */
    fun submintData() {
        // Guards against a submit before the load finished or against an empty form.
        if (!::mProcessInitData.isInitialized || modelFormList.isEmpty()) {
            showToastMessage("没有数据\n请检查流程是否部署正常")
            return
        }
        // A dispatch's vehicles (27, by shift 227): the checked ones go as JSON, each of 27 with its trips and quantity.
        for (row in modelFormList.filter { it.dataCodeInt == 27 || it.dataCodeInt == 227 }) {
            @Suppress("UNCHECKED_CAST")
            val chosen = (row.mDataOther as List<DepatchVehicleDtl4>).filter { it.isCheck }
            val unfilled = if (row.dataCodeInt == 227) null else if (chosen.isEmpty()) "请勾选车辆" else
                chosen.firstOrNull { it.singleRoundNum.isNullOrEmpty() }?.let { "请填写" + it.vehicleNumber + "的趟数" }
                    ?: chosen.firstOrNull { it.totalPlanNum.isNullOrEmpty() }?.let { "请填写" + it.vehicleNumber + "的运输量" }
            if (unfilled != null) {
                showToastMessage(unfilled)
                return
            }
            // A type 227 row is serialized with no checks, so an empty selection is sent as "[]".
            row.text = Gson().toJson(chosen)
        }
        // Validation comes after the dispatch rows are serialized and stops at the first missing
        // field.
        val missing = firstMissing(modelFormList)
        if (missing != null) {
            showToastMessage(missing.name + "不能为空")
            return
        }
        showProgressDialog()
        // The no-process path uses text values only and ignores the approver.
        if (process == 0) {
            saveWithoutProcess()
            return
        }
        // Writes back the edited list, including rows added in prepareForm or by 添加.
        mProcessInitData.modelTask.modelFormList = modelFormList
        // A picked approver replaces the whole candidate list; without a pick the loaded
        // candidates are sent unchanged.
        mUser3?.let {
            mProcessInitData.userList.clear()
            mProcessInitData.userList.add(it)
        }
        // Success arrives through mInsert, failure through errMsg.
        mViewModel.dataInsert(mProcessInitData)
    }

    /**
     * Depth-first, in display order, so the topmost empty field is reported.
     */
    private fun firstMissing(rows: List<ModelForm>): ModelForm? {
        for (row in rows) {
            if (row.dataCodeInt == 9) {
                // Rebuilt on every pass for every picture row, required or not; for example,
                // pictures "a" and "b" give text "a,b" and no pictures give "".
                row.text = row.listLocalMedia.joinToString(",") { it.path }
                if (row.required && row.listLocalMedia.isEmpty()) return row
            } else if (row.required && row.data.isEmpty() && row.value.isNullOrEmpty()) {
                return row
            }
            // For a table list (31), only the checked tab's rows are searched; with three tabs and
            // the second checked, the other two are not validated.
            val children = if (row.dataCodeInt == 31) row.data.filter { it.checked == true } else row.data
            firstMissing(children)?.let { return it }
        }
        return null
    }

    /** Without a deployed flow the form is saved with its category's own call, as code -> text. */
    private fun saveWithoutProcess() {
        // Leaf rows map code to text (the ids, not the shown names) with null sent as "". A row
        // with children adds its nested map to a list under its code, so two blocks coded "x" give
        // x = [map1, map2].
        fun values(rows: List<ModelForm>): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            for (row in rows) {
                if (row.data.isEmpty()) {
                    map[row.code] = row.text ?: ""
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (map.getOrPut(row.code) { ArrayList<Any>() } as ArrayList<Any>).add(values(row.data))
                }
            }
            return map
        }
        val map = values(modelFormList)
        // Categories not listed only close the progress dialog: nothing is saved and the screen
        // stays open.
        when (category) {
            "6" -> mViewModel.violationSave(map)
            "15" -> mViewModel.saveTireRepairFlow(map)
            "13" -> mViewModel.savePartsUseFlow(map)
            "4" -> mViewModel.saveFuelCharging(map)
            "10" -> mViewModel.saveRepairFlow(map)
            "20" -> mViewModel.saveSpending(map)
            "21" -> mViewModel.saveSalaryTW(map)
            "26" -> mViewModel.saveSpecialExpense(map)
            else -> dismissProgressDialog()
        }
    }

    /**
     * Binds the form rows by dataCodeInt. isChild is the nesting depth, mPosition the row of the
     * enclosing list and mParentPosition the row one level further up.
     */
    inner class MyAdapter(
        data: MutableList<ModelForm>,
        var isChild: Int,
        var mPosition: Int,
        var mParentPosition: Int
    ) : BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(data) {
        val MIN_IMAGE_SELECT = 1
        /**
         * At most six pictures per picture row, shown four to a line.
         */
        val MAX_IMAGE_SELECT = 6
        val SPAN_COUNT = 4
        /** Set by a table list (31) on its title row list: a title click shows that row's fields. */
        var mCallBack: OnTitleCallBack? = null
        /**
         * Each adapter, including each nested one, keeps its own last tap time.
         */
        private var lastClick = 0L

        /** Taps within a second of the last accepted one are dropped. */
        private fun fastClick(): Boolean {
            // A second tap 800 ms or exactly 1000 ms after an accepted one is dropped; one 1001 ms
            // later is accepted and becomes the new reference.
            if (System.currentTimeMillis() - lastClick <= 1000) return false
            lastClick = System.currentTimeMillis()
            return true
        }

        init {
            // These types share the select layout and differ only in the binding chosen in
            // convert.
            for (type in listOf(0, 4, 6, 10, 11, 12, 13, 15, 16, 17, 18, 19, 21, 22, 29, 33, 35, 39, 50, 51, 52, 58)) {
                addItemType(type, R.layout.item_insert_data_process_select)
            }
            // Types 1 to 3 share the edit layout; convert sets the numeric input types for 2 and
            // 3.
            addItemType(1, R.layout.item_insert_data_process_edite)
            addItemType(2, R.layout.item_insert_data_process_edite)
            addItemType(3, R.layout.item_insert_data_process_edite)
            addItemType(5, R.layout.item_insert_data_process_text_map)
            addItemType(7, R.layout.item_insert_data_process_edite_select_btn)
            addItemType(8, R.layout.item_insert_data_process_text)
            addItemType(9, R.layout.item_insert_data_process_recycler)
            addItemType(20, R.layout.item_insert_data_process_list_title)
            addItemType(200, R.layout.item_insert_data_process_list_title_new)
            addItemType(23, R.layout.item_insert_data_process_list_msg)
            addItemType(24, R.layout.item_insure_jq_top)
            addItemType(25, R.layout.item_insert_data_process_list_insure)
            addItemType(26, R.layout.item_insert_data_process_title)
            addItemType(27, R.layout.item_insert_data_depath_vehicle)
            addItemType(227, R.layout.item_insert_data_depath_vehicle_job)
            addItemType(322, R.layout.item_insert_data_process_edite_tv)
            addItemType(31, R.layout.item_insert_data_process_list_title_multiple)
            addItemType(32, R.layout.item_insert_data_process_list_title_multiple_title)
        }

        override fun convert(helper: BaseViewHolder, item: ModelForm) {
            val activity = mContext as FragmentActivity
            // Container and tab types set their own titles, so the common title and required mark
            // are skipped for them.
            if (helper.itemViewType !in listOf(20, 200, 23, 24, 25, 31, 32)) {
                helper.setText(R.id.tv_title, item.name)
                    .setVisible(R.id.tv_alert, item.required)
            }
            when (helper.itemViewType) {
                1, 2, 3 -> {
                    val view = helper.getView<InsertDataEditText>(R.id.ia_data)
                    // The edit view receives the whole form, this adapter's list and the row.
                    view.setData(modelFormList, mData, item)
                    helper.setText(R.id.ia_data, item.value)
                    when (helper.itemViewType) {
                        // Type 2 accepts digits only; type 3 also allows a decimal point.
                        2 -> view.inputType = InputType.TYPE_CLASS_NUMBER
                        3 -> view.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                }
                4 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val view = helper.getView<TextView>(R.id.tv_select)
                    // Kept so that code changing this row later can update the shown date
                    // directly.
                    item.textView = view
                    helper.setOnClickListener(R.id.tv_select) { if (fastClick()) onDateClick(activity, view, item) }
                }
                // Date and time picker without the start/end bounds of type 4.
                19 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val view = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) { if (fastClick()) showTimePickDialog(activity, view, item) }
                }
                5 -> {
                    helper.setText(R.id.tv_data, item.value)
                    item.textView = helper.getView(R.id.tv_data)
                    // Only the location icon opens the picker; the text itself is not clickable.
                    helper.setOnClickListener(R.id.iv_location) {
                        if (fastClick()) pick(helper, item) { ActivityUtils.startSelectLocationActivity(activity, it) }
                    }
                }
                6 -> pickerRow(helper, item) { ActivityUtils.startSelectNameActivity(activity, it) }
                10 -> {
                    // Only the flow's candidate approvers are offered.
                    helper.setText(R.id.tv_select, item.value)
                    // Unlike most picker rows, this tap goes through without the one-second
                    // throttle.
                    helper.setOnClickListener(R.id.tv_select) {
                        pick(helper, item) { ActivityUtils.startSelectName4Activity(activity, UserList(mCandidates).toJson(), it) }
                    }
                }
                11 -> pickerRow(helper, item) { ActivityUtils.startSelectRepairActivity(activity, it) }
                12 -> pickerRow(helper, item) { ActivityUtils.startSelectVehicleActivity3(activity, it) }
                13 -> pickerRow(helper, item) { ActivityUtils.startSelectPartsListActivity(activity, null, false, it) }
                16 -> pickerRow(helper, item) { ActivityUtils.startSelectDriverActivity(activity, it) }
                21 -> pickerRow(helper, item) { ActivityUtils.startSelectDriverBActivity(activity, it) }
                17 -> pickerRow(helper, item) {
                    ActivityUtils.startSelectVehicle4Activity(activity, VehicleDepatchList(mProcessInitData.depatchVehicleDtls).toJson(), it)
                }
                50 -> pickerRow(helper, item) { ActivityUtils.startSelectVehicleNotTrailerActivity3(activity, it) }
                51 -> pickerRow(helper, item) { ActivityUtils.startSelectCarListNotTrailerActivity(activity, it) }
                52 -> pickerRow(helper, item) { ActivityUtils.startSelectCarListActivity(activity, it) }
                7 -> {
                    val editText = helper.getView<EditText>(R.id.ia_data)
                    (editText.getTag(R.id.ia_data) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                    // Set before the new watcher is added, so binding does not count as typing.
                    helper.setText(R.id.ia_data, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (fastClick()) {
                            // A customer chosen in the dialog sets text to its id and value to its
                            // name.
                            CacheDataUtils.selectCzDialog(item.code, item.dataCode, editText, activity,
                                object : CacheDataUtils.DialogMsgCallBack {
                                    override fun onItemClick(content: String?, id: String?) {
                                        item.text = id
                                        item.value = content
                                    }
                                })
                        }
                    }
                    // A typed name stands as it is until a customer is picked.
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            // The equality check leaves text alone when the field shows exactly
                            // the stored value, so a picked id survives when the field then shows
                            // the picked name.
                            if (item.value != s.toString()) {
                                item.value = s.toString()
                                item.text = s.toString()
                            }
                        }
                    }
                    editText.addTextChangedListener(watcher)
                    editText.setTag(R.id.ia_data, watcher)
                }
                8 -> {
                    // Read-only text; the kept view lets other code refresh it directly.
                    item.textView = helper.getView(R.id.tv_data)
                    helper.setText(R.id.tv_data, item.value)
                }
                9 -> configRecycleView(helper, item)
                15 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // data here is this adapter's list, so only rows of the same block change.
                        if (fastClick()) CacheDataUtils.selectCzDialog(activity) { violation ->
                            // The picked violation fills the violation rows of this list.
                            for (m in data) {
                                when (m.code) {
                                    "violationCode" -> { m.text = violation.code; m.value = violation.code }
                                    "violationDesc" -> { m.text = violation.behavior; m.value = violation.behavior }
                                    "violationScore" -> { m.text = violation.score; m.value = violation.score }
                                    "violationType" -> { m.text = violation.ctype; m.value = violation.dictValue }
                                    "violationMoney" -> if ((violation.fine.toIntOrNull() ?: 0) > 50) {
                                        m.text = violation.fine
                                        m.value = violation.fine
                                    }
                                }
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
                18 -> {
                    val view = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // The dialog result goes to this row only, with the id in text and the
                        // name in value.
                        if (fastClick()) CacheDataUtils.selectVehicleDialog(view, activity, object : CacheDataUtils.DialogMsgCallBack {
                            override fun onItemClick(content: String?, id: String?) {
                                item.text = id
                                item.value = content
                            }
                        })
                    }
                }
                22 -> {
                    val view = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // InsureTypeSelectCallback receives this row and this adapter.
                        if (fastClick()) CacheDataUtils.selectCzDialogList(item.code, item.dataCode, view, activity,
                            InsureTypeSelectCallback(item, this))
                    }
                }
                29 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val view = helper.getView<TextView>(R.id.tv_select)
                    // No tap throttle here; the unit must be set in the same list first.
                    helper.setOnClickListener(R.id.tv_select) {
                        // The settlement cycle is counted in the unit of this list's transportUnit.
                        val unit = data.firstOrNull { it.code == "transportUnit" && !it.value.isNullOrEmpty() }?.value
                        if (unit == null) {
                            Toast.makeText(activity, "请先选择计量单位", Toast.LENGTH_SHORT).show()
                        } else {
                            // The chosen cycle's ids go to text and its names to value.
                            SettlementCycleDialog(activity, unit, view, object : SettlementCycleDialog.DialogMsgCallBack {
                                override fun onItemClick(names: String, ids: String) {
                                    item.text = ids
                                    item.value = names
                                }
                            }).show(activity.supportFragmentManager, "1234")
                        }
                    }
                }
                20, 23, 25 -> {
                    // The link text comes from value, so the original block shows 添加 and its
                    // copies show 删除.
                    helper.setText(R.id.tv_title, item.indexName).setText(R.id.tv_add, item.value)
                    helper.setOnClickListener(R.id.tv_add) { if (fastClick()) onAddOrRemoveClick(item, helper) }
                    // The block's rows are bound one level deeper, with this row's position as
                    // their mPosition.
                    children(helper, item, R.id.rv_form)
                }
                200 -> {
                    // The add link is visible only on the row whose isLastSame is true, the last
                    // of its group.
                    helper.setText(R.id.tv_title, item.name).setText(R.id.tv_delete, item.value)
                        .setText(R.id.tv_add, item.indexName)
                        .setGone(R.id.tv_add, item.isLastSame == true)
                    helper.setOnClickListener(R.id.tv_add) { if (fastClick()) onCopyClick(item, helper) }
                    helper.setOnClickListener(R.id.tv_delete) { if (fastClick()) onClearClick(item, helper) }
                    children(helper, item, R.id.rv_form)
                }
                // Each known limit name shows its price followed by 元; any other name is ignored
                // and leaves the layout text unchanged.
                24 -> CacheDataUtils.getJQData { remark ->
                    for (limit in remark.remark) {
                        when (limit.name) {
                            "责任死亡伤残赔偿限额" -> helper.setText(R.id.tv_zsswscpcxe, limit.price + "元")
                            "无责任死亡伤残赔偿限额" -> helper.setText(R.id.tv_wzsswscpcxe, limit.price + "元")
                            "责任医疗费用赔偿限额" -> helper.setText(R.id.tv_zsylfypcxe, limit.price + "元")
                            "无责任医疗费用赔偿限额" -> helper.setText(R.id.tv_wzsylfypcxe, limit.price + "元")
                            "责任财产损失赔偿限额" -> helper.setText(R.id.tv_zsccsspcxe, limit.price + "元")
                            "无责任财产损失赔偿限额" -> helper.setText(R.id.tv_wzsccsspcxe, limit.price + "元")
                        }
                    }
                }
                // A section heading with no input.
                26 -> helper.setText(R.id.tv_name, item.name)
                27 -> {
                    // The dispatch's vehicles; the head box checks them all.
                    @Suppress("UNCHECKED_CAST")
                    val cars = item.mDataOther as MutableList<DepatchVehicleDtl4>
                    val all = helper.getView<CheckBox>(R.id.cb_jzmm)
                    // The vehicle adapter receives the settle type and number plus the head box
                    // and the three total views so it can update them itself.
                    val vehicles = BusinessProcessInitActivity_New.MyDepatchAdapter(item.settleType ?: "", item.settleNum ?: "", all,
                        helper.getView(R.id.et_tang), helper.getView(R.id.et_liang), helper.getView(R.id.tv_shouru))
                    vehicles.setNewData(cars)
                    helper.getView<RecyclerView>(R.id.recyclerView).apply {
                        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        adapter = vehicles
                    }
                    // The isPressed check ignores check changes made by code, so only a tap on the
                    // head box checks or unchecks every vehicle.
                    all.setOnCheckedChangeListener { button, checked ->
                        if (button.isPressed) {
                            cars.forEach { it.isCheck = checked }
                            // The totals line covers the checked vehicles, up to a value that does not parse.
                            var a = 0; var b = 0.0; var c = 0.0
                            // Example: checked vehicles with trips "3" and "2" total 5 trips; if
                            // the second's quantity is "x", parsing throws there and the totals
                            // keep only what was summed before it.
                            try { cars.filter { it.isCheck }.forEach { a += it.singleRoundNum.toInt(); b += it.totalPlanNum.toDouble(); c += it.receivableAmount.toDouble() } } catch (e: Exception) {}
                            helper.setText(R.id.et_tang, a.toString()).setText(R.id.et_liang, b.toString()).setText(R.id.tv_shouru, c.toString())
                            vehicles.notifyDataSetChanged()
                        }
                    }
                }
                227 -> {
                    // A shift-settled dispatch's vehicles (shifts, distance, amount each) as the contract form binds
                    // them; the head box checks or clears them all, the line below totals the checked ones.
                    @Suppress("UNCHECKED_CAST")
                    val cars = item.mDataOther as MutableList<DepatchVehicleDtl4>
                    val all = helper.getView<CheckBox>(R.id.cb_jzmm)
                    val vehicles = BusinessContractSaveActivity.MyDepatchAdapterJob(item.settleType ?: "", item.settleNum ?: "", all,
                        helper.getView(R.id.et_pxsc), helper.getView(R.id.et_ysjl), helper.getView(R.id.tv_shouru))
                    vehicles.setNewData(cars)
                    helper.getView<RecyclerView>(R.id.rv_form).apply {
                        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        adapter = vehicles
                    }
                    // Unparsable or null values count as 0: "2", "x" and "1.5" sum to 3.5 before
                    // formatting.
                    fun total(of: (DepatchVehicleDtl4) -> String?) = NumUtils.getLongString(vehicles.selectList.sumOf { of(it)?.toDoubleOrNull() ?: 0.0 })
                    fun totals() {
                        helper.setText(R.id.et_pxsc, total { it.jobNum }).setText(R.id.et_ysjl, total { it.kilometer })
                            .setText(R.id.tv_shouru, total { it.receivableAmount })
                    }
                    // Run on each bind so the totals match the current selection.
                    totals()
                    // No isPressed check here, so any change to the head box, including one made
                    // by code, selects or clears all and recomputes the totals.
                    all.setOnCheckedChangeListener { _, checked ->
                        if (checked) vehicles.selectAll() else vehicles.cancelAll()
                        totals()
                    }
                }
                322 -> {
                    // A number with a unit beside it (shifts, price per hour, kilometres).
                    val view = helper.getView<InsertDataEditText>(R.id.et_data)
                    view.setData(modelFormList, mData, item)
                    helper.setText(R.id.et_data, item.value).setText(R.id.tv_unit, item.unit)
                    view.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                31 -> {
                    // The rows' titles run across; the fields of the chosen row are shown below.
                    helper.setText(R.id.tv_biaoti, item.indexName).setText(R.id.tv_add, item.value)
                    // The title list is one level deeper and the field list two; both record this
                    // row's position and the enclosing mPosition.
                    val titles = MyAdapter(item.data, isChild + 1, helper.layoutPosition, mPosition)
                    helper.getView<RecyclerView>(R.id.rv_heng).apply {
                        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        adapter = titles
                    }
                    // Starts on the checked tab's rows, or on an empty list when no tab is
                    // checked.
                    val fields = MyAdapter(item.data.firstOrNull { it.checked == true }?.data ?: mutableListOf(),
                        isChild + 2, helper.layoutPosition, mPosition)
                    helper.getView<RecyclerView>(R.id.rv).apply {
                        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        adapter = fields
                    }
                    titles.mCallBack = object : OnTitleCallBack {
                        override fun onItemClick(position: Int) {
                            // Shows the tapped tab's rows in the field list.
                            fields.setNewData(item.data[position].data)
                        }
                    }
                }
                32 -> {
                    helper.setText(R.id.tv, item.indexName)
                    // The checked tab shows white text on blue; the others show the primary text
                    // color on gray.
                    val checked = item.checked == true
                    helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext,
                        if (checked) R.color.white else R.color.textColorPrimary))
                    helper.setBackgroundRes(R.id.tv, if (checked) R.drawable.shape_circle_5_bg_blue else R.drawable.shape_circle_5_bg_gray2)
                    helper.setOnClickListener(R.id.tv) {
                        // Unchecks every tab in this list before checking the tapped one, so
                        // exactly one stays checked; the callback then changes the field list and
                        // the refresh recolors the tabs.
                        for (row in data) row.checked = false
                        item.checked = true
                        mCallBack?.onItemClick(helper.layoutPosition)
                        notifyDataSetChanged()
                    }
                }
                else -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.getView<InsertDataSelectText>(R.id.tv_select)
                        .setData(modelFormList, mData, item, activity, SelectTextCallback(item, this))
                }
            }
        }

        /** Remembers the row (and where it sits) whose picker opens, then opens it. */
        private fun pick(helper: BaseViewHolder, item: ModelForm, open: (Int) -> Unit) {
            // Example: a top-level row at 3 records 3 and 3; row 2 inside a block at position 5
            // records 5 and 2, which the upload observer reads as modelFormList[5].data[2].
            parentParentPosition = if (isChild == 0) helper.layoutPosition else mPosition
            parentPosition = helper.layoutPosition
            setResultItem(item)
            // This adapter's list becomes the sibling rows that onActivityResult fills.
            setResultListItem(data)
            // The launcher receives the row's layout position, presumably as its request code.
            open(helper.layoutPosition)
        }

        private fun pickerRow(helper: BaseViewHolder, item: ModelForm, open: (Int) -> Unit) {
            // Shared binding for picker rows: it shows the value, keeps the view for direct
            // updates, and opens the picker through pick with a tap throttle.
            helper.setText(R.id.tv_select, item.value)
            item.textView = helper.getView(R.id.tv_select)
            helper.setOnClickListener(R.id.tv_select) { if (fastClick()) pick(helper, item, open) }
        }

        /** The rows of a list block, one level deeper. */
        private fun children(helper: BaseViewHolder, item: ModelForm, list: Int) {
            val rv = helper.getView<RecyclerView>(list)
            rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            // A new adapter on every bind; its mParentPosition is this adapter's mPosition, which
            // gives depth-2 rows both ancestor positions.
            rv.adapter = MyAdapter(item.data, isChild + 1, helper.layoutPosition, mPosition)
        }

        /** 添加 puts a blank copy of the block after it; the copy's 删除 takes it away again. */
        private fun onAddOrRemoveClick(form: ModelForm, helper: BaseViewHolder) {
            // Only the 添加 block adds; any other label removes the block at its current layout
            // position.
            if (form.value == "添加") {
                data.add(helper.layoutPosition + 1, copyOf(form, "删除"))
            } else {
                data.removeAt(helper.layoutPosition)
            }
            notifyDataSetChanged()
        }

        /**
         * The add link puts a blank copy of the group after this row, which becomes the group's
         * last; 清空 blanks the first of a group, 删除 removes a later one.
         */
        private fun onCopyClick(form: ModelForm, helper: BaseViewHolder) {
            // The tapped row stops being last and the copy becomes the group's last, so only the
            // copy shows the add link.
            form.isLastSame = false
            data.add(helper.layoutPosition + 1, copyOf(form, "删除").also { it.isLastSame = true })
            renumber()
        }

        private fun onClearClick(form: ModelForm, helper: BaseViewHolder) {
            // 清空, or a null or empty label, blanks every child row in place; any other label
            // removes the block.
            if (form.value == "清空" || form.value.isNullOrEmpty()) {
                for (row in form.data) {
                    row.value = ""
                    row.text = ""
                }
            } else {
                // When the last block of a group is removed, the one before it becomes last and
                // shows the add link again.
                if (form.isLastSame == true) data[helper.layoutPosition - 1].isLastSame = true
                data.removeAt(helper.layoutPosition)
            }
            renumber()
        }

        /** The first block of a run of same-named blocks offers 清空, the later ones 删除. */
        private fun renumber() {
            // Counts blocks with the same name in a row; names A, A, B, A number 0, 1, 0, 0.
            var count = 0
            var name = ""
            for (row in data) {
                if (row.name == name) count++ else { name = row.name; count = 0 }
                row.thePreviousIndex = count
                // Type 200 rows with an empty value keep it; the others become 清空 when first and
                // 删除 otherwise.
                if (row.dataCodeInt == 200 && row.value != "") row.value = if (count == 0) "清空" else "删除"
            }
            notifyDataSetChanged()
        }

        /**
         * Child rows come from newData (as loaded in prepareForm), with an empty media list and
         * the given label as value, while text is carried over from the source row.
         */
        private fun copyOf(form: ModelForm, value: String): ModelForm =
            SerializableUtils.copy(ModelForm(form.newData.toMutableList(), SerializableUtils.copy(form.newData) as MutableList<ModelForm>,
                form.code, form.dataCode, form.indexName, form.indexValue, form.name, form.required, form.type,
                form.dataCodeInt, value, form.mValueId, form.text, ArrayList()))

        private fun configRecycleView(helper: BaseViewHolder, item: ModelForm) {
            val activity = mContext as Activity
            // The click listener receives this adapter's mPosition and, at depth 2,
            // mParentPosition in place of it, along with the depth, the activity, the row and this
            // adapter.
            val adapter = GridImageAdapter(
                mContext,
                GridImageAddPicClickListener(mPosition, if (isChild == 2) mParentPosition else mPosition, isChild, this@BusinessProcessInitActivity, item, this, activity),
                helper.layoutPosition
            )
            val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view_business)
            recyclerView.layoutManager = FullyGridLayoutManager(mContext, SPAN_COUNT, RecyclerView.VERTICAL, false)
            // The grid shows the row's own media list, the one firstMissing turns into text.
            adapter.list = item.listLocalMedia
            adapter.setSelectMax(MAX_IMAGE_SELECT)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { position, _ ->
                if (item.listLocalMedia.isNotEmpty()) UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
            }
        }

        /**
         * A start date stays before the end date of the same list and the other way round; with a
         * day wage set, StartDateCallback / EndDateCallback work the salary out again.
         */
        private fun onDateClick(activity: FragmentActivity, view: TextView, item: ModelForm) {
            // A missing row, or one with a null value, counts as unset.
            val start = data.firstOrNull { it.code == "startTime" }?.value ?: ""
            val end = data.firstOrNull { it.code == "endTime" }?.value ?: ""
            when {
                item.code == "endTime" && start != "" ->
                    showTimePickDialogDayStartEnd(activity, view, item, start, "",
                        StartDateCallback(this, Ref.ObjectRef<String>().apply { element = start }))
                item.code == "startTime" && end != "" ->
                    showTimePickDialogDayStartEnd(activity, view, item, "", end,
                        EndDateCallback(this, Ref.ObjectRef<String>().apply { element = end }))
                else -> showTimePickDialogDayStartEnd(activity, view, item, "", "", null)
            }
        }

        fun showTimePickDialog(activity: FragmentActivity, textview: TextView, item: ModelForm) {
            // Year to minute, from January 1 ninety years back to January 1 thirty years ahead,
            // with no callback.
            Utils.hideKeyboard(activity)
            picker(activity, textview, item, booleanArrayOf(true, true, true, true, true, false),
                Calendar.getInstance().apply { set(get(Calendar.YEAR) - 90, 0, 1) },
                Calendar.getInstance().apply { set(get(Calendar.YEAR) + 30, 0, 1) }, null)
        }

        fun showTimePickDialogDayStartEnd(
            activity: FragmentActivity,
            textview: TextView,
            item: ModelForm,
            startTime: String,
            endTime: String,
            mDateCallBack: DateCallBack?
        ) {
            Utils.hideKeyboard(activity)
            // Empty bounds keep the defaults of ninety years back and thirty ahead; a set bound is
            // parsed as a "yyyy-MM-dd" day and narrows the range.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val startDate = Calendar.getInstance()
            startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 90, 0, 1)
            if (startTime != "") startDate.time = sdf.parse(startTime)!!
            val endDate = Calendar.getInstance()
            endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 30, 0, 1)
            if (endTime != "") endDate.time = sdf.parse(endTime)!!
            // Day pickers show year, month and day only, so picker formats the result with
            // simpleDateFormatDay.
            picker(activity, textview, item, booleanArrayOf(true, true, true, false, false, false), startDate, endDate, mDateCallBack)
        }

        private fun picker(activity: FragmentActivity, textview: TextView, item: ModelForm, type: BooleanArray,
                           startDate: Calendar, endDate: Calendar, mDateCallBack: DateCallBack?) {
            TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
                val s = if (type[3]) simpleDateFormat.format(date) else simpleDateFormatDay.format(date)
                textview.text = s
                // The same string goes into the view's text and tag and into the row's text and
                // value before the callback runs.
                textview.tag = s
                item.value = s
                item.text = s
                mDateCallBack?.onClick(s)
            })
                .setType(type)
                .setTitleText("")
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setTitleBgColor(activity.resources.getColor(R.color.blue))
                .build()
                .show()
        }
    }

    /**
     * Used when an end date is picked while a start is already set; it runs once for each dayWage
     * row with non-empty text and writes every realSalary row of the same list.
     */
    class StartDateCallback(
        private val adapter: BusinessProcessInitActivity.MyAdapter,
        private val haveStart: Ref.ObjectRef<String>
    ): BusinessProcessInitActivity.DateCallBack {
        override fun onClick(date: String) {
            for (i in adapter.data) {
                if (i.code == "dayWage" && i.text != null && i.text != "" && i.text!!.isNotEmpty()) {
                    // The picked date is used as the end and haveStart as the start, parsed as
                    // "yyyy-MM-dd".
                    val dateEnd = Utils.dateToStamp(date, "yyyy-MM-dd")
                    val dateStartL = Utils.dateToStamp(haveStart.element, "yyyy-MM-dd")
                    // The count is inclusive and truncated: a 172800000 ms gap gives 2 + 1 = 3 days.
                    val day = (dateEnd - dateStartL)/1000/60/60/24 + 1
                    val sum : String?
                    sum = (day * i.text!!.toDouble()).toString()
                    for (k in adapter.data) {
                        if (k.code == "realSalary") {
                            k.value = sum
                            k.text = sum
                            k.textView?.text = sum
                        }
                    }
                }
            }
        }
    }

    /**
     * Used when a start date is picked while an end is already set; like StartDateCallback, it
     * sets every realSalary row of the same list.
     */
    class EndDateCallback(
        private val adapter: BusinessProcessInitActivity.MyAdapter,
        private val haveEnd: Ref.ObjectRef<String>
    ): BusinessProcessInitActivity.DateCallBack {
        override fun onClick(date: String) {
            for (i in adapter.data) {
                if (i.code == "dayWage" && i.text != null && i.text != "" && i.text!!.isNotEmpty()) {
                    // The picked date is the start and haveEnd holds the end chosen earlier. Both are
                    // parsed with the "yyyy-MM-dd" pattern.
                    val dateEndL = Utils.dateToStamp(haveEnd.element, "yyyy-MM-dd")
                    val dateStart = Utils.dateToStamp(date, "yyyy-MM-dd")
                    // The count is inclusive and truncated: a gap of 172800000 ms gives 2 days, plus 1
                    // makes 3.
                    val day = (dateEndL - dateStart)/1000/60/60/24 + 1
                    val sum : String?
                    sum = (day * i.text!!.toDouble()).toString()
                    for (k in adapter.data) {
                        if (k.code == "realSalary") {
                            k.value = sum
                            k.text = sum
                            k.textView?.text = sum
                        }
                    }
                }
            }
        }
    }
}
