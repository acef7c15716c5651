/*
 * Shows and changes the fuel statistics rule. checkFuelStatWay loads the record, mFuelStatWayBean
 * mirrors its rule into two radio buttons, and save sends the loaded id with the chosen rule via
 * checkInsertFuelStat. A success from mFuelInsertStatWayBean closes the screen.
 */
package com.norverex.assistant.mp.ui.workbench.setting.fuel

import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel

class FuelStatsWayActivity : XBaseActivity<MyFragViewModel>() {

    /**
     * Empty until the rule record loads, and sent with the save.
     */
    var id = ""

    /**
     * 0 means checkbox1 and 1 means checkbox2; set by the load and by taps on the buttons.
     */
    var rule_value = 0

    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java

    override fun startObserve() {
        mViewModel.mFuelStatWayBean.observe(this) {
            dismissProgressDialog()
            id = it.id

            // A rule other than 0 or 1 leaves rule_value and both buttons as they were.
            if (it.rule == 0) {
                rule_value = 0

                findViewById<RadioButton>(R.id.checkbox1).isChecked = true
                findViewById<RadioButton>(R.id.checkbox2).isChecked = false
            } else if (it.rule == 1) {
                rule_value = 1

                findViewById<RadioButton>(R.id.checkbox1).isChecked = false
                findViewById<RadioButton>(R.id.checkbox2).isChecked = true
            }

            // Save gets its handler only here, so it does nothing until the record has loaded; a
            // later emission replaces the handler.
            findViewById<TextView>(R.id.tv_save).setOnClickListener {
                val map = HashMap<String, Any>()
                map["id"] = id
                // The rule is sent as the string "0" or "1".
                map["rule"] = rule_value.toString()
                mViewModel.checkInsertFuelStat(map)
            }

        }

        mViewModel.mFuelInsertStatWayBean.observe(this) {
            dismissProgressDialog()
            showToastMessage("修改成功")
            finish()
        }

        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_stats_way)
        initView()
        initData()

    }

    private fun initView() {

        setTitle("燃料统计方式")

        // Taps only update rule_value; the save reads it when pressed.
        findViewById<RadioButton>(R.id.checkbox1).setOnClickListener {
            rule_value = 0
        }
        findViewById<RadioButton>(R.id.checkbox2).setOnClickListener {
            rule_value = 1
        }
    }

    private fun initData() {
        mViewModel.checkFuelStatWay()
    }

}
