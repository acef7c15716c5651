/*
 * Data class holding one record's string fields; only selected is mutable and defaults to false,
 * and it also counts in equals and hashCode.
 */
package com.norverex.assistant.mp.data.datas

data class Record41(
    val comanyName: String,
    val days: String,
    val endTime: String,
    val insureTotal: String,
    val phone: String,
    val startTime: String,
    val tenantId: String,
    val time: String,
    val vehicleNo: String,
    val vehicleId: String,
    val vehicleNum: String,
    var selected: Boolean = false
)
