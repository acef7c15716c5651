/*
 * Bundles three lists, of DeptUser, User1 and Vel1 values, into one object.
 */
package com.norverex.assistant.mp.data.datas

data class IncomeCheData(
    val deptUserList: List<DeptUser>,
    val userList:List<User1>,
    val velList:List<Vel1>,
)
