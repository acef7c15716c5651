/*
 * Shows score records in two paged lists, with a picker panel that filters the second list by
 * category and by person. The view model publishes pages through mMyIntergralData1 and
 * mMyIntergralData2, the person list through mPersonType and failures through errMsg, and
 * startObserve sends each one to its adapter. The page counters current1 and current2 decide
 * whether an arriving page replaces the list or is appended to it. Pull-to-refresh resets a
 * counter to 1, and load-more raises it before calling initData0 or initData1. Picker choices set
 * searchType and parentUuId, which initData1 passes to checkIntergralList1.
 */
package com.norverex.assistant.mp.ui.my.integral.fragments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.datas.Record65
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.ui.my.integral.activities.InvitationQRCodeActivity
import com.chad.library.adapter.base.BaseViewHolder
import org.jetbrains.anko.internals.AnkoInternals

class GetPointsPersonFragment: XBaseFragment<MyFragViewModel>() {

    /**
     * One picker row: the label it shows, the searchType it applies when clicked, and the child
     * entries it can expand.
     */
    data class Bean(var name: String, var searchType: String, var list: List<PersonType> = mutableListOf())

    override fun providerVMClass(): Class<MyFragViewModel>? = MyFragViewModel::class.java

    lateinit var drawable_down: Drawable
    lateinit var drawable_up: Drawable

    /**
     * One empty list instance is shared by the first two picker rows, so those rows have no
     * children to expand.
     */
    val list_null: MutableList<PersonType> = mutableListOf()

    override fun getContentView(): Int = R.layout.activity_intergral_details_list

