/*
 * Holds one pie slice: its label, mutable value and colour int.
 */
package com.norverex.assistant.mp.ui.home.inspect

data class PieEntryElement(
    val label: String,var pieValue: Float , val colorInt: Int
)
