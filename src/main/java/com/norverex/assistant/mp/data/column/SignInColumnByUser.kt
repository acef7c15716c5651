package com.norverex.assistant.mp.data.column

/**
 * Dates and times are plain strings here; nothing parses or checks their format.
 */
data class SignInColumnByUser(
    var signIndate:String = "",//签到（离）日期
    var signInTime:String = "",//签到时间
    var end:String = "",//签离时间
    var control:String = ""//温控
)
