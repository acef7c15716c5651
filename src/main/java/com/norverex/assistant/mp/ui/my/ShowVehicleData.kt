/*
 * Stores the vehicle bean from a response in mMyFragVehicleBean and does not consult the
 * response's status or error fields.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

@SuppressLint("CheckResult")
internal suspend fun MyFragViewModel.showVehicleData(response: LuYunResponse<MyFragVehicleBean>) {
    //开始数据处理
    mMyFragVehicleBean.value = response.data
}
