/*
 * Shows a points-detail screen with two paged lists fed by MyFragViewModel: the first is fetched
 * by page alone, and the second also by a search type and an optional parent uuId picked from a
 * dropdown. Each fetch posts to a LiveData whose observer replaces its list on page 1 or appends
 * to it otherwise, then ends or completes load-more by how many records came back. The dropdown
 * lists three filter rows built from the person-type data; picking a plain row or an invited
 * person resets the second list to page 1 and reloads it. The nodata1 and nodata2 flags together
 * decide whether an empty view replaces both sections, and a shared error observer undoes the page
 * step of any load-more in flight.
 */
package com.norverex.assistant.mp.ui.my.integral.activities

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.datas.Record65
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.my.MyFragViewModel

import kotlinx.android.synthetic.main.activity_intergral_details_list.*
import org.jetbrains.anko.startActivity

//积分明细
class IntergralDetailsListActivity : XBaseActivity<MyFragViewModel>() {
    /**
     * Shared empty person list for the filter rows that have no people under them.
     */
    val list_null: List<PersonType> = ArrayList<PersonType>()
    var mAdapter0 = MyAdapter0()
    var mAdapter1 = MyAdapter1()
    /**
     * The second list reuses the MyAdapter1 row type, so both lists show the same record fields.
     */
    var mAdapter2 = MyAdapter1()
    var adapteritem = MyAdapterItem()
    /**
     * Filters sent only with the second list's request; parentUuId is cleared when a plain filter
     * row is picked and set when an invited person is picked.
     */
    var parentUuId = ""
    var searchType = ""
    /**
     * Tracks whether the ll_ss dropdown is open, so its toggle and the arrow icon stay in step.
     */
    var isshow = false
    /**
     * Page size sent with both requests; the observers compare against a literal 10 to detect the
     * last page.
     */
    var size = 10
    /**
     * One-based page numbers for the two lists; they move forward on load-more, go back to 1 on
     * refresh or filter change, and step back on a failed load-more.
     */
    var current1 = 1
    var current2 = 1

    lateinit var drawable_down: Drawable
    lateinit var drawable_up: Drawable
    /**
     * True once a list's first page came back empty; only when both are true is the shared empty
     * view shown.
     */
    var nodata1 = false
    var nodata2 = false


    override fun providerVMClass() = MyFragViewModel::class.java

