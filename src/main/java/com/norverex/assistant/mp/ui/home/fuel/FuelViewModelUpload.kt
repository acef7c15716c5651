/*
 * Uploads the compressed copies of picked media in one multipart request and reports the result
 * through the view model's mResut live data, either as success with no payload or as an error
 * carrying the response's errorMsg.
 */
package com.norverex.assistant.mp.ui.home.fuel

import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FuelViewModel.uploadFileContent(localMediaList: List<LocalMedia>) {
    LogUtils.d("localMediaList = $localMediaList")
    val files = ArrayList<File>()
    for (localMedia in localMediaList) {
        // Each item contributes its compressed copy, so the file list keeps the order and size of
        // localMediaList.
        files.add(File(localMedia.compressPath))
    }
    val requestBody = filesToMultipartBody(files, "files")
    // The network call runs on the IO dispatcher, and the calling coroutine suspends until the
    // response returns.
    val response = withContext(Dispatchers.IO) {
        netWork.uploadFile(requestBody)
    }
    TextUtils.isEmpty(response.error)
    executeResponse(
        response,
        { mResut.postValue(DataState.success(null)) },
        {
            mResut.postValue(
                DataState.error(
                    "",
                    response.errorMsg
                )
            )
        }
    )

}
