package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Launcher functions that query taxi licence, vehicle list, vehicle detail type
 * and break list data on the IO dispatcher, then hand each response to the
 * shared response handling.
 */
class VehicleViewModel : BaseViewModel() {

    fun checkProcessTaxiIcense(map: HashMap<String, String>) {
        launch {
            val response: LuYunResponse = withContext(Dispatchers.IO) { taxiIcenseResultDetails(map) }
            // withContext suspends until the IO work returns, so the response is always complete
            // before this runs. It runs back on the launch block's own context, not on the IO
            // dispatcher. Both callbacks get that same response object.
            executeResponse(response, { taxiIcenseOnSuccess(response) }, { taxiIcenseOnFailure(response) })
        }
    }

    fun checkProcessTaxiIcenseUpdate(map: HashMap<String, String>) {
        launch {
            val response: LuYunResponse = withContext(Dispatchers.IO) { taxiIcenseUpdateResultDetails(map) }
            executeResponse(response, { taxiIcenseUpdateOnSuccess(response) }, { taxiIcenseUpdateOnFailure(response) })
        }
    }

    fun checkProcessVehicleList(name: String) {
        launch {
            val response: LuYunResponse = withContext(Dispatchers.IO) { vehicleListResultDetails(name) }
            executeResponse(response, { vehicleListOnSuccess(response) }, { vehicleListOnFailure(response) })
        }
    }

    fun checkProcessVehicleDetailTypeList(name: String) {
        launch {
            val response: LuYunResponse = withContext(Dispatchers.IO) { vehicleDetailTypeListResultDetails(name) }
            executeResponse(response, { vehicleDetailTypeListOnSuccess(response) }, { vehicleDetailTypeListOnFailure(response) })
        }
    }

    fun checkProcessVehicleDetailTypeListNew(vehicleSource: String, type: String, size: Int,current:Int, name_str: String) {
        launch {
            // size and current are passed through unchanged, with no range check at this level.
            val response: LuYunResponse = withContext(Dispatchers.IO) { vehicleDetailTypeListNewResultDetails(vehicleSource, type,size,current,name_str) }
            executeResponse(response, { vehicleDetailTypeListNewOnSuccess(response) }, { vehicleDetailTypeListNewOnFailure(response) })
        }
    }

    fun checkProcessVehicleListNew(vehicleSource: String, type: String?, name_str: String) {
        launch {
            // type is nullable and is forwarded as-is, with no default put in its place.
            val response: LuYunResponse = withContext(Dispatchers.IO) { vehicleListNewResultDetails(vehicleSource, type, name_str) }
            executeResponse(response, { vehicleListNewOnSuccess(response) }, { vehicleListNewOnFailure(response) })
        }
    }

    /**
     * Follows the same pattern: fetch on IO, then pass to the shared handling.
     */
    fun checkBreakListNew(id: String) {
        launch {
            val response: LuYunResponse = withContext(Dispatchers.IO) { breakListNewResultDetails(id) }
            executeResponse(response, { breakListNewOnSuccess(response) }, { breakListNewOnFailure(response) })
        }
    }
}
