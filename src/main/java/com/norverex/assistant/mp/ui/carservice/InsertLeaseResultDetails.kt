/*
 * Turns the given map into a request body through the view model, then sends it as a lease insert
 * through the view model's repository.
 */
package com.norverex.assistant.mp.ui.carservice

import com.norverex.assistant.mp.data.origin.LuYunResponse

class InsertLeaseResultDetails(private val viewModle: CarServiceViewModle, private val map: HashMap<String, Any>) {

    suspend operator fun invoke(): LuYunResponse<Any> {
        val requestBody = viewModle.mapToRequestBody2(map)
        return viewModle.repository.insertLease(requestBody)
    }

}
