/*
 * Mutable parts row of two names plus quantity, unit price and amount as doubles.
 */
package com.norverex.assistant.mp.data.column

data class PartsColumnDriverDay(
        var className: String = "",
        var partsName: String = "",
        var partsNum: Double = 0.0,
        var unitPrice: Double = 0.0,
        var partsAmount: Double = 0.0
)
