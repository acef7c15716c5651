/*
 * Groups a department's MonitorGPS entries with mutable, nullable counts and selection state.
 */
package com.norverex.assistant.mp.data.datas

data class MonitorGPSList(
    var gpsVehicle: MutableList<MonitorGPS>? = null,
    var deptName: String? = null,
    var selected: Boolean?  = false,
    var onNum:String?=null,
    var checkedStatus: Int? = 0,
    var onlineCount: Int? = 0,
    var vehicleCount: Int? = 0,
) : MyEntity{
    /**
     * myId mirrors deptName, so two lists with the same deptName share an id, and the setter
     * discards any assigned value.
     */
    override var myId: String
        get() = deptName ?: ""
        set(value) {}
}
