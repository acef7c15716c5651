/*
 * Holds one menu entry as string fields beside a children list of further entries, so entries can
 * nest into a tree.
 */
package com.norverex.assistant.mp.data

/**
 * Every field has a default, so an entry can be built with no arguments; children is a
 * reassignable mutable list, so branches can be added after construction.
 */
data class MenuBean(
    val action: String = "",
    val actionName: String = "",
    val alias: String = "",
    val category: String = "",
    val categoryName: String = "",
    var children: MutableList<MenuBean> = mutableListOf(),
    val code: String = "",
    val id: String = "",
    val isDeleted: String = "",
    val isOpen: String = "",
    val isOpenName: String = "",
    val name: String = "",
    val parentId: String = "",
    val parentName: String = "",
    val path: String = "",
    val remark: String = "",
    val sort: String = "",
    val source: String = "",
)
