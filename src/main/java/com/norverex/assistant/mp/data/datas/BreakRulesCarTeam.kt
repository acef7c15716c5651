/*
 * Holds one titled key/value entry with its id, parent id and child entries.
 */
package com.norverex.assistant.mp.data.datas

data class BreakRulesCarTeam(
    val children: List<BreakRulesCarTeamChildren>,
    val id: String,
    val key: String,
    val parentId: String,
    val title: String,
    val value: String
)
