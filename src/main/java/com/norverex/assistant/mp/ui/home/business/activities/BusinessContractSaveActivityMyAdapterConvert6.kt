/*
 * Keeps a form entry in step with an edit field: after each change, the field's full current text
 * is copied into both the value and the text of the ModelForm.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.norverex.assistant.mp.data.datas.ModelForm

class BusinessContractSaveActivityMyAdapterConvert6(
    private val item: ModelForm,
    private val tv: EditText
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        item.value = tv.text.toString()
        item.text = tv.text.toString()
    }
}
