/*
 * Backs the fuel, parts and salary screens with coroutine requests. Each public request method
 * runs one or more fetches on the IO dispatcher, one after another. It then passes a chosen
 * response to executeResponse, with one block that sets a dedicated LiveData and another that sets
 * the shared errMsg. Several flows wrap their data in the nested Container classes first, and the
 * driver flow feeds the vehicle id from a plate lookup into the fuel request. Apart from the lazy
 * repositories, the only state is the LiveData fields, so repeated calls overwrite earlier values.
 */
package com.norverex.assistant.mp.ui.home.fuel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.FuelDetailData
import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.datas.FuelStataData
import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.InspectTJFXDDBean
import com.norverex.assistant.mp.data.datas.PartsMainData
import com.norverex.assistant.mp.data.datas.SalaryMainData
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.remote.FuelRepository
import com.norverex.assistant.mp.data.origin.remote.InspectRepository
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Observers subscribe to the LiveData fields; the request methods return at once and report only
 * through these fields.
 */
class FuelViewModel : BaseViewModel() {
    val mapInitValues2 = MutableLiveData<Container2>()
    val mapInitValues = MutableLiveData<Container>()
    val mapInitValues3 = MutableLiveData<Container3>()
    val controlProgressAction = MutableLiveData<Any>()
    val uploadAction = MutableLiveData<List<UploadFileData>>()
    val categoryGet3 = MutableLiveData<Any>()
    val mFuelStockData = MutableLiveData<FuelStockData>()
    /**
     * Badge counts per category, set only by checkProcessBadge.
     */
    val mBadgeBean = MutableLiveData<List<ClaimCategoryCount>>()// 角标


    /**
     * Shared error channel for every request method, so whichever failure is set last is the one
     * an observer sees.
     */
    val errMsg = MutableLiveData<String>()



    /**
     * Each repository is constructed on first access and then reused for the life of this
     * ViewModel.
     */
    val repositoryInspect by lazy { InspectRepository() }
    val repository by lazy { FuelRepository() }
    val repositorySecurity by lazy { SecurityRepository() }

    val mapInitValues7 = MutableLiveData<Container7>()
    /**
     * Shared by checkProcessMain, checkProcessMainNoCar and checkProcessMainDriver, so whichever
     * of these finishes last sets the value.
     */
    val mapInitValues1 = MutableLiveData<Container1>()
    val mFuelMainData = MutableLiveData<FuelMainData>()
    val mPartsMainData = MutableLiveData<PartsMainData>()
    val mSalaryMainData = MutableLiveData<SalaryMainData>()

    /**
     * The flow fetch starts only after the detail fetch returns. The container is built from both
     * data fields before any error check.
     */
    fun checkProess(processInstanceId: String, id: String) {
        launch {
            val resultDetails = withContext(Dispatchers.IO) {
                CheckProcessDetailFetch(this@FuelViewModel, id).invoke()
            }
            LogUtils.d("----------${resultDetails}")
            val resultDetailsLiu = withContext(Dispatchers.IO) {
                CheckProcessLiuFetch(this@FuelViewModel, processInstanceId).invoke()
            }
            LogUtils.d("----------${resultDetailsLiu}")
            val container =
                Container2(resultDetails.data, resultDetailsLiu.data)
            // True only when the detail fetch reported an error and the flow fetch did not. In
            // that case the flow response goes to executeResponse; otherwise the detail response
            // does. The failure block reads the error of that same response.
            val receipt = (
                !resultDetails.error.isNullOrEmpty() &&resultDetailsLiu.error.isNullOrEmpty())
            executeResponse(if (receipt) resultDetailsLiu else resultDetails, {
                mapInitValues2.value = container
            }, {
                errMsg.value = (if (receipt) resultDetailsLiu else resultDetails).error
            })
        }
    }


    /**
     * 角标
     */
    fun checkProcessBadge(category: String) {
        launch {
            val resultBadge = withContext(Dispatchers.IO) {
                BadgeRequest(this@FuelViewModel, category)()
            }
            LogUtils.d("----------${resultBadge}")
            executeResponse(resultBadge, {
                mBadgeBean.value = resultBadge.data
            }, {
                errMsg.value = resultBadge.error
            })
        }
    }

