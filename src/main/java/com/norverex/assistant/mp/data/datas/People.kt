/*
 * Carries one dated record made entirely of strings, including values that look numeric.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Only userId and deptId are nullable and may be omitted.
 */
data class People(
    val date: String,
    val commonName: String,
    val rate: String,
    val signTime: String,
    val signTotal: String,
    val total: String,
    val totalTime: String,
    val trainId: String,
    val trainTypeName: String,
    val trainer: String,
    val userId: String?=null,
    val deptId: String?=null,
)
