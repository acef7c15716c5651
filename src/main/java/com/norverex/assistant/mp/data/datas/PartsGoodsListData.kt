/*
 * Wraps a response as a numeric code, message, title and Datagoods2 payload.
 */
package com.norverex.assistant.mp.data.datas

data class PartsGoodsListData(
    val code: Int,
    val `data`: Datagoods2,
    val message: String,
    val title: String
)
