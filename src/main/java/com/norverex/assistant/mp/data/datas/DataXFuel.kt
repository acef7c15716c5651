/*
 * Holds one goods entry's text fields, with both prices kept as strings rather than numbers.
 */
package com.norverex.assistant.mp.data.datas

data class DataXFuel(
    val goods_brief: String,
    val goods_id: String,
    val goods_name: String,
    val goods_small: String,
    val goods_thumb: String,
    val market_price: String,
    val shop_price: String
)
