/*
 * Four GET calls for the main screen, each a suspend function returning the LuYunResponse wrapper.
 * Null query values are dropped from the URL, so queryUserInfo(null) asks for the detail with no
 * userId at all.
 */
package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.MenuBean
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.datas.MainData
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.origin.LuYunResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Calls of the main screen: flow badge, app version, user detail and the menu routes.
 */
interface MainServiceApi {

    @GET("/blade-desk/auth/flowCategoryCount")
    suspend fun checkProcessBadge(): LuYunResponse<NewMessageAlertDatas>

    /**
     * Sends editionNo and reads the latest version entry back as MainData.
     */
    @GET("/blade-system/appversion/latest")
    suspend fun checkProcessVersion(@Query("editionNo") editionNo: String?): LuYunResponse<MainData>

    @GET("/blade-system/tenantUser/detail")
    suspend fun queryUserInfo(@Query("userId") userId: String?): LuYunResponse<UserInfo>

    @GET("/blade-system/menu/app/routes")
    suspend fun updataMenu(@Query("userId") userId: String?): LuYunResponse<MutableList<MenuBean>>

}
