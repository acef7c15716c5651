/*
 * Runs the income screens' network requests and publishes each result through LiveData. Each
 * request method starts a coroutine with launch, calls the lazily created IncomeRepository inside
 * withContext(Dispatchers.IO), and passes the response to executeResponse. Its success lambda
 * stores result.data in that method's own LiveData, and its failure lambda stores
 * error_description in the shared errMsg. Two paths build their request body first: approval turns
 * a request object into JSON, and upload turns the selected media into a multipart form.
 */
package com.norverex.assistant.mp.ui.home.income

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.IncomeCheData
import com.norverex.assistant.mp.data.datas.IncomeHomeData
import com.norverex.assistant.mp.data.datas.IncomeStatDataBean
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.remote.IncomeRepository
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class IncomeViewModel : BaseViewModel() {
    val uploadAction = MutableLiveData<List<UploadFileData>>()
    val controlProgressAction = MutableLiveData<Any>()

    /*
        全部数据
     */
    val mapInitValues6 = MutableLiveData<Container6>()

    data class Container6(
        var resultLiexing: List<Dictionary>,
        var resultChe: IncomeCheData
    )

    fun queryIncomeHomeDataNew(
        type: String,
        deptId: String?,
        vehicleId: String?,
        date: String?
    ) {
        launch({
            val result = withContext(Dispatchers.IO) {
                repository.queryIncomeHomeDataNew(type, deptId, vehicleId, date)
            }
            // The LiveData value is set only after withContext returns, so it runs back on
            // launch's context and not on IO. MutableLiveData.value may only be set from the main
            // thread.
            executeResponse(result, { mIncomeHomeData.value = result.data }, {
                errMsg.value = result.error_description
            })
        })

    }

    /**
     * The repository is created on first use, and every request method in this class shares that
     * one instance.
     */
    internal val repository: IncomeRepository by lazy { IncomeRepository() }
    val repositorySecurity: SecurityRepository by lazy { SecurityRepository() }

    /**
     * All four requests report failures here, so an observer cannot tell from this value alone
     * which call failed.
     */
    val errMsg = MutableLiveData<String>()
    val mIncomeHomeData = MutableLiveData<IncomeHomeData>()
    fun log(msg: String) {
        LogUtils.d(msg)
    }

    val queryAllStatsData = MutableLiveData<IncomeStatDataBean>()
    fun queryStatAllData(
        time: String,
        type: String?,
        deptId: String?,
        vehicleId: String?,
        userId: String?
    ) {
        launch(
            {
                LogUtils.d("queryStatAllData()")
                val result =
                    withContext(Dispatchers.IO) {
                        repository.queryStatAllData(time, type, deptId, vehicleId, userId)
                    }
                if (!TextUtils.isEmpty(result.error)) {
                }
                LogUtils.d("response= ${result.data}")
                executeResponse(result, { queryAllStatsData.value = result.data }, {
                    errMsg.value = result.error_description
                })
            }
        )
    }

    /**
     * 处理节点
     *
     * @param access true passes the task ("ok"), false returns it
     * @param taskId
     * @param processInstanceId
     */
    fun controlWithProgress(
        access: Boolean,
        taskId: String,
        processInstanceId: String
    ) {
        launch(
            {
                // The pass value is the only thing that separates passing a task from returning
                // it. For example, controlWithProgress(false, taskId, processInstanceId) sends an
                // empty string as the pass value.
                val passOrReject = when (access) {
                    true -> "ok"
                    else -> ""
                }

                val it =
                    InspectViewModel.CompleteOrReturnRequestBody(
                        taskId,
                        processInstanceId,
                        "", passOrReject
                    )
                // The request object is sent as a JSON body. The comment is left empty, so
                // only the task, the process instance and the pass value are filled in.
                val math = Gson().toJson(it)

                // This uses the OkHttp 3 form create(MediaType, String), which sends the JSON text
                // with a UTF-8 content type.
                val manyBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), math)

                val result = withContext(Dispatchers.IO) {
                    repository.completeOrReturnback(manyBody)
                }
                if (!TextUtils.isEmpty(result.error)) {
                }
                executeResponse(result, { controlProgressAction.value = result.data }, {
                    errMsg.value = result.error_description
                })
            }
        )
    }

    /**
     * 上传文件
     * @param localMediaList List<LocalMedia>
     */
    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch({
            LogUtils.d("localMediaList = $localMediaList")

            val fileList = mutableListOf<File>()
            // The compressed path of each item becomes the file to upload. For example, two
            // selected images give two Files, and these become two parts that share the key
            // "files".
            for (it in localMediaList) {
                fileList.add(File(it.compressPath))
            }

            val param = filesToMultipartBody(fileList, "files")
            val result = withContext(Dispatchers.IO) {
                repository.uploadFile2(param)
            }
            if (!TextUtils.isEmpty(result.error)) {
            }
            executeResponse(result, { uploadAction.value = result.data }, {
                errMsg.value = result.error_description
            })
        })
    }

    /**
     * Each file becomes one form-data part under the same key, with the file's name as its
     * filename. Every part is labelled image/png, whatever the file really holds. OkHttp's build()
     * throws IllegalStateException when no part was added, so an empty list fails here.
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        val builder = MultipartBody.Builder()
        for (file in fileList) {
            val fileBody = RequestBody.create(MediaType.parse("image/png"), file)
            builder.addFormDataPart(key, file.name, fileBody)
        }
        // FORM makes the body multipart/form-data; without this call the builder's default type is
        // multipart/mixed.
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

}
