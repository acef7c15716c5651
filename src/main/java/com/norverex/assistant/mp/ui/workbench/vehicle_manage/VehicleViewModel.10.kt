package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Loads driver and other vehicle-process lists on the IO dispatcher and hands each
// response to the matching success or failure handler.
class VehicleViewModel : BaseViewModel() {
    /**
     * driverType and deptId may be null and reach loadDriverQueryList unchanged.
     */
    fun checkProcessDriverQueryList(
        driverType: String?,
        objects: String,
        deptId: String?
    ) {
        // Each call starts a separate coroutine, so overlapping calls (for example page 1 and page
        // 2) are not cancelled or queued, and their handlers fire in completion order.
        launch {
            // The load runs on the IO dispatcher, and withContext resumes in the launching
            // coroutine's context, so the handlers below never run on an IO thread.
            val resultDetails: LuYunResponse = withContext(Dispatchers.IO) { loadDriverQueryList(driverType,objects,deptId) }
            // Both handlers receive the whole response rather than unwrapped data.
            executeResponse(resultDetails,
                { handleDriverQueryListSuccess(resultDetails) },
                { handleDriverQueryListFailure(resultDetails) })
        }
    }

    fun checkProcessDriverList1(
        name: String,
        page: Int,
        driverType: String?,
        type: String
    ) {
        launch {
            val resultDetails: LuYunResponse = withContext(Dispatchers.IO) { loadDriverList1(name,page,driverType,type) }
            executeResponse(resultDetails,
                { handleDriverList1Success(resultDetails) },
                { handleDriverList1Failure(resultDetails) })
        }
    }

    /**
     * This takes the same arguments as checkProcessDriverList1 but loads through
     * loadDriverList1Admin and reports only to the Admin handlers.
     */
    fun checkProcessDriverList1Admin(
        name: String,
        page: Int,
        driverType: String?,
        type: String
    ) {
        launch {
            val resultDetails: LuYunResponse = withContext(Dispatchers.IO) { loadDriverList1Admin(name,page,driverType,type) }
            executeResponse(resultDetails,
                { handleDriverList1AdminSuccess(resultDetails) },
                { handleDriverList1AdminFailure(resultDetails) })
        }
    }

    fun checkProcessDriverLicenseList(name: String, page: Int) {
        launch {
            val resultDetails: LuYunResponse = withContext(Dispatchers.IO) { loadDriverLicenseList(name,page) }
            executeResponse(resultDetails,
                { handleDriverLicenseListSuccess(resultDetails) },
                { handleDriverLicenseListFailure(resultDetails) })
        }
    }

    fun checkProcessDriverQualificationList(name: String, page: Int) {
        launch {
            val resultDetails: LuYunResponse = withContext(Dispatchers.IO) { loadDriverQualificationList(name,page) }
            executeResponse(resultDetails,
                { handleDriverQualificationListSuccess(resultDetails) },
                { handleDriverQualificationListFailure(resultDetails) })
        }
    }

    fun checkProcessOtherList(name: String) {
        launch {
            val resultDetails: LuYunResponse = withContext(Dispatchers.IO) { loadOtherList(name) }
            executeResponse(resultDetails,
                { handleOtherListSuccess(resultDetails) },
                { handleOtherListFailure(resultDetails) })
        }
    }

    fun checkProcessOtherTypeList(name: String) {
        launch {
            val resultDetails: LuYunResponse = withContext(Dispatchers.IO) { loadOtherTypeList(name) }
            executeResponse(resultDetails,
                { handleOtherTypeListSuccess(resultDetails) },
                { handleOtherTypeListFailure(resultDetails) })
        }
    }

}
