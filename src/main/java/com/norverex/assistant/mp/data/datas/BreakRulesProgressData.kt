/*
 * Holds eleven read-only string fields in a data class, which generates equals, hashCode, toString
 * and copy from them.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Every property is a non-null String, so deploymentTime and version are stored unparsed and
 * unchecked.
 */
data class BreakRulesProgressData(
    val category: String,
    val categoryName: String,
    val deploymentId: String,
    val deploymentTime: String,
    val diagramResourceName: String,
    val id: String,
    val key: String,
    val name: String,
    val resourceName: String,
    val suspensionState: String,
    val version: String
)
