/*
 * Loads group, team and member details from GroupRepository and publishes them through LiveData
 * fields, with any failure text going to the shared errMsg. Repository calls run inside
 * withContext(Dispatchers.IO), and results are posted after the call returns. Before group or team
 * data is posted, each user in userList is appended to deptList as a Dept entry. Member details
 * come from three requests made in sequence and are posted to two containers. Picture uploads turn
 * compressed files into one multipart body, and mapToRequestBody turns a string map into a JSON
 * body.
 */
package com.norverex.assistant.mp.ui.group

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.Dept
import com.norverex.assistant.mp.data.datas.GroupDataBean
import com.norverex.assistant.mp.data.datas.GroupDataUser2Bean
import com.norverex.assistant.mp.data.datas.GroupDataUserBean
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.NeedDoBean2
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.origin.remote.GroupRepository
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
 * Each load method starts its own coroutine with launch, and no call order between the methods is
 * required.
 */
class GroupViewModel : BaseViewModel() {
    val mContainer = MutableLiveData<Container>()
    val mContainer2 = MutableLiveData<Container2>()
    val mContainer3 = MutableLiveData<Container3>()
    val mContainer31 = MutableLiveData<Container31>()
    val uploadAction = MutableLiveData<List<UploadFileData>>()
    var mNeedDoBean = MutableLiveData<NeedDoBean>()
    val mStr = MutableLiveData<String>()
    val errMsg = MutableLiveData<String>()
    /**
     * Created on first use and then reused for every request from this view model.
     */
    private val repository by lazy { GroupRepository() }
    var mNeedDoBean2: List<NeedDoBean2> = ArrayList()


    /**
     * Container and Container2 wrap the same type but go to separate LiveData fields, so group and
     * team results never overwrite each other.
     */
    data class Container(var mGroupBean: GroupDataBean)
    data class Container2(var mGroupBean: GroupDataBean)
    data class Container3(
        var mGroupBean: GroupDataUserBean,
        var mGroupBean2: List<GroupDataUser2Bean>
    )
    data class Container31(var mGroupBean: MyFragUserBean)


    /**
     * 详情
     */
    fun checkProess() {
        launch {
            val resGroup =
                withContext(Dispatchers.IO) { repository.checkProcessGroupMain() }
            // A failed response may carry no data: then nothing is merged or posted.
            val group = resGroup.data
            // Example: if deptList is empty and userList has two users, two Dept entries are added
            // and both have "" as their last argument.
            if (group != null && group.deptList.isEmpty()) {
                for (i in 0 until group.userList.size) {
                    group.deptList.add(
                        Dept(
                            group.userList[i].realName,
                            group.userList[i].id,
                            0, ""
                        )
                    )
                }
            } else if (group != null) {
                // Example: if deptList already holds two departments and userList has three users,
                // deptList ends with five entries, and only the third (the first user) gets "0".
                for (i in 0 until group.userList.size) {
                    if (i == 0) {
                        group.deptList.add(
                            Dept(
                                group.userList[i].realName,
                                group.userList[i].id,
                                0, "0"
                            )
                        )
                    } else {
                        group.deptList.add(
                            Dept(
                                group.userList[i].realName,
                                group.userList[i].id,
                                0, ""
                            )
                        )
                    }
                }
            }
            // The container wraps the list after the merge, so whoever receives it sees the users
            // included; it stays null when there is no data.
            val container = group?.let { Container(it) }
            // Both branches of the conditional pass the same response to executeResponse. The
            // success lambda posts only if a container exists, and the failure lambda posts
            // resGroup.error.
            executeResponse(
                if (TextUtils.isEmpty(resGroup.error)) resGroup else resGroup,
                { container?.let { mContainer.value = it } }, {
                    errMsg.value = resGroup.error
                })
        }
    }

