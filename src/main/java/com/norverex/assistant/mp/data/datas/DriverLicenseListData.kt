/*
 * Wraps a list of Record26 values under a single field, records.
 */
package com.norverex.assistant.mp.data.datas

data class DriverLicenseListData(
    val records: List<Record26>
)
