/*
 * Holds one customer stop for a dispatched vehicle, with contact, address, time-window and tenant
 * fields read from JSON by Gson, plus radius values and an optional load position. It implements
 * MyEntity, computing its identity from the vehicle and customer ids.
 */
package com.norverex.assistant.mp.data.datas

import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * myId joins depatchVehicleId and customerId directly, so vehicle "V1" with customer "C9" gives
 * "V1C9".
 */
data class TodayLocData constructor(
    @SerializedName("contacts")
    var contacts: String,
    @SerializedName("contactsPhone")
    var contactsPhone: String,
    @SerializedName("customerAddress")
    var customerAddress: String,
    @SerializedName("customerAddressName")
    var customerAddressName: String,
    @SerializedName("customerId")
    var customerId: String,
    @SerializedName("customerName")
    var customerName: String,
    @SerializedName("customerType")
    var customerType: Int,
    @SerializedName("depatchVehicleId")
    var depatchVehicleId: String,
    @SerializedName("endTime")
    var endTime: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("startTime")
    var startTime: String,
    @SerializedName("tenantId")
    var tenantId: String,
    var radius: Float,
    var radiusLoadUnLoad: Float? = null,
    var radiusLoad: Float? = null,
    var radiusUnLoad: Float? = null,
    var mLoadLatLng: LatLng? = null
) :MyEntity{
    // Derived from vehicle and customer; assigning has no effect
    override var myId: String
        get() = depatchVehicleId+customerId
        set(value) {}
}
