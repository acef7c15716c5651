package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Driver checks that load details by id, optionally with a flag, and pass the
// response on to the success or failure handler.
class VehicleViewModel : BaseViewModel() {

    /**
     * Each call starts its own coroutine, and nothing here serializes repeated calls, so their
     * responses may arrive in any order.
     */
    fun checkProcessDriverQualificationDetails(id: String) {
        launch {
            // The repository call runs on Dispatchers.IO so the blocking request stays off the
            // calling thread, then execution resumes on the launching context.
            val json =
                withContext(Dispatchers.IO) {
                    repository.checkProcessDriverQualificationDetails(id)
                }
            // Both handlers get the whole response rather than extracted data, so observers must
            // read the result themselves.
            executeResponse(json, { onSuccess(json) }, { onFailure(json) })
        }
    }

    /**
     * The flag is passed through unchanged and is not checked here.
     */
    fun checkProcessDriverQualificationDetails_flag(id: String, flag: String) {
        launch {
            val json =
                withContext(Dispatchers.IO) {
                    repository.checkProcessDriverQualificationDetails_flag(id, flag)
                }
            executeResponse(json, { onSuccess(json) }, { onFailure(json) })
        }
    }

    /**
     * The "1" variants follow the same IO-then-dispatch pattern against a separate repository
     * method.
     */
    fun checkProcessDriverQualificationDetails1(id: String) {
        launch {
            val json =
                withContext(Dispatchers.IO) {
                    repository.checkProcessDriverQualificationDetails1(id)
                }
            executeResponse(json, { onSuccess(json) }, { onFailure(json) })
        }
    }

    fun checkProcessDriverLicenseDetails_flag(id: String, flag: String) {
        launch {
            val json =
                withContext(Dispatchers.IO) {
                    repository.checkProcessDriverLicenseDetails_flag(id, flag)
                }
            executeResponse(json, { onSuccess(json) }, { onFailure(json) })
        }
    }

    fun checkProcessDriverLicenseDetails(id: String) {
        launch {
            val json = withContext(Dispatchers.IO) { repository.checkProcessDriverLicenseDetails(id) }
            executeResponse(json, { onSuccess(json) }, { onFailure(json) })
        }
    }

    fun checkProcessDriverLicenseDetails1(id: String) {
        launch {
            val json =
                withContext(Dispatchers.IO) { repository.checkProcessDriverLicenseDetails1(id) }
            executeResponse(json, { onSuccess(json) }, { onFailure(json) })
        }
    }

    fun checkProcessDriverDetails_flag(id: String, flag: String) {
        launch {
            val json =
                withContext(Dispatchers.IO) { repository.checkProcessDriverDetails_flag(id, flag) }
            executeResponse(json, { onSuccess(json) }, { onFailure(json) })
        }
    }
}
