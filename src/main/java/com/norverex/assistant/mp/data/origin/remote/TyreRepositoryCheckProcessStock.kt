/*
 * Queries stock for a classification ID through the fuel service client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.FuelRetrofitClient

suspend fun checkProcessStock(
    classificationId: String
) = FuelRetrofitClient.serviceApi.checkProcessStock(classificationId)
