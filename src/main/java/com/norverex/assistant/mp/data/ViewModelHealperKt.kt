/*
 * Extension functions give any BaseViewModel read access to user and vehicle values stored on
 * MateApplication. The department id and the user name fall back to an empty string when null.
 */
@file:JvmName("ViewModelHealperKt")

package com.norverex.assistant.mp.data

import com.norverex.assistant.mp.MateApplication
import luyao.util.ktx.base.BaseViewModel

fun BaseViewModel.getApplicationUserType(): Int {
    return MateApplication.userType;
}

fun BaseViewModel.getApplicationDeptId(): String {
    return MateApplication.deptId ?: ""
}

fun BaseViewModel.getApplicationUserId(): String {
    return MateApplication.userId;
}

/**
 * Reads MateApplication.nickName, not a separate user-name field.
 */
fun BaseViewModel.getApplicationUserName(): String {
    return MateApplication.nickName ?: ""
}

fun BaseViewModel.getApplicationVehicleId(): String {
    return MateApplication.vehicleId;
}
