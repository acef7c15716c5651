/*
 * A department with its drivers: Gson keys are named explicitly, and the nullable checked flag
 * starts false when built in Kotlin.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

data class DispatchVehicleDriverDept(
    @SerializedName("deptId")
    var deptId: String,
    @SerializedName("deptName")
    var deptName: String,
    @SerializedName("drivers")
    var drivers: List<DriverUser4>,
    var checked: Boolean? = false
)
