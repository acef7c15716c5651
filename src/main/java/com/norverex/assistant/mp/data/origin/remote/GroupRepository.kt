/*
 * Forwards each call to the group Retrofit service inside apiCall, which is inherited from
 * BaseRepository. Each method passes its argument on unchanged and returns the service's
 * LuYunResponse with its declared type. The class keeps no state of its own, so its methods can be
 * called in any order.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.GroupRetrofitClient
import com.norverex.assistant.mp.data.datas.GroupDataBean
import com.norverex.assistant.mp.data.datas.GroupDataUser2Bean
import com.norverex.assistant.mp.data.datas.GroupDataUserBean
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.MultipartBody

import retrofit2.http.Body

class GroupRepository : BaseRepository() {
    suspend fun checkProcessGroupMain(): LuYunResponse<GroupDataBean?> {
        return apiCall { GroupRetrofitClient.serviceApi.checkProcessGroupMain() }
    }

    /**
     * Id is nullable here, unlike in the other methods, and a null value goes to the service as
     * is.
     */
    suspend fun checkProcessGroupTeam(Id: String?): LuYunResponse<GroupDataBean?> {
        return apiCall { GroupRetrofitClient.serviceApi.checkProcessGroupTeam(Id) }
    }

    suspend fun checkProcessGroupUser(Id: String): LuYunResponse<GroupDataUserBean?> {
        return apiCall { GroupRetrofitClient.serviceApi.checkProcessGroupUser(Id) }
    }

    suspend fun checkProcessDriver(Id: String): LuYunResponse<MyFragUserBean?> {
        return apiCall { GroupRetrofitClient.serviceApi.checkProcessDriver(Id) }
    }

    /**
     * The returned list, and any element in it, may be null.
     */
    suspend fun checkProcessGroupUser2(Id: String): LuYunResponse<List<GroupDataUser2Bean?>?> {
        return apiCall {
            GroupRetrofitClient.serviceApi.checkProcessGroupUser2(
                Id
            )
        }
    }

    /**
     * 上传文件
     */
    suspend fun uploadFile2(@Body body: MultipartBody): LuYunResponse<List<UploadFileData?>?> {
        // The multipart body is passed on unchanged, and each upload entry in the result may be
        // null.
        return apiCall { GroupRetrofitClient.serviceApi.uploadFile2(body) }
    }
}
