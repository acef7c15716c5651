package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DeptUser3
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 查询用户通过手机号码
 */
suspend fun VehicleViewModel.queryUserByPhoneResultDetails(phone:String): LuYunResponse<DeptUser3> =repository.queryUserByPhone(phone)
