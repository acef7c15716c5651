package com.norverex.assistant.mp.data.column

// 安全管理栏目用 安全统计 具体日期 的 车辆列表
data class SecurityColumnAdminDetailsDay(
    var carNum : String = "", //车牌号
    var driveOut : Int = 0,  //出车次数
    var driveOutNot : Int = 0, //不出车次数
    var collectNot : Int = 0,  //回收未出次数
    var repair : Int = 0,   //维修中次数
    var other : Int = 0   //其它次数
)
