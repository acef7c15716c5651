/*
 * Holds the same fields as a parent entry, but with no nested children list.
 */
package com.norverex.assistant.mp.data.datas

data class BreakRulesCarTeamChildren(
    val id: String,
    val key: String,
    val parentId: String,
    val title: String,
    val value: String
)
