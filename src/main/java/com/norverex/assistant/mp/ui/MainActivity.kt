package com.norverex.assistant.mp.ui

import com.norverex.assistant.mp.data.MenuBean
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.api.apis.MainServiceApi
import com.norverex.assistant.mp.data.datas.MainData
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity {

    class MainViewModel : BaseViewModel() {

        val repository = MainRepository()
        val securityRepository = SecurityRepository()

        val mNewMessageAlertDatas: MutableLiveData<NewMessageAlertDatas> by lazy { MutableLiveData<NewMessageAlertDatas>() }


        val mSecurityChepaiBean: MutableLiveData<SecurityChepaiBean> by lazy { MutableLiveData<SecurityChepaiBean>() }
        /**
         * Overrides the base view model's errMsg, so both requests report failures through this
         * one LiveData.
         */
        override val errMsg by lazy { MutableLiveData<String>() }

        fun checkProcessBadge() {
            viewModelScope.launch {
                // Only the network call moves to the IO dispatcher. viewModelScope resumes on the
                // main thread, so the LiveData below can be set through value rather than
                // postValue.
                val response = withContext(Dispatchers.IO) {
                    repository.checkProcessBadge()
                }
                // This starts only after the badge request returns, so the total wait is the sum
                // of both calls.
                val resultNotice = withContext(Dispatchers.IO) {
                    securityRepository.checkProcessNoticeNumNew()
                }
                // success and error branches are chosen by the base view model
                executeResponse(response, {
                    mNewMessageAlertDatas.value = response.data
                }, {
                    errMsg.value = response.error_description
                })
            }
        }

        fun checkProcessChepai() {
            viewModelScope.launch {
                val response = withContext(Dispatchers.IO) {
                    securityRepository.checkProcessChepai()
                }
                executeResponse(response, {
                    mSecurityChepaiBean.value = response.data
                }, {
                    errMsg.value = response.error_description
                })
            }
        }


    }

    class MainRepository : BaseRepository() {
        suspend fun checkProcessBadge(): LuYunResponse<NewMessageAlertDatas> =
            apiCall { MainRetrofitClient.serviceApi.checkProcessBadge() }

        suspend fun checkProcessVersion(editionNo: String): LuYunResponse<MainData> =
            apiCall { MainRetrofitClient.serviceApi.checkProcessVersion(editionNo) }

        suspend fun queryUserInfo(userId: String): LuYunResponse<UserInfo> =
            apiCall { MainRetrofitClient.serviceApi.queryUserInfo(userId) }


        suspend fun updataMenu(userId: String): LuYunResponse<List<MenuBean>> {
            return apiCall { MainRetrofitClient.serviceApi.updataMenu(userId) }
        }

    }

    object MainRetrofitClient : BaseRetrofitClient() {
        /**
         * The service is built on first access. Kotlin's default lazy is synchronized, so
         * concurrent first calls from IO threads still create a single instance.
         */
        val serviceApi: MainServiceApi by lazy {
            getService(MainServiceApi::class.java)
        }
    }
}
