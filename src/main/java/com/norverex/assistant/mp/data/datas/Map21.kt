/*
 * Has the same four String fields as Map2, so both classes hold the same shape of data.
 */
package com.norverex.assistant.mp.data.datas

data class Map21(
    val deal: String,
    val maxAlarm: String,
    val noDeal: String,
    val totalAlarm: String
)
