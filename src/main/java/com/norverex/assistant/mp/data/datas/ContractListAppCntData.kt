/*
 * Holds three integer contract counts, labelled all, doing and done.
 */
package com.norverex.assistant.mp.data.datas

data class ContractListAppCntData(
    val all: Int,
    val doing: Int,
    val done: Int
)
