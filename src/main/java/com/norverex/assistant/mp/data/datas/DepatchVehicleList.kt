/*
 * Wraps one page of DepatchVehicle records with its paging counts, all held as strings.
 */
package com.norverex.assistant.mp.data.datas

data class DepatchVehicleList(
val current: String,
val orders: List<Any>,
val pages: String,
val records: List<DepatchVehicle>,
val searchCount: Boolean,
val size: String,
val total: String
)
