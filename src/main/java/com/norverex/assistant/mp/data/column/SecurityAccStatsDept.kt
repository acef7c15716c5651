package com.norverex.assistant.mp.data.column

//按车队统计
data class SecurityAccStatsDept(
    var date : String = "",
    var cishu : Int = 0,
    var sunshi : Double = 0.0,
    var shangwang : Int = 0,
    var chuli : Int = 0,
    var control : String ="",
    var id : String = "",
    var issusTime : String = "",
    var rvVisible : Boolean = false,
    var mData: List<SecurityAccStatsDept> = mutableListOf(),
)
