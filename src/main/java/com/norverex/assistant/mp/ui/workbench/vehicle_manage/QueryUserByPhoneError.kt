package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DeptUser3
import com.norverex.assistant.mp.data.datas.ErrorCodeMsg
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 通过手机号获取人员信息 错误处理
 */
private fun VehicleViewModel.showQueryUserByPhoneError(resultDetails: LuYunResponse<DeptUser3>) {
    // Failed responses must carry a code, since !! throws otherwise; uses msg, not
    // error_description.
    errMsgUserByPhone.value = ErrorCodeMsg(resultDetails.code!!, resultDetails.msg)
}
