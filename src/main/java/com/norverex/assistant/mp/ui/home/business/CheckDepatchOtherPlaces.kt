/*
 * Loads other places for a contract inside viewModelScope, then either publishes them with the
 * refresh flag or reports the error.
 */
package com.norverex.assistant.mp.ui.home.business

import androidx.lifecycle.viewModelScope
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.launch

fun BusinessViewModel.checkDepatchOtherPlacesRequest(isRefresh: Boolean, contractId: String) {
    viewModelScope.launch {
        val customResponse = fetchDepatchOtherPlaces(contractId)
        // The bean is built before executeResponse decides which callback runs, but only the first
        // callback publishes it.
        var otherPlacesBean = BusinessViewModel.OtherPlacesBean(customResponse.data, isRefresh)
        executeResponse(customResponse, {
            mOtherPlacesBean.value = otherPlacesBean
        }, {
            showDepatchOtherPlacesError(customResponse)
        })
    }
}
