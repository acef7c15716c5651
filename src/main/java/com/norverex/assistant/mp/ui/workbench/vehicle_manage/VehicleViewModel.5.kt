package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.ext.executeResponse
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Every public method follows the same flow: run the request on Dispatchers.IO, then hand the
 * result to executeResponse, which picks the success or failure handler.
 */
class VehicleViewModel : BaseViewModel() {

    /**
     * Nothing here blocks a second call while the first is still running, and the map is passed on
     * as is, even when empty.
     */
    fun checkProcessDriverQualificationInsert(map: HashMap<String, String>) {
        launch {
            // withContext suspends until the IO work returns, so response is complete before
            // executeResponse reads it.
            val response = withContext(Dispatchers.IO) {
                checkProcessDriverQualificationInsertResultDetails(map)
            }
            // Both handlers get the same response object.
            executeResponse(response, {

                checkProcessDriverQualificationInsertOnSuccess(response)

            }, { checkProcessDriverQualificationInsertOnFailure(response) })
        }
    }

    fun checkProcessDriverQualificationUpdata(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDriverQualificationUpdataResultDetails(map)
            }
            executeResponse(response, {

                checkProcessDriverQualificationUpdataOnSuccess(response)

            }, { checkProcessDriverQualificationUpdataOnFailure(response) })
        }
    }

    /**
     * Same flow as checkProcessDriverQualificationUpdata, but it calls the Updatas handlers, so
     * the two are not interchangeable.
     */
    fun checkProcessDriverQualificationUpdatas(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDriverQualificationUpdatasResultDetails(map)
            }
            executeResponse(response, {

                checkProcessDriverQualificationUpdatasOnSuccess(response)

            }, { checkProcessDriverQualificationUpdatasOnFailure(response) })
        }
    }

    //行驶证检测
    fun checkProcessDrivingLicense(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDrivingLicenseResultDetails(map)
            }
            executeResponse(response, {

                checkProcessDrivingLicenseOnSuccess(response)

            }, { checkProcessDrivingLicenseOnFailure(response) })
        }
    }

    fun checkModle(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkModleResultDetails(map)
            }
            executeResponse(response, {

                checkModleOnSuccess(response)

            }, { checkModleOnFailure(response) })
        }
    }

    fun checkProcessDrivingLicenseUpdate(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessDrivingLicenseUpdateResultDetails(map)
            }
            executeResponse(response, {

                checkProcessDrivingLicenseUpdateOnSuccess(response)

            }, { checkProcessDrivingLicenseUpdateOnFailure(response) })
        }
    }

    fun checkProcessAll(map: HashMap<String, String>) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessAllResultDetails(map)
            }
            executeResponse(response, {

                checkProcessAllOnSuccess(response)

            }, { checkProcessAllOnFailure(response) })
        }
    }



}
