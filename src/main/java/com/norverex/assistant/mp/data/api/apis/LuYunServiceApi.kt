package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.origin.LuYunResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Account calls (token, registration, SMS codes) and the addresses of the backend. Every address
 * is built from [BASE_URL_MIDDLE] at the moment it is read, so changing the host (the debug URL
 * setting, MateApplication at start) takes effect for every later request and page.
 */
interface LuYunServiceApi {

    companion object {
        /** Host (and port) of the backend; release builds set the release host at start. */
        var BASE_URL_MIDDLE: String = "api.transport.example"

        /** Root of the REST API, ending in "/" as Retrofit needs. */
        @get:JvmName("baseUrlValue")
        val BASE_URL: String
            get() = "http://$BASE_URL_MIDDLE/"

        fun getBASE_URL(): String = BASE_URL

        /** Same as [BASE_URL]; the splash screen reads it once the host is settled. */
        fun getBaseUrl(): String = BASE_URL

        /** WebSocket of the monitoring push. */
        val SOCKETURL: String
            get() = "ws://$BASE_URL_MIDDLE/websocket"

        fun getBaseSocketUrl(): String = SOCKETURL

        private var h5Url: String? = null

        /** The H5 pages (news, car list); the debug URL setting may replace it for this process. */
        var BASE_URLH5: String
            get() = h5Url ?: "http://$BASE_URL_MIDDLE/h5"
            set(value) {
                h5Url = value
            }

        /** An H5 article page, followed by "id=<article id>" (agreements, policies). */
        val BASE_URLH5_NEW: String
            get() = "$BASE_URLH5/pages/index/news?"

        /** The mall. */
        val BASE_URL_WEB: String
            get() = "http://$BASE_URL_MIDDLE/mall"

        /** A mall goods page, followed by "goods_id=...&province_id=...". */
        val BASE_URL_WEB_DETAILS: String
            get() = "$BASE_URL_WEB/mobile/goods.php?"

        /** Job board for drivers, followed by further "&key=value" pairs. */
        val BASE_URL_JOB_INDEX: String
            get() = "http://$BASE_URL_MIDDLE/job/index.html?type=driver"

        /** Job board for companies, followed by further "&key=value" pairs. */
        val BASE_URL_JOB_INDEX_COMPANY: String
            get() = "http://$BASE_URL_MIDDLE/job/index.html?type=company"

        /** Vehicle market pages. */
        val BASE_URL_SYC: String
            get() = "http://$BASE_URL_MIDDLE/syc"

        /** Plate recognition service. */
        val BASE_ALIYUN_URL: String
            get() = "http://$BASE_URL_MIDDLE/aliyun"

        /** Authorization header of the plate recognition service. */
        const val BASE_ALIYUN_APPCODE = "APPCODE YOUR_ALIYUN_APPCODE"

        /** App id registered with WeChat for sharing. */
        const val WEIXIN_APPID = "YOUR_WEIXIN_APPID"
    }

    /**
     * Password login (grant_type "password") or token refresh (grant_type "refresh_token").
     * clientId carries the device id the caller passes.
     */
    @FormUrlEncoded
    @POST("/blade-auth/oauth/token")
    suspend fun loginAndGetToken(
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("refresh_token") refresh_token: String?,
        @Field("grant_type") grant_type: String?,
        @Field("tenantId") tenantId: String?,
        @Field("clientId") clientId: String?,
        @Field("scope") scope: String? = "all",
        @Field("type") type: String? = "account"
    ): LuYunResponse<Any>

    /** Registration by account and password (password given twice). */
    @FormUrlEncoded
    @POST("/blade-system/user/register")
    suspend fun register(
        @Query("account") account: String?,
        @Field("password") password: String?,
        @Field("password2") password2: String?
    ): LuYunResponse<UserToken>

    /** Registration by phone and SMS code, with an optional invitation code. */
    @FormUrlEncoded
    @POST("/blade-system/user/register")
    suspend fun registernew(
        @Query("phone") phone: String?,
        @Query("code") code: String?,
        @Field("password") password: String?,
        @Query("inviteCode") inviteCode: String?
    ): LuYunResponse<UserToken>

    /** Sends an SMS code; forget names the purpose ("register", "forgetPasword"), key is the temporary token. */
    @GET("/blade-system/sms/send-validate")
    suspend fun sendyzm(
        @Query("phone") phone: String?,
        @Query("forget") forget: String?,
        @Query("key") key: String?
    ): LuYunResponse<UserToken>

    /** Sends the SMS code for resetting a forgotten password. */
    @GET("/blade-system/sms/send-validate?forget=forgetPasword")
    suspend fun sendSmsByForgetPasword(@Query("phone") phone: String?): LuYunResponse<UserToken>

    /** A temporary token (data) that sendyzm hands back as key. */
    @GET("/blade-system/sms/temp-token")
    suspend fun tempToken(): LuYunResponse<String>
}
