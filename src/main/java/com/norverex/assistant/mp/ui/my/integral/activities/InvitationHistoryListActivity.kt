/*
 * Shows two paged lists of invitation records, each in its own pull-to-refresh list, plus a
 * dropdown of people that filters the second list. initData and initData1 ask MyFragViewModel for
 * one page. The observers in startObserve then replace the adapter's data when that list's page
 * counter is 1, or append it otherwise. The error observer rolls back whichever counter was
 * loading more. Picking a person in the popup stores its id in uuid, resets the second counter and
 * reloads that list.
 */
package com.norverex.assistant.mp.ui.my.integral.activities

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

class InvitationHistoryListActivity : XBaseActivity<MyFragViewModel>() {
    /**
     * Page size sent with every request. The observers check for the last page against a literal
     * 10, not this field, so the two values must stay equal for load-more to stop at the right
     * point.
     */
    var size = 10
    /**
     * Page counters for the first and second list, starting at 1. A value of 1 tells the matching
     * observer to replace the list instead of appending to it.
     */
    var current1 = 1
    var current2 = 1
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter2()
    /**
     * Arrow icons, assigned in initView. The toggle handlers and the popup selection read them, so
     * initView must run before any of those handlers.
     */
    lateinit var drawable_down: Drawable
    lateinit var drawable_up: Drawable
    /**
     * Id of the person picked in the popup, sent with every second-list request. It keeps its
     * initial value until a selection is made.
     */
    var uuid: String = ""

    override fun providerVMClass(): Class<MyFragViewModel>? = MyFragViewModel::class.java


    /**
     * initView attaches the adapters, listeners and drawables before either list's first page is
     * requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_history_list)
        setTitle("邀请记录")
        initView()
        initData()
        initData1()
    }


    fun initView() {
        rv_data1.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_data1.adapter = mAdapter1
        rv_data1.setHasFixedSize(true)
        rv_data1.isNestedScrollingEnabled = false

        // Load-more moves to the next page before requesting it. If the request fails, the errMsg
        // observer lowers the counter again.
        mAdapter1.setOnLoadMoreListener({
            current1++
            initData()
        }, rv_data1)

        //下拉刷新
        swipe_refresh_layout1.setColorSchemeColors(resources.getColor(R.color.blue))
        // A refresh resets the counter to 1, so the observer replaces the list rather than
        // appending the fresh first page.
        swipe_refresh_layout1.setOnRefreshListener {
            current1 = 1
            initData()
        }

        rv_data2.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_data2.adapter = mAdapter2
        rv_data2.setHasFixedSize(true)
        rv_data2.isNestedScrollingEnabled = false

        mAdapter2.setOnLoadMoreListener({
            current2++
            initData1()
        }, rv_data2)

        //下拉刷新
        swipe_refresh_layout2.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout2.setOnRefreshListener {
            current2 = 1
            initData1()
        }
        drawable_down = resources.getDrawable(R.mipmap.down_jt_img)
        drawable_up = resources.getDrawable(R.mipmap.up_jt_img)
        tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        tv_invitation_person.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
        // A local flag captured by the click lambda. It flips on each tap. INVISIBLE hides the
        // list but keeps its layout space.
        var SHOW1 = true;
        tv_sq1.setOnClickListener { view ->
            Log.e("fferweew", "123123")
            if (SHOW1) {
                swipe_refresh_layout1.visibility = View.INVISIBLE
                SHOW1 = false
                tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                swipe_refresh_layout1.visibility = View.VISIBLE
                SHOW1 = true
                tv_sq1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }
        }
        var SHOW2 = true;
        tv_sq2.setOnClickListener { view ->
            Log.e("fferweew", "555555")
            if (SHOW2) {
                swipe_refresh_layout2.visibility = View.INVISIBLE
                SHOW2 = false
                tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            } else {
                swipe_refresh_layout2.visibility = View.VISIBLE
                SHOW2 = true
                tv_sq2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)

            }
        }
        tv_to_invitation.setOnClickListener {
            startActivity<InvitationQRCodeActivity>()
        }
    }


    override fun startObserve() {
        // Example: with current1 = 2 and a result of 7 records, the records are appended and
        // loadMoreEnd stops further paging. With 10 records, loadMoreComplete allows the next
        // page.
        mViewModel.mMyInvitationData.observe(this, Observer {
            dismissProgressDialog()
            it.records.let {
                if (current1 == 1) {
                    // Only the first list's page-1 result decides between the two headers and
                    // lists and the ll_no_data view. The second list's observer never changes
                    // these views.
                    if (it.size > 0) {
                        mAdapter1.setNewData(it)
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
                    mAdapter1.addData(it)
                }

                if (it.size < 10) {
                    mAdapter1.loadMoreEnd(false)
                } else {
                    mAdapter1.loadMoreComplete()
                }
                mAdapter1.notifyDataSetChanged()
            }
            swipe_refresh_layout1.isRefreshing = false
        })

        // Same replace-or-append and end-of-list rules as the first list, but with no empty-state
        // handling.
        mViewModel.mMyInvitationData1.observe(this, Observer {
            dismissProgressDialog()
            it.records.let {
                if (current2 == 1) {
                    mAdapter2.setNewData(it)
                    mAdapter2.notifyDataSetChanged()
                } else {
                    mAdapter2.addData(it)
                }

                if (it.size < 10) {
                    mAdapter2.loadMoreEnd(false)
                } else {
                    mAdapter2.loadMoreComplete()
                }
                mAdapter2.notifyDataSetChanged()
            }
            swipe_refresh_layout2.isRefreshing = false
        })

        // Runs each time the person list arrives and rebinds the dropdown with the newest list.
        mViewModel.mPersonType.observe(this, Observer {
            dismissProgressDialog()
            configDropDownPerson(tv_invitation_person, it)
        })

        // The view model reports errors for all requests through this one observer. Both refresh
        // spinners stop, and only the adapter currently loading more gets its page counter
        // lowered. For example, current2 goes from 3 to 2, so the next scroll asks for page 3
        // again.
        mViewModel.errMsg.observe(this, Observer {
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
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    /**
     * The person list is requested again together with every first-list page, including refreshes
     * and load-more.
     */
    fun initData() {
        mViewModel.checkMyInvitationHistoryList(size, current1)
        mViewModel.checkPersonList()
    }

