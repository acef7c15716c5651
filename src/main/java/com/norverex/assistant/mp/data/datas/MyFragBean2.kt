package com.norverex.assistant.mp.data.datas

/**代办赔偿*/
data class MyFragBean2(
    val claimCount: String,
    val todoCount: String
)