    fun checkProcessMsg(queryParams: String) {
        launch {
            val resultNeedDo =
                withContext(Dispatchers.IO) { checkProcessNeedDo(queryParams) }
            LogUtils.d("----------${resultNeedDo}")
            val resultSend =
                withContext(Dispatchers.IO) { checkProcessMsgResultSend(queryParams) }
            LogUtils.d("----------${resultSend}")

            val resultDone =
                withContext(Dispatchers.IO) { checkProcessDone(queryParams) }
            LogUtils.d("----------${resultDone}")
            val container = Container7(
                resultNeedDo.data,
                resultSend.data,
                resultDone.data
            )
            // Picks the first response whose error is null or empty, checking need-do first, then
            // send. If both carry errors, the done response is used whatever its error. Example:
            // need-do fails and send succeeds, so send is passed on. The failure block repeats the
            // same choice to read its error.
            executeResponse(when {
                resultNeedDo.error.isNullOrEmpty() -> resultNeedDo
                resultSend.error.isNullOrEmpty() -> resultSend
                else -> resultDone
            }
                , {
                    mapInitValues7.value = container
                }, {
                    errMsg.value = (
                        when {
                            resultNeedDo.error.isNullOrEmpty() -> resultNeedDo
                            resultSend.error.isNullOrEmpty() -> resultSend
                            else -> resultDone
                        }
                    ).error
                })
        }
    }

    /**
     * 入口 加油主 流程
     */

    fun checkProcessMain(type: String, deptId: String, vehicleId: String) {
        launch {
            val resultNeedDo =
                withContext(Dispatchers.IO) { MainNeedDoRequest(this@FuelViewModel, type, deptId, vehicleId)() }
            LogUtils.d("----------${resultNeedDo}")
            // Container1 is built from data before the error check; on failure it is simply not
            // published.
            val container =
                Container1(
                    resultNeedDo.data
                )
            val receipt = TextUtils.isEmpty(resultNeedDo.error)
            executeResponse(if (receipt) resultNeedDo else resultNeedDo, {
                mapInitValues1.value = container
            }, {
                errMsg.value = (if (receipt) resultNeedDo else resultNeedDo).error
            })
        }
    }

    //普通用户
    fun checkProcessMainNoCar(type: String, userId: String) {
        // Same publishing path as checkProcessMain, but the fetch is keyed by type and user id
        // instead of dept and vehicle ids.
        launch {
            val resultNeedDo =
                withContext(Dispatchers.IO) { resultNeedDo(type, userId) }
            LogUtils.d("----------${resultNeedDo}")
            val container =
                Container1(
                    resultNeedDo.data
                )
            val receipt = TextUtils.isEmpty(resultNeedDo.error)
            executeResponse(if (receipt) resultNeedDo else resultNeedDo, {
                mapInitValues1.value = container
            }, {
                errMsg.value = (if (receipt) resultNeedDo else resultNeedDo).error
            })
        }
    }

    //司机
    fun checkProcessMainDriver(type: String, deptId: String,userId: String) {
        launch {
            // toLongOrNull normalises the id before the plate lookup. For example, "0042" is sent
            // as "42", and a blank or non-numeric id such as "abc" is sent as "0".
            val qianQian =
                withContext(Dispatchers.IO) { checkProcessChepai((userId.toLongOrNull()?:0).toString()) }
            // 车辆取自司机的车牌查询结果
            val resultNeedDo =
                withContext(Dispatchers.IO) {
                    // The vehicle id is read from the plate lookup's data, and this request is
                    // sent whatever error the lookup reported.
                    MainNeedDoRequest(this@FuelViewModel, type, deptId, qianQian.data.vehicleId)()
                }
            LogUtils.d("----------${resultNeedDo}")
            val container =
                Container1(
                    resultNeedDo.data
                )
            // The plate lookup response is checked only when the fuel request succeeded and the
            // plate lookup reported an error.
            val receipt = (
                    !resultNeedDo.error.isNullOrEmpty() || qianQian.error.isNullOrEmpty()
                    )
            executeResponse(if (receipt) resultNeedDo else qianQian, {
                mapInitValues1.value = container
            }, {
                errMsg.value = (if (receipt) resultNeedDo else qianQian).error
            })
        }
    }

    /**
     * The nullable dept, vehicle and user ids are forwarded unchanged. On success the data goes
     * straight to mFuelMainData without a container.
     */
    fun checkProcessFuelMain(
        type: String, deptId: String?, vehicleId: String?, userId: String?
    ) {
        launch {
            val qianQian =
                withContext(Dispatchers.IO) {
                    FuelMainRequest(
                        this@FuelViewModel, type,
                        deptId,
                        vehicleId, userId
                    )()
                }

            executeResponse(qianQian, {
                mFuelMainData.value = qianQian.data
            }, {
                errMsg.value = qianQian.error
            })
        }
    }

    /**
     *配件
     */
    fun checkProcessPartsMainNew(
        type: String,
        deptId: String?,
        vehicleId: String?,
        userId: String?, carTypa: String?
    ) {
        // Same single-request pattern as checkProcessFuelMain; carTypa is forwarded as the last
        // argument.
        launch {
            val qianQian =
                withContext(Dispatchers.IO) {
                    checkProcessPartsMainNewResult(
                        type,
                        deptId,
                        vehicleId, userId, carTypa
                    )
                }
            executeResponse(qianQian, {
                mPartsMainData.value = qianQian.data
            }, {
                errMsg.value = qianQian.error
            })
        }
    }

