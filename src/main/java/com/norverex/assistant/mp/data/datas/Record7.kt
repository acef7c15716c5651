/*
 * Holds one training record as an immutable value, with its location as latitude and longitude
 * doubles, several status and count integers, and up to five URL strings.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null val, so an instance cannot hold a missing value, and the generated
 * equals, hashCode, copy and toString use all of the listed properties.
 */
data class Record7(
    val createDept: Int,
    val createTime: String,
    val createUser: Int,
    val deptName: String,
    val id: String,
    val ids: String,
    val isDeleted: Int,
    val latitude: Double,
    val longitude: Double,
    val remarks: String,
    val signedScope: Int,
    val status: Int,
    val tenantId: String,
    val trainedCount: Int,
    val trainingAddress: String,
    val trainingDeptId: String,
    val trainingEndTime: String,
    val trainingIdNum: Int,
    val trainingSetEndStatus: Int,
    val trainingSetTime: String,
    val trainingStartTime: String,
    val trainingStatusName: String,
    val trainingTime: String,
    val trainingTimeEnd: String,
    val trainingTimeStart: String,
    val trainingTitle: String,
    val trainingTitleType: String,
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
    val updateUser: Int,
    val userNum: String
)
