/*
 * Shows a points-detail screen with two paged record lists and a pop-up filter panel (ll_ss) that
 * chooses whose records the second list loads. Clicks, swipe refreshes and load-more callbacks
 * update the page counters and filter fields, then ask MyFragViewModel for data. The LiveData
 * observers registered in startObserve write the results into the adapters and settle the
 * load-more and refresh state. Filter rows come from MyAdapter0. Tapping the invite row opens a
 * nested MyAdapterItem list of people, and picking one sets parentUuId and reloads page 1.
 */
package com.norverex.assistant.mp.ui.my.integral

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.datas.Record65
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import kotlinx.android.synthetic.main.activity_intergral_details_list.*
import org.jetbrains.anko.startActivity

/**
 * providerVMClass names MyFragViewModel, the type of mViewModel used by every request and observer
 * below.
 */
class IntergralPersonDetailsListActivity : XBaseActivity<MyFragViewModel>() {
    override fun providerVMClass(): Class<MyFragViewModel> {
        return MyFragViewModel::class.java
    }

    override fun startObserve() {
        // On page 1 the first list's data is replaced and the screen switches between the list
        // sections and ll_no_data. Later pages are appended.
        mViewModel.mMyIntergralData1.observe(this, Observer { it ->
            dismissProgressDialog()
            if (current1 == 1) {
                // An empty first page hides both headers and both lists, not only list 1, leaving
                // just ll_no_data visible.
                if (it.records.size>0) {
                    mAdapter1.setNewData(it.records)
                    mAdapter1.notifyDataSetChanged()
                    ll_top1.visibility = View.VISIBLE
                    ll_top2.visibility = View.VISIBLE
                    swipe_refresh_layout1.visibility = View.VISIBLE
                    swipe_refresh_layout2.visibility = View.VISIBLE
                    ll_no_data.visibility = View.GONE
                } else {
                    ll_top1.visibility = View.GONE
                    ll_top2.visibility = View.GONE
                    swipe_refresh_layout1.visibility = View.GONE
                    swipe_refresh_layout2.visibility = View.GONE
                    ll_no_data.visibility = View.VISIBLE
                }
            } else {
                mAdapter1.addData(it.records)
            }
            // A page of fewer than 10 records counts as the last page. For example, 7 records
            // calls loadMoreEnd(false), which stops further load-more and keeps the end view
            // shown.
            if (it.records.size < 10) {
                mAdapter1.loadMoreEnd(false)
            } else {
                mAdapter1.loadMoreComplete()
            }
            mAdapter1.notifyDataSetChanged()
            swipe_refresh_layout1.isRefreshing = false
        })
        // This observer pages the second list the same way but has no empty-state switch.
        mViewModel.mMyIntergralData2.observe(this, Observer { it ->
            dismissProgressDialog()
            if (current2 == 1) {
                mAdapter2.setNewData(it.records)
                mAdapter2.notifyDataSetChanged()
            } else {
                mAdapter2.addData(it.records)
            }
            if (it.records.size < 10) {
                mAdapter2.loadMoreEnd(false)
            } else {
                mAdapter2.loadMoreComplete()
            }
            mAdapter2.notifyDataSetChanged()
            swipe_refresh_layout2.isRefreshing = false
        })

        // This builds three filter rows. "全部" and "本人" carry the empty list_null with searchType
        // "" and "1". Only "我邀请的" carries the fetched people, with searchType "2".
        mViewModel.mPersonType.observe(this, Observer {
            dismissProgressDialog()
            var list = ArrayList<Bean>()
            list.add(Bean("全部", "", list_null))
            list.add(Bean("本人", "1", list_null))
            list.add(Bean("我邀请的", "2", it))
            mAdapter0.setNewData(list)
        })

        // On failure the page counter of whichever adapter is loading is rolled back, so a retry
        // asks for the same page. For example, a load-more moves current2 from 2 to 3, and the
        // failure returns it to 2.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
            if (mAdapter1.isLoading) {
                current1--
                mAdapter1.loadMoreFail()
            }
            if (mAdapter2.isLoading) {
                current2--
                mAdapter2.loadMoreFail()
            }
            swipe_refresh_layout1.isRefreshing = false
            swipe_refresh_layout2.isRefreshing = false
        })
    }

    /**
     * isshow tracks whether the ll_ss panel is open. The panel toggle and both filter-click paths
     * keep it in sync with the panel's visibility.
     */
    var isshow = false
    /**
     * This shared empty list is used for filter rows that have no children.
     */
    val list_null: List<PersonType> = ArrayList()
    /**
     * size is the page size sent with each request. The observers compare against the literal 10
     * instead, so the two must change together.
     */
    var size = 10
    /**
     * Page numbers start at 1. A refresh or a filter change resets them to 1, and load-more
     * increments them.
     */
    var current1 = 1
    var current2 = 1
    var mAdapter0: MyAdapter0 = MyAdapter0()
    var mAdapter1: MyAdapter1 = MyAdapter1()
    /**
     * The second list reuses the MyAdapter1 row type and layout.
     */
    var mAdapter2: MyAdapter1 = MyAdapter1()
    /**
     * An empty parentUuId means no person is selected. searchType holds the code of the last
     * filter row tapped.
     */
    var parentUuId = ""
    var searchType = ""

    /**
     * adapteritem is a single instance. It is attached to the nested list inside the invite row
     * whenever that row is tapped.
     */
    var adapteritem: MyAdapterItem = MyAdapterItem()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intergral_details_list)
        title = "积分明细"
        initView()
        initData()
        // The initial load fetches page 1 of the second list with empty filters.
        initData1()
    }

    fun initView() {
        // bringToFront draws the ll_ss panel above its siblings so it overlays the lists.
        ll_ss.bringToFront()
        rv_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter0
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false

        rv_data1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data1.adapter = mAdapter1
        rv_data1.setHasFixedSize(true)
        rv_data1.isNestedScrollingEnabled = false

        // The page is incremented before the request. The error observer undoes the increment if
        // the request fails.
        mAdapter1.setOnLoadMoreListener({
            current1++
            initData()
        }, rv_data1)
        swipe_refresh_layout1.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout1.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                current1 = 1
                initData()
            }
        })

        rv_data2.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data2.adapter = mAdapter2
        rv_data2.setHasFixedSize(true)
        rv_data2.isNestedScrollingEnabled = false

        mAdapter2.setOnLoadMoreListener({
            current2++
            initData1()
        }, rv_data2)
        swipe_refresh_layout2.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout2.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                current2 = 1
                initData1()
            }
        })

        // run makes setOnItemClickListener and getItem refer to adapteritem.
        adapteritem.run {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {

                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    getItem(position)?.let {
                        // Picking a person limits list 2 to that uuId, restarts at page 1 and
                        // closes the panel. searchType stays at the last tapped row's value, which
                        // is "2" from the invite row.
                        parentUuId = it.uuId
                        current2 = 1
                        initData1()

                        ll_ss.visibility = View.GONE
                        isshow = false
                    }
                }
            })
        }
        // The down arrow marks an expanded section and the up arrow marks a collapsed one. Both
        // sections start expanded.
        var drawable_que: Drawable = resources.getDrawable(R.mipmap.down_jt_img)
        var drawable_shou: Drawable = resources.getDrawable(R.mipmap.up_jt_img)
        tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_que, null)
        tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_que, null)

        // This local flag is captured by the listener, and true means list 1 is shown. Each header
        // collapses only its own list.
        var shou_que1 = true
        tv_sq1.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (shou_que1){
                    swipe_refresh_layout1.visibility = View.GONE
                    shou_que1 = false
                    tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_shou, null)
                }else{
                    swipe_refresh_layout1.visibility = View.VISIBLE
                    shou_que1 = true
                    tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_que, null)
                }
            }
        })

        var shou_que2 = true
        tv_sq2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (shou_que2){
                    swipe_refresh_layout2.visibility = View.GONE
                    shou_que2 = false
                    tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_shou, null)
                }else{
                    swipe_refresh_layout2.visibility = View.VISIBLE
                    shou_que2 = true
                    tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_que, null)
                }
            }
        })
        tv_to_invitation.setOnClickListener {
            startActivity<InvitationQRCodeActivity>()
        }

        // Opening the panel fetches the person list every time. The result arrives through
        // mPersonType and rebuilds the filter rows.
        tv_intergral_person.setOnClickListener {
            if (isshow) {
                ll_ss.visibility = View.GONE
                isshow = false
            } else {
                ll_ss.visibility = View.VISIBLE
                isshow = true
                mViewModel.checkPersonList()
            }
        }
    }

    fun initData() {

    }

    fun initData1() {
        // The request is built from the current filter state. For example, after tapping "本人" it
        // is sent with size 10, current2 1, parentUuId "" and searchType "1".
        mViewModel.checkIntergralList1(size, current2, parentUuId, searchType)
    }

    inner class MyAdapter1() :
        BaseQuickAdapter<Record65, BaseViewHolder>(R.layout.item_my_intergral_list) {
        /**
         * Binding is skipped when the holder or the item is null. Otherwise five text fields are
         * filled from the Record65.
         */
        override fun convert(helper: BaseViewHolder?, item: Record65?) {
            if (helper == null || item == null) return
            helper
                .setText(2131363953, item!!.parentUserName)
                .setText(2131363964, item!!.userName)
                .setText(2131363966, item!!.integralTypeStr)
                .setText(2131363967, item!!.score)
                .setText(2131363968, item!!.createTime)
        }
    }

    inner class MyAdapter0() :
        BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_my_intergral_list_1) {
        /**
         * Each bind resets the row and attaches a fresh click listener that captures this row's
         * item.
         */
        override fun convert(helper: BaseViewHolder?, item: Bean?) {
            if (helper == null || item == null) return

            var tv_name = helper.getView<TextView>(R.id.tv_name)
            var rv_data_child = helper.getView<RecyclerView>(R.id.rv_data_child)
            // The child list is collapsed on every bind because a recycled view may still be
            // expanded.
            rv_data_child.visibility = View.GONE
            tv_name.text = item!!.name

            tv_name.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The row's searchType is stored before branching, so a later person click in
                    // the invite row sends "2".
                    searchType = item!!.searchType
                    // The branch is chosen by the displayed label. The invite row expands its
                    // people, and any other row clears the person filter and reloads list 2 from
                    // page 1.
                    if (tv_name.text == "我邀请的"){
                        rv_data_child.visibility = View.VISIBLE
                        rv_data_child.layoutManager  = LinearLayoutManager(this@IntergralPersonDetailsListActivity, LinearLayoutManager.VERTICAL, false)
                        rv_data_child.adapter = adapteritem
                        rv_data_child.setHasFixedSize(true)
                        rv_data_child.isNestedScrollingEnabled = false

                        // item.list holds the people delivered through mPersonType for this row.
                        adapteritem.setNewData(item!!.list)
                        adapteritem.notifyDataSetChanged()
                    }else{
                        parentUuId = ""
                        rv_data_child.visibility = View.GONE
                        ll_ss.visibility = View.GONE
                        current2 = 1
                        initData1()
                        isshow = false
                    }
                }
            })
        }
    }

    /**
     * MyAdapterItem shows each person's realName. Its click listener, set in initView, applies
     * that person as the filter.
     */
    inner class MyAdapterItem() :
        BaseQuickAdapter<PersonType, BaseViewHolder>(R.layout.item_my_intergral_list_child) {
        override fun convert(helper: BaseViewHolder?, item: PersonType?) {
            if (helper == null || item == null) return

            helper
                .setText(2131363953, item!!.realName)
        }
    }

    /**
     * A filter row holds its label, the searchType code sent with requests and the people shown
     * beneath it.
     */
    data class Bean(
        var name: String,
        var searchType: String,
        var list: List<PersonType> = ArrayList()
    )
}
