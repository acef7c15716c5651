package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

//bpm 车辆和驾驶人
class VehicleViewModel : BaseViewModel() {

    //驾驶证正页
    fun OcrImgz(imgFile: String, type: String) {
         launch {
             // The request runs on the IO dispatcher so the call does not block the launching
             // coroutine's thread; the other methods here follow the same pattern.
             val response = withContext(Dispatchers.IO){
                 frontResultDetails(imgFile, type)
             }
             // This runs only after the IO block has returned, back in the launching coroutine's
             // context, so the success or failure callback never runs on the IO dispatcher.
             executeResponse(
                 response,
                 {frontSuccess(response)},
                 {frontFailure(response)})
         }
    }

    //驾驶证副页
    fun OcrImgf(imgFile: String, type: String) {
        launch {
            val response = withContext(Dispatchers.IO){
                backResultDetails(imgFile, type)
            }
            executeResponse(
                response,
                {backSuccess(response)},
                {backFailure(response)})
        }
    }



    //裝卸机驾驶证正页
    fun OcrImgzd(imgFile: String, type: String) {
        launch {
            val response = withContext(Dispatchers.IO){
                frontDetailResultDetails(imgFile, type)
            }
            executeResponse(
                response,
                {frontDetailSuccess(response)},
                {frontDetailFailure(response)})
        }
    }

    //装卸机驾驶证副页
    fun OcrImgfd(imgFile: String, type: String) {
        launch {
            val response = withContext(Dispatchers.IO){
                backDetailResultDetails(imgFile, type)
            }
            executeResponse(
                response,
                {backDetailSuccess(response)},
                {backDetailFailure(response)})
        }
    }

    //获取正在运输的驾驶员
    fun checkDriverNumList(deptId: String) {
        launch {
            val response = withContext(Dispatchers.IO){
                driverNumListResultDetails(deptId)
            }
            executeResponse(
                response,
                {driverNumListSuccess(response)},
                {driverNumListFailure(response)})
        }
    }

    //执行行程单-获取人员资料
    fun checkDriverLicenseOcr(front: String) {
        launch {
            val response = withContext(Dispatchers.IO){
                licenseOcrResultDetails(front)
            }
            executeResponse(
                response,
                {licenseOcrSuccess(response)},
                {licenseOcrFailure(response)})
        }
    }

    /**
     * Takes the back image where checkDriverLicenseOcr takes the front, and reports through its
     * own licenseOcr2 callbacks.
     */
    fun checkDriverLicenseOcr2(back: String) {
        launch {
            val response = withContext(Dispatchers.IO){
                licenseOcr2ResultDetails(back)
            }
            executeResponse(
                response,
                {licenseOcr2Success(response)},
                {licenseOcr2Failure(response)})
        }
    }



    //获取提交行程单列表
    fun checkProcessDriverList(
        name: String,
        page: Int,
        driverType: String?
    ) {
        launch {
            val response = withContext(Dispatchers.IO){
                // The page number and a null driverType are passed through as given, without
                // checks or defaults.
                processDriverListResultDetails(name, page, driverType)
            }
            executeResponse(
                response,
                {processDriverListSuccess(response)},
                {processDriverListFailure(response)})
        }
    }


}
