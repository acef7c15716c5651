/*
 * Groups parts procurement detail rows with one supplier id and one task user.
 */
package com.norverex.assistant.mp.data.datas

data class SubmitData(
    val partsProcurementDetailsList: List<PartsProcurementDetails>,
    val supplierId: String,
    val taskUser: String
)
