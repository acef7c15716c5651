/*
 * Creates or edits a maintenance plan on one form. When an "id" extra is present, the plan is
 * loaded through the view model and mRecord48 fills the fields; otherwise the form starts empty.
 * Maintenance items, vehicles and chargers show names as text, while their ids are kept in each
 * TextView's tag. Picker screens update those tags through onActivityResult, and submitData reads
 * them back into the request map. A success on mInsert1 closes the screen, and errMsg dismisses
 * the progress dialog.
 */
package com.norverex.assistant.mp.ui.workbench.maintain

import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.ext.showTimePicketPickerday
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListManyActivity2
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity5
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.dialog.SelectMaintainDialog

/**
 * @Description: 添加/修改保养计划界面
 */
class MaintainInsertActivity : XBaseActivity<MyFragViewModel>() {
    /**
     * Null means a new plan; a non-null value sets the edit title, triggers the load in initData
     * and is sent as "id" on submit.
     */
    private val id by bindExtra<String?>("id")

    override fun providerVMClass() = MyFragViewModel::class.java

    override fun startObserve() {
        // Tags set here are what submitData reads later, so a plan that is loaded and submitted
        // unchanged keeps its stored ids.
        mViewModel.mRecord48.observe(this) {
            dismissProgressDialog()
            findViewById<TextView>(R.id.tv_byxm).text = it.projectNames
            findViewById<TextView>(R.id.tv_byxm).tag = it.projects
            // Only ruleType 1 is treated as date-based; any other value takes the distance branch
            // and hides the start-date row.
            if (it.ruleType == 1) {
                findViewById<RadioButton>(R.id.checkbox1).isChecked = true
                findViewById<LinearLayout>(R.id.ll_ksjsrq).visibility = VISIBLE
                findViewById<TextView>(R.id.tv_ksjsrq).text = it.startDate
                findViewById<TextView>(R.id.tv_zqdw).text = "天，发送提醒"
            } else {
                findViewById<RadioButton>(R.id.checkbox2).isChecked = true
                findViewById<LinearLayout>(R.id.ll_ksjsrq).visibility = GONE
                findViewById<TextView>(R.id.tv_zqdw).text = "公里，发送提醒"
            }
            findViewById<EditText>(R.id.et_zq).setText(it.unit.toString())
            var strVeh = ""
            var strPlate = ""
            // Builds two parallel comma lists. For example, details with ids 7 and 9 and plates A
            // and B give "7,9," and "A,B," before trimming. The inner it shadows the plan.
            it.details.forEach {
                strVeh += "${it.vehicleId},"
                strPlate += "${it.vehicleNum},"
            }
            // Drop the trailing separator
            if (strVeh.isNotEmpty()) {
                // Every iteration appends one comma to both strings, so checking strVeh alone also
                // guards strPlate; empty details leave both strings empty.
                strVeh = strVeh.substring(0, strVeh.length - 1)
                strPlate = strPlate.substring(0, strPlate.length - 1)
            }
            findViewById<TextView>(R.id.tv_xzcl).text = strPlate
            findViewById<TextView>(R.id.tv_xzcl).tag = strVeh


            findViewById<TextView>(R.id.tv_fzr).text = it.chargerNames
            findViewById<TextView>(R.id.tv_fzr).tag = it.chargers
        }
        // Any emission counts as success and closes the screen after the toast.
        mViewModel.mInsert1.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
        }
        // Dismisses the dialog shown by initData even when the message is null; only a non-null
        // message is shown.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintain_insert)
        initView()
        initData()
    }

    private fun initView() {
        if (id == null) title = "添加保养计划"
        else title = "修改保养计划"
        findViewById<TextView>(R.id.tv_ksjsrq).setOnClickListener {
            var tvStart = findViewById<TextView>(R.id.tv_ksjsrq)
            showTimePicketPickerday(this, tvStart)
        }
        findViewById<TextView>(R.id.tv_byxm).setOnClickListener {
            var tvProject = findViewById<TextView>(R.id.tv_byxm)
            var dialog = SelectMaintainDialog(this, tvProject, object : SelectMaintainDialog.DialogMsgCallBack {
                override fun onItemClick(name: String, id: String) {

                }
            })
            dialog.show(supportFragmentManager, "1234")
        }
        // Switching the rule clears the cycle value so a number entered for one unit is not kept
        // under the other.
        findViewById<RadioButton>(R.id.checkbox1).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_ksjsrq).visibility = VISIBLE
            findViewById<EditText>(R.id.et_zq).setText("")
            findViewById<TextView>(R.id.tv_zqdw).text = "天，发送提醒"
        }
        findViewById<RadioButton>(R.id.checkbox2).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_ksjsrq).visibility = GONE
            findViewById<EditText>(R.id.et_zq).setText("")
            findViewById<TextView>(R.id.tv_zqdw).text = "公里，发送提醒"
        }
        findViewById<TextView>(R.id.tv_xzcl).setOnClickListener {
            ActivityUtils.startSelectCarListActivity(this, SelectVehicleActivity5.SELECT_REQUESTCODE)
        }
        findViewById<TextView>(R.id.tv_fzr).setOnClickListener {
            ActivityUtils.startSelectNameListManyActivity(this)
        }
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            // Submits only when fastClick(1) returns true.
            if (fastClick(1))
                submitData()
        }
    }

    fun submitData() {
        // Checks run in form order, and the method returns at the first null result without
        // building the request.
        var str1 = (findViewById(R.id.tv_byxm) as TextView).checkBlankBase("保养项目不能为空")
        if (str1 == null) return
        // The start date is required only while its row is visible, but startDate is sent in both
        // rule types.
        if ((findViewById(R.id.ll_ksjsrq) as LinearLayout).visibility == VISIBLE) {
            (findViewById(R.id.tv_ksjsrq) as TextView).checkBlankBase("开始计算日期不能为空") ?: return
        }
        var str3 = (findViewById(R.id.et_zq) as EditText).checkBlankBase("周期不能为空")
            ?: return
        var str4 = (findViewById(R.id.tv_xzcl) as TextView).checkBlankBase("选择车辆不能为空")
        if (str4 == null) return
        var str5 = (findViewById(R.id.tv_fzr) as TextView).checkBlankBase("负责人不能为空")
        if (str5 == null) return
        // Splits the vehicle tag into one VehicleData per id with an empty deptId; for example,
        // "7,9" gives two entries.
        var vehicles2: MutableList<VehicleData> = mutableListOf<VehicleData>()
        (findViewById(R.id.tv_xzcl) as TextView).tag.toString().split(",").forEach {
            vehicles2.add(VehicleData(vehicleId = it))
        }
        var map = HashMap<String, Any>().apply {
            id?.let {
                put("id", it)
            }
            put("projects", (findViewById(R.id.tv_byxm) as TextView).tag.toString())
            // ruleType is sent as the string "1" or "2", while the loaded value is compared as the
            // number 1.
            put("ruleType", if ((findViewById(R.id.checkbox1) as RadioButton).isChecked) "1" else "2")
            put("startDate", (findViewById(R.id.tv_ksjsrq) as TextView).text.toString())
            put("unit", str3)
            put("chargers", (findViewById(R.id.tv_fzr) as TextView).tag.toString())
            put("details", vehicles2)
        }
        mViewModel.checkProcessSubmitMaintenance(map)
    }

    /**
     * Only edit mode loads data; the progress dialog shown here is dismissed by the mRecord48 or
     * errMsg observer.
     */
    private fun initData() {
        id?.let {
            showProgressDialog()
            mViewModel.checkProcessMaintenanceInfo(it)
        }
    }

    /**
     * Results apply only on RESULT_OK. Each branch replaces text and tag together, so displayed
     * names and submitted ids stay paired.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SelectNameListManyActivity2.SELECT_REQUESTCODE -> {
                    (findViewById(R.id.tv_fzr) as TextView).text = data!!.getStringExtra("string_name")
                    (findViewById(R.id.tv_fzr) as TextView).tag = data.getStringExtra("string_user_id")
                }
                SelectVehicleActivity5.SELECT_REQUESTCODE -> {
                    (findViewById(R.id.tv_xzcl) as TextView).text = data!!.getStringExtra("string_name")
                    (findViewById(R.id.tv_xzcl) as TextView).tag = data.getStringExtra("string_vehicle_id")
                }
            }
        }
    }

    /**
     * An entry of the submitted "details" list; submitData fills only vehicleId.
     */
    data class VehicleData(
            val deptId: String = "",
            val vehicleId: String = "",
    )
}
