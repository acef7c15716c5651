/*
 * Groups SpecialBar entries, SpecialExcel rows and tab names; every part starts as null.
 */
package com.norverex.assistant.mp.data.datas

data class SpecialExcelData(
                            val type: MutableList<SpecialBar>?=null,
                            var mData: MutableList<SpecialExcel>?=null,
                            var listTab:MutableSet<String>? = null
)
