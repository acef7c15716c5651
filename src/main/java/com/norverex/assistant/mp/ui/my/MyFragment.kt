/*
 * Builds the personal profile tab. On resume it fills the header from user values stored in
 * UserPreference. initData fills one RecyclerView with a menu whose rows depend on whether a
 * tenant id is set and on a cached menu check. Row taps are routed by each row's text label to the
 * matching screen, and the vehicle-related screens are gated on myFragBean having a vehicle id.
 * setBundleData supplies unread-count data that MyAdapter1 reads while binding, to draw a count
 * badge on the new-member-application row, and view model errors are shown as toasts.
 */
package com.norverex.assistant.mp.ui.my

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.group.name_list.NameListActivity
import com.norverex.assistant.mp.ui.home.parts.activities.SelectPartsCollectListActivity
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.company.MyCompanyActivity
import com.norverex.assistant.mp.ui.my.driver_card.DriverCardActivity
import com.norverex.assistant.mp.ui.my.integral.activities.IntegralHomeActivity
import com.norverex.assistant.mp.ui.my.integral.activities.InvitationHomeActivity
import com.norverex.assistant.mp.ui.my.invitation.InvitationActivity
import com.norverex.assistant.mp.ui.my.join_company.ApplyUserListActivity
import com.norverex.assistant.mp.ui.my.myinfo.MyInfoActivity
import com.norverex.assistant.mp.ui.my.qualification.QualificationActivity
import com.norverex.assistant.mp.ui.my.set.AppSetActivity
import com.norverex.assistant.mp.ui.my.set.ProblemActivity
import com.norverex.assistant.mp.ui.my.travel.TravelCardActivity
import com.norverex.assistant.mp.ui.my.vehicle.VehicleDataActivity
import com.norverex.assistant.mp.ui.my.version.VersionActivity
import com.norverex.assistant.mp.ui.my.yinyun.YinYunActivity
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryStatsActivity
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import kotlinx.android.synthetic.main.fragment_my.*
import org.jetbrains.anko.support.v4.startActivity

class MyFragment : XBaseFragment<MyFragViewModel>() {

    override fun startObserve() {
        // Each error message first dismisses the progress dialog and then toasts; a null message
        // only dismisses the dialog.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            //错误信息，仅做了个toast提醒
            it?.let {
                showToastMessage(it)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The header is filled only when a user name is stored; otherwise the labels keep the text
        // the layout gives them, which the name label's click handler relies on.
        if (!Utils.isNullAndT(UserPreference.getSettingString(context, "UserName"))) {
            textview_name.text = UserPreference.getSettingString(context, "UserName")
            //头像
            Glide.with(this).load(UserPreference.getSettingString(context, "Avatar")).into(imageView_my_head)
            //身份
            status_driver.text = getApplicationRoleName() + "  " + getApplicationDeptName()
        }
    }

    override fun initView() {
        onResumeInitData = true
        Utils.setTitleBarBackgroud(activity)
        imageView_my_head.setOnClickListener {
            startActivity<MyInfoActivity>()
        }
        rv_data.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        rv_data.setAdapter(mMyAdapter1)
        rv_data.setHasFixedSize(true)
        rv_data.setNestedScrollingEnabled(false)
        // Rows are dispatched by their display label, so these strings must exactly match those in
        // mDataBean, mDataBeanPerson and the row inserted in initData; a label with no branch does
        // nothing on tap.
        mMyAdapter1.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            var item: MyDataBean? = mMyAdapter1.getItem(position) ?: return@OnItemClickListener
            when (item?.name) {
                "我的积分" -> {
                    startActivity<IntegralHomeActivity>()
                }
                "我的薪酬" -> {
                    // Opens salary stats for the current user's own id at level 1, with dateType 2
                    // and empty name and dateTime extras; SalaryStatsActivity decides what those
                    // extras mean.
                    startActivity<SalaryStatsActivity>(
                        "id" to getApplicationUserId(),
                        "level" to 1,
                        "title" to "我的薪酬",
                        "name" to "",
                        "dateType" to 2,
                        "dateTime" to "",
                        "driverType" to "0"
                    )
                }
                "邀请加入" -> {
                    startActivity<InvitationActivity>()
                }
                "邀请有礼" -> {
                    startActivity<InvitationHomeActivity>()
                }
                "驾驶证信息" -> {
                    startActivity<DriverCardActivity>("id" to myFragBean!!.id)
                }
                "驾驶车辆信息" -> {
                    //驾驶车辆信息
                    if (myFragBean != null && !Utils.isNullAndT(myFragBean!!.vehicleId)) {
                        startActivity<VehicleDataActivity>("id" to myFragBean!!.vehicleId)
                    } else {
                        showToastMessage("您还没有绑定车辆")
                    }
                }
                "行驶证信息" -> {
                    if (myFragBean != null && !Utils.isNullAndT(myFragBean!!.vehicleId)) {
                        startActivity<TravelCardActivity>("id" to myFragBean!!.vehicleId)
                    } else {
                        showToastMessage("您还没有绑定车辆")
                    }
                }
                "营运证信息" -> {
                    if (myFragBean != null && !Utils.isNullAndT(myFragBean!!.vehicleId)) {
                        startActivity<YinYunActivity>("id" to myFragBean!!.vehicleId)
                    } else {
                        showToastMessage("您还没有绑定车辆")
                    }
                }
                "资格证信息" -> {
                    if (myFragBean != null && !Utils.isNullAndT(myFragBean!!.vehicleId)) {
                        // This entry passes the user id rather than the vehicle id, although the
                        // same vehicle check gates it.
                        startActivity<QualificationActivity>("id" to myFragBean!!.id)
                    } else {
                        showToastMessage("您还没有绑定车辆")
                    }
                }
                "我的企业" -> {
                    startActivity<MyCompanyActivity>()
                }
                "快速入门" -> {
                    startActivity<ProblemActivity>()
                }
                "关于我们" -> {
                    startActivity<VersionActivity>()
                }
                "新成员申请" -> {
                    startActivity<ApplyUserListActivity>()
                }
                "分组" -> {
                    startActivity<NameListActivity>()
                }
                "设置" -> {
                    startActivity<AppSetActivity>()
                }
            }
        })

