package com.norverex.assistant.mp.ui.my

import com.google.gson.Gson
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Each request method fetches inside Dispatchers.IO, then resumes in the launch context and lets
 * executeResponse choose the success or error callback.
 */
class MyFragViewModel : BaseViewModel() {

    fun checkProcessAnnouncementDetail(id: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                fetchAnnouncementDetail(id)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onAnnouncementDetailSuccess(response)
            }, {
                onAnnouncementDetailError(response)
            })
        }
    }

    fun checkProcessScheduleList(selectDate: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                fetchScheduleList(selectDate)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onScheduleListSuccess(response)
            }, {
                onScheduleListError(response)
            })
        }
    }

    fun checkInsertFuelStat(map :HashMap<String, Any>) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                // The caller's map is passed through without copying, so later changes to it can
                // affect this request.
                insertFuelStat(map)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onFuelStatSuccess(response)
            }, {
                onFuelStatError(response)
            })
        }
    }






    /**
     * 将集合转换成JSON请求体
     */
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {

        // A map such as mapOf("a" to 1) becomes {"a":1}, and any value type is serialized by
        // Gson's defaults.
        val jsonString = Gson().toJson(params)
        // OkHttp 3 encodes the string with the charset named in the media type, so the body is
        // sent as UTF-8.
        return RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            jsonString
        )
    }





    fun checkProcessScheduleDetail(id: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                fetchScheduleDetail(id)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onScheduleDetailSuccess(response)
            }, {
                onScheduleDetailError(response)
            })
        }
    }


    fun checkProcessScheduleDelete(id: String) {
        launch {
            // IO线程请求数据
            val response = withContext(Dispatchers.IO) {
                fetchScheduleDelete(id)
            }
            // 主线程处理响应,假如还需要提示弹窗，因为在viewmodel里不能获取view,可以使用liveData发通知到view层处理
            executeResponse(response, {
                onScheduleDeleteSuccess(response)
            }, {
                onScheduleDeleteError(response)
            })
        }
    }



    //上传保险文件
    fun uploadFileBaoxian(stringPath: String, type: Int,vehicleId: String) {
        launch {
                // The call passes path, vehicleId, type, in a different order from this method's
                // parameters, and it is not wrapped in withContext(Dispatchers.IO) like the other
                // requests.
                uploadBaoxianFile(stringPath,vehicleId,type)
        }
    }







    fun sendyzm(phone: String, forgot: String,key: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                // key may be null and is forwarded as is.
                fetchSmsCode(phone, forgot, key)
            }
            executeResponse(response, {
                onSmsCodeSuccess(response)
            }, {
                onSmsCodeError(response)
            })
        }
    }

    fun sendyzm1() {
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchSmsCodeDefault()
            }
            executeResponse(response, {
                onSmsCodeDefaultSuccess(response)
            }, {
                onSmsCodeDefaultError(response)
            })
        }
    }

}
