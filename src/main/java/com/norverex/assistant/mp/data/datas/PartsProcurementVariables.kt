/*
 * Groups three user fields, applyUser, createUser and taskUser, as immutable strings.
 */
package com.norverex.assistant.mp.data.datas

data class PartsProcurementVariables(
    val applyUser: String,
    val createUser: String,
    val taskUser: String
)
