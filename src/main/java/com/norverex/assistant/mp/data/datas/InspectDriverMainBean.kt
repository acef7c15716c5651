/*
 * Groups handder, three histograms that all share the Histogram1 type, the administration, record
 * list and msg; every property is non-null and read-only.
 */
package com.norverex.assistant.mp.data.datas

data class InspectDriverMainBean(
    val handder: Handder,
    val histogram1: Histogram1,
    val histogram2: Histogram1,
    val histogram3: Histogram1,
    val vehicleInspectAdministration: VehicleInspectAdministration,
    val list: InspectRecordListData,
    val msg: Msg
)
