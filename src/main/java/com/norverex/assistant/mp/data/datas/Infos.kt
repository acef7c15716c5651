package com.norverex.assistant.mp.data.datas

//超速信息
data class Infos (
    val 超速报警: String
)
