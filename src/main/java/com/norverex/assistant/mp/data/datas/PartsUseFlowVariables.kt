/*
 * Data class pairing two string fields, applyUser and taskUser, with generated equality.
 */
package com.norverex.assistant.mp.data.datas

data class PartsUseFlowVariables(
    val applyUser: String,
    val taskUser: String
)
