/*
 * Pairs a name and driver name, both mutable, with current and total counts.
 */
package com.norverex.assistant.mp.data.datas

data class IsDriver(var name:String,
                    var driverName:String,
                    val current: Int,
                    val total: Int,
)
