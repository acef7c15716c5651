/*
 * Describes one record with an amount, applicant, expense, images, order, remark and vehicle
 * details, which Gson reads from same-named JSON keys.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Here amount is a required String, unlike SpecialBar's Double, so it must be parsed before any
 * arithmetic; the rest default to null.
 */
data class SpecialDay(
    @SerializedName("amount")
    var amount: String,
    @SerializedName("applyDate")
    var applyDate: String? = null,
    @SerializedName("applyUserName")
    var applyUserName: String? = null,
    @SerializedName("expenseName")
    var expenseName: String? = null,
    @SerializedName("imgUrls")
    var imgUrls: String? = null,
    @SerializedName("incomeSubType")
    var incomeSubType: String? = null,
    @SerializedName("orderNo")
    var orderNo: String? = null,
    @SerializedName("remark")
    var remark: String? = null,
    @SerializedName("vehicleId")
    var vehicleId: String? = null,
    @SerializedName("vehicleNo")
    var vehicleNo: String? = null,
    @SerializedName("vehicleNum")
    var vehicleNum: String? = null
)
