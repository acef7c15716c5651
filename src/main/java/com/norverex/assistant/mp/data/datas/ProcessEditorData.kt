/*
 * Holds a process instance's ids, status, category, current act and a mutable list of history
 * acts.
 */
package com.norverex.assistant.mp.data.datas

import java.io.Serializable

/**
 * Java serialization of this object fails unless CurrentAct and HistoryAct are also Serializable.
 */
data class ProcessEditorData(
    var currentAct: CurrentAct,
    val definitionId: String,
    var category: String,
    val historyActs: MutableList<HistoryAct>,
    val instanceId: String,
    val modelDefinition: String,
    val orderNo: String,
    val processStatus: String
) : CommonConfig(), Serializable
