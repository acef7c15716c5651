/*
 * Immutable record of one priced item with identifiers, type fields and two integer counts.
 */
package com.norverex.assistant.mp.data.datas

data class Detail(val amount : Double, // 总价
                   val id : String,
                   val driver_type : String,
                   val type : String,
                   val name : String,
                   val num0 : Int,
                   val num1 : Int)
