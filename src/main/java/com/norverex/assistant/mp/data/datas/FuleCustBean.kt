/*
 * Models a Gson-parsed response envelope: code, msg and success flag wrapped around a list of
 * FullCust entries.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

data class FuleCustBean(

    @SerializedName("code")
    var code: Int,
    @SerializedName("data")
    var data: List<FullCust>,
    @SerializedName("msg")
    var msg: String,
    @SerializedName("success")
    var success: Boolean

)
