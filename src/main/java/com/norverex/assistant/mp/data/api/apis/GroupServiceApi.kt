package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.GroupDataBean
import com.norverex.assistant.mp.data.datas.GroupDataUser2Bean
import com.norverex.assistant.mp.data.datas.GroupDataUserBean
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

//首页
interface GroupServiceApi {
    //用户信息--车队--组详情
    @GET("/blade-desk/vehicle/userDetail")
    suspend fun checkProcessGroupUser2(@Query("userId") userId: String?): LuYunResponse<MutableList<GroupDataUser2Bean>>

    //用户信息--车队--用户信息
    @GET("/blade-system/tenantUser/detail")
    suspend fun checkProcessGroupUser(@Query("id") id: String?): LuYunResponse<GroupDataUserBean>

    //业务--车队--组首页
    @GET("/blade-desk/auth/groupInfo")
    suspend fun checkProcessGroupTeam(@Query("parentId") parentId: String?): LuYunResponse<GroupDataBean>

    //业务--车队--组首页
    @GET("/blade-desk/auth/groupInfo")
    suspend fun checkProcessGroupMain(): LuYunResponse<GroupDataBean>

    //多文件上传
    @POST("blade-resource/oss/endpoint/put-files")
    suspend fun uploadFile2(@Body body: MultipartBody?): LuYunResponse<MutableList<UploadFileData>>

    //账号--司机基本资料
    @GET("/blade-desk/driver/detail")
    suspend fun checkProcessDriver(@Query("userId") userId: String?): LuYunResponse<MyFragUserBean>

}
