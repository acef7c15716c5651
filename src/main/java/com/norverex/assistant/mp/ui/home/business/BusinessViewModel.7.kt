package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Dispatch and money-back request handlers: each request runs on the IO dispatcher
// and its response is passed on to executeResponse.
class BusinessViewModel : BaseViewModel() {

    /**
     * Delivers the customer's last dispatch record and the settlement ways together as one
     * CustomerLastRecordData.
     */
    fun dispatchVehicleCustomerLastRecord(customerId: String?) {
        launch {
            // The two requests run one after the other, so the settlement ways are fetched only
            // after the last-record call returns.
            val dispatchVehicleCustomerLastRecordResponse: LuYunResponse<*> =
                withContext(Dispatchers.IO) { repository.dispatchVehicleCustomerLastRecord(customerId) }
            val settlementWaysResponse: LuYunResponse<*> = withContext(Dispatchers.IO) { repository.settlementWays() }
            // Built before either result is checked, so a failed request just contributes null
            // here; non-null data of any other type makes the cast throw.
            val data = CustomerLastRecordData(
                dispatchVehicleCustomerLastRecordResponse.data as DepatchVehicleDetailData?,
                settlementWaysResponse.data as List<*>?
            )
            // When the first request failed and the second did not, continue with the second response.
            val error =
                if (!dispatchVehicleCustomerLastRecordResponse.error.isNullOrEmpty() && settlementWaysResponse.error.isNullOrEmpty()) settlementWaysResponse else dispatchVehicleCustomerLastRecordResponse
            // Using the chosen response means onError runs only when both requests reported an
            // error; in every other case onSuccess gets the combined data, which may then hold a
            // null part.
            executeResponse(error, { onSuccess(data) }, { onError(error) })
        }
    }

    fun checkProcessMoneyBackInsertTop(contractId: String?, customerId: String?) {
        launch {
            val checkProcessMoneyBackInsertTopResponse =
                withContext(Dispatchers.IO) { repository.checkProcessMoneyBackInsertTop(contractId, customerId) }
            // Both callbacks receive the whole response, not just its data, so observers inspect
            // it themselves.
            executeResponse(checkProcessMoneyBackInsertTopResponse,
                {
                    onSuccess(checkProcessMoneyBackInsertTopResponse)
                },
                {
                    onError(checkProcessMoneyBackInsertTopResponse)
                })
        }
    }

    /**
     * Only start is required; every other filter may be null and is passed through unchanged.
     */
    fun checkProcessMoneyBackInsertBotton(
        contractId: String?,
        customerId: String?,
        start: String,
        end: String?,
        deptId: String?,
        returnedAmount: String?
    ) {
        launch {
            val checkProcessMoneyBackInsertBottonResponse =
                withContext(Dispatchers.IO) { repository.checkProcessMoneyBackInsertBotton(contractId, customerId, start, end, deptId, returnedAmount) }
            executeResponse(checkProcessMoneyBackInsertBottonResponse,
                {
                    onSuccess(checkProcessMoneyBackInsertBottonResponse)
                },
                {
                    onError(checkProcessMoneyBackInsertBottonResponse)
                })
        }
    }

    fun checkProcessMoneyBackDetail(contractId: String?, customerId: String?, deptId: String?) {
        launch {
            val checkProcessMoneyBackDetailResponse =
                withContext(Dispatchers.IO) { repository.checkProcessMoneyBackDetail(contractId, customerId, deptId) }
            executeResponse(checkProcessMoneyBackDetailResponse,
                {
                    onSuccess(checkProcessMoneyBackDetailResponse)
                },
                {
                    onError(checkProcessMoneyBackDetailResponse)
                })
        }
    }

    fun checkProcessDepatchCancel(id: String) {
        launch {
            val checkProcessDepatchCancelResponse =
                withContext(Dispatchers.IO) { repository.checkProcessDepatchCancel(id) }
            executeResponse(checkProcessDepatchCancelResponse,
                {
                    onSuccess(checkProcessDepatchCancelResponse)
                },
                {
                    onError(checkProcessDepatchCancelResponse)
                })
        }
    }

    fun checkProcessDepatchStop(id: String) {
        launch {
            val checkProcessDepatchStopRepsonse =
                withContext(Dispatchers.IO) { repository.checkProcessDepatchStop(id) }
            executeResponse(checkProcessDepatchStopRepsonse,
                {
                    onSuccess(checkProcessDepatchStopRepsonse)
                },
                {
                    onError(checkProcessDepatchStopRepsonse)
                })
        }
    }

}