    /**
     * 详情
     */
    fun checkProess2(id: String?) {
        launch {
            val resGroup =
                withContext(Dispatchers.IO) { repository.checkProcessGroupTeam(id) }
            // A failed response may carry no data: then nothing is merged or posted.
            val group = resGroup.data
            // Applies the same user-into-deptList merge as checkProess, to the team response for
            // the given id.
            if (group != null && group.deptList.isEmpty()) {
                for (i in 0 until group.userList.size) {
                    group.deptList.add(
                        Dept(
                            group.userList[i].realName,
                            group.userList[i].id,
                            0, ""
                        )
                    )
                }
            } else if (group != null) {
                for (i in 0 until group.userList.size) {
                    if (i == 0) {
                        group.deptList.add(
                            Dept(
                                group.userList[i].realName,
                                group.userList[i].id,
                                0, "0"
                            )
                        )
                    } else {
                        group.deptList.add(
                            Dept(
                                group.userList[i].realName,
                                group.userList[i].id,
                                0, ""
                            )
                        )
                    }
                }
            }
            val container = group?.let { Container2(it) }
            executeResponse(
                if (TextUtils.isEmpty(resGroup.error)) resGroup else resGroup,
                { container?.let { mContainer2.value = it } }, {
                    errMsg.value = resGroup.error
                })
        }
    }


    /**
     * 人群详情
     */
    fun checkProessUser(id: String) {
        launch {
            val resGroup =
                withContext(Dispatchers.IO) { repository.checkProcessGroupUser(id) }
            LogUtils.d("----------${resGroup}")
            // The second request starts only after the first returns.
            val resGroup2 =
                withContext(Dispatchers.IO) { repository.checkProcessGroupUser2(id) }
            LogUtils.d("----------${resGroup2}")
            // Either part may be missing on failure; the container is then not posted.
            val user = resGroup.data
            // Null items are dropped, so a data list of [a, null, b] becomes [a, b].
            val vehicles = resGroup2.data?.filterNotNull()
            val container = if (user != null && vehicles != null) Container3(user, vehicles) else null
            // resGroup decides the outcome when the first call has an error. Otherwise resGroup2
            // is checked.
            val finallyResponse =
                if (!TextUtils.isEmpty(resGroup.error)) {
                    resGroup
                } else {
                    resGroup2
                }
            // The success lambda posts Container3 only when both parts were present. The failure
            // lambda posts the error of whichever response was chosen.
            executeResponse(
                finallyResponse, { container?.let { mContainer3.value = it } }, {
                    errMsg.value = finallyResponse.error
                }
            )
            // The driver screen (DriverDetailsActivity) reads the member's driver record.
            val driver = withContext(Dispatchers.IO) { repository.checkProcessDriver(id) }
            driver.data?.let { mContainer31.value = Container31(it) }
        }
    }


    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch {
            LogUtils.d("localMediaList = ${localMediaList}")
            //1.多文件
            val files = ArrayList<File>()
            //压缩后的
            localMediaList.forEach {
                // Uses the compressed copy's path, not the original media path.
                files.add(File(it.compressPath))
            }
            val images =
                filesToMultipartBody(files, "files")
            val response2 =
                withContext(Dispatchers.IO) {
                    repository.uploadFile2(
                        images
                    )
                }
            // The failure branch posts error_description, whereas the other methods post error.
            executeResponse(
                if (TextUtils.isEmpty(response2.error)) response2 else response2, {
                    // If data is null, null is posted.
                    uploadAction.value = response2.data?.filterNotNull()
                }, { errMsg.value = response2.error_description })
        }
    }

    fun filesToMultipartBody(
        fileList: List<File>,
        key: String
    ): MultipartBody {
        // OkHttp's builder throws IllegalStateException on build when no part was added, so an
        // empty fileList cannot produce a body.
        val builder = MultipartBody.Builder()
        fileList.forEach {
            // Every part is declared image/png, whatever the file actually contains.
            val requestBody = RequestBody.create(MediaType.parse("image/png"), it)
            // All parts share the same form key, and each is told apart by its file name.
            builder.addFormDataPart(key, it.name, requestBody)
        }
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

    fun mapToRequestBody(params: Map<String, String>): RequestBody {
        // Example: mapOf("a" to "1") is serialized as {"a":"1"} and sent as UTF-8 JSON.
        val paramsJson = Gson().toJson(params)
        return RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            paramsJson
        )
    }


}
