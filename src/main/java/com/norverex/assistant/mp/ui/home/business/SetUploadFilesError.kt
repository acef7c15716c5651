/*
 * Puts a failed upload's error description into errMsg, the same field setViolationError writes.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.setUploadFilesError(response: LuYunResponse<List<UploadFileData>>) {
	errMsg.value = response.error_description
}
