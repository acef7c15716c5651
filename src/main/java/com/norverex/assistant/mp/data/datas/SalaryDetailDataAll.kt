/*
 * Groups salary detail records into separate staff and worker lists.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Omitted lists default to empty.
 */
data class SalaryDetailDataAll(
    var staff: List<SalaryDetailData> = arrayListOf(),
    var worker: List<SalaryDetailData> = arrayListOf(),
)
