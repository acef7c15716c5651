/*
 * Groups one inspection entry's eleven fields as immutable values; equality, hashing and copy use
 * all of them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is non-null with no default, so each must be supplied when constructing.
 */
data class InspectList(
        val depatchVehicleId: String,
        val depatchVehicleNo: String,
        val driver: String,
        val vehicleTimePeriodType: Int,
        val flag: Int,
        val inspectType: Int,
        val inspectTypeName: String,
        val status: String,
        val time: String,
        val vehicleId: String,
        val vehicleTimePeriodId: String
)
