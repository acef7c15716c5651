/*
 * Passes each received list on to the wrapped GetKeFuListener, unchanged and possibly null.
 */
package com.norverex.assistant.mp.util.cache

class ChildMenuListListener(private val listListener: CacheDataUtilsKotlin.GetKeFuListener) : CacheDataUtilsKotlin.GetKeFuListener {
    override fun OnReault(listData: List<Any>?) {
        listListener.OnReault(listData)
    }
}
