/*
 * Serializes a MoneyBackInsertTopData to JSON, sends it through the repository on the IO
 * dispatcher, then publishes either the returned data to mInsert or the error description to
 * errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.MoneyBackInsertTopData
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

suspend fun BusinessViewModel.processMoneyBack(moneyBackInsertTopData: MoneyBackInsertTopData) {
    val requestBody = RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(moneyBackInsertTopData)
    )
    // Only the repository call moves to the IO dispatcher; the value updates below run in the
    // caller's context after withContext returns.
    val response = withContext(Dispatchers.IO) {
        repository.checkProcessMoneyBack(requestBody)
    }
    executeResponse(response, {
        mInsert.value = response.data
    }, {
        errMsg.value = response.error_description
    })
}
