/*
 * Holds the same goods fields as DataXFuel except goods_small; prices are strings.
 */
package com.norverex.assistant.mp.data.datas

data class Datagoods12(
    val goods_brief: String,
    val goods_id: String,
    val goods_thumb: String,
    val goods_name: String,
    val market_price: String,
    val shop_price: String
)
