/*
 * Forwards all eleven arguments unchanged and in the same order to
 * repository.getDepatchVehicleLoad, and returns that call's result. Because it is a suspend
 * function, it must be called from a coroutine.
 */
package com.norverex.assistant.mp.ui.home.business

suspend fun BusinessViewModel.customResponse(customerType:String,customerId:String,vehicleId:String,depatchVehicleId:String,time:String,type: Int?,address:String,addressName:String,grossWeight:String,tareWeight:String,netWeight:String) =
    repository.getDepatchVehicleLoad(customerType,customerId,vehicleId,depatchVehicleId,time,type,address,addressName,grossWeight,tareWeight,netWeight)
