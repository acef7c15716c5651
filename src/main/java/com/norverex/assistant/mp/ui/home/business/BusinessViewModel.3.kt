package com.norverex.assistant.mp.ui.home.business

import android.text.TextUtils
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.DispatchCustomDetail
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BusinessViewModel(
) : BaseViewModel() {

    /**
     * 业务管控-派出列表
     */
    fun getBusinesscontrolDispatchList(workId: String) {
        launch {
            // The network call runs on Dispatchers.IO. executeResponse and its callbacks run back
            // in the launch context.
            val response = withContext(Dispatchers.IO) {
                businesscontrolDispatchDetail(
                    workId
                )
            }
            executeResponse(response, {
                businesscontrolDispatchSuccess(response)
            }, {
                businesscontrolDispatchFailure(response)
            })
        }
    }

    /**
     * 返车时间
     */
    fun queryDepatbakList(
        depatchVehicleId: String?,
        vehicleId: String?,
        contractId: String?,
        customerId: String?,
        bakTimeStr: String?
    ) {
        launch {
            depatbakListRequest(customerId, contractId, depatchVehicleId, vehicleId, bakTimeStr)
        }
    }

    /**
     * 控制通知进度
     */
    fun controlWithProgress(createBusinessRequestBody: CompleteOrReturnRequestBody) {
        launch {
            controlWithProgressRequest(createBusinessRequestBody)
        }
    }

    /**
     * 上传文件
     */
    fun uploadFile(localMediaList: List<LocalMedia>, workId: String) {
        launch {
            uploadFileRequest(localMediaList, workId)
        }
    }

    fun uploadFile2(localMediaList: List<LocalMedia>) {
        launch {
            uploadFile2Request(localMediaList)
        }
    }

    fun uploadFiles(localMediaList: List<LocalMedia>) {
        launch {
            uploadFilesRequest(localMediaList)
        }
    }

    /**
     * Files to multipart body multipart body.
     * 将本地图片文件集合转换为Multipart形式数据
     * @param fileList the file list
     * @param key the key
     * @return the multipart body
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        val builder = MultipartBody.Builder()
        for (file in fileList) {
            // Each part is labelled image/png whatever the file actually contains.
            val fileBody = RequestBody.create(MediaType.parse("image/png"), file)
            // Every part shares the same form key, so the files arrive as repeated values of one
            // field.
            builder.addFormDataPart(key, file.name, fileBody)
        }
        builder.setType(MultipartBody.FORM)
        // OkHttp refuses to build a multipart body with no parts, so an empty fileList throws
        // here.
        return builder.build()
    }

    /**
     *业务检测-工作联系单-列表
     */
    fun queryContractListNew0(size: Int, current: Int, status: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                queryContractListNew0Request(size, current, status)
            }
            executeResponse(response, {
                queryContractListNew0Success(response)
            }, {
                queryContractListNew0Failure(response)
            })
        }
    }

    fun queryContractListNew1(size: Int, current: Int, status: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                queryContractListNew1Request(size, current, status)
            }
            executeResponse(response, {
                queryContractListNew1Success(response)
            }, {
                queryContractListNew1Failure(response)
            })
        }
    }

    fun queryContractListNew2(size: Int, current: Int, status: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                queryContractListNew2Request(size, current, status)
            }
            executeResponse(response, {
                queryContractListNew2Success(response)
            }, {
                queryContractListNew2Failure(response)
            })
        }
    }

    /**
     * 获取派单信息
     */
    fun queryDispatchDetail() {
        launch {
            LogUtils.d("queryDispatchDetail()")
            val dispatchResponse = withContext(Dispatchers.IO) { customDispatchDetail() }
            // Only the first dispatch entry's id is used. An empty list throws here, before any of
            // the remaining requests run.
            val customId = (dispatchResponse.data as List<DispatchCustomDetail>)[0].id
            LogUtils.d("customId = $customId")
            // This request needs customId from the dispatch response, so it must stay after it.
            // The requests run one after another, each on Dispatchers.IO.
            val contractResponse = withContext(Dispatchers.IO) { contractDispatchDetail(customId) }
            LogUtils.d("contractResponse = ${contractResponse.data}")
            val projectProResponse = withContext(Dispatchers.IO) { projectProDetail() }
            LogUtils.d("projectProResponse = ${projectProResponse.data}")
            val executeTeamResponse = withContext(Dispatchers.IO) { executeTeamDetail() }
            LogUtils.d("executeTeamResponse = ${executeTeamResponse.data}")
            val verifyUserResponse = withContext(Dispatchers.IO) { verifyUserListDetail() }
            // Holds the five lists in request order: dispatch, contract, project, execute team,
            // verify users.
            val containerTwo = ContainerTwo(
                dispatchResponse.data as List<Any?>,
                contractResponse.data as List<Any?>,
                projectProResponse.data as List<Any?>,
                executeTeamResponse.data as List<Any?>,
                verifyUserResponse.data as List<Any?>,
            )
            TextUtils.isEmpty(dispatchResponse.error)
            LogUtils.d("response= ${dispatchResponse.data}")
            // Success or failure is decided by the dispatch response alone. Errors in the other
            // four responses are not checked, and their data is still passed on inside
            // ContainerTwo.
            executeResponse(dispatchResponse, {
                queryDispatchDetailSuccess(containerTwo)
            }, {
                queryDispatchDetailFailure(dispatchResponse)
            })
        }
    }

    /**
     * 查看工作联系单
     */
    fun queryWorkContract(isRefresh: Boolean, customId: String) {
        launch {
            queryWorkContractRequest(isRefresh, customId)
        }
    }

}
