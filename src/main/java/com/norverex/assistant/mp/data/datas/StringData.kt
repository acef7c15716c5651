package com.norverex.assistant.mp.data.datas

/**
 * Answer of a create call: the id of the new record.
 */
data class StringData(val id: String?)
