/*
 * Holds one training record as plain values: title, content, trainer, schedule, location,
 * department and attendance figures. Every field is text, including counts, times and coordinates,
 * and the class has no logic of its own.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, equals, hashCode, copy and toString use all the constructor properties. Each
 * property is a non-null String with no default, so building an instance needs every value. Fields
 * such as trainedNum or latitude must be converted before they can be used as numbers.
 */
data class Record46(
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
    /**
     * 开始时间
     */
    val startTime: String,
    val status: String,
    val statusName: String,
    val statusStr: String,
    val tenantId: String,
    val trainAddress: String,
    /**
     * 参训内容
     */
    val trainContent: String,
    val trainCycleType: String,
    /**
     * 参训周期
     */
    val trainCycleTypeName: String,
    val trainDept: String,
    /**
     * 培训学时
     */
    val trainDuration: String,
    val trainImgUrl: String,
    val trainRemark: String,
    /**
     * 参训标题
     */
    val trainTitle: String,
    /**
     * 参训个数
     */
    val trainTotalNum: String,
    val trainType: String,
    /**
     * 参训类型
     */
    val trainTypeName: String,
    /**
     * 已参训个数
     */
    val trainedNum: String,
    /**
     * 讲师
     */
    val trainer: String,
    /**
     * 未参训人数
     */
    val untrainedNum: String,
    val updateTime: String,
    val updateUser: String,
    val userIds: String
)
