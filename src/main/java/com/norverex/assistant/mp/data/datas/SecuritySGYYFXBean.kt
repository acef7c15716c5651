/*
 * Holds one accident record with its grade, loss and reason types, handling start and end times,
 * and several tallies.
 */
package com.norverex.assistant.mp.data.datas

/**
 * installSum, num, quantumSum and repairSum are strings, unlike the Double sum and total.
 */
data class SecuritySGYYFXBean(
    val accidentsGrade: Int,
    val accidentsLossType: String, //事故损失类型 代码表
    val accidentsReaType: Int,
    val accidentsTime: String,
    val installSum: String,
    val num: String,//问题数量
    val accidentsReaTypeName: String,
    val processHandleEndtime: String,
    val processHandleStarttime: String,
    val prop: String,
    val quantumSum: String,
    val repairSum: String,//检修记录
    val sum: Double,
    val total: Double,

)
