/*
 * Loads receipt details by id inside viewModelScope, running the repository call on
 * Dispatchers.IO. executeResponse then fills either pcDetailnew or errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import androidx.lifecycle.viewModelScope
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun BusinessViewModel.fetchReceiptDetailNew(id: String) = viewModelScope.launch{
    LogUtils.d("queryReceiptDetail()  ,id=${id} ")
    val response = withContext(Dispatchers.IO) {
        repository.queryReceiptDetailNew(id)
    }
    // Both lambdas read the captured response, and the assignments run back on the launch's
    // dispatcher.
    executeResponse(response, {pcDetailnew.value = response.data }, {errMsg.value = response.error_description})
}
