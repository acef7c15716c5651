package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * 签到  反签返回结果
 */
data class SignResultData(
    @SerializedName("id")
    var id: String,
    @SerializedName("latitude")
    var latitude: String,
    @SerializedName("longitude")
    var longitude: String,
    @SerializedName("outsideSetting")
    var outsideSetting: Int,
    @SerializedName("remarks")
    var remarks: String,
    @SerializedName("signAddress")
    var signAddress: String,
    @SerializedName("signNum")
    var signNum: Int,
    @SerializedName("signResult")
    var signResult: Int,
    @SerializedName("signTime")
    var signTime: String,
    @SerializedName("signTimeIndex")
    var signTimeIndex: String,
    @SerializedName("signType")
    var signType: Int,
    @SerializedName("signUrl")
    var signUrl: String,
    @SerializedName("status")
    var status: Int
)
