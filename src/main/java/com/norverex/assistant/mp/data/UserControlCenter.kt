/*
 * Keeps the signed-in user's token, menu, profile, plate bean and vehicle GPS set in memory,
 * loading each from local preferences on first read. Each nullable property's getter loads from
 * storage whenever its field is null, and each save method sets the field and then writes the
 * value back. The four beans are stored as Gson JSON strings under fixed keys in UserPreference.
 * The GPS set is stored in UserPreferenceLogin under MateApplication.userId, so it belongs to
 * whichever user id is current.
 */
package com.norverex.assistant.mp.data

import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.UserPreferenceLogin

/**
 * 获取用户需要的所有的信息
 */
object UserControlCenter {
    /**
     * One shared Gson instance does both the toJson in the save methods and the fromJson in the
     * loaders, so each key is written and read in the same format.
     */
    val gson: Gson = Gson()

    /**
     * Assigning null resets the cache, so the next read loads the token from storage again. After
     * a failed load the getter keeps an empty default token.
     */
    var userToken: UserToken? = null
        get() {
            if (field == null) {
                field = getUserTokenFromCache()
            }
            return field
        }

    var userMenu: UserMenu? = null
        get() {
            if (field == null) {
                field = getMenuBeanFromCache()
            }
            return field
        }

    var userInfo: UserInfo? = null
        get() {
            if (field == null) {
                field = getUserInfoFromCache()
            }
            return field
        }

    var userChepai: SecurityChepaiBean? = null
        get() {
            if (field == null) {
                field = getChepaiFromCache()
            }
            return field
        }

    /**
     * The loader can return null, so while nothing is stored every read goes back to
     * UserPreferenceLogin.
     */
    var vehicleGpsSet: Set<String>? = null
        get() {
            if (field == null) {
                field = getVehicleGpsFromCache()
            }
            return field
        }

    /**
     * 获取在缓存中的token信息,如果没有在进行初始化
     */
    private fun getUserTokenFromCache(): UserToken {
        // Starts with an empty token so the caller gets an object even when the stored JSON is
        // missing or does not parse.
        var outer = UserToken()
        try {
            val jsonStr: String = UserPreference.getSettingString(MateApplication.CONTEXT, "usertoken")
            // If parsing yields null, the non-null declaration throws, and the catch keeps the
            // default.
            val data: UserToken = gson.fromJson<UserToken>(jsonStr, UserToken::class.java)
            outer = data
        } catch (e: Exception) {
            LogUtils.d("读取usertoken失败,原因=${e.message}")
            e.printStackTrace()
        }

        return outer
    }

    /**
     * 获菜单信息的bean对象
     */
    private fun getMenuBeanFromCache(): UserMenu {
        var outer = UserMenu()
        try {
            val jsonStr: String = UserPreference.getSettingString(MateApplication.CONTEXT, "usermenu")
            val data: UserMenu = gson.fromJson<UserMenu>(jsonStr, UserMenu::class.java)
            outer = data
        } catch (e: Exception) {
            LogUtils.d("读取usertoken失败,原因=${e.message}")
            e.printStackTrace()
        }

        return outer
    }

    private fun getUserInfoFromCache(): UserInfo {
        var outer = UserInfo()
        try {
            val jsonStr: String = UserPreference.getSettingString(MateApplication.CONTEXT, "userinfo")
            val data: UserInfo = gson.fromJson<UserInfo>(jsonStr, UserInfo::class.java)
            outer = data

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("读取userInfo失败,原因=${e.message}")
        }

        return outer
    }


    private fun getChepaiFromCache(): SecurityChepaiBean {
        var outer = SecurityChepaiBean()
        try {
            val jsonStr: String = UserPreference.getSettingString(MateApplication.CONTEXT, "userchepai")
            val data: SecurityChepaiBean = gson.fromJson<SecurityChepaiBean>(jsonStr, SecurityChepaiBean::class.java)
            outer = data

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d("读取userInfo失败,原因=${e.message}")
        }

        return outer
    }



    fun saveUserToken(userToken: UserToken) {
        // The field is set before the write, so readers in this process see the new token even
        // while it is being saved.
        this.userToken = userToken
        UserPreference.setSettingString(MateApplication.CONTEXT, "usertoken", gson.toJson(userToken))
    }

    fun saveUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        UserPreference.setSettingString(MateApplication.CONTEXT, "userinfo", gson.toJson(userInfo))
    }

    fun saveUserChepai(userInfo: SecurityChepaiBean) {
        this.userChepai = userInfo
        UserPreference.setSettingString(MateApplication.CONTEXT, "userchepai", gson.toJson(userInfo))
    }

    fun saveUserMenu(userMenu: UserMenu) {
        this.userMenu = userMenu
        UserPreference.setSettingString(MateApplication.CONTEXT, "usermenu", gson.toJson(userMenu))
    }


    /**
     * Maps the token's user_type code to a UserType constant. For example, "3" gives CAPTAIN, and
     * a missing or unknown code falls back to DRIVER.
     */
    fun getUserType():Int{
        return when(userToken?.user_type){
            "1"->UserType.ADMIN
            "2"->UserType.DRIVER
            "3"->UserType.CAPTAIN
            "4"->UserType.REPAIR
            "5"->UserType.TOPUPBOY
            else ->UserType.DRIVER
        }
    }

    private fun getVehicleGpsFromCache():Set<String>?{
        var set:Set<String>?=null

        try {
            // The key is the current MateApplication.userId, so a changed user id reads a
            // different stored set.
            set = UserPreferenceLogin.getSet(MateApplication.CONTEXT,MateApplication.userId)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return set

    }
    fun saveVehicleGpsSet(vehicleGpsSet:Set<String>?){
        this.vehicleGpsSet = vehicleGpsSet
        // A null set is passed straight through to setSet.
        UserPreferenceLogin.setSet(MateApplication.CONTEXT,MateApplication.userId,vehicleGpsSet)
    }

    @Deprecated("请使用其他方法")
    fun setUserType(userType:Int){
    }

}
