package com.norverex.assistant.mp.ui.my

import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyFragViewModel.uploadFile2Job(localMediaList: List<LocalMedia>) {
    LogUtils.d("localMediaList = $localMediaList")

    val list = ArrayList<File>()

    localMediaList.forEach {
        // Each file comes from the compressed copy's path, so the upload sends the compressed
        // images; an empty list still sends a request.
        list.add(File(it.compressPath))
    }

    val options = filesToMultipartBody(list, "files")

    // The network call runs on the IO dispatcher so the caller's dispatcher is not blocked.
    val response = withContext(Dispatchers.IO) {
        repository.files(options)
    }

    if (response.error.isNullOrEmpty()) {
        executeResponse(response, {
            uploadFile2Success(response)
        }, {
            uploadFile2Failure(response)
        })
    } else {
        executeResponse(response, {
            uploadFile2Success(response)
        }, {
            uploadFile2Failure(response)
        })
    }
}
