/*
 * Wraps a single message number, kept as a string.
 */
package com.norverex.assistant.mp.data.datas

data class TrainNumBean(
    val messageNumber: String
)
