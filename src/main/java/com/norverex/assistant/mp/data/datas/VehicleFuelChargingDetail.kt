/*
 * Holds one detail line of a vehicle fuel or charging record, linked by id to its parent record,
 * stock, part and supplier; amounts, prices and quantities are kept as strings.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleFuelChargingDetail(
    val amount: String,
    val createDept: String,
    val createTime: String,
    val createUser: String,
    val flowType: String,
    val flow: Flow19,
    val fuelName: String,
    val id: String,
    val isDeleted: Int,
    val num: String,
    val supplierName: String,
    val paperUrl: String,
    val partsId: String,
    val price: String,
    val status: Int,
    val stockId: String,
    val supplierId: String,
    val unit: String,
    val updateTime: String,
    val updateUser: String,
    val vehicleFuelChargingId: String
)
