package com.norverex.assistant.mp.ui.home.tyre

import android.text.TextUtils
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TyreViewModel.checkProcessMainDriver(vehicleId: String?, userId: String?, type: String) {
    var result: LuYunResponse<TyreData>
    var resultNeedDo: LuYunResponse<TyreMainData>
    // Without a vehicle id, userId must be non-null, or the !! throws before any request.
    if (vehicleId == null) {
        val finallyResp = withContext(Dispatchers.IO) {
            repositoryInspect.checkProcessChepai(userId!!)
        }
        // Both follow-ups reuse the plate lookup response, so they wait for it.
        result = withContext(Dispatchers.IO) {
            checkProcessMainDriverFollowUp(finallyResp)
        }
        resultNeedDo = withContext(Dispatchers.IO) {
            checkProcessMainDriverFollowUpType(type, finallyResp)
        }
    } else {
        result = withContext(Dispatchers.IO) {
            repository.checkProcessTirevehiclearchives(vehicleId)
        }
        resultNeedDo = withContext(Dispatchers.IO) {
            repository.checkProcessMain(type, "", vehicleId)
        }
    }
    LogUtils.d("----------$result")
    // Built from both data fields even if one request failed; it is only published on success.
    var container = TyreViewModel.Container11(result.data, resultNeedDo.data)
    // Report the first response unless only it carries an error
    val finallyResponse = if (TextUtils.isEmpty(result.error) || !TextUtils.isEmpty(resultNeedDo.error)) {
        result
    } else {
        resultNeedDo
    }
    // Failure shows the chosen response's description.
    executeResponse(
        finallyResponse,
        { mapInitValues11.value = container },
        { errMsg.value = finallyResponse.error_description }
    )
}
