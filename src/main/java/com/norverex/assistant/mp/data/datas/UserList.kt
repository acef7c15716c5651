/*
 * Holds a list of User3 entries and also inherits from CommonConfig.
 */
package com.norverex.assistant.mp.data.datas

data class UserList (
    val userList: List<User3>
):CommonConfig()
