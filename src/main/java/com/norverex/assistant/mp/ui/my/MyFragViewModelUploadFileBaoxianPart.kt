/*
 * Sends one multipart part through the repository's uploadFile and returns its list of upload
 * results.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MyFragUploadBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.MultipartBody

suspend fun MyFragViewModel.uploadFileBaoxianPart(options: MultipartBody.Part) : LuYunResponse<List<MyFragUploadBean>> {
    return repository.uploadFile(options)
}
