package com.norverex.assistant.mp.ext

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.norverex.assistant.mp.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.getDateString(): String {
    // A new formatter is made on each call, since SimpleDateFormat is not thread-safe to share.
    val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    return sdfDate.format(this)
}

/** Date and time as the pickers write them into the forms, "yyyy-MM-dd HH:mm:ss"; a new formatter on each read. */
val simpleDateFormat: SimpleDateFormat
    get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

/** The day alone, "yyyy-MM-dd"; a new formatter on each read. */
val simpleDateFormatDay: SimpleDateFormat
    get() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

/** Same pattern as [simpleDateFormat], for the callers that ask for it by function. */
@JvmName("newSimpleDateFormat")
fun getSimpleDateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

/**
 * Shows the dialog through the given manager unless the activity is already finishing or
 * destroyed, when a fragment transaction would fail.
 */
fun DialogFragment.show(activity: Activity, manager: FragmentManager, tag: String) {
    if (activity.isFinishing || activity.isDestroyed) return
    show(manager, tag)
}

/**
 * Opens a year-month-day picker; the picked day goes into the text and the tag of [textview] as
 * "yyyy-MM-dd".
 */
fun showTimePicketPickerday(activity: FragmentActivity, textview: TextView) {
    TimePickerDialog.Builder()
        .setType(Type.YEAR_MONTH_DAY)
        .setTitleStringId("")
        .setThemeColor(activity.resources.getColor(R.color.blue))
        .setCallBack { _: TimePickerDialog?, millseconds: Long ->
            val day = simpleDateFormatDay.format(Date(millseconds))
            textview.text = day
            textview.tag = day
        }
        .build()
        .show(activity, activity.supportFragmentManager, "All")
}
