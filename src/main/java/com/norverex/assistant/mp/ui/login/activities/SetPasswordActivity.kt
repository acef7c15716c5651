/*
 * Collects a new password twice, checks its length and that both entries match, then submits it
 * through LoginViewModel with the phone and code passed in as extras. On success it closes this
 * screen and, if one is open, ForgetPsdActivity; errors are shown as toasts.
 */
package com.norverex.assistant.mp.ui.login.activities

import android.os.Bundle
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.login.LoginViewModel
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_setpassword.*

/** 登录设置密码
 */
class SetPasswordActivity : XBaseActivity<LoginViewModel>() {

    private val phone by bindExtra<String>("phone")
    private val code by bindExtra<String>("code")
    private val forgot by bindExtra<Int>("forgot")

    override fun startObserve() {
        // On success, the progress dialog is closed, and both this screen and any open
        // ForgetPsdActivity finish.
        mViewModel.mInsert.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("设置成功")
            finish()
            if (ForgetPsdActivity.instances!=null){
                ForgetPsdActivity.instances!!.finish()
            }
        })
        // A null message only dismisses the dialog.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    override fun providerVMClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }


    override fun onError(e: Throwable): String {
        return super.onError(e)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setpassword)
        initView()
        initData()
    }

    private fun initView() {
        setTitle("设置登录密码")
        tv_next_btn.setOnClickListener {
            subdata()
        }

    }

    private fun subdata() {
        // Accepts 6 to 20 characters inclusive: a 5-character entry gets the length toast, while a
        // 6-character one goes on to the match check.
        if (ed_psd1.text.toString() != "" && ed_psd1.text.toString().length >= 6 && ed_psd1.text.toString().length <= 20) {
            if (ed_psd1.text.toString() != ed_psd2.text.toString()) {
                showToastMessage("两次输入的密码不一致")
                return
            }
            // Shown only after both checks pass; the success or error observer dismisses it.
            showProgressDialog()
            mViewModel.forgetPaswordSubmit(code, phone, ed_psd1.text.toString())
        } else {
            showToastMessage("请输入6位至20位密码")
        }
    }

    private fun initData() {

    }


}
