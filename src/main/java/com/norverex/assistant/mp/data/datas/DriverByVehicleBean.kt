/*
 * Has the same two fields as Driver15, but as a separate type, so equal values never compare equal
 * across the two.
 */
package com.norverex.assistant.mp.data.datas

data class DriverByVehicleBean(

    val name: String,
    val phone: String
)
