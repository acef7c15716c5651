/*
 * Holds the state and network calls behind the car-service (lease request) screens. Each request
 * method starts a coroutine through the base class's launch and runs a repository call on
 * Dispatchers.IO. It then hands the response to executeResponse with two lambdas: one publishes
 * response.data to a LiveData field, the other writes response.msg to errMsg. errMsg is shared by
 * every call, and mCarServiceBusinessList is shared by the two list queries. The helpers at the
 * end turn files into a multipart form body, and maps or lists into JSON request bodies.
 */
package com.norverex.assistant.mp.ui.carservice

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.CarDetailsBean
import com.norverex.assistant.mp.data.datas.DataCarType
import com.norverex.assistant.mp.data.datas.DataList
import com.norverex.assistant.mp.data.datas.OtherLisence
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.origin.remote.CarServiceReoositiry
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class CarServiceViewModle: BaseViewModel() {

    //错误信息
    val errMsg = MutableLiveData<String>()

    /**
     * Created on first use and kept for the ViewModel's lifetime; being internal, other code in
     * the module can call it directly.
     */
    internal val repository: CarServiceReoositiry by lazy {
        CarServiceReoositiry()
    }
    private val repositorySecurity: SecurityRepository by lazy {
        SecurityRepository()
    }

    /**
     * Receives the uploaded-file results from uploadFile; the type allows null.
     */
    val uploadAction = MutableLiveData<List<UploadFileData>?>()

    /**
     * All filters are passed through to the repository as strings, unchanged and in the same
     * order.
     */
    fun getCarServiceList(current:String,car_type_ids:String,car_long_ids:String,car_weight_ids:String,size:String,leaseType:String,address_choose:String,createTimeBegin:String,createTimeEnd:String){
        launch {
            val response = withContext(Dispatchers.IO){
                repository.getCarServiceList(current, car_type_ids, car_long_ids, car_weight_ids, size, leaseType, address_choose, createTimeBegin, createTimeEnd)
            }


            executeResponse(response, {mCarServiceBusinessList.value = response.data}, { errMsg.value = response.msg})
        }
    }

    //获取我发布的求租列表
    fun getMyCarServiceList(current:String,size:String,leaseType:String,userid:String){
        launch {
            val response = withContext(Dispatchers.IO){
                repository.getMyCarServiceList(current, size,leaseType,userid)
            }

            // Publishes to the same LiveData as getCarServiceList, so whichever of the two
            // responses is handled last is what observers see.
            executeResponse(response, {mCarServiceBusinessList.value = response.data}, { errMsg.value = response.msg})
        }
    }

    //求租详情
    fun checkQiuZuDetailsData(id:String){
        launch {
            val response = withContext(Dispatchers.IO){
                repository.checkQiuZuDetailsData(id)
            }

            executeResponse(response, {mCarDetails.value = response.data}, { errMsg.value = response.msg})
        }
    }

    /**
     * A null tenantId is forwarded to the repository as is.
     */
    fun checkAddZH(tenantId:String?){
        launch {
            val response = withContext(Dispatchers.IO){
                repository.checkAddZH(tenantId)
            }

            executeResponse(response, {mZuhu.value = response.data}, { errMsg.value = response.msg})
        }
    }

    //获取货物详细信息
    fun checkHwxx(cargo_type:String){
        launch {
            val response = withContext(Dispatchers.IO){
                repository.checkHwxx(cargo_type)
            }

            executeResponse(response, {mHwxx.value = response.data}, { errMsg.value = response.msg})
        }
    }

    //包装详细信息
    fun checkBzxx(cargo_pack:String){
        launch {
            val response = withContext(Dispatchers.IO){
                repository.checkBzxx(cargo_pack)
            }

            executeResponse(response, {mBzxx.value = response.data}, { errMsg.value = response.msg})
        }
    }

    //提交求租表单
    fun insertLease(map: Map<String, Any>) {
        launch {
            val response = withContext(Dispatchers.IO){
                // The map is turned into JSON inside the IO block, so Gson serialization also
                // stays off the launching context.
                repository.insertLease(mapToRequestBody2(map))
            }

            executeResponse(response, {mInsert1.value = response.data}, {  errMsg.value = response.msg})
        }
    }

    /**
     * 上传文件
     * @param localMediaList 上传的文件列表
     */
    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch {
            val response = withContext(Dispatchers.IO){
                // Paths are mapped to File objects in list order on the IO dispatcher; the part
                // order in the upload follows that order.
                val files = localMediaList.map { File(it.path) }
                repositorySecurity.uploadFile2(filesToMultipartBody(files, "file"))
            }

            executeResponse(response, {uploadAction.value = response.data}, { errMsg.value = response.msg})
        }
    }


    /**
     * Each of these is filled only by the success branch of its request method and keeps its last
     * value until the next success.
     */
    val mCarServiceBusinessList=MutableLiveData<DataList>()
    val mCarDetails=MutableLiveData<CarDetailsBean>()
    val mZuhu=MutableLiveData<List<ZuhuData>>()
    val mHwxx=MutableLiveData<List<DataCarType>>()
    val mBzxx=MutableLiveData<List<DataCarType>>()
    val mInsert1=MutableLiveData<Any>()
















    /**
     * 根据文件列表，构造MultipartBody对象并返回
     */
    fun filesToMultipartBody(fileList: List<File>, key:String): MultipartBody {
        val builder = MultipartBody.Builder()
        fileList.forEach { filePath ->
            val file = filePath
            // Every file gets the image/png media type and its own name as the filename, all under
            // the same key.
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
            builder.addFormDataPart(key, file.name, requestBody)
        }
        // FORM makes the body multipart/form-data; with an empty list, OkHttp's build() throws
        // because a multipart body needs at least one part.
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }


    /**
     * 将Map<String, Object>转为RequestBody
     */
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        // Gson writes the map as a JSON object, for example mapOf("id" to 1) becomes {"id":1}.
        val jsonObject = Gson().toJson(params)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject)

        return requestBody
    }

    fun mapToRequestBody3(other_list: ArrayList<OtherLisence>): RequestBody {
        // Same encoding as mapToRequestBody2, but the list becomes a JSON array of objects.
        val jsonObject = Gson().toJson(other_list)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject)
        return requestBody
    }

}
