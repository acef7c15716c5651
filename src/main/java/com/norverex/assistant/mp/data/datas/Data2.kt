package com.norverex.assistant.mp.data.datas

// 第二层数据结构
data class Data2(
    val deptUserList: List<DeptUser2>,       // 部门用户列表
    val userList: List<User2>,               // 用户列表（员工）
    val velList: List<Vel11>                 // 车辆列表
)
