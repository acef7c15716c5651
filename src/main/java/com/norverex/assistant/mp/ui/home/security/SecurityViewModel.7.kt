package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class SecurityViewModel : BaseViewModel() {

    //首页信息的代办处理
    fun checkProcessMsg() {
        launch {
            // The four requests run one after another on the IO dispatcher, not in parallel,
            // because each withContext suspends until its block returns.
            val result1 = withContext(Dispatchers.IO) {
                resultDetails()
            }
            LogUtils.d("----------$result1")
            val result2 = withContext(Dispatchers.IO) {
                result()
            }
            LogUtils.d("----------$result2")
            val result3 = withContext(Dispatchers.IO) {
                resultSend()
            }
            LogUtils.d("----------$result3")
            val result5 = withContext(Dispatchers.IO) {
                resultDone()
            }
            LogUtils.d("----------$result5")


            // The container is built before any error check, so it holds whatever data each
            // response carries.
            val resultData = Container7(
                result1.data,
                result2.data,
                result3.data,
                result5.data
            )

            if (!TextUtils.isEmpty(result3.error) && !TextUtils.isEmpty(result5.error) && !TextUtils.isEmpty(
                    result1.error
                )
            ) {
                TextUtils.isEmpty(result2.error)
            }
            // Only result1 decides between success and failure. An error from the second, third or
            // fourth request still takes the success path, with that request's data inside
            // resultData.
            executeResponse(result1, { checkProcessMsgSuccess(resultData) }, {
                checkProcessMsgFailure(result1)
            })
        }
    }

    //首页信息的代办处理, 分页获取
    fun checkProcessMsgpx(current: Int, size: Int) {
        launch {
            val result1 = withContext(Dispatchers.IO) {
                // Named arguments keep current and size from being swapped against the parameter
                // order of resultDetails.
                resultDetails(size = size, current = current)
            }
            LogUtils.d("----------$result1")
            executeResponse(result1, { checkProcessMsgpxSuccess(result1) }, {
                checkProcessMsgpxFailure(result1)
            })
        }
    }

    fun checkProcessNotice(userId: String, redirect: String?, current: Int, size: Int) {
        launch {
            val result1 = withContext(Dispatchers.IO) {
                customResponse(userId, redirect, current, size)
            }
            executeResponse(result1, { checkProcessNoticeSuccess(result1) }, {
                checkProcessNoticeFailure(result1)
            })
        }
    }

    // delete item
    fun deleteItem(id: String) {
        launch {
            val result1 = withContext(Dispatchers.IO) {
                customResponse(id)
            }

            executeResponse(result1, { deleteItemSuccess(result1) }, {
                deleteItemFailure(result1)
            })
        }
    }

    fun checkProcessAnnouncementDetail(id: String) {
        launch {
            val result1 = withContext(Dispatchers.IO) {
                checkProcessChepai(id)
            }

            executeResponse(result1, { checkProcessAnnouncementDetailSuccess(result1) }, {
                checkProcessAnnouncementDetailFailure(result1)
            })
        }
    }

    // 班会详情, 司机端调用
    fun checkProcessTrainDetailDriver(id: String, userId: String) {
        launch {
            val result1 = withContext(Dispatchers.IO) {
                resultDetails(id)
            }
            val result2 = withContext(Dispatchers.IO) {
                resultDetailsSign(id, userId)
            }
            val result = Container9(result1.data, result2.data)

            // when the detail request reports an error, the sign-in response is evaluated instead
            var errResponse: LuYunResponse<*> = result1
            if(!TextUtils.isEmpty(errResponse.error)) errResponse = result2

            // If only the detail request fails, the success callback still runs with Container9
            // holding result1's data. If both requests fail, result2's error is the one reported.
            executeResponse(errResponse, { checkProcessTrainDetailDriverSuccess(result) }, {
                checkProcessTrainDetailDriverFailure(errResponse)
            })
        }
    }

}
