/*
 * Lets the user pick vehicles for a dispatch, give each a driver and an other user, and enter a
 * per-vehicle count, then returns the selection as JSON. onCreate parses any earlier selection
 * from the STRING_DATA extra into a map by vehicle id and a set of taken person ids. After that,
 * initData asks BusinessViewModel for the vehicle list and the department driver tree.
 * startObserve merges the fetched vehicles with the earlier choices and fills free drivers.
 * MyAdapter draws the rows, opens initPopWindow to pick people, and keeps the running total in
 * sumAll[0] and its label up to date. submitData checks the checked rows, warns about states in a
 * dialog, and finishes with RESULT_OK.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DispatchSelectVehicleData
import com.norverex.assistant.mp.data.datas.DispatchVehicleDriverDept
import com.norverex.assistant.mp.data.datas.DriverUser4
import com.norverex.assistant.mp.data.datas.Vel5
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.ToastUtils
import com.norverex.assistant.mp.util.view.dialog.TipsDialog

class BusinessDispatchSelectVehicleActivity : XBaseActivity<BusinessViewModel>() {
    /**
     * STRING_DATA is the key for both the incoming earlier selection and the outgoing result JSON,
     * so a caller can pass a previous result straight back in; STRING_DATA_SUM_All carries the
     * total of checked counts as a Double.
     */
    companion object {
        const val STRING_DATA = "string_data"
        const val STRING_DATA_SUM_All = "string_data_sum_all"
        const val SELECT_REQUESTCODE = 142
    }

    /**
     * When trips passes the Utils.isNullAndT check, it overwrites every fetched vehicle's
     * singleRoundNum and makes a count mandatory for checked vehicles in submitData.
     */
    val trips by bindExtra<String?>("trips")
    private val deptId by bindExtra<String?>("deptId")
    /**
     * Equal to "3" switches the unit labels (tv_tang, row tv_text and the total suffix) to the
     * alternate wording; any other value, null included, keeps the default.
     */
    private val settleType by bindExtra<String?>("settleType")//结算类型
    /**
     * JSON of a VehicleDataList from an earlier pick; parsed once in onCreate before any data
     * arrives.
     */
    private val mVehicleDataStr by bindExtra<String?>(STRING_DATA)

    override fun startObserve() {
        // The department list is kept for the driver popup; marking the first department checked
        // makes it the one shown when the popup first opens.
        mViewModel.mListDispatchVehicleDriverDept.observe(this) {
            mListDriverDept = it
            if (!it.isNullOrEmpty()) {
                mListDriverDept!![0].checked = true
            }
        }
        mViewModel.mVehicleQueryData.observe(this) {
            // Runs once per vehicle-list response; the earlier-selection map and driver set must
            // already be filled by onCreate, which happens because initData runs after parsing.
            for (item in it.velList) {
                //为车辆自动分配未被之前选择占用的司机
                if (!item.driverVoList.isNullOrEmpty()) {
                    for (user in item.driverVoList!!) {
                        if (Utils.isNull(item.driver)) {
                            if (!mDriverDataOldSet.contains(user.id)) {
                                item.driver = user.name
                                item.driverId = user.id
                                item.driverData = user
                            }
                        } else {
                            if (Utils.isNull(item.otherUserId)) {
                                if (!mDriverDataOldSet.contains(user.id)) {
                                    item.otherUserName = user.name
                                    item.otherUserId = user.id
                                    item.otherUserData = user
                                }
                            }
                        }
                    }
                }

                //恢复之前选择的车辆数据
                if (mVehicledataOldList != null) {
                    // Vehicles not in the earlier selection keep the automatic assignment;
                    // matching ones are re-checked and their saved people and locked state win
                    // over it.
                    val vehicledataData = mVehicledataOldMap[item.id] ?: continue
                    item.isCheck = true
                    if (Utils.isNotNull(vehicledataData.driverId)) {
                        item.driver = vehicledataData.driverName
                        item.driverId = vehicledataData.driverId
                        // driverData is looked up again from this vehicle's driver list so license
                        // and qualification checks in submitData still work; it stays null if the
                        // saved driver is no longer listed.
                        item.driverData = item.driverVoList?.firstOrNull { it.id == vehicledataData.driverId }
                    }
                    if (Utils.isNotNull(vehicledataData.otherUserId)) {
                        item.otherUserId = vehicledataData.otherUserId
                        item.otherUserName = vehicledataData.otherUserName
                    }
                    // state true marks a vehicle chosen in an earlier round; such rows cannot be
                    // unchecked by the row checkbox or by clearing select-all.
                    item.state = vehicledataData.state
                }
            }
            // Assigned only here, so submitData returns early until the first response arrives.
            mVehicleQueryDat = it
            mAdapter.setNewData(mVehicleQueryDat.velList)
            // The progress dialog from initData is closed here on success or in the errMsg
            // observer on failure.
            dismissProgressDialog()
            if (!Utils.isNullAndT(trips)) {
                for (item in it.velList) {
                    // Overwrites after setNewData, but the adapter holds the same Vel5 objects, so
                    // rows bind the new value.
                    item.singleRoundNum = trips!!
                }
            }
            sumAll[0] = 0.0
            for (item in mAdapter.data) {
                if (item.isCheck && item.singleRoundNum != null && item.singleRoundNum.isNotEmpty() && item.singleRoundNum != "") {
                    try {
                        sumAll[0] += item.singleRoundNum.toDouble()
                    } catch (e: Exception) {

                    }
                }
            }
            findViewById<TextView>(R.id.tv_sumAll).text = "共${sumAll[0]}${if (settleType != null && settleType == "3") {
                "台班"
            } else {
                "趟"
            }}"

        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }
    }


    lateinit var mVehicleQueryDat: DispatchSelectVehicleData
    /**
     * Non-null only when STRING_DATA was given; the observer tests it to decide whether to restore
     * earlier choices.
     */
    var mVehicledataOldList: VehicleDataList? = null
    var mVehicledataOldMap: HashMap<String, VehicleData> = hashMapOf()
    /**
     * Ids of drivers and other users from the earlier selection, so automatic filling does not
     * hand the same person to a new vehicle.
     */
    var mDriverDataOldSet: MutableSet<String> = mutableSetOf()
    /**
     * An inner class so its rows can call initPopWindow and reach mViewModel and deptId.
     */
    var mAdapter = MyAdapter()
    var mListDriverDept: List<DispatchVehicleDriverDept>? = null

    /**
     * A single-element list used as a shared mutable cell: setSumAllData hands the same list to
     * MyAdapter, so the activity and the adapter write one total.
     */
    var sumAll = mutableListOf<Double>(0.0)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatch_select_vehicle)
        setTitle("选择车辆")
        if (mVehicleDataStr != null) {
            mVehicledataOldList = CommonConfig.fromJson(mVehicleDataStr!!, VehicleDataList::class.java)
            for (item in mVehicledataOldList!!.vehicleDataList) {
                // Keyed by vehicleId, which the observer matches against Vel5.id; a duplicate
                // vehicleId keeps the last entry.
                mVehicledataOldMap[item.vehicleId] = item

                if (Utils.isNotNull(item.driverId)) mDriverDataOldSet.add(item.driverId)
                if (Utils.isNotNull(item.otherUserId)) mDriverDataOldSet.add(item.otherUserId!!)
            }
        }

        // initView must run before initData so the adapter is attached and has its total views
        // when results are delivered.
        initView()
        initData()
    }

    fun initView() {
        // The adapter gets the shared total cell, the total label and the select-all box so row
        // edits can refresh them without calling back into the activity.
        mAdapter.setSumAllData(sumAll, findViewById<TextView>(R.id.tv_sumAll), findViewById(R.id.cb_jzmm), settleType)
        if (settleType != null && settleType == "3") {
            findViewById<TextView>(R.id.tv_tang).text = "台班"
        }
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            submitData()
        }
        // Checking select-all checks every row; clearing it unchecks only rows whose state is not
        // true, so earlier-round vehicles stay selected. The total is then rebuilt the same way as
        // in the observer.
        findViewById<CheckBox>(R.id.cb_jzmm).setOnClickListener {
            val checked = findViewById<CheckBox>(R.id.cb_jzmm).isChecked
            for (item in mAdapter.data) {
                if (checked) {
                    item.isCheck = checked
                } else if (item.state != true) {
                    item.isCheck = checked
                }
            }
            sumAll[0] = 0.0
            for (item in mAdapter.data) {
                if (item.isCheck && item.singleRoundNum != null && item.singleRoundNum.isNotEmpty() && item.singleRoundNum != "") {
                    try {
                        sumAll[0] += item.singleRoundNum.toDouble()
                    } catch (e: Exception) {

                    }
                }
            }
            mAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_sumAll).text = "共${sumAll[0]}${if (settleType != null && settleType == "3") {
                "台班"
            } else {
                "趟"
            }}"
        }
    }

    private fun submitData() {
        // Nothing is submitted before the vehicle list has loaded.
        if (!::mVehicleQueryDat.isInitialized) return
        // Becomes true once any checked vehicle passes validation; left false it triggers the
        // prompt to choose vehicles.
        var not_select_vehicles = false
        val data: MutableList<VehicleData> = mutableListOf()
        var vehilceNotifyMap: MutableMap<String, String> = mutableMapOf()
        var driverNotifyMap: MutableMap<String, String?> = mutableMapOf()
        for (item in mVehicleQueryDat.velList) {
            if (item.isCheck) {
                // A checked vehicle needs at least one of the two people; the first failing
                // vehicle stops the submit with a toast naming it.
                if (Utils.isNull(item.driverId) && Utils.isNull(item.otherUserId)) {
                    showToastMessage("请选择${item.vehicleNum}司机")
                    return
                }
                if (!Utils.isNullAndT(trips) && (Utils.isNull(item.singleRoundNum) || item.singleRoundNum == "")) {
                    showToastMessage("请输入${item.vehicleNum}趟数")
                    return
                }
                not_select_vehicles = true
                // Statuses 1 and 2 need no warning; any other status adds a warning line with its
                // getStatusName text, and depatchStatusStr is appended only when that line exists.
                if (item.status != 1 && item.status != 2) vehilceNotifyMap[item.vehicleNum!!] = getStatusName(item.status)
                if (!Utils.isNullAndT(item.depatchStatusStr) && vehilceNotifyMap[item.vehicleNum!!] != null) vehilceNotifyMap[item.vehicleNum!!] = vehilceNotifyMap[item.vehicleNum!!] + item.depatchStatusStr
                if (!Utils.isNullAndT(item.driverData)) {
                    // License values "1" or "2" warn under the driver's name; qualification values
                    // "1" or "2" add to the vehicle's line, starting it if the status gave none.
                    if (item.driverData!!.licenseStatusVal == "1" || item.driverData!!.licenseStatusVal == "2") {
                        driverNotifyMap[item.driver!!] = item.driverData!!.licenseStatus
                    }
                    if (item.driverData!!.qualificationStatusVal == "1" || item.driverData!!.qualificationStatusVal == "2") {
                        vehilceNotifyMap[item.vehicleNum!!] =
                            (vehilceNotifyMap[item.vehicleNum!!] ?: "") + item.driverData!!.qualificationCertificateStatus

                    }
                }
                // singleRoundNum fills both singleRoundNum and jobNum, and state false stands in
                // for a null state.
                data.add(
                    VehicleData(
                        item.driverId,
                        item.id,
                        item.singleRoundNum,
                        "${item.vehicleNum}",
                        item.singleRoundNum,
                        item.deptId,
                        item.driver,
                        item.state ?: false,
                        item.otherUserId,
                        item.otherUserName,
                        item.otherVehicleId
                    )
                )
            }
        }
        if (!not_select_vehicles) {
            showToastMessage("请选择车辆")
            return
        }
        // With no warnings the result is returned at once; otherwise each warning becomes one line
        // in a confirm dialog whose positive button returns the same result and whose negative
        // button leaves the user on this screen.
        if (vehilceNotifyMap.isEmpty() && driverNotifyMap.isEmpty()) {
            var intent = Intent()
            intent.putExtra(STRING_DATA, VehicleDataList(data).toJson())
            intent.putExtra(STRING_DATA_SUM_All, sumAll[0])
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            var message = ""
            for (mutableEntry in vehilceNotifyMap) {
                message += "${mutableEntry.key}当前处于${mutableEntry.value}\n"
            }
            for (mutableEntry in driverNotifyMap) {
                message += "${mutableEntry.key}当前处于${mutableEntry.value}\n"
            }
            showDialog("提示：", message, { _, _ ->
                var intent = Intent()
                intent.putExtra(STRING_DATA, VehicleDataList(data).toJson())
                intent.putExtra(STRING_DATA_SUM_All, sumAll[0])
                setResult(Activity.RESULT_OK, intent)
                finish()
            }, { _, _ ->

            })
        }
    }

    fun initData() {
        // Both requests go out together; the vehicle observer and the error observer close the
        // progress dialog.
        showProgressDialog()
        mViewModel.checkProcessQueryVehicle(deptId)
        mViewModel.dispatchVehicleDriver(deptId)
    }

    /**
     * Opens a two-pane popup next to tv to pick a person for item; type 1 fills the driver slot
     * and any other value fills the other-user slot.
     */
    fun initPopWindow(mContext: Context, tv: TextView, item: Vel5, type: Int) {
        // With no department data yet, it asks again and returns without a popup, so the user has
        // to tap again after the data arrives.
        if (mListDriverDept.isNullOrEmpty()) {
            mViewModel.dispatchVehicleDriver(deptId)
            return
        }
        // Collects every person id already placed in any slot of any vehicle, so the right pane
        // can mark them as taken.
        val systemDriverIdArrayList = ArrayList<String>()

        for (i in mAdapter.data) {
            if (!Utils.isNull(i.driverId)) {
                systemDriverIdArrayList.add(i.driverId)
            }
            if (!Utils.isNull(i.otherUserId)) {
                systemDriverIdArrayList.add(i.otherUserId!!)
            }
        }

        for (i in mListDriverDept!!) {
            i.drivers.forEach { x ->
                x.checked = x.id == item.driverId || x.id == item.otherUserId
                x.already = systemDriverIdArrayList.contains(x.id)
            }
        }


        val contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_dept_driver, null)
        val mRecyclerViewFirst = contentView.findViewById<RecyclerView>(R.id.rv_first)
        val mRecyclerViewSecond = contentView.findViewById<RecyclerView>(R.id.rv_second)

        //创建并显示popWindow
        val mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(contentView)
            .create()
        // The position comes from Utils.calculatePopWindowPos using the anchor and the content
        // view.
        val pos = Utils.calculatePopWindowPos(tv, contentView)
        mCustomPopWindow.showAtLocation(tv, Gravity.START or Gravity.TOP, pos[0], pos[1])

        //处理popWindow 显示内容
        mRecyclerViewFirst.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        var mParentListAdapter = LeftAdapter()
        mRecyclerViewFirst.adapter = mParentListAdapter

        mRecyclerViewSecond.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        var mChildListAdapter = RightAdapter()
        mRecyclerViewSecond.adapter = mChildListAdapter

        mParentListAdapter.setNewData(mListDriverDept)
        // Tapping a department moves the single highlight to it and shows its drivers on the
        // right.
        mParentListAdapter.setOnItemClickListener { adapter, view, position ->
            var item = mParentListAdapter.getItem(position)
            if (item == null) return@setOnItemClickListener
            for (ite in mParentListAdapter.data) {
                ite.checked = false
            }
            item.checked = true
            mChildListAdapter.setNewData(item.drivers)
            mParentListAdapter.notifyDataSetChanged()
        }
        if (mListDriverDept.isNullOrEmpty()) {
            mChildListAdapter.setNewData(arrayListOf())
        } else {
            // The right pane starts on the last checked department, or the first one when none is
            // checked.
            var selectIndex = 0

            for (i in 0 until mListDriverDept!!.size) {
                var chk = mListDriverDept!![i].checked == true
                if (chk) selectIndex = i
            }
            mChildListAdapter.setNewData(mListDriverDept!![selectIndex].drivers)
        }
        mChildListAdapter.setOnItemClickListener { adapter, view, position ->
            var user = mChildListAdapter.getItem(position)
            if (user == null) return@setOnItemClickListener
            // Clears the checked flags in every department first, then removes the chosen person
            // from every slot on every vehicle, so one person is placed in at most one slot
            // overall.
            for (dept in mParentListAdapter.getData()) {
                for (driver in dept.drivers) {
                    driver.checked = false
                }
            }
            for (item_one in mAdapter.data) {
                if (!Utils.isNull(item_one.driverId) && item_one.driverId == user.id) {
                    item_one.driverId = ""
                    item_one.driver = ""
                    item_one.driverData = null
                }
                if (!Utils.isNull(item_one.otherUserId) && item_one.otherUserId == user.id) {
                    item_one.otherUserId = ""
                    item_one.otherUserName = ""
                    item_one.otherUserData = null
                }
            }

            user.checked = true
            if (type == 1) {
                item.driverId = user.id
                item.driver = user.name
                item.driverData = user

                // Keeps the two slots on this vehicle from holding the same id by clearing the
                // opposite slot.
                if (item.otherUserId == item.driverId) {
                    item.otherUserId = null
                    item.otherUserName = null
                    item.otherUserData = null
                }
            } else {
                item.otherUserId = user.id
                item.otherUserName = user.name
                item.otherUserData = user
                if (item.otherUserId == item.driverId) {
                    item.driverId = ""
                    item.driver = ""
                    item.driverData = null
                }
            }
            // A full refresh is needed because clearing other vehicles' slots can change any row.
            mAdapter.notifyDataSetChanged()
            mCustomPopWindow?.dissmiss()
        }


    }

    /**
     * Maps a vehicle status code to its display name; any code outside 1 to 5 gets the default
     * text.
     */
    fun getStatusName(status: Int): String {
        var statusName = "资料不全"

        when (status) {
            1 -> {
                statusName = "空闲"
            }
            2 -> {
                statusName = "出车"
            }
            3 -> {
                statusName = "修理"
            }
            4 -> {
                statusName = "其他(扣车)"
            }
            5 -> {
                statusName = "证件过期"
            }
        }
        return statusName
    }

    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java

    /**
     * Binds Vel5 rows and owns the per-row handlers that keep the shared total, the total label
     * and the select-all box in sync.
     */
    inner class MyAdapter : BaseAbstractAdapter<Vel5, BaseViewHolder>(R.layout.item_dispatch_select_vehicle) {
        var sumAll = mutableListOf<Double>()
        lateinit var sumAllTextView: TextView
        lateinit var cb_jzmm: CheckBox

        var settleType: String? = null
        /**
         * Must be called before any row binds, since the lateinit views are read by the row
         * handlers.
         */
        fun setSumAllData(sumAll: MutableList<Double>, sumAllTextView: TextView, cb_jzmm: CheckBox, settleType: String?) {
            this.sumAll = sumAll
            this.sumAllTextView = sumAllTextView
            this.cb_jzmm = cb_jzmm
            this.settleType = settleType
        }

        override fun convert(helper: BaseViewHolder?, item: Vel5?) {
            if (helper == null || item == null) return
            if (settleType != null && settleType == "3") {
                helper.setText(R.id.tv_text, "个")
            }
            var tv_star = helper.getView<TextView>(R.id.tv_star)
            tv_star.visibility = View.INVISIBLE
            var msg = ""
            // A certificateStatus other than null or "0" shows a red star and lists each
            // comma-separated depatchStatusStr part on its own line.
            if (!Utils.isNull(item.certificateStatus) && item.certificateStatus != "0") {
                tv_star.visibility = View.VISIBLE
                tv_star.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                if (!Utils.isNull(item.depatchStatusStr) && item.depatchStatusStr!!.contains(",")) {
                    for (i in item.depatchStatusStr!!.split(",")) {
                        msg += "$i\n"
                    }
                } else if (!Utils.isNull(item.depatchStatusStr)) {
                    msg += "${item.depatchStatusStr}\n"
                }
            }
            // Any status other than 1 shows the star in orange unless the red one is already
            // shown, and puts the status name lines before the certificate lines.
            if (item.status != 1) {
                if (tv_star.visibility != View.VISIBLE) {
                    tv_star.visibility = View.VISIBLE
                    tv_star.setTextColor(ContextCompat.getColor(mContext, R.color.orarge))
                }
                if (!Utils.isNull(item.statusName) && item.statusName!!.contains(",")) {
                    var pre = ""
                    for (i in item.statusName!!.split(",")) {
                        pre += "${i}状态\n"
                    }
                    msg = pre + msg
                } else {
                    msg = "${item.statusName ?: ""}状态\n" + msg
                }
            }
            msg = "当前处于${msg}"

            helper.setOnClickListener(R.id.ll_vehicle_no) {
                // The detail dialog opens only for rows that have a warning star.
                if (tv_star.visibility != View.VISIBLE) return@setOnClickListener
                TipsDialog.showDialog(mContext, msg, "${item.deptName}${item.vehicleNum}", object : TipsDialog.DialogCallBack {
                    override fun onSubmitClick(dialog: Dialog) {
                        dialog?.dismiss()
                    }
                })
            }

            var cb_check = helper.getView<CheckBox>(R.id.cb_check)
            cb_check.isChecked = item.isCheck
            cb_check.setOnClickListener {
                var chk = cb_check.isChecked
                // Earlier-round vehicles cannot be unchecked: the box is forced back on with a
                // toast.
                if (item.state == true && !chk) {
                    cb_check.isChecked = true
                    ToastUtils.showToastCenter("之前选择的车辆不可取消")
                    return@setOnClickListener
                }
                item.isCheck = chk
                // Sums checked counts while tracking whether every row is checked, so select-all
                // follows the rows: checking the last unchecked row turns it on.
                var c_sumAll = true
                var count = 0.0
                try {
                    for (item in data) {
                        if (item.isCheck && !Utils.isNull(item.singleRoundNum)) {
                            count += item.singleRoundNum.toDouble()
                        }
                        c_sumAll = item.isCheck && c_sumAll
                    }
                } catch (e: Exception) {

                }
                sumAll[0] = count
                sumAllTextView.text = "共${sumAll[0]}${if (settleType != null && settleType == "3") {
                    "台班"
                } else {
                    "趟"
                }}"
                cb_jzmm.isChecked = c_sumAll
            }
            cb_check.setOnCheckedChangeListener { buttonView, isChecked -> if (buttonView.isPressed) return@setOnCheckedChangeListener }
            // Passes true to setGone only for the last row, so the bottom divider depends on the
            // row position.
            if (helper.getLayoutPosition() == data.size - 1) {
                helper.setGone(R.id.view_bot, true)
            } else {
                helper.setGone(R.id.view_bot, false)
            }
            var tv_driver = helper.getView<TextView>(R.id.tv_driver)
            var tv_driver2 = helper.getView<TextView>(R.id.tv_driver2)
            (helper.getView<EditText>(R.id.et_tang).getTag(R.id.et_tang) as? TextWatcher)?.let { helper.getView<EditText>(R.id.et_tang).removeTextChangedListener(it) }

            // The old watcher from a reused holder was removed just above, and the text is set
            // here before the new watcher is added, so binding neither fires a watcher nor writes
            // into another item.
            helper.setText(R.id.tv_deptName, item.vehicleNum + "")
                .setText(R.id.tv_vehicle_no, item.vehicleNo)
                .setText(R.id.tv_driver, item.driver)
                .setText(R.id.tv_driver2, item.otherUserName)
                .setText(R.id.et_tang, item.singleRoundNum ?: "")
                .setOnClickListener(R.id.tv_driver) {
                    initPopWindow(mContext, tv_driver, item, 1)
                }.setOnClickListener(R.id.tv_driver2) {
                    initPopWindow(mContext, tv_driver2, item, 2)
                }
            var et_tang = helper.getView<EditText>(R.id.et_tang)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    return
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    return
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit is stored on the item, checked or not, but only checked rows
                    // count toward the total.
                    item.singleRoundNum = et_tang.text.toString()
                    var c_sumAll = 0.0
                    try {
                        for (item in data) {
                            if (item.isCheck && item.singleRoundNum != null && item.singleRoundNum.isNotEmpty() && item.singleRoundNum != "") {
                                c_sumAll += item.singleRoundNum.toDouble()
                            }
                        }
                    } catch (e: Exception) {
                    }
                    sumAll[0] = c_sumAll
                    sumAllTextView.text = "共${sumAll[0]}${if (settleType != null && settleType == "3") {
                        "台班"
                    } else {
                        "趟"
                    }}"
                }
            }
            et_tang.addTextChangedListener(watcher)
            // The watcher is kept in the view tag so the next bind of this holder can detach it.
            et_tang.setTag(R.id.et_tang, watcher)
        }
    }

    /**
     * Department list for the popup's left pane; the checked department is drawn white on blue.
     */
    class LeftAdapter : BaseAbstractAdapter<DispatchVehicleDriverDept, BaseViewHolder>(R.layout.item_simple_list3) {
        override fun convert(helper: BaseViewHolder?, item: DispatchVehicleDriverDept?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_text, item.deptName).setTextColor(
                R.id.tv_text,
                if (item.checked == true) ContextCompat.getColor(mContext, R.color.white) else ContextCompat.getColor(mContext, R.color.textColorSecondary)
            ).setBackgroundRes(R.id.tv_text, if (item.checked == true) R.color.blue else R.color.white)
        }
    }

    /**
     * Driver list for the right pane; the chosen person is blue, and the star flag is true only
     * for a person who is not chosen and is either placed on a vehicle or flagged by
     * depatchVehicle.
     */
    class RightAdapter : BaseAbstractAdapter<DriverUser4, BaseViewHolder>(R.layout.item_simple_list2) {
        override fun convert(helper: BaseViewHolder?, item: DriverUser4?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_text, item.name).setTextColor(
                R.id.tv_text,
                if (item.checked == true) ContextCompat.getColor(mContext, R.color.blue) else ContextCompat.getColor(mContext, R.color.textColorSecondary)
            ).setBackgroundRes(R.id.tv_text, R.color.white).setGone(R.id.tv_star, item.checked != true && item.already == true || item.checked != true && item.depatchVehicle == true)
        }
    }


    /**
     * Result payload serialized through CommonConfig; the same shape is parsed back from
     * STRING_DATA in onCreate.
     */
    data class VehicleDataList(
        val vehicleDataList: MutableList<VehicleData>
    ) : CommonConfig()
    /**
     * One selected vehicle as sent back to the caller; state true marks it as locked in later
     * rounds of this screen.
     */
    data class VehicleData(
        var driverId: String,
        var vehicleId: String,
        var singleRoundNum: String? = null,
        var vehicleNumName: String,
        var jobNum: String? = null,
        var deptId: String? = null,
        var driverName: String,
        var state: Boolean = false,
        var otherUserId: String? = null,
        var otherUserName: String? = null,
        var otherVehicleId: String? = null,
    ) : CommonConfig()
    class DropDownConfigAdapter() : BaseAbstractAdapter<DropDownAdapterElement, BaseViewHolder>(R.layout.item_simple_list) {
        companion object {
            /**
             * Attaches a vertical list to the rv_common view inside contentView, fills it with
             * arrayList and returns the adapter so the caller can add click handling.
             */
            fun cofingAdapter(context: Context, contentView: View, arrayList: List<DropDownAdapterElement>): DropDownConfigAdapter {
                val mRecyclerView = contentView.findViewById<View>(R.id.rv_common) as RecyclerView
                mRecyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
                val mAdapter = DropDownConfigAdapter()
                mRecyclerView.setAdapter(mAdapter)
                mAdapter.setNewData(arrayList)
                return mAdapter
            }
        }

        override fun convert(helper: BaseViewHolder?, item: DropDownAdapterElement?) {
            if (helper == null || item == null) return
            // Entries of type 2 are drawn in gray, and the text view is registered for child
            // clicks.
            helper.setText(R.id.tv_text, item.name).addOnClickListener(R.id.tv_text).setTextColor(
                R.id.tv_text,
                if (item.type == 2) ContextCompat.getColor(mContext, R.color.textColorGray) else ContextCompat.getColor(mContext, R.color.textColorPrimary)
            )
        }
    }
}
