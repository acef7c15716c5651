/*
 * Shows the user's companies and pending join applications, and lets the user switch the active
 * company or withdraw an application. onResume and pull-to-refresh call initData, whose result
 * arrives in mListMyCompanyData, fills two adapters and decides which list is visible. Tapping an
 * unchecked company overwrites the tenant ids in GeneralRequestParamsStorage and MateApplication,
 * keeps a revertTenant closure, and logs in again for that tenant. The mLoginUser observer clears
 * that closure, resets caches and the socket service and shows the success dialog, while errMsg or
 * onError runs the closure to put the old ids back.
 */
package com.norverex.assistant.mp.ui.my.company

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserControlCenter
import com.norverex.assistant.mp.data.datas.MyCompanyData
import com.norverex.assistant.mp.data.datas.TenantUserAudit
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.SocketService
import com.norverex.assistant.mp.ui.login.LoginViewModel
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.join_company.JoinCompanyListActivity
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.view.dialog.ConfirmDialog
import com.norverex.assistant.mp.util.view.syetem_bar.SuccessProgressDialog
import kotlinx.android.synthetic.main.activity_my_company.*
import org.jetbrains.anko.startActivity

class MyCompanyActivity : XBaseActivity<LoginViewModel>() {
    /**
     * Created on the first successful switch and reused afterwards.
     */
    private var successProgressDialog: SuccessProgressDialog? = null
    /**
     * Restores the tenant ids that were current before a switch; it is set only while a switch
     * login is pending and cleared once it runs or once login succeeds, so it cannot undo a later
     * switch.
     */
    private var revertTenant: (() -> Unit)? = null
    /**
     * Created without a Looper argument, so it runs posts on the thread that builds the activity;
     * it delays the restart runnable.
     */
    val handler = Handler()
    /**
     * Runs one second after a successful switch. It always closes the success dialog, but clears
     * the activity stack and restarts the app only when isNullAndT reports false for
     * applicationTenantId.
     */
    var runnable: Runnable = object : Runnable{
        override fun run() {
            successProgressDialog?.dismiss()
           if (!Utils.isNullAndT(applicationTenantId)){
               myApplication!!.removeAllActivity()  //退出程序
               restartApp()
           }
        }

    }

    /**
     * Shows the success dialog and posts runnable one second later; each call posts it again
     * without removing an earlier post.
     */
    private fun showProgressDialogSuccess() {
        if (successProgressDialog == null) {
            successProgressDialog =  SuccessProgressDialog(this, "切换成功")
        }
        successProgressDialog?.show()
        successProgressDialog?.setTitle("切换成功")
        handler.postDelayed(runnable,1000)
    }

