/*
 * Pairs an Int rule with its own id and tenantId.
 */
package com.norverex.assistant.mp.data.datas

data class FuelStatWayBean(
    val id: String,
    val rule: Int,
    val tenantId: String
)
