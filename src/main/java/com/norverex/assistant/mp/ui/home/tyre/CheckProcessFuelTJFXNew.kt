package com.norverex.assistant.mp.ui.home.tyre

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun TyreViewModel.checkProcessFuelTJFXNew(
    userId: String?,
    businessUser: String?,
    groupBy: String?,
    time: String?,
    deptId: String?,
    vehicleId: String?,
    unit: String?
) = viewModelScope.launch {

    // a business user is queried without the user id
    val uId= if (Utils.isNotNull(businessUser)) null else userId

    // Both requests run one after the other on IO, so the statistics-way call starts only after
    // the fuel call returns.
    val finallyResponse1 = withContext(Dispatchers.IO) {
        flowResponse(groupBy, time, deptId, vehicleId,uId, unit,businessUser)
    }

    val finallyResponse2 =withContext(Dispatchers.IO){
        checkProcessType()
    }

    // Built from both data fields, even when one request failed.
    val finallyResponse=TyreViewModel.FuelStatsDataAndType(finallyResponse1.data,finallyResponse2.data)

    // when the fuel data request reports an error, the statistics-way response decides the outcome
     val finallyResponse3= if (!TextUtils.isEmpty(finallyResponse1.error)) finallyResponse2 else finallyResponse1

    // Success receives the combined data, but failure receives only the response chosen above.
    executeResponse(finallyResponse3,
        { successFuelTJFXNew(finallyResponse) },
        { failureFuelTJFXNew(finallyResponse3) }
    )

}
