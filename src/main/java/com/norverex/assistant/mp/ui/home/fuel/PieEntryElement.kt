/*
 * Holds one pie chart slice: its label, mutable value and color.
 */
package com.norverex.assistant.mp.ui.home.fuel

data class PieEntryElement(
    val label: String,
    var pieValue: Float,
    val colorInt: Int,
)
