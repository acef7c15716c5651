/*
 * Immutable record of string identifiers, a name and two double values.
 */
package com.norverex.assistant.mp.data.datas

data class AmountWithTypeAndDV(
     val id: String,
     val name: String,
     val value1: Double,
     val value2: Double,
     val vehicleId: String,
     val deptId: String
)
