/*
 * Handles reverse-geocoding results for a dragged loading or unloading marker. It reads the
 * marker's snippet to find the matching dispatch in the fragment's listTodayLocData. It then shows
 * ChangeAddressDialog with the customer's name, the current address and the new one. Submitting
 * passes the vehicle, dispatch id, queried point text and new address to mapUpdateLoc, while
 * cancelling calls setLoadMarkers. Failed or empty results return silently, and forward geocoding
 * is ignored.
 */
package com.norverex.assistant.mp.ui.home

import android.app.Dialog
import com.amap.api.maps.model.Marker
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.norverex.assistant.mp.util.LogUtils

class MarkerDragRegeocodeListener( private val marker: Marker, private val fragment: MonitoringTabFragment) : GeocodeSearch.OnGeocodeSearchListener {
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        // Any non-success code or null result ends here, before any dialog.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null) return
        val address = regeocodeResult.regeocodeAddress?.formatAddress ?: return
        LogUtils.d("完整地址----------$address")
        // The point comes from the original query, so it is where the marker was dropped, not a
        // point returned by the search.
        val latlong = regeocodeResult.regeocodeQuery?.point ?: return
        // snippet holds "type,vehicleId,dispatchId"; type 123 = loading place, 124 = unloading place
        val split = marker.options.snippet.toString().split(",")
        // Any type other than 124 gets the loading label, though only 123 and 124 reach a dialog
        // below.
        val desc = if (split[0] == "123"){"变更装车地"} else if (split[0] == "124"){"变更卸车地"}else{"变更装车地"}
        // The snippet must have at least three comma-separated parts; fewer throws
        // IndexOutOfBoundsException here or on the next line.
        val vehicleId = split[1]
        val dispatchId = split[2]
        // Every item matching both the vehicle and the dispatch id opens a dialog, so duplicate
        // entries give more than one.
        for (item in fragment.listTodayLocData) {
            if (item.depatchVehicleId==vehicleId){
                if (split[0] == "123"){
                    if(dispatchId == item.id){
                        com.norverex.assistant.mp.util.view.dialog.ChangeAddressDialog.showDialog(
                            fragment.requireContext(), desc,
                            item.customerName, item.customerAddressName, address,
                            object : com.norverex.assistant.mp.util.view.dialog.ChangeAddressDialog.DialogCallBack {
                            override fun onSubmitClick(dialog: Dialog) {
                                // The point is passed as its toString() text, not as separate
                                // latitude and longitude values.
                                fragment.mapUpdateLoc(item.depatchVehicleId,item.id,latlong.toString(),address)
                            }

                            override fun onCancelClick(dialog: Dialog) {
                                super.onCancelClick(dialog)
                                fragment.setLoadMarkers()
                            }
                        })
                    }
                }else if (split[0] == "124"){
                    if(dispatchId == item.id){
                        com.norverex.assistant.mp.util.view.dialog.ChangeAddressDialog.showDialog(
                            fragment.requireContext(), desc,
                            item.customerName, item.customerAddressName, address,
                            object : com.norverex.assistant.mp.util.view.dialog.ChangeAddressDialog.DialogCallBack {
                                override fun onSubmitClick(dialog: Dialog) {
                                    fragment.mapUpdateLoc(item.depatchVehicleId,item.id,latlong.toString(),address)
                                }

                                override fun onCancelClick(dialog: Dialog) {
                                    super.onCancelClick(dialog)
                                    fragment.setLoadMarkers()
                                }
                            })
                    }
                }
            }
        }

    }

    /**
     * Forward geocoding results are not used.
     */
    override fun onGeocodeSearched(regeocodeResult: GeocodeResult, p1: Int) {

    }
}
