package com.norverex.assistant.mp.data.datas

//车组
data class DeptListVel4(
    val deptId: String,
    val deptName: String,
    val deptSort: Int?,   //1
    val velList: List<Vel4> = mutableListOf(),//当有部门全选时,应该部门选中,人员选中(userIsCheck)
    var deptIsCheck:Boolean = false , var selected: Boolean=false)
