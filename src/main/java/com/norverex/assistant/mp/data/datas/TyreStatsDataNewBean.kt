/*
 * Wraps a list of TyreStatsDataNew rows with a code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The list is mutable, so its rows can be changed in place.
 */
data class TyreStatsDataNewBean(
    val data: MutableList<TyreStatsDataNew>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
