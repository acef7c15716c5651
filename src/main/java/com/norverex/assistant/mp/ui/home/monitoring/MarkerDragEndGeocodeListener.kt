/*
 * Finishes a marker drag. After reverse geocoding, it takes the dropped point's formatted address
 * and reads the marker's snippet to find the matching entry in the fragment's today list. A
 * ChangeAddressDialog then asks whether to move that entry's loading or unloading place there.
 * Submitting sends the point and address through mapUpdateLoc, filling only the load or only the
 * unload arguments. Cancelling redraws the markers through setLoadMarkers.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import android.app.Dialog
import com.amap.api.maps.model.Marker
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.view.dialog.ChangeAddressDialog

class MarkerDragEndGeocodeListener(private val listener: MarkerDragListener, private val marker: Marker) : GeocodeSearch.OnGeocodeSearchListener {

    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult, rCode: Int) {
        val address = regeocodeResult.regeocodeAddress
        val st = address.formatAddress// 完整的地址
        LogUtils.d("完整地址----------$st")

        val query = regeocodeResult.regeocodeQuery
        val point = query.point

        // The snippet must hold at least three comma-separated parts, or reading index 1 or 2
        // throws. For "123,A,B" the kind is "123", id is "A" and loadId is "B".
        var listId: List<String> = marker.options.snippet.toString().split(",")
        // An unknown kind still gets the loading title, but the loop below acts only on "123" or
        // "124", so no dialog opens for it.
        var title = if (listId[0] == "123") {
            "变更装车地"
        } else if (listId[0] == "124") {
            "变更卸车地"
        } else {
            "变更装车地"
        }
        val id = listId[1]
        val loadId = listId[2]

        // The loop does not stop at the first match, so every entry with this dispatch id and a
        // matching load or unload id opens its own dialog.
        for (item in listener.fragment.listTodayLocData) {
            if (item.depatchVehicleId == id) {
                if (listId[0] == "123" && loadId == item.loadId) {
                    ChangeAddressDialog.showDialog(listener.fragment.requireContext(), title, item.loadCustomerName, item.loadAddressName, st, object : ChangeAddressDialog.DialogCallBack {
                        override fun onSubmitClick(dialog: Dialog) {
                            listener.fragment.mapUpdateLoc(item.depatchVehicleId, item.loadId, point.toString(), st, null, null, null)
                        }

                        override fun onCancelClick(dialog: Dialog) {
                            super.onCancelClick(dialog)
                            listener.fragment.setLoadMarkers()
                        }
                    })
                } else if (listId[0] == "124" && loadId == item.unloadId) {
                    ChangeAddressDialog.showDialog(listener.fragment.requireContext(), title, item.unloadCustomerName
                            ?: "", item.unloadAddressName, st, object : ChangeAddressDialog.DialogCallBack {
                        override fun onSubmitClick(dialog: Dialog) {
                            listener.fragment.mapUpdateLoc(item.depatchVehicleId, null, null, null, item.unloadId, point.toString(), st)
                        }

                        override fun onCancelClick(dialog: Dialog) {
                            super.onCancelClick(dialog)
                            listener.fragment.setLoadMarkers()
                        }
                    })
                }
            }
        }

    }

    override fun onGeocodeSearched(regeocodeResult: GeocodeResult, rCode: Int) {
    }
}
