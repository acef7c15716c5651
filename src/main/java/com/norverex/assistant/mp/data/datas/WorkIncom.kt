/*
 * Holds a mutable amount, mun and unit name, plus an optional customer name.
 */
package com.norverex.assistant.mp.data.datas

/**
 * customerName defaults to null, so constructors may leave it out.
 */
data class WorkIncom(
    var amount: Double,
    var mun: Double,
    var unitName: String,
    val customerName: String? = null,
)
