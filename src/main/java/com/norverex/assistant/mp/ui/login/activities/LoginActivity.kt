/*
 * Signs the user in with a phone number and password. The entered password is encrypted and passed
 * to loginAndGetToken. On success, the returned token is stored in the request parameters, the
 * application, preferences and the push alias, and then MainActivity opens. On start, the last
 * user name and, if saved, the password are filled in from UserPreferenceLogin, and the remember
 * checkbox decides whether the password is kept for next time. getCode and bindMobileSubmit are
 * public so other code can drive phone binding through mNewPhoneCodeDialog. After a bind submit,
 * the activity asks for a token refresh.
 */
package com.norverex.assistant.mp.ui.login.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.githang.statusbar.StatusBarCompat
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserToken
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.login.LoginViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.view.dialog.NewPhoneCodeDialog
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity

class LoginActivity : XBaseActivity<LoginViewModel>() {

    private var isLogin = false
    /** 保存可用的用户名和密码 **/
    private var userName = ""
    private var passWord = ""

    /**
     * Preference keys for the remembered user name and password, read in onCreate and written in
     * setData.
     */
    object data {

        const val UName = "UName"//用户名

        const val Password = "Password"//密码
    }

    // 所需权限
    private val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE)

    override fun startObserve() {
        mViewModel.mBindMobilephone.observe(this,Observer {
            dismissProgressDialog()
            // Only acts if a dialog has been assigned to mNewPhoneCodeDialog; otherwise the result
            // is ignored after the dialog is closed.
            mNewPhoneCodeDialog?.initCode()
        })

        mViewModel.mBindMobileSubmit.observe(this,Observer {
            mNewPhoneCodeDialog?.dismiss()
            showProgressDialog()
            // Relies on MateApplication.userToken already being set; if it is null, the !! throws.
            mViewModel.loginAndGetTokenRefresh(MateApplication.userToken!!.refresh_token, "refresh_token")
        })

        mViewModel.mLoginUser.observe(this, Observer {
            dismissProgressDialog()
            // Must be set before setData, which reads userContainer with !!.
            userContainer = it
            // A null emitted value throws here through the !!.
            GeneralRequestParamsStorage.setRequestParams(it!!.userToken)
            MateApplication.saveUserToken(it.userToken)
            setData()
        })


        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    override fun providerVMClass() = LoginViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        Utils.setTitleBarBackgroud(this)
        StatusBarCompat.setStatusBarColor(this,resources.getColor(R.color.beijingtouming),true)
        loadingContentViews()
        setToolbarAndActionBarVisibility(false)
        setTitle("登录")
        if (UserPreferenceLogin.getSettingString(this, data.UName) != null) {
            edittext_username.setText(UserPreferenceLogin.getSettingString(this, data.UName))//获取上个登录用户
        }
        // The box starts checked only when a non-empty password is saved; setData writes "" when
        // it is unchecked, so the state carries over.
        if (!UserPreferenceLogin.getSettingString(this, data.Password).isNullOrEmpty()) {
            cb_jzmm.isChecked=true
            edittext_password.setText(UserPreferenceLogin.getSettingString(this, data.Password))//获取上个登录用户密码
        }

        // Only the visibility depends on a debug build; the click listener is attached in every
        // build.
        if(Utils.isApkInDebug(this)){
            debug_url_set.visibility=View.VISIBLE
        }
        debug_url_set.setOnClickListener{
            startActivity<LoginUrlDebugSettingActivity>()
        }
        tv_forgetpass.setOnClickListener {
            // Passes the current user name text on as the phone number for the reset screen.
            startActivity<ForgetPsdActivity>(
                    "phone" to edittext_username.text.toString())
        }
        tv_regist.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
            // Fields are cleared so the credentials typed here do not stay after a visit to
            // registration.
            edittext_username.setText("")
            edittext_password.setText("")
        }
    }

    /**
     * 加载内容视图
     */
    private fun loadingContentViews() {
        initView()
    }

    private fun initView() {
        textview_login.setOnClickListener{
            //租户应该置空
            GeneralRequestParamsStorage.requestParams.tenantId = ""
            login()
        }
    }

    /**
     * 请求登录入口
     */
    private fun login(){
        userName = edittext_username.text.toString()
        passWord = edittext_password.text.toString()
        // Blankness is judged on trimmed text, but the untrimmed userName and passWord are what
        // get validated and sent.
        if(Utils.isNullAndT(userName.trim()) || Utils.isNullAndT(passWord.trim())){
            showToastMessage("请输入用户名和密码")
        }else{
            if(UtilsKotlin.isPhone(userName)){
                //登录
                if(checkInput()){
                    showProgressDialog()
                    // Only the password is encrypted before sending; the user name goes as typed,
                    // and "password" selects this login mode, unlike the "refresh_token" call
                    // above.
                    mViewModel.loginAndGetToken(userName,Utils.encryption(passWord),null,"password",null)
                }
            }else{
                showToastMessage("请填入正确的手机号")
            }
        }
    }

    var userContainer:LoginViewModel.UserContainer?=null
    /*发送验证码*/
    fun getCode(){
        showProgressDialog()
        mViewModel.bindMobilephone()
    }

    fun bindMobileSubmit(outhCode:String,code:String){
        mViewModel.bindMobileSubmit(outhCode,code)
    }
    var mNewPhoneCodeDialog: NewPhoneCodeDialog?=null
    fun setData(){
        LogUtils.d("login success")
        // Steps run in order: request params, stored login, cache, remembered credentials, then
        // MainActivity; finish() drops this screen so Back does not return to it.
        GeneralRequestParamsStorage.setRequestParams(userContainer!!.userToken)
        UserPreference.setSettingString(this, "LoginUserName", userName)
        // LoginPassword holds the encrypted form, whereas data.Password below holds the raw text
        // that refills the field next time.
        UserPreference.setSettingString(this, "LoginPassword", Utils.encryption(passWord))
        saveInCache(this, userContainer!!.userToken)

        UserPreferenceLogin.setSettingString(this, data.UName, userName)
        if (cb_jzmm.isChecked) {
            UserPreferenceLogin.setSettingString(this, data.Password, passWord)
        } else {
            UserPreferenceLogin.setSettingString(this, data.Password, "")
        }
        var intent = Intent(this, MainActivity::class.java)//跳转到主页面
            startActivity(intent)
        finish()
    }


    override fun onError(e: Throwable): String {
        // Every failure shows the same fixed toast, and an empty string is returned instead of the
        // base class's message.
        e.printStackTrace()
        LogUtils.e(e.message)
        dismissProgressDialog()
        showToastMessage("用户名,密码或网络配置错误")
        return ""
    }


    /**
     * 检查输入内容 是否可以执行登陆操作
     *
     * @return true 可以，false 不能
     */
    private fun checkInput():Boolean {
        return true
    }

    companion object {
        /**
         * Declared in the companion so any Context can store a token without this activity. It
         * writes id, avatar, nickname and user type into UserPreference. It sets the request
         * params and then replaces tenantId with the token's tenant. It registers the user id as
         * the push alias with sequence 1 and saves the token in the application. Last, it records
         * GetTokenTime in epoch milliseconds.
         */
        fun saveInCache(context: Context, userToken:UserToken){
            UserPreference.setSettingString(context, "UserId", userToken.user_id)//保存用户ID
            UserPreference.setSettingString(context, "Avatar", userToken.avatar)//保存用户头像
            UserPreference.setSettingString(context, "UserName", userToken.nick_name)//保存用户昵称
            UserPreference.setSettingInt(context,"user_type",userToken.user_type.toInt())
            GeneralRequestParamsStorage.setRequestParams(userToken)
            GeneralRequestParamsStorage.requestParams.tenantId = userToken.tenant_id
            UserPreferenceLogin.setSettingString(context, "KEY_TEST", "true")
            JPushInterface.setAlias(context, 1, userToken.user_id)
            MateApplication.saveUserToken(userToken)
            UserPreferenceLogin.setSettingLong(context, "GetTokenTime", System.currentTimeMillis())
        }
    }

}
