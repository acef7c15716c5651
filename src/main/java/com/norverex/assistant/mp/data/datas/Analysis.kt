/*
 * Value holder of three integer counts and one string, compared by value.
 */
package com.norverex.assistant.mp.data.datas

data class Analysis(
     val disposeNum: Int,
     val mostAlarm: String,
     val noDisposeNum: Int,
     val num: Int
)
