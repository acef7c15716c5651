/*
 * Describes a process instance with its definition, current activity, activity history, order
 * number and status.
 */
package com.norverex.assistant.mp.data.datas

data class KcpdDetailsBottomBean(
    val category: String,
    val currentAct: CurrentAct676,
    val definitionId: String,
    val historyActs: List<HistoryAct543>,
    val instanceId: String,
    val modelDefinition: String,
    val orderNo: String,
    val processStatus: String
)
