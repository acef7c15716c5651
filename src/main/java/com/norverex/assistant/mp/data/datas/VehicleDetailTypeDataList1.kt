/*
 * Bundles a vehicle, its three permit kinds, and abnormal and general count maps.
 */
package com.norverex.assistant.mp.data.datas

data class VehicleDetailTypeDataList1(
    val vehicle: Mvehicle,
    val driverPermit: MdriverPermit,
    val servicePermit: MservicePermit,
    val otherPermit: MotherPermit,
    val abnormalCountMap: AbnormalMap,
    val countMap: CountMap
)
