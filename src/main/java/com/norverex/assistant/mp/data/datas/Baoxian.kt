/*
 * Mutable data record tying a list of InsureDlt_New entries to an insure type and a vehicle id.
 */
package com.norverex.assistant.mp.data.datas

data class Baoxian(
    var insureDlt: List<InsureDlt_New>,
    var insureType: String,
    //车辆id
    var vehicleId: String
)
