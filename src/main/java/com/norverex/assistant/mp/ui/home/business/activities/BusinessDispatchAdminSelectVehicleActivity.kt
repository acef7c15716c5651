/*
 * Lets an admin pick vehicles and drivers for a dispatch, grouped by department, and returns the
 * choice to the caller as JSON plus a trip total. onCreate reads any earlier selection from the
 * extras and then asks the view model for vehicles and for department drivers. The vehicle result
 * fills empty driver slots, restores earlier choices and applies the default trip count, and
 * setData then groups the vehicles into department rows. Department checkboxes, vehicle
 * checkboxes, trip edits and the driver popup all change the same Vel5 and DeptVehicleData objects
 * and recount the header totals. submitData walks those objects and shows a warning dialog first
 * if any selected vehicle or driver has a status or licence problem.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DeptVehicleData
import com.norverex.assistant.mp.data.datas.DispatchSelectVehicleData
import com.norverex.assistant.mp.data.datas.DispatchVehicleDriverDept
import com.norverex.assistant.mp.data.datas.Vel5
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.dialog.TipsDialog
import kotlinx.android.synthetic.main.activity_dispatch_select_vehicle_admin.*

/**
 * 派车车辆选择
 */
class BusinessDispatchAdminSelectVehicleActivity : XBaseActivity<BusinessViewModel>() {

    //默认车次
    val trips by bindExtra<String>("trips")

    private val deptId by bindExtra<String>("deptId")
    // When this equals "3", quantities are shown as 台班 instead of 趟 and the trip field also
    // accepts decimals.
    private val settleType by bindExtra<String>("settleType") //3 按台班
    var mMyAdapterAdmin: MyAdapterAdmin = MyAdapterAdmin()
    // JSON of an earlier selection, parsed in onCreate into mVehicledataOldList,
    // mVehicledataOldMap and mDriverDataOldSet.
    private val mVehicleDataStr by bindExtra<String>(STRING_DATA)
    var mVehicledataOldList: BusinessDispatchSelectVehicleActivity.VehicleDataList? = null
    // Earlier selections keyed by vehicleId, so each Vel5 in a fresh vehicle result can find its
    // earlier entry by its id.
    var mVehicledataOldMap: HashMap<String, BusinessDispatchSelectVehicleActivity.VehicleData> = HashMap()
    // Main driver ids from the earlier selection; auto-assignment in startObserve skips these ids
    // so they are not handed to another vehicle.
    var mDriverDataOldSet: MutableSet<String> = LinkedHashSet()


    // Departments with their drivers, filled by the view model and used as the left and right
    // lists of the driver popup.
    var mListDriverDept: List<DispatchVehicleDriverDept>? = null

    // STRING_DATA names both the incoming earlier selection and the outgoing result JSON;
    // STRING_DATA_SUM_All carries the Double trip total back.
    companion object {
        const val SELECT_REQUESTCODE = 142
        const val STRING_DATA_SUM_All = "string_data_sum_all"
        const val STRING_DATA = "string_data"
    }

