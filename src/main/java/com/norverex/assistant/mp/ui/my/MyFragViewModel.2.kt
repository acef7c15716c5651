package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Launches the requests that load and update the user's profile and driver
 * status, and passes each response on to its success or failure handler.
 */
class MyFragViewModel: BaseViewModel(){

    fun getTenantMyInfo(){
        // Every call starts its own coroutine. Repeated calls are not merged or cancelled, so the
        // handlers fire once per call, in whatever order the requests finish.
        launch {
            // The request runs on the IO dispatcher, and the handlers run after withContext
            // returns, back on the launching context.
            val response  = withContext(Dispatchers.IO) {
                tenantMyInfo()
            }
            // executeResponse picks the handler, and each handler receives the whole response.
            executeResponse(response, {
                onTenantMyInfoSuccess(response)
            }, {
                onTenantMyInfoFailure(response)
            })
        }
    }

    /**
     * The map goes to the request as given; no keys are checked here.
     */
    fun tenantUserMyInfoUpdate(map:HashMap<String,Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                tenantUserMyInfoUpdate1(map)
            }
            executeResponse(response, {
                onTenantUserMyInfoUpdateSuccess(response)
            }, {
                onTenantUserMyInfoUpdateFailure(response)
            }

            )
        }
    }

    fun checkProcessMyInfoUpdate(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessMyInfoUpdate1(map)
            }
            executeResponse(response, {
                onCheckProcessMyInfoUpdateSuccess(response)
            }, {
                onCheckProcessMyInfoUpdateFailure(response)
            })
        }
    }

    fun checkIsDriver(uid: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkIsDriverResult(uid)
            }
            executeResponse(response, {
                onCheckIsDriverSuccess(response)
            }, {
                onCheckIsDriverFailure(response)
            })
        }
    }

    /**
     * Same flow as checkIsDriver but with a separate request and handlers, so both can run for one
     * uid independently.
     */
    fun checkIsDriver1(uid: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkIsDriver0(uid)
            }
            executeResponse(response, {
                onCheckIsDriver1Success(response)
            }, {
                onCheckIsDriver1Failure(response)
            })
        }
    }



    fun checkProcessNeedDo() {
        launch {
            var response = withContext(Dispatchers.IO) {
                checkProcessNeedDoResult()
            }
            executeResponse(response, {
                onCheckProcessNeedDoSuccess(response)
            },{
                onCheckProcessNeedDoFailure(response)
            })
        }
    }

    fun checkJoinCompanyInsert(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkJoinCompanyInsertDetails( map)
            }
            executeResponse(response, {
                onCheckJoinCompanyInsertSuccess(response)
            },{
                onCheckJoinCompanyInsertFailure(response)
            })
        }
    }



}
