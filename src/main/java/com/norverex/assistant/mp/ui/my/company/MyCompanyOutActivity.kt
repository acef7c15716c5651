/*
 * Lists the signed-in user's companies and lets the user leave one of them. Each resume or
 * pull-to-refresh calls initData, which requests the list for the tenant id held in
 * GeneralRequestParamsStorage. The list observer drops rows with no tenant id and hands the rest
 * to MyAdapter1. Tapping a row that can be left opens PictureCodeDialog; confirming it saves
 * itemTenantId and sends checkOutCompany. The mInsertOut observer then compares itemTenantId with
 * applicationTenantId to choose between reloading the list and sending the user back to login.
 */
package com.norverex.assistant.mp.ui.my.company

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.MyCompanyData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.login.LoginViewModel
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.set.AppSetActivity
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.view.dialog.PictureCodeDialog
import org.jetbrains.anko.startActivity

class MyCompanyOutActivity : XBaseActivity<LoginViewModel>() {

    /**
     * Binds one company row: the tenant name, plus tv_out, which is visible for every isAdmin
     * value except "2", matching the rows the click handler lets the user leave.
     */
    class MyAdapter1 : BaseAbstractAdapter<MyCompanyData, BaseViewHolder>(R.layout.item_my_company_out) {
        override fun convert(helper: BaseViewHolder?, item: MyCompanyData?) {
            helper?.run {
                if (item == null) return
                setText(R.id.tv_name, item.tenantName)
                setGone(R.id.tv_out, item.isAdmin != "2")

            }
        }
    }

    /**
     * Stays null until a leave is confirmed, then holds that row's tenantId so the mInsertOut
     * observer knows which company was left.
     */
    var itemTenantId: String? = null
    var mAdapter1: MyAdapter1 = MyAdapter1()


    override fun startObserve() {
        mViewModel.run {
            mListMyCompanyData.observe(this@MyCompanyOutActivity, Observer {
                dismissProgressDialog()
                // Drop entries without a tenant id
                val iterator = it.tenants.iterator()
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing inside a for-each loop would raise, and it filters the list before it
                // reaches the adapter.
                while (iterator.hasNext()) {
                    if (Utils.isNullAndT(iterator.next().tenantId)) {
                        iterator.remove()
                    }
                }
                // Replaces the adapter contents entirely and stops the refresh spinner that a pull
                // gesture may have started.
                mAdapter1.setNewData(it.tenants)
                (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).isRefreshing = false
            })
            mInsertOut.observe(this@MyCompanyOutActivity, Observer {
                dismissProgressDialog()
                showToastMessage("退出成功")
                // Leaving the company the app is currently running under clears the login cache,
                // opens LoginActivity, closes every other activity and finishes this one; the
                // return skips the reload below.
                if (itemTenantId==applicationTenantId){
                    showToastMessage("您将会切换到个人版")
                    AppSetActivity.cleanLoginCache(this@MyCompanyOutActivity)
                    startActivity<LoginActivity>()
                    myApplication.removeAllOtherActivity(LoginActivity::class.java.simpleName)
                    finish()
                    return@Observer
                }

                // Leaving any other company keeps the session, so the list is requested again and
                // the left company drops out.
                initData()
            })
            // Shared by both requests, so any failure also clears the progress dialog and the
            // refresh spinner.
            errMsg.observe(this@MyCompanyOutActivity, Observer {
                dismissProgressDialog()
                it?.run { showToastMessage(this) }
                (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).isRefreshing = false

            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_company)
        initView()

    }

    /**
     * Reloading here fetches the list on first display and again whenever the user comes back to
     * this screen.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView() {
        title = "我的企业"

        (findViewById<RecyclerView>(R.id.rv_data)).visibility = View.GONE
        (findViewById<RecyclerView>(R.id.rv_data_wait)).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        (findViewById<RecyclerView>(R.id.rv_data_wait)).adapter = mAdapter1
        (findViewById<RecyclerView>(R.id.rv_data_wait)).setHasFixedSize(true)
        (findViewById<RecyclerView>(R.id.rv_data_wait)).isNestedScrollingEnabled = false
        (findViewById<LinearLayout>(R.id.ll_join)).visibility = View.GONE
        mAdapter1.setOnItemClickListener { _, _, position ->
            val item = mAdapter1.getItem(position) ?: return@setOnItemClickListener
            // Rows whose isAdmin is "2" ignore taps, so no dialog opens for them.
            if (item.isAdmin == "2") return@setOnItemClickListener
            PictureCodeDialog.showPictureCodeDialog(this, object : PictureCodeDialog.DialogMsgCallBack {
                override fun onItemClick(dialog: Dialog) {
                    dialog.dismiss()
                    // Set before the request is sent so that the result observer compares against
                    // the row the user actually confirmed.
                    itemTenantId = item.tenantId
                    showProgressDialog()
                    mViewModel.checkOutCompany(item.tenantId)
                }
            })
        }


        (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setColorSchemeColors(resources.getColor(R.color.blue))
        (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setOnRefreshListener {

            initData()

        }
    }

    private fun initData() {
        showProgressDialog()
        // The query is keyed by the tenant id in the global request parameters, not by anything
        // chosen on this screen.
        mViewModel.checkProcessMyCompany(GeneralRequestParamsStorage.requestParams.tenantId)

    }

    override fun providerVMClass(): Class<LoginViewModel> = LoginViewModel::class.java

}
