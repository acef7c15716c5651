/*
 * Stores the Vel4 list from a response in mSelectVehicleBean, replacing what it held.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 将请求结果的数据写入 mSelectVehicleBean
 */
internal fun SecurityViewModel.setCheckProcessSelectVehicleData(result: LuYunResponse<List<Vel4>>) {
    // error_description is ignored on this path.
    mSelectVehicleBean.value = result.data
}
