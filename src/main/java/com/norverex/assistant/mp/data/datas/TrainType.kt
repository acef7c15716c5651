/*
 * Holds one training record; signTotal is the only nullable field and defaults to null, while
 * every other field must be given.
 */
package com.norverex.assistant.mp.data.datas

data class TrainType(
    val date: String,
    val name: String,
    val rate: String,   // 照片上传率
    val signTime: Int,  // 签到时间或答题总份数
    val signTotal: Int? = null,  // 签到总人数 工程课
    val total: String,
    val totalTime: String,  // 总时长 工程课
    val trainId: String,
    val trainTypeName: String,
    val trainer: String,
    val userId: String  // 用户ID
)
