/*
 * Bundles a list of ContractRecord items with integer counters and a flag.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Unlike BusinessBottomData, no field is nullable or has a default, so each constructor call must
 * supply every value.
 */
data class BusinessContractData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<ContractRecord>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
