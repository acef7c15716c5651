package com.norverex.assistant.mp.data.datas

// Property names match the numeric keys of the server response
data class IndeX(
    val `1`: String,
    val `2`: String,
    val `3`: String,
    val `4`: String,
    val `5`: String,
    val `6`: String,
    val `7`: String,
    val `8`: String,
    val `9`: String
)
