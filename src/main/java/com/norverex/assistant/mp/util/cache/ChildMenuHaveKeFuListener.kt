/*
 * Receives a menu list as a GetKeFuListener and adds each AppChildMenu code-to-name pair into the
 * shared CacheDataUtilsKotlin.mapMenuData. It then tells a GetMenuDataHaveListener whether the
 * requested code now has a name, passing that name or an empty string.
 */
package com.norverex.assistant.mp.util.cache

import com.norverex.assistant.mp.data.datas.AppChildMenu
import com.norverex.assistant.mp.util.Utils

class ChildMenuHaveKeFuListener(private val code: String, private val listListener: CacheDataUtilsKotlin.GetMenuDataHaveListener) : CacheDataUtilsKotlin.GetKeFuListener {

    override fun OnReault(listData: List<Any>?) {
        for (appChildMenu in listData as List<AppChildMenu>) {
            CacheDataUtilsKotlin.mapMenuData.put(appChildMenu.code, appChildMenu.name)
        }
        if (!Utils.isNull(CacheDataUtilsKotlin.mapMenuData[code])) {
            listListener.OnReault(true, CacheDataUtilsKotlin.mapMenuData[code] as String)
        } else {
            listListener.OnReault(false, "")
        }
    }
}
