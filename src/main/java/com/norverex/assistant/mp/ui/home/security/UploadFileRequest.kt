/*
 * Sends a prepared multipart body through the view model's repository upload call.
 */
package com.norverex.assistant.mp.ui.home.security

import okhttp3.MultipartBody

internal class UploadFileRequest(
    private val model: SecurityViewModel,
    private val body: MultipartBody
) {

    suspend fun invoke() = model.repository.uploadFile2(body)

}
