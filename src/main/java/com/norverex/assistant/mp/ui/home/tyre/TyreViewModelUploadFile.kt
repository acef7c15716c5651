package com.norverex.assistant.mp.ui.home.tyre

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 上传文件
 */
fun TyreViewModel.uploadFile(localMediaList: List<LocalMedia>) {
    viewModelScope.launch {
        LogUtils.d("localMediaList = $localMediaList")
        val files = arrayListOf<File>()
        for (media in localMediaList) {
            // Every item must have a compressed copy; a null compressPath makes the File
            // constructor throw.
            files.add(File(media.compressPath))
        }
        val fileList = filesToMultipartBody(files, "files")
        //请求
        val response = withContext(Dispatchers.IO) {
            repositoryInspect.uploadFile2(fileList)
        }
        if (TextUtils.isEmpty(response.error)) {

        }
        // Both callbacks receive the whole response.
        executeResponse(response, {
            uploadFileSuccess(response)
        }, {
            uploadFileFailure(response)
        })
    }
}
