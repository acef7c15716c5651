/*
 * Shows two paged lists of points records side by side, plus a filter dropdown that applies only
 * to the second list. initData requests the first page of both lists. The first list is fetched
 * with page size and page only; the second also sends parentUuId and searchType, which are set
 * from the dropdown. Results come back through the ViewModel LiveData observers registered in
 * startObserve. These replace data on page 1 and append on later pages, close the load-more and
 * refresh spinners, and use nodata1/nodata2 to choose which sections or the shared empty panel are
 * shown.
 */
package com.norverex.assistant.mp.ui.my.integral.fragments

import android.graphics.drawable.Drawable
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
import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.datas.Record65
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.ui.my.integral.activities.InvitationQRCodeActivity

import org.jetbrains.anko.internals.AnkoInternals

class GetPointsFragment : XBaseFragment<MyFragViewModel>() {
    /**
     * True while the ll_ss dropdown is open. The tv_intergral_person click toggles it, and every
     * filter choice that closes the dropdown resets it to false.
     */
    var isshow: Boolean = false
    /**
     * Set only when a page-1 result arrives: true if that page was empty. Both observers read both
     * flags to decide on the empty panel.
     */
    var nodata1: Boolean = false
    var nodata2: Boolean = false
    /**
     * The same empty list instance is handed to the first two dropdown entries, which have no
     * people under them.
     */
    val list_null = mutableListOf<PersonType>() //数据类型集合
    /**
     * Page size sent with both requests. The observers treat a page of fewer than 10 records as
     * the last one.
     */
    var size: Int = 10
    /**
     * 1-based page numbers. Load-more increments them before requesting, refresh or a filter
     * change resets them to 1, and an error during load-more decrements them.
     */
    var current1: Int = 1
    var current2: Int = 1
    /**
     * Feeds rv_data, the three entries of the filter dropdown.
     */
    var mAdapter0: MyAdapter0 = MyAdapter0() //数据适配器

    /**
     * Assigned in initView before any click handler that uses them can run; reading them earlier
     * would throw.
     */
    lateinit var drawable_down: Drawable
    lateinit var drawable_up: Drawable

    /**
     * mAdapter1 and mAdapter2 share one class but are separate instances bound to rv_data1 and
     * rv_data2.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1() //数据适配器
    var mAdapter2: MyAdapter1 = MyAdapter1() //数据适配器
    /**
     * Empty means no person filter. Picking a person sets it, and choosing either of the first two
     * dropdown entries clears it.
     */
    var parentUuId: String = ""
    var searchType: String = "" //空-全部 1-本人 2-我邀请的
    override fun getContentView(): Int {
        return R.layout.activity_intergral_details_list
    }

    override fun providerVMClass(): Class<MyFragViewModel> {
        return MyFragViewModel::class.java
    }

