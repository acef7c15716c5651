/*
 * Shows a paged list of training messages, fetching a page from SecurityViewModel on resume, on
 * swipe-down and when the list scrolls to its end. Each request sends the current page number and
 * a fixed page size of 10. The observed result is mapped into SmartRefreshBean rows of item type
 * 2, which TrainAdapter binds and opens a details screen for on click. Every trigger shares one
 * page counter: refresh and resume reset it to 1 so the next result replaces the list, while
 * load-more keeps it so the result is appended.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record17
import com.norverex.assistant.mp.data.datas.Record46
import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseMultiItemAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.internals.AnkoInternals

class SecurityTrainMsgActivity : XBaseActivity<SecurityViewModel>() {

    /**
     * Created empty; initView attaches it to the RecyclerView, and the observer callbacks fill it
     * page by page.
     */
    var mTrainAdapter: TrainAdapter = TrainAdapter(mutableListOf())
    /**
     * Page size sent with every request, and also the threshold setPeixun uses to detect the last
     * page.
     */
    private var size = 10
    /**
     * One-based number of the next page to request. It is reset to 1 before a fresh load and
     * incremented only after a page arrives, so a failed request leaves it unchanged.
     */
    private var current = 1

    /**
     * Success and failure both close the progress dialog and stop the refresh spinner, so neither
     * stays up after a reply.
     */
    override fun startObserve() {
        mViewModel.run {
            mSecurityMsgBean.observe(this@SecurityTrainMsgActivity, {

                dismissProgressDialog()
                setPeixun(it)
                (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setRefreshing(false)

            })
            errMsg.observe(this@SecurityTrainMsgActivity, {
                dismissProgressDialog()
                // Ends the pending load-more in its failed state; current was not advanced, so the
                // next attempt asks for the same page again.
                mTrainAdapter.loadMoreFail()
                it?.run { showToastMessage(it) }
                (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setRefreshing(false)
            })
        }

    }

    /**
     * Merges one page by page number: when current is 1 the adapter data is replaced, otherwise it
     * is appended. Example: the first load returns 10 records, so the list is replaced,
     * loadMoreComplete keeps paging open and current becomes 2. The next page brings 4 records, so
     * they are appended, loadMoreEnd stops further loads and current becomes 3.
     */
    fun setPeixun(resultPEIXUN: SecurityMsgListData) {

        var datas = mutableListOf<SmartRefreshBean>()

        resultPEIXUN.records.forEach {
            val _data = it
            // The record id fills both id and trainingIdNum. Item type 2 must match the layout
            // registered in TrainAdapter and the case handled by the click listener.
            datas.add(SmartRefreshBean(_data.id, _data.trainTypeName, _data.trainTitle, _data.trainer, _data.id, _data.startTime, _data.status, _data.statusStr, 2))
        }
        if (current == 1) {
            mTrainAdapter.setNewData(datas)
        } else {

            mTrainAdapter.addData(datas)
        }

        // A page shorter than the page size means there is nothing more to load
        if (datas.size < size) {
            mTrainAdapter.loadMoreEnd(false)
        } else {
            mTrainAdapter.loadMoreComplete()
        }
        current++

        (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setRefreshing(false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_train_msg)
        initView()
    }

    override fun onResume() {
        super.onResume()

        // Resetting to page 1 makes a returning screen reload from the top and replace the
        // existing rows rather than append to them.
        current = 1;
        initData()
    }

    private fun initView() {
        setTitle("培训消息")
        mTrainAdapter.run {
            // Only rows of type 2 open the details screen, passing the row's id and status as the
            // "Id" and "status" extras; any other type is ignored.
            setOnItemClickListener { adapter, view, position ->
                when (adapter.getItemViewType(position)) {
                    2 -> getItem(position)?.let {
                        AnkoInternals.internalStartActivity(this@SecurityTrainMsgActivity, SecurityTrainingDetailsDriverActivity::class.java, arrayOf("Id" to it.id, "status" to it.status))
                    } ?: return@setOnItemClickListener
                    else -> return@setOnItemClickListener
                }
            }
        }

        (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setColorSchemeColors(resources.getColor(R.color.blue))
        (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)).setOnRefreshListener {
            // Same reset as onResume, so a pull-down refresh replaces the list.
            current = 1;
            initData()
        }
        (findViewById<RecyclerView>(R.id.rl_breaks_list)).layoutManager = LinearLayoutManager(this@SecurityTrainMsgActivity, LinearLayoutManager.VERTICAL, false)
        (findViewById<RecyclerView>(R.id.rl_breaks_list)).adapter = mTrainAdapter
        (findViewById<RecyclerView>(R.id.rl_breaks_list)).setHasFixedSize(true);
        (findViewById<RecyclerView>(R.id.rl_breaks_list)).setNestedScrollingEnabled(false)

        // Load-more calls initData without touching current, which setPeixun has already advanced
        // past the last loaded page.
        mTrainAdapter.setOnLoadMoreListener({
            initData()
        }, findViewById(R.id.rl_breaks_list))

    }

    private fun initData() {
        showProgressDialog()

        mViewModel.checkProcessMsgpx(current, size)


    }

    override fun providerVMClass(): Class<SecurityViewModel> {
        return SecurityViewModel::class.java
    }


    /**
     * train列表
     */

    class TrainAdapter(data: MutableList<SmartRefreshBean>) : BaseMultiItemAbstractAdapter<SmartRefreshBean, BaseViewHolder>(data) {

        init {
            // Registers the single row layout under type 2, the type every SmartRefreshBean built
            // in setPeixun carries.
            addItemType(2, R.layout.item_security_training_approval)
        }

        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean?) {

            item?.run {

                // Time strings of 19 or more characters are cut to their first 16, so a
                // 19-character value loses its last three characters; a shorter value, such as one
                // of 10 characters, shows unchanged.
                helper?.setText(R.id.tv_biaoti, trainingTitleType)
                        ?.setText(R.id.tv_neirong, trainingTitle)?.setText(R.id.tv_ren, trainingUser)
                        ?.setText(R.id.tv_riqi, trainingTime?.run { if (length < 19) this else this.substring(0, 16) })
                        ?.setText(R.id.tv_zhuangtai, statusName)

                // Status "1" colours the status text red. Every other value, including null, sets
                // it to black, which also clears any red left on a reused view holder.
                if (status == "1") {
                    helper?.getView<TextView>(R.id.tv_zhuangtai)?.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                } else {
                    helper?.getView<TextView>(R.id.tv_zhuangtai)?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                }


                when (helper?.itemViewType) {

                }
            }
        }
    }

    data class MyElement(val name: String, val resourceId: Int, val alertNumber: Int)


    /**
     * Row model for TrainAdapter; itemType is mutable, so getItemType reports whatever setItemType
     * last assigned.
     */
    class SmartRefreshBean(var id: String, var trainingTitleType: String?,
                           var trainingTitle: String?, var trainingUser: String?,
                           var trainingIdNum: String?, var trainingTime: String?,
                           var status: String?, var statusName: String?, private var itemType: Int) : MultiItemEntity {

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        override fun getItemType(): Int {
            return itemType

        }
    }


    /**
     * Binds Record17 rows. The first text joins the flow's category name with the order number.
     * The end-time field falls back to the current time when Utils.isNull returns true for
     * historyTaskEndTime. Status "2" picks the unaccess image and any other value picks the access
     * image.
     */
    class MyAdapter1 : BaseQuickAdapter<Record17, BaseViewHolder>(R.layout.item_msg_layout) {

        override fun convert(helper: BaseViewHolder?, item: Record17?) {

            item?.run {
                helper?.setText(R.id.tv_luishuihao, flow.categoryName + orderNo)
                        ?.setText(R.id.tv_faqiren, createUserName)
                        ?.setText(R.id.tv_chengbanren, flow.assigneeName)
                        ?.setText(R.id.tv_faqishijian, createTime)

                if (!Utils.isNull(flow.historyTaskEndTime)) {
                    helper?.setText(R.id.tv_jieshushijian, flow.historyTaskEndTime)
                } else {
                    helper?.setText(R.id.tv_jieshushijian, Utils.getNowTimeString())
                }

                if (status == "2") {
                    helper?.setImageResource(R.id.tv_state, R.mipmap.img_unaccess)
                } else {
                    helper?.setImageResource(R.id.tv_state, R.mipmap.img_access)
                }
            }

        }

    }


}
