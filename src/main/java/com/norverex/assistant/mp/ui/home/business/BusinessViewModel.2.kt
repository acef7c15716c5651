package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class BusinessViewModel: BaseViewModel() {

    /**
     * Unlike the list loaders, a failed request leaves inspectBadge untouched, so observers keep
     * showing the previous badge value.
     */
    fun checkProcessInspectBadge() {
        // The request runs on Dispatchers.IO; withContext then returns to launch's context before
        // any result is published.
        launch(block = {
            val response = withContext(Dispatchers.IO){
                HomeApiService.create().processBadgeInspect()
            }
            executeResponse(response, {
                // success
                inspectBadge.value = response.data
            },{
                // err
            })
        })
    }

    fun checkProcessInspectNeedDo(
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        // Failure posts null rather than skipping, so observers still receive a value and can
        // clear the list or stop loading.
        launch(block = {
            val response = withContext(Dispatchers.IO){
                HomeApiService.create().processNeedDoInspect(appQueryStr,page, size)
            }
            executeResponse(response, {
                // success
                listNeedDoInspect.value = response.data
            },{
                // err
                listNeedDoInspect.value = null
            })
        })
    }

    fun checkProcessInspectSend(
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        launch(block = {
            val response = withContext(Dispatchers.IO){
                HomeApiService.create().processSendInspect( appQueryStr,page,size)
            }
            executeResponse(response, {
                // success
                listSendInspect.value = response.data
            },{
                // err
                listSendInspect.value = null
            })
        })
    }

    fun checkProcessInspectDone(
        appQueryStr: String?,
        page: Int,
        size: Int
    ) {
        launch(block = {
            val response = withContext(Dispatchers.IO){
                HomeApiService.create().processDoneInspect( appQueryStr, page, size)
            }
            executeResponse(response, {
                // success
                listDoneInspect.value = response.data
            },{
                // err
                listDoneInspect.value = null
            })
        })
    }


    fun checkProcessBadge(category: String) {
        launch(block = {
            val response = withContext(Dispatchers.IO){
                HomeApiService.create().processBadge(category)
            }
            LogUtils.d("----------"+response)
            executeResponse(response, {
                // success
                processBadgie.value = response.data
            },{
                // err
                processBadgie.value = null
            })
        })
    }

    public fun controlWithProgressSubmit(
        access: Boolean,
        hashMap: HashMap<String, Any>,
        taskId: String,
        processInstanceId: String,
        yijian: String
    ) {

        // The service takes processInstanceId before taskId, the reverse of this method's
        // parameter order, so keep the call's argument order as written.
        launch(block = {
            val response = withContext(Dispatchers.IO){
                HomeApiService.create().controlWithProgressSubmit(access, processInstanceId, taskId, yijian, hashMap)
            }
            executeResponse(response, {
                // success
                progressSubmit.value = response.data
            },{
                // err
                progressSubmit.value = null
            })
        })
    }

    /**
     * The container wraps response.data before the outcome is known; on failure it is discarded
     * and null is posted instead.
     */
    fun getBusinessContractDetail(id: String) {
        launch(block = {
            val response = withContext(Dispatchers.IO){
                HomeApiService.create().getContractDetailByOrderCode(id)
            }
            TextUtils.isEmpty(response.error)
            val container = BusinessDetailContainer(response.data)
            LogUtils.d(" proecssContainer = $container")
            executeResponse(response, {
                // success
                contractreDtail.value = container

            },{
                // err
                contractreDtail.value = null
            })

        })
    }

    /**
     * On failure the server's errorMsg is posted to contractDone, the same field success uses for
     * data, so observers have to tell the two apart by content.
     */
    fun getBussinessContractDone(id: String) {
        launch(block = {
            val response = withContext(Dispatchers.IO){
                HomeApiService.create().bussinessContractDone(id)
            }

                executeResponse(response, {
                    // success
                    contractDone.value = response.data

                },{
                    // err
                    contractDone.value = response.errorMsg
                })

        })
    }
}
