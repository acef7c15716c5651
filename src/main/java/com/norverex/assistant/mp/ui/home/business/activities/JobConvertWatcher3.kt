package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.util.NumUtils

class JobConvertWatcher3(
    private val item: DepatchVehicleDtl4,
    private val et_ysjl: EditText,
    private val adapter: BusinessContractSaveActivity.MyDepatchAdapterJob
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        try {
            item.kilometer = et_ysjl.text.toString()
            var kilometers = 0.0
            for (item in adapter.data) {
                if (item.isCheck) {
                    // For example, checked rows of 12.5 and 7 give 19.5.
                    kilometers += item.kilometer.toDouble()
                }
            }
            adapter.et_ysjl_all.setText(NumUtils.getLongString(kilometers))
        } catch (e: Exception) {

        }
    }
}
