package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * 班组考勤
 */
data class ChinartnSignSettingWeek(
    /**
     * 课时时常
     */
    @SerializedName("classesDuration")
    var classesDuration: String, // string
    /**
     * 创建部门
     */
    @SerializedName("createDept")
    var createDept: String,
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    var createTime: String,
    /**
     * 创建人ID
     */
    @SerializedName("createUser")
    var createUser: String,
    /**
     * 第一次签到日期依赖天数
     */
    @SerializedName("firstInnextDay")
    var firstInnextDay: Int, // int
    /**
     * 第一次签到
     */
    @SerializedName("firstSignIn")
    var firstSignIn: String,
    /**
     * 第一次签退
     */
    @SerializedName("firstSignOut")
    var firstSignOut: String,
    /**
     * 第一次签退日期依赖天数
     */
    @SerializedName("firstSignOutnextDay")
    var firstSignOutnextDay: Int, // int
    /**
     * ID
     */
    @SerializedName("id")
    var id: String,
    /**
     * 是否删除
     */
    @SerializedName("isDeleted")
    var isDeleted: String,
    /**
     * 第二次签到
     */
    @SerializedName("secondSignIn")
    var secondSignIn: String,
    /**
     * 第二次签到日期依赖天数
     */
    @SerializedName("secondSignInnextDay")
    var secondSignInnextDay: Int, // int
    /**
     * 第二次签退
     */
    @SerializedName("secondSignOut")
    var secondSignOut: String,
    /**
     * 第二次签退日期依赖天数
     */
    @SerializedName("secondSignOutnextDay")
    var secondSignOutnextDay: Int, // int
    @SerializedName("settingId")
    var settingId: String,
    /**
     * 设置星期
     */
    @SerializedName("signWeek")
    var signWeek: String,
    /**
     * 是否启用
     */
    @SerializedName("status")
    var status: Int,
    /**
     * 租户id
     */
    @SerializedName("tenantId")
    var tenantId: String,
    /**
     * 更新时间
     */
    @SerializedName("updateTime")
    var updateTime: String,
    /**
     * 更新人ID
     */
    @SerializedName("updateUser")
    var updateUser: String
)
