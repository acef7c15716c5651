/*
 * Holds one dictionary entry for a violation type as an immutable value.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The sort and isDeleted fields are Strings, so ordering by sort compares text, which puts "10"
 * before "2".
 */
data class BreakRulesTypesData(
    val code: String,
    val dictKey: String,
    val dictValue: String,
    val id: String,
    val isDeleted: String,
    val parentId: String,
    val remark: String,
    val sort: String
)
