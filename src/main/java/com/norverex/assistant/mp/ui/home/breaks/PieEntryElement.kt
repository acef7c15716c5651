/*
 * One pie slice: its label, value, colour int and a count that defaults to zero.
 */
package com.norverex.assistant.mp.ui.home.breaks

data class PieEntryElement (val label:String, var pieValue:Float, val colorInt:Int, var count:Int = 0){
}
