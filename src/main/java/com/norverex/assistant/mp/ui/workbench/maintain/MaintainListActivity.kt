package com.norverex.assistant.mp.ui.workbench.maintain

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record48
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import org.jetbrains.anko.startActivity
import kotlin.math.abs

class MaintainListActivity : XBaseActivity<MyFragViewModel>() {

    //数据列表
    var mToDoRecord: MutableList<Record48> = mutableListOf()

    //当前加载页数
    var tododPage = 1

    override fun startObserve() {

        // A page with fewer than 20 records is treated as the last one. For example, 12 records
        // call loadMoreEnd, while 20 records leave load-more armed for the next page.
        mViewModel.mMaintainListData.observe(this, {
            dismissProgressDialog()
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            //设置上拉加载状态，这行代码必须写
            if (it.records.size < 20) {
                //由于数据全部加载完毕，将加载更多设置为false已经没有更多数据了
                mAdapter2.loadMoreEnd()
            } else {
                mAdapter2.loadMoreComplete()
            }
            // Only a first-page result clears the list, so a refresh replaces the old rows while
            // later pages append.
            if (tododPage == 1) {
                //  第一页置为空
                mToDoRecord.clear()
            }
            mToDoRecord.addAll(it.records)
            mAdapter2.notifyDataSetChanged()
            // The counter moves on only after a successful result, so a failed load-more retries
            // the same page.
            tododPage++
        })

        // Any error ends both the progress dialog and the refresh spinner, because the success
        // observer will not run to do it.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
            mAdapter2.loadMoreFail()
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_only_recycler_lode)
        initView()
    }

    /**
     * Resetting to page 1 here makes the list reload whenever this screen returns to the
     * foreground, for example after creating or editing a plan.
     */
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData()
    }

    private fun initView() {
        setTitle("保养管理")
        findViewById<ActionBar>(R.id.lay_title).actionItem.text = "创建计划"
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            startActivity<MaintainInsertActivity>()
        }
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // mToDoRecord is handed to the adapter as its data, so later clear and addAll calls on it
        // change what the adapter shows before notifyDataSetChanged.
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter2
        //加载数据
        mAdapter2.setNewData(mToDoRecord)

        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        //      上拉加载更多
        mAdapter2.setOnLoadMoreListener({ initData() }, findViewById<RecyclerView>(R.id.rv_data))
        // 条目点击事件
        mAdapter2.run {
            setOnItemClickListener { adapter, view, position ->
                val data = getItem(position)
                if (null == data) {

                } else {

                }
            }
        }
        //添加刷新
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        //代码实现下拉刷新
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            tododPage = 1
            initData()
        }
    }

    //初始化数据
    private fun initData() {
        // The dialog stays up until one of the two observers dismisses it.
        showProgressDialog()
        //保养计划列表
        mViewModel.checkProcessMaintenanceList(tododPage)
    }

    override fun providerVMClass(): Class<MyFragViewModel>? {
        return MyFragViewModel::class.java
    }

    /**
     * Binds one plan row whose layout depends on ruleType: 1 shows dates and day counts, and any
     * other value shows the mileage interval.
     */
    class MyAdapter1 : BaseQuickAdapter<Record48, BaseViewHolder>(R.layout.item_maintain_list) {
        override fun convert(helper: BaseViewHolder?, item: Record48?) {
            if(null == helper || null == item)return

            if(item.ruleType == 1){//按时间保养
                helper.setText(R.id.tv_jsfs,"按时间")
                    .setText(R.id.tv_sybyrq,item.preMaintainDate)//上一保养日期
                    .setText(R.id.tv_sybyrq_name,"上一保养日期：")
                    .setText(R.id.tv_xybyrq_name,"下一保养日期：")
                    .setText(R.id.tv_xybyrq,item.nextMaintainDate)
                    .setGone(R.id.ll_xybyrq,true)
                    .setGone(R.id.ll_jlxcby,true)
                // A missing diff is stored back as 0, so the item shows "0天" in the normal colour.
                item.diff = item.diff ?: 0
                // A negative diff means the plan is past due. For example, -3 shows "已超过3天" in
                // red, while 5 shows "5天".
                if(item.diff!! < 0){
                    helper.setText(R.id.tv_jlxcby,"已超过${abs(item.diff!!)}天")
                        .setTextColor(R.id.tv_jlxcby,ContextCompat.getColor(mContext, R.color.red))
                }else{
                    helper.setText(R.id.tv_jlxcby,"${abs(item.diff!!)}天")
                        .setTextColor(R.id.tv_jlxcby,ContextCompat.getColor(mContext, R.color.textColorPrimary))
                }
            }else{//按里程保养
                // In this branch the next-date and days-left rows are hidden, and the first row is
                // relabelled to show the interval in kilometres.
                helper.setText(R.id.tv_jsfs,"按里程")
                    .setText(R.id.tv_sybyrq_name,"间隔里程数：")
                    .setText(R.id.tv_sybyrq,"${item.unit}公里")
                    .setGone(R.id.ll_xybyrq,false)
                    .setGone(R.id.ll_jlxcby,false)

            }
            // The expired-count row is shown only when expiredNumber is not the string "0".
            helper.setText(R.id.tv_mc,"项目："+item.projectNames)
                .setText(R.id.tv_fzr,"${item.chargerNames}")
                .setText(R.id.tv_zcls,item.vehicleNumber)
                .setText(R.id.tv_ydqcls,item.expiredNumber)
                .setGone(R.id.ll_ydqcls,item.expiredNumber != "0")
                .setOnClickListener(R.id.tv_modify){
                    val intent = Intent(mContext, MaintainInsertActivity::class.java)
                    // Both buttons pass the record id under the key "id" to the screen they open.
                    intent.putExtra("id", item.id)
                    mContext.startActivity(intent)
                }.setOnClickListener(R.id.tv_detail){
                    val intent = Intent(mContext, MaintainDetailActivity::class.java)
                    intent.putExtra("id", item.id)
                    mContext.startActivity(intent)
                }
        }

    }

    var mAdapter2 = MyAdapter1()
}
