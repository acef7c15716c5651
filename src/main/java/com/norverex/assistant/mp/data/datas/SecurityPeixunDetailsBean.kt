/*
 * Holds the details of one training record as an immutable value: creator and department fields,
 * start and end times kept as strings, a latitude and longitude pair, integer status and type
 * codes, and five separate URL slots rather than a list.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode, toString and copy cover all of these constructor properties;
 * none is nullable and none has a default, so each one must be given when an instance is built.
 */
data class SecurityPeixunDetailsBean(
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
    val timeScope: Int,
    val status: Int,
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
    val nowDate: String,
    val trainedAttStatus: String,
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
