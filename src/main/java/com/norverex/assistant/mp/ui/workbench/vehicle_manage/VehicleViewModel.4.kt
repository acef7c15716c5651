package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Flows that send driver, license and feedback data and hand the response to
 * [executeResponse] with a success and a failure handler.
 */
class VehicleViewModel : BaseViewModel() {
    /**
     * Returns before the request finishes, so the outcome is seen only through the Success or
     * Failure handler.
     */
    fun checkProcessDriverInserts(map: HashMap<String, Any>) {
        launch {
            // The request runs on the IO dispatcher so the blocking call stays off the launching
            // thread, and the coroutine resumes there only after it returns.
            val response = withContext(Dispatchers.IO) {
                checkProcessDriverInsertsResultDetails(map)
            }
            // Which of the two handlers runs is left to executeResponse, and both are given the
            // same response object.
            executeResponse(response, {
                checkProcessDriverInsertsSuccess(response)
            }, {
                checkProcessDriverInsertsFailure(response)
            })
        }
    }

    /**
     * Same flow as checkProcessDriverInserts, but through the Insertsss request and handlers.
     */
    fun checkProcessDriverInsertsss(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDriverInsertsssResultDetails(map)
            }
            executeResponse(response, {
                checkProcessDriverInsertsssSuccess(response)
            }, {
                checkProcessDriverInsertsssFailure(response)
            })
        }
    }

    fun checkProcessDriverUpdate(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDriverUpdateResultDetails(map)
            }
            executeResponse(response, {
                checkProcessDriverUpdateSuccess(response)
            }, {
                checkProcessDriverUpdateFailure(response)
            })
        }
    }

    /**
     * The phone string is passed to the request unchanged, with no format check here.
     */
    fun queryUserByPhone(phone: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                queryUserByPhoneResultDetails(phone)
            }
            executeResponse(response, {
                queryUserByPhoneSuccess(response)
            }, {
                queryUserByPhoneFailure(response)
            })
        }
    }

    fun checkProcessDriverLicenseInsert(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDriverLicenseInsertResultDetails(map)
            }
            executeResponse(response, {
                checkProcessDriverLicenseInsertSuccess(response)
            }, {
                checkProcessDriverLicenseInsertFailure(response)
            })
        }
    }

    /**
     * Unlike the other flows, this one accepts only String values in its map.
     */
    fun checkUserFeedbackInsert(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkUserFeedbackInsertResultDetails(map)
            }
            executeResponse(response, {
                checkUserFeedbackInsertSuccess(response)
            }, {
                checkUserFeedbackInsertFailure(response)
            })
        }
    }

    fun checkProcessDriverLicenseUpdata(map: HashMap<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDriverLicenseUpdataResultDetails(map)
            }
            executeResponse(response, {
                checkProcessDriverLicenseUpdataSuccess(response)
            }, {
                checkProcessDriverLicenseUpdataFailure(response)
            })
        }
    }
}
