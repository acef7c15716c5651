/*
 * Shows a join request screen for the company passed in the intent extras and submits it through
 * MyFragViewModel. On creation it fills the company and user name, then calls checkWorkDays on the
 * view model. Pressing save shows a progress dialog and sends the form as a map. The observers
 * registered in startObserve close that dialog. Depending on which result LiveData fires, they
 * either finish at once or show a timed success dialog first.
 */
package com.norverex.assistant.mp.ui.my.join_company

import android.os.Bundle
import android.os.SystemClock
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.syetem_bar.SuccessProgressDialog

class ToJoinCompanyActivity : XBaseActivity<MyFragViewModel>() {

    /**
     * Both extras are read through bindExtra; companyId becomes the tenantId field of the request.
     */
    private val companyName by bindExtra<String>("companyName")

    private val companyId by bindExtra<String>("companyId")

    override fun startObserve() {
        mViewModel.apply {
            // When mInsert4 emits, the activity toasts and closes right away.
            mInsert4.observe(this@ToJoinCompanyActivity) {
                dismissProgressDialog()
                showToastMessage("提交成功")
                finish()
            }
            // When mInsert12 emits, the activity does not close here; showProgressDialogSuccess
            // finishes it after its delay.
            mInsert12.observe(this@ToJoinCompanyActivity) {
                dismissProgressDialog()
                showToastMessage("提交成功")
                showProgressDialogSuccess()
            }
            // Any error value dismisses the spinner, but a null value shows no toast.
            errMsg.observe(this@ToJoinCompanyActivity) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_join_company)
        initView()
        initData()
    }

    private fun initData() {
        mViewModel.checkWorkDays()
    }

    /**
     * Created on first use and reused if the success path runs again.
     */
    private var successProgressDialog: SuccessProgressDialog? = null

    private fun showProgressDialogSuccess() {
        if (successProgressDialog == null) {
            successProgressDialog = SuccessProgressDialog(this, "提交成功，请等待审核")
        }
        successProgressDialog?.show()
        successProgressDialog?.setTitle("提交成功")
        // Keep the success dialog visible briefly, then close the screen
        Thread {
            SystemClock.sleep(2100)
            successProgressDialog?.dismiss()
            finish()
        }.start()
    }

    private fun initView() {
        setTitle("申请加入")
        findViewById<TextView>(R.id.tv_company).text = companyName
        findViewById<TextView>(R.id.tv_name).text = UserPreference.getSettingString(this, "UserName")
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // The name is whatever tv_name shows, which was prefilled from the stored "UserName"
            // setting.
            val body = hashMapOf<String, Any>()
            body["realName"] = findViewById<TextView>(R.id.tv_name).text.toString()
            body["tenantId"] = companyId
            body["remark"] = findViewById<EditText>(R.id.et_sqly).text.toString()
            body["position"] = findViewById<EditText>(R.id.tv_gw).text.toString()
            // The progress dialog stays up until one of the three observers dismisses it.
            showProgressDialog()
            mViewModel.checkJoinCompanyInsert(body)
        }
    }

    override fun providerVMClass(): Class<MyFragViewModel> {
        return MyFragViewModel::class.java
    }

}
