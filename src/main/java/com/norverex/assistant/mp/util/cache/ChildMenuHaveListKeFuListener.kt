/*
 * Merges every AppChildMenu into CacheDataUtilsKotlin.mapMenuData, then checks each code of
 * codeLsit against that map. It reports twice to a GetMenuDataHaveListenerList: first a
 * code-to-found map, then a list of MenuDataHave in codeLsit order.
 */
package com.norverex.assistant.mp.util.cache

import com.norverex.assistant.mp.data.datas.AppChildMenu
import com.norverex.assistant.mp.util.Utils

class ChildMenuHaveListKeFuListener(private val codeLsit: List<String>, private val listListener: CacheDataUtilsKotlin.GetMenuDataHaveListenerList) : CacheDataUtilsKotlin.GetKeFuListener {

    override fun OnReault(listData: List<Any>?) {
        for (appChildMenu in listData as List<AppChildMenu>) {
            CacheDataUtilsKotlin.mapMenuData.put(appChildMenu.code, appChildMenu.name)
        }
        val menuDataHaveList = java.util.ArrayList<CacheDataUtilsKotlin.MenuDataHave>()
        val mapCode = HashMap<String, Boolean>()
        // A duplicate code adds one MenuDataHave per occurrence but shares one mapCode key. A code
        // that fails Utils.isNull still carries the map's value as it stands, which may be null.
        for (code in codeLsit) {
            if (!Utils.isNull(CacheDataUtilsKotlin.mapMenuData[code])) {
                menuDataHaveList.add(CacheDataUtilsKotlin.MenuDataHave(true, CacheDataUtilsKotlin.mapMenuData[code]))
                mapCode.put(code, true)
            } else {
                menuDataHaveList.add(CacheDataUtilsKotlin.MenuDataHave(false, CacheDataUtilsKotlin.mapMenuData[code]))
                mapCode.put(code, false)
            }
        }
        listListener.OnReault(mapCode)
        listListener.OnReault(menuDataHaveList)
    }
}
