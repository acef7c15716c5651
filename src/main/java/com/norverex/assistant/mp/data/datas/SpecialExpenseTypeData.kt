package com.norverex.assistant.mp.data.datas

/**
 * One special-expense type.
 */
data class SpecialExpenseTypeData(
    val id: String,
    val name: String
)