    override fun startObserve() {
        // Marks the first department as checked so that, when the popup opens, its drivers appear
        // on the right by default.
        mViewModel.mListDispatchVehicleDriverDept.observe(this) {
            mListDriverDept = it
            if (!mListDriverDept.isNullOrEmpty()) mListDriverDept!![0].checked = true
        }
        //车辆信息
        mViewModel.mVehicleQueryData.observe(this) {
            //可用司机重新赋值
            for (vel in it.velList) {
                // Fills empty driver slots from this vehicle's driverVoList in list order.
                // Example: drivers A, B and C with A in mDriverDataOldSet: A is skipped, B becomes
                // the main driver, and on the next pass the else branch makes C the second driver.
                val drivers = vel.driverVoList
                if (!drivers.isNullOrEmpty()) {
                    for (o in drivers) {
                        //暂无驾驶员
                        if (Utils.isNull(vel.driver)) {//第一个
                            if (!mDriverDataOldSet.contains(o.id)) {
                                vel.driver = o.name
                                vel.driverId = o.id
                                vel.driverData = o
                            }
                        } else {//第二个司机
                            if (Utils.isNull(vel.otherUserId)) {
                                if (mDriverDataOldSet.contains(o.id)) {
                                    continue
                                } else {
                                    vel.otherUserName = o.name
                                    vel.otherUserId = o.id
                                    vel.otherUserData = o
                                }
                            }
                        }
                    }
                }
                //赋值之前已选中的车辆
                if (mVehicledataOldList != null) {
                    val data = mVehicledataOldMap[vel.id]
                    if (data != null) {
                        vel.isCheck = true
                        if (Utils.isNotNull(data.driverId)) {
                            vel.driver = data.driverName
                            vel.driverId = data.driverId
                            vel.driverData = vel.driverVoList?.firstOrNull { it.id == data.driverId }
                        }
                        if (Utils.isNotNull(data.otherUserId)) {
                            vel.otherUserId = data.otherUserId
                            vel.otherUserName = data.otherUserName
                        }
                        // state true marks an earlier choice; the checkboxes and the department
                        // toggle refuse to uncheck such vehicles.
                        vel.state = data.state
                    }
                }
            }
            // Runs after the restore step, so the default trips also replace the trip counts of
            // restored vehicles.
            if (!Utils.isNullAndT(trips)) {
                //所有车赋值为默认车次
                for (item in it.velList) {
                    item.singleRoundNum = trips!!
                }
            }
            setData(it)
        }
        // Closes the progress dialog that initData opened, so a failed request does not leave it
        // spinning.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) showToastMessage(it)
        }
    }

    /**
     * 重新整理数据
     */
    private fun setData(data: DispatchSelectVehicleData) {
        // Rebuilt from scratch on every vehicle result. groupBy keeps departments in the order
        // their first vehicle appears.
        dataListDept.clear()
        val deptListMap = data.velList.groupBy { it.deptName }
        for (map in deptListMap) {
            dataListDept.add(DeptVehicleData(map.key, map.value, settleType))
        }
        //初始化数据
        try {
            // Counts checked vehicles and sums their trip counts for each department header.
            // Example: two checked vehicles with "2" and "1.5" give num 2 and tang 3.5; a value
            // that will not parse adds nothing.
            for (item in dataListDept) {
                var num = 0
                var tang = 0.0
                for (velItem in item.velList) {
                    //已选中
                    if (velItem.isCheck) {
                        num++ //数量加1
                        if (!Utils.isNullAndT(velItem.singleRoundNum)) {
                            try {
                                tang += velItem.singleRoundNum.toDouble() //车次累加
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                item.num = num
                item.tang = tang
            }
        } catch (e: Exception) {
        }
        // groupBy never produces an empty group, so velList[0] exists; departments are ordered by
        // their first vehicle's deptSort.
        if (dataListDept.size > 1) dataListDept.sortBy { it.velList[0].deptSort }//重新排序
        mMyAdapterAdmin.setNewData(dataListDept)
        dismissProgressDialog()
    }

    // Department rows given to mMyAdapterAdmin; setData refills this list on each vehicle result.
    var dataListDept: MutableList<DeptVehicleData> = ArrayList()

    //按部门名称分组
    fun groupListNameNew(students: List<Vel5>): HashMap<String, MutableList<Vel5>> {
        val map = HashMap<String, MutableList<Vel5>>()
        for (student in students) {
            val studentList = map[student.deptName]
            if (studentList == null) {
                val newStudentList = ArrayList<Vel5>()
                newStudentList.add(student)
                map[student.deptName] = newStudentList
            } else {
                studentList.add(student)
            }
        }
        return map
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatch_select_vehicle_admin)
        setTitle("选择车辆")
        // Parses the earlier selection before initData runs, so the map and the driver set are
        // ready when the first vehicle result is observed.
        if (mVehicleDataStr != null) {
            mVehicledataOldList = CommonConfig.fromJson(
                mVehicleDataStr!!,
                BusinessDispatchSelectVehicleActivity.VehicleDataList::class.java
            )
            for (item in mVehicledataOldList!!.vehicleDataList) {
                mVehicledataOldMap[item.vehicleId] = item
                mDriverDataOldSet.add(item.driverId)
            }
        }
        // initView attaches the adapter before initData starts the requests whose results fill it.
        initView()
        initData()
    }

    fun initView() {
        rv_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_data.adapter = mMyAdapterAdmin
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        tv_submit.setOnClickListener {
            submitData()
        }
    }

    // Collects the checked vehicles into VehicleData entries and builds two warning maps: vehicle
    // number to status text, and driver name to licence status. With no warnings it returns at
    // once; otherwise the same result is returned only after the user confirms the dialog.
    private fun submitData() {
        if (mMyAdapterAdmin.data.isEmpty()) {
            showToastMessage("请选择车辆")
            return
        }
        val sPool = ArrayList<BusinessDispatchSelectVehicleActivity.VehicleData>()
        var sumAll = 0.0
        var isChecked = false
        val nStatusPool = LinkedHashMap<String, String?>()
        val nLicensePool = LinkedHashMap<String, String?>()
        // forEach is inline, so the return inside stops all of submitData on the first checked
        // vehicle that has neither driver.
        mMyAdapterAdmin.data.forEach {
            it.velList.forEach { item ->
                if (item.isCheck) {
                    isChecked = true
                    if (Utils.isNullAndT(item.driver)
                        && Utils.isNullAndT(item.otherUserId)
                    ) {
                        showToastMessage("请选择" + item.vehicleNum + "司机")
                        return
                    }
                    //既不空闲也未出车
                    if (item.status != 1 && item.status != 2) {
                        nStatusPool[item.vehicleNum!!] = getStatusName(item.status)
                    }

                    //追加派车状态说明
                    if (!Utils.isNullAndT(item.depatchStatusStr)) {
                        // The dispatch status text is appended only to a vehicle that already has
                        // a status warning; on its own it raises no warning.
                        if (nStatusPool[item.vehicleNum!!] != null) {
                            nStatusPool[item.vehicleNum!!] =
                                nStatusPool[item.vehicleNum!!] + item.depatchStatusStr
                        }
                    }
                    //证件不全
                    if (!Utils.isNullAndT(item.driverData)) {
                        val driverData = item.driverData!!
                        if (driverData.licenseStatusVal != null) {
                            // The double negation reads as licenseStatusVal equal to "1" or "2";
                            // such drivers are listed by name with their licenseStatus text.
                            if (!(driverData.licenseStatusVal != "1" && driverData.licenseStatusVal != "2")) {
                                nLicensePool[item.driver!!] = driverData.licenseStatus
                            }
                        }
                        // Same "1" or "2" test for the qualification certificate, but its text is
                        // appended to the vehicle's entry and creates one if none exists.
                        if (!(driverData.qualificationStatusVal != "1" && driverData.qualificationStatusVal != "2")) {
                            //不为空 拼接
                            nStatusPool[item.vehicleNum!!] =
                                (nStatusPool[item.vehicleNum!!] ?: "") + driverData.qualificationCertificateStatus
                        }
                    }
                    // sumAll adds every checked vehicle's trip count; values that do not parse are
                    // skipped and add nothing.
                    try {
                        sumAll += item.singleRoundNum.toDouble()
                    } catch (e: Exception) {
                    }
                    sPool.add(
                        BusinessDispatchSelectVehicleActivity.VehicleData(
                            item.driverId,
                            item.id,
                            item.singleRoundNum,
                            item.vehicleNum.toString() + "",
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
        }

        // Catches a list with department rows but no checked vehicle, which the empty-data check
        // above lets through.
        if (!isChecked) {
            showToastMessage("请选择车辆")
            return
        }
        // No warnings: the result goes back with RESULT_OK at once. STRING_DATA holds the
        // VehicleDataList JSON and STRING_DATA_SUM_All holds the total.
        if (nStatusPool.isEmpty()
            && nLicensePool.isEmpty()
        ) {
            val intent = Intent()
            intent.putExtra(
                STRING_DATA,
                BusinessDispatchSelectVehicleActivity.VehicleDataList(sPool).toJson()
            )
            intent.putExtra(STRING_DATA_SUM_All, sumAll)
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        // One line per warning, e.g. vehicle A1 with status 3 gives "A1当前处于修理", and then one line
        // per driver licence entry.
        var msg = ""
        for (str in nStatusPool) {
            msg += ("${str.key}当前处于${str.value}\n")
        }
        for ((k, v) in nLicensePool) {
            msg += ("${k}当前处于${v}\n")
        }
        // The confirm callback returns the same result as the no-warning path; the cancel callback
        // leaves the user on this screen.
        showDialog("提示：", msg, { dialog, which ->
            val intent = Intent()
            intent.putExtra(STRING_DATA, BusinessDispatchSelectVehicleActivity.VehicleDataList(sPool).toJson())
            intent.putExtra(STRING_DATA_SUM_All, sumAll)
            setResult(RESULT_OK, intent)
            finish()
        }, { dialog, which ->

        })
    }

    // The progress dialog opened here is closed by setData or by the errMsg observer.
    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessQueryVehicle(deptId)
        mViewModel.dispatchVehicleDriver(deptId)
    }

    // Opens the department and driver popup for one vehicle; type 1 edits the main driver, and any
    // other value edits the second driver (otherUser).
    fun initPopWindow(
        mContext: Context,
        tv: TextView,
        item: Vel5,
        type: Int
    ) {
        // The driver list has not arrived yet, so it is requested again and no popup opens on this
        // tap.
        if (mListDriverDept.isNullOrEmpty()) {
            mViewModel.dispatchVehicleDriver(deptId)
            return
        }
        // Gathers every driver already placed in either slot of any vehicle, so each driver row
        // can show checked (on this vehicle) and already (used somewhere).
        val selectedDriverIds: MutableList<String?> = ArrayList()

        for (vel in mMyAdapterAdmin.data) {
            for (item in vel.velList) {
                if (!Utils.isNull(item.driverId)) {
                    selectedDriverIds.add(item.driverId)
                }
                if (!Utils.isNull(item.otherUserId)) {
                    selectedDriverIds.add(item.otherUserId!!)
                }
            }
        }
        for (data in mListDriverDept!!) {
            for (driver in data.drivers) {
                driver.checked = driver.id == item.driverId || driver.id == item.otherUserId
                driver.already = selectedDriverIds.contains(driver.id)
            }
        }
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_dept_driver, null, false)
        val rv_left: RecyclerView = inflate.findViewById(R.id.rv_left)
        val rv_right: RecyclerView = inflate.findViewById(R.id.rv_right)
        val customPopupWindow =
            CustomPopWindow.PopupWindowBuilder(mContext).setView(inflate).create()
        val pos = Utils.calculatePopWindowPos(tv, inflate)
        customPopupWindow.showAtLocation(tv, Gravity.TOP or Gravity.START, pos[0], pos[1])
        rv_left.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val adapterLeft = BusinessDispatchSelectVehicleActivity.LeftAdapter()
        rv_left.adapter = adapterLeft
        //right
        rv_right.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val adapterRight = BusinessDispatchSelectVehicleActivity.RightAdapter()
        rv_right.adapter = adapterRight
        //left
        adapterLeft.setNewData(mListDriverDept)
        // Selecting a department unchecks the others and shows its drivers on the right.
        adapterLeft.setOnItemClickListener { adapter, view, position ->
            val item = adapterLeft.getItem(position) ?: return@setOnItemClickListener
            //孩子
            for (data in adapterLeft.data) {
                data.checked = false
            }
            item.checked = true
            adapterRight.setNewData(item.drivers)
            adapterLeft.notifyDataSetChanged()
        }
        if (mListDriverDept.isNullOrEmpty()) {
            adapterRight.setNewData(ArrayList())
        } else {
            adapterRight.setNewData(mListDriverDept!![0].drivers)
        }
        // Overrides the first-department list set just above: the right list shows the last
        // department whose checked flag is true, or the first one if none is.
        if (mListDriverDept.isNullOrEmpty()) {
            adapterRight.setNewData(ArrayList())
        } else {
            var position = 0
            for (i in 0 until mListDriverDept!!.size) {
                if (mListDriverDept!![i].checked == true) {
                    position = i
                }
            }
            adapterRight.setNewData(mListDriverDept!![position].drivers)
        }
        //right
        adapterRight.setOnItemClickListener { adapter, view, position ->
            val driverData = adapterRight.getItem(position) ?: return@setOnItemClickListener
            //孩子
            for (data in adapterLeft.data) {
                for (driver in data.drivers) {
                    driver.checked = false
                }
            }
            // A driver can serve only one slot across all vehicles, so the picked driver is first
            // removed from every vehicle's main and second slot.
            for (dept in mMyAdapterAdmin.data) {
                for (vel in dept.velList) {
                    if (!Utils.isNull(vel.driverId) && vel.driverId == driverData.id) {
                        vel.driverId = ""
                        vel.driver = ""
                        vel.driverData = null
                    }
                    if (!Utils.isNull(vel.otherUserId) && vel.otherUserId == driverData.id) {
                        vel.otherUserId = ""
                        vel.otherUserName = ""
                        vel.otherUserData = null
                    }
                }
            }
            driverData.checked = true
            // Also keeps the main driver and the second driver of one vehicle from being the same
            // person, by clearing the other slot if it matches.
            if (type == 1) {
                item.driverId = driverData.id
                item.driver = driverData.name
                item.driverData = driverData
                if (item.otherUserId == item.driverId) {
                    item.otherUserId = null
                    item.otherUserName = null
                    item.otherUserData = null
                }
            } else {
                item.otherUserId = driverData.id
                item.otherUserName = driverData.name
                item.otherUserData = driverData
                if (item.otherUserId == item.driverId) {
                    item.driverId = ""
                    item.driver = ""
                    item.driverData = null
                }
            }
            // Rebinding the whole list refreshes the driver names on every vehicle row the removal
            // step may have changed.
            mMyAdapterAdmin.notifyDataSetChanged()
            customPopupWindow?.dissmiss()
        }
    }

    // Binds one department row: a header with count, trip total and collapse arrow, and a nested
    // list of its vehicles.
    inner class MyAdapterAdmin :
        BaseAbstractAdapter<DeptVehicleData, BaseViewHolder>(R.layout.item_dispatch_select_vehicle_admin) {
        override fun convert(helper: BaseViewHolder?, item: DeptVehicleData?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_dept_name, item.deptName)
                .setText(R.id.tv_dept_num, "共" + item.num + "辆车")
                .setText(
                    R.id.tv_dept_tang, NumUtils.getLongString(item.tang) +
                            if (item.settleType == "3") "台班" else "趟"
                )
                .setImageResource(
                    R.id.iv_dept_down,
                    if (item.isDown) R.mipmap.icon_down else R.mipmap.icon_top
                )
                .setGone(R.id.ll_down, item.isDown)
                .setText(R.id.tv_tang, if (item.settleType == "3") "台班" else "趟数")
                .setOnClickListener(R.id.iv_dept_down) {
                    // Flips the collapse flag and updates only the arrow and the ll_down
                    // visibility of this row, without a full rebind.
                    item.isDown = !item.isDown
                    helper.setImageResource(
                        R.id.iv_dept_down,
                        if (item.isDown) R.mipmap.icon_down else R.mipmap.icon_top
                    ).setGone(R.id.ll_down, item.isDown)
                }
            val checkBox = helper.getView<CheckBox>(R.id.cb_check)
            val tvNum = helper.getView<TextView>(R.id.tv_dept_num)
            val tvTang = helper.getView<TextView>(R.id.tv_dept_tang)
            //child
            val rv_child = helper.getView<RecyclerView>(R.id.rv_child)
            // A new child adapter is made on every bind and gets this row's header views, so
            // vehicle clicks can update the header directly.
            val adapter = MyAdapter(checkBox, tvNum, tvTang, item, data)
            rv_child.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            rv_child.adapter = adapter
            rv_child.setHasFixedSize(true)
            rv_child.isNestedScrollingEnabled = false
            adapter.setNewData(item.velList)
            val data1 = item
            checkBox.isChecked = data1.isCheck
            // Checking the department checks all its vehicles; unchecking clears only vehicles
            // whose state is not true, so earlier choices stay selected. The count and trip total
            // are then recomputed.
            checkBox.setOnClickListener {
                val check = checkBox.isChecked
                data1.isCheck = check
                var num = 0
                var tang = 0.0
                try {
                    for (item in data1.velList) {
                        if (check) {
                            item.isCheck = check//孩子全选
                        } else {
                            if (item.state != true) {//不是上次选中 取消
                                item.isCheck = check
                            }
                        }
                        //已选中
                        if (item.isCheck) {
                            num++ //数量加1
                            if (!Utils.isNullAndT(item.singleRoundNum)) {
                                try {
                                    tang += item.singleRoundNum.toDouble() //车次累加
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    adapter.setNewData(data1.velList)
                } catch (e: Exception) {
                }
                data1.num = num
                data1.tang = tang
                helper.setText(R.id.tv_dept_num, "共" + data1.num + "辆车")
                tvTang.text = NumUtils.getLongString(data1.tang) +
                        if (data1.settleType == "3") "台班" else "趟"
            }
        }
    }

    // Binds vehicle rows of one department. Inside this class, data means this adapter's own
    // vehicle list, not the department list passed in.
    inner class MyAdapter(
        val cb_dept_check: CheckBox,
        val tv_dept_num: TextView,
        val tv_dept_tang: TextView,
        val parentData: DeptVehicleData,
        val parentDataList: List<DeptVehicleData>
    ) : BaseQuickAdapter<Vel5, BaseViewHolder>(R.layout.item_dispatch_select_vehicle) {

        override fun convert(helper: BaseViewHolder?, item: Vel5?) {
            if (helper == null || item == null) return
            val d = parentData
            // Under settleType "3" the trip unit label reads "个".
            if (d.settleType != null && d.settleType == "3") helper.setText(R.id.tv_trip, "个")
            val tvStar = helper.getView<TextView>(R.id.tv_star)
            tvStar.visibility = View.INVISIBLE
            var msg = ""
            // A certificateStatus that is set and not "0" shows a red star; the dispatch status
            // text is split on commas into one line each.
            if (!Utils.isNull(item.certificateStatus) && item.certificateStatus != "0") {
                tvStar.visibility = View.VISIBLE
                tvStar.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.red
                    )
                )
                if (Utils.isNull(item.depatchStatusStr)) {
                    msg += item.depatchStatusStr.orEmpty()
                } else {
                    if (item.depatchStatusStr!!.contains(",")) {
                        val split = item.depatchStatusStr!!.split(",")
                        for (s in split) {
                            msg += ("$s\n")
                        }
                    } else {
                        msg += (item.depatchStatusStr + "\n")
                    }
                }
            }
            // Any status other than idle (1) shows the star, in orange unless it is already red,
            // and puts the status lines first, e.g. statusName "X,Y" gives "X状态\nY状态\n".
            if (item.status != 1) {//is not 空闲
                if (tvStar.visibility != View.VISIBLE) {
                    tvStar.visibility = View.VISIBLE
                    tvStar.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.orarge
                        )
                    )
                }
                //状态说明放在最前
                if (Utils.isNull(item.statusName)) {
                    msg = item.statusName.orEmpty() + msg
                } else {
                    if (item.statusName!!.contains(",")) {
                        val split = item.statusName!!.split(",")
                        var statusMsg = ""
                        for (s in split) {
                            statusMsg += ("${s}状态\n")
                        }
                        msg = statusMsg + msg
                    } else {
                        msg = item.statusName + "状态\n" + msg
                    }
                }
            }
            // msg1 holds a fixed copy of the finished text for the click handler below.
            msg = "当前处于$msg"
            val msg1 = msg
            helper.setOnClickListener(
                R.id.ll_vehicle_no //只有标记了星号的车才弹出提示
            ) { if (tvStar.visibility != View.VISIBLE) return@setOnClickListener
                val content = item.deptName + item.vehicleNum
                TipsDialog.showDialog(mContext, msg1, content, object : TipsDialog.DialogCallBack {
                    override fun onSubmitClick(dialog: Dialog) {
                        dialog?.dismiss()
                    }
                })
            }

            val cbCheck = helper.getView<CheckBox>(R.id.cb_check)
            // Earlier choices (state true) cannot be toggled by tapping the checkbox.
            cbCheck.isClickable =  item.state?:false == false
            cbCheck.isChecked = item.isCheck
            cbCheck.setOnClickListener {
                // When fastClick() returns false, the tap is undone by putting the checkbox back
                // to the model value.
                if (!fastClick()) {
                    cbCheck.isChecked = item.isCheck
                    return@setOnClickListener
                }
                val check = cbCheck.isChecked
                if (item.state == true && !check) {
                    cbCheck.isChecked = true
                    showToastMessage("之前选择的车辆不可取消")
                    return@setOnClickListener
                }
                //仅更改当前
                item.isCheck = check
                var num = 0
                var tang = 0.0
                var isAll = true
                try {
                    for (item in data) {
                        //已选中
                        if (item.isCheck) {
                            num++ //数量加1
                            if (!Utils.isNullAndT(item.singleRoundNum)) {
                                try {
                                    tang += item.singleRoundNum.toDouble() //车次累加
                                } catch (e: Exception) {
                                }
                            }
                        } else {
                            isAll = false
                        }
                    }
                } catch (e: Exception) {
                }
                parentData.num = num
                parentData.tang = tang
                parentData.isCheck = isAll
                cb_dept_check.isChecked = parentData.isCheck
                tv_dept_num.text = "共" + parentData.num + "辆车"
                tv_dept_tang.text = NumUtils.getLongString(parentData.tang) +
                        if (parentData.settleType == "3") "台班" else "趟"
            }
            helper.setGone(R.id.view_bot, false)
            val tvDriver = helper.getView<TextView>(R.id.tv_driver)
            val et_tang = helper.getView<EditText>(R.id.et_tang)
            // Settle type "3" allows decimal amounts; otherwise the trip field takes integer
            // digits only.
            et_tang.setInputType(if (parentData.settleType == "3") InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER)
            val mTextWatcher: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Returns early when the text already matches the model, then saves the new text
                // and re-sums the trip counts of checked vehicles into the header.
                override fun afterTextChanged(s: Editable) {
                    if (item.singleRoundNum == s.toString()) return
                    item.singleRoundNum = et_tang.text.toString()
                    var tang = 0.0
                    try {
                        for (item1 in data) {
                            if (item1.isCheck && item1.singleRoundNum != null && item1.singleRoundNum!!.length > 0 && item1.singleRoundNum != ""
                            ) {
                                tang += item1.singleRoundNum.toDouble() //车次累加
                            }
                        }
                    } catch (e: Exception) {
                    }
                    parentData.tang = tang
                    tv_dept_tang.text = NumUtils.getLongString(parentData.tang) +
                            if (parentData.settleType == "3") "台班" else "趟"
                }
            }
            // Rows are recycled, so the watcher stored on a previous bind is removed before
            // setText; otherwise the text set here would fire it and write into another vehicle.
            try {
                (et_tang.getTag(R.id.et_tang) as? TextWatcher)?.let { et_tang.removeTextChangedListener(it) }
            } catch (e: Exception) {
            }
            val tvDriver2 = helper.getView<TextView>(R.id.tv_driver2)
            helper.setText(R.id.tv_number, item.vehicleNum.toString() + "")
                .setText(R.id.tv_vin, item.vehicleNo)
                .setText(R.id.tv_driver, item.driver)
                .setText(R.id.tv_driver2, item.otherUserName)
                .setText(R.id.et_tang, NumUtils.getLongString(item.singleRoundNum))
                .setOnClickListener(R.id.tv_driver) { initPopWindow(mContext, tvDriver, item, 1) }
                .setOnClickListener(R.id.tv_driver2) { initPopWindow(mContext, tvDriver2, item, 2) }
            // Adding the watcher after setText keeps binding from counting as a user edit; the tag
            // lets the next bind find and remove it.
            et_tang.addTextChangedListener(mTextWatcher)
            et_tang.setTag(R.id.et_tang, mTextWatcher)
        }
    }
    // Maps a status code to its label, e.g. 2 gives "出车"; any code outside 1 to 5 gives "资料不全".
    fun getStatusName(status: Int): String {
        return when (status) {
            1 -> "空闲"
            2 -> "出车"
            3 -> "修理"
            4 -> "其他(扣车)"
            5 -> "证件过期"
            else -> "资料不全"
        }
    }

    // Returns BusinessViewModel's class, matching the type argument given to XBaseActivity.
    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }
}
