/*
 * Holds one immutable parts record: part details, classification codes and names, stock quantity
 * with lower and upper bounds, tenant and audit fields.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every one of the thirty properties is non-null and has no default, so each must be given at
 * construction; equality, hashCode and copy cover all of them, and itemId and remindUser accept
 * any non-null type.
 */
data class Record55(
    val brand: String,
    val classification: Int,
    val classificationName: String,
    val classificationSeName: String,
    val classificationThName: String,
    val color: String,
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val id: String,
    val isDeleted: Int,
    val itemId: Any,
    val itemName: String,
    val lowerBound: Double,
    val mill: String,
    val partsCode: String,
    val name: String,
    val partsModel: String,
    val partsName: String,
    val partsNo: String,
    val remindUser: Any,
    val specs: String,
    val vehicleType: String,
    val status: Int,
    val stockNum: Double,
    val tenantId: String,
    val unit: String,
    val updateTime: String,
    val updateUser: Int,
    val upperBound: Double
)
