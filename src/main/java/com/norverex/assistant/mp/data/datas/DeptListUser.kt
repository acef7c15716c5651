package com.norverex.assistant.mp.data.datas

//部门:
//userIsCheck 用于判断相互选中
data class DeptListUser(
    val deptId: String,
    val deptName: String,
    val deptSort: Int?,   //1
    val userList: List<User3> = mutableListOf(), //当有部门全选的操作时,应该部门选中,人员选中(userIsCheck)
    var deptIsCheck:Boolean = false , var selected: Boolean=false)
