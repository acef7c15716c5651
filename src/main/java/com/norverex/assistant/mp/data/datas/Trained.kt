/*
 * Holds one immutable, flat record whose values are all kept as text, with no parsing or
 * validation of its own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null String, so numeric-looking values such as counts, coordinates and
 * times stay text until callers convert them. Equality, hashing and copy() use all properties.
 */
data class Trained(
    val createTime: String,
    val createUser: String,
    val deptId: String,
    val endTime: String,
    val id: String,
    val isDeleted: String,
    val latitude: String,
    val longitude: String,
    val remark: String,
    val signInLocaleRange: String,
    val signInTimeRange: String,
    val signOffTimeRange: String,
    val startTime: String,
    val status: String,
    val statusName: String,
    val tenantId: String,
    val trainAddress: String,
    val trainContent: String,
    val trainCycleType: String,
    val trainCycleTypeName: String,
    val trainDept: String,
    val trainDuration: String,
    val trainImgUrl: String,
    val trainRemark: String,
    val trainTitle: String,
    val trainTotalNum: String,
    val trainType: String,
    val trainTypeName: String,
    val trainedNum: String,
    val trainer: String,
    val untrainedNum: String,
    val updateTime: String,
    val updateUser: String,
    val userIds: String
)
