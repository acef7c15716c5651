/*
 * Pairs a BehaviorData list with a result code, message and success flag.
 */
package com.norverex.assistant.mp.data.datas

data class BehaviorDataBean(
    val `data`: List<BehaviorData>,
    val code: Int,
    val msg: String,
    val success: Boolean
)
