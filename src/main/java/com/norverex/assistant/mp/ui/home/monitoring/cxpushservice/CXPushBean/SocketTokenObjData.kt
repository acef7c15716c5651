/*
 * Mutable pair of nullable type and content strings, both null until assigned and compared by
 * value.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean

data class SocketTokenObjData(
    var type: String ? = null,
    var content: String ? = null,
)
