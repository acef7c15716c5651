package com.norverex.assistant.mp.data.datas

//查看队长车辆列表
data class CarListInfoByCaptain(
    val userList: List<DriverUser>,
    val velList: List<VelCarInfo>
)
