/*
 * Holds one part record as immutable values, and as a data class its equality, hashCode and copy
 * use every field.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-nullable and has no default, so each constructor call must pass all of
 * them.
 */
data class PartsInfo(
    val brand: String,
    val classification: String,
    val color: String,
    val coverImage: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val detailImage: String,
    val id: String,
    val isDeleted: Int,
    val mill: String,
    val partsClassificationId: String,
    val partsCode: String,
    val partsModel: String,
    val partsName: String,
    val remarks: String,
    val retailPrice: Int,
    val specs: String,
    val status: Int,
    val tenantId: String,
    val unit: String,
    val updateTime: String,
    val updateUser: String
)
