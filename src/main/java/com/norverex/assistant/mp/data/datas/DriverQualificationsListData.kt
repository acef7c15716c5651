/*
 * Wraps a single list of Record27 entries and carries no paging fields.
 */
package com.norverex.assistant.mp.data.datas

data class DriverQualificationsListData(
    val records: List<Record27>
)
