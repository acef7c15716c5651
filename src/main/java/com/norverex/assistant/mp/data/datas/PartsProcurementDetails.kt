/*
 * Holds the catalog and stock fields for one part. Prices, cost, number, status and the deleted
 * flag are integers, and the remaining fields, including the times, are strings.
 */
package com.norverex.assistant.mp.data.datas

/**
 * No field is nullable, so the constructor needs a value for every field.
 */
data class PartsProcurementDetails(
    val brand: String,
    val classification: String,
    val color: String,
    val coverImage: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val detailImage: String,
    val isDeleted: Int,
    val mill: String,
    val number: Int,
    val partsClassificationId: String,
    val partsCode: String,
    val partsId: String,
    val partsModel: String,
    val partsName: String,
    val remarks: String,
    val retailPrice: Int,
    val specs: String,
    val status: Int,
    val taskUser: String,
    val tenantId: String,
    val unit: String,
    val unitCost: Int,
    val updateTime: String,
    val updateUser: String,
    val warehouse: String
)
