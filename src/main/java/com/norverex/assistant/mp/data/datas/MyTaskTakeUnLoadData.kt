/*
 * Carries customer, vehicle, time, address and weight details for one point, inheriting
 * CommonConfig.
 */
package com.norverex.assistant.mp.data.datas

data class MyTaskTakeUnLoadData(//取卸货点
    var customerType: String?,
    var customerId: String?,
    var vehicleId: String?,
    var depatchVehicleId: String?,
    var time: String?,
    var type: Int?,
    var address: String?,
    var addressName: String?,
    var grossWeight: String?,
    var tareWeight: String?,
    var netWeight: String?,
) : CommonConfig()