    override fun startObserve() {
        mViewModel.mMyIntergralData1.observe(this, Observer<MyInvitationData> {
            dismissProgressDialog()
            // Page 1 (first load, refresh or filter change) replaces the rows and decides the
            // empty flag; later pages only append.
            if (current1 == 1) {
                if (it.records.size > 0) {
                    //数据列表
                    mAdapter1.setNewData(it.records)
                    mAdapter1.notifyDataSetChanged()

                    ll_top1.visibility = View.VISIBLE
                    swipe_refresh_layout1.visibility = View.VISIBLE
                    nodata1 = false
                } else {
                    mAdapter1.setNewData(it.records)
                    mAdapter1.notifyDataSetChanged()

                    ll_top1.visibility = View.INVISIBLE
                    swipe_refresh_layout1.visibility = View.INVISIBLE
                    nodata1 = true
                }
            } else {
                mAdapter1.addData(it.records)
            }
            // A short page ends paging: with 7 records loadMoreEnd stops further requests, while
            // exactly 10 only completes this load so the next scroll asks for the next page.
            if (it.records.size < 10) {
                mAdapter1.loadMoreEnd(false)
            } else {
                mAdapter1.loadMoreComplete()
            }
            // In this observer the combined check only hides the sections; it has no branch that
            // shows them again.
            if (nodata1 && nodata2) {
                ll_no_data.visibility = View.VISIBLE
                ll_top1.visibility = View.GONE
                swipe_refresh_layout1.visibility = View.GONE
                ll_top2.visibility = View.GONE
                swipe_refresh_layout2.visibility = View.GONE
            }
            mAdapter1.notifyDataSetChanged()
            swipe_refresh_layout1.isRefreshing = false
        })

        mViewModel.mMyIntergralData2.observe(this, Observer {
            dismissProgressDialog()
            // Same page-1 replace versus append rule as the first list, using current2 and
            // nodata2.
            if (current2 == 1) {
                if (it.records.size > 0) {
                    //数据列表
                    mAdapter2.setNewData(it.records)
                    mAdapter2.notifyDataSetChanged()

                    ll_top2.visibility = View.VISIBLE
                    swipe_refresh_layout2.visibility = View.VISIBLE
                    nodata2 = false
                } else {
                    mAdapter2.setNewData(it.records)
                    mAdapter2.notifyDataSetChanged()

                    ll_top2.visibility = View.INVISIBLE
                    swipe_refresh_layout2.visibility = View.INVISIBLE
                    nodata2 = true
                }
            } else {
                mAdapter2.addData(it.records)
            }

            if (it.records.size < 10) {
                mAdapter2.loadMoreEnd(false)
            } else {
                mAdapter2.loadMoreComplete()
            }

            // The empty-state view depends on both lists, so it is decided when either list
            // answers, using whatever nodata flag the other list last set. When either list has
            // rows, both sections are made visible here, overriding the INVISIBLE set just above.
            if (nodata1 && nodata2) {
                ll_no_data.visibility = View.VISIBLE
                ll_top1.visibility = View.GONE
                swipe_refresh_layout1.visibility = View.GONE
                ll_top2.visibility = View.GONE
                swipe_refresh_layout2.visibility = View.GONE
            } else {
                ll_no_data.visibility = View.GONE
                ll_top1.visibility = View.VISIBLE
                swipe_refresh_layout1.visibility = View.VISIBLE
                ll_top2.visibility = View.VISIBLE
                swipe_refresh_layout2.visibility = View.VISIBLE
            }
            mAdapter2.notifyDataSetChanged()
            swipe_refresh_layout2.isRefreshing = false
        })

        // Rebuilds the dropdown each time the person data arrives: "" means all, "1" means self
        // and "2" means invited, and only the "2" row carries the people.
        mViewModel.mPersonType.observe(this, Observer {
            dismissProgressDialog()
            val list = ArrayList<Bean>()
            list.add(Bean("全部", "", list_null))
            list.add(Bean("本人", "1", list_null))
            list.add(Bean("我邀请的", "2", it))
            mAdapter0.setNewData(list)
        })
        // Errors are shared by both lists, so both refresh spinners stop and any list whose
        // load-more was running has its page stepped back; e.g. current1 went from 2 to 3, the
        // request failed, so it returns to 2 and the next load-more asks for 3 again.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            swipe_refresh_layout1.isRefreshing = false
            swipe_refresh_layout2.isRefreshing = false
            if (mAdapter1.isLoading) {
                current1 -= 1
                mAdapter1.loadMoreFail()
            }
            if (mAdapter2.isLoading) {
                current2 -= 1
                mAdapter2.loadMoreFail()
            }
            it?.let { showToastMessage(it) }
        })
    }

    /**
     * One dropdown row: a label, the searchType code sent with the second list's request, and the
     * people listed under it.
     */
    data class Bean(var name: String, var searchType: String, var list: List<PersonType> = ArrayList<PersonType>())

    /**
     * Each row's click handler stores that row's searchType in the activity before acting, so the
     * next second-list request uses it.
     */
    inner class MyAdapter0 : BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_my_intergral_list_1) {
        override fun convert(helper: BaseViewHolder?, item: Bean?) {
            if (helper != null && item != null) {

                val tv_name = helper.getView<TextView>(R.id.tv_name)
                val rv_data_child = helper.getView<RecyclerView>(R.id.rv_data_child)
                // Rows start collapsed on every bind; only a click on the invited row expands its
                // nested list.
                rv_data_child.visibility = View.GONE

                tv_name.text = item.name
                tv_name.setOnClickListener {
                    searchType = item.searchType
                    // The invited row is matched by its label text; it only expands the single
                    // shared adapteritem with its people and sends no request until a person is
                    // picked.
                    if (tv_name.text == "我邀请的") {
                        rv_data_child.visibility = View.VISIBLE
                        rv_data_child.layoutManager = LinearLayoutManager(this@IntergralDetailsListActivity, LinearLayoutManager.VERTICAL, false)
                        rv_data_child.adapter = adapteritem
                        rv_data_child.setHasFixedSize(true)
                        rv_data_child.isNestedScrollingEnabled = false
                        adapteritem.setNewData(item.list)
                        adapteritem.notifyDataSetChanged()
                    } else {
                        // Any other row drops the person filter, closes the dropdown, resets the
                        // arrow and reloads the second list from page 1.
                        parentUuId = ""
                        rv_data_child.visibility = View.GONE
                        ll_ss.visibility = View.GONE
                        tv_intergral_person.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
                        current2 = 1
                        initData1()
                        isshow = false
                    }
                }
            }
        }
    }

    /**
     * Lists the invited people inside the invited row; a click on one is handled in initView.
     */
    inner class MyAdapterItem : BaseQuickAdapter<PersonType, BaseViewHolder>(R.layout.item_my_intergral_list_child) {
        override fun convert(helper: BaseViewHolder?, item: PersonType?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_parent_name, item.realName)
            }
        }
    }

    /**
     * Binds one points record: parent user, user, points type, score and creation time.
     */
    inner class MyAdapter1 : BaseAbstractAdapter<Record65, BaseViewHolder>(R.layout.item_my_intergral_list) {
        override fun convert(helper: BaseViewHolder?, item: Record65?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_parent_name, item.parentUserName)
                    .setText(R.id.tv_user_name, item.userName)
                    .setText(R.id.tv_integral_number_name, item.integralTypeStr)
                    .setText(R.id.tv_score, item.score)
                    .setText(R.id.tv_create_time, item.createTime)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intergral_details_list)
        setTitle("积分明细")
        initView()

        // Both lists load at start. The combined empty check runs when either list answers.
        initData()
        initData1()
    }

    /**
     * Wires both lists, their paging and refresh, the dropdown and the collapse toggles; the arrow
     * drawables are assigned here, before any click handler that uses them can run.
     */
    fun initView() {

        // Draws the dropdown above its sibling views so it sits over the lists when opened.
        ll_ss.bringToFront()
        ll_tt.visibility = View.VISIBLE

        rv_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter0
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false

        rv_data1.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data1.adapter = mAdapter1
        rv_data1.setHasFixedSize(true)
        rv_data1.isNestedScrollingEnabled = false

        // Load-more advances the page before fetching, and the error observer undoes that step if
        // the request fails.
        mAdapter1.setOnLoadMoreListener({
            current1 += 1
            initData()
        }, rv_data1)

        swipe_refresh_layout1.setColorSchemeColors(
            resources.getColor(R.color.blue)
        )
        swipe_refresh_layout1.setOnRefreshListener {
            current1 = 1
            initData()
        }



        rv_data2.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data2.adapter = mAdapter2
        rv_data2.setHasFixedSize(true)
        rv_data2.isNestedScrollingEnabled = false

        mAdapter2.setOnLoadMoreListener({
            current2 += 1
            initData1()
        }, rv_data2)

        swipe_refresh_layout2.setColorSchemeColors(
            resources.getColor(R.color.blue)
        )
        swipe_refresh_layout2.setOnRefreshListener {
            current2 = 1
            initData1()
        }

        // Picking a person filters the second list by that person's uuId, keeps the searchType set
        // by the invited row, restarts at page 1 and closes the dropdown.
        adapteritem.setOnItemClickListener { adapter, view, position ->
            val item = adapteritem.getItem(position) ?: return@setOnItemClickListener
            parentUuId = item.uuId
            current2 = 1
            initData1()

            tv_intergral_person.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            ll_ss.visibility = View.GONE
            isshow = false
        }
        drawable_down = resources.getDrawable(R.mipmap.down_jt_img)
        drawable_up = resources.getDrawable(R.mipmap.up_jt_img)
        tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        // Local flag captured by the listener below, so it persists between clicks and tracks
        // whether the first list is shown.
        var showList1 = true
        tv_sq1.setOnClickListener {
            if (showList1) {
                swipe_refresh_layout1.visibility = View.INVISIBLE
                showList1 = false
                tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                swipe_refresh_layout1.visibility = View.VISIBLE
                showList1 = true
                tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }
        }
        var showList2 = true
        // Same show/hide toggle for the second list; the list is made invisible rather than gone,
        // and the arrow flips to match.
        tv_sq2.setOnClickListener {
            if (showList2) {
                swipe_refresh_layout2.visibility = View.INVISIBLE
                showList2 = false
                tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                swipe_refresh_layout2.visibility = View.VISIBLE
                showList2 = true
                tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }
        }
        tv_to_invitation.setOnClickListener {
            startActivity<InvitationQRCodeActivity>()
        }

        // Each time the dropdown opens, the person data is requested again, which rebuilds the
        // filter rows through the mPersonType observer.
        tv_intergral_person.setOnClickListener {
            if (isshow) {
                ll_ss.visibility = View.GONE
                tv_intergral_person.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
                isshow = false
            } else {
                ll_ss.visibility = View.VISIBLE
                isshow = true
                tv_intergral_person.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
                mViewModel.checkPersonList()
            }
        }

    }

    /**
     * The first list is requested by size and page only, with no filter applied.
     */
    fun initData() {
        mViewModel.checkIntergralList(size, current1)
    }

    /**
     * The second list adds the current parentUuId and searchType to the size and page.
     */
    fun initData1() {
        mViewModel.checkIntergralList1(size, current2, parentUuId, searchType)
    }
}
