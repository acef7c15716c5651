/*
 * Pairs a name with its list of CostRecord entries.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleIncomData(
    val list: List<CostRecord>,
    val name: String
)
