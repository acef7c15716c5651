/*
 * Holds one named row of string values that can nest child rows of the same type.
 */
package com.norverex.assistant.mp.data.datas

data class SpecialExcel (
  var name: String ="",
  var id: String? =null,
  var valueList: MutableList<String> =  mutableListOf(),
   var rvVisible: Boolean = false,
  var mData:List<SpecialExcel>? = null
        ,var zong:Double =0.0
)
