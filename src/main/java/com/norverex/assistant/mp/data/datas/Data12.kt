package com.norverex.assistant.mp.data.datas

// 第二层数据结构
data class Data12(
    val allDriverList: List<DeptUser2>,      // 全部司机列表
    val userList: List<DeptUser222>          // 用户列表
)
