/*
 * Uploads every picked item in one multipart request and then publishes either the returned data
 * to uploadAction or the error description to errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//multipart/form-data
fun BusinessViewModel.uploadFile2Request(localMediaList: List<LocalMedia>) {
    viewModelScope.launch {

        LogUtils.d("localMediaList = $localMediaList")

        val file: MutableList<File> = mutableListOf()
        localMediaList.forEach {
            // Each item's compressed copy is sent rather than its original path; an empty list
            // still reaches the upload with no files.
            file.add(File(it.compressPath))
        }

        val multipart = filesToMultipartBody(file, "files")

        //1、上传图片
        val uploadResult = withContext(Dispatchers.IO) {
            repository.uploadFile2(multipart)
        }
       var type = 0
        if(!TextUtils.isEmpty(uploadResult.error)){
            type = 1
        }
        executeResponse(
            uploadResult,
            { uploadAction.value = uploadResult.data },
            { errMsg.value = uploadResult.error_description })
    }
}
