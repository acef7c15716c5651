package com.norverex.assistant.mp.ui.carservice.activities

import android.os.Bundle
import android.util.Log
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.CarZulinList
import com.norverex.assistant.mp.data.datas.code_success
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.carservice.CarServiceViewModle
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call
import org.jetbrains.anko.startActivity

/**
 * Holds both adapters for the whole activity life and swaps which one is attached to the single
 * RecyclerView when a tab is clicked.
 */
class MyCarServieceListActivity : XBaseActivity<CarServiceViewModle>() {
    /**
     * Serves leaseType "2". Its item clicks open QiuZuDetailsActivity.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1()
    /**
     * Serves leaseType "1". Its item clicks open ChuZuDetailsActivity.
     */
    var mAdapter2: MyAdapter2 = MyAdapter2()

    /**
     * One-based page number shared by both tabs. Every refresh, tab switch and resume resets it to
     * 1, and each load-more adds one before requesting.
     */
    var tododPage = 1
    /**
     * Picks both the type sent to the server and the adapter that receives the result. It only
     * ever holds "2" or "1".
     */
    var leaseType = "2"

    override fun startObserve() {

        mViewModel.mCarServiceBusinessList.observe(this, Observer {
            dismissProgressDialog()

            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            // The adapter is chosen by leaseType at the time the reply arrives, not at the time
            // the request was made.
            if (leaseType == "2") {
                // Page 1 replaces the adapter's rows, and any later page appends to them.
                if (tododPage == 1) {
                    mAdapter1.setNewData(it.records)
                } else {
                    mAdapter1.addData(it.records)
                }

                // The threshold of 10 matches the page size sent in initData. For example, a page
                // of 7 records ends paging, while a full page of 10 allows another load-more. If
                // that next page comes back empty, it appends nothing and then ends paging.
                if (it.records.size < 10) {
                    mAdapter1.loadMoreEnd(false)
                } else {
                    mAdapter1.loadMoreComplete()
                }
            } else if (leaseType == "1") {
                if (tododPage == 1) {
                    mAdapter2.setNewData(it.records)
                } else {
                    mAdapter2.addData(it.records)
                }

                if (it.records.size < 10) {
                    mAdapter2.loadMoreEnd(false)
                } else {
                    mAdapter2.loadMoreComplete()
                }
            }

            // Both adapters are notified even though only one of them received data.
            mAdapter1.notifyDataSetChanged()
            mAdapter2.notifyDataSetChanged()
        })

        // An error stops the refresh spinner; a failed load-more steps the page back and lets it retry.
        mViewModel.errMsg.observe(this, androidx.lifecycle.Observer {
            dismissProgressDialog()
            if (tododPage > 1) {
                tododPage--
                if (leaseType == "2") mAdapter1.loadMoreFail() else mAdapter2.loadMoreFail()
            }

            it?.let {
                showToastMessage(it)
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mycarservice_list)

        // initView must run before initData because initData looks up the swipe layout and the
        // ViewModel call's result is shown through the adapters wired here.
        initView()
        initData()
    }

    private fun initView() {
        setTitle("我的租赁")
        findViewById<RecyclerView>(R.id.recycleview_data).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter1
        findViewById<RecyclerView>(R.id.recycleview_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycleview_data).isNestedScrollingEnabled = false
        mAdapter1.setOnItemClickListener { _, _, position ->
            val mData = mAdapter1.getItem(position)
            if (mData != null) {
                startActivity<QiuZuDetailsActivity>("id" to mData.id)
            }
        }
        mAdapter1.setOnLoadMoreListener({
            tododPage++
            initData()
        }, findViewById<RecyclerView>(R.id.recycleview_data))
        mAdapter2.setOnItemClickListener { _, _, position ->
            val mData = mAdapter2.getItem(position)
            if (mData != null) {
                startActivity<ChuZuDetailsActivity>("id" to mData.id)
            }
        }
        mAdapter2.setOnLoadMoreListener({
            tododPage++
            initData()
        }, findViewById<RecyclerView>(R.id.recycleview_data))

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        // Pull-to-refresh always reloads page 1 of whichever tab is current.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            tododPage = 1
            initData()
        }

        // rb1 maps to leaseType "2" and mAdapter1, and rb2 maps to "1" and mAdapter2. The adapter
        // is attached before initData so the reply lands in the list that is visible.
        findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            tododPage = 1
            leaseType = "2"
            findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter1
            initData()
        }
        findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            tododPage = 1
            leaseType = "1"
            findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter2
            initData()
        }

