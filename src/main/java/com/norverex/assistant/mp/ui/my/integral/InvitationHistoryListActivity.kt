/*
 * Shows two paged lists of invitation records that come from MyFragViewModel, plus a dropdown of
 * people that filters the second list. Each list has its own page counter, load-more listener and
 * swipe-refresh. Each sends a request through initData or initData1. LiveData observers then
 * replace the adapter's data on page 1 or append it on later pages, and mark the list as ended
 * when a page holds fewer than 10 records. Any error rolls back whichever page counter was
 * loading. Choosing a person stores that person's id in uuid, resets the second list to page 1 and
 * reloads it.
 */
package com.norverex.assistant.mp.ui.my.integral

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.datas.Record65
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.my.MyFragViewModel

import kotlinx.android.synthetic.main.activity_invitation_history_list.*
import org.jetbrains.anko.startActivity

/**
 * 我的邀请------邀请历史
 */
class InvitationHistoryListActivity : XBaseActivity<MyFragViewModel>() {

    /**
     * Page size sent with both requests. The observers decide end-of-list by comparing a page's
     * record count with 10, so this value and that threshold go together.
     */
    var size: Int = 10
    /**
     * One-based page counters for the first and second list. Refresh and a new person choice reset
     * them to 1, load-more raises them before the request, and errMsg lowers them again.
     */
    var current1: Int = 1
    var current2: Int = 1
    lateinit var drawable_down: Drawable
    lateinit var drawable_up: Drawable
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter2()
    /**
     * Person filter for the second list. It stays empty until a dropdown item is chosen.
     */
    var uuid = ""

    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java

