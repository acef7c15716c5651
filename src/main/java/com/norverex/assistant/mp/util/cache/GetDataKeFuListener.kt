/*
 * Stores each received list, even a null one, under code in CacheDataUtilsKotlin.mapCacheData,
 * then forwards it to the wrapped listener.
 */
package com.norverex.assistant.mp.util.cache

class GetDataKeFuListener(private val code: String, private val listListener: CacheDataUtilsKotlin.GetKeFuListener) : CacheDataUtilsKotlin.GetKeFuListener {

    override fun OnReault(listData: List<Any>?) {
        CacheDataUtilsKotlin.mapCacheData.put(code, listData)
        listListener.OnReault(listData)
    }
}
