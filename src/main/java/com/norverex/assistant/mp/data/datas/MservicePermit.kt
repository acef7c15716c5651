/*
 * Wraps a read-only list of MServerPemissDetail entries under records.
 */
package com.norverex.assistant.mp.data.datas

data class MservicePermit (
   val records: List<MServerPemissDetail>
)
