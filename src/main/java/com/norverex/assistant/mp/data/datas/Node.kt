/*
 * Holds two non-null String properties that cannot be reassigned.
 */
package com.norverex.assistant.mp.data.datas

data class Node(
    val 财务审批: String,
    val 违章调整:String
)
