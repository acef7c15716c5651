/*
 * Text watcher that copies an EditText's content into a form row after every edit, so the row
 * stays in step with the field while the user types.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.norverex.assistant.mp.data.datas.ModelForm

class EditTextWatcher(val item:ModelForm,val tv:EditText) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Reads from the view rather than from s, which gives the same text.
        item.value = tv.text.toString()
        item.text = tv.text.toString()
    }


}
