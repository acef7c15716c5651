/*
 * Selection callback: implementers must handle the DropDownAdapterElement overload, while the
 * no-argument overload does nothing by default.
 */
package com.norverex.assistant.mp.ui.adapter

interface OnItemSelectedListener {
    fun onItemSelected(mDropDownAdapterElement: DropDownAdapterElement)
    fun onItemSelected() {}
}
