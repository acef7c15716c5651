/*
 * Groups three mutable lists together: vehicle users, Vel entries and department users.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleSelectData(
    var userList: MutableList<VehicleUser>,
    var velList: MutableList<Vel>,
    var deptUserList: MutableList<VehicleUser>
)
