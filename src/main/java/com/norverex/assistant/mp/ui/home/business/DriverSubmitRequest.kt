/*
 * Serializes a customer to JSON, submits it on the IO dispatcher, then stores either the returned
 * data or the error code and description in the view model, each paired with the customer's
 * depatchVehicleId.
 */
package com.norverex.assistant.mp.ui.home.business

import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DriverSubmitError
import com.norverex.assistant.mp.data.datas.DriverSubmitResponse
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

suspend fun BusinessViewModel.driverSubmitRequest(customer: OtherCustomer) {
    // This changes the caller's object, so the field stays set after return.
    customer.clentSource = "android"
    val gson= Gson().toJson(customer)
    val body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson)
    val response = withContext(Dispatchers.IO) { repository.driverSubmit(body) }
    executeResponse(response, {
        mDriverSubmitResponse.value= DriverSubmitResponse(response.data,customer.depatchVehicleId)
    }, {
        mDriverSubmitError.value=DriverSubmitError(response.code,response.error_description,customer.depatchVehicleId)
    })
}
