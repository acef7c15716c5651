/*
 * Copies a vehicle lookup's error_description into errMsg and leaves mMyFragVehicleBean holding
 * its previous value.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.showVehicleError(response: LuYunResponse<MyFragVehicleBean>) {
    //有异常
    errMsg.value = response.error_description
}
