/*
 * Gathers account calls for login, registration, SMS codes, password setting and company lookup.
 * Each is a suspend function that forwards its arguments to one of three Retrofit service clients
 * and returns a LuYunResponse. Every method except token login runs its request inside apiCall,
 * inherited from BaseRepository. The class holds no state, so calls may come in any order.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.JoinCompanyBean
import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.api.service.BreakRulesRetrofitClient
import com.norverex.assistant.mp.data.api.service.LuYunRetrofitClient
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

class LoginRepository : BaseRepository() {

    /**
     * Not wrapped in apiCall, so any exception thrown by the service call reaches the caller
     * directly, and the body type is left open as out Any.
     */
    suspend fun loginAndGetToken(userName: String?,
                                 passWord: String?, refresh_token: String?,
                                 grant_type: String?, tenantId: String?, clientId: String?): LuYunResponse<out Any> =
        LuYunRetrofitClient.serviceApi.loginAndGetToken(userName, passWord, refresh_token, grant_type, tenantId, clientId)

    /**
     * The same passWord value is passed as both the second and third argument of the service
     * register call.
     */
    suspend fun register(userName: String?, passWord: String?): LuYunResponse<UserToken> =
        apiCall { LuYunRetrofitClient.serviceApi.register(userName, passWord, passWord) }

    suspend fun sendyzm(phone: String, forgot: String,key:String?): LuYunResponse<UserToken> =
        apiCall { LuYunRetrofitClient.serviceApi.sendyzm(phone, forgot,key) }

    suspend fun tempToken(): LuYunResponse<String> =
        apiCall { LuYunRetrofitClient.serviceApi.tempToken() }

    suspend fun sendSmsByForgetPasword(phone: String): LuYunResponse<UserToken> =
        apiCall { LuYunRetrofitClient.serviceApi.sendSmsByForgetPasword(phone) }

    /**
     * Goes through the BreakRules client rather than the LuYun one, passing name and current
     * unchanged.
     */
    suspend fun checkJoinCompanyList(name: String, current: Int): LuYunResponse<JoinCompanyBean> =
        apiCall { BreakRulesRetrofitClient.serviceApi.checkJoinCompanyList(name, current) }

    suspend fun registernew(phone: String, yzm: String, password: String, inviteCode: String): LuYunResponse<UserToken> =
        apiCall { LuYunRetrofitClient.serviceApi.registernew(phone, yzm, password, inviteCode) }

    /**
     * Both password-setting methods use the MyFrag client. Here the caller supplies the repeat
     * password, unlike register.
     */
    suspend fun setpsd(forgot: Int, code: String, phone: String, password: String, rePassword: String): LuYunResponse<UserToken> =
        apiCall { MyFragRetrofitClient.serviceApi.setpsd(forgot, code, phone, password, rePassword) }

    suspend fun forgetPaswordSubmit(code: String, phone: String, password: String): LuYunResponse<UserToken> =
        apiCall { MyFragRetrofitClient.serviceApi.forgetPaswordSubmit(code, phone, password) }
}
