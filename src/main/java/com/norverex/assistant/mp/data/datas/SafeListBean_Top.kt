/*
 * Immutable data class holding a set of non-null counts; sixth alone is a String.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Value-based equals, hashCode and copy cover all twelve fields.
 */
data class SafeListBean_Top(
    val doneNum: Int,
    val doneSignNum: Int,
    val planNum: Int,
    val totalNum: Int,
    val unDoneNum: Int,
    val unDoneSignNum: Int,
    val first: Int,
    val second:Int,
    val third:Int,
    val fourth:Int,
    val fifth:Int,
    val sixth:String
)
