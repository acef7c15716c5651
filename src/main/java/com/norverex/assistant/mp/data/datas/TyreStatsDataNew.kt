/*
 * Holds one row of tyre statistics with paired amount and quantity values, a name, an id and a
 * vehicle number.
 */
package com.norverex.assistant.mp.data.datas

/**
 * mData lets a row hold child rows of its own type; fjAmt and carType stay null unless supplied.
 */
data class TyreStatsDataNew(
    val ghAmt: Double,
    val ghQty: Int,
    var wxAmt:Double,
    val wxQty: Int,
    val name:String,
    val id:String,
    val vehicleNo:String,
    var rvVisible: Boolean = false,
    var mData: MutableList<TyreStatsDataNew> = mutableListOf(),
    var fjAmt:Double? = null,
    var carType:String? = null
)
