/*
 * A GetKeFuListener that ignores whatever list it receives.
 */
package com.norverex.assistant.mp.util.cache

class ChildMenuKeFuListener : CacheDataUtilsKotlin.GetKeFuListener {
    override fun OnReault(listData: List<Any>?) {}
}
