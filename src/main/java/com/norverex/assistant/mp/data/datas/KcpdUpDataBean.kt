/*
 * Wraps one classification string as a data class value.
 */
package com.norverex.assistant.mp.data.datas

data class KcpdUpDataBean(
    val classification: String
)
