/*
 * Holds the fields of a socket result message. Every property is nullable and defaults to null, so
 * any subset of arguments can be passed.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean

data class LYSocketResultData(
    val code: String? = null,
    val msg: String? = null,
    val msgType: String? = null,
    val onlineCount: Int? = null,
    val type: String? = null,
    val userType: String? = null,
    val username: String? = null,
    val obj: Any? = null
)
