/*
 * Serializable record of user identity fields attached to one process instance.
 */
package com.norverex.assistant.mp.data.datas

import java.io.Serializable

/**
 * Only processInstanceId is fixed and non-null; the other fields may be reassigned or null.
 */
data class User4(
    val processInstanceId:String,
    var userId: String?,
    var userName: String?,
    var id: String?,
    var realName: String?,
) : CommonConfig(), Serializable
