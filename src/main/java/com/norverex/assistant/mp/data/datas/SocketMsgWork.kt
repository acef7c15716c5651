/*
 * Socket message payload with target, tenant and user fields and a list of SocketMyTaskData
 * entries.
 */
package com.norverex.assistant.mp.data.datas

data class SocketMsgWork(
    val action: String,
    val attribute1: String,
    val content: List<SocketMyTaskData>,
    val periodValidity: String,
    val target: String,
    val targetType: String,
    val tenantId: String,
    val title: String,
    val type: String,
    val userId: String
)
