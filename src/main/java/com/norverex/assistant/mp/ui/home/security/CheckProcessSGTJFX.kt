/*
 * Loads five sets of results for the given department ids, type and time, one request after
 * another on the IO dispatcher, and logs the first four. When type is "2" the second to fourth
 * requests use the calls numbered 6, 7 and 8; otherwise they use 2, 3 and 4. The data from all
 * five is bundled into a Container13. One response is chosen by its error state and passed to
 * executeResponse, with a lambda that applies the container through updateMapInitValues13 and one
 * that posts the response's error_description to errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SecurityViewModel.processSGTJFX(type:String,deptIds: String?,accidentsTime:String) {
    val response1 = withContext(Dispatchers.IO) {
        if (type=="2") {
            return@withContext checkProcessSggl5(deptIds,type,accidentsTime)
        } else {
            return@withContext checkProcessSggl5(deptIds,type,accidentsTime)
        }
    }
    LogUtils.d("----------"+response1)
    val response2 = withContext(Dispatchers.IO) {

        // A type of exactly "2" picks the call numbered 6 here, 7 and 8 in the next two requests;
        // any other value picks 2, 3 and 4.
        if (type=="2") {
            val resultYY = checkProcessSgyyfxList6(deptIds,type,accidentsTime)

            return@withContext resultYY
        } else {
            val resultYY = checkProcessSgyyfxList2(deptIds,type,accidentsTime)

            return@withContext resultYY
        }
    }
    LogUtils.d("----------"+response2)


    val response3 = withContext(Dispatchers.IO) {

        if (type=="2") {
            val resultSG = checkProcessSgssfx7(deptIds,type,accidentsTime)

            return@withContext resultSG
        } else {
            val resultSG = checkProcessSgssfx3(deptIds,type,accidentsTime)

            return@withContext resultSG
        }
    }
    LogUtils.d("----------"+response3)

    val response4 = withContext(Dispatchers.IO) {

        if (type=="2") {
            val resultLB = checkProcessSglbfxList8(deptIds,type,accidentsTime)

            return@withContext resultLB
        } else {
            val resultLB = checkProcessSglbfxList4(deptIds,type,accidentsTime)

            return@withContext resultLB
        }
    }
    LogUtils.d("----------"+response4)

    val response5 = withContext(Dispatchers.IO) {
        // Unlike the other four, this call goes straight to repository, with null as its second
        // argument whatever the type.
        return@withContext repository.checkProcessAccStatas(deptIds,null,type,accidentsTime)
    }
    // Data from all five responses goes in whether or not that response reported an error.
    val container = SecurityViewModel.Container13(response1.data,response2.data,response3.data,
        response4.data,response5.data)

    // the first response without an error; response1 if every one failed
    val totalResult =  if (!TextUtils.isEmpty(response1.error)) {
        // Example: if response1 and response2 have errors and response3 has none, response3 is
        // chosen and decides what executeResponse does.
        if(!TextUtils.isEmpty(response2.error)){
            if(!TextUtils.isEmpty(response3.error)){
                if(!TextUtils.isEmpty(response4.error)){
                    if(!TextUtils.isEmpty(response5.error)){
                        response1
                    }else{
                        response5
                    }
                }else{
                    response4
                }
            }else{
                response3
            }
        }else{
            response2
        }
    } else {
        response1
    }
    executeResponse(totalResult,
        {
            updateMapInitValues13(container)
        },{
            errMsg.value = totalResult.error_description
        })
}
