/*
 * Wraps one Datagoods payload with an Int code, message and title.
 */
package com.norverex.assistant.mp.data.datas

data class FuelGoodsListData(
    val code: Int,
    val data: Datagoods,
    val message: String,
    val title: String
)
