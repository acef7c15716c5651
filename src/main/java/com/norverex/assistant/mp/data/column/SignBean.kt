/*
 * Holds sign-in details and count totals in a mutable data class whose fields all have defaults,
 * so it can be built with no arguments.
 */
package com.norverex.assistant.mp.data.column

data class SignBean(
    var planNum: Int = 0,
    var joinNum: Int = 0,
    var joinSum: Int = 0,
    var planSum: Int = 0,
    var signResultName: String = "",
    var userName: String = "",
    var deptName: String = "",
    var userId: String = "",
    var signResult: Int = 0,
    var deptId: String = "",
    var signDate: String = "",
    var signTime: String = "",
    var signAddress: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var roleName: String = "",
    var usertype: String = "",
    var id: String = "",
    var rvVisible: Boolean = false,
    var mData: MutableList<SignBean> = mutableListOf(),
    var name: String = "",
    var time: String = ""
)
