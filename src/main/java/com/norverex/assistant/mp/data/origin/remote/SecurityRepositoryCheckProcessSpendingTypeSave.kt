package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The result data is typed Any, so callers must not assume its shape.
 */
suspend fun checkProcessSpendingTypeSaveRequest(objects: RequestBody):LuYunResponse<Any>{
    return SecurityRetrofitClient.getServiceApi().checkProcessSpendingTypeSave(objects)
}
