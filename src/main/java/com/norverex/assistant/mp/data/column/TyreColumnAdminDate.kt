package com.norverex.assistant.mp.data.column

/**
 * The counts here are strings, unlike the Int counts in TyreColumnAdminMoth; convert before doing
 * arithmetic.
 */
data class TyreColumnAdminDate(
    var date:String = "",//日期
    var repair:String = "",//维修车辆
    var repairNum:String = "",//维修轮胎
    var newTyre:String = "",//新购车辆
    var newTyreNum:String = "",//新购轮胎
    var control:String = "",//操作
)
