/*
 * Holds a record id plus its order and vehicle identifier strings.
 */
package com.norverex.assistant.mp.data.datas

data class InspectTurnData(
    val id: String,
    val orderNo: String,  //订单Id
    val vehicleId: String,  //车辆id
    val vehicleIdNo: String,
)
