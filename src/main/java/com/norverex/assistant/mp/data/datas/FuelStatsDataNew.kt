/*
 * Holds one fuel statistics row; the mutable rvVisible and mData fields, defaulting to false and
 * an empty list, nest child rows of this same type.
 */
package com.norverex.assistant.mp.data.datas

data class FuelStatsDataNew(
    val tjAmt: Double,
    val tjQty: String,
    val xhAmt: Double,
    val xhQty: String,
    val addTimes: Int,
    val name: String,
    val unit: String,
    val id: String,
    val vehicleNo: String,

    var rvVisible: Boolean = false,
    var mData: List<FuelStatsDataNew> = arrayListOf(),

    var tjTimes: Int
)
