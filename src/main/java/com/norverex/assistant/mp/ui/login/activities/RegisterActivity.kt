/*
 * Runs phone number sign-up in three steps: a temporary token is fetched on create, an SMS code is
 * requested for the number, and the form is submitted to LoginViewModel. A code is requested only
 * after the slider check succeeds and the number has 11 characters, and a successful send starts a
 * 30 second countdown on the code button. The shared time field tells the error paths whether a
 * countdown is running, so they enable the button only when none is. A login result stores the
 * credentials and token, opens PersionPostListActivity and removes MainActivity.
 */
package com.norverex.assistant.mp.ui.login.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.login.LoginViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.SlideValidateView

class RegisterActivity : XBaseActivity<LoginViewModel>() {
    override fun providerVMClass(): Class<LoginViewModel>? = LoginViewModel::class.java
    /**
     * Set by the mTempToken observer and sent with each code request; it is still null if a code
     * is requested before that response arrives.
     */
    var tempToken : String? = null
    /**
     * Non-null only while a countdown runs; onFinish sets it back to null, and errMsg and onError
     * check for that.
     */
    private var time: CountDownTimer? = null
    override fun startObserve() {
        mViewModel.run {

            mTempToken.observe(this@RegisterActivity){
                dismissProgressDialog()
                tempToken = it
            }
            mRegisterUser.observe(this@RegisterActivity){
                dismissProgressDialog()

                showToastMessage("发送成功")
                //倒计时
                time?.cancel()
                time = object : CountDownTimer(30000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division truncates, so 14500 ms left shows 14.
                        findViewById<TextView>(R.id.tv_get_yzm).text = (millisUntilFinished / 1000).toString() + "秒后重新发送"
                    }

                    override fun onFinish() {
                        time = null
                        findViewById<TextView>(R.id.tv_get_yzm).isEnabled = true
                        findViewById<TextView>(R.id.tv_get_yzm).text = "重新发送"
                    }
                }
                time?.start()
            }
            mRegister1.observe(this@RegisterActivity){
            }
            mLoginUser.observe(this@RegisterActivity) { userLoginBean ->
                val token = userLoginBean.userToken
                LogUtils.d("login success")
                dismissProgressDialog()

                // The phone number and the encrypted password go to UserPreference, and the token
                // goes through LoginActivity.saveInCache. UserPreferenceLogin gets the phone
                // number with an empty Password.
                UserPreference.setSettingString(
                    this@RegisterActivity,
                    "LoginUserName",
                    findViewById<EditText>(R.id.ed_phone).text.toString()
                )
                UserPreference.setSettingString(
                    this@RegisterActivity,
                    "LoginPassword",
                    Utils.encryption(findViewById<EditText>(R.id.et_password).text.toString())
                )
                LoginActivity.saveInCache(this@RegisterActivity, token)

                UserPreferenceLogin.setSettingString(
                    this@RegisterActivity,
                    "UName",
                    findViewById<EditText>(R.id.ed_phone).getText().toString()
                )
                UserPreferenceLogin.setSettingString(
                    this@RegisterActivity,
                    "Password",
                    ""
                )
                val intent = Intent(this@RegisterActivity, PersionPostListActivity::class.java)
                startActivity(intent)
                finish()
                // Removes the MainActivity instance that the application tracks under its simple
                // class name.
                myApplication.removeTargetActivity(MainActivity::class.java.simpleName)//优雅的结束完成指定的activity
            }

            errMsg.observe(this@RegisterActivity) {
                dismissProgressDialog()
                // While a countdown runs, the button stays disabled and keeps counting; otherwise
                // the button that was disabled for the failed request is enabled again.
                if (time == null) findViewById<TextView>(R.id.tv_get_yzm).isEnabled = true
                it?.let {
                    showToastMessage(it)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_new)
        initView()

        initData()
    }

    override fun onError(e: Throwable): String {
        // This applies the same rule as the errMsg observer to failures reported through onError;
        // the message from super is returned unchanged.
        if (time == null) findViewById<TextView>(R.id.tv_get_yzm).setEnabled(true);
        return super.onError(e)
    }

    override fun onDestroy() {
        // Cancelling here keeps further ticks from writing to the views of a destroyed activity.
        time?.cancel()
        super.onDestroy()
    }

    private fun initView() {
        setTitle("新用户注册")

        findViewById<TextView>(R.id.tv_next_btn).setOnClickListener { subdata() }
        findViewById<TextView>(R.id.tv_fwxy).setOnClickListener {
            // The service agreement page opens in the web view, with a fixed id appended to the H5
            // base URL.
            ActivityUtils.startWebViewActivity(
                this@RegisterActivity,
                LuYunServiceApi.BASE_URLH5_NEW + "id=1268420421930192897")

        }
        findViewById<TextView>(R.id.tv_get_yzm).setOnClickListener {
            // An empty number is rejected first, then an unsolved slider is shown instead of
            // sending, and only an 11 character number is sent. For example, 10 characters gets
            // the format toast.
            if (findViewById<EditText>(R.id.ed_phone).getText().toString().length == 0) {
                showToastMessage("请输入手机号")
                return@setOnClickListener
            }

            //时候开启滑块验证
            if (!findViewById<SlideValidateView>(R.id.svv).success) {
                findViewById<SlideValidateView>(R.id.svv).setPleaseVisible()

                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.ed_phone).getText().toString().length == 11) {
                showProgressDialog()
                // The button is disabled before the call so repeated taps cannot send twice;
                // errMsg, onError or the countdown's onFinish enables it again.
                findViewById<TextView>(R.id.tv_get_yzm).isEnabled = false
                mViewModel.sendyzm(findViewById<EditText>(R.id.ed_phone).getText().toString(), "register", tempToken)
            } else {
                showToastMessage("输入手机号格式不正确")
            }
        }
        findViewById<SlideValidateView>(R.id.svv).setOnStopListener(
            object : SlideValidateView.OnStopListener {
                override fun onSuccess() {
                    // Finishing the slider sends at once if the number already has 11 characters;
                    // otherwise nothing is sent until the button is tapped again.
                    if (findViewById<EditText>(R.id.ed_phone).getText().toString().length == 11) {
                        showProgressDialog()
                        findViewById<TextView>(R.id.tv_get_yzm).isEnabled = false
                        mViewModel.sendyzm(
                            findViewById<EditText>(R.id.ed_phone).getText().toString(),"register",
                            tempToken
                        )
                    }

                }

            })
    }

