package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.uploadFile2Success(response: LuYunResponse<List<UploadFileData>>) {

    // Same as uploadFileSuccess but feeds uploadAction2, so two uploads are observed apart.
    uploadAction2.value = response.data
}
