/*
 * A DeptUser3 list plus mutable, nullable dept fields; deptSort defaults to null.
 */
package com.norverex.assistant.mp.data.datas

data class SelectNameBean3(
    val userListNoDriver: List<DeptUser3>,
    var deptId: String?,
    var deptName: String?,
    var deptSort: Int? = null
)