    override fun startObserve() {
        with(mViewModel) {
            // The first list's page 1 also controls the whole screen. With records, both headers
            // and both lists are shown; with none, they are hidden and ll_no_data is shown
            // instead.
            mMyInvitationData.observe(this@InvitationHistoryListActivity, Observer {
                dismissProgressDialog()
                if (current1 == 1) {
                    if (it.records.size > 0) {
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
                        swipe_refresh_layout1.visibility = View.INVISIBLE
                        swipe_refresh_layout2.visibility = View.INVISIBLE
                        ll_no_data.visibility = View.VISIBLE
                    }
                } else {
                    mAdapter1.addData(it.records)
                }
                // Example: a page of 7 records calls loadMoreEnd, so no further pages are
                // requested; a page of 10 calls loadMoreComplete, so scrolling can ask for the
                // next page.
                if (it.records.size < 10) {
                    mAdapter1.loadMoreEnd(false)
                } else {
                    mAdapter1.loadMoreComplete()
                }
                mAdapter1.notifyDataSetChanged()
                swipe_refresh_layout1.isRefreshing = false
            })
            mMyInvitationData1.observe(this@InvitationHistoryListActivity, Observer {
                dismissProgressDialog()
                // Page 1 replaces the second list even when it is empty, and this branch never
                // touches the no-data view.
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
            mPersonType.observe(this@InvitationHistoryListActivity, Observer {
                dismissProgressDialog()
                configDropDownPerson(tv_invitation_person, it)
            })
            // The error is not tied to either request, so each adapter's isLoading flag tells
            // which load-more failed. Example: current1 goes from 2 to 3 on load-more, the request
            // fails, and current1 drops back to 2, so a retry asks for page 3 again.
            errMsg.observe(this@InvitationHistoryListActivity, Observer {
                dismissProgressDialog()
                swipe_refresh_layout1.isRefreshing = false
                swipe_refresh_layout2.isRefreshing = false
                if (mAdapter1.isLoading) {
                    current1--
                    mAdapter1.loadMoreFail()
                }
                if (mAdapter2.isLoading) {
                    current2--
                    mAdapter2.loadMoreFail()
                }
                it?.let { it1 -> showToastMessage(it1) }
            })

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_history_list)
        setTitle("邀请记录")

        initView()

        // Both lists load at startup. initData also requests the person list, which fills the
        // dropdown through the mPersonType observer.
        initData()
        initData1()

    }

    fun initView() {

        rv_data1.layoutManager = LinearLayoutManager(this@InvitationHistoryListActivity, LinearLayoutManager.VERTICAL, false)
        rv_data1.adapter = mAdapter1
        rv_data1.setHasFixedSize(true)
        rv_data1.isNestedScrollingEnabled = false


        // The counter rises before the request is sent; the errMsg observer undoes the rise if the
        // request fails.
        mAdapter1.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            current1++
            initData()
        }, rv_data1)

        swipe_refresh_layout1.setColorSchemeColors(resources.getColor(R.color.blue))
        // Refresh only resets the first counter, so the first list is replaced on its next
        // emission. Because initData also runs here, each refresh or load-more of the first list
        // requests the person list again.
        swipe_refresh_layout1.setOnRefreshListener {
            current1 = 1
            initData()
        }


        rv_data2.layoutManager = LinearLayoutManager(this@InvitationHistoryListActivity, LinearLayoutManager.VERTICAL, false)
        rv_data2.adapter = mAdapter2
        rv_data2.setHasFixedSize(true)
        rv_data2.isNestedScrollingEnabled = false
        mAdapter2.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            current2++
            initData1()
        }, rv_data2)

        swipe_refresh_layout2.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout2.setOnRefreshListener {
            current2 = 1
            initData1()
        }

        drawable_down = resources.getDrawable(R.mipmap.down_jt_img)
        drawable_up = resources.getDrawable(R.mipmap.up_jt_img)
        // All three toggles start with the down arrow.
        tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        tv_invitation_person.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)

        // Local flag captured by the click lambda. INVISIBLE hides the first list but keeps its
        // space, and the arrow flips to show the state.
        var show1 = true
        tv_sq1.setOnClickListener {

            Log.e("fferweew","123123")
            if (show1) {
                swipe_refresh_layout1.visibility = View.INVISIBLE
                show1 = false
                tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                swipe_refresh_layout1.visibility = View.VISIBLE
                show1 = true
                tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }
        }

        var show2 = true
        tv_sq2.setOnClickListener {

            Log.e("fferweew","555555")
            if (show2) {
                swipe_refresh_layout2.visibility = View.INVISIBLE
                show2 = false
                tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                swipe_refresh_layout2.visibility = View.VISIBLE
                show2 = true
                tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }


        }


        // Opens the QR code invitation screen.
        tv_to_invitation.setOnClickListener {
            startActivity<InvitationQRCodeActivity>()
        }

    }


    fun initData() {
        mViewModel.checkMyInvitationHistoryList(size, current1)
        mViewModel.checkPersonList()
    }

    /**
     * Uses uuid, so the second list shows records for the currently chosen person.
     */
    fun initData1() {
        mViewModel.checkMyInvitationHistoryList1(size, current2, uuid)
    }


    /**
     * Rows of the first list show the invited user's name and creation time. A null helper or item
     * leaves the row unbound.
     */
    inner class MyAdapter1 : BaseQuickAdapter<Record65, BaseViewHolder>(R.layout.item_my_invitation_history_list) {

        override fun convert(helper: BaseViewHolder?, item: Record65?) {

            if (helper != null && item != null) {
                helper.setText(R.id.tv_invitation_person, item.userName).setText(R.id.tv_time, item.createTime)
            }

        }

    }

    /**
     * Rows of the second list show parentUserName, userPhone and createTime. A null helper or item
     * leaves the row unbound.
     */
    inner class MyAdapter2 : BaseQuickAdapter<Record65, BaseViewHolder>(R.layout.item_my_invitation_history_list1) {

        override fun convert(helper: BaseViewHolder?, item: Record65?) {

            if (helper != null && item != null) {
                helper.setText(R.id.tv_name1, item.parentUserName).setText(R.id.tv_name2, item.userPhone).setText(R.id.tv_time, item.createTime)
            }

        }

    }


    /**
     * Tracks which arrow the person selector shows. Choosing an item resets it to true.
     */
    var show3 = true

    /**
     * Runs on every mPersonType emission and replaces the click listener, so the popup always uses
     * the latest list.
     */
    private fun configDropDownPerson(textview: TextView, workTypeList: List<PersonType>) {
        textview.setOnClickListener {
            if (show3) {
                show3 = false
                tv_invitation_person.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                show3 = true
                // setCompoundDrawables needs bounds that are already set. drawable_down got them
                // when initView passed it to setCompoundDrawablesWithIntrinsicBounds.
                tv_invitation_person.setCompoundDrawables(null, null, drawable_down, null)
            }
            showPopupWindow_cllx(workTypeList, textview)
        }
    }

    private fun showPopupWindow_cllx(dataList: List<PersonType>?, textview: TextView) {
        // A null or empty list opens no popup. Otherwise each person becomes an element of
        // realName and uuId.
        if (dataList.isNullOrEmpty()) return
        val lists: ArrayList<DropDownAdapterElement> = arrayListOf<DropDownAdapterElement>()
        dataList.forEach {
            lists.add(DropDownAdapterElement(it.realName, it.uuId))
        }
        configPopupWindow11(this, textview, lists)
    }


    private fun configPopupWindow11(context: Context, textview: TextView, valueList: List<DropDownAdapterElement>) {
        var mCustomPopWindow: CustomPopWindow? = null
        if (valueList.isNullOrEmpty()) {
            return
        }
        val view: View = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
        view.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
        val cofingAdapter = DropDownConfigAdapter.cofingAdapter(context, view, valueList)

        // A selection stores the id both as the view's tag and in uuid, shows the name, and resets
        // the arrow and show3. It then reloads the second list from page 1, so the observer
        // replaces its rows instead of appending.
        cofingAdapter.setOnItemChildClickListener { adapter, view, position ->
            val getItem = cofingAdapter.getItem(position)
            textview.setTag(getItem?.id)
            textview.setText(getItem?.name)
            textview.setCompoundDrawables(null, null, drawable_down, null)
            show3 = true
            uuid = getItem?.id.toString()
            current2 = 1
            initData1()
            mCustomPopWindow?.dissmiss()
        }
        // The popup opens below the text view, shifted down by 5 pixels.
        mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(context).setView(view).create()
                .showAsDropDown(textview, 0, 5)
    }
}
