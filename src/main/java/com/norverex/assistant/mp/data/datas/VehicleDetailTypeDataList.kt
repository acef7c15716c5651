/*
 * Groups vehicle detail entries into four lists: all, linked, shared and own.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleDetailTypeDataList(
    val all: List<VehicleDetailData>,
    val linked: List<VehicleDetailData>,
    val shares: List<VehicleDetailData>,
    val own: List<VehicleDetailData>
)
