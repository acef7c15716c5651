/*
 * Carries department-user, user and vehicle lists on top of CommonConfig.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only userList is var, so it alone can be replaced after construction.
 */
data class VehicleQueryData
(
    val deptUserList: List<DeptUser4>,
    var userList: List<User6>,
    val velList: List<Vel4>,
) : CommonConfig()
