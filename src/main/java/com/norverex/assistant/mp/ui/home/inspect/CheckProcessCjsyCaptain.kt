/*
 * Launches a captain-level inspect request in the view model's scope. It builds an end date from
 * the current time, fetches on the IO dispatcher and wraps the data in a container. It then
 * publishes either the container or the error description to the view model's observable values.
 */
package com.norverex.assistant.mp.ui.home.inspect

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.norverex.assistant.mp.data.datas.InspectCaptainMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun InspectViewModel.checkProessCJSYCAPTAIN(type: String, deptId: String) {
    viewModelScope.launch {
        var endDate = ""
        // Type "1" formats now as yyyy-MM-dd and "2" as yyyy-MM. Any other value, including an
        // empty one, formats as yyyy.
        endDate = when (type) {
            "1" -> {
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            "2" -> {
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            }
            else -> {
                Utils.getTimeString(System.currentTimeMillis(), "yyyy")
            }
        }
        val response: LuYunResponse<InspectCaptainMainBean> = withContext(Dispatchers.IO) {
            repository.checkProcessMain(deptId, type, endDate)
        }
        val map: InspectViewModel.ContainerCJSYCAPTAIN = InspectViewModel.ContainerCJSYCAPTAIN(response.data)
        TextUtils.isEmpty(response.error)
        // executeResponse decides which lambda runs: the first stores the container, the second
        // the error description.
        executeResponse(response, {
            mapInitValuesCJSYCAPTAIN.value = map
        }, {
            errMsg.value = response.error_description
        })
    }
}
