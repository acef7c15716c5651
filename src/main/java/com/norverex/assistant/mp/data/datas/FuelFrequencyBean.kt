/*
 * Immutable record whose time fields, duration included, stay unparsed Strings; status, init and
 * isDeleted are plain Ints.
 */
package com.norverex.assistant.mp.data.datas

data class FuelFrequencyBean(
    val id: String,
    val init: Int,
    val isDeleted: Int,
    val name: String,
    val duration: String,
    val startTime: String,
    val endTime: String,
    val status: Int,
    val tenantId: String,
    val updateTime: String,
    val updateUser: String
)
