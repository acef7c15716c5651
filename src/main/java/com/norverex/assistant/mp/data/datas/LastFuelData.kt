/*
 * Groups a fuel type, a price held as text and customer fields; only userList can be reassigned.
 */
package com.norverex.assistant.mp.data.datas

data class LastFuelData(
    val fuelTypeId:String,
    val fuelTypeName:String,
    val price:String,
    val customerName:String,
    val customerId:String,
    val businessUser:String,
    val userName:String,
    var userList:List<FullUser>
)
