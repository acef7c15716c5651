package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.uploadFileSuccess(response: LuYunResponse<List<UploadFileData>>) {
    // Passes the response data to uploadAction as is, without checking error.
    uploadAction.value = response.data
}
