/*
 * Runs the first step of changing the phone number on the register layout, with ed_phone
 * pre-filled from the "phone" extra. Tapping tv_get_yzm, or completing the slider, calls sendyzm1.
 * Submitting the typed code calls changephonecode, and when mRegisterUser1 emits,
 * ResetPhoneTwoActivity opens with that code. Each request shows the progress dialog, and every
 * observer dismisses it. mDownTimer is non-null only while the resend countdown runs, and the
 * error paths check it before re-enabling the send button.
 */
package com.norverex.assistant.mp.ui.my.myinfo

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.SlideValidateView
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 修改手机号：验证原手机号
 */
class ResetPhoneActivity: XBaseActivity<MyFragViewModel>() {

    /**
     * Holds the latest value emitted by mTempToken, which initData requests at startup.
     */
    var tempToken: String? = null

    private var mDownTimer: CountDownTimer? = null

    /**
     * Read by bindExtra from the launching intent's "phone" extra and shown in ed_phone by
     * initView.
     */
    private val phone: String by bindExtra("phone")


    override fun startObserve() {
        mViewModel.apply {
            mTempToken.observe(this@ResetPhoneActivity, Observer {
                dismissProgressDialog()
                tempToken = it
            })

            mRegisterUser.observe(this@ResetPhoneActivity, Observer {
                dismissProgressDialog()
                showToastMessage("发送成功")
                // Cancelling first means a repeated success replaces the old timer, so two timers
                // never write tv_get_yzm at once.
                mDownTimer?.cancel()
                mDownTimer = object: CountDownTimer(30000, 1000){
                    override fun onTick(millisUntilFinished: Long) {
                        // With 29,400 ms left, integer division gives 29. tv_get_yzm stays
                        // disabled throughout, because it was disabled before the request.
                        tv_get_yzm.text = (millisUntilFinished/1000).toString() + "秒后重新发送"
                    }

                    override fun onFinish() {
                        // Nulling the timer marks the countdown as over, so errMsg and onError may
                        // re-enable the button again.
                        mDownTimer = null
                        tv_get_yzm.isEnabled = true
                        tv_get_yzm.text = "重新发送"
                    }
                }
                mDownTimer?.start()
            })

            mRegisterUser1.observe(this@ResetPhoneActivity, Observer {
                dismissProgressDialog()
                // The typed code goes out as the "code" extra, which ResetPhoneTwoActivity binds
                // and sends with both of its requests.
                AnkoInternals.internalStartActivity(
                    this@ResetPhoneActivity,
                    ResetPhoneTwoActivity::class.java,
                    arrayOf("code" to ed_yzm.text.toString())
                )
            })

            errMsg.observe(this@ResetPhoneActivity, Observer {
                dismissProgressDialog()
                // Re-enables the send button after a failure when no countdown is running, since
                // it was disabled before the request.
                if (mDownTimer == null) {
                    tv_get_yzm.isEnabled = true
                }
                if (null!=it){
                    showToastMessage(it)
                }
            })

        }
    }

    override fun onError(e: Throwable): String {
        // Applies the errMsg guard to thrown failures. super.onError supplies the returned
        // message.
        if (mDownTimer == null) {
            tv_get_yzm.isEnabled = true
        }
        return super.onError(e)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initView()
        initData()
    }

    override fun onDestroy() {
        // Stops the timer so onTick and onFinish don't touch views after the activity is
        // destroyed.
        mDownTimer?.cancel()
        mDownTimer = null
        super.onDestroy()
    }

    private fun initView(){
        linear.visibility = View.GONE
        ed_phone.setText(phone)
        title = "修改手机号"
        tv_next_btn.setOnClickListener {
            subdata()
        }

        tv_get_yzm.setOnClickListener {
            // The checks run in order: a non-empty phone, then slider success (otherwise a prompt
            // and an early return), then exactly 11 characters.
            if(ed_phone.text.toString().isEmpty()){
                showToastMessage("请输入手机号")
            }else{
                if (!svv.success) {
                    svv.setPleaseVisible()
                    return@setOnClickListener
                }
                if (ed_phone.text.toString().length == 11){
                    showProgressDialog()
                    // Disabling before the request keeps a second send from starting until
                    // success, failure or the countdown ends.
                    tv_get_yzm.isEnabled = false
                    mViewModel.sendyzm1()
                }else{
                    showToastMessage("输入手机号格式不正确")
                }
            }
        }

        // 监听滑动验证码回调
        svv.setOnStopListener(object : SlideValidateView.OnStopListener {
            override fun onSuccess() {
                // Finishing the slider sends the code at once when the phone has 11 characters.
                // Shorter input is ignored here without a message.
                if (ed_phone.text.toString().length == 11){
                    showProgressDialog()
                    tv_get_yzm.isEnabled = false
                    mViewModel.sendyzm1()
                }
            }
        })
    }

    private fun subdata(){
        // Needs an 11-character phone and a non-empty code. On success, mRegisterUser1 opens the
        // second step.
        if(ed_phone.text.toString().isNotEmpty() && ed_phone.text.toString().length == 11){
            if(ed_yzm.text.toString().isEmpty()){
                showToastMessage("请输入验证码")
            }else{
                showProgressDialog()
                mViewModel.changephonecode(ed_yzm.text.toString())
            }
        }else{
            showToastMessage("输入手机号格式不正确")
        }
    }


    private fun initData(){
        mViewModel.tempToken()
    }

    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java
}