        findViewById<TextView>(R.id.jump_tv).setOnClickListener {
            startActivity<LeaseInsertActivity>()
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs after onCreate and on every return to this screen, for example from a details
        // screen or from LeaseInsertActivity. Each time it restarts at page 1.
        tododPage = 1
        initData()
    }

    private fun initData() {
        // The spinner is also shown for load-more requests. Both observers clear it when a reply
        // or an error arrives.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
        // All arguments are passed as strings, and "10" is the page size that the observer's
        // 10-record threshold relies on.
        mViewModel.getMyCarServiceList(tododPage.toString(), "10", leaseType, applicationUserId)
    }

    /**
     * Any response other than a parsed success only logs, as do network failures: no toast and no
     * reload. A reply that does not parse shows a failure toast. The dialog goes either way.
     */
    private fun upinfo(id: String) {
        showProgressDialog()
        val url = LuYunServiceApi.BASE_URL + "/blade-desk/leaseinfo/upperInfo"// 上架
        val paramsMap = HashMap<String, Any>()
        paramsMap["id"] = id
        // The request carries only the id in the body plus the shared header map, and the reply is
        // handled as a plain string.
        OkhttpUtil.okHttpPost(url, paramsMap, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
                dismissProgressDialog()
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                dismissProgressDialog()
                try {
                    val data = Gson().fromJson(response, code_success::class.java)
                    // Success requires the first component of code_success to equal 200 and the
                    // fourth to be true. Any other parsed reply is ignored silently.
                    if (data.component1() == 200 && data.component4()) {
                        showToastMessage("上架成功")
                        initData()
                    }
                } catch (e: Exception) {
                    showToastMessage("上架失败")
                }
            }
        })
    }

    /**
     * Has the same flow and reply handling as upinfo, but posts to the downInfo endpoint.
     */
    private fun downinfo(id: String) {
        showProgressDialog()
        val url = LuYunServiceApi.BASE_URL + "/blade-desk/leaseinfo/downInfo"// 下架
        val paramsMap = HashMap<String, Any>()
        paramsMap["id"] = id
        OkhttpUtil.okHttpPost(url, paramsMap, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
                dismissProgressDialog()
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                dismissProgressDialog()
                try {
                    val data = Gson().fromJson(response, code_success::class.java)
                    if (data.component1() == 200 && data.component4()) {
                        showToastMessage("下架成功")
                        initData()
                    }
                } catch (e: Exception) {
                    showToastMessage("下架失败")
                }
            }
        })
    }

    /**
     * Has the same flow and reply handling as upinfo, but the body key is "ids" rather than "id".
     */
    private fun delete(ids: String) {
        showProgressDialog()
        val url = LuYunServiceApi.BASE_URL + "/blade-desk/leaseinfo/remove"// 删除
        val paramsMap = HashMap<String, Any>()
        paramsMap["ids"] = ids
        OkhttpUtil.okHttpPost(url, paramsMap, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
                dismissProgressDialog()
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                dismissProgressDialog()
                try {
                    val data = Gson().fromJson(response, code_success::class.java)
                    if (data.component1() == 200 && data.component4()) {
                        showToastMessage("删除成功")
                        initData()
                    }
                } catch (e: Exception) {
                    showToastMessage("删除失败")
                }
            }
        })
    }

    inner class MyAdapter1 : BaseQuickAdapter<CarZulinList, BaseViewHolder>(R.layout.item_my_zulin_car) {

        /**
         * Status "1" and "2" both offer the 下架 action, and "3" offers 上架. Any other status sets
         * neither text, so those views keep whatever the layout or an earlier binding of a
         * recycled row left there.
         */
        override fun convert(helper: BaseViewHolder?, item: CarZulinList?) {
            helper?.apply {
                if (item != null) {
                    if (item.infoStatus == "1") {
                        setText(R.id.car_status, "进行中")
                        setText(R.id.car_out, "下架")
                    } else if (item.infoStatus == "2") {
                        setText(R.id.car_status, "已过期")
                        setText(R.id.car_out, "下架")
                    } else if (item.infoStatus == "3") {
                        setText(R.id.car_status, "已下架")
                        setText(R.id.car_out, "上架")
                    }
                    setText(R.id.car_type, "机械类型:" + item.equipmentTypeDescription)
                            .setText(R.id.car_num, "求租数量:" + item.qty + "辆")
                            .setText(R.id.car_time, "求租时间:" + item.beginDate + " - " + item.endDate)
                            .setText(R.id.car_creattime, item.createTime)
                    // Listeners are set again on every bind so that they capture the current item.
                    // Only status "3" calls upinfo, so an expired item (status "2") goes to
                    // downinfo.
                    getView<TextView>(R.id.car_out).setOnClickListener {
                        if (item.infoStatus == "3") {
                            upinfo(item.id)
                        } else {
                            downinfo(item.id)
                        }
                    }
                    // Removal runs without any confirmation step.
                    getView<TextView>(R.id.car_delete).setOnClickListener {
                        delete(item.id)
                    }
                }
            }
        }
    }

    inner class MyAdapter2 : BaseQuickAdapter<CarZulinList, BaseViewHolder>(R.layout.item_my_zulin_car) {

        /**
         * Binds the same status and button logic as MyAdapter1, but shows the time differently and
         * labels the count as 出租数量.
         */
        override fun convert(helper: BaseViewHolder?, item: CarZulinList?) {
            helper?.apply {
                if (item != null) {
                    if (item.infoStatus == "1") {
                        setText(R.id.car_status, "进行中")
                        setText(R.id.car_out, "下架")
                    } else if (item.infoStatus == "2") {
                        setText(R.id.car_status, "已过期")
                        setText(R.id.car_out, "下架")
                    } else if (item.infoStatus == "3") {
                        setText(R.id.car_status, "已下架")
                        setText(R.id.car_out, "上架")
                    }
                    // allTime equal to 0 shows the begin and end dates, and any other value shows
                    // a fixed always-available text in place of the dates.
                    if (item.allTime == 0) {
                        setText(R.id.car_time, "出租时间:" + item.beginDate + " - " + item.endDate)
                    } else {
                        setText(R.id.car_time, "出租时间:随时有空")
                    }
                    setText(R.id.car_type, "机械类型:" + item.equipmentTypeDescription)
                            .setText(R.id.car_num, "出租数量:" + item.qty + "辆")
                            .setText(R.id.car_creattime, item.createTime)

                    getView<TextView>(R.id.car_out).setOnClickListener {
                        if (item.infoStatus == "3") {
                            upinfo(item.id)
                        } else {
                            downinfo(item.id)
                        }
                    }
                    getView<TextView>(R.id.car_delete).setOnClickListener {
                        delete(item.id)
                    }
                }
            }
        }
    }

    data class MyElement(
            val dictValue: String,
            val dictKey: String,
            val alertNumber: Int
    )

    /**
     * Returns the ViewModel class that the base activity is parameterised with, which is the type
     * of mViewModel used above.
     */
    override fun providerVMClass(): Class<CarServiceViewModle>? = CarServiceViewModle::class.java
}
