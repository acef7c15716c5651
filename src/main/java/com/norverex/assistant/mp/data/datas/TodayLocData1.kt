/*
 * Holds one dispatched vehicle's load and unload endpoints with their customers and a required
 * radius; the extra radii and LatLng points default to null and can be filled in after
 * construction.
 */
package com.norverex.assistant.mp.data.datas

import com.amap.api.maps.model.LatLng

data class TodayLocData1(
    val depatchVehicleId: String,
    val loadAddress: String,
    val loadAddressName: String,
    val loadCustomerId: String,
    val loadCustomerName: String,
    val loadId: String,
    val unloadAddress: String,
    val unloadAddressName: String,
    val unloadCustomerId: String,
    val unloadCustomerName: String,
    val unloadId: String,
    var radius: Float,

    var radiusLoadUnLoad: Float? = null,
    var radiusLoad: Float? = null,
    var radiusUnLoad: Float? = null,

    var mLoadLatLng: LatLng? = null,
    var mUnLoadLatLng: LatLng? = null
) : MyEntity {
    /**
     * The id joins the two ids, so loadId "L1" and unloadId "U2" give "L1U2".
     */
    override var myId: String
        get() = loadId + unloadId
        // The id is derived from loadId and unloadId, so setting it has no effect.
        set(value) {
        }
}
