/*
 * Suspending extension that sends a multipart body through the inspect repository's uploadFile2
 * call and returns the wrapped list of upload results unchanged.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody

suspend fun FuelViewModel.uploadFileRequest(body: MultipartBody): LuYunResponse<List<UploadFileData>> {
    return repositoryInspect.uploadFile2(body)
}
