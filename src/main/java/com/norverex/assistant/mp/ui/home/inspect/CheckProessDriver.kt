/*
 * Loads driver inspection analysis for the current year, month or day period and publishes it to
 * mapInitValues5, or the error description to errMsg. When no vehicle id is given, it first looks
 * up the user's vehicle and then requests the analysis with that vehicle. Each repository call
 * runs on Dispatchers.IO.
 */
package com.norverex.assistant.mp.ui.home.inspect

import android.text.TextUtils
import com.norverex.assistant.mp.data.datas.InspectDriverMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InspectViewModel.checkProessDriver(type: String, vehicleId:String,userId:String){
    // "3" = by year, "2" = by month, anything else = by day
    val currentTime: String =
        if (type == "3") {
            Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        } else if (type == "2") {
            Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        }
    val response: LuYunResponse<InspectDriverMainBean>

    // Only an exact empty string triggers the lookup; any other vehicleId is sent as given.
    if (vehicleId != "") {
        response = withContext(Dispatchers.IO) {
            repository.checkProcessCJXXFX2(
                vehicleId,
                type,
                currentTime
            )
        }
    } else {
        // No vehicle given: look up the user's vehicle first
        val carResponse = withContext(Dispatchers.IO) {
            repository.checkProcessChepai(userId)
        }
        var found = false
        // found becomes true only if executeResponse runs its first callback for the lookup.
        executeResponse(carResponse, { found = true }, { })
        val carId = carResponse.data?.vehicleId
        // A failed lookup, or a null or empty vehicleId, stops here with the lookup's error, so no
        // analysis request is made.
        if (!found || carId.isNullOrEmpty()) {
            errMsg.value = carResponse.error_description
            return
        }
        response = withContext(Dispatchers.IO) {
            repository.checkProcessCJXXFX2(
                carId,
                type,
                currentTime
            )
        }
    }
    // The container is built before the result is checked, so it may wrap null data.
    val data = InspectViewModel.Container5(response.data)
    TextUtils.isEmpty(response.error)
    executeResponse(response, {
        mapInitValues5.value = data
    }, {
        errMsg.value = response.error_description
    })
}
