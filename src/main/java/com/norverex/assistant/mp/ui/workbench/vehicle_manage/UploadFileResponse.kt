package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.MultipartBody

suspend fun VehicleViewModel.uploadFileResponse(body: MultipartBody): LuYunResponse<List<UploadFileData>> {
    // Calls uploadFile2, the same repository call uploadFile2Response makes.
    return repository.uploadFile2(body)
}
