package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.getApplicationUserType
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class SecurityViewModel : BaseViewModel() {

    companion object {
        /**
         * Companion lists are shared by every SecurityViewModel instance and outlive any single
         * one.
         */
        val mapParamValues: ArrayList<String> = ArrayList()
        val mapParamValues2: ArrayList<String> = ArrayList()
    }

    /**
     * The detail request and the sign-in request run one after the other, so the sign-in call
     * waits for the detail call to finish.
     */
    fun checkProcessTrainDetailNew(id: String) {
        launch {
            // Network calls run on the IO dispatcher. Results and callbacks return to the launch
            // context.
            val result = withContext(Dispatchers.IO) {
                resultTrainDetail(id)
            }
            // The container is built before any error check, so it holds whatever data the detail
            // response carried, even on failure.
            val mContainer = Container91(result.data)
            // The detail response decides success or failure unless the replacement below applies.
            var responseTemp: LuYunResponse<Any> = result
            // Non-admin users load their own sign-in data, admins the per-department list
            if (UserType.ADMIN != getApplicationUserType(this@SecurityViewModel)) {
                val signResult = withContext(Dispatchers.IO) {
                    resultTrainDetailSign(id)
                }
                mContainer.mSignData = signResult.data
                // The sign-in response is reported when the detail request returned an error
                if (!TextUtils.isEmpty(result.error)) {
                    responseTemp = signResult
                }
            } else {
                val signResultDept = withContext(Dispatchers.IO) {
                    resultTrainDetailSignDept(id)
                }
                mContainer.mSignDataDept = signResultDept.data
                if (!TextUtils.isEmpty(result.error)) {
                    responseTemp = signResultDept
                }
            }
            executeResponse(responseTemp, {
                trainDetailSuccess(mContainer)
            }, {
                // The error callback receives the same response that executeResponse judged,
                // whichever request it came from.
                trainDetailError(responseTemp)
            })
        }
    }

    fun checkProcessAccidentZT(type: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                resultAccidentZT(type)
            }
            val mContainer = Container11(result.data)
            if (!TextUtils.isEmpty(result.error)) {
            }
            executeResponse(result, {
                accidentZTSuccess(mContainer)
            }, {
                accidentZTError(result)
            })
        }
    }

    fun checkProcessQianDao(params: MutableMap<String, String>) {
        launch {
            val result = withContext(Dispatchers.IO) {
                resultQianDao(params)
            }
            val mContainer = Container12(result.data)
            if (!TextUtils.isEmpty(result.error)) {
            }
            executeResponse(result, {
                qianDaoSuccess(mContainer)
            }, {
                qianDaoError(result)
            })
        }
    }

    fun checkProessSGTJFX(deptIds: String?, type: String, accidentsTime: String) {
        launch {
            // processSGTJFX takes type before deptIds, the reverse of this method's parameter
            // order.
            processSGTJFX(type, deptIds, accidentsTime)
        }
    }


    fun checkProcessSignInSave(params: Map<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                resultSignInSave(params)
            }
            executeResponse(response, {
                signInSaveSuccess(response)
            }, {
                signInSaveError(response)
            })
        }
    }

    fun checkProcessSignInJudge(userId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                resultSignInJudge(userId)
            }
            executeResponse(response, {
                signInJudgeSuccess(response)
            }, {
                signInJudgeError(response)
            })
        }
    }

    fun checkProcessSignInList(size: Int?, page: Int?, date: String?, userId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                resultSignInList(size, page, date, userId)
            }
            executeResponse(response, {
                signInListSuccess(response)
            }, {
                signInListError(response)
            })
        }
    }

}
