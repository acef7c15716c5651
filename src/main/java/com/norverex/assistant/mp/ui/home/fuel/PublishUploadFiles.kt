/*
 * Publishes the upload response's data list through uploadAction and leaves its error fields
 * unread.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun FuelViewModel.publishUploadFiles(response: LuYunResponse<List<UploadFileData>>) {
    uploadAction.value = response.data
}