    override fun providerVMClass(): Class<LoginViewModel> = LoginViewModel::class.java
    override fun startObserve() {
        mViewModel.mListMyCompanyData.observe(this, Observer {
            dismissProgressDialog()
            Log.e("ewwqdwd",GeneralRequestParamsStorage.requestParams.tenantId+"----------1")
            // Marks the company whose id matches the current request tenant id as checked, so
            // MyAdapter1 highlights it; a company with id "abc" is also checked when the current
            // id equals "". Flags are only set here, never cleared.
            it.tenants.forEach { datas->
                if (datas.tenantId==GeneralRequestParamsStorage.requestParams.tenantId){
                    datas.isCheck = true
                }

                if (datas.tenantId=="abc"&&GeneralRequestParamsStorage.requestParams.tenantId==""){
                    datas.isCheck = true
                }
            }
            mAdapter2.setNewData(it.tenants)
            mAdapter3.setNewData(it.tenantUserAudits)

           // Both lists start visible and are then narrowed: no companies but two pending audits
           // hides rv_data; three companies and no audits hides rv_data_wait; both empty hides
           // only rv_data_wait, leaving the empty company list shown.
           rv_data.visibility = View.VISIBLE
            rv_data_wait.visibility = View.VISIBLE
            if (it.tenants.isNullOrEmpty()&&it.tenantUserAudits.isNullOrEmpty()){
                rv_data_wait.visibility = View.GONE
                swipe_refresh_layout.isRefreshing = false
                // The early return stops the refresh spinner first, because the shared line at the
                // end is skipped.
                return@Observer
            }else if (it.tenants.isNullOrEmpty() && it.tenantUserAudits.isNotEmpty()){
                rv_data.visibility = View.GONE

            }else if (it.tenants.isNotEmpty()){

                if (it.tenantUserAudits.isNullOrEmpty()) rv_data_wait.visibility = View.GONE
            }
            swipe_refresh_layout.isRefreshing = false

        })

        mViewModel.mLoginUser.observe(this, Observer {
            dismissProgressDialog()
            // Cleared first so the new tenant ids are kept and a later error cannot roll them
            // back.
            revertTenant = null

            CacheDataUtilsKotlin.clearCache()
            CacheDataUtils.mapCacheData.clear()
            var userToken = it.userToken
            LogUtils.d("login success")
            LoginActivity.saveInCache(this, userToken)
            UserControlCenter.vehicleGpsSet = null
            val intent = Intent(this, SocketService::class.java)
            // Stopping before starting makes SocketService go through creation again instead of
            // only receiving another start command.
            stopService(intent)
            startService(intent)

            showProgressDialogSuccess()
        })

        mViewModel.mDeleteSData.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("撤销成功")
            initData()
        })

        // Restores the pre-switch tenant ids if a switch was pending, shows the message only when
        // it is not null, and stops the refresh spinner.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            revertTenant?.invoke()
            revertTenant = null
            it?.let { msg ->
                showToastMessage(msg)
            }
            swipe_refresh_layout.isRefreshing = false
        })

    }

    var mAdapter2: MyAdapter1 = MyAdapter1()

    /**
     * Shows the checked company in blue with tv_type visible and every other company in black with
     * tv_type hidden; both branches set both properties because rows are recycled.
     */
    class MyAdapter1 :
        BaseAbstractAdapter<MyCompanyData, BaseViewHolder>(R.layout.item_my_company) {
        override fun convert(helper: BaseViewHolder?, item: MyCompanyData?) {
            if (helper==null||item==null)return
            if (item.isCheck){
                helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext,R.color.blue))
                helper.setVisible(R.id.tv_type,true)
            }else{
                helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext,R.color.black))
                helper.setVisible(R.id.tv_type,false)
            }

            helper.setText(R.id.tv_name,item.tenantName)
        }

    }

    var mAdapter3: MyAdapter2 = MyAdapter2()

    /**
     * Lists each pending join application by its tenant name only.
     */
    class MyAdapter2 :
        BaseAbstractAdapter<TenantUserAudit, BaseViewHolder>(R.layout.item_wait_join) {

        override fun convert(helper: BaseViewHolder?, item: TenantUserAudit?) {
           if (helper==null||item==null)return
            helper.setText(R.id.tv_name,item.tenantName)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_company)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes both lists after returning from the join or edit
        // screens.
        initData()
    }

    override fun onDestroy() {
        // Removing the callback keeps a pending runnable from dismissing the dialog or restarting
        // the app after the activity is destroyed.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    override fun onError(e: Throwable): String {
        // Mirrors the errMsg observer for thrown errors, restoring the old tenant ids before the
        // base class handles the error.
        revertTenant?.invoke()
        revertTenant = null
        return super.onError(e)
    }

    private fun initView() {
        setTitle("我的企业")

        ll_join.setOnClickListener {
            // While the stored UserName equals the fixed value compared here, a toast is shown
            // instead of opening the join list.
            if (UserPreference.getSettingString(this, "UserName") == "游客") showToastMessage("请先设置用户名～") else startActivity<JoinCompanyListActivity>()
        }
        lay_title.actionItem.text = "编辑"
        lay_title.actionItem.setOnClickListener {
            startActivity<MyCompanyOutActivity>()
        }
        //我的企业
        rv_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter2
        rv_data.setHasFixedSize(true)
        // With nested scrolling off, the list scrolls together with its parent layout.
        rv_data.isNestedScrollingEnabled = false

        //待审核企业
        rv_data_wait.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data_wait.adapter = mAdapter3
        rv_data_wait.setHasFixedSize(true)
        rv_data_wait.isNestedScrollingEnabled = false


        mAdapter2.setOnItemClickListener { adapter, view, position ->

            var item = mAdapter2.getItem(position)?:return@setOnItemClickListener
            // Only an unchecked company starts a switch; tapping the current one just shows a
            // toast.
            if (!item.isCheck){
                ConfirmDialog.showConfirmDialog(this, "确定要切换到\n"+item.tenantName+" 吗？", object : ConfirmDialog.DialogCallBack {
                    override fun onSubmitClick(dialog: Dialog) {

                        showProgressDialog()

                        // Both old ids are captured before they are overwritten, so revertTenant
                        // can restore exactly what was there.
                        val oldTenantId = GeneralRequestParamsStorage.requestParams.tenantId
                        val oldAppTenantId = MateApplication.tenantId
                        revertTenant = {
                            GeneralRequestParamsStorage.requestParams.tenantId = oldTenantId
                            MateApplication.tenantId = oldAppTenantId
                        }
                        // Both ids are changed before loginAndGetToken is called; if the login
                        // reports an error, revertTenant puts them back.
                        GeneralRequestParamsStorage.requestParams.tenantId = item.tenantId
                        MateApplication.tenantId =item.tenantId
                        val phone: String = UserPreference.getSettingString(this@MyCompanyActivity, "LoginUserName")
                        val pwd: String = UserPreference.getSettingString(this@MyCompanyActivity, "LoginPassword")
                        showProgressDialog()
                        // The stored value is already the digest the login sent, and the target
                        // tenant id goes with the password grant.
                        mViewModel.loginAndGetToken(phone, pwd, null, "password", item.tenantId)

                    }
                })
            }else{
                showToastMessage("当前企业，不用切换")
            }

        }

        mAdapter3.setOnItemClickListener { adapter, view, position ->

            var item = mAdapter3.getItem(position)?:return@setOnItemClickListener

            ConfirmDialog.showConfirmDialog(this, "确定要撤销申请吗？", object : ConfirmDialog.DialogCallBack {
                override fun onSubmitClick(dialog: Dialog) {
                    // Success arrives in mDeleteSData, whose observer shows a toast and reloads
                    // both lists through initData.
                    mViewModel.checkDeleteCompany(item.id)

                }
            })

        }




        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            initData()
        }
    }


    /**
     * Shows the progress dialog and requests the company data for the current tenant id; the
     * result and any error reach observers in startObserve, and each of those observers dismisses
     * the dialog.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessMyCompany(GeneralRequestParamsStorage.requestParams.tenantId)
    }
}