        textview_name.setOnClickListener {
            // Login opens only while the label still reads the login prompt, that is, when
            // onResume found no stored user name.
            if (textview_name.text == "登录/注册") {
                startActivity<LoginActivity>()
            }
        }
        textview_title_vvv.setOnClickListener {
            // The parts collection picker is reachable from the title only in debug builds.
            if (Utils.isApkInDebug(activity)) {
                startActivity<SelectPartsCollectListActivity>()
            }
        }
    }

    var mAlertDatas: NewMessageAlertDatas? = null

    /**
     * Stores the alert counts for MyAdapter1. When the fragment is attached, it rebuilds the list
     * so the badge is redrawn; otherwise the data waits for the next initData run.
     */
    fun setBundleData(mAlertDatas: NewMessageAlertDatas) {
        this.mAlertDatas = mAlertDatas
        if (isAdded) {
            initData()
        }
    }

    var myFragBean: MyFragUserBean? = null

    /**
     * Backing list handed to the adapter. initData clears and refills it on every run, so menu
     * changes belong in initData or in the two template lists.
     */
    var mlistMyDataBean: MutableList<MyDataBean> = ArrayList()

    @SuppressLint("CheckResult")
    override fun initData() {
        mlistMyDataBean.clear()
        // A blank tenant id means no company, so the shorter personal menu is used and the cached
        // menu check is skipped.
        if (Utils.isNullAndT(GeneralRequestParamsStorage.requestParams.tenantId)) {
            mlistMyDataBean.addAll(mDataBeanPerson)
        } else {
            mlistMyDataBean.addAll(mDataBean)
            // Looks up cached menu data for an "apply" child menu. When it is present, "新成员申请" is
            // inserted at index 1, right after "我的企业", and the adapter receives the list again.
            // For example, the five-row company menu becomes six rows with that entry second.
            CacheDataUtilsKotlin.getChildMenuDataIsHave(
                "apply",
                object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                    override fun OnReault(have: Boolean, name: String?) {
                        if (have) {
                            mlistMyDataBean.add(1, MyDataBean("新成员申请"))
                        }
                        mMyAdapter1.setNewData(mlistMyDataBean)
                    }
                })
        }
        UserType.ADMIN
        // Shows the list at once, before the callback may add the application row.
        mMyAdapter1.setNewData(mlistMyDataBean)

    }

    inner class MyAdapter1 :
        BaseQuickAdapter<MyDataBean, BaseViewHolder>(R.layout.item_my_fragment) {
        override fun convert(helper: BaseViewHolder?, item: MyDataBean?) {
            if (helper == null) {
                return
            }
            if (item == null) {
                return
            }
            if (isAdded && mAlertDatas != null && mAlertDatas!!.todoCategoryCount != null) {
                for (count in mAlertDatas!!.todoCategoryCount) {
                    if (count.category == "applyNum" && item.name == "新成员申请" && count.count != "0") {
                        helper.setGone(R.id.v_point, true)
                        var countV = count.count
                        if (countV.toInt() > 99) {
                            countV = "99+"
                        }
                        helper.setText(R.id.v_point, countV)
                        break
                    } else {
                        helper.setGone(R.id.v_point, false)
                    }
                }
            }

            // v_line is shown on every row except the last, so the final row has no divider.
            helper.setText(R.id.textView_item, item.name)
                .setGone(R.id.v_line, data.size - 1 != helper.layoutPosition)
        }

    }

    data class MyDataBean(var name: String = "", var img: String = "")

    var mMyAdapter1: MyAdapter1 = MyAdapter1()

    /**
     * Company menu template. addAll copies its elements into mlistMyDataBean, so inserting rows
     * there leaves this list unchanged.
     */
    var mDataBean = mutableListOf(
        MyDataBean("我的企业"),
        MyDataBean("邀请加入"),
        MyDataBean("设置"),
        MyDataBean("快速入门"),
        MyDataBean("关于我们")
    )
    /**
     * Personal menu template, used when no tenant id is set.
     */
    var mDataBeanPerson = mutableListOf(
        MyDataBean("我的企业"),
        MyDataBean("设置"),
        MyDataBean("关于我们")
    )

    override fun getContentView(): Int = R.layout.fragment_my
    override fun providerVMClass(): Class<MyFragViewModel>? = MyFragViewModel::class.java
}
