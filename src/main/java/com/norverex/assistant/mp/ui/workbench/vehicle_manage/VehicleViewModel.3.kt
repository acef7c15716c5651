package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Vehicle reference data checks (brands, plate types, tyre sizes, owners,
// work types, departments) and a driver insert: each request runs on the IO
// dispatcher and its response is handed to executeResponse.
class VehicleViewModel : BaseViewModel() {

    fun checkCarBrand(code: String) {
        // Each call starts a separate coroutine and earlier ones are not cancelled, so two quick
        // calls can deliver their results in either order.
        launch {
            // Only the request runs on IO. withContext suspends until it returns, so
            // executeResponse runs back in the coroutine's own context.
            val result = withContext(Dispatchers.IO) { carBrandDetails(code) }
            // Both callbacks capture the same result, so whichever branch runs gets the full
            // response object.
            executeResponse(result, { carBrandSuccess(result) }, { carBrandFailure(result) })
        }
    }

    fun checkCarPh(typeCar:Int) {
        launch {
            val result = withContext(Dispatchers.IO) { carPhDetails(typeCar) }
            executeResponse(result, { carPhSuccess(result) }, { carPhFailure(result) })
        }
    }



    fun checkCarBrandSearch(code: String,dictValue: String) {
        launch {
            val result = withContext(Dispatchers.IO) { carBrandSearchDetails(code, dictValue) }
            executeResponse(result, { carBrandSearchSuccess(result) }, { carBrandSearchFailure(result) })
        }
    }

    fun checkTyreSize(code: String) {
        launch {
            val result = withContext(Dispatchers.IO) { tyreSizeDetails(code) }
            executeResponse(result, { tyreSizeSuccess(result) }, { tyreSizeFailure(result) })
        }
    }

    fun checkDefultOwnerData(tenantId: String) {
        launch {
            val result = withContext(Dispatchers.IO) { defultOwnerDataDetails(tenantId) }
            executeResponse(result, { defultOwnerDataSuccess(result) }, { defultOwnerDataFailure(result) })
        }
    }

    fun checkWorkType(id: String) {
        launch {
            val result = withContext(Dispatchers.IO) { workTypeDetails(id) }
            executeResponse(result, { workTypeSuccess(result) }, { workTypeFailure(result) })
        }
    }

    fun checkBumen(deptCategory: String, id: String) {
        launch {
            val result = withContext(Dispatchers.IO) { bumenDetails(deptCategory, id) }
            executeResponse(result, { bumenSuccess(result) }, { bumenFailure(result) })
        }
    }

    /**
     * The map is passed to the request unchanged; this method adds no keys and no validation.
     */
    fun checkProcessDriverInsert(map: HashMap<String, Any>) {
        launch {
            val result = withContext(Dispatchers.IO) { processDriverInsertDetails(map) }
            executeResponse(result, { processDriverInsertSuccess(result) }, { processDriverInsertFailure(result) })
        }
    }

}
