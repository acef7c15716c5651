/*
 * Shows two separately paged lists of records and a dropdown that filters the second list, all
 * driven through MyFragViewModel. onCreate wires views and adapters in initView, then initData and
 * initData1 request page 1 of each list. The LiveData observers in startObserve take the results
 * and fill the adapters. The page counters current1 and current2 are raised by load-more, reset by
 * refresh and lowered again on error. The flags nodata1 and nodata2 decide whether the shared
 * empty placeholder replaces both lists. The dropdown state in parentUuId, searchType and isshow
 * feeds only the second list's requests.
 */
package com.norverex.assistant.mp.ui.my.integral

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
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

import org.jetbrains.anko.startActivity

class IntergralDetailsListActivity :XBaseActivity<MyFragViewModel>(){
    /**
     * Supplies MyFragViewModel as the view model class; startObserve and both load methods call
     * mViewModel as that type.
     */
    override fun providerVMClass(): Class<MyFragViewModel>? {
        return MyFragViewModel::class.java
    }

    /**
     * Registers four observers; each one first dismisses the progress dialog, so any result or
     * error ends the loading indicator.
     */
    override fun startObserve() {
        val mViewModel = mViewModel
        mViewModel.mMyIntergralData1.observe(this, Observer {

            dismissProgressDialog()
            // Page 1 means first load or pull-to-refresh, so contents are replaced; any later page
            // is appended at the else branch.
            if (current1 == 1){

                if (it.records.size > 0) {

                    mAdapter1.setNewData(it.records)
                    mAdapter1.notifyDataSetChanged()
                    findViewById<LinearLayout>(R.id.ll_top1).visibility = View.VISIBLE
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility = View.VISIBLE

                    // Only first-page results set this flag; appended pages leave it as it was, so
                    // it reflects whether list 1 had any data at all.
                    nodata1 = false

                } else {

                    mAdapter1.setNewData(it.records)
                    mAdapter1.notifyDataSetChanged()
                    findViewById<LinearLayout>(R.id.ll_top1).visibility = View.INVISIBLE
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility = View.INVISIBLE

                    nodata1 = true

                    // The placeholder is shown here only if list 2 already reported empty;
                    // otherwise list 2's observer makes the same check when its result arrives.
                    if (nodata2) {
                        findViewById<ConstraintLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_top1).visibility = View.GONE
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_top2).visibility = View.GONE
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility = View.GONE
                    }
                }
            } else {

                mAdapter1.addData(it.records)

            }

            // The literal 10 matches the default page size in size; a page with fewer rows is
            // taken as the last one, e.g. 7 rows gives loadMoreEnd and stops further load-more
            // calls. Changing size requires changing this threshold too.
            if (it.records.size < 10){

                mAdapter1.loadMoreEnd(false)

            } else {

                mAdapter1.loadMoreComplete()

            }

            mAdapter1.notifyDataSetChanged()

            // Stops the pull-to-refresh spinner whether the load came from a refresh, a load-more
            // or the initial request.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).isRefreshing = false
        })

        // Same paging logic for the second list, whose requests also carry parentUuId and
        // searchType.
        mViewModel.mMyIntergralData2.observe(this, Observer {

            dismissProgressDialog()
            if (current2 == 1){

                if (it.records.size > 0) {

                    mAdapter2.setNewData(it.records)
                    mAdapter2.notifyDataSetChanged()
                    findViewById<LinearLayout>(R.id.ll_top2).visibility = View.VISIBLE
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility = View.VISIBLE

                    nodata2 = false

                } else {

                    mAdapter2.setNewData(it.records)
                    mAdapter2.notifyDataSetChanged()
                    findViewById<LinearLayout>(R.id.ll_top2).visibility = View.INVISIBLE
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility = View.INVISIBLE

                    nodata2 = true
                }
            } else {

                mAdapter2.addData(it.records)

            }

            if (it.records.size < 10){

                mAdapter2.loadMoreEnd(false)

            } else {

                mAdapter2.loadMoreComplete()

            }

            // Both lists empty: show the empty placeholder instead of the lists
            if (nodata1 && nodata2) {

                findViewById<ConstraintLayout>(R.id.ll_no_data).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.ll_top1).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility = View.GONE

                findViewById<LinearLayout>(R.id.ll_top2).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility = View.GONE

            } else {

                // Any non-empty list shows both headers and both lists, so an empty one appears as
                // an empty list rather than the placeholder.
                findViewById<ConstraintLayout>(R.id.ll_no_data).visibility = View.GONE

                findViewById<LinearLayout>(R.id.ll_top1).visibility = View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.ll_top2).visibility = View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility = View.VISIBLE

            }

            mAdapter2.notifyDataSetChanged()

            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).isRefreshing = false
        })

        // Rebuilds the dropdown with three entries whose searchType values are "", "1" and "2";
        // only the third carries the fetched people as its child list.
        mViewModel.mPersonType.observe(this, Observer {

            dismissProgressDialog()

            var mDatas = arrayListOf<Bean>()
            mDatas.add(Bean("全部","", list_null))
            mDatas.add(Bean("本人", "1", list_null))
            mDatas.add(Bean("我邀请的", "2", it))

            mAdapter0.setNewData(mDatas)

        })

        // On error, a pending load-more is rolled back so the next attempt asks for the same page,
        // e.g. current1 went from 2 to 3 on scroll, fails, and returns to 2.
        mViewModel.errMsg.observe(this, Observer {

            dismissProgressDialog()
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).isRefreshing = false
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).isRefreshing = false
            if (mAdapter1.isLoading) {
                current1--
                mAdapter1.loadMoreFail()
            }
            if (mAdapter2.isLoading) {
                current2--
                mAdapter2.loadMoreFail()
            }

            // A null message still clears spinners and counters but shows no toast.
            it?.let { msg -> showToastMessage(msg) }
        })

    }


    /**
     * setContentView must come before initView because initView looks up every view by id;
     * initView must run before the loads so the adapters are attached when results arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intergral_details_list)

        setTitle("积分明细")

        initView()
        initData()
        // The first request for list 2 uses the initial empty filter values.
        initData1()
    }

    fun initView() {


        // Raises the dropdown above its siblings so it draws over the lists when opened.
        findViewById<LinearLayout>(R.id.ll_ss).bringToFront()

        findViewById<LinearLayout>(R.id.ll_tt).visibility = View.VISIBLE

        // rv_data holds the top-level dropdown entries from mAdapter0.
        findViewById<RecyclerView>(R.id.rv_data).let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it?.adapter = mAdapter0
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }

        findViewById<RecyclerView>(R.id.rv_data1).let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it?.adapter = mAdapter1
            it.setHasFixedSize(true)

            it.isNestedScrollingEnabled = false
        }

        // Load-more raises the page number before requesting; the errMsg observer lowers it again
        // if the request fails.
        mAdapter1.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {

            override fun onLoadMoreRequested() {

                current1++
                initData()

            }
        }, findViewById<RecyclerView>(R.id.rv_data1))

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).let {

            it.setColorSchemeColors(resources.getColor(R.color.blue))
            // Resetting to page 1 makes the observer replace the list instead of appending.
            it.setOnRefreshListener {
                current1 = 1
                initData()
            }
        }



        findViewById<RecyclerView>(R.id.rv_data2).let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it?.adapter = mAdapter2
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }

        mAdapter2.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {

            override fun onLoadMoreRequested() {

                current2++
                initData1()

            }
        }, findViewById<RecyclerView>(R.id.rv_data2))

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).let {

            it.setColorSchemeColors(resources.getColor(R.color.blue))
            it.setOnRefreshListener {
                current2 = 1
                initData1()
            }
        }

        // adapteritem lists the people under the third dropdown entry; picking one filters list 2
        // by that person.
        adapteritem.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                // The item is read through a nullable let, so a null item leaves the filter
                // unchanged.
                val mBean = adapteritem.getItem(position)
                mBean?.let {

                    // Picking a person sets the filter and reloads the second list from its
                    // first page, then closes the dropdown.
                    parentUuId = it.uuId
                    current2 = 1
                    initData1()

                    // Closing the dropdown also resets its arrow, matching the state that isshow
                    // records.
                    findViewById<TextView>(R.id.tv_intergral_person).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);
                    findViewById<LinearLayout>(R.id.ll_ss).visibility = View.GONE
                    isshow = false
                }
            }

        })

        // Both drawables are lateinit and must be assigned before the tv_sq lines below and any
        // click handler that uses them.
        drawable_down = resources.getDrawable(R.mipmap.down_jt_img)
        drawable_up = resources.getDrawable(R.mipmap.up_jt_img)

        findViewById<TextView>(R.id.tv_sq1).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);
        findViewById<TextView>(R.id.tv_sq2).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);


        // The flag is local and captured by the click lambda; true means list 1 is shown.
        // INVISIBLE keeps the list's space in the layout while hidden.
        var show1 = true
        findViewById<TextView>(R.id.tv_sq1).setOnClickListener{


            if (show1) {

                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility = View.INVISIBLE
                show1 = false
                findViewById<TextView>(R.id.tv_sq1).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null);


            } else {


                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility = View.VISIBLE
                show1 = true
                findViewById<TextView>(R.id.tv_sq1).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);

            }

        }

        // Same collapse toggle for list 2, with its own captured flag.
        var show2 = true
        findViewById<TextView>(R.id.tv_sq2).setOnClickListener{


            if (show2) {

                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility = View.INVISIBLE
                show2 = false
                findViewById<TextView>(R.id.tv_sq2).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null);


            } else {


                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility = View.VISIBLE
                show2 = true
                findViewById<TextView>(R.id.tv_sq2).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);

            }

        }


        findViewById<TextView>(R.id.tv_to_invitation).setOnClickListener{

            startActivity<InvitationQRCodeActivity>()
        }


        // Toggles the dropdown; the person list is fetched again on every open, and the result
        // reaches the mPersonType observer, which rebuilds mAdapter0.
        findViewById<TextView>(R.id.tv_intergral_person).setOnClickListener{


           if (isshow) {

               findViewById<LinearLayout>(R.id.ll_ss).visibility = View.GONE
               findViewById<TextView>(R.id.tv_intergral_person).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);
               isshow = false
           } else {

               findViewById<LinearLayout>(R.id.ll_ss).visibility = View.VISIBLE
               isshow = true
               findViewById<TextView>(R.id.tv_intergral_person).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null);
               mViewModel.checkPersonList()
           }

        }

    }

    // Empty child list shared by the entries that have no sub-items
    val list_null: MutableList<PersonType> = java.util.ArrayList()

    /**
     * Page size sent with both list requests; the observers compare results against a literal 10.
     */
    var size = 10
    /**
     * Page numbers start at 1, which the observers treat as a replace rather than an append.
     */
    var current1 = 1
    var current2 = 1

    lateinit var drawable_down: Drawable
    lateinit var drawable_up: Drawable


    /**
     * Adapter for the top-level dropdown entries built in the mPersonType observer.
     */
    var mAdapter0 = MyAdapter0()
    inner class MyAdapter0:
        BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_my_intergral_list_1){
        // Each bind hides the child list, so an expanded child list collapses again whenever this
        // row is rebound.
        override fun convert(helper: BaseViewHolder?, mData: Bean?) {
            if (helper == null || mData == null) return
            val tv_name = helper?.getView<TextView>(R.id.tv_name)
            val rv_data_child = helper?.getView<RecyclerView>(R.id.rv_data_child)
            rv_data_child?.visibility = View.GONE

            tv_name?.text = mData?.name.toString()

            tv_name?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    // searchType is set before either branch; for the third entry list 2 is
                    // reloaded only after a person is picked in adapteritem.
                    searchType = mData!!.searchType

                    // The branch depends on the label text, so it must match the name given to the
                    // third Bean in the mPersonType observer.
                    if (tv_name.text == "我邀请的"){

                        rv_data_child?.visibility = View.VISIBLE

                        rv_data_child?.layoutManager = LinearLayoutManager(this@IntergralDetailsListActivity, RecyclerView.VERTICAL, false)
                        rv_data_child?.adapter =  adapteritem
                        rv_data_child?.setHasFixedSize(true)
                        rv_data_child?.isNestedScrollingEnabled = false

                        adapteritem.setNewData(mData!!.list)

                        adapteritem.notifyDataSetChanged()
                    }else{

                        // Other entries drop any person filter, restart list 2 from page 1 and
                        // close the dropdown before reloading.
                        parentUuId = ""
                        current2 = 1

                        rv_data_child?.visibility = View.GONE

                        findViewById<LinearLayout>(R.id.ll_ss).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_intergral_person).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);

                        initData1()

                        isshow = false
                    }
                }

            })
        }


    }

    /**
     * A single adapter instance, attached to a row's child RecyclerView when the third entry is
     * tapped.
     */
    var adapteritem = MyAdapterItem()
    inner class MyAdapterItem :
        BaseQuickAdapter<PersonType, BaseViewHolder>(R.layout.item_my_intergral_list_child){
        override fun convert(helper: BaseViewHolder?, mData: PersonType?) {
            mData?.let {
                helper?.setText(R.id.tv_1, it.realName)
            }
        }
    }

    /**
     * Read by both list observers to decide on the shared empty placeholder.
     */
    var nodata1 = false
    var mAdapter1 = MyAdapter1()
    inner class MyAdapter1 :
        BaseQuickAdapter<Record65, BaseViewHolder>(R.layout.item_my_intergral_list){
        override fun convert(helper: BaseViewHolder?, mData: Record65?) {
            mData?.let {
                helper?.setText(R.id.tv_1, it.parentUserName)
                    ?.setText(R.id.tv_2, it.userName)
                    ?.setText(R.id.tv_3, it.integralTypeStr)
                    ?.setText(R.id.tv_4, it.score)
                    ?.setText(R.id.tv_5, it.createTime)

            }
        }
    }

    var nodata2 = false
    /**
     * The second list reuses the first list's adapter class and row layout.
     */
    var mAdapter2 = MyAdapter1()

    /**
     * True while the dropdown is open; every path that closes it resets this flag.
     */
    var isshow = false

    /**
     * Requests list 2 for the current page with the current person and type filter.
     */
    fun initData1() {

        mViewModel.checkIntergralList1(size, current2, parentUuId, searchType)
    }

    /**
     * Set by picking a person in adapteritem and cleared by the other dropdown entries.
     */
    var parentUuId = ""
    var searchType = ""

    /**
     * Requests list 1 with only paging and no filter.
     */
    fun initData() {

        mViewModel.checkIntergralList(size, current1)

    }

    /**
     * One dropdown entry; list holds the people shown beneath it, and it is non-empty only for the
     * third entry.
     */
    data class Bean(
            var name:String,
            var searchType:String,
            var list:List<PersonType> = arrayListOf()
    )

}
