/*
 * Uploads the compressed copies of the picked media as one multipart request and passes the
 * response to the view model's success or error handler. It builds the files, wraps them with the
 * view model's helper and runs the request off the caller's thread.
 */
package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils

import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UploadFileCoroutine (
    private val localMediaList: List<LocalMedia>,
    private val model: SecurityViewModel
) {

    suspend fun invoke() {
        LogUtils.d("localMediaList = $localMediaList")
        val srcMultipartFileList: MutableList<File> = ArrayList()
        for (localMedia in localMediaList) {
            // One File per media item, taken from its compressPath rather than the original path.
            srcMultipartFileList.add(File(localMedia.compressPath))
        }
        val body4 = model.filesToMultipartBody(srcMultipartFileList, "files")
        // The network call runs on the IO dispatcher, and the handlers below run back on the
        // caller's dispatcher.
        val finallyResponse = withContext(Dispatchers.IO) {
            UploadFileRequest(model, body4).invoke()
        }
        if (!TextUtils.isEmpty(finallyResponse.error)) {

        }
        executeResponse(
            finallyResponse,
            { UploadFileSuccess(model, finallyResponse).invoke() },
            { UploadFileError(model, finallyResponse).invoke() }
        )

    }

}
