package com.norverex.assistant.mp.data.column

/**
 * Counts default to zero, so an unfilled row reads as zero rather than missing.
 */
data class TyreColumnAdminMoth(
    var moth:String =""  ,//月份
    var driveOut:Int =0 ,//出车数
    var driveOutNot:Int =0 ,//未出车数
    var collectNot:Int =0 ,//未回收
    var repair:Int =0 ,//维修
    var other:Int =0,//其他
    var control:String =""//操作
)
