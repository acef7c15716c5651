/*
 * Immutable value holding a required type plus optional code, message and untyped payload, each
 * defaulting to null.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean

data class SocketResultMsgEBData(
    val type:String,
    val code:String? = null,
    val msg:String? = null,
    val obj:Any? = null,
)
