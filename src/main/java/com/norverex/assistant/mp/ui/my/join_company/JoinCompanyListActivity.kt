/*
 * Lets the user search companies by name and pick one to join. A search, pull-to-refresh or
 * load-more scroll sets the page in `current` and calls initData. initData reads the search box
 * and asks LoginViewModel for that page. Results come back on mJoinCompany, replacing the rows on
 * page 1 and appending them otherwise. Tapping a row opens ToJoinCompanyActivity for that company.
 */
package com.norverex.assistant.mp.ui.my.join_company

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.Record123
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.login.LoginViewModel
import org.jetbrains.anko.startActivity

/**
 * 加入企业
 */
class JoinCompanyListActivity : XBaseActivity<LoginViewModel>() {
    private var current = 1
    /**
     * Holds the search text sent with the latest request.
     */
    private var name_str=""
    var mAdapter1 = MyAdapter1()

    override fun startObserve() {
        mViewModel.mJoinCompany.observe(this, {
            dismissProgressDialog()
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            if (current == 1) {
                mAdapter1.setNewData(it.records)
                mAdapter1.notifyDataSetChanged()
            } else {
                mAdapter1.addData(it.records)
            }
            // Page size here is 10. For example, 4 rows ends load-more, while 10 rows allows
            // another page.
            if (it.records.size < 10) {
                mAdapter1.loadMoreEnd(false)
            } else {
                mAdapter1.loadMoreComplete()
            }
        })
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
            // A failed load-more steps `current` back so the retry asks for the same page. Failing
            // on page 3 sets it to 2, and the next scroll's increment requests page 3 again.
            if (current > 1) {
                current--
                mAdapter1.loadMoreFail()
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
    }


    override fun providerVMClass(): Class<LoginViewModel>? = LoginViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Clears the search, the rows and paging but requests nothing; the list fills again on
        // a search or pull-to-refresh.
        findViewById<EditText>(R.id.et_search).setText("")
        current = 1
        mAdapter1.setNewData(null)
    }

    private fun initView() {
        setTitle("加入企业")
        findViewById<Button>(R.id.btn_search).setOnClickListener {
            current = 1
            initData()
        }
        findViewById<EditText>(R.id.et_search).setHint("请输入企业名称")

        findViewById<RecyclerView>(R.id.recycleview_data).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        findViewById<RecyclerView>(R.id.recycleview_data).setAdapter(mAdapter1)
        findViewById<RecyclerView>(R.id.recycleview_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycleview_data).setNestedScrollingEnabled(false)
        // Registered against recycleview_data so the adapter calls it when the list is scrolled
        // near its end.
        mAdapter1.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            current++
            initData()
        }, findViewById<RecyclerView>(R.id.recycleview_data))

        mAdapter1.run {
            setOnItemClickListener { adapter, view, i ->
                val item = getItem(i) ?: return@setOnItemClickListener
                startActivity<ToJoinCompanyActivity>("companyName" to item.tenantName,
                    "companyId" to item.tenantId)
            }
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            current = 1
            initData()
        }
    }

    private fun initData() {
        showProgressDialog()
        // Read on every call, so load-more and refresh use whatever the box holds at that moment,
        // not the text of the last search.
        name_str=findViewById<EditText>(R.id.et_search).text.toString()
        mViewModel.checkJoinCompanyList(name_str, current)
    }

    /**
     * Nested rather than inner, since it only binds the company name and needs nothing from the
     * activity.
     */
    class MyAdapter1 : BaseQuickAdapter<Record123, BaseViewHolder>(R.layout.item_join_company) {
        override fun convert(helper: BaseViewHolder?, item: Record123?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_name, item.tenantName)
        }
    }
}
