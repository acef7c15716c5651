/*
 * Holds one immutable record of seventeen non-null string properties; equals, hashCode, toString
 * and copy cover all of them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Numeric-looking values such as sum, total, num and repairSum are strings, so callers must parse
 * them before comparing or adding.
 */
data class SecuritySGLBFXBean(
    val accidentsGrade: String,
    val accidentsGradeName: String,
    val accidentsLossType: String,
    val accidentsReaType: String,
    val accidentsTime: String,
    val deptId: String,
    val installSum: String,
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
