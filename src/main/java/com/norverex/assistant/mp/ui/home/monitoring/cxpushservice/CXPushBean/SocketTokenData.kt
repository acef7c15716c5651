/*
 * Mutable holder for one nullable token string, null until assigned; equality compares that
 * string.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean

data class SocketTokenData(
    var token: String ? = null,
)
