package com.norverex.assistant.mp.ui.home.tyre

import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.ext.executeResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TyreViewModel : BaseViewModel() {

    /**
     * 获取加油统计分析数据
     */
    fun checkProcessFuelTJFXNew(groupBy:String,time:String,deptId:String?,vehicleId:String?,userId:String?,unit:String?,businessUser:String?) {

        launch {
            processFuelTjfxNew(groupBy,time,deptId,vehicleId,userId,unit,businessUser)
        }
    }

    /**
     * 维修统计详情
     */
    fun checkProcessRepairStatsDetail(groupBy:String,time:String,deptId:String?,vehicleId:String?,userId:String?,repairDept:String?,carType:String?) {

        launch {
            // The request runs on the IO dispatcher. The launching coroutine then passes the same
            // bean to executeResponse, which picks the success or failure callback.
            val bean = withContext(Dispatchers.IO) { repairStatsDetailFlow(groupBy,time,deptId,vehicleId,userId,repairDept,carType) }
            executeResponse(bean, {
               repairStatsDetailSuccess(bean)
            }, {
                repairStatsDetailFailure(bean)
            })
        }
    }

    /**
     * 轮胎统计详情
     */
    fun checkProcessTyreStatsDetail(groupBy:String,time:String,deptId:String?,vehicleId:String?,userId:String?,repairDept:String?,carType:String?) {

        launch {
            val bean = withContext(Dispatchers.IO) { tyreStatsDetailFlow(groupBy,time,deptId,vehicleId,userId,repairDept,carType) }
            executeResponse(bean, {
               tyreStatsDetailSuccess(bean)
            }, {
                tyreStatsDetailFailure(bean)
            })
        }
    }

    /**
     * 加油统计详情（分页）
     */
    fun checkProcessFuelStatsDetail(groupBy:String,time:String,deptId:String?,vehicleId:String?,userId:String?,repairDept:String?,size:Int,current:Int) {

        launch {
            // size and current are passed through unchanged as the paging values.
            val bean = withContext(Dispatchers.IO) { fuelStatsDetailFlow(groupBy,time,deptId,vehicleId,userId,repairDept,size,current) }
            executeResponse(bean, {
               fuelStatsDetailSuccess(bean)
            }, {
                fuelStatsDetailFailure(bean)
            })
        }
    }

    /**
     * Each file becomes its own part under the same key, always typed image/png whatever its real
     * format. An empty list adds no parts, and OkHttp's build() then throws IllegalStateException.
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        var builder = MultipartBody.Builder()

        for (file in fileList) {
            builder.addFormDataPart(
                key,
                file.name,
                RequestBody.create(
                    MediaType.parse("image/png"),
                    file
                )
            )
        }
        // Without this the builder defaults to multipart/mixed rather than multipart/form-data. It
        // only has to come before build().
        builder.setType(MultipartBody.FORM)

        return builder.build()
    }

    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        val json = Gson().toJson(params)
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)
    }


    data class Container1(
        var resultdata: TyreMainData
    )

    data class Container7(
        var resultNeedDo: InspectNeedDoBean,
        var resultSend: InspectNeedDoBean,
        var resultDone: InspectNeedDoBean
    )

    data class Container11(
        var resultdataVehicle: TyreData,
        var resultdata: TyreMainData
    )
}
