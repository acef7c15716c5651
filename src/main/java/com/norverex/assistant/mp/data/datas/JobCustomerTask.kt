/*
 * Holds one customer task record parsed from JSON with Gson, where each SerializedName key matches
 * its Kotlin property name. The load fields and the unload fields mirror each other: address,
 * contact name and phone, place, gross, tare and net weight, time, URL and job id. As a data class
 * it gets equals, hashCode, copy and toString over every property. All properties are var, so a
 * parsed record can be edited in place.
 */
package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * Weights, fuel, fuel money, mileage and the times are kept as strings, so any arithmetic must
 * parse them first. Only bakStatus and hasTrail are Int, and only unLoadJobId and unloadCustomerId
 * accept null. The JSON keys mix casing, such as "unLoadNet" beside "unloadTime" and
 * "unloadCustomerId", so renaming a property must leave its annotation string unchanged.
 */
data class JobCustomerTask(
    @SerializedName("bakNo")
    var bakNo: String,
    @SerializedName("bakStatus")
    var bakStatus: Int,
    @SerializedName("customerId")
    var customerId: String,
    @SerializedName("customerName")
    var customerName: String,
    @SerializedName("depatchVehicleId")
    var depatchVehicleId: String,
    @SerializedName("endTime")
    var endTime: String,
    @SerializedName("fuel")
    var fuel: String,
    @SerializedName("fuelMoney")
    var fuelMoney: String,
    @SerializedName("hasTrail")
    var hasTrail: Int,
    @SerializedName("id")
    var id: String,
    @SerializedName("loadAddress")
    var loadAddress: String,
    @SerializedName("loadContactsName")
    var loadContactsName: String,
    @SerializedName("loadContactsPhone")
    var loadContactsPhone: String,
    @SerializedName("loadCustomerId")
    var loadCustomerId: String,
    @SerializedName("loadGross")
    var loadGross: String,
    @SerializedName("loadJobId")
    var loadJobId: String,
    @SerializedName("loadNet")
    var loadNet: String,
    @SerializedName("loadPlace")
    var loadPlace: String,
    @SerializedName("loadTare")
    var loadTare: String,
    @SerializedName("loadTime")
    var loadTime: String,
    @SerializedName("loadUrl")
    var loadUrl: String,
    @SerializedName("loadUserName")
    var loadUserName: String,
    @SerializedName("mileage")
    var mileage: String,
    @SerializedName("startTime")
    var startTime: String,
    @SerializedName("tenantId")
    var tenantId: String,
    @SerializedName("unLoadAddress")
    var unLoadAddress: String,
    @SerializedName("unLoadContactsName")
    var unLoadContactsName: String,
    @SerializedName("unLoadContactsPhone")
    var unLoadContactsPhone: String,
    @SerializedName("unLoadGross")
    var unLoadGross: String,
    @SerializedName("unLoadJobId")
    var unLoadJobId: String?,
    @SerializedName("unLoadName")
    var unLoadName: String,
    @SerializedName("unLoadNet")
    var unLoadNet: String,
    @SerializedName("unLoadPlace")
    var unLoadPlace: String,
    @SerializedName("unLoadTare")
    var unLoadTare: String,
    @SerializedName("unLoadUrl")
    var unLoadUrl: String,
    @SerializedName("unloadCustomerId")
    var unloadCustomerId: String?,
    @SerializedName("unloadTime")
    var unloadTime: String,
    @SerializedName("useTime")
    var useTime: String
)
