/*
 * Uploads the picked media as one multipart request on the IO dispatcher. It then hands the
 * response to the view model's success handler or to setUploadFilesError.
 */
package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * 处理图片上传
 */
suspend fun BusinessViewModel.processUploadFiles(localMediaList: List<LocalMedia>) {
	LogUtils.d("localMediaList = $localMediaList")

	val list = ArrayList<File>()
	localMediaList.forEach {
		// Each entry's compressed path is used, so media must be compressed before this runs.
		list.add(File(it.compressPath))
	}

	val fileRequestBody: MultipartBody = filesToMultipartBody(list, "files")
	// The function suspends here until the upload returns.
	val result = withContext(Dispatchers.IO) {
		repository.uploadFile2(fileRequestBody)
	}

	TextUtils.isEmpty(result.error)
	executeResponse(result, {
		uploadFilesSuccess(result)
	},
	{
		setUploadFilesError(result)
	})
}
