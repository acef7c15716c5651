/*
 * Wraps a mutable MMotherPermit list, so holders can change its records in place.
 */
package com.norverex.assistant.mp.data.datas

data class MotherPermit(
     val records: MutableList<MMotherPermit>
)
