package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Each method starts one request and returns nothing; its outcome reaches the UI only through the
 * matching success or failure handler.
 */
class MyFragViewModel : BaseViewModel() {

    fun tempToken() {
        launch {
            // withContext suspends until the request finishes, so executeResponse only ever sees a
            // completed result, and it runs back in launch's context rather than on the IO pool.
            val result = withContext(Dispatchers.IO) { requestTempToken() }
            // Both branches get the same result object; executeResponse alone decides which one
            // runs.
            executeResponse(result, {
                tempTokenSuccess(result = result)
            }, {
                tempTokenFailure(result = result)
            })
        }
    }

    /**
     * 验证码换手机
     */
    fun changephonecode(code: String) {
        launch {
            // The code is forwarded as given, with no empty or format check here.
            val result = withContext(Dispatchers.IO) { requestChangePhoneCode(code) }
            executeResponse(result, {
                changePhoneCodeSuccess(result = result)
            }, {
                changePhoneCodeFailure(result = result)
            })
        }
    }

    /**
     * 检查一个邀请好友界面
     */
    fun checkInvitationHomeData() {
        launch {
            val result = withContext(Dispatchers.IO) { requestInvitationHomeData() }
            executeResponse(result, {
                invitationHomeDataSuccess(result = result)
            }, {
                invitationHomeDataFailure(result = result)
            })
        }
    }


    fun checkIntergralHomeData() {
        launch {
            val result = withContext(Dispatchers.IO) { requestIntegralHomeData() }
            executeResponse(result, {
                integralHomeDataSuccess(result = result)
            }, {
                integralHomeDataFailure(result = result)
            })
        }
    }

    /**
     * 换手机发验证码
     */
    fun sendyzm2(code: String, phone: String) {
        launch {
            val result = withContext(Dispatchers.IO) { requestSendVerifyCode(code, phone) }
            executeResponse(result, {
                sendVerifyCodeSuccess(result = result)
            }, {
                sendVerifyCodeFailure(result = result)
            })
        }
    }

    /**
     * 邀请纪录
     */
    fun checkMyInvitationHistoryList(size: Int, current: Int) {
        launch {
            // Size and current are passed through unchanged, with no range check.
            val result = withContext(Dispatchers.IO) { fetchInvitationHistory(size, current) }
            executeResponse(result, {
                invitationHistorySuccess(result = result)
            }, {
                invitationHistoryFailure(result = result)
            })
        }
    }

    /**
     * 获取人员列表
     */
    fun checkPersonList() {
        launch {
            val result = withContext(Dispatchers.IO) { fetchPersonList() }
            executeResponse(result, {
                personListSuccess(result = result)
            }, {
                personListFailure(result = result)
            })
        }
    }

    /**
     * 积分记录
     */
    fun checkIntergralList(size: Int, current: Int) {
        launch {
            val result = withContext(Dispatchers.IO) { fetchIntegralList(size, current) }
            executeResponse(result, {
                integralListSuccess(result = result)
            }, {
                integralListFailure(result = result)
            })
        }
    }

}
