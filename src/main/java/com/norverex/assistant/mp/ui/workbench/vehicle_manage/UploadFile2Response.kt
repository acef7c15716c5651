package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.MultipartBody

suspend fun VehicleViewModel.uploadFile2Response(body: MultipartBody): LuYunResponse<List<UploadFileData>> {
    // Same call as uploadFileResponse; both reach repository.uploadFile2.
    return repository.uploadFile2(body)
}
