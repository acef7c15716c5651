package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VehicleViewModel.uploadFile2(localMediaList: List<LocalMedia>) {
    LogUtils.d("localMediaList = $localMediaList")
    val files = localMediaList.map { File(it.compressPath) }
    val body= filesToMultipartBody(files, "files")
    // The upload runs on the IO dispatcher, and the result is handled back on the caller's
    // context.
    val numberRes=withContext(Dispatchers.IO){
        uploadFile2Response(body)
    }
    TextUtils.isEmpty(numberRes.error)
    executeResponse(numberRes,
        { uploadFile2Success(numberRes) },
        { uploadFile2Failure(numberRes) }
    )
}
