/*
 * Uploads picked media. upload() builds one File per item, packs them into a multipart body under
 * the part name "files", and sends it on Dispatchers.IO. It then passes the response to
 * UploadFileSuccessHandler or UploadFileErrorHandler through executeResponse.
 */
package com.norverex.assistant.mp.ui.carservice

import android.text.TextUtils

import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadFileTask(private val localMediaList: List<LocalMedia>, private val viewModle: CarServiceViewModle) {

    suspend fun upload() {
            // 上传图片
            LogUtils.d("localMediaList = $localMediaList")
            val files = ArrayList<File>()
            for (media in localMediaList) {
                // Takes compressPath, so the compressed copy is uploaded, not the original file.
                files.add(File(media.compressPath))
            }
            // 将文件转化为fileBody
            val multipartBody = viewModle.filesToMultipartBody(files,"files")
            // 网络请求
            val reponse = withContext(Dispatchers.IO) {
                UploadFileResponseRequest(viewModle, multipartBody).invoke()
            }
            TextUtils.isEmpty(reponse.error)
            // The first block handles success and the second handles failure; executeResponse
            // decides which one runs.
            executeResponse(reponse, {
                UploadFileSuccessHandler(viewModle, reponse).invoke()
            }, {
                UploadFileErrorHandler(viewModle, reponse).invoke()
            })
        }

}
