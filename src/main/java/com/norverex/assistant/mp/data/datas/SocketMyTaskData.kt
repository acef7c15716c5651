/*
 * Pairs a mutable action string with an optional detail payload, which defaults to null.
 */
package com.norverex.assistant.mp.data.datas

data class SocketMyTaskData(

    var action:String,

    var data:SocketMyTaskDataDetail? = null
)
