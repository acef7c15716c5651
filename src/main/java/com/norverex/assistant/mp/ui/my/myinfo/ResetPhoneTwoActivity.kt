/*
 * Runs the second step of changing the phone number: the user enters a new number on the reused
 * register layout. sendyzm2 sends the first step's code with that number to request a new code,
 * and phoneUpdate submits the number, the new code and the first code. When mphoneUpdate emits,
 * the login cache is cleared and a dialog appears. Its OK button opens LoginActivity, removes the
 * other activities and finishes this one. isCountingDown tracks the resend countdown for the error
 * paths, and mDownTimer is kept only so onDestroy can cancel it.
 */
package com.norverex.assistant.mp.ui.my.myinfo

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.ui.my.set.AppSetActivity
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.SlideValidateView
import com.norverex.assistant.mp.util.view.dialog.CustomLogoutProgressDialog
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 修改手机号：绑定新手机号
 */
class ResetPhoneTwoActivity: XBaseActivity<MyFragViewModel>() {

    /**
     * Holds the latest value emitted by mTempToken, which initData requests.
     */
    var tempToken: String? = null

    /**
     * True from timer start until onFinish. errMsg and onError read it, so a failure never
     * re-enables tv_get_yzm mid-countdown.
     */
    private var isCountingDown = false

    private var mDownTimer: CountDownTimer? = null

    /**
     * The code typed in the first step, passed to both sendyzm2 and phoneUpdate.
     */
    private val code: String by bindExtra("code")


    override fun startObserve() {
        mViewModel.apply {
            mTempToken.observe(this@ResetPhoneTwoActivity, Observer {
                dismissProgressDialog()
                tempToken = it
            })

            myzm2.observe(this@ResetPhoneTwoActivity, Observer {
                dismissProgressDialog()
                showToastMessage("发送成功")
                mDownTimer = object: CountDownTimer(30000, 1000){
                    override fun onTick(millisUntilFinished: Long) {
                        // With 12,900 ms left, the label shows 12. The button was disabled before
                        // the request and stays disabled.
                        tv_get_yzm.text = (millisUntilFinished/1000).toString() + "秒后重新发送"
                    }

                    override fun onFinish() {
                        isCountingDown = false
                        tv_get_yzm.isEnabled = true
                        tv_get_yzm.text = "重新发送"
                    }
                }
                // Set only after the timer exists, and reset by onFinish, which also re-enables
                // the button.
                isCountingDown = true
                mDownTimer?.start()
            })

            mphoneUpdate.observe(this@ResetPhoneTwoActivity, Observer {
                dismissProgressDialog()
                showToastMessage("修改成功！请重新登录")
                // The cache is cleared as soon as the update succeeds, before the user confirms
                // the dialog.
                AppSetActivity.cleanLoginCache(this@ResetPhoneTwoActivity)
                CustomLogoutProgressDialog.showLoading(
                    this@ResetPhoneTwoActivity,
                    "修改成功",
                    "登录账号已更改，请重新进行登录！",
                    false,
                    object : CustomLogoutProgressDialog.DialogCallBack {
                        override fun onOk() {
                            AnkoInternals.internalStartActivity(this@ResetPhoneTwoActivity, LoginActivity::class.java, arrayOf())
                            val activityName = LoginActivity::class.java.simpleName
                            // Passes LoginActivity's simple name to
                            // myApplication.removeAllOtherActivity after starting LoginActivity.
                            // finish then closes this screen too.
                            myApplication.removeAllOtherActivity(activityName)
                            finish()
                        }
                    }
                )
            })

            errMsg.observe(this@ResetPhoneTwoActivity, Observer {
                dismissProgressDialog()
                // Errors re-enable the send button, which was disabled before the request, unless
                // the countdown is running. onError does the same for thrown failures.
                if (!isCountingDown) tv_get_yzm.isEnabled = true
                if (null!=it){
                    showToastMessage(it)
                }
            })

        }
    }

    override fun onError(e: Throwable): String {
        // The same guard as the errMsg observer, applied to thrown failures. super.onError
        // supplies the message.
        if (!isCountingDown) tv_get_yzm.isEnabled = true
        return super.onError(e)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initView()
        initData()
    }

    override fun onDestroy() {
        // Cancels the current countdown so its callbacks don't reach destroyed views.
        mDownTimer?.cancel()
        super.onDestroy()
    }

    private fun initView(){
        // Adapts the register layout: hides linear, relabels the phone field and renames the next
        // button. ed_phone starts empty here.
        linear.visibility = View.GONE
        tv_phone_title.text = "请输入新的手机号"
        title = "修改手机号"
        tv_next_btn.text = "提交"
        tv_next_btn.setOnClickListener {
            subdata()
        }

        tv_get_yzm.setOnClickListener {
            if(ed_phone.text.toString().isEmpty()){
                showToastMessage("请输入手机号")
            }else{
                // Without slider success, the user is prompted and nothing is sent. Only an
                // 11-character number reaches sendyzm2.
                if (!svv.success) {
                    svv.setPleaseVisible()
                    return@setOnClickListener
                }
                if (ed_phone.text.toString().length == 11){
                    showProgressDialog()
                    tv_get_yzm.isEnabled = false
                    mViewModel.sendyzm2(code,ed_phone.text.toString())
                }else{
                    showToastMessage("输入手机号格式不正确")
                }
            }
        }

        // 监听滑动验证码回调
        svv.setOnStopListener(object : SlideValidateView.OnStopListener {
            override fun onSuccess() {
                // Completing the slider sends the code to the typed number straight away when it
                // has 11 characters.
                if (ed_phone.text.toString().length == 11){
                    showProgressDialog()
                    tv_get_yzm.isEnabled = false
                    mViewModel.sendyzm2(code,ed_phone.text.toString())
                }
            }
        })
    }


    private fun subdata(){
        // Requires an 11-character new number and a non-empty code. On success, mphoneUpdate
        // triggers the logout flow.
        if(ed_phone.text.toString().isNotEmpty() && ed_phone.text.toString().length == 11){
            if(ed_yzm.text.toString().isEmpty()){
                showToastMessage("请输入验证码")
            }else{
                showProgressDialog()
                mViewModel.phoneUpdate(ed_phone.text.toString(),ed_yzm.text.toString(),code)
            }
        }else{
            showToastMessage("输入手机号格式不正确")
        }
    }


    private fun initData(){
        // Requests the temp token when the screen is created. The result arrives through the
        // mTempToken observer.
        mViewModel.tempToken()
    }

    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java
}
