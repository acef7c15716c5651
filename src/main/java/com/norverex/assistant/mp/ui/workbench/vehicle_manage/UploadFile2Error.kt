package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.uploadFile2Error(response: LuYunResponse<List<UploadFileData>>) {

    // Shares errMsg with uploadFileError, so both uploads report failures to one place.
    errMsg.value = response.error_description

}
