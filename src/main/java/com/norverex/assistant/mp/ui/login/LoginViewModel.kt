package com.norverex.assistant.mp.ui.login

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.JoinCompanyBean
import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.data.datas.MyCompanyDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.remote.LoginRepository
import com.norverex.assistant.mp.data.origin.remote.MyFragRepository
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Each request runs on Dispatchers.IO, then executeResponse gets the result back in the launching
 * coroutine along with a success and an error handler that both receive that same response object.
 */
class LoginViewModel: BaseViewModel() {

    val mLoginUser = MutableLiveData<UserContainer>()
    val mRegisterUser = MutableLiveData<UserToken>()
    val mBindMobilephone = MutableLiveData<Any>()
    val mBindMobileSubmit = MutableLiveData<Any>()
    val mRegister1 = MutableLiveData<UserToken>()
    val mRegister2 = MutableLiveData<UserToken>()
    val mInsert = MutableLiveData<Any>()
    val mInsertOut = MutableLiveData<Any>()
    val mListMyCompanyData = MutableLiveData<MyCompanyDataBean>()
    val mDeleteSData = MutableLiveData<Any>()
    val mJoinCompany = MutableLiveData<JoinCompanyBean>()
    val mTempToken = MutableLiveData<String>()

    val errMsg = MutableLiveData<String>()
    /**
     * Created on first use and kept for the ViewModel's lifetime, so all calls here share one
     * LoginRepository.
     */
    private val repository: LoginRepository by lazy {
        LoginRepository()
    }
    /**
     * Lazily created like the login repository; the company list, join, quit and delete calls use
     * this one.
     */
    private val myFragrepository: MyFragRepository by lazy {
        MyFragRepository()
    }
    fun loginAndGetToken(userName: String?, passWord: String?,refresh_token: String?, grant_type: String?,tenantId:String?) {
        launch {
            // Read before switching to IO and sent with every password login; the refresh flow
            // below does not send it.
            var deviceld:String=Utils.getUniquePsuedoID()
            val response = withContext(Dispatchers.IO) {
                repository.loginAndGetTokenResponse(userName, passWord,refresh_token, grant_type,tenantId,deviceld)
            }
            executeResponse(response, {repository.loginAndGetTokenSuccess(response)}, {repository.loginAndGetTokenError(response)
            })
        }
    }
    /**
     * Only the refresh token and grant type are sent here, with no user name, password, tenant or
     * device id.
     */
    fun loginAndGetTokenRefresh(refresh_token: String?, grant_type: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.loginAndGetTokenRefreshResponse(refresh_token, grant_type)
            }
            executeResponse(response, {repository.loginAndGetTokenRefreshSuccess(response)}, {repository.loginAndGetTokenRefreshError(response)
            })
        }
    }
    private fun register(userName: String?, passWord: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.registerResult(userName, passWord)
            }
            executeResponse(response, {repository.registerSuccess(response)}, {repository.registerError(response)
            })
        }
    }
    fun tempToken() {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.tempTokenResult()
            }
            executeResponse(response, {repository.tempTokenSuccess(response)}, {repository.tempTokenError(response)
            })
        }
    }
    fun sendyzm(phone: String,forgot:String,key:String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.sendyzmResult(phone,forgot,key)
            }
            executeResponse(response, {repository.sendyzmSuccess(response)}, {repository.sendyzmError(response)
            })
        }
    }
    fun bindMobilephone() {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.bindMobilephoneResult()
            }
            executeResponse(response, {repository.bindMobilephoneSuccess(response)}, {repository.bindMobilephoneError(response)
            })
        }
    }
    fun bindMobileSubmit(outhCode: String,code: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.bindMobileSubmitResult(outhCode,code)
            }
            executeResponse(response, {repository.bindMobileSubmitSuccess(response)}, {repository.bindMobileSubmitError(response)
            })
        }
    }
    fun sendSmsByForgetPasword(phone: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.sendSmsByForgetPaswordResult(phone)
            }
            executeResponse(response, {repository.sendSmsByForgetPaswordSuccess(response)}, {repository.sendSmsByForgetPaswordError(response)
            })
        }
    }
    fun checkJoinCompanyList(name: String,current: Int) {
        launch {
            val response = withContext(Dispatchers.IO) {
                myFragrepository.checkJoinCompanyListResultDetails(name,current)
            }
            executeResponse(response, {myFragrepository.checkJoinCompanyListSuccess(response)}, {myFragrepository.checkJoinCompanyListError(response)
            })
        }
    }

    fun registernew(phone: String,yzm: String,password: String,inviteCode: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.registernewResult(phone,yzm,password,inviteCode)
            }
            // Log in right away with the credentials just registered
            loginAndGetToken( phone,Utils.encryption(password),null, "password",null)
            executeResponse(response, {repository.registernewSuccess(response)}, {repository.registernewError(response)
            })
        }
    }
    fun  setpsd(forgot:Int,code: String,phone: String,password: String,rePassword: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.setpsdResult(forgot,code,phone,password,rePassword)
            }
            executeResponse(response, {repository.setpsdSuccess(response)}, {repository.setpsdError(response)
            })
        }
    }
    fun  forgetPaswordSubmit(code: String,phone: String,password: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.forgetPaswordSubmitResult(code,phone,password)
            }
            executeResponse(response, {repository.forgetPaswordSubmitSuccess(response)}, {repository.forgetPaswordSubmitError(response)
            })
        }
    }
    /**
     * A null tenantId is passed on to the repository unchanged; the two methods below do the same
     * with their nullable ids.
     */
    fun checkProcessMyCompany( tenantId: String?) {

        launch {
            var response: LuYunResponse
            response  = withContext(Dispatchers.IO) {
                myFragrepository.checkProcessMyCompanyResult(tenantId)
            }
            executeResponse(response, {myFragrepository.checkProcessMyCompanySuccess(response)}, {myFragrepository.checkProcessMyCompanyError(response)
            })
        }
    }
    fun checkOutCompany( tenantId: String?) {
        launch {
            var response: LuYunResponse
            response  = withContext(Dispatchers.IO) {
                myFragrepository.checkOutCompanyResult(tenantId)
            }
            executeResponse(response, {myFragrepository.checkOutCompanySuccess(response)}, {myFragrepository.checkOutCompanyError(response)
            })
        }
    }
    fun checkDeleteCompany( id: String?) {
        launch {
            var response: LuYunResponse
            response  = withContext(Dispatchers.IO) {
                myFragrepository.checkDeleteCompanyResult(id)
            }
            executeResponse(response, {myFragrepository.checkDeleteCompanySuccess(response)}, {myFragrepository.checkDeleteCompanyError(response)
            })
        }
    }
    /**
     * Holds the token in a mutable property, so an observer of mLoginUser can see a different
     * token later without a new value being posted.
     */
    data class UserContainer(var userToken: UserToken)
}
