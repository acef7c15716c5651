/*
 * Groups seven non-null strings, among them code, name, text, type and value, into one immutable
 * record.
 */
package com.norverex.assistant.mp.data.datas

data class DataX3(
    val attribute: String,
    val code: String,
    val dataCode: String,
    val name: String,
    val text: String,
    val type: String,
    val value: String
)