    fun initData1() {
        mViewModel.checkMyInvitationHistoryList1(size, current2, uuid)
    }

    /**邀请人弹窗 */
    var show3 = true;
    /**
     * Each call replaces the click listener with one that captures the latest person list. The
     * shared show3 flag sets the arrow direction, and the popup selection resets it.
     */
    private fun configDropDownPerson(textview: TextView, workTypeList: List<PersonType>) {
        textview.setOnClickListener {
            if(show3){
                show3 = false
                tv_invitation_person.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null)
            }else{
                show3 = true
                tv_invitation_person.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null)
            }
            showPopupWindow_cllx(workTypeList, textview)
        }
    }

    /**
     * A null or empty list shows no popup.
     */
    private fun showPopupWindow_cllx(dataList: List<PersonType>?, textview: TextView) {
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }
        val list = arrayListOf<DropDownAdapterElement>()
        for (i in dataList) {
            // Each person becomes a dropdown entry whose name is realName and whose id is uuId.
            list.add(DropDownAdapterElement(name = i.realName, id = i.uuId))
        }
        configPopupWindow11(this@InvitationHistoryListActivity, textview, list)
    }


    private fun configPopupWindow11(context: Context, textview: TextView, valueList: ArrayList<DropDownAdapterElement>) {
        if (valueList.isNotEmpty()) {
            // 设置PopupWindow的View
            val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
            // The shared pop_menu layout has an ll_TaxRate section, which this dropdown hides.
            contentView.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
            val adapter = DropDownConfigAdapter.cofingAdapter(context, contentView, valueList)

            // Declared before the item listener so that the listener can dismiss the window. It is
            // assigned only after showAsDropDown returns.
            var mCustomPopWindow: CustomPopWindow? = null
            adapter.setOnItemChildClickListener { _, view, position ->
                val itemData = adapter.getItem(position)
                textview.tag = itemData?.id
                textview.text = itemData?.name
                textview.setCompoundDrawables(null, null, drawable_down, null)
                show3 = true
                // toString on a null id gives the text "null", which would then be sent as the
                // filter.
                uuid = itemData?.id.toString()
                // Resets to page 1 so the filtered results replace the old ones instead of being
                // appended.
                current2 = 1
                initData1()
                mCustomPopWindow?.dissmiss()
            }

            mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(context)
                    .setView(contentView)
                    .create()
                    .showAsDropDown(textview, 0, 5)

        }
    }

    /**
     * Row binder for the first list, showing the user name and creation time. A null holder or
     * item leaves the row unbound.
     */
    inner class MyAdapter1 : BaseQuickAdapter<Record65, BaseViewHolder>(R.layout.item_my_invitation_history_list) {

        override fun convert(helper: BaseViewHolder?, item: Record65?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_user_name, item.userName)
                    .setText(R.id.tv_time, item.createTime)
            }
        }
    }
    /**
     * Row binder for the second list, showing the parent user name, the phone and the creation
     * time.
     */
    inner class MyAdapter2 : BaseQuickAdapter<Record65, BaseViewHolder>(R.layout.item_my_invitation_history_list1) {

        override fun convert(helper: BaseViewHolder?, item: Record65?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_name1, item.parentUserName)
                        .setText(R.id.tv_name2, item.userPhone)
                        .setText(R.id.tv_time, item.createTime)
            }
        }
    }
}
