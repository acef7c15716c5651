/*
 * Immutable value holder pairing an integer type code with two doubles and a label.
 */
package com.norverex.assistant.mp.data.datas

data class AmountWithTime(
     val typeName: Int,
     val value1: Double,
     val value2: Double,
     val xname: String
)
