/*
 * Uploads one image, then sends a vehicle update that carries the returned URL, running the two
 * requests one after the other on the IO dispatcher. Both payloads go into a Container3, and
 * executeResponse either saves it or stores an error message.
 */
package com.norverex.assistant.mp.ui.my

import android.net.Uri
import android.text.TextUtils
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.ui.my.insure.InsuranceActivity
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import java.net.URI
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun MyFragViewModel.uploadFileBaoxianJob(stringPath: String, vehicleId: String, type: Int) {
    LogUtils.d("uploadFile")

    val uri = Uri.fromFile(File(stringPath))

    val file = File(URI(uri.toString()))
    LogUtils.d("file path = ${file.path}")
    val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/jpg"), file)
    val options = MultipartBody.Part.createFormData("files", file.name, requestFile)

    val response1 = withContext(Dispatchers.IO) {
        uploadFileBaoxianPart(options)
    }

    // Takes the first uploaded item's url; it is null when data is null or empty, and the update
    // still runs.
    val url = response1.data?.getOrNull(0)?.url

    val map = HashMap<String, Any?>()
    map["vehicleId"] = vehicleId
    map["type"] = "保险"

    // photoOriginal is set only for CHOOSE_REQUEST1; other types send only vehicleId and type.
    if (type == InsuranceActivity.CHOOSE_REQUEST1) {
        map["photoOriginal"] = url
    }

    val response2 = withContext(Dispatchers.IO) {
        uploadFileBaoxianRequest(map)
    }
    lateinit var container: MyFragViewModel.Container3

    container = MyFragViewModel.Container3(response1.data, response2.data)
    var response: LuYunResponse<Any> = response1

    // Report the update response when the upload succeeded, so a failed update shows its error
    if (TextUtils.isEmpty(response1.error) and (response1.code == null || response1.code == "200")) {
        response = response2
    }

    executeResponse(response, {
        saveContainer3(container)
    }, {
        saveErrMsg(response)
    })
}
