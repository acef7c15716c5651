package com.norverex.assistant.mp.data.datas

//总共未读信息  车队公告  系统公告

data class NoticeBadgeData(
    val total: Int,
    val 系统公告: Int,
    val 车队公告: Int,
    val 通知信息: Int
)
