/*
 * Read-only value record of sixteen non-null String fields; numeric-looking values such as price,
 * num and totalCost are kept as text.
 */
package com.norverex.assistant.mp.data.datas

data class Record66 (
    val brand: String,
    val code: String,
    val createTime: String,
    val id: String,
    val model: String,
    val unit: String,
    val specs: String,
    val num: String,
    val price: String,
    val name: String,
    val number: String,
    val totalCost: String,
    val type: String,
    val typeName: String,
    val unitCost: String,
    val whName: String,
)
