package com.norverex.assistant.mp.data.column

// 安全管理栏目用 安全统计 具体日期 些车辆排车详情
data class SecurityColumnAdminDetailsQuarter(
    var date : String = "",
    var plan : Int = 0,  //计划排班
    var completed : Int = 0,  //排班完成
    var incomplete : Int = 0,  //排班未完成
    var peopleNum : Int = 0,  //上班人数
    var join : Int = 0, //参保
    var unJoin : Int = 0, //未参保
)
