/*
 * Holds one day of dispatch statistics for one vehicle, with the filing person and vehicle,
 * scheduled and actual times, plan and trip counts, amounts, customers and its job list. Every
 * count, amount and time is kept as a String.
 */
package com.norverex.assistant.mp.data.datas

/**
 * As a data class, its equals, hashCode, copy and toString use every constructor field, jobs
 * included. Only driverPhone is nullable and has a default (null), so each other field must be
 * passed when constructing. Only settleType and driverPhone can be reassigned.
 */
data class BusinessDispatchStatsDayVehicleData(
    val bakTimeStr: String,   //备案时间
    val beginTime: String,
    val contractNo: String,
    val customerName: String,
    val depatchTime: String,  //备案时间
    val depatchUser: String,  //备案人ID
    val depatchUserName: String,  //备案人姓名
    val depatchUserPhone: String, //备案人手机号
    val depatchVehicleNo: String,        //备案车辆牌号
    val endTime: String,
    val jobs: List<MyTaskListBean>,
    val loadCustomerName: String,
    val otherCustomerName: String,
    val otherIncomeAmount: String,
    val otherPayAmount: String,
    val paiBeginTime: String,  //排班开始时间
    val paiEndTime: String,    //排班结束时间
    val realityAmount: String,
    val receivableAmount: String,
    val totalNum: String,
    val tripNum: String,
    val settleOption:String,
    val singlePlanNum: String,
    val singleRoundNum: String,
    val singleAmount: String,
    val startTime: String,
    val totalPlanNum: String,
    val totalTripNum: String,
    val transportContent: String,
    val transportContentName: String,
    val transportUnit: String,
    val transportUnitName: String,
    val unloadCustomerName: String,
    val vehicleNum: String,
    val vehicleNo: String,
    val driverName: String,
    var settleType: String,
    var driverPhone:String?=null,
)
