package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Each action runs its request on the IO dispatcher, then hands the
// response to the success or error handler.
class BusinessViewModel : BaseViewModel() {

    /**
     * Nullable filters pass through unchanged. Page and size go to the request as given, with no
     * bounds check here.
     */
    fun checkProcessToDo(
        category: String?,
        appQueryStr: String?,
        page: Int,
        size: Int,
        vehicleId: String?) {
        launch {
            // Only the request moves to the IO dispatcher. The handlers below run in the
            // coroutine's own context once it returns.
            val dataData = withContext(Dispatchers.IO) { processToDoCustomResponse(category,appQueryStr,page,size,vehicleId) }
            // executeResponse picks one of the two handlers, and both receive the same response
            // object.
            executeResponse(dataData, { processToDoSuccess(dataData) }, { processToDoError(dataData) })
        }
    }

    /**
     * Unlike the to-do, sent and done lists, this passes no page size, so the request decides it.
     */
    fun checkProcessInsuraList(appQueryStr: String?, page: Int) {
        launch {
            val dataData = withContext(Dispatchers.IO) { processInsuraListCustomResponse(appQueryStr,page) }
            executeResponse(dataData, { processInsuraListSuccess(dataData) }, { processInsuraListError(dataData) })
        }
    }

    /**
     * Takes the same arguments as the insurance list above, but has its own request and handlers.
     */
    fun checkProcessInsuraListAdmin(appQueryStr: String?, page: Int) {
        launch {
            val dataData = withContext(Dispatchers.IO) { processInsuraListAdminCustomResponse(appQueryStr,page) }
            executeResponse(dataData, { processInsuraListAdminSuccess(dataData) }, { processInsuraListAdminError(dataData) })
        }
    }

    /**
     * The vehicle id may be null and is passed on as is.
     */
    fun checkProcessInsuraDetail(vehicleId: String?) {
        launch {
            val dataData = withContext(Dispatchers.IO) { processInsuraDetailCustomResponse(vehicleId) }
            executeResponse(dataData, { processInsuraDetailSuccess(dataData) }, { processInsuraDetailError(dataData) })
        }
    }

    fun checkProcessSend(
        category: String?,
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        launch {
            val dataData = withContext(Dispatchers.IO) { processSendCustomResponse(category,appQueryStr,page,size) }
            executeResponse(dataData, { processSendSuccess(dataData) }, { processSendError(dataData) })
        }
    }

    fun checkProcessDone(
        category: String?,
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        launch {
            val dataData = withContext(Dispatchers.IO) { processDoneCustomResponse(category,appQueryStr,page,size) }
            executeResponse(dataData, { processDoneSuccess(dataData) }, { processDoneError(dataData) })
        }
    }

    fun deleteAll(type:String){
        launch {
            val dataData = withContext(Dispatchers.IO) { checkProcessChepai(type) }
            executeResponse(dataData, { deleteAllSuccess(dataData) }, { deleteAllError(dataData) })
        }
    }

    fun readAll(type: String){
        launch {
            val dataData = withContext(Dispatchers.IO) { checkProcessChepai(type) }
            executeResponse(dataData, { readAllSuccess(dataData) }, { readAllError(dataData) })
        }
    }


}
