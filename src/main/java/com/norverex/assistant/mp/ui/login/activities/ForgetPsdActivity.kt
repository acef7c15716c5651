/*
 * Runs the forgotten-password screen: it fetches a temporary token when created, sends a
 * verification code to the entered phone once the slider check has passed, and hands the phone and
 * code on to SetPasswordActivity. Observers on the view model's LiveData close the progress
 * dialog, keep the token, and start a 30-second countdown on the resend button after a successful
 * send. Errors re-enable that button only while no countdown runs. The companion's instances
 * points at the latest created screen and is cleared on destroy only if it still points at this
 * one.
 */
package com.norverex.assistant.mp.ui.login.activities

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.login.LoginViewModel
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.SlideValidateView
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.startActivity

class ForgetPsdActivity : XBaseActivity<LoginViewModel>() {
    /**
     * Filled from the "phone" extra, which LoginActivity sets to its username field text, and
     * copied into ed_phone by initView.
     */
    private val phone by bindExtra<String>("phone")

    /**
     * Stays null until the mTempToken observer fires, so a code requested before then is sent with
     * a null token.
     */
    var tempToken: String? =null
    /**
     * Non-null only while a countdown runs; the error paths use null as the sign that the resend
     * button may be enabled again.
     */
    private var time: CountDownTimer? = null

    override fun startObserve() {
        mViewModel.apply {
            mTempToken.observe(this@ForgetPsdActivity, Observer {
                dismissProgressDialog()
                tempToken = it
            })

            mRegisterUser.observe(this@ForgetPsdActivity, Observer {
                dismissProgressDialog()
                showToastMessage("发送成功")
                time?.cancel()
                // Any earlier countdown is cancelled first so two timers never write the button
                // text; e.g. with 12400 ms left, integer division shows 12.
                time = object : CountDownTimer(30000, 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        tv_get_yzm.text = (millisUntilFinished / 1000).toString()+"秒后重新发送"
                    }

                    override fun onFinish() {
                        // Clearing the field here is what lets later errors re-enable the button.
                        time = null
                        tv_get_yzm.isEnabled = true
                        tv_get_yzm.text = "重新发送"
                    }
                }
                time?.start()
            })

            mInsert.observe(this@ForgetPsdActivity, Observer {
                dismissProgressDialog()
                finish()
            })

            errMsg.observe(this@ForgetPsdActivity, Observer {
                dismissProgressDialog()
                // During a countdown the button stays disabled and onFinish enables it, so an
                // error cannot reopen resend early.
                if (time == null) tv_get_yzm.isEnabled = true
               it?.let { showToastMessage(it) }
            })
        }
    }

    override fun onError(e: Throwable): String {
        // Applies the same countdown rule to thrown errors, then keeps the base class's message.
        if (time == null) tv_get_yzm.isEnabled=true
        return super.onError(e)
    }

    override fun providerVMClass() = LoginViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instances=this
        setContentView(R.layout.activity_register)
        initView()
        initData()
    }

    override fun onDestroy() {
        time?.cancel()
        // The identity check keeps an older screen's destroy from clearing a newer screen's
        // registration.
        if (instances === this) {
            instances = null
        }
        super.onDestroy()
    }

    private fun initView(){
        // The layout is shared with registration, so the section in linear is hidden here.
        linear.visibility=View.GONE
        ed_phone.setText(phone)

        setTitle("忘记密码")
        tv_next_btn.setOnClickListener {
            subdata()
        }

        // Checks run in order: empty phone, then slider not yet passed (which prompts the slider),
        // then length not 11; only then is the button disabled and a code requested.
        tv_get_yzm.setOnClickListener {
            if (ed_phone.text.toString().isEmpty()) {
                showToastMessage("请输入手机号")
            } else {
                if (svv.success){
                    if (ed_phone.text.toString().length == 11) {
                        showProgressDialog()
                        tv_get_yzm.isEnabled=false
                        mViewModel.sendyzm(ed_phone.text.toString(), "forgetPasword", tempToken)
                    } else {
                        showToastMessage("输入手机号格式不正确")
                    }
                }else{
                    svv.setPleaseVisible()
                }
            }
        }

        svv.setOnStopListener(object : SlideValidateView.OnStopListener {
            override fun onSuccess() {
                // A phone that is not 11 characters long makes a successful slide do nothing,
                // without any message.
                if (ed_phone.text.toString().length == 11) {
                    showProgressDialog()
                    tv_get_yzm.isEnabled=false
                    mViewModel.sendyzm(ed_phone.text.toString(), "forgetPasword", tempToken)
                }
            }
        })

    }

    private fun subdata() {
        // The code is not checked here; phone and code pass to SetPasswordActivity with forgot set
        // to 1, and this screen stays open underneath.
        if (ed_phone.text.toString() == "" || ed_phone.text.toString().length!=11) {
            showToastMessage("输入手机号格式不正确")
        } else {
            if (ed_yzm.text.toString() == "") {
                showToastMessage("请输入验证码")
            } else {

                startActivity<SetPasswordActivity>(
                        "phone" to ed_phone.text.toString(),
                        "code" to ed_yzm.text.toString(),
                        "forgot" to 1)
            }

        }
    }

    private fun initData(){

        // Requests the temporary token up front so it is usually present before the first code
        // request.
        mViewModel.tempToken()
    }

    companion object{
        var instances: ForgetPsdActivity? = null
    }
}
