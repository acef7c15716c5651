/*
 * Holds one pie slice: its text, numeric value and color.
 */
package com.norverex.assistant.mp.ui.home.security

data class PieEntryElement(
    val label: String,
    var pieValue: Float,
    val colorInt: Int
)
