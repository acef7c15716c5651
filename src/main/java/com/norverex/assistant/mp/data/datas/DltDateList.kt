/*
 * Only time is mutable; the activeUpdateBegin and activeUpdateEnd strings stay fixed.
 */
package com.norverex.assistant.mp.data.datas

data class DltDateList(
    val activeUpdateBegin: String,
    val activeUpdateEnd: String,
    var time: String
)