    override fun startObserve() {
        // First-list results. For example, with current1 == 1 and 0 records, the adapter is
        // cleared, section one is hidden and nodata1 becomes true. If nodata2 was already true,
        // the empty panel shows and both sections collapse.
        mViewModel.mMyIntergralData1.observe(this) { list: MyInvitationData ->
            dismissProgressDialog()
            if (current1 == 1) {
                if (list.records.size > 0) {
                    mAdapter1.setNewData(list.records)
                    mAdapter1.notifyDataSetChanged()
                    requireView().findViewById<LinearLayout>(R.id.ll_top1).visibility =
                        View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility =
                        View.VISIBLE
                    nodata1 = false
                } else {
                    mAdapter1.setNewData(list.records)
                    mAdapter1.notifyDataSetChanged()
                    requireView().findViewById<LinearLayout>(R.id.ll_top1).visibility =
                        View.INVISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility =
                        View.INVISIBLE
                    nodata1 = true
                    if (nodata2) {
                        requireView().findViewById<ConstraintLayout>(R.id.ll_no_data).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_top1).visibility =
                            View.GONE
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_top2).visibility =
                            View.GONE
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility =
                            View.GONE
                    }
                }
            } else {
                // Later pages are appended, and nodata1 keeps the value set by page 1.
                mAdapter1.addData(list.records)
            }
            // For example, 7 records call loadMoreEnd, which ends paging. A full page of 10 calls
            // loadMoreComplete, so reaching the end again triggers current1++ and another request.
            if (list.records.size < 10) {
                mAdapter1.loadMoreEnd(false)
            } else {
                mAdapter1.loadMoreComplete()
            }
            mAdapter1.notifyDataSetChanged()
            // Stops the pull-to-refresh spinner after both refresh and load-more results.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).isRefreshing =
                false

        }

        // Second-list results, with the same page-1 and append rules. Unlike the first observer,
        // it re-decides the whole layout after every result, including appended pages.
        mViewModel.mMyIntergralData2.observe(this) { list: MyInvitationData ->
            dismissProgressDialog()
            if (current2 == 1) {
                if (list.records.size > 0) {
                    mAdapter2.setNewData(list.records)
                    mAdapter2.notifyDataSetChanged()
                    requireView().findViewById<LinearLayout>(R.id.ll_top2).visibility =
                        View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility =
                        View.VISIBLE
                    nodata2 = false
                } else {
                    mAdapter2.setNewData(list.records)
                    mAdapter2.notifyDataSetChanged()
                    requireView().findViewById<LinearLayout>(R.id.ll_top2).visibility =
                        View.INVISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility =
                        View.INVISIBLE
                    nodata2 = true
                }
            } else {
                mAdapter2.addData(list.records)
            }

            if (list.records.size < 10) {
                mAdapter2.loadMoreEnd(false)
            } else {
                mAdapter2.loadMoreComplete()
            }

            // The empty-state panel is decided here, when the second list arrives, using nodata1
            // as last set by the first list's observer, and again in that observer when list one
            // comes back empty after list two. It shows only when both first
            // pages came back empty, and then both sections are collapsed with GONE.
            if (nodata1 && nodata2) {
                requireView().findViewById<ConstraintLayout>(R.id.ll_no_data).visibility =
                    View.VISIBLE

                requireView().findViewById<LinearLayout>(R.id.ll_top1).visibility =
                    View.GONE
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.ll_top2).visibility =
                    View.GONE
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility =
                    View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.ll_no_data).visibility =
                    View.GONE

                // In the mixed case an empty list one is INVISIBLE, which keeps its space, rather
                // than GONE.
                requireView().findViewById<LinearLayout>(R.id.ll_top1).visibility =
                    if (nodata1) View.INVISIBLE else View.VISIBLE
                // The layout's visibility is changed only when list one is empty or an earlier
                // both-empty state set it to GONE. Otherwise a section the user collapsed through
                // tv_sq1 (INVISIBLE) stays collapsed.
                if (nodata1 || requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility == View.GONE) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility =
                        if (nodata1) View.INVISIBLE else View.VISIBLE
                }


                // Section two is set VISIBLE whenever the lists are not both empty, including when
                // list two alone is empty.
                requireView().findViewById<LinearLayout>(R.id.ll_top2).visibility =
                    View.VISIBLE
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility =
                    View.VISIBLE
            }
            mAdapter2.notifyDataSetChanged()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).isRefreshing =
                false

        }

        // Rebuilds the three fixed entries each time the person list arrives, with searchType "",
        // "1" and "2". Only the third carries the people.
        mViewModel.mPersonType.observe(this) { list: List<PersonType> ->
            dismissProgressDialog()
            val listt = mutableListOf<Bean>() //数据类型集合
            listt.add(Bean("全部", "", list_null))
            listt.add(Bean("本人", "1", list_null))
            listt.add(Bean("我邀请的", "2", list.toMutableList()))
            mAdapter0.setNewData(listt)
        }

        // Any error stops both refresh spinners, whichever request failed. Each adapter still
        // loading more has its page counter rolled back. For example, current1 goes from 2 to 1,
        // and a retry after loadMoreFail increments it back to 2.
        mViewModel.errMsg.observe(this) { msg ->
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
            // The message may be null; a toast is shown only when it is not.
            msg?.let {
                showToastMessage(it)
            }
        }

    }

    /**
     * Wires the dropdown list and both record lists to their adapters, then sets up the paging,
     * refresh, collapse, dropdown and navigation click handlers.
     */
    override fun initView() {
        // Raises the dropdown so it draws above the views it overlaps.
        requireView().findViewById<LinearLayout>(R.id.ll_ss).bringToFront()
        requireView().findViewById<LinearLayout>(R.id.ll_tt).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter0
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false


        requireView().findViewById<RecyclerView>(R.id.rv_data1).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data1).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_data1).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data1).isNestedScrollingEnabled = false
        // The page is incremented first, so the request asks for the next page and the observer
        // appends.
        mAdapter1.setOnLoadMoreListener({
            current1++
            initData0()
        }, requireView().findViewById(R.id.rv_data1))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1)
            .setColorSchemeColors(resources.getColor(R.color.blue))
        // Resetting to page 1 makes the observer replace the data instead of appending.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1)
            .setOnRefreshListener {
                current1 = 1
                initData0()
            }


        requireView().findViewById<RecyclerView>(R.id.rv_data2).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data2).adapter = mAdapter2
        requireView().findViewById<RecyclerView>(R.id.rv_data2).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data2).isNestedScrollingEnabled = false
        mAdapter2.setOnLoadMoreListener({
            current2++
            initData1()
        }, requireView().findViewById(R.id.rv_data2))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2)
            .setColorSchemeColors(resources.getColor(R.color.blue))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2)
            .setOnRefreshListener {
                current2 = 1
                initData1()
            }


        // Person clicks come from the shared nested list under the third entry. A null item ends
        // the click with nothing changed.
        adapteritem.setOnItemClickListener { _, _, position ->
            val bean: PersonType = adapteritem.getItem(position) ?: return@setOnItemClickListener
            // Picking a person filters the second list by that person's uuId and hides the
            // dropdown. The request starts again from page 1.
            parentUuId = bean.uuId
            current2 = 1
            initData1()

            requireView().findViewById<TextView>(R.id.tv_intergral_person)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            requireView().findViewById<LinearLayout>(R.id.ll_ss).visibility = View.GONE
            isshow = false

        }


        // Loaded here after the item listener is registered, which is safe because that listener
        // only runs on a later click.
        drawable_down = resources.getDrawable(R.mipmap.down_jt_img)
        drawable_up = resources.getDrawable(R.mipmap.up_jt_img)
