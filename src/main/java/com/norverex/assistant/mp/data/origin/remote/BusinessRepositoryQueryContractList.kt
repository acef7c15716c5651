/*
 * Suspending pass-through to the shared BusinessRetrofitClient service for a filtered, sized list
 * query, returning the service result unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

/**
 * The arguments are passed by position as size, current, status, so their order must stay the
 * same.
 */
suspend fun queryContractListBlock(size:Int,current:Int,status:String) =
    BusinessRetrofitClient.serviceApi.queryContactList(size,current,status)
