/*
 * Immutable value pairing a required type string with an optional untyped payload that defaults to
 * null.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean

data class SocketSendEBData(
    val type:String,
    val obj:Any? = null,
)
