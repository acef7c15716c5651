/*
 * Holds one pie slice: label, adjustable value, color and optional attached item.
 */
package com.norverex.assistant.mp.ui.home.business

data class PieEntryElement(
	val label: String,
	var pieValue: Float,
	val colorInt: Int,
	val item: Any? = null,
)