    /**
     * 工资
     */
    fun checkProcessSalaryMain(time: String, deptId: String, vehicleId: String) {
        // time, deptId and vehicleId are forwarded as given; success sets mSalaryMainData and
        // failure sets errMsg.
        launch {
            val qianQian =
                withContext(Dispatchers.IO) { checkProcessSalaryMainResult(time, deptId, vehicleId) }
            executeResponse(qianQian, {
                mSalaryMainData.value = qianQian.data
            }, {
                errMsg.value = qianQian.error
            })
        }
    }

    /**
     * 进入车辆 流程
     */

    fun getAllMapValuesAndFlowParams(userId: String) {
        launch {
            // Same id normalisation as the driver flow, so a non-numeric userId is looked up as
            // "0".
            val qianQian =
                withContext(Dispatchers.IO) {
                    checkProcessChepai(
                        (userId.toLongOrNull() ?: 0).toString()
                    )
                }
            // Wraps only the plate lookup data; it is published to mapInitValues on success.
            val container = Container(
                qianQian.data,
            )
            executeResponse(qianQian, {
                mapInitValues.value = container
            }, {
                errMsg.value = qianQian.error
            })
        }
    }


    fun checkProcessStock(classificationId: String) {
        launch {
            val resultgetStock = withContext(Dispatchers.IO) {
                checkProcessStockResult(classificationId)
            }
            executeResponse(
                resultgetStock,
                {
                    mFuelStockData.value = resultgetStock.data
                }, {
                    errMsg.value = resultgetStock.error

                }
            )

        }
    }

    //审批
    fun controlWithProgress(access: Boolean, taskId: String, processInstanceId: String) {
        launch {
            // ControlWithProgress sends the decision and publishes to controlProgressAction or errMsg.
            ControlWithProgress(access, taskId, processInstanceId, this@FuelViewModel).invoke()
        }
    }

    /**
     * The call below is not recursive. Its argument types are in a different order from this
     * method's own signature, so it resolves to the other controlWithProgressSubmit.
     */
    fun controlWithProgressSubmit(
        access: Boolean,
        hashMap: HashMap<String, Any?>,
        taskId: String,
        processInstanceId: String,
        yijian: String
    ) {
        // The ControlWithProgressSubmit.kt form takes processInstanceId before taskId and the map
        // last; it publishes to controlProgressAction or errMsg itself.
        controlWithProgressSubmit(access, processInstanceId, taskId, yijian, hashMap)

    }

    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch {
            // Each picked item's path is wrapped in a File as it is. The multipart body is built
            // inside the IO block, so that work runs off the main thread.
            val files = localMediaList.map { File(it.path) }
            val result = withContext(Dispatchers.IO) {
                uploadFileRequest(filesToMultipartBody(files, "file"))
            }
            executeResponse(result, {
                uploadAction.value = result.data
            }, {
                errMsg.value = result.error
            })
        }
    }


    /**
     * Every file becomes one form part under the same key, named after the file and labelled
     * image/png whatever its real type. Example: a.jpg and b.png with key "file" give two parts,
     * both with field name "file". OkHttp's build() throws on an empty list, because a multipart
     * body needs at least one part.
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        val builder = MultipartBody.Builder()
        for (file in fileList) {
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
            builder.addFormDataPart(key, file.name, requestBody)
        }
        // FORM produces multipart/form-data; without this call the builder defaults to
        // multipart/mixed.
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

    // 用 Gson 把参数转成 JSON 请求体
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        // Example: mapOf("flag" to "1") becomes {"flag":"1"}. The charset in the media type makes
        // OkHttp encode the string as UTF-8.
        val gson: String = Gson().toJson(params)
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson)
    }


    /**
     * Published through mapInitValues by getAllMapValuesAndFlowParams.
     */
    data class Container(
        var mSecurityChepaiBean: SecurityChepaiBean
    )


    data class Container1(
        var resultdata: FuelMainData
    )

    /**
     * Published through mapInitValues7 when the chosen response succeeds. It then holds all three
     * data fields, including any from a request that failed.
     */
    data class Container7(
        var resultNeedDo: InspectNeedDoBean,
        var resultSend: InspectNeedDoBean,
        var resultDone: InspectNeedDoBean
    )

    data class Container3(
        var mData: List<InspectTJFXDDBean>
    )

    data class Container5(
        var mData: List<FuelStataData>
    )

    /**
     * Pairs the detail data and flow data fetched in sequence by checkProess.
     */
    data class Container2(
        var categoryGet4: FuelDetailData,
        var categoryLiuchengData: InspectLiuchengData2
    )

    /**
     * All four fields default to empty strings, so any subset can be set by name.
     */
    data class CompleteOrReturnRequestBody(
        var taskId: String = "",
        var processInstanceId: String = "",
        var comment: String = "",
        var flag: String = ""
    )
}
