/*
 * Launch screen that decides where the user goes next. On first launch it opens the privacy policy
 * screen. Otherwise it records map privacy consent, starts crash reporting, and after one second
 * either refreshes the saved token through LoginViewModel or opens the login screen. Observers set
 * up in startObserve send a successful refresh to MainActivity and any error to LoginActivity. The
 * companion holds the live instance, and onDestroy clears it together with the pending delayed
 * runnable.
 */
package com.norverex.assistant.mp.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import com.amap.api.maps.MapsInitializer
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.login.LoginViewModel
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.set.PrivacyPolicyActivity
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.RestartUtils
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.tencent.bugly.crashreport.CrashReport

class SplashActivity : XBaseActivity<LoginViewModel>() {

    companion object {
        /**
         * Points at the current splash instance; onDestroy resets it only while it still refers to
         * that same activity.
         */
        var instances: SplashActivity? = null
    }

    private var isLogin = false

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    val handler = Handler()

    /**
     * A non-empty applicationUserId counts as a saved session: request params are restored and the
     * refresh token is exchanged. This relies on MateApplication.userToken being set whenever that
     * id is present. Without a saved session the login screen opens.
     */
    var runnable = Runnable {
        if (applicationUserId.isNotEmpty()) {
            initCode()
            isLogin = true
        }
        if (isLogin) {
            mViewModel.loginAndGetTokenRefresh(MateApplication.userToken!!.refresh_token,"refresh_token")

        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }

    }

    override fun providerVMClass() = LoginViewModel::class.java

    override fun startObserve() {
        mViewModel.apply {

            // On a successful refresh the new token is cached before MainActivity starts, so the
            // next screen can use it.
            mLoginUser.observe(this@SplashActivity) {
                val loginToken = it.userToken
                LogUtils.d("login success,token=$loginToken")
                dismissProgressDialog()
                LoginActivity.saveInCache(this@SplashActivity, loginToken)
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }

            errMsg.observe(this@SplashActivity){
                dismissProgressDialog()
                //登录失败，跳转到登录页
                if (it!=null){
                    LogUtils.d(it)
                    startActivity(Intent(this@SplashActivity,LoginActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * Any other request failure also falls back to the login screen instead of leaving the splash
     * stuck.
     */
    override fun onError(e: Throwable): String {
        e.printStackTrace() // 打印详细信息
        startActivity(Intent(this,LoginActivity::class.java))
        finish()
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RestartUtils.getInstance().setAppStatus(2)
        instances = this

        LuYunServiceApi.getBaseUrl() //检测服务器切换环境变量

        LuYunServiceApi.getBaseSocketUrl() //检测Websocket 切换环境变量

        // When a launcher intent only brings an already running task to the front, this duplicate
        // splash closes at once so that task resumes as it was.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        //设置StatusBar颜色
        Utils.setTitleBarBackgroud(this)
        //隐藏Toolbar
        setToolbarAndActionBarVisibility(false)

        setContentView(R.layout.activity_splash)

        //判断是否是第一次开启应用
        val isFirstOpen = UserPreferenceLogin.getSettingBoolean(this, "not_first_in")
        //如果应用不是第一次开启
        //直接登录
        if(isFirstOpen) {
            updateMapPrivacy()
            // The one-second delay is cancelled in onDestroy, so the runnable cannot start screens
            // after this activity is gone.
            handler.postDelayed(runnable, 1000)
        }else{
            //如果应用第一次开启
            //展示用户政策
            //详细效果见PrivacyPolicyActivity
            startActivity(Intent(this,PrivacyPolicyActivity::class.java))
        }

    }

    /**
     * 更新高德地图隐私许可
     * 并初始化Bugly崩溃收集
     */
    fun updateMapPrivacy(){
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 更新隐私许可后跳转到登录页
     */
    fun result(){
        updateMapPrivacy()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun initCode(){
        // tenantId is written into the object returned by getRequestParams before the stored
        // params are rebuilt from the user token.
        val params = GeneralRequestParamsStorage.getRequestParams()
        params.tenantId = applicationTenantId
        GeneralRequestParamsStorage.setRequestParams(MateApplication.userToken)
        log("目前正在启用,code=${applicationTenantId}")
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(runnable)
        // The identity check stops an older instance being destroyed late from clearing a newer
        // instance's reference.
        if (instances === this) {
            instances = null
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed so the user cannot leave during the delay or the token refresh.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
