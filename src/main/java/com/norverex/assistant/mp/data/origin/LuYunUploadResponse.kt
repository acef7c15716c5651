package com.norverex.assistant.mp.data.origin

import com.norverex.assistant.mp.data.datas.UploadFileData

/**
 * Answer of a file upload: the stored files, with the common status fields.
 */
data class LuYunUploadResponse(
    val success: Boolean,
    val data: List<UploadFileData>?
) : LuYunResponseCommonConfig()
