/*
 * Passes only the boolean result of the cache utility's menu-data callback on to the fragment's
 * draggable callback, and drops the name.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

/**
 * 监控fragment
 * 载重图形数据拖动开关值获取监听类
 */
class MonitoringTabFragmentLoadMarkerListener(private val mOnLoadMarkerHaveDraggable: MonitoringTabFragment.OnLoadMarkerHaveDraggable):CacheDataUtilsKotlin.GetMenuDataHaveListener {

    override fun OnReault(have: Boolean, name: String?) {
        mOnLoadMarkerHaveDraggable.OnReasout(have)
    }

}
