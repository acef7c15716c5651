/*
 * Uploads one local image and then reports the result to the view model. invoke uploads a
 * multipart part built from the path, then sends the uid to the check call; both run on the IO
 * dispatcher one after the other, and the check runs even if the upload failed. executeResponse
 * then gets a success branch that stores both payloads in mapInitValues3 and an error branch that
 * writes the chosen response's error description to errMsg.
 */
package com.norverex.assistant.mp.ui.my

import android.net.Uri
import android.text.TextUtils

import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils

import java.io.File
import java.net.URI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

//_________________________________________________________________________________________________________
/**文件上传
 * */
class UploadFileMainAction
    (private val stringPath: String
            , private val uid: String
            , private val model: MyFragViewModel) {

    suspend fun invoke() {
        LogUtils.d("uploadFile")

        // Uri.fromFile builds an encoded file-scheme URI from the raw path, which File(URI) needs.
        val uri = Uri.fromFile(File(stringPath))
        val file = File(URI(uri.toString()))
        LogUtils.d("file path = " + file.path)

        //创建multipart并添加参数
        val body = RequestBody.create(MediaType.parse("image/jpg"), file)
        // The part goes under the form field "files", with the file's own name as its filename.
        val part = MultipartBody.Part.createFormData("files", file.name, body)

        //调用网络
        val response1 = withContext(Dispatchers.IO) {
            UploadFileRequestAction(model, part).invoke()
        }
        response1.data?.get(0)?.url

        //传参更新数据
        val map = hashMapOf<String, Any?>()
        map["id"] = uid

        val response3 = withContext(Dispatchers.IO) {
            UploadFileCheckAction(model, map).invoke()
        }

        // The container is built before the choice below, so it holds both payloads even when one
        // call failed, and either may be null.
        val container = MyFragViewModel.Container3(response1.data, response3.data)

        // response1 is used when the upload failed (an error or a code other than 200);
        // otherwise the check response response3 decides.
        val response: LuYunResponse<Any> = if (TextUtils.isEmpty(response1.error)
                && (response1.code == null || response1.code == "200"))
            response3
        else
            response1

        executeResponse(response, {
            UploadFileSetContainerAction(model, container).invoke()
        },{ UploadFileSetErrorAction(model, response).invoke() })
    }
}
