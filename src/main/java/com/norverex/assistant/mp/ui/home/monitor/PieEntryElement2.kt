/*
 * The same slice as PieEntryElement, plus a changeable string field, pieValueData.
 */
package com.norverex.assistant.mp.ui.home.monitor

data class PieEntryElement2(
    val label: String,
    var pieValue: Float,
    var pieValueData: String,
    val colorInt: Int
)
