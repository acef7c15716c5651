package com.norverex.assistant.mp.data.datas

/**
 * 仓库数据相关的 实体类模型
 */
data class StoreInfo(
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val id: String,
    val isDeleted: Int,
    val status: Int,
    val storeName: String,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String,
    val updateUserName: String
)
