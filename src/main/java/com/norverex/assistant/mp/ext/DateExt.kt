package com.norverex.assistant.mp.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.getDateString(): String {
    // A new formatter is made on each call, since SimpleDateFormat is not thread-safe to share.
    val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    return sdfDate.format(this)
}
