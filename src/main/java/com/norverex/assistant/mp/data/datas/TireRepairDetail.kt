/*
 * Defines a plain immutable record of a tire repair detail, with no logic beyond what a Kotlin
 * data class generates.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null without a default, so callers must pass all of them; tirePrice and
 * repairPrice are strings while totalPrice is a Double, so arithmetic across them needs parsing
 * first.
 */
data class TireRepairDetail(
    val applyType: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val details: String,
    val flowType: String,
    val id: String,
    val isDeleted: Int,
    val number: Double,
    val orderCode: String,
    val paperUrl: String,
    val partsId: String,
    val status: Int,
    val stockId: String,
    val stockName: String,
    val supplier: String,
    val supplierId: String,
    val tenantId: String,
    val tireArchivesId: String,
    val tireCoordinate: String,
    val oldTireNo: String,
    val tireFigure: String,
    val tireFlowId: String,
    val tireImg: String,
    val tireNo: String,
    val tirePrice: String,
    val tireProject: String,
    val tireProjectName: String,
    val repairPrice: String,
    //维修原因
    val reason: String,
    //更换类型
    val exchangeType: String,
    val tireBrand: String,
    val tireXh: String,
    val totalPrice: Double,
    val updateTime: String,
    val updateUser: String
)
