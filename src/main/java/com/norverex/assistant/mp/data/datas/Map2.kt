/*
 * Holds four String fields (deal, noDeal, maxAlarm and totalAlarm), with no conversion or checks.
 */
package com.norverex.assistant.mp.data.datas

data class Map2(
    val deal: String,
    val maxAlarm: String,
    val noDeal: String,
    val totalAlarm: String
)
