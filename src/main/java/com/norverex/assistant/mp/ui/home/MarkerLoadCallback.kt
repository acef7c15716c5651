/*
 * Builds one load marker once the cache reports whether it may be dragged, then adds it to the
 * fragment's map and listLoadMarkers.
 */
package com.norverex.assistant.mp.ui.home

import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import kotlin.jvm.internal.Ref

class MarkerLoadCallback(
    private val markIcon: BitmapDescriptor,
    private val lat: Ref.DoubleRef,
    private val lot: Ref.DoubleRef,
    private val keyString: String,
    private val fragment: MonitoringTabFragment
) : MonitoringTabFragment.OnLoadMarkerHaveDraggable {
    override fun OnReasout(have: Boolean) {
        // lat and lot are read from their Refs only now, so their values at callback time are
        // used. Anchor (0.5, 1) puts the icon's bottom centre on the point, and the snippet
        // carries keyString.
        val markerOptions = MarkerOptions()
            .anchor(0.5f, 1f)
            .icon(markIcon)
            .position(LatLng(lat.element, lot.element))
            .setFlat(true)
            .snippet(keyString)
            .draggable(have)
        // mAMap must already be set, or the !! throws.
        fragment.listLoadMarkers.add(fragment.mAMap!!.addMarker(markerOptions))
    }

}
