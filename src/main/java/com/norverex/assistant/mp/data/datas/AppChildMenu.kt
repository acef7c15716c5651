/*
 * Holds one child menu entry, with every field, including flags and sort order, as a non-null
 * String.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Sorting by sort compares text, so "10" comes before "2".
 */
data class AppChildMenu(
    val action: String,
    val actionName: String,
    val alias: String,
    val category: String,
    val categoryName: String,
    val code: String,
    val id: String,
    val isDeleted: String,
    val isOpen: String,
    val isOpenName: String,
    val model: String,
    val name: String,
    val parentId: String,
    val parentName: String,
    val path: String,
    val remark: String,
    val sort: String,
    val source: String
)
