/*
 * Models one posted entry; every property has a default, so it can be built without arguments,
 * with dates set to creation time.
 */
package com.norverex.assistant.mp.data

import java.util.Date

data class Gank(
    val _id: String = "",
    val createdAt: Date = Date(),
    val desc: String = "",
    val images: List<String> = arrayListOf(),
    val publishedAt: Date = Date(),
    val source: String = "",
    val type: String = "",
    val url: String = "",
    val used: Boolean = false,
    val who: String = ""
)
