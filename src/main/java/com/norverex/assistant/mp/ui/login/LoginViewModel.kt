/*
 * Runs login, token refresh, registration, SMS code, password reset, phone binding and company
 * membership requests, and exposes their outcomes through the LiveData fields declared here. Each
 * public method takes the same path: it starts a coroutine with the base class's launch, runs the
 * request on Dispatchers.IO inside withContext, then passes the response to executeResponse with
 * one success lambda and one error lambda. The request and handler calls either take the response
 * or receive this view model explicitly, so the LiveData fields and the two lazy repositories are
 * the state they share.
 */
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
     * Built on first access and then reused, so a screen that never triggers a request never
     * creates a repository.
     */
    val repository: LoginRepository by lazy {
        LoginRepository()
    }
    val myFragrepository: MyFragRepository by lazy {
        MyFragRepository()
    }
    fun loginAndGetToken(userName: String?, passWord: String?,refresh_token: String?, grant_type: String?,tenantId:String?) {
        launch {
            // The device id is read before the IO switch and passed into the token request along
            // with the credentials.
            var deviceld:String=Utils.getUniquePsuedoID()
            // withContext suspends the launched coroutine until the IO work returns a response, so
            // executeResponse below runs back on the launch context rather than on the IO pool.
            val response = withContext(Dispatchers.IO) {
                loginAndGetTokenResponse(userName, passWord,refresh_token, grant_type,tenantId,deviceld)
            }
            // executeResponse chooses between the two lambdas for this response, and both lambdas
            // capture the same response object.
            executeResponse(response, {loginAndGetTokenSuccess(response)}, {loginAndGetTokenError(response)
            })
        }
    }
    fun loginAndGetTokenRefresh(refresh_token: String?, grant_type: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                loginAndGetTokenRefreshResponse(refresh_token, grant_type)
            }
            executeResponse(response, {loginAndGetTokenRefreshSuccess(response)}, {loginAndGetTokenRefreshError(response)
            })
        }
    }
    private fun register(userName: String?, passWord: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                registerResult(userName, passWord)
            }
            executeResponse(response, {registerSuccess(response)}, {registerError(response)
            })
        }
    }
    fun tempToken() {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestTempToken()
            }
            executeResponse(response, {tempTokenSuccess(response)}, {tempTokenError(response)
            })
        }
    }
    fun sendyzm(phone: String,forgot:String,key:String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestSendYzm(phone,forgot,key)
            }
            executeResponse(response, {onSendYzmSuccess(response)}, {onSendYzmError(response)
            })
        }
    }
    fun bindMobilephone() {
        launch {
            val response = withContext(Dispatchers.IO) {
                // Inside the withContext block, plain this is the CoroutineScope, so the qualified
                // this@LoginViewModel is needed to hand over the view model. The trailing () calls
                // the object that was just built.
                BindMobilephoneRequest(this@LoginViewModel)()
            }
            // The success and error handlers are built the same way, each with the view model and
            // the finished response, and then called.
            executeResponse(response, {BindMobilephoneSuccess(this@LoginViewModel, response)()}, {BindMobilephoneError(this@LoginViewModel, response)()
            })
        }
    }
    fun bindMobileSubmit(outhCode: String,code: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                BindMobileSubmitRequest(this@LoginViewModel, outhCode,code)()
            }
            executeResponse(response, {BindMobileSubmitSuccess(this@LoginViewModel, response)()}, {BindMobileSubmitError(this@LoginViewModel, response)()
            })
        }
    }
    fun sendSmsByForgetPasword(phone: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestForgetPasswordSms(phone)
            }
            executeResponse(response, {onForgetPasswordSmsSuccess(response)}, {onForgetPasswordSmsError(response)
            })
        }
    }
    fun checkJoinCompanyList(name: String,current: Int) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkJoinCompanyListResultDetails(name,current)
            }
            // The name filter and page index passed in are used only for the request. The handlers
            // get the view model and the response.
            executeResponse(response, {CheckJoinCompanyListSuccess(this@LoginViewModel, response)()}, {CheckJoinCompanyListError(this@LoginViewModel, response)()
            })
        }
    }

    fun registernew(phone: String,yzm: String,password: String,inviteCode: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestRegisternew(phone,yzm,password,inviteCode)
            }
            // Log in right away with the credentials just registered
            executeResponse(response, {loginAndGetToken( phone,Utils.encryption(password),null, "password",null)
                // loginAndGetToken only launches another coroutine and returns, so
                // onRegisternewSuccess runs right away, before the login response arrives. The
                // login sends the phone as user name, the password passed through
                // Utils.encryption, grant type "password", and null for the refresh token and
                // tenant.
                onRegisternewSuccess(response)}, {onRegisternewError(response)
            })
        }
    }
    fun  setpsd(forgot:Int,code: String,phone: String,password: String,rePassword: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                setpsdRequest(forgot,code,phone,password,rePassword)
            }
            // Unlike the other methods, setpsd takes forgot as an Int, and the error path goes to
            // setpsdErrorMessage.
            executeResponse(response, {onSetPsdSuccess(response)}, {setpsdErrorMessage(response)
            })
        }
    }
    fun  forgetPaswordSubmit(code: String,phone: String,password: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                forgetPaswordSubmitResult(code,phone,password)
            }
            executeResponse(response, {forgetPaswordSubmitInsert(response)}, {forgetPaswordSubmitErrMsg(response)
            })
        }
    }
    fun checkProcessMyCompany( tenantId: String?) {

        launch {
            // The response type is declared explicitly as LuYunResponse<MyCompanyDataBean> before
            // the IO block assigns it.
            var response: LuYunResponse<MyCompanyDataBean>
            response  = withContext(Dispatchers.IO) {
                checkProcessMyCompanyResult(tenantId)
            }
            executeResponse(response, {checkProcessMyCompanyData(response)}, {checkProcessMyCompanyErrMsg(response)
            })
        }
    }
    fun checkOutCompany( tenantId: String?) {
        launch {
            // Leaving a company uses the same MyCompanyDataBean response type as the company
            // lookup above, and the success path goes to checkOutCompanyInsertOut.
            var response: LuYunResponse<MyCompanyDataBean>
            response  = withContext(Dispatchers.IO) {
                checkOutCompanyResult(tenantId)
            }
            executeResponse(response, {checkOutCompanyInsertOut(response)}, {checkOutCompanyErrMsg(response)
            })
        }
    }
    fun checkDeleteCompany( id: String?) {
        launch {
            // Deletion uses a LuYunResponse<Any>, so the success handler receives no typed
            // payload.
            var response: LuYunResponse<Any>
            response  = withContext(Dispatchers.IO) {
                CheckDeleteCompanyRequest(this@LoginViewModel, id)()
            }
            executeResponse(response, {CheckDeleteCompanySuccess(this@LoginViewModel, response)()}, {CheckDeleteCompanyError(this@LoginViewModel, response)()
            })
        }
    }
    /**
     * A data class, so two containers are equal when their tokens are equal. userToken is a var
     * and can be replaced in place without posting a new container.
     */
    data class UserContainer(var userToken: UserToken)
}
