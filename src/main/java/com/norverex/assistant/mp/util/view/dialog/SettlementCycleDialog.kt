/*
 * Lets the user pick one of three settlement rules in a dialog and reports the choice as a display
 * label plus a small JSON string. Three check boxes, cb_jzmm, cb_yue and cb_dw, are kept mutually
 * exclusive, and each pairs with its own input: a date chosen through a year-month-day picker into
 * tv_select_date, a day of month typed into et_data, or an amount typed into et_data_dw. On
 * submit, the checked option's input is validated. The label and JSON then go to the
 * DialogMsgCallBack, the label is also written into the caller's TextView tv, and the dialog
 * closes.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.norverex.assistant.mp.R
import kotlinx.android.synthetic.main.dialog_select_method.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * unit is shown beside the input and appended to the third option's label; tv receives the same
 * label that is passed to callBack.
 */
class SettlementCycleDialog(context: Context, var unit: String, var tv: TextView, var callBack: DialogMsgCallBack) : BaseDialogFragment() {

    override fun getContentView(): Int = R.layout.dialog_select_method

    override fun initData() {
        tv_data_unit.text = unit
    }

    override fun initView() {
        iv.setOnClickListener {
            dismiss()
        }
        tv_select_date.setOnClickListener {
            // The picked date replaces the text of tv_select_date, which submit later reads for
            // the cb_jzmm option.
            showTimePicketPicker2(tv_select_date)
        }
        et_data.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps the day of month within 1..31
            override fun afterTextChanged(s: Editable?) {
                // Writing back through setText runs this watcher again, but the corrected value is
                // in range, so the second pass changes nothing. For example, typing 45 gives day
                // 45, which becomes 31, and typing 0 becomes 1.
                if (et_data.text != null && et_data.text.toString().length > 0 && et_data.text.toString() != "") {
                    val day = et_data.text.toString().toInt()
                    if (day == 0) {
                        et_data.setText("1")
                    }
                    if (day > 31) {
                        et_data.setText("31")
                    }
                }

            }

        })
        // Checking any box clears the other two, while unchecking does nothing. So at most one box
        // is checked and submit runs at most one branch. A cleared box's listener fires with false
        // and does not cascade.
        cb_jzmm.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_yue.isChecked = false
                cb_dw.isChecked = false
            }
        }
        cb_yue.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_jzmm.isChecked = false
                cb_dw.isChecked = false
            }
        }
        cb_dw.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_yue.isChecked = false
                cb_jzmm.isChecked = false
            }
        }
        tv_submit.setOnClickListener {
            // With nothing checked, a toast is shown and the dialog stays open.
            if (!cb_yue.isChecked && !cb_jzmm.isChecked && !cb_dw.isChecked) {
                Toast.makeText(this.context, "请选择", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (cb_jzmm.isChecked) {
                if (tv_select_date.text == null || tv_select_date.text.toString().length <= 0 || tv_select_date.text.toString() == "") {
                    Toast.makeText(this.context, "请选择日期", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else {
                    val name = "按日期结算 ${tv_select_date.text}"
                    // typeValue carries the yyyy-MM-dd text set by the picker, and type "1" marks
                    // this option.
                    val json = "{\"type\":\"1\",\"typeValue\":\"${tv_select_date.text}\"}"
                    callBack.onItemClick(name, json)
                    tv.text = name
                    dismiss()
                }
            }
            if (cb_yue.isChecked) {
                if (et_data.text == null || et_data.text.toString().length <= 0 || et_data.text.toString() == "") {
                    Toast.makeText(this.context, "请输入日期", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else {
                    val name = "按月结算 每月${et_data.text}日"
                    // For input 15 this builds {"type":"2","typeValue":"15"}.
                    val json = "{\"type\":\"2\",\"typeValue\":\"${et_data.text}\"}"
                    callBack.onItemClick(name, json)
                    tv.text = name
                    dismiss()
                }
            }
            if (cb_dw.isChecked) {
                if (et_data_dw.text == null || et_data_dw.text.toString().length <= 0 || et_data_dw.text.toString() == "") {
                    Toast.makeText(this.context, "请输入结算量", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else {
                    // The label joins the typed amount with unit, while the JSON keeps only the
                    // amount, under type "3".
                    val name = "按计量单位结算  每${et_data_dw.text}${unit}"
                    val json = "{\"type\":\"3\",\"typeValue\":\"${et_data_dw.text}\"}"
                    callBack.onItemClick(name, json)
                    tv.text = name
                    dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The current window attributes are copied and only width and height are overridden, so
        // the content spans the screen width at its natural height; this runs on every resume.
        val params = WindowManager.LayoutParams()
        val window = dialog!!.window
        params.copyFrom(window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    /**
     * 选择日期
     */
    fun showTimePicketPicker2(textview: TextView) {
        TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId("")
            .setThemeColor(resources.getColor(R.color.blue))
            .setCallBack(object : OnDateSetListener {
                override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
                    // Converts the picker's millisecond value to yyyy-MM-dd using the default time
                    // zone and locale.
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    textview.text = sdf.format(Date(millseconds))
                }
            }).build().show(childFragmentManager, "All")
    }

    /**
     * names receives the display label and ids receives the JSON string built on submit.
     */
    interface DialogMsgCallBack {
        fun onItemClick(names: String, ids: String)
    }
}
