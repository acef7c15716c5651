/*
 * Adapts the cache lookup callback to the fragment's marker callback, forwarding only the have
 * flag and dropping the name.
 */
package com.norverex.assistant.mp.ui.home

import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

class LoadMarkerOptionsCallback(private val markerCallback: MonitoringTabFragment.OnLoadMarkerHaveDraggable) : CacheDataUtilsKotlin.GetMenuDataHaveListener {
    override fun OnReault(have: Boolean, name: String?) {
        markerCallback.OnReasout(have)
    }
}
