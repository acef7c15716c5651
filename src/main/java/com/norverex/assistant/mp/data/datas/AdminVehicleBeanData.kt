/*
 * Pairs an AbnormalCountMap with a mutable, in-place editable AdminVehicleBean list.
 */
package com.norverex.assistant.mp.data.datas

data class AdminVehicleBeanData(
    val abnormalCountMap: AbnormalCountMap,
    val list: MutableList<AdminVehicleBean>
)
