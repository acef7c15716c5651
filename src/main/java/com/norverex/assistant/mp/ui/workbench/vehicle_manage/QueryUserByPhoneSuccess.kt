package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DeptUser3
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 通过手机号获取人员信息  回调
 */
private fun VehicleViewModel.showQueryUserByPhone(resultDetails: LuYunResponse<DeptUser3>) {
    // A null data still overwrites any previously found user.
    mDeptUser3.value = resultDetails.data
}
