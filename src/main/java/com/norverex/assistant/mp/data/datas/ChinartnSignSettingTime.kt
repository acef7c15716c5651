/*
 * Holds one sign-in time setting as Gson reads or writes it: each annotated field maps to the JSON
 * key of the same name, and every field is a mutable nullable var, so any key absent from the JSON
 * keeps its default.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, which lets
 * Gson keep those defaults, including isNextDay as false rather than null. The last three fields
 * carry no SerializedName, so under Gson's default naming they match keys spelled as their
 * property names; inAdvanceTime and signDelayTime are Long, unlike the Int fields above.
 */
data class ChinartnSignSettingTime(
    @SerializedName("beLate")
    var beLate: Int? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("inAdvance")
    var inAdvance: Int? = null,
    @SerializedName("leaveEarly")
    var leaveEarly: Int? = null,
    @SerializedName("nextDay")
    var nextDay: Int? = null,
    @SerializedName("settingId")
    var settingId: String? = null,
    @SerializedName("signDelay")
    var signDelay: Int? = null,
    @SerializedName("signNum")
    var signNum: Int? = null,
    @SerializedName("signTime")
    var signTime: String? = null,
    @SerializedName("signType")
    var signType: Int? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("signResult")
    var signResult: Int? = null,
    @SerializedName("outsideSetting")
    var outsideSetting: Int? =null,
    /*定位*/
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("signAddress")
    var signAddress: String? = null,
    @SerializedName("signTimeIndex")
    var signTimeIndex: String? = null,
    @SerializedName("signUrl")
    var signUrl: String? = null,
    /*实际签到时间*/
    @SerializedName("signRealTime")
    var signRealTime: String? = null,
    // 当天提前时间
    var inAdvanceTime: Long? = null,
    // 当天延后时间
    var signDelayTime: Long? = null,
    // 是否是次日
    var isNextDay:Boolean?=false
)