//画图标
        requireView().findViewById<TextView>(R.id.tv_sq1)
            .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        requireView().findViewById<TextView>(R.id.tv_sq2)
            .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        // Captured by the click lambda; true means section one is expanded. One tap hides it with
        // INVISIBLE and shows the up arrow, and the next tap restores it.
        var show = true
        requireView().findViewById<TextView>(R.id.tv_sq1).setOnClickListener {
            if (show) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility =
                    View.INVISIBLE
                show = false
                requireView().findViewById<TextView>(R.id.tv_sq1)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {

                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout1).visibility =
                    View.VISIBLE
                show = true
                requireView().findViewById<TextView>(R.id.tv_sq1)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }

        }


        // The same toggle for section two, with its own captured flag.
        var show1 = true
        requireView().findViewById<TextView>(R.id.tv_sq2).setOnClickListener {
            if (show1) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility =
                    View.INVISIBLE
                show1 = false
                requireView().findViewById<TextView>(R.id.tv_sq2)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout2).visibility =
                    View.VISIBLE
                show1 = true
                requireView().findViewById<TextView>(R.id.tv_sq2)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }
        }

        // Opens InvitationQRCodeActivity with no extras through Anko's internal start helper.
        requireView().findViewById<TextView>(R.id.tv_to_invitation).setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                InvitationQRCodeActivity::class.java,
                emptyArray<Pair<String, Any?>>()
            )
        }
        // Toggles the dropdown. Each opening requests the person list again, and the mPersonType
        // observer turns it into fresh entries.
        requireView().findViewById<TextView>(R.id.tv_intergral_person).setOnClickListener {
            if (isshow) {
                requireView().findViewById<LinearLayout>(R.id.ll_ss).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_intergral_person)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
                isshow = false
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_ss).visibility = View.VISIBLE
                isshow = true
                requireView().findViewById<TextView>(R.id.tv_intergral_person)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)

                mViewModel.checkPersonList()

            }
        }


    }

    /**
     * Binds one record row: parentUserName, userName, type text, the score prefixed with "+"
     * (score 5 shows "+5") and createTime.
     */
    inner class MyAdapter1 : BaseAbstractAdapter<Record65, BaseViewHolder>(R.layout.item_my_intergral_list) { //数据适配器

        override fun convert(helper: BaseViewHolder?, item: Record65?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_from_user, item.parentUserName)
                    .setText(R.id.tv_to_user, item.userName)
                    .setText(R.id.tv_kind, item.integralTypeStr)
                    .setText(R.id.tv_kind_intergral, "+" + item.score)
                    .setText(R.id.tv_time, item.createTime)
            }
        }

    }

    /**
     * A property initializer, so it exists from construction, before initView attaches its click
     * listener.
     */
    var adapteritem: MyAdapterItem = MyAdapterItem() //数据适配器

    /**
     * Binds each person's realName into a child row.
     */
    inner class MyAdapterItem : BaseQuickAdapter<PersonType, BaseViewHolder>(R.layout.item_my_intergral_list_child) { //数据适配器

        override fun convert(helper: BaseViewHolder?, item: PersonType?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_from_user, item.realName)
            }
        }

    }

    /**
     * Requests both lists using current1 and current2 as they stand, which start at 1.
     */
    override fun initData() {
        initData0()
        initData1()


    }

    /**
     * The first list is requested with only page size and page number.
     */
    fun initData0() {
        mViewModel.checkIntergralList(size, current1)
    }

    /**
     * The second list adds parentUuId and searchType, so every filter change must call this to
     * take effect.
     */
    fun initData1() {
        mViewModel.checkIntergralList1(size, current2, parentUuId, searchType)
    }


    /**
     * Renders each dropdown entry. The nested people list is hidden on every bind and appears only
     * after tapping the third entry.
     */
    inner class MyAdapter0 :
        BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_my_intergral_list_1) {

        override fun convert(helper: BaseViewHolder?, item: Bean?) {
            if (helper != null && item != null) {
                val tv_name = helper.getView<TextView>(R.id.tv_name)
                val rv_data_child = helper.getView<RecyclerView>(R.id.rv_data_child)

                rv_data_child.visibility = View.GONE

                tv_name.text = item.name
                // searchType is stored at once. The third entry only expands its people and waits
                // for a person pick before requesting. The other entries clear parentUuId, close
                // the dropdown and reload list two from page 1.
                tv_name.setOnClickListener {
                    this@GetPointsFragment.searchType = item.searchType
                    // Matches on the displayed label rather than on searchType.
                    if (tv_name.text == "我邀请的") {
                        rv_data_child.visibility = View.VISIBLE
                        rv_data_child.layoutManager =
                            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                        // The single adapteritem instance is attached to whichever row's nested
                        // list was tapped.
                        rv_data_child.adapter = adapteritem
                        rv_data_child.setHasFixedSize(true)
                        rv_data_child.isNestedScrollingEnabled = false
                        adapteritem.setNewData(item.list)
                        adapteritem.notifyDataSetChanged()

                    } else {
                        this@GetPointsFragment.parentUuId = ""
                        rv_data_child.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_ss).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_intergral_person)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
                        this@GetPointsFragment.current2 = 1
                        initData1()
                        isshow = false
                    }


                }
            }
        }

    }

    /**
     * One dropdown entry: its label, the searchType value it sends and the people listed beneath
     * it.
     */
    data class Bean(var name: String, var searchType: String, var list: MutableList<PersonType> = ArrayList())


}
