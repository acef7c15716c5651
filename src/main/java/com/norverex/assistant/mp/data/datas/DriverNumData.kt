/*
 * Three integer counts (all, regular and top) with no defaults, so every one must be supplied.
 */
package com.norverex.assistant.mp.data.datas

data class DriverNumData(
    val all: Int,
    val regular: Int,
    val top: Int,
)
