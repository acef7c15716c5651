/*
 * An empty screen that inflates activity_business_process_negative; its initView and initData
 * hooks run in that order after the layout is set but do nothing yet.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norverex.assistant.mp.R

class BusinessDispatchNegativeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_process_negative)
        initView()
        initData()
    }

    private fun initView() {

    }

    private fun initData() {
    }

}
