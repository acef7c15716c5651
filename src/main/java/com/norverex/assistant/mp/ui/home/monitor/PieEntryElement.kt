/*
 * Holds one pie slice: a label, a changeable value and a color int.
 */
package com.norverex.assistant.mp.ui.home.monitor

data class PieEntryElement(
        val label:String,
        var pieValue:Float,
        val colorInt:Int
)
