package com.norverex.assistant.mp.data.datas

//停车超时和疲劳驾驶和行为报警和超速报警
data class Infoa (
    val 停车超时: String,
    val 疲劳驾驶: String,
    val 行为报警: String,
    val 超速报警: String
)
