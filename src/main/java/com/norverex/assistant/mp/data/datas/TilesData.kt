/*
 * Mutable day, month and year totals held as strings; each defaults to empty, so TilesData() needs
 * no arguments.
 */
package com.norverex.assistant.mp.data.datas

data class TilesData(
    var totalDay: String = "",
    var totalMonth: String = "",
    var totalYear: String = "",
)
