/*
 * Holds one training record as immutable values: its title, content, address, department, start
 * and end times, up to five links, user and count fields, and integer status codes. Timestamps
 * stay plain strings and are never parsed here.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null and has no default, so each value must be supplied when an instance
 * is built. Being a data class, equality and copy compare all properties.
 */
data class SecurityRenshuBean(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val deptName: String,
    val id: String,
    val ids: String,
    val isDeleted: Int,
    val latitude: Int,
    val longitude: Int,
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
    val updateUser: String,
    val userNum: String
)
