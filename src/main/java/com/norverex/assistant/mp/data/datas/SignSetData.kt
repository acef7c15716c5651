/*
 * Holds one sign-in setting record parsed by Gson from JSON, where each annotated key equals its
 * property name. The record carries department, personnel and role targets, class dates, a
 * latitude and longitude with an effective range, and nested lists of time and week settings.
 * Every property is a var, so callers can edit a parsed instance in place.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Only the two nested lists and outsideSetting have defaults, so building an instance in Kotlin
 * needs every other argument. signTimeIndexNew has no SerializedName, so Gson matches it by field
 * name under its naming policy. The time list is mutable, but the week list is read-only.
 */
data class SignSetData(
    @SerializedName("applicationDept")
    var applicationDept: String,
    @SerializedName("applicationPersonnel")
    var applicationPersonnel: String,
    @SerializedName("applicationRole")
    var applicationRole: String,
    @SerializedName("chinartnSignSettingTime")
    var chinartnSignSettingTime: MutableList<ChinartnSignSettingTime>? = null,
    @SerializedName("chinartnSignSettingWeek")
    var chinartnSignSettingWeek: List<ChinartnSignSettingWeek>? = null,
    @SerializedName("classesEndDate")
    var classesEndDate: String,
    @SerializedName("classesName")
    var classesName: String,
    @SerializedName("classesStartDate")
    var classesStartDate: String,
    @SerializedName("createDept")
    var createDept: String,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("createUser")
    var createUser: String,
    @SerializedName("deptName")
    var deptName: String,
    @SerializedName("effectiveRange")
    var effectiveRange: Int,
    @SerializedName("id")
    var id: String,
    @SerializedName("isDeleted")
    var isDeleted: Int,
    @SerializedName("latitude")
    var latitude: String,
    @SerializedName("longitude")
    var longitude: String,
    @SerializedName("outsideSetting")
    var outsideSetting: Int? = null,
    @SerializedName("personnelName")
    var personnelName: String,
    @SerializedName("repeatYear")
    var repeatYear: Boolean,
    @SerializedName("roleName")
    var roleName: String,
    @SerializedName("signAddress")
    var signAddress: String,
    @SerializedName("signFree")
    var signFree: Int,
    @SerializedName("signInTimes")
    var signInTimes: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("stepDay")
    var stepDay: Int,
    @SerializedName("tenantId")
    var tenantId: String,
    @SerializedName("timeInterval")
    var timeInterval: Int,
    @SerializedName("updateTime")
    var updateTime: String,
    @SerializedName("updateUser")
    var updateUser: String
,
    var signTimeIndexNew: String
)
