/*
 * Shows a user's points detail as two paged lists backed by MyFragViewModel, plus a filter panel
 * that narrows the second list. Requests go out through the view model, and results arrive on
 * LiveData observed in startObserve. Each observer either replaces or appends a page, depending on
 * whether its page counter is 1. current1 and current2 are shared page counters: load-more
 * increments them, pull-to-refresh and filter changes reset them to 1, and an error rolls back an
 * in-flight load-more. Tapping a filter entry sets searchType and picking a person sets
 * parentUuId, and both go on the next request for the second list.
 */
package com.norverex.assistant.mp.ui.my.integral.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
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

import org.jetbrains.anko.startActivity

class IntergralPersonDetailsListActivity:XBaseActivity<MyFragViewModel>()  {
    /**
     * Tracks whether the filter panel ll_ss is open; every path that hides the panel also sets
     * this to false, so the next tap on tv_intergral_person opens it again.
     */
    var isshow=false
    /**
     * One empty list shared by the "全部" and "本人" entries, which have no nested person list.
     */
    val list_null:MutableList<PersonType> = mutableListOf()
    /**
     * Page size sent with requests; the observers detect a short page by comparing with the
     * literal 10 rather than this field, so changing only one changes when paging stops.
     */
    var size = 10
    /**
     * 1-based page numbers for the first and second lists; page 1 means the observer replaces the
     * adapter's data, and any higher page means it appends.
     */
    var current1=1
    var current2=1
    var mAdapter0 = MyAdapter0()
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter1()
    /**
     * Uuid of the person picked in the filter panel; empty when no person filter applies, which is
     * what the non-person entries reset it to.
     */
    var parentUuId=""
    /**
     * Filter value taken from the tapped Bean: "" for 全部, "1" for 本人, "2" for 我邀请的.
     */
    var searchType=""
    override fun startObserve() {
        mViewModel.apply {
            mMyIntergralData1.observe(this@IntergralPersonDetailsListActivity) {
                dismissProgressDialog()
                if (current1 == 1) {
                    // On the first page, an empty result hides both headers and both lists and
                    // shows the no-data view, so an empty first list also hides the second list.
                    if (it.records.size>0) {
                        mAdapter1.setNewData(it.records)
                        mAdapter1.notifyDataSetChanged()
                        findViewById<LinearLayout>(R.id.ll_top1).visibility=View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_top2).visibility=View.VISIBLE
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility=View.VISIBLE
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility=View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.ll_no_data).visibility=View.GONE
                    }else{
                        findViewById<LinearLayout>(R.id.ll_top1).visibility=View.GONE
                        findViewById<LinearLayout>(R.id.ll_top2).visibility=View.GONE
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility=View.GONE
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility=View.GONE
                        findViewById<ConstraintLayout>(R.id.ll_no_data).visibility=View.VISIBLE
                    }
                } else {
                    mAdapter1.addData(it.records)
                }
                // A page shorter than 10 is treated as the last one: 7 records call
                // loadMoreEnd(false), while exactly 10 call loadMoreComplete, so the next scroll
                // to the bottom fires the load-more listener for page current1 + 1.
                if (it.records.size < 10) {
                    mAdapter1.loadMoreEnd(false)
                } else {
                    mAdapter1.loadMoreComplete()
                }
                mAdapter1.notifyDataSetChanged()
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).isRefreshing = false
            }
            mMyIntergralData2.observe(this@IntergralPersonDetailsListActivity) {
                dismissProgressDialog()
                // Unlike the first list, an empty first page here only clears the adapter and
                // leaves view visibility unchanged.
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
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).isRefreshing = false
            }
            // Rebuilds the three filter entries each time the person list arrives; only the third
            // entry carries the returned persons, which its nested list shows when tapped.
            mPersonType.observe(this@IntergralPersonDetailsListActivity) {
                dismissProgressDialog()
                val list = mutableListOf<Bean>()
                list.add(Bean("全部","",list_null))
                list.add(Bean("本人","1",list_null))
                list.add(Bean("我邀请的","2",it))
                mAdapter0.setNewData(list)
            }
             errMsg .observe(this@IntergralPersonDetailsListActivity) {
                dismissProgressDialog()
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).isRefreshing = false
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).isRefreshing = false
                // A failed load-more undoes the increment made by the load-more listener, so the
                // retry asks for the same page: current1 at 2 becomes 3, the request fails, it
                // drops back to 2, and the retry raises it to 3 again.
                if (mAdapter1.isLoading) {
                    current1--
                    mAdapter1.loadMoreFail()
                }
                if (mAdapter2.isLoading) {
                    current2--
                    mAdapter2.loadMoreFail()
                }
                // The message is nullable; a null message still stops the spinners and load-more
                // but shows no toast.
                it?.let{
                    showToastMessage(it)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intergral_details_list)
        setTitle("积分明细")
        // Views, adapters and listeners are set up before the first requests for the lists are
        // made.
        initView()
        initData()
        initData1()
    }
    fun initView(){
        // Raises the filter panel above the lists so it draws over them when made visible.
        findViewById<LinearLayout>(R.id.ll_ss).bringToFront()
        //初始化列表
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter0
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.rv_data1).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data1).adapter = mAdapter1
        findViewById<RecyclerView>(R.id.rv_data1).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data1).setNestedScrollingEnabled(false)
        // The load-more listener advances the page counter before requesting; the data observer or
        // the errMsg handler later settles or rolls back that increment.
        mAdapter1.setOnLoadMoreListener({
            current1++
            initData()
        }, findViewById<RecyclerView>(R.id.rv_data1))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1)
            .setColorSchemeColors(resources.getColor(R.color.blue))
        // Pull-to-refresh resets to page 1, so the observer replaces the list instead of appending
        // to it.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).setOnRefreshListener {
            current1 = 1
            initData()
        }
        findViewById<RecyclerView>(R.id.rv_data2).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data2).adapter = mAdapter2
        findViewById<RecyclerView>(R.id.rv_data2).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data2).setNestedScrollingEnabled(false)
        mAdapter2.setOnLoadMoreListener({
                                            current2++
                                            initData1()
                                        }, findViewById<RecyclerView>(R.id.rv_data2))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2)
            .setColorSchemeColors(resources.getColor(R.color.blue))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).setOnRefreshListener {
            current2 = 1
            initData1()
        }
        // Picking a person filters the second list by that person's uuId from page 1 and closes
        // the panel; searchType keeps the value set when the entry was tapped.
        adapteritem.setOnItemClickListener { adapter, view, position ->
            val item = adapteritem.getItem(position)
            if (item == null)
                return@setOnItemClickListener
            parentUuId=item.uuId
            current2 = 1
            initData1()
            findViewById<LinearLayout>(R.id.ll_ss).visibility=View.GONE
            isshow=false

        }
        // The down arrow marks a list as expanded and the up arrow marks it as collapsed.
        val down_jt_img=resources.getDrawable(R.mipmap.down_jt_img)
        val up_jt_img=resources.getDrawable(R.mipmap.up_jt_img)
        findViewById<TextView>(R.id.tv_sq1).setCompoundDrawablesWithIntrinsicBounds(null, null, down_jt_img, null)
        findViewById<TextView>(R.id.tv_sq2).setCompoundDrawablesWithIntrinsicBounds(null, null, down_jt_img, null)
        // Expanded state of the first list, held in a local that the click listener captures; it
        // starts true to match the list being visible.
        var show1=true
        findViewById<TextView>(R.id.tv_sq1).setOnClickListener {
            if (show1){
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility=View.GONE
                show1=false
                findViewById<TextView>(R.id.tv_sq1).setCompoundDrawablesWithIntrinsicBounds(null, null, up_jt_img, null)
            }else{
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility=View.VISIBLE
                show1=true
                findViewById<TextView>(R.id.tv_sq1).setCompoundDrawablesWithIntrinsicBounds(null, null, down_jt_img, null)
            }
        }
        var show2=true
        findViewById<TextView>(R.id.tv_sq2).setOnClickListener {
            if (show2){
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility=View.GONE
                show2=false
                findViewById<TextView>(R.id.tv_sq2).setCompoundDrawablesWithIntrinsicBounds(null, null, up_jt_img, null)
            }else{
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility=View.VISIBLE
                show2=true
                findViewById<TextView>(R.id.tv_sq2).setCompoundDrawablesWithIntrinsicBounds(null, null, down_jt_img, null)
            }
        }
        findViewById<TextView>(R.id.tv_to_invitation).setOnClickListener {
            startActivity<InvitationQRCodeActivity>()
        }
        // Opening the panel fetches the person list every time; the reply arrives in the
        // mPersonType observer, which rebuilds the entries.
        findViewById<TextView>(R.id.tv_intergral_person).setOnClickListener {
            if (isshow){
                findViewById<LinearLayout>(R.id.ll_ss).visibility=View.GONE
                isshow=false
            }else{
                findViewById<LinearLayout>(R.id.ll_ss).visibility=View.VISIBLE
                isshow=true
                mViewModel.checkPersonList()
            }

        }

    }
    fun initData(){
    }
    /**
     * Requests page current2 of the second list with the current person and type filters; the
     * reply arrives in mMyIntergralData2 or errMsg.
     */
    fun initData1(){
        mViewModel.checkIntergralList1(size,current2,parentUuId,searchType)
    }
    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java
    /**
     * Binds the filter entries; a tap on an entry's name applies its searchType.
     */
    inner class MyAdapter0 :
            BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_my_intergral_list_1) {
        override fun convert(helper: BaseViewHolder?, item: Bean?) {
            if (helper == null || item == null)
                return
            val tv_name = helper.getView<TextView>(R.id.tv_name)
            val rv_data_child = helper.getView<RecyclerView>(R.id.rv_data_child)
            // The nested list is hidden on every bind because rows are reused and the entries are
            // rebuilt with setNewData; it opens only on a tap.
            rv_data_child.visibility=View.GONE
            tv_name.text=item.name
            tv_name.setOnClickListener {
                searchType=item.searchType
                // Branches on the displayed label, so this check must match the text given to the
                // third Bean in the mPersonType observer.
                if (tv_name.text=="我邀请的"){
                    rv_data_child.visibility=View.VISIBLE
                    //初始化列表
                    rv_data_child.layoutManager = LinearLayoutManager(this@IntergralPersonDetailsListActivity, RecyclerView.VERTICAL, false)
                    // Every entry shares the single adapteritem, so each tap replaces its data
                    // with that entry's persons.
                    rv_data_child.adapter = adapteritem
                    rv_data_child.setHasFixedSize(true)
                    rv_data_child.setNestedScrollingEnabled(false)
                    adapteritem.setNewData(item.list)
                    adapteritem.notifyDataSetChanged()
                }else{
                    // Other entries drop any person filter and reload the second list from page 1
                    // with the new searchType.
                    parentUuId=""
                    rv_data_child.visibility=View.GONE
                    findViewById<LinearLayout>(R.id.ll_ss).visibility=View.GONE
                    current2 = 1
                    initData1()
                    isshow=false
                }
            }
        }
    }
    /**
     * Row binder for both paged lists; mAdapter1 and mAdapter2 are separate instances, so each
     * keeps its own data and load-more state.
     */
    inner class MyAdapter1 :
        BaseQuickAdapter<Record65, BaseViewHolder>(R.layout.item_my_intergral_list) {
        override fun convert(helper: BaseViewHolder?, item: Record65?) {
            if (helper == null || item == null)
                return
            helper.setText(R.id.tv_parentUserName, item.parentUserName)
                .setText(R.id.tv_userName, item.userName)
                    .setText(R.id.tv_type, item.integralTypeStr)
                    .setText(R.id.tv_score, item.score)
                    .setText(R.id.tv_time, item.createTime)
        }
    }
    /**
     * Property initializers run at construction, so this adapter exists before onCreate and
     * initView use it, even though it is declared later in the class.
     */
    var adapteritem = MyAdapterItem()
    /**
     * Rows of the nested person list show only the real name, written into the view with id
     * tv_parentUserName.
     */
    inner class MyAdapterItem :
            BaseQuickAdapter<PersonType, BaseViewHolder>(R.layout.item_my_intergral_list_child) {
        override fun convert(helper: BaseViewHolder?, item: PersonType?) {
            if (helper == null || item == null)
                return
            helper.setText(R.id.tv_parentUserName, item.realName)
        }
    }
    /**
     * A filter entry: the label shown in the row, the searchType sent on requests, and the persons
     * for the nested list.
     */
    data class Bean(var name:String, var searchType:String, var list:List<PersonType> = mutableListOf())
}
