/*
 * Wraps a list of MDriverDetail entries in one records field and nothing more.
 */
package com.norverex.assistant.mp.data.datas

data class MdriverPermit(
    val records: List<MDriverDetail>
)
