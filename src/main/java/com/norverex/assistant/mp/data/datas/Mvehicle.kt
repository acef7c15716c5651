/*
 * Wraps a list of CarDetail entries under a single records field.
 */
package com.norverex.assistant.mp.data.datas

data class Mvehicle(
    val records: List<CarDetail>
)
