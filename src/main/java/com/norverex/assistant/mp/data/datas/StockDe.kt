/*
 * Holds one stock detail row as an immutable data class. Every field, including num, price and the
 * unit costs with and without tax, is a non-null String, so amounts must be parsed before any
 * arithmetic.
 */
package com.norverex.assistant.mp.data.datas

data class StockDe(
    val brand: String,
    val classification: String,
    val classificationTh: String,
    val code: String,
    val firstTypeName: String,
    val model: String,
    val name: String,
    val number: String,
    val secondTypeName: String,
    val specs: String,
    val num: String,
    val price: String,
    val priceNoTax: String,
    val thirdTypeName: String,
    val unit: String,
    val unit_cost: String,
    val unit_cost_no_tax: String,
    val vehicleType: String,
    val warehouse: String,
    val whName: String
)
