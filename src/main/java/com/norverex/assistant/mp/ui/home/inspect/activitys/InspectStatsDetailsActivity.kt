/*
 * Lists one vehicle's inspection records for a given day, a page at a time, and opens a detail
 * screen when a row is tapped. initData asks the view model for page current of size rows. The
 * observer on mInspectToDoBeanData puts the rows into the adapter, sets the load-more state and
 * then advances current. The load-more listener calls initData again, so the page number moves on
 * only when a response arrives. On an error the progress dialog is closed, a toast is shown and
 * load-more is marked failed, which leaves current unchanged so a retry asks for the same page.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.InspectToDoBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.startActivity

class InspectStatsDetailsActivity : XBaseActivity<InspectViewModel>() {
    private val extraTitle by bindExtra<String>("title")
    private val name by bindExtra<String>("name")
    private val vehicleId by bindExtra<String>("vehicleId")
    private var issusTime by bindExtra<String>("issusTime")
    var time = ""
    var mAdapter = MyAdapter1()
    /**
     * Page size sent with each request; a page with fewer rows than this is taken as the last one.
     */
    private var size = 10
    /**
     * 1-based page number for the next request, raised only in the success observer.
     */
    private var current = 1

    override fun startObserve() {
        mViewModel.mInspectToDoBeanData.observe(this, Observer {
            dismissProgressDialog()
            // The first page replaces whatever is in the list; later pages are appended.
            if (current == 1) {
                mAdapter.setNewData(it.records)
            } else {
                mAdapter.addData(it.records)
            }

            // With size 10, a page of 7 rows ends loading. A full page of 10 allows another
            // request, and if that next page is empty, it ends loading instead.
            if (it.records.size < size) {
                //数据全部加载完毕
                mAdapter.loadMoreEnd(false)
            } else {
                //成功获取更多数据
                mAdapter.loadMoreComplete()
            }
            current++
        })

        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { msg -> showToastMessage(msg) }
            // current is not advanced here, so the next load-more attempt asks for the same page
            // again.
            mAdapter.loadMoreFail()

        })
    }

    class MyAdapter1 :
        BaseAbstractAdapter<InspectToDoBean, BaseViewHolder>(R.layout.item_msg_layout) {
        /**
         * Fills a row with the order number, applicant, handler and start time. When Utils.isNull
         * treats the end time as missing, the end-time field shows "未完成" instead.
         */
        override fun convert(helper: BaseViewHolder?, item: InspectToDoBean?) {
            if (helper != null) {
                item?.let {
                    helper.setText(R.id.tv_luishuihao, it.orderNo)
                        .setText(R.id.tv_faqiren, it.applyName)
                        .setText(R.id.tv_chengbanren, it.auditName)
                        .setText(R.id.tv_faqishijian, it.startTime)
                    if (!Utils.isNull(it.endTime)) {
                        helper.setText(R.id.tv_jieshushijian, it.endTime)
                    } else {
                        helper.setText(R.id.tv_jieshushijian, "未完成")
                    }
                    // Status 2 and status 0 each get their own icon; every other status value
                    // shares the third icon.
                    if (it.status == 2) {
                        helper.setImageResource(R.id.img_status, R.mipmap.img_guan_access)
                    } else if (it.status == 0) {
                        helper.setImageResource(R.id.img_status, R.mipmap.img_unaccess)
                    } else {
                        helper.setImageResource(R.id.img_status, R.mipmap.img_access)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_stats_details)
        setTitle("车检统计")
        // When a name extra is present, it replaces the default title with the name followed by
        // the same suffix.
        name?.let { setTitle("$it" + "车检统计") }
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rl_breaks_list).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list).isNestedScrollingEnabled = false

        mAdapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = mAdapter.getItem(position)
                item ?: return@setOnItemClickListener
                // Captain and admin records open InspectMsgDetailActivity2 and every other user
                // type opens InspectMsgDetailActivity1. The userType string is compared with the
                // enum's toString, and both screens receive the record id and isMy set to "yes".
                if (item.userType == UserType.CAPTAIN.toString() || item.userType == UserType.ADMIN.toString()) {
                    startActivity<InspectMsgDetailActivity2>(Pair("businessId", item.id), Pair("isMy", "yes"))
                } else {
                    startActivity<InspectMsgDetailActivity1>(Pair("businessId", item.id), Pair("isMy", "yes"))
                }
            }
            // Each load-more event fetches the page held in current, which the observer has
            // already advanced.
            setOnLoadMoreListener({
                initData()
            }, findViewById<RecyclerView>(R.id.rl_breaks_list))
        }
    }

    private fun initData() {
        showProgressDialog()
        // A five-character issusTime (MM-dd) is sent with the current year in front. Any other
        // value is sent unchanged.
        if (issusTime != null && issusTime!!.length == 5) {
            time = Utils.getTimeString(System.currentTimeMillis(), "yyyy") + "-" + issusTime
            Log.e("isssssd", time)
            Log.e("isssssd", time.length.toString() + "")
            // The response comes back through mInspectToDoBeanData or errMsg, both observed in
            // startObserve.
            mViewModel.checkProcessTJFXVDay(vehicleId!!, time, current, size)
        } else {
            time = issusTime!!
            Log.e("isssssd", time)
            Log.e("isssssd", time.length.toString() + "")
            mViewModel.checkProcessTJFXVDay(vehicleId!!, time, current, size)
        }

    }

    /**
     * Names InspectViewModel as the class for this activity's view model, the type of mViewModel
     * used above.
     */
    override fun providerVMClass(): Class<InspectViewModel>? = InspectViewModel::class.java
}
