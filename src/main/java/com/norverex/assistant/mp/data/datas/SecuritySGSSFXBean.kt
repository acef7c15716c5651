/*
 * Holds an immutable thirteen-field record whose fields all match names and types in
 * SecuritySGSSFX2Bean, without its accidentsGradeName, deptId, lossSum, quarter and type.
 */
package com.norverex.assistant.mp.data.datas

data class SecuritySGSSFXBean(
    val accidentsGrade: Int,
    val accidentsLossType: String,
    val accidentsReaType: Int,
    val accidentsTime: String,
    val installSum: String,
    val num: String,
    val processHandleEndtime: String,
    val processHandleStarttime: String,
    val prop: String,
    val quantumSum: String,
    val repairSum: String,
    val sum: String,
    val total: String
)
