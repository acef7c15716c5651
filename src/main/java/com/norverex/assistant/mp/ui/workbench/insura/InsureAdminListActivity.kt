/*
 * Shows insurance records for admin review, grouped into expandable department rows that each hold
 * a nested list of vehicle records. Resuming the screen, pulling to refresh and tapping search all
 * reset the page to 1 and call initData. initData asks BusinessViewModel for the badge count and
 * for the grouped list, filtered by the search text. The observers in startObserve end the loading
 * state, hand the list to MyAdapter and update the badge. Each group row builds its own
 * MyAdapter2, and tapping a vehicle opens InsureDetailActivity for that vehicle.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.InsuraListDataAdmin
import com.norverex.assistant.mp.data.datas.Record41
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.InsureDelayDialog

import kotlinx.android.synthetic.main.activity_insura_list.*
import org.jetbrains.anko.startActivity

class InsureAdminListActivity : XBaseActivity<BusinessViewModel>() {
    var mToDoRecord: List<Record41> = arrayListOf()
    /**
     * Page number sent with each list request; every load trigger in this class sets it to 1
     * first.
     */
    var tododPage = 1
    /**
     * Group-level adapter, created with the object and attached to rl_breaks_list in initView.
     */
    var mAdapter = MyAdapter(R.layout.item_group_insureadmin_new)

    override fun startObserve() {
        // A list result ends both loading indicators and replaces the adapter's whole data set, so
        // a page-1 reload replaces the groups shown before.
        mViewModel.mInsuraListDataAdmin.observe(this, Observer {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            mAdapter.setNewData(it)
        })
        // The badge shows the count of the first entry; any result that Utils.isNull rejects
        // clears the badge instead.
        mViewModel.mBadgeBean.observe(this@InsureAdminListActivity, Observer {
            if (!Utils.isNull(it)) {
                setBadge(it[0].count.toString())
            } else {
                setBadge("")
            }
        })
        // Errors also close the dialog and stop the spinner, so a failed load does not leave the
        // screen stuck loading.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
            swipe_refresh_layout.isRefreshing = false
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insura_list)
        initView()
    }

    /**
     * Reloading here refreshes the list and badge each time the screen returns, for example from a
     * detail or entry screen; the search box is cleared first, so this reload is unfiltered.
     */
    override fun onResume() {
        super.onResume()
        et_search.setText("")
        tododPage = 1
        initData()
    }

    private fun initView() {
        setTitle("保险管理")
        //消息
        lay_title.actionItem.text = "消息"
        // While the label is the one set just above, the action item opens the message list for
        // flow_19; with any other label it hides the delay-submit bar, shows the normal buttons,
        // refreshes the badge and restores that label.
        lay_title.actionItem.setOnClickListener {
            if (lay_title.actionItem.text == "消息") {
                startActivity<BusinessMsgActivityNew>(
                    "category" to "flow_19",
                    "title" to "保险"
                )
            } else {
                ll_insure_delay_submit.visibility = View.GONE
                ll_insure_btn.visibility = View.VISIBLE
                mViewModel.checkProcessBadge("flow_19")
                lay_title.actionItem.text = "消息"
            }
        }

        rl_breaks_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rl_breaks_list.adapter = mAdapter
        rl_breaks_list.setHasFixedSize(true)
        rl_breaks_list.isNestedScrollingEnabled = false
        swipe_refresh_layout.setColorSchemeColors(
            resources.getColor(R.color.blue)
        )
        // A pull to refresh reloads from page 1 with the current search text.
        swipe_refresh_layout.setOnRefreshListener {
            tododPage = 1
            initData()
        }

        tv_search.setOnClickListener {
            tododPage = 1
            initData()
        }
        tv_yanqi.setOnClickListener {

        }
        //提交录入
        tv_submit.setOnClickListener {
            // Entry and application open different process screens with the same category "19";
            // only the title tells them apart.
            startActivity<BusinessProcessInitActivity_New>(
                "title" to "保险费用录入",
                "category" to "19"
            )
        }

        //保险管理的申请
        tv_shenqin.setOnClickListener {
            startActivity<BusinessProcessInitActivity>(
                "title" to "保险费用申请",
                "category" to "19"
            )
        }
        //延期提交
        tv_yanqi_submit.setOnClickListener {
            if ("" == "") {
                showToastMessage("请选择")
            } else {
                //提交
                supportFragmentManager?.let {
                    val dialog = InsureDelayDialog(this) { reason, start_time, end_time ->

                    }
                    dialog.show(it, "123")
                }
            }
        }
    }

    /**
     * Badge and list are requested together, but only the list and error observers dismiss the
     * progress dialog.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessBadge("flow_19")
        mViewModel.checkProcessInsuraListAdmin(
            et_search.text.toString(),
            tododPage
        )
    }

    override fun providerVMClass() = BusinessViewModel::class.java

    /**
     * Binds one department group: its avatar letter, its title with a count, and a collapsible
     * nested list of vehicle records.
     */
    class MyAdapter(layoutResId: Int) :
        BaseQuickAdapter<InsuraListDataAdmin, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: InsuraListDataAdmin?) {
            if (helper != null && item != null) {
                val rvData = helper.getView<RecyclerView>(R.id.rv_data)
                val view = helper.getView<LinearLayout>(R.id.header)
                //头像
                if (!Utils.isNull(item.deptName)) {
                    // The first character of the department name serves as the avatar. A blank
                    // name clears the avatar text.
                    helper.setText(R.id.tv_user, item.deptName.substring(0, 1))
                } else {
                    helper.setText(R.id.tv_user, "")
                }
                helper.setGone(R.id.rv_data, item.rvVisible)

                // A fresh nested adapter is built on every bind, so recycled rows never keep
                // another group's records or click listener; false keeps the row checkboxes
                // hidden.
                val adapter = MyAdapter2(false)
                rvData.layoutManager =
                    LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                rvData.adapter = adapter
                adapter.setNewData(item.detail)
                // A tap opens the detail screen keyed by the tapped record's vehicleId; a position
                // with no item does nothing.
                adapter.setOnItemClickListener { _, _, position ->
                    var record = adapter.getItem(position)
                    if (record == null) {
                        return@setOnItemClickListener
                    }
                    val intent = Intent(mContext, InsureDetailActivity::class.java)
                    intent.putExtra("vehicleId", record.vehicleId)
                    mContext.startActivity(intent)
                }
                // The count comes from the group's detailLength field, not from the size of
                // detail, e.g. "Sales(3)".
                helper.setText(R.id.tv_group_title, item.deptName + "(" + item.detailLength + ")")
                // Each bind starts from the rvVisible setting above. The expanded state is
                // written back to the item, so an open group stays open when its row is rebound.
                var expanded = item.rvVisible
                view.setOnClickListener {
                    if (expanded) {
                        expanded = false
                        rvData.visibility = View.GONE
                    } else {
                        expanded = true
                        rvData.visibility = View.VISIBLE
                    }
                    item.rvVisible = expanded
                }
            }
        }
    }

    /**
     * Binds vehicle insurance records; isDelay decides whether each row shows its selection
     * checkbox.
     */
    class MyAdapter2(var isDelay: Boolean) :
        BaseQuickAdapter<Record41, BaseViewHolder>(R.layout.item_insura_delay) {
        init {
            for (record41 in data) {
                record41.selected = false
            }
        }

        override fun convert(helper: BaseViewHolder?, item: Record41?) {
            if (helper != null && item != null) {
                // The status text is blue with a blue outline when days equals "正常" and red with a
                // red outline for any other value.
                helper.setText(R.id.tv_time, item.vehicleNo + " " + item.vehicleNum)
                    .setText(R.id.tv_money, "保险费总额：" + item.insureTotal)
                    .setText(R.id.tv_number, item.time)
                    .setText(R.id.tv_type, item.days)
                    .setText(R.id.tv_group_title, item.comanyName)
                    .setText(R.id.tv_call_number, item.phone)
                    .setGone(R.id.ck, isDelay)
                    .setTextColor(
                        R.id.tv_type,
                        if (item.days == "正常") ContextCompat.getColor(mContext, R.color.textColorBlue) else ContextCompat.getColor(
                            mContext, R.color.red
                        )
                    )
                    .setBackgroundRes(
                        R.id.tv_type,
                        if (item.days == "正常") R.drawable.shape_circle_5_bg_blue_line else R.drawable.shape_circle_5_bg_red_line
                    )
                var ck = helper.getView<CheckBox>(R.id.ck)
                // Toggling the checkbox writes the choice straight into the record's selected
                // flag.
                ck.setOnCheckedChangeListener { buttonView, isChecked -> item.selected = isChecked }
            }
        }

    }
}
