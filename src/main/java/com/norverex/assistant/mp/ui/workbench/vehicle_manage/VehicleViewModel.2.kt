package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import android.text.TextUtils
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class VehicleViewModel : BaseViewModel() {

    /**
     * Loads the car-team list and the team list, then posts them together as one Container4.
     */
    fun checkAddVehicleData() {
        launch {
            val b1 = withContext(Dispatchers.IO) {
                vehicleRepository.loadcarteamListData()
            }
            LogUtils.d("----------" + b1)

            // Runs only after the first request finishes; the two loads are sequential, not
            // parallel.
            val b2 = withContext(Dispatchers.IO) {
                vehicleRepository.loadteamListData()
            }
            LogUtils.d("----------" + b2)

            // Both lists go into the container before any error check, so a success posts both
            // data fields even when the second response carried an error.
            val setList = Container4(b1.data, b2.data)

            // The first response is used unless it carries an error; then the second one is used.
            val response = when {
                // If both responses carry errors, the second one is reported to onError.
                TextUtils.isEmpty(b1.error) -> b1
                TextUtils.isEmpty(b2.error) -> b2
                else -> b2
            }

            executeResponse(
                response,
                { addvehicleLiveData.value = setList },
                { onError(response) })
        }
    }

    fun checkProcessSelectName3() {
        launch {
            val b = withContext(Dispatchers.IO) {
                vehicleRepository.teamList()
            }
            executeResponse(b, { InitteamLiveData.value = b }, { onError(b) })
        }
    }

    fun checkProcessVehicleInsert(map: HashMap<String, String>) {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                vehicleRepository.insertVehicleUpdate(map)
            }
            executeResponse(pageList, { insertLiveData.value = pageList }, { onError(pageList) })
        }
    }

    /**
     * Calls the same repository method as checkProcessVehicleInsert; only the LiveData that
     * receives the result differs.
     */
    fun checkProcessVehicleUptate(map: HashMap<String, String>) {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                vehicleRepository.insertVehicleUpdate(map)
            }
            executeResponse(pageList, { updateLiveData.value = pageList }, { onError(pageList) })
        }
    }

    fun checkCarTeam(id: String) {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                vehicleRepository.loadcarteamData(id)
            }
            executeResponse(pageList, { carTeamLiveData.value = pageList }, { onError(pageList) })
        }
    }

    fun checkCartypeList() {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                vehicleRepository.cartypeData()
            }
            executeResponse(
                pageList,
                { cartypeListLiveData.value = pageList },
                { onError(pageList) })
        }
    }

    /**
     * A null tenantId is passed through to the repository unchanged.
     */
    fun checkAddZH(tenantId: String?) {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                vehicleRepository.loadAddZHListData(tenantId)
            }
            executeResponse(pageList, { addZHLiveData.value = pageList }, { onError(pageList) })
        }
    }

    fun checkBeforeTime() {
        launch {
            val pageList = withContext(Dispatchers.IO) {
                vehicleRepository.loadBeforeTimeData()
            }
            executeResponse(
                pageList,
                { beforeTimeLiveData.value = pageList },
                { onError(pageList) })
        }
    }

}
