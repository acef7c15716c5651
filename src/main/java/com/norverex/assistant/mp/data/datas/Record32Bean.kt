/*
 * Wraps a list of Record32 entries together with code, message and user fields, all held as
 * strings.
 */
package com.norverex.assistant.mp.data.datas

data class Record32Bean(
    val code: String,
    val msg: String,
    val msgType: String,
    val obj: List<Record32>,
    val onlineCount: String,
    val type: String,
    val userType: String,
    val username: String
)
