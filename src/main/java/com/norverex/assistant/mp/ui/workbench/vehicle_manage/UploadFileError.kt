package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.uploadFileError(response: LuYunResponse<List<UploadFileData>>) {

    // Only error_description is forwarded; the error field itself is dropped.
    errMsg.value = response.error_description

}
