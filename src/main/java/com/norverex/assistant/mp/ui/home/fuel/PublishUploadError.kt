/*
 * Sets errMsg to the upload response's error_description and leaves the returned file list unused.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun FuelViewModel.publishUploadError(response: LuYunResponse<List<UploadFileData>>) {
    errMsg.value = response.error_description
}
