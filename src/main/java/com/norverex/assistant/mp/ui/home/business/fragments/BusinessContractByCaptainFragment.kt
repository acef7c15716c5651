/*
 * Shows a paged, pull-to-refresh list of contract records for the current `status`, loaded through
 * `BusinessViewModel`. The first page is requested only once the fragment is both visible and
 * resumed, again on each swipe refresh, and further pages when the adapter's load-more listener
 * fires. Each `mCostData` result either replaces or extends the adapter data depending on
 * `current`, then advances `current`; `errMsg` clears the spinners and marks load-more as failed.
 * The inner adapter binds each record, filling three progress bars for amount, vehicles and
 * elapsed contract time.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.BusinessRecord
import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.customviews.TextSeekBar
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractDetailActivityNew
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

class BusinessContractByCaptainFragment : XBaseFragment<BusinessViewModel>() {
    /**
     * Lazy-load flags: `judgeLazyInit` loads only when both are true, whichever of
     * `setUserVisibleHint` or `onResume` sets its flag second.
     */
    private var isVisibleToUser = false
    private var isCallResume = false
    var status: String? = null

    var listData: MutableList<BusinessRecord> = arrayListOf()
    /**
     * `size` is the page size sent with every request; `current` is the 1-based page the next
     * request will ask for.
     */
    private var size: Int = 5
    private var current: Int = 1

    var mAdapter = MyAdapter(R.layout.item_business_contract)
    override fun getContentView(): Int {
        return R.layout.fragment_business_contract_by_caption

    }

    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }


    override fun initData() {
    }

    override fun startObserve() {


        // The page result is applied according to `current`, which must still hold the page number
        // that was requested.
        mViewModel.mCostData.observe(this, Observer<ContractList> {
            dismissProgressDialog()

            // Page 1 replaces the list, so a refresh drops previously appended pages; later pages
            // append.
            if (current == 1) {
                mAdapter.setNewData(it.records)
            } else {
                mAdapter!!.addData(it.records)
            }
            // A short page ends paging: with size 5, a result of 3 records calls `loadMoreEnd` and
            // stops load-more, while exactly 5 keeps it open, so one more (possibly empty) page
            // may be requested.
            if (it.records.size < size) {
                mAdapter!!.loadMoreEnd(false)
            } else {
                mAdapter!!.loadMoreComplete()
            }
            // `current` only advances on success, so after an error the load-more retry asks for
            // the same page again.
            current = current + 1
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setRefreshing(false)

        })
        // The error path resets both refresh and load-more indicators so the user can retry either
        // way.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setRefreshing(false)
            mAdapter.loadMoreFail()
            if (it != null) {

                showToastMessage(it!!)
            }
        })
    }

    override fun initView() {
        onResumeInitData = true
        requireView().findViewById<RecyclerView>(R.id.recycleview_data).apply {
            configRecycleview(this)
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))

        // A swipe refresh restarts paging from page 1.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            current = 1
            initData1()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setRefreshing(false)
    }

    /**
     * Each `onResume` while visible also reloads page 1, because `isCallResume` is never reset to
     * false.
     */
    private fun judgeLazyInit() {
        if (isVisibleToUser && isCallResume) {
            current = 1
            initData1()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser : Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        judgeLazyInit()
    }

    override fun onResume() {
        super.onResume()
        isCallResume = true
        judgeLazyInit()
    }

    /**
     * Requests the page in `current` as it stands; callers that want a fresh list set `current` to
     * 1 first.
     */
    fun initData1() {
        showProgressDialog()

        mViewModel.queryContractListNew2(size, current, status)
    }

    private fun configRecycleview(recycleview: RecyclerView) {
        recycleview.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycleview.adapter = this.mAdapter
        recycleview.setHasFixedSize(true)
        recycleview.setNestedScrollingEnabled(false)
        // Load-more calls `initData1` without changing `current`, relying on the observer having
        // already advanced it.
        mAdapter!!.setOnLoadMoreListener({ initData1() }, recycleview)
        // Replaces the adapter's default user type, read from `MateApplication`, with the one from
        // `getApplicationUserType()`.
        this!!.mAdapter.setUserType(getApplicationUserType())
    }

    inner class MyAdapter(layoutResId: Int) : BaseAbstractAdapter<BusinessRecord, BaseViewHolder>(layoutResId) {
        private var userType = MateApplication.userType
        override fun convert(helper: BaseViewHolder?, item: BusinessRecord?) {
            if (helper != null && item != null) {
                LogUtils.d("convert item=" + item)
                helper!!.setText(R.id.textview_no, "合同编号 " + item.no)
                    .setText(R.id.textview_customerName, item.customerName)
                    .setText(R.id.textview_transportContentName, item.transportContentName)
                    .setText(R.id.textview_createtime, item.createTime).setText(R.id.textview_project_progress, item.progress + " / " + item.transportMun).setText(R.id.textview_car_progress, item.num + " / " + item.vehicleNum).setText(R.id.textview_time_progress, item.startTime + " 至 " + item.endTime)


                // Status 2 or higher shows the `img_unaccess` background; lower values show
                // `img_execute`.
                if (item.status >= 2) {
                    helper.getView<TextView>(R.id.textview_status).setBackgroundResource(R.mipmap.img_unaccess)
                } else {
                    helper.getView<TextView>(R.id.textview_status).setBackgroundResource(R.mipmap.img_execute)
                }
                // Each progress row is shown only when its fields pass `Utils.isNullAndT`; the
                // date row needs both dates.
                helper.setGone(R.id.ll_liang, !Utils.isNullAndT(item.transportMun)).setGone(R.id.ll_tang, !Utils.isNullAndT(item.vehicleNum)).setGone(R.id.ll_shijian, !(Utils.isNullAndT(item.startTime) || Utils.isNullAndT(item.endTime)))

                // The bars are only set when both operands are present, so `formatToIntResult` is
                // not fed missing values.
                if (!Utils.isNullAndT(item.progress) && !Utils.isNullAndT(item.transportMun)) {
                    helper.getView<TextSeekBar>(R.id.seekbar_project).setProgress1(formatToIntResult(item.progress, item.transportMun.toString()))
                }
                if (!Utils.isNullAndT(item.num) && !Utils.isNullAndT(item.vehicleNum)) {
                    helper.getView<TextSeekBar>(R.id.seekbar_car).setProgress1(formatToIntResult(item.num, item.vehicleNum))
                }

                if (!Utils.isNullAndT(item.startTime) && !Utils.isNullAndT(item.endTime)) {
                    // Time progress is the share of the contract span already elapsed: for a
                    // 10-day span with 3 days elapsed, 100 × 3 / 10 gives 30.
                    var stime = Utils.dateToStamp(item.startTime, "yyyy-MM-dd")
                    var etime = Utils.dateToStamp(item.endTime, "yyyy-MM-dd")
                    var total = etime - stime
                    val lastTime = System.currentTimeMillis() - stime
                    // Before the start date the bar is 0 and after the end date it is 100, so the
                    // ratio is only computed inside the span.
                    if (System.currentTimeMillis() < stime) {
                        helper.getView<TextSeekBar>(R.id.seekbar_time).setProgress(0)
                    } else {
                        if (System.currentTimeMillis() > etime) {
                            helper.getView<TextSeekBar>(R.id.seekbar_time).setProgress(100)
                        } else {
                            helper.getView<TextSeekBar>(R.id.seekbar_time).setProgress1(Utils.doubleFun2((100 * lastTime).toDouble() / total))
                        }
                    }


                }

                // Captains and drivers get the title "执行情况" in place of the layout's default text.
                if (userType == UserType.CAPTAIN || userType == UserType.DRIVER) {
                    helper.setText(R.id.textview_ranking_title, "执行情况")
                }
                // The detail button's visibility follows whether the cached menu data contains
                // `contract_detail`, set when the listener reports `have`.
                CacheDataUtilsKotlin.getChildMenuDataIsHave("contract_detail", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(have: Boolean, name: String?) {
                        helper!!.setGone(R.id.textview_detail, have)
                    }
                })
                // The whole record is passed to the detail screen as a Gson JSON string.
                helper!!.getView<View>(R.id.textview_detail).setOnClickListener { v ->
                    ActivityUtils.startActivityForData(this!!.mContext, BusinessContractDetailActivityNew::class.java, Gson().toJson(item))
                }
                // Settle type "3" hides `ll_settle` and shows `ll_jslx`; any other value,
                // including null, does the reverse.
                if (item.settleType == "3") {
                    helper.setGone(R.id.ll_settle, false).setGone(R.id.ll_jslx, true)
                } else {
                    helper.setGone(R.id.ll_settle, true).setGone(R.id.ll_jslx, false)
                }

            }
        }

        fun setUserType(userType: Int) {
            this.userType = userType
        }

        /**
         * Returns `value1` as a percentage of `value2`, rounded by `Utils.doubleFun2` and capped
         * at 100, e.g. "3" of "4" gives 75.0. Non-numeric input throws inside the try block, is
         * logged, and yields 0.0.
         */
        fun formatToIntResult(value1: String, value2: String): Double {
            var result = 0.0
            try {
                result = Utils.doubleFun2(value1.toDouble() * 100 / value2.toDouble())
                if (result > 100) {
                    result = 100.0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
    }


}
