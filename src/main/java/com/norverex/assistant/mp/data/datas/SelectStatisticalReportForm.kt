/*
 * Holds one statistics report row, with vehicle, department and time fields plus counts for each
 * inspection category.
 */
package com.norverex.assistant.mp.data.datas

/**
 * mData lets a row nest rows of this same type, and rvVisible defaults to false.
 */
data class SelectStatisticalReportForm(
    val vehicleId:String,
    val deptId:String,
    val time1:String,
    var id:String,
    var name:String,
    val numberOfVehicles:Int,
    val vehicleInspect:Int,
    val noVehicleInspect:Int,
    val nOReVehicleInspect:Int,
    val repair:Int,
    val other:Int,
    val reVehicleInspect:String,
    val vehicleNumName:String,
    val time:String,
    val deptName:String,
    val timeName:String,
    var rvVisible:Boolean = false,
    var mData:MutableList<SelectStatisticalReportForm> = mutableListOf()
) {
}