    private fun subdata() {
        // Checks run in order, and the first failure shows a toast and stops: phone length of 11,
        // code not empty, password present, agreement box ticked, then password length.
        if (findViewById<EditText>(R.id.ed_phone).getText().toString() == "" || findViewById<EditText>(R.id.ed_phone).getText()
                .toString().length != 11
        ) {
            showToastMessage("输入手机号格式不正确")
            return
        }

        if (findViewById<EditText>(R.id.ed_yzm).getText().toString() == "") {
            showToastMessage("请输入验证码")
            return
        }
        //密码限制6-20个字符
        val password = findViewById<EditText>(R.id.et_password).checkBlankBase("请输入密码") ?: return
        if (!findViewById<CheckBox>(R.id.checkbox).isChecked) {
            showToastMessage("请确认服务协议")
            return
        }
        // The range is inclusive: 6 and 20 characters pass, while 5 or 21 get the length toast.
        // The et_yqm field is sent as entered, even when it is empty.
        if (password.length in 6..20) {
            showProgressDialog()
            mViewModel.registernew(
                findViewById<EditText>(R.id.ed_phone).getText().toString(),
                findViewById<EditText>(R.id.ed_yzm).getText().toString(),
                password,
                findViewById<EditText>(R.id.et_yqm).getText().toString())

        } else {
            showToastMessage("请输入6位至20位密码")
        }
    }

    private fun initData() {
        // Requests the temporary token that code requests carry; the answer arrives through
        // mTempToken.
        mViewModel.tempToken()
    }



}
