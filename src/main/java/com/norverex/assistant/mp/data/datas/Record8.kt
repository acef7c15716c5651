/*
 * Holds one immutable record of values with no behaviour of its own: text, integer codes, counts,
 * a latitude and longitude pair, and several time fields stored as plain strings, so any date
 * parsing or ordering happens wherever the record is read.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Being a data class, equality, hashing, toString, copy and component1 to component40 are
 * generated from all forty constructor properties.
 */
data class Record8(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptName: String,
    val id: String,
    val ids: String,
    val isDeleted: Int,
    val latitude: Double,
    val longitude: Double,
    val remarks: String,
    val signedScope: Int,
    val status: String,
    val tenantId: String,
    val trainedCount: Int,
    val trainingAddress: String,
    val trainingDeptId: String,
    val trainingEndTime: String,
    val trainingIdNum: String,
    val trainingSetEndStatus: Int,
    val trainingSetTime: String,
    val trainingStartTime: String,
    val trainingStatusName: String,
    val trainingTime: String,
    val trainingTimeEnd: String,
    val trainingTimeStart: String,
    val trainingTitle: String,
    val trainingTitleType: String,
    val trainingTitleTypeName: String,
    val trainingType: Int,
    val trainingUrl1: String,
    val trainingUrl2: String,
    val trainingUrl3: String,
    val trainingUrl4: String,
    val trainingUrl5: String,
    val trainingUser: String,
    val trainintContent: String,
    val typeNum: String,
    val updateTime: String,
    val updateUser: String,
    val userNum: String
)
