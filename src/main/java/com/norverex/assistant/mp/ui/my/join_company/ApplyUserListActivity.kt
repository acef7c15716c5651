/*
 * Shows a paged list of pending join applications, each of which can be accepted or refused. Every
 * load goes through initData, which asks VehicleViewModel for page `current`. Replies arrive on
 * mApplyUserListData, where page 1 replaces the rows and later pages are appended. Swipe refresh,
 * onResume and a refusal's result reset `current` to 1, while load-more advances it. Accepting
 * opens ApplyUserInsertActivity; refusing posts a status change, and its reply on mInsert triggers
 * a reload.
 */
package com.norverex.assistant.mp.ui.my.join_company

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record50
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import org.jetbrains.anko.startActivity

/**
 * 用户申请
 */
class ApplyUserListActivity : XBaseActivity<VehicleViewModel>() {
    private var current = 1
    var mAdapter = MyAdapter()

    override fun startObserve() {
        mViewModel.mApplyUserListData.observe(this, { data ->
            dismissProgressDialog()
            // Page 1 means a fresh load, so earlier rows are dropped rather than appended to.
            if (current == 1) {
                mAdapter.setNewData(data.records)
                mAdapter.notifyDataSetChanged()
                Log.e("weqwe", data.records.size.toString())
            } else {
                mAdapter.addData(data.records)
            }
            // Fewer than 20 rows is taken as the last page. For example, 7 rows ends load-more,
            // while exactly 20 keeps it enabled and the next scroll asks for page current + 1.
            if (data.records.size < 20) {
                mAdapter.loadMoreEnd(false)
            } else {
                mAdapter.loadMoreComplete()
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        // Fires once a refusal has been processed; reloading from page 1 refreshes the list after
        // that change.
        mViewModel.mInsert.observe(this, {
            dismissProgressDialog()
            showToastMessage("操作成功")
            current = 1
            initData()
        })

        // Only hides the progress dialog and refresh indicator; `current` stays at the page that
        // was requested.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
    }


    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_only_recycler_lode)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the screen returns, for example after
        // ApplyUserInsertActivity closes.
        current = 1
        initData()
    }

    private fun initView() {
        setTitle("新用户申请")
        findViewById<LinearLayout>(R.id.ll_delete).setVisibility(View.GONE)

        findViewById<RecyclerView>(R.id.rv_data).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        findViewById<RecyclerView>(R.id.rv_data).setAdapter(mAdapter)
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).setNestedScrollingEnabled(false)

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            current = 1
            initData()
        }
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            current++
            initData()
        }, findViewById<RecyclerView>(R.id.rv_data))

    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessApplyUserList(current)
    }

    /**
     * Declared inner so that its click handlers can reach the activity's dialogs, progress dialog
     * and mViewModel.
     */
    inner class MyAdapter :
        BaseAbstractAdapter<Record50, BaseViewHolder>(R.layout.item_new_user_apply) {
        override fun convert(helper: BaseViewHolder?, item: Record50?) {
            if (helper == null || item == null) return
            val iv_head = helper.getView<ImageView>(R.id.iv_head)
            Glide.with(mContext).load(item.headPortrait).into(iv_head)
            helper.setText(R.id.tv_name, item.realName)
                .setText(R.id.tv_sqjr, item.tenantName)
                .setText(R.id.tv_sqly, item.remark)
                .setText(R.id.tv_yqjr, item.inviteUserName?:"")
                .setOnClickListener(R.id.tv_ok) {
                    // Accepting happens on a separate screen, which receives the application id
                    // and the applicant's name and account.
                    startActivity<ApplyUserInsertActivity>(
                        "id" to item.id,
                        "name" to item.realName,
                        "account" to item.account
                    )
                }
                .setOnClickListener(R.id.tv_refuse) {
                    // The request is sent only when the dialog's confirm button is pressed. Status
                    // "2" is sent as the refusal, and the reply arrives on mInsert.
                    showDialog("提示", "确认拒绝吗？", DialogInterface.OnClickListener { dialog, which ->
                        showProgressDialog()
                        val map = HashMap<String, Any>()
                        map["id"] = item.id
                        map["status"] = "2"
                        mViewModel.checkProcessApplyUserInsert(map)
                    }, null)
                }
            // Type "1" shows the ll_yqjr block and hides tv_ssjr, and type "2" does the reverse.
            // Any other type leaves both views as they were last set on this recycled holder.
            if (item.type.equals("1")){
                //邀请加入
                helper.setGone(R.id.ll_yqjr,true)
                    .setGone(R.id.tv_ssjr,false)
            }else if (item.type.equals("2")){
                //申请加入
                helper.setGone(R.id.ll_yqjr,false)
                    .setGone(R.id.tv_ssjr,true)
            }
        }
    }
}
