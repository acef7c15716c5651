/*
 * Wraps one SocketMsgWork payload in an envelope with code, types and username.
 */
package com.norverex.assistant.mp.data.datas

data class SocketMsgWorkBean(
    val code: String,
    val msg: Any,
    val msgType: String,
    val obj: SocketMsgWork,
    val type: String,
    val userType: Any,
    val username: String
)
