/*
 * Wraps a single list of Day values and holds nothing else.
 */
package com.norverex.assistant.mp.data.datas

data class Data332(
    val list: List<Day>
)
