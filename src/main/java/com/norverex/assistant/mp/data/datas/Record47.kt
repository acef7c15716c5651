package com.norverex.assistant.mp.data.datas

// 单据系统项目
data class Record47 (
    val createDept: String,//创建部门
    val createTime: String,//创建时间
    val createUser: String,//创建用户
    val id: String,//主键
    val isDeleted: Int,//已删除
    val projectName: String,//项目名称
    val status: Int,//状态
    val updateTime: String,//最近更新时间
    val updateUser: String,//最近更新用户
    var checked: Boolean = false
)
