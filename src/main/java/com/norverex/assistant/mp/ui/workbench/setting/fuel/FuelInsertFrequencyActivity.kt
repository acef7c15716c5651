/*
 * Lets the user add or edit one frequency item, chosen by the "id" extra. On create it asks
 * MyFragViewModel for that item, and when mFuelFrequencyItemBean emits it fills the name field and
 * the start and end time fields. The time fields are set only through an hour-minute picker. Save
 * checks the fields, builds a map of strings and calls insertFrequencyItem. When mInsert1 emits
 * the screen closes, and when errMsg emits a toast is shown.
 */
package com.norverex.assistant.mp.ui.workbench.setting.fuel

import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import java.text.SimpleDateFormat
import java.util.Date

class FuelInsertFrequencyActivity : XBaseActivity<MyFragViewModel>() {


    /**
     * "0" selects add mode in initView. Otherwise the value is the key used to load the item, and
     * in both cases it is sent back as map["id"].
     */
    private val id: String by bindExtra("id")

    private var status = 1
    /**
     * Preset to "2" in add mode and otherwise taken from the loaded item. Save sends it back
     * unchanged.
     */
    private var init = ""

    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java

    override fun startObserve() {
        mViewModel.mFuelFrequencyItemBean.observe(this) {
            dismissProgressDialog()
            findViewById<EditText>(R.id.et_bcmc).setText(it.name)
            findViewById<TextView>(R.id.tv_kssj).text = it.startTime
            findViewById<TextView>(R.id.tv_jssj).text = it.endTime
            // initView runs before initData, so even for id "0" any item returned here overwrites
            // the preset "2".
            init = it.init.toString()
        }

        mViewModel.mInsert1.observe(this) {
            dismissProgressDialog()
            showToastMessage("成功")
            finish()
        }

        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_frequency_insert_item)
        initView()
        initData()


    }

    private fun initView() {

        // Only the title and the init preset depend on the mode; loading and saving run the same
        // way for both.
        if (id == "0") {
            setTitle("添加班次")
            init = "2"
        } else {
            setTitle("修改班次")
        }

        findViewById<TextView>(R.id.tv_kssj).setOnClickListener {
            showTimePicketPicker2(findViewById<TextView>(R.id.tv_kssj))
        }
        findViewById<TextView>(R.id.tv_jssj).setOnClickListener {
            showTimePicketPicker2(findViewById<TextView>(R.id.tv_jssj))
        }

        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            val map = HashMap<String, Any?>()
            // The name is tested both as typed and trimmed, so a name of spaces only is rejected,
            // yet the untrimmed text is what gets sent.
            if (Utils.isNullAndT(findViewById<EditText>(R.id.et_bcmc).text.toString()) || Utils.isNullAndT(
                    findViewById<EditText>(R.id.et_bcmc).text.toString().trim()
                )
            ) {
                showToastMessage("名称未填写")
                return@setOnClickListener
            }
            if (Utils.isNullAndT(findViewById<TextView>(R.id.tv_kssj).text.toString())) {
                showToastMessage("开始时间未选择")
                return@setOnClickListener
            }
            if (Utils.isNullAndT(findViewById<TextView>(R.id.tv_jssj).text.toString())) {
                showToastMessage("结束时间未选择")
                return@setOnClickListener
            }
            // Every value is a string; the times are the "HH:mm" text from the picker or whatever
            // the load wrote.
            map["id"] = id
            map["name"] = findViewById<EditText>(R.id.et_bcmc).text.toString()
            map["startTime"] = findViewById<TextView>(R.id.tv_kssj).text.toString()
            map["endTime"] = findViewById<TextView>(R.id.tv_jssj).text.toString()
            map["init"] = init

            // Status is "1" when checkbox1 is checked and "2" in every other case.
            map["status"] = if (findViewById<RadioButton>(R.id.checkbox1).isChecked) "1" else "2"
            mViewModel.insertFrequencyItem(map)
        }

    }

    private fun initData() {
        mViewModel.checkFuelFrequencyItem(id)
    }

    /**
     * The callback gets epoch milliseconds and formats them in the default time zone, so picking 8
     * h 5 min writes "08:05". Both fields show the picker under the same tag "All".
     */
    fun showTimePicketPicker2(textview: TextView) {
        TimePickerDialog.Builder().setType(Type.HOURS_MINS).setTitleStringId("")
            .setThemeColor(resources.getColor(R.color.blue))
            .setCallBack { timePickerView, l ->
                val date = Date(l)
                textview.text =
                    SimpleDateFormat("HH:mm").format(date)
            }.build().show(supportFragmentManager, "All")
    }

}
