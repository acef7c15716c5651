/*
 * Shows a paged, pull-to-refresh list of process records in one of two modes picked by the title
 * given to setBundleData. The "车检" title uses MyAdapter1 with InspectToDoBean rows and the three
 * inspect queries; any other title uses MyAdapter with Record32 rows and the category-based
 * queries. status 0, 1 or 2 picks which query runs and, on tap, which screen opens. initDataMain
 * sends the search box text, the page number current and the page size size, and the matching
 * observer in startObserve fills the adapter and advances current. Refresh, onResume and load-more
 * all lead back to initDataMain, and title must be set before initView for the inspect adapter to
 * be attached.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.InspectToDoBean
import com.norverex.assistant.mp.data.datas.Record32
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchVehicleDetailActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessDetailActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessEditorActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgApprovalActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgDetailActivity1
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectMsgDetailActivity2
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.internals.AnkoInternals

class BusinessMsgFragment : XBaseFragment<BusinessViewModel>() {

    /**
     * Registers one observer per result stream; the six data observers share the same paging steps
     * and differ only in which adapter they fill.
     */
    override fun startObserve() {
        mViewModel.mSendData.observe(this, Observer {
            dismissProgressDialog()
            // Page 1 replaces the rows, so a refresh or resume drops old results, while later
            // pages are appended.
            if (current == 1) {
                mAdapter.setNewData(it.records)
            } else {
                mAdapter.addData(it.records)
            }
            // A short page closes paging: with size 10, a reply of 7 records calls
            // loadMoreEnd(false), while exactly 10 records keeps load-more open for one more
            // request.
            if (it.records.size < size) mAdapter.loadMoreEnd(false) else mAdapter.loadMoreComplete()
            // current only advances on a successful reply, so after a failure the next load-more
            // asks for the same page again.
            current++
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        mViewModel.mToDoData.observe(this, Observer {
            dismissProgressDialog()
            if (current == 1) {
                mAdapter.setNewData(it.records)
            } else {
                mAdapter.addData(it.records)
            }
            if (it.records.size < size) mAdapter.loadMoreEnd(false) else mAdapter.loadMoreComplete()
            current++
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        mViewModel.mDoneData.observe(this, Observer {
            dismissProgressDialog()
            if (current == 1) {
                mAdapter.setNewData(it.records)
            } else {
                mAdapter.addData(it.records)
            }
            if (it.records.size < size) mAdapter.loadMoreEnd(false) else mAdapter.loadMoreComplete()
            current++
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        // The three inspect streams fill mAdapter1 instead of mAdapter but use the same current
        // counter.
        mViewModel.mInspectSend.observe(this, Observer {
            dismissProgressDialog()
            if (current == 1) {
                mAdapter1.setNewData(it.records)
            } else {
                mAdapter1.addData(it.records)
            }
            if (it.records.size < size) mAdapter1.loadMoreEnd(false) else mAdapter1.loadMoreComplete()
            current++
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        mViewModel.mInspectNeedDo.observe(this, Observer {
            dismissProgressDialog()
            if (current == 1) {
                mAdapter1.setNewData(it.records)
            } else {
                mAdapter1.addData(it.records)
            }
            if (it.records.size < size) mAdapter1.loadMoreEnd(false) else mAdapter1.loadMoreComplete()
            current++
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        mViewModel.mInspectDone.observe(this, Observer {
            dismissProgressDialog()
            if (current == 1) {
                mAdapter1.setNewData(it.records)
            } else {
                mAdapter1.addData(it.records)
            }
            if (it.records.size < size) mAdapter1.loadMoreEnd(false) else mAdapter1.loadMoreComplete()
            current++
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        // A failure shows the message if there is one and marks load-more as failed on whichever
        // adapter the title selects; current is left unchanged.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
            if (title == "车检") mAdapter1.loadMoreFail() else mAdapter.loadMoreFail()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
    }

    /**
     * Also stops the refresh spinner, which the data observers would otherwise stop on success.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
    }

    /**
     * Passed to the non-inspect queries and read from each row when opening a detail screen.
     */
    var category: String? = null
    /**
     * Only the to-do query, status 1 outside the inspect mode, sends this value.
     */
    var vehicleId: String? = null
    /**
     * Compared with "车检" to choose the mode and joined with "流程" to form the title sent to the
     * detail and editor screens.
     */
    var title: String? = null
    /**
     * 0, 1 or 2; any other value matches no branch in initDataMain or in the click listeners.
     */
    var status: Int? = null

    /**
     * Page size sent with every request and compared with each reply's record count to detect the
     * last page.
     */
    private var size = 10
    /**
     * 1-based page number sent with the next request; set back to 1 by pull-to-refresh and
     * onResume.
     */
    private var current = 1

    /**
     * Both adapters always exist and both get listeners, but configRecycleview attaches only one
     * to the list.
     */
    var mAdapter = MyAdapter()
    var mAdapter1 = MyAdapter1()

    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java

    override fun getContentView(): Int = R.layout.fragment_business_msg

    override fun initView() {
        val recycleview = requireView().findViewById<RecyclerView>(R.id.rv_data)
        // Runs before the refresh setup; it reads title, so the mode is fixed at this point.
        configRecycleview(recycleview)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(
            resources.getColor(
                R.color.blue
            )
        )
        // Resets to page 1 before reloading so the observer replaces the list instead of appending
        // to it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener { current = 1; initDataMain() }
    }

    /**
     * Reloads from the first page each time the fragment resumes, including when a detail or
     * editor screen opened from this list closes.
     */
    override fun onResume() {
        super.onResume()
        current = 1
        initDataMain()
    }

    /**
     * Left empty; the first load comes from onResume.
     */
    override fun initData() {

    }

    /**
     * Stores the values read later by initView, initDataMain and the click listeners; title and
     * status are non-null here though the fields are nullable.
     */
    fun setBundleData(category: String?, vehicleId: String?, title: String, status: Int) {
        this.category = category
        this.vehicleId = vehicleId
        this.title = title
        this.status = status
    }

    fun initDataMain() {
        // The dialog opened here is closed by whichever data observer or the errMsg observer
        // answers.
        showProgressDialog()
        // The inspect queries take only the search text and paging values, with no category or
        // vehicleId.
        if (title == "车检") {
            when (status) {
                0 -> {
                    mViewModel.checkProcessInspectSend(
                        requireView().findViewById<EditText>(R.id.et_search).text.toString(),
                        current,
                        size
                    )
                }
                1 -> {
                    mViewModel.checkProcessInspectNeedDo(
                        requireView().findViewById<EditText>(R.id.et_search).text.toString(),
                        current,
                        size
                    )
                }
                2 -> {
                    mViewModel.checkProcessInspectDone(
                        requireView().findViewById<EditText>(R.id.et_search).text.toString(),
                        current,
                        size
                    )
                }
            }
        } else {
            // Each query gets the current search box text, so typing a filter and then refreshing
            // restarts from page 1 with that text.
            when (status) {
                0 -> {
                    mViewModel.checkProcessSend(
                        category,
                        requireView().findViewById<EditText>(R.id.et_search).text.toString(),
                        current,
                        size
                    )
                }
                // Only this query also sends vehicleId.
                1 -> {
                    mViewModel.checkProcessToDo(
                        category,
                        requireView().findViewById<EditText>(R.id.et_search).text.toString(),
                        current,
                        size,
                        vehicleId
                    )
                }
                2 -> {
                    mViewModel.checkProcessDone(
                        category,
                        requireView().findViewById<EditText>(R.id.et_search).text.toString(),
                        current,
                        size
                    )
                }
            }
        }

    }

    /**
     * Sets up the list and the click and load-more handlers for both adapters.
     */
    private fun configRecycleview(recycleview: RecyclerView) {
        recycleview.layoutManager = LinearLayoutManager(activity)
        // The adapter is chosen once here, so setting a new title afterwards does not swap it.
        recycleview.adapter = if (title == "车检") mAdapter1 else mAdapter
        recycleview.setHasFixedSize(true)
        recycleview.isNestedScrollingEnabled = false
        // Clicks on Record32 rows open a screen picked by status, passing the row's category and
        // instanceId.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            val instanceId = item.instanceId
            when (status) {
                0 -> {//我提交的
                    AnkoInternals.internalStartActivity(
                        requireActivity(), BusinessProcessDetailActivity::class.java,
                        arrayOf(
                            "category" to item.category, "title" to title + "流程",
                            "instanceId" to instanceId
                        )
                    )
                }
                1 -> {//待处理的
                    // Rows of type "PaiChe" open the dispatch-vehicle detail keyed by businessId;
                    // other to-do rows open the editor keyed by instanceId.
                    if (item.businessType == "PaiChe") {
                        AnkoInternals.internalStartActivity(
                            requireActivity(), BusinessDispatchVehicleDetailActivity::class.java,
                            arrayOf("id" to item.businessId)
                        )
                    } else {
                        AnkoInternals.internalStartActivity(
                            requireActivity(), BusinessProcessEditorActivity::class.java,
                            arrayOf(
                                "category" to item.category, "title" to title + "流程",
                                "instanceId" to instanceId
                            )
                        )
                    }
                }
                2 -> {//已处理
                    AnkoInternals.internalStartActivity(
                        requireActivity(), BusinessProcessDetailActivity::class.java,
                        arrayOf(
                            "category" to item.category, "title" to title + "流程",
                            "instanceId" to instanceId
                        )
                    )
                }
            }
        }

        // Scrolling to the end requests the page held in current, which the observer has already
        // advanced.
        mAdapter.setOnLoadMoreListener(
            { initDataMain() }, recycleview
        )


        // Clicks on inspect rows send the row's id as businessId.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter1.getItem(position) ?: return@setOnItemClickListener
            // For status 0 and 2, CAPTAIN or ADMIN rows open InspectMsgDetailActivity2 and all
            // others open InspectMsgDetailActivity1.
            val id = item.id
            when (status) {
                0 -> {
                    // userType is a string, so it is compared with the enum constants' toString
                    // values.
                    if (item.userType == UserType.CAPTAIN.toString() || item.userType == UserType.ADMIN.toString()) {
                        AnkoInternals.internalStartActivity(
                            requireActivity(), InspectMsgDetailActivity2::class.java,
                            arrayOf("businessId" to id, "isMy" to "yes")
                        )
                    } else {
                        AnkoInternals.internalStartActivity(
                            requireActivity(), InspectMsgDetailActivity1::class.java,
                            arrayOf("businessId" to id, "isMy" to "yes")
                        )
                    }
                }
                1 -> {
                    // For to-do rows, isRe "0" opens the approval screen without "isMy"; any other
                    // value, null included, opens InspectMsgDetailActivity1.
                    if (item.isRe == "0") {
                        AnkoInternals.internalStartActivity(
                            requireActivity(), InspectMsgApprovalActivity::class.java,
                            arrayOf("businessId" to id)
                        )
                    } else {
                        AnkoInternals.internalStartActivity(
                            requireActivity(), InspectMsgDetailActivity1::class.java,
                            arrayOf("businessId" to id, "isMy" to "yes")
                        )
                    }
                }
                2 -> {
                    if (item.userType == UserType.CAPTAIN.toString() || item.userType == UserType.ADMIN.toString()) {
                        AnkoInternals.internalStartActivity(
                            requireActivity(), InspectMsgDetailActivity2::class.java,
                            arrayOf("businessId" to id, "isMy" to "yes")
                        )
                    } else {
                        AnkoInternals.internalStartActivity(
                            requireActivity(), InspectMsgDetailActivity1::class.java,
                            arrayOf("businessId" to id, "isMy" to "yes")
                        )
                    }
                }
            }
        }
        // Load-more for the inspect list uses the same initDataMain and current counter as the
        // other list.
        mAdapter1.setOnLoadMoreListener({ initDataMain() }, recycleview)
    }

    /**
     * Binds a Record32 row into item_msg_layout; status arrives as a string.
     */
    class MyAdapter : BaseAbstractAdapter<Record32, BaseViewHolder>(R.layout.item_msg_layout) {
        override fun convert(helper: BaseViewHolder?, item: Record32?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_luishuihao, item.orderNo)
                    .setText(R.id.tv_faqiren, item.sendUserName)
                    .setText(R.id.tv_chengbanren, item.processUserName)
                    .setText(R.id.tv_faqishijian, item.startTime)//发起时间
                // A missing end time is shown as "未完成" instead of an empty field.
                if (!Utils.isNull(item.endTime))
                    helper.setText(R.id.tv_jieshushijian, item.endTime)//结束时间
                else
                    helper.setText(R.id.tv_jieshushijian, "未完成")
                // "2" gets img_guan_access, "1" gets img_unaccess, and any other value, null
                // included, gets img_access.
                if (item.status == "2") {
                    helper.setImageResource(
                        R.id.iv_state,
                        R.mipmap.img_guan_access
                    )
                } else if (item.status == "1") {
                    helper.setImageResource(R.id.iv_state, R.mipmap.img_unaccess)
                } else {
                    helper.setImageResource(R.id.iv_state, R.mipmap.img_access)
                }

            }
        }
    }

    /**
     * Binds an InspectToDoBean row into the same item layout; status arrives as an Int.
     */
    class MyAdapter1 : BaseQuickAdapter<InspectToDoBean, BaseViewHolder>(
        R.layout.item_msg_layout
    ) {
        /**
         * Fills the same views as MyAdapter but takes applyName and auditName for the sender and
         * handler fields.
         */
        override fun convert(helper: BaseViewHolder?, item: InspectToDoBean?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_luishuihao, item.orderNo)
                    .setText(R.id.tv_faqiren, item.applyName)
                    .setText(R.id.tv_chengbanren, item.auditName)
                    .setText(R.id.tv_faqishijian, item.startTime)//发起时间
                if (!Utils.isNull(item.endTime))
                    helper.setText(R.id.tv_jieshushijian, item.endTime)//结束时间
                else
                    helper.setText(R.id.tv_jieshushijian, "未完成")
                // The numbering differs from MyAdapter: here 0 gets img_unaccess, so a status of 1
                // falls to img_access.
                if (item.status == 2) {
                    helper.setImageResource(
                        R.id.iv_state,
                        R.mipmap.img_guan_access
                    )
                } else if (item.status == 0) {
                    helper.setImageResource(R.id.iv_state, R.mipmap.img_unaccess)
                } else {
                    helper.setImageResource(R.id.iv_state, R.mipmap.img_access)
                }
            }
        }
    }

}
