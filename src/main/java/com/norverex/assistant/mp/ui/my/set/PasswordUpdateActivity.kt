/*
 * Lets the user change their password. The submit button checks the old, new and confirmation
 * fields in order, stopping at the first blank one, and requires the new password and the
 * confirmation to match. The view model then receives the application UUID, the old password and
 * the new password. A success toast closes the screen; an error toast leaves it open.
 */
package com.norverex.assistant.mp.ui.my.set

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel

class PasswordUpdateActivity : XBaseActivity<MyFragViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_password)
        initView()
    }

    fun initView(){
        setTitle("修改密码")
        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }
    }
    override fun startObserve() {
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
        }


        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (null != it) {
                showToastMessage(it)
            }
        }
    }
    fun submitInstert(){
        var old=findViewById<EditText>(R.id.et_old)
        // A null from checkBlankBase ends the submit, so later fields are not checked and no
        // request is sent.
        var oldM= old.checkBlankBase("旧密码不能为空")?:return
        var newM=findViewById<EditText>(R.id.et_xmm)
        var newP= newM.checkBlankBase("新密码不能为空")?:return
        var newQ=findViewById<EditText>(R.id.et_qrmm)
        var newQm= newQ.checkBlankBase("请再次输入新密码")?:return
        // Exact string comparison; any difference, such as a trailing space, blocks the request.
        if (newP!=newQm){
            showToastMessage("两次输入的新密码不一致")
            return
        }
        // The progress dialog shown here is hidden by whichever observer in startObserve fires
        // first.
        showProgressDialog()
        mViewModel.checkProcessUdpatePassword(
            applicationUUId,
            oldM,
            newP
        )
    }
    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java
}
