/*
 * Collects a vehicle-lease posting and sends it through the view model as a string map. onCreate
 * builds the screen, initView wires the click handlers, and initData shows a progress dialog and
 * starts three requests. startObserve reacts to their LiveData by filling the unit name and
 * attaching drop-down lists to the cargo and packaging fields. Picked locations and machine types
 * come back through onActivityResult, and picked dates feed autoTime. submitInstert reads
 * leasType, which the two mode radio buttons set, checks the fields that mode uses and passes the
 * map to insertLease.
 */
package com.norverex.assistant.mp.ui.carservice.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DataCarType
import com.norverex.assistant.mp.data.datas.DataTangType
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.carservice.CarServiceViewModle
import com.norverex.assistant.mp.ui.home.map.SelectionlocationActivity
import com.norverex.assistant.mp.util.Utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_lease_insert.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class LeaseInsertActivity : XBaseActivity<CarServiceViewModle>(), OnDateSetListener {
    /**
     * Every observer dismisses the progress dialog before doing its own work, so a response from
     * errMsg also ends the wait shown by initData or submitInstert.
     */
    override fun startObserve() {
        mViewModel.mHwxx.observe(this, {
            dismissProgressDialog()
            // The click listener is attached only once this list arrives, so tapping et_hwxx
            // before then opens nothing; each new emission replaces the listener with one bound to
            // the newer list.
            configDropDownPW1(findViewById<TextView>(R.id.et_hwxx), it)
        })
        mViewModel.mBzxx.observe(this, {
            dismissProgressDialog()
            configDropDownPW1(findViewById<TextView>(R.id.et_bzxx), it)
        })
        mViewModel.mZuhu.observe(this, {
            dismissProgressDialog()
            // Only the first entry's tenantName is used; an empty list leaves the field as it was,
            // so the user must type the unit.
            if (it.size != 0) findViewById<EditText>(R.id.quzd_tv).setText(it[0].tenantName)
        })
        mViewModel.mInsert1.observe(this, {
            dismissProgressDialog()
            showToastMessage("操作成功")
            // Finishing right after the success toast closes the form, so the user cannot submit
            // the same posting twice from this screen.
            finish()
        })
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            // A null message shows no toast, but the dialog is still dismissed above.
            if (it != null)
                showToastMessage(it)
        })
    }

    /**
     * The *_string fields are labels shown in et_jxlx, while the *_ids fields are what
     * submitInstert sends as equipmentType, equipmentSize and equipmentWeight. All stay empty
     * until ChooseSXActivity returns.
     */
    var car_type_string = ""
    var car_type_ids = ""
    var car_long_string = ""
    var car_long_ids = ""
    var car_weight_string = ""
    var car_weight_ids = ""
    /**
     * "2" is the 求租 form that rb_qc selects and "1" the 出租 form that rb_cz selects; the default
     * "2" matches the fields visible when the screen opens.
     */
    var leasType = "2"
    var billingMode: String = "2"
    /**
     * "1" means cargo is measured by weight and "2" by volume; rb_hz and rb_tj toggle it and
     * relabel the metering row.
     */
    var cargoMeteringType: String = "1"

    private fun configDropDownPW1(textview: TextView, workTypeList: List<DataCarType>) {
        textview.setOnClickListener {
            showPopupWindow1(workTypeList, textview)
        }
    }

    /**
     * A null or empty list returns before building anything, so no popup appears; otherwise each
     * item's dictValue and dictKey go into an element in that order.
     */
    private fun showPopupWindow1(dataList: List<DataCarType>?, textview: TextView) {
        if (dataList == null) return
        if (dataList.isEmpty()) return
        val list = ArrayList<DropDownAdapterElement>()
        dataList.forEach {
            list.add(DropDownAdapterElement(it.dictValue, it.dictKey))
        }
        DropDownConfigAdapter.configPopupWindow(this, textview, list)
    }

    /**
     * Same steps as showPopupWindow1 but for DataTangType, which here comes only from the fixed
     * list built in the tv_tang handler.
     */
    private fun showPopupWindow2(dataList: List<DataTangType>?, textview: TextView) {
        if (dataList == null) return
        if (dataList.isEmpty()) return
        val list = ArrayList<DropDownAdapterElement>()
        dataList.forEach {
            list.add(DropDownAdapterElement(it.dictValue, it.dictKey))
        }
        DropDownConfigAdapter.configPopupWindow(this, textview, list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lease_insert)
        title = "租赁业务"
        // The title bar's action item opens MyCarServieceListActivity, where earlier postings are
        // listed.
        lay_title.actionItem.text = "我的租赁"
        lay_title.actionItem.setOnClickListener {
            startActivity<MyCarServieceListActivity>()
        }
        initView()
        initData()
    }

    private fun initView() {
        // Separate request codes for the start and end pins let onActivityResult tell which
        // location field to fill.
        iv_start_location.setOnClickListener {
            startActivityForResult<SelectionlocationActivity>(SelectionlocationActivity.LOCATION_REQUESTCODE)
        }
        iv_end_location.setOnClickListener {
            startActivityForResult<SelectionlocationActivity>(SelectionlocationActivity.LOCATION_REQUESTCODE2)
        }

        // Machine-type choices are made in ChooseSXActivity and return under CHOOSESX.
        et_jxlx.setOnClickListener {
            startActivityForResult<ChooseSXActivity>(ChooseSXActivity.CHOOSESX)
        }
        tv_start_time.setOnClickListener {
            // The start picker's upper bound is the chosen end date, so a start date after the end
            // date cannot be picked; a blank end date leaves the picker's default maximum.
            showTimePickDialogDayStartEnd(
                this,
                tv_start_time,
                "",
                if (Utils.isNullAndT(tv_end_time.text.toString())) "" else tv_end_time.text.toString(),
                System.currentTimeMillis(), object : DateCallBack {
                    override fun onClick(date: String) {
                        autoTime()
                    }
                })

        }
        tv_end_time.setOnClickListener {
            // The end picker's lower bound is the chosen start date; with no start date, the lower
            // bound falls back to the current time.
            showTimePickDialogDayStartEnd(
                this,
                tv_end_time,
                if (Utils.isNullAndT(tv_start_time.text.toString())) "" else tv_start_time.text.toString(),
                "",
                System.currentTimeMillis(), object : DateCallBack {
                    override fun onClick(date: String) {
                        autoTime()
                    }
                })
        }
        rb_qc.setOnClickListener {
            // The rent-seeking mode shows the unloading address, cargo, packaging and metering
            // rows, which only the leasType "2" branch of submitInstert checks.
            findViewById<LinearLayout>(R.id.xhdd_linear).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.hwxx_linear).visibility = View.VISIBLE
            tv1.text = "求租单位："
            tv2.text = "用车数量："
            tv3.text = "使用时间："
            leasType = "2"
            check_box.visibility = View.GONE
            bzxx_linear.visibility = View.VISIBLE
            vis_radiogroup.visibility = View.VISIBLE
            min_max_linear.visibility = View.VISIBLE
            edit_end_location.visibility = View.VISIBLE
        }
        rb_cz.setOnClickListener {
            // The renting-out mode hides the rows its branch never reads and shows the all-time
            // check box, which only the leasType "1" branch reads.
            findViewById<LinearLayout>(R.id.xhdd_linear).visibility = View.GONE
            findViewById<LinearLayout>(R.id.hwxx_linear).visibility = View.GONE
            tv1.text = "出租单位："
            tv2.text = "出租数量："
            tv3.text = "出租时间："
            leasType = "1"
            check_box.visibility = View.VISIBLE
            vis_radiogroup.visibility = View.GONE
            bzxx_linear.visibility = View.GONE
            min_max_linear.visibility = View.GONE
            edit_end_location.visibility = View.GONE
        }
        tv_tang.setOnClickListener {
            // The list is rebuilt on every click with fixed code and label pairs, whose order sets
            // the order shown in the popup.
            val list = ArrayList<DataTangType>()
            list.add(DataTangType("2", "趟"))
            list.add(DataTangType("4", "件"))
            list.add(DataTangType("1", "吨"))
            list.add(DataTangType("3", "方"))
            list.add(DataTangType("5", "天"))
            showPopupWindow2(list, tv_tang)
        }
        insert_btn.setOnClickListener {
            submitInstert()
        }
        rb_hz.setOnClickListener {
            cargoMeteringType = "1"
            tv_huozhongortiji.text = "货重(吨)："
        }
        rb_tj.setOnClickListener {
            cargoMeteringType = "2"
            tv_huozhongortiji.text = "体积(方)："
        }
    }

    interface DateCallBack {
        fun onClick(date: String)
    }


    /**
     * Picks a single day within computed bounds and writes it into the given view. The maximum is
     * endTime parsed as yyyy-MM-dd, or else February 1 ten years ahead. The minimum is startTime
     * parsed the same way, or else l, and it is clamped to the maximum. For example, if the start
     * picker is opened with no start date and an end date earlier than now, the minimum would pass
     * the maximum, so it becomes the end date and that day is the only choice.
     */
    fun showTimePickDialogDayStartEnd(
        activity: FragmentActivity,
        textview: TextView,
        startTime: String,
        endTime: String,
        l: Long,
        mDateCallBack: DateCallBack
    ) {
        Utils.hideKeyboard(activity)
        var startL = l
        if (startTime != "") {
            startL = Utils.dateToStamp(startTime, "yyyy-MM-dd")
        }
        val instance = Calendar.getInstance()
        // Calendar.set with year, month and day keeps the current hour and minute, so the default
        // maximum carries today's time of day.
        instance.set(
            Calendar.getInstance()[Calendar.YEAR] + 10,
            Calendar.FEBRUARY, 1
        )
        var timeInMillis = instance.timeInMillis
        if (endTime != "") {
            timeInMillis = Utils.dateToStamp(endTime, "yyyy-MM-dd")
        }
        val instance1 = Calendar.getInstance()
        instance1.set(
            Calendar.getInstance()[Calendar.YEAR],
            Calendar.getInstance()[Calendar.MONTH],
            Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        )
        val timeInMillis1 = instance1.timeInMillis
        val ml1 = if (startL > timeInMillis) timeInMillis else startL
        val i =
            if (timeInMillis1 < timeInMillis) -1 else if (timeInMillis1 == timeInMillis) 0 else 1
        val dialog = TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId("")
            .setMinMillseconds(ml1)
            .setMaxMillseconds(timeInMillis)
            .setThemeColor(resources.getColor(R.color.blue)).setCallBack(object : OnDateSetListener {
                override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
                    // The same yyyy-MM-dd text goes into the text and the tag, and the callback
                    // then fires, which for both date fields runs autoTime.
                    val format = SimpleDateFormat("yyyy-MM-dd").format(Date(millseconds))
                    textview.setText(format)
                    textview.tag = format
                    mDateCallBack.onClick(format)
                }
            }).build()
        dialog.show(activity, activity.supportFragmentManager, "All")
    }

    fun autoTime() {
        // Nothing is written until both dates are filled, so the length label keeps its last value
        // while either date is blank.
        if (!Utils.isNullAndT(tv_start_time.text.toString()) && !Utils.isNullAndT(tv_end_time.text.toString())) {
            val l = Utils.dateToStamp(tv_end_time.text.toString(), "yyyy-MM-dd")
            val l1 = Utils.dateToStamp(tv_start_time.text.toString(), "yyyy-MM-dd")
            // Counts both ends of the span. Dates two days apart give 172800000 ms / 86400000 = 2,
            // plus 1, so 共3天. The hour a clock change adds or drops rounds away.
            tv_time_length.text = "共" + (Math.round((l - l1) / 86400000.0) + 1) + "天"
        }
    }

    private fun initData() {
        // The dialog shown here is closed by whichever observer in startObserve fires first.
        showProgressDialog()
        mViewModel.checkAddZH(applicationTenantId)
        mViewModel.checkHwxx("cargo_type")
        mViewModel.checkBzxx("cargo_pack")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch requires RESULT_OK, so a cancelled pick leaves the fields unchanged. The
        // data!! calls assume every OK result carries an Intent.
        if (resultCode == Activity.RESULT_OK && requestCode == SelectionlocationActivity.LOCATION_REQUESTCODE) {
            val key_location_latitude_t = data!!.getStringExtra("key_location_latitude_t")
            val key_location_latitude = data.getStringExtra("key_location_latitude")
            // The shown text joins the returned place name with whatever detail text
            // edit_start_location holds at that moment, and the tag keeps the other extra.
            tv_start_location.text =
                key_location_latitude_t + " " + edit_start_location.text
            tv_start_location.tag = key_location_latitude
        } else if (resultCode == Activity.RESULT_OK && requestCode == SelectionlocationActivity.LOCATION_REQUESTCODE2) {
            val key_location_latitude_t = data!!.getStringExtra("key_location_latitude_t")
            val key_location_latitude = data.getStringExtra("key_location_latitude")
            tv_end_location.text =
                key_location_latitude_t + " " + edit_end_location.text
            tv_end_location.tag = key_location_latitude
        } else if (resultCode == Activity.RESULT_OK && requestCode == ChooseSXActivity.CHOOSESX) {
            // Missing extras become empty strings, so the fields never hold null and et_jxlx shows
            // the three labels joined with no separator.
            car_type_string = data!!.getStringExtra("car_type_string") ?: ""
            car_type_ids = data.getStringExtra("car_type_ids") ?: ""
            car_long_string = data.getStringExtra("car_long_string") ?: ""
            car_long_ids = data.getStringExtra("car_long_ids") ?: ""
            car_weight_string = data.getStringExtra("car_weight_string") ?: ""
            car_weight_ids = data.getStringExtra("car_weight_ids") ?: ""
            findViewById<TextView>(R.id.et_jxlx).text =
                car_type_string + car_long_string + car_weight_string
        }
    }

    var timeString = ""

    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        timeString = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millseconds))
    }

    //提交
    fun submitInstert() {
        // checkBlankBase yields null for a blank field, and the elvis return then stops at the
        // first failure. Fields are checked top to bottom, and only one message is shown at a
        // time.
        if (leasType.equals("1")) {
            val company = findViewById<TextView>(R.id.quzd_tv).checkBlankBase("出租单位不能为空") ?: return
            findViewById<TextView>(R.id.et_jxlx).checkBlankBase("机械类型不能为空") ?: return
            val ycsl = findViewById<TextView>(R.id.et_ycsl).checkBlankBase("出租数量不能为空") ?: return
            val fy = findViewById<TextView>(R.id.et_fy).checkBlankBase("费用不能为空") ?: return
            val lxr = findViewById<TextView>(R.id.et_lxr).checkBlankBase("联系人不能为空") ?: return
            val lxdh = findViewById<TextView>(R.id.et_lxdh).checkBlankBase("联系电话不能为空") ?: return
            // isPhone shows its own toast, so a bad number ends the submission silently here.
            if (!isPhone(lxdh)) return
            val jgplace =
                findViewById<TextView>(R.id.tv_start_location).checkBlankBase("地址不能为空") ?: return
            val map = HashMap<String, String>()
            map["leaseType"] = "1"
            map["company"] = company
            map["equipmentType"] = car_type_ids
            map["equipmentWeight"] = car_weight_ids
            map["equipmentSize"] = car_long_ids
            map["qty"] = ycsl
            // A checked all-time box sends empty dates and allTime "1". Otherwise both date texts
            // are sent as they stand, since neither is validated in this branch.
            if (check_box.isChecked) {
                map["beginDate"] = ""
                map["endDate"] = ""
                map["allTime"] = "1"
            } else {
                map["beginDate"] =
                    findViewById<TextView>(R.id.tv_start_time).text.toString()
                map["endDate"] =
                    findViewById<TextView>(R.id.tv_end_time).text.toString()
                map["allTime"] = "0"
            }
            map["price"] = fy
            map["billingMode"] = billingMode
            map["linkMan"] = lxr
            map["linkTel"] = lxdh
            map["startAddress"] =
                jgplace + " " + findViewById<EditText>(R.id.edit_start_location).text
            map["remark"] = findViewById<EditText>(R.id.editText_peixunneirong).text.toString()
            showProgressDialog()
            mViewModel.insertLease(map)
        } else if (leasType.equals("2")) {
            val company = findViewById<TextView>(R.id.quzd_tv).checkBlankBase("求租单位不能为空") ?: return
            findViewById<TextView>(R.id.et_jxlx).checkBlankBase("机械类型不能为空") ?: return
            val ycsl = findViewById<TextView>(R.id.et_ycsl).checkBlankBase("用车数量不能为空") ?: return
            val fy = findViewById<TextView>(R.id.et_fy).checkBlankBase("费用不能为空") ?: return
            val lxr = findViewById<TextView>(R.id.et_lxr).checkBlankBase("联系人不能为空") ?: return
            val lxdh = findViewById<TextView>(R.id.et_lxdh).checkBlankBase("联系电话不能为空") ?: return
            if (!isPhone(lxdh)) return
            val zhPlace =
                findViewById<TextView>(R.id.tv_start_location).checkBlankBase("装货地址不能为空") ?: return
            val xtPlace =
                findViewById<TextView>(R.id.tv_end_location).checkBlankBase("卸货地址不能为空") ?: return
            findViewById<TextView>(R.id.et_hwxx).checkBlankBase("货物信息不能为空") ?: return
            findViewById<TextView>(R.id.et_bzxx).checkBlankBase("包装方式不能为空") ?: return
            val minDun =
                findViewById<TextView>(R.id.edit_min_dun).checkBlankBase("计量数最小值不能为空") ?: return
            val maxDun =
                findViewById<TextView>(R.id.edit_max_dun).checkBlankBase("计量数最大值不能为空") ?: return
            val map = HashMap<String, String>()
            map["leaseType"] = "2"
            map["company"] = company
            map["equipmentType"] = car_type_ids
            map["equipmentWeight"] = car_weight_ids
            map["equipmentSize"] = car_long_ids
            map["qty"] = ycsl
            // These dates are not checked for blanks, so empty text is sent if no date was picked.
            map["beginDate"] =
                findViewById<TextView>(R.id.tv_start_time).text.toString()
            map["endDate"] =
                findViewById<TextView>(R.id.tv_end_time).text.toString()
            map["price"] = fy
            map["billingMode"] = billingMode
            map["linkMan"] = lxr
            map["linkTel"] = lxdh
            map["startAddress"] =
                zhPlace + " " + findViewById<EditText>(R.id.edit_start_location).text
            map["endAddress"] =
                xtPlace + " " + findViewById<EditText>(R.id.edit_end_location).text
            // The view's tag is sent here rather than its label text, so the value comes from
            // whatever the drop-down stored on the view.
            map["cargoType"] = findViewById<TextView>(R.id.et_hwxx).tag.toString()
            map["cargoPack"] = findViewById<TextView>(R.id.et_bzxx).tag.toString()
            map["cargoMeteringMin"] = minDun
            map["cargoMeteringMax"] = maxDun
            map["remark"] = findViewById<EditText>(R.id.editText_peixunneirong).text.toString()
            map["cargoMeteringType"] = cargoMeteringType
            showProgressDialog()
            mViewModel.insertLease(map)
        }
    }

    var min_dun: String = "0"
    var max_dun: String = "0"


    /**
     * The length check runs first so that a wrong length gets its own message. The pattern then
     * needs one of the listed three-digit prefixes followed by eight digits: 13812345678 passes
     * through 13[0-9], while 12012345678 fails and shows the second toast.
     */
    fun isPhone(phone: String): Boolean {
        if (phone.length != 11) {
            showToastMessage("手机号应为11位数")
            return false
        }
        val pattern =
            Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$")
        val test = pattern.matcher(phone).matches()
        if (!test) showToastMessage("请填入正确的手机号")
        return test
    }

    /**
     * Tells XBaseActivity which view model class to create for mViewModel.
     */
    override fun providerVMClass() = CarServiceViewModle::class.java
}
