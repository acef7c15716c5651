/*
 * Holds one immutable record of eighteen read-only fields, which are compared, hashed and copied
 * by value across all of them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only accidentsGrade and accidentsReaType are Int; every other field, the sums included, is a
 * non-null String.
 */
data class SecuritySGSSFX2Bean(
    val accidentsGrade: Int,
    val accidentsGradeName: String,
    val accidentsLossType: String,
    val accidentsReaType: Int,
    val accidentsTime: String,
    val deptId: String,
    val installSum: String,
    val lossSum: String,
    val num: String,
    val processHandleEndtime: String,
    val processHandleStarttime: String,
    val prop: String,
    val quantumSum: String,
    val quarter: String,
    val repairSum: String,
    val sum: String,
    val total: String,
    val type: String
)
