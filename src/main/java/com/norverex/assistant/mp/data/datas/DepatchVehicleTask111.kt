/*
 * Holds only otherCustomerName, so equality and copy involve that single string.
 */
package com.norverex.assistant.mp.data.datas

data class DepatchVehicleTask111(
    val otherCustomerName: String
)
