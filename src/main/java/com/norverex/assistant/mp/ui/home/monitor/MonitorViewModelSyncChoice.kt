/*
 * Builds a request map from whichever vehicle lists are non-null and sends it through
 * repository.syncChoice on the IO dispatcher. It then hands the response to executeResponse, with
 * setInsertValue and setErrMsgGPSValue as its two handlers.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MonitorViewModel.syncChoiceRequest(addVehicles: String?,delVehicles:String?) {
    // A null argument leaves its key out, so a call with both arguments null sends an empty map.
    val mRequestMap = mutableMapOf<String, Any>()
    addVehicles.let {
        if (addVehicles != null) {
            mRequestMap["addVehicles"] = addVehicles
        }
    }
    delVehicles.let {
        if (delVehicles != null) {
            mRequestMap["delVehicles"] = delVehicles
        }
    }
    val response = withContext(Dispatchers.IO){
        repository.syncChoice(
            mapToRequestBody2(mRequestMap)
        )
    }
    executeResponse(response, { setInsertValue(response) }, { setErrMsgGPSValue(response) })
}