    /**
     * Every observer dismisses the progress dialog first, so a page, a person list or an error
     * each ends the loading state.
     */
    override fun startObserve() {
        mViewModel.mMyIntergralData1.observe(this, Observer {
            dismissProgressDialog()
            // A counter of 1 means a first load or a refresh, so the data is replaced and the
            // empty-state views are switched. Later pages are appended instead.
            if (current1 == 1) {
                if (it.records.size>0){
                    mAdapter1?.setNewData(it.records)
                    mAdapter1.notifyDataSetChanged()
                    requireView().findViewById<LinearLayout>(R.id.ll_top1).visibility=View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_top2).visibility=View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility=View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility=View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.ll_no_data).visibility=View.GONE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.ll_top1).visibility=View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_top2).visibility=View.GONE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility=View.GONE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility=View.GONE
                    // With no records on the first page, both list sections are hidden and only
                    // ll_no_data stays visible.
                    requireView().findViewById<ConstraintLayout>(R.id.ll_no_data).visibility=View.VISIBLE
                }

            } else {
                mAdapter1?.addData(it.records)
            }
            // A short page counts as the last page. With 7 records load-more ends, and with 10 it
            // stays enabled for another page. The threshold is a literal 10, not the size field.
            if (it.records.size < 10) {
                mAdapter1?.loadMoreEnd(false)
            } else {
                mAdapter1?.loadMoreComplete()
            }
            mAdapter1?.notifyDataSetChanged()
            // The refresh spinner is cleared after every result, whether it came from a pull or
            // from load-more.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).isRefreshing = false
        })
        mViewModel.mMyIntergralData2.observe(this, Observer {
            dismissProgressDialog()
            // Unlike the first list, this one has no empty-state switching, so an empty first page
            // just clears the adapter.
            if (current2 == 1) {
                mAdapter2?.setNewData(it.records)
                mAdapter2.notifyDataSetChanged()
            } else {
                mAdapter2?.addData(it.records)
            }
            if (it.records.size < 10) {
                mAdapter2?.loadMoreEnd(false)
            } else {
                mAdapter2?.loadMoreComplete()
            }
            mAdapter2?.notifyDataSetChanged()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).isRefreshing = false
        })

        // The picker rows are rebuilt from scratch each time a person list arrives.
        mViewModel.mPersonType.observe(this, Observer {
            dismissProgressDialog()
            val list = mutableListOf<Bean>()
            list.add(Bean("全部", "", list_null))
            list.add(Bean("本人", "1", list_null))
            // Only this row carries children. MyAdapter0 recognises it by comparing the displayed
            // text with the same literal.
            list.add(Bean("我邀请的", "2", it))
            mAdapter0?.setNewData(list)

        })

        // A failure clears both spinners and, for a list that was loading more, rolls its counter
        // back. For example, current2 raised to 3 by load-more returns to 2, so the next attempt
        // asks for the same page again.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).isRefreshing = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).isRefreshing = false
            if (mAdapter1.isLoading) {
                current1--
                mAdapter1.loadMoreFail()
            }
            if (mAdapter2.isLoading) {
                current2--
                mAdapter2.loadMoreFail()
            }
            it?.let { error -> showToastMessage(error) }
        })
    }

    override fun initView() {
        // Raises the picker panel above the lists so it overlays them when shown.
        requireView().findViewById<LinearLayout>(R.id.ll_ss).bringToFront()
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter0
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        // Nested scrolling is turned off so these inner lists don't scroll separately from the
        // parent layout.
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false

        requireView().findViewById<RecyclerView>(R.id.rv_data1).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data1).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_data1).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data1).isNestedScrollingEnabled = false

        // The counter is raised before the load call, which is why errMsg lowers it again when the
        // load fails.
        mAdapter1.setOnLoadMoreListener({
            current1++
            initData0()
        }, requireView().findViewById<RecyclerView>(R.id.rv_data1)) // 设置加载更多监听器
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).setColorSchemeColors(resources.getColor(R.color.blue))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).setOnRefreshListener {
            current1 = 1
            initData0()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_data2).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data2).adapter = mAdapter2
        requireView().findViewById<RecyclerView>(R.id.rv_data2).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data2).isNestedScrollingEnabled = false
        mAdapter2.setOnLoadMoreListener({
            current2++
            initData1()
        }, requireView().findViewById<RecyclerView>(R.id.rv_data2)) // 设置加载更多监听器
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).setColorSchemeColors(resources.getColor(R.color.blue))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).setOnRefreshListener {
            current2 = 1
            initData1()
        }

        // Picking a person narrows the second list to that parentUuId, reloads it from the first
        // page with the current searchType, and closes the picker.
        adapteritem.setOnItemClickListener { adapter, view, position ->
            val item = adapteritem.getItem(position) ?: return@setOnItemClickListener

            // The picked person's uuId stays in parentUuId until a row other than the expanding
            // one is clicked in MyAdapter0.
            parentUuId = item.uuId
            current2 = 1
            initData1()
            requireView().findViewById<LinearLayout>(R.id.ll_ss).visibility = View.GONE
            isshow=false

        }

        // The click handlers below capture these local values, not the fields of the same name.
        val drawable_down = resources.getDrawable(R.mipmap.down_jt_img)
        val drawable_up = resources.getDrawable(R.mipmap.up_jt_img)
        requireView().findViewById<TextView>(R.id.tv_sq1).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        requireView().findViewById<TextView>(R.id.tv_sq2).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)

        // This local flag is captured by the click closure. It starts true to match the list being
        // visible with the down arrow.
        var show1 = true
        requireView().findViewById<TextView>(R.id.tv_sq1).setOnClickListener {

            if (show1) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility = View.GONE
                show1 = false
                requireView().findViewById<TextView>(R.id.tv_sq1).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility = View.VISIBLE
                show1 = true
                requireView().findViewById<TextView>(R.id.tv_sq1).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }
        }
        var show2 = true
        requireView().findViewById<TextView>(R.id.tv_sq2).setOnClickListener {
            if (show2) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility = View.GONE
                show2 = false
                requireView().findViewById<TextView>(R.id.tv_sq2).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility = View.VISIBLE
                show2 = true
                requireView().findViewById<TextView>(R.id.tv_sq2).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_to_invitation).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), InvitationQRCodeActivity::class.java, arrayOf())
        }

        // Opening the panel asks for a fresh person list every time, and closing it only hides the
        // panel.
        requireView().findViewById<TextView>(R.id.tv_intergral_person).setOnClickListener {
            if (isshow) {
                requireView().findViewById<LinearLayout>(R.id.ll_ss).visibility = View.GONE
                isshow=false
            }else{
                requireView().findViewById<LinearLayout>(R.id.ll_ss).visibility = View.VISIBLE
                isshow=true
                mViewModel.checkPersonList()
            }
        }
    }

    /**
     * Tracks whether ll_ss is shown. The toggle, the person click and the non-expanding picker
     * rows all keep it in step with ll_ss visibility.
     */
    var isshow = false

    var nodata1 = false
    var nodata2 = false

    /**
     * Page size passed to checkIntergralList1 together with current2.
     */
    var size = 10
    var current1 = 1
    var current2 = 1

    var mAdapter0 = MyAdapter0()
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter1()

    /**
     * Empty until a person is picked. Clicking any picker row other than the expanding one empties
     * it again.
     */
    var parentUuId = ""
    var searchType = ""

    /**
     * The first load calls both list loaders with their counters at 1.
     */
    override fun initData() {
        initData0()
        initData1()
    }

    fun initData0() {
    }

    /**
     * Always sends the current filters, so every picker action only needs to set them and reset
     * current2 before calling this.
     */
    fun initData1() {
        mViewModel.checkIntergralList1(size, current2, parentUuId, searchType)
    }

    /**
     * Used for both record lists. Each list has its own instance.
     */
    inner class MyAdapter1 : BaseAbstractAdapter<Record65, BaseViewHolder>(R.layout.item_my_intergral_list) {

        override fun convert(helper: BaseViewHolder?, item: Record65?) {
            // Rows with a missing holder or item are left unbound.
            if (helper == null || item == null) return
            helper.setText(R.id.tv_name1, item.parentUserName)
                .setText(R.id.tv_name2, item.userName)
                .setText(R.id.tv_type, item.integralTypeStr)
                .setText(R.id.tv_num, item.score)
                .setText(R.id.tv_time, item.createTime)
        }
    }

    /**
     * A single instance is attached to the child list of whichever expanding row was last clicked.
     */
    var adapteritem: MyAdapterItem = MyAdapterItem()

    inner class MyAdapterItem : BaseAbstractAdapter<PersonType, BaseViewHolder>(R.layout.item_my_intergral_list_child) {

        override fun convert(helper: BaseViewHolder?, item: PersonType?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_name1, item.realName)
        }
    }

    inner class MyAdapter0 : BaseAbstractAdapter<Bean, BaseViewHolder>(R.layout.item_my_intergral_list_1) {

        /**
         * Each bind hides the child list again, so an expanded row only stays open until it is
         * rebound.
         */
        override fun convert(helper: BaseViewHolder?, item: Bean?) {
            if (helper == null || item == null) return
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val rvDataChild = helper.getView<RecyclerView>(R.id.rv_data_child)
            // Resetting visibility here matters because view holders are reused for other rows.
            rvDataChild.visibility = View.GONE
            tvName.text = item.name
            tvName.setOnClickListener {
                // searchType changes on every row click, even when only expanding. For the
                // expanding row, the new value is used by the next load of the second list.
                searchType = item.searchType
                if (tvName.text == "我邀请的") {//添加子项

                    rvDataChild.visibility = View.VISIBLE
                    rvDataChild.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                    rvDataChild.adapter = adapteritem
                    rvDataChild.setHasFixedSize(true)
                    rvDataChild.isNestedScrollingEnabled = false
                    // Fills the shared child adapter with this row's person entries, which come
                    // from mPersonType.
                    adapteritem?.setNewData(item.list)
                    adapteritem.notifyDataSetChanged()
                } else {
                    // Any other row removes the person filter, goes back to page 1, closes the
                    // panel and reloads the second list.
                    parentUuId = ""
                    current2 = 1
                    rvDataChild.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_ss).visibility = View.GONE
                    initData1()
                    isshow=false
                }
            }
        }
    }
}
