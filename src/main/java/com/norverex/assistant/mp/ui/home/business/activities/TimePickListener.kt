/*
 * Writes the date chosen in the time picker into a text view, formatted with the shared
 * simpleDateFormat, and puts the same string in the view's tag so that tag and text always match.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.widget.TextView
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.norverex.assistant.mp.ext.simpleDateFormat
import java.util.Date

class TimePickListener internal constructor(private val textview: TextView) : OnDateSetListener {
    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        val date = Date(millseconds)
        val text = simpleDateFormat.format(date)
        textview.text = text
        textview.tag = text
    }
}
