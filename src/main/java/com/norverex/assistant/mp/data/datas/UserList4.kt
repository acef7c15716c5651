/*
 * Same shape as UserList, but its list holds User4 entries instead.
 */
package com.norverex.assistant.mp.data.datas

data class UserList4 (
    val userList: List<User4>
):CommonConfig()
