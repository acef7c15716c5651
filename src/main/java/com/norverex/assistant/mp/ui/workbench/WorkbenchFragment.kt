/*
 * Builds the workbench screen as a vertical list of titled sections, each showing its tiles in a
 * four-column grid; tapping a tile opens the matching screen. setMenuData runs from initView and
 * assembles dataListMain in one of two ways: a fixed personal menu when there is no tenant, or the
 * server menu in MateApplication.userMenu merged with the local tile lists. It then hands the list
 * to MyAdapter, and each MyAdapter row creates its own InspectProcessAdapter for its tiles. Badge
 * counts live on the Content objects: getBadge stores a count on every tile with a given name and,
 * if the tile has been bound, updates the TextView saved on it, so counts set before binding
 * appear when the row is drawn. View-model results arrive through the observers registered in
 * startObserve, which fill myFragBean, update the announcement badge and decide between a prompt
 * and a detail screen after a licence or qualification tap.
 */
package com.norverex.assistant.mp.ui.workbench

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.group.name_list.NameListActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessAccountsReceivableActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessMsgActivityNew
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelStatsActivityNew
import com.norverex.assistant.mp.ui.home.income.activities.IncomeStatActivity
import com.norverex.assistant.mp.ui.home.monitor.activitys.MonitorStatsActivity
import com.norverex.assistant.mp.ui.home.parts.activities.PartsStatsActivity
import com.norverex.assistant.mp.ui.home.repair.activities.RepairStatsActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityAccidentActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreStatsActivityNew
import com.norverex.assistant.mp.ui.login.activities.DriverCardActivityNew
import com.norverex.assistant.mp.ui.login.activities.DriverInfoNewActivity
import com.norverex.assistant.mp.ui.login.activities.QualificationActivityNew
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.ui.my.driver_card.DriverCardActivity
import com.norverex.assistant.mp.ui.my.notice.NoticeActivity
import com.norverex.assistant.mp.ui.my.qualification.QualificationActivity
import com.norverex.assistant.mp.ui.my.schedule.ScheduleActivity
import com.norverex.assistant.mp.ui.my.sign_in.SignInActivityNew
import com.norverex.assistant.mp.ui.my.sign_in.SignInStatsActivity
import com.norverex.assistant.mp.ui.my.travel.TravelCardActivity
import com.norverex.assistant.mp.ui.my.vehicle.VehicleDataActivity
import com.norverex.assistant.mp.ui.my.yinyun.YinYunActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverAdminListActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverListActivity
import com.norverex.assistant.mp.ui.workbench.insura.InsureAdminListActivity
import com.norverex.assistant.mp.ui.workbench.insura.InsureListActivity
import com.norverex.assistant.mp.ui.workbench.maintain.MaintainListActivity
import com.norverex.assistant.mp.ui.workbench.other_documents.activitys.CustomerListActivity
import com.norverex.assistant.mp.ui.workbench.othercost.OtherCostListActivity
import com.norverex.assistant.mp.ui.workbench.othercost.OtherCostStatActivity
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryMainActivity
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryStatsActivity
import com.norverex.assistant.mp.ui.workbench.setting.fuel.FuelFrequencyActivity
import com.norverex.assistant.mp.ui.workbench.setting.fuel.FuelStatsWayActivity
import com.norverex.assistant.mp.ui.workbench.setting.inspect.VehicleInspectInsertActivity
import com.norverex.assistant.mp.ui.workbench.setting.salarylist.FinishRuturnActivity
import com.norverex.assistant.mp.ui.workbench.setting.salarylist.SalaryListActivity
import com.norverex.assistant.mp.ui.workbench.setting.workdays.WorkDaysSettingActivity
import com.norverex.assistant.mp.ui.workbench.specialexpenses.SpecialExpensesActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleListActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleListAdminActivity
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_workbench.*
import org.jetbrains.anko.startActivity

class WorkbenchFragment : XBaseFragment<MyFragViewModel>() {

    /**
     * Pending-task counts read by initData; set through setBundleData or setMAlertDatas, and null
     * until one of them is called.
     */
    private var mAlertDatas: NewMessageAlertDatas? = null
    /**
     * Filled by the mContainer observer; the vehicle document tiles pass its vehicleId, which is
     * null if such a tile is tapped before the view model has delivered this bean.
     */
    var myFragBean: MyFragUserBean? = null
    /**
     * Remote icon for the schedule tile; the four-argument Content constructor stores it in
     * imgStr, so InspectProcessAdapter loads it with Glide instead of a local resource.
     */
    val rcapUrl =
        "http://img.fleetimages.example/driverimage/20210416/icon_work_rcap%403x.png"
    /**
     * Remote icon for the announcement tile, stored and loaded the same way as rcapUrl.
     */
    val ggtzUrl =
        "http://img.fleetimages.example/driverimage/20210416/icon_work_ggtz%403x.png"
    /**
     * Tiles merged into the "行政办公" section by setMenuData; when the server menu has no section
     * with that title, this list object itself becomes the new section's data.
     */
    var dataListOffice: MutableList<Content> = mutableListOf(
        Content("ggtz", "公告通知", ggtzUrl, 2),
        Content("rcap", "日程安排", rcapUrl, 2),
        Content("分组信息", "", R.mipmap.icon_work_fzxx, 2, "")
    )
    /**
     * Tiles merged into "人力资源"; when that section already exists, setMenuData removes the first
     * "签到统计" tile from it after merging.
     */
    var dataListPeople: MutableList<Content> = mutableListOf(
        Content("考勤签到", "", R.mipmap.icon_work_kqqd, 2, ""),
        Content("我的薪酬", "", R.mipmap.icon_work_wdxc, 2, "")
    )
    /**
     * Starts empty, so when no "财务管理" section exists, the section added for it has no tiles and is
     * dropped by the empty-section filter at the end of setMenuData; when one exists, merging this
     * list leaves its tiles unchanged and only moves the section.
     */
    var dataListIncome: MutableList<Content> = mutableListOf()


    /**
     * Document tiles added under "基础管理" only when the user type is DRIVER; the last three open
     * screens with myFragBean's vehicleId as the id extra.
     */
    var dataListDriverMsg: MutableList<Content> = mutableListOf(
        Content("驾驶证信息", "", R.mipmap.jszxx, 2, ""),
        Content("资格证信息", "", R.mipmap.zgzxx_img, 2, ""),
        Content("行驶证信息", "", R.mipmap.xszxx_img, 2, ""),
        Content("营运证信息", "", R.mipmap.yyzxx, 2, ""),
        Content("车辆信息", "", R.mipmap.jsclxx, 2, "")

    )
    /**
     * Tiles of the fixed "个人事物" section shown when there is no tenant; in that case the server
     * menu is not read at all.
     */
    var dataPersionMsg: MutableList<Content> = mutableListOf(
        Content("ggtz", "公告通知", ggtzUrl, 2),
        Content("rcap", "日程安排", rcapUrl, 2)
    )
    var dataList: MutableList<Content> = mutableListOf()


    /**
     * Sections shown by mAdapter; setMenuData rebuilds it in place and getBadge walks it to find
     * tiles by name.
     */
    var dataListMain: MutableList<MianData> = mutableListOf()


    /**
     * Outer adapter with one row per section; each row builds its own tile adapter in convert.
     */
    var mAdapter: MyAdapter = MyAdapter()


    /**
     * Every observer first dismisses the progress dialog, so whichever result or error arrives
     * ends the wait started by a tile click.
     */
    override fun startObserve() {

        mViewModel.mContainer.observe(this, Observer {
            dismissProgressDialog()
            myFragBean = it

        })

        // Answer to checkIsDriver, requested by the "驾驶证信息" tile when there is no tenant. An empty
        // driverName means the account has no driver identity, so the user is asked whether to
        // switch, and confirming opens DriverInfoNewActivity with position 0; otherwise the
        // licence screen opens for the current user id.
        mViewModel.mIsDriver.observe(this, Observer {
            dismissProgressDialog()
            if (Utils.isNull(it.driverName)) {
                showDialog("提示：", "是否切换为司机身份，切换后可进行司机信息维护",
                    DialogInterface.OnClickListener { _, _ ->
                        requireActivity().startActivity<DriverInfoNewActivity>(
                            "position" to 0
                        )
                    }, null
                )
            } else {
                requireActivity().startActivity<DriverCardActivityNew>(
                    "id" to getApplicationUserId()
                )
            }
        })
        // Same flow for the "资格证信息" tile through checkIsDriver1, here checking name, passing
        // position 1 and opening the qualification screen instead.
        mViewModel.mIsDriver1.observe(this, Observer {
            dismissProgressDialog()
            if (Utils.isNull(it.name)) {
                showDialog("提示：", "是否切换为司机身份，切换后可进行司机信息维护",
                    DialogInterface.OnClickListener { _, _ ->
                        requireActivity().startActivity<DriverInfoNewActivity>(
                            "position" to 1
                        )
                    }, null
                )
            } else {
                requireActivity().startActivity<QualificationActivityNew>(
                    "id" to getApplicationUserId()
                )
            }
        })

        // A total above zero becomes the badge text; zero or less is sent as "0", which
        // setBadgeText hides, so a negative total is never shown.
        mViewModel.mNoticeBadgeData.observe(this, Observer {
            dismissProgressDialog()
            if (it.total > 0) {
                getBadge("公告通知", it.total.toString())
            } else {
                getBadge("公告通知", "0")
            }
        })
        // A null message is ignored; any other error is shown as a toast after the dialog is
        // dismissed.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }

        })

    }

    fun getMAlertDatas(): NewMessageAlertDatas? {
        return mAlertDatas
    }

    fun setMAlertDatas(mAlertDatas: NewMessageAlertDatas?) {
        this.mAlertDatas = mAlertDatas
    }

    /**
     * Stores the counts and applies them at once only when the fragment is attached; otherwise
     * they stay in mAlertDatas until initData runs.
     */
    fun setBundleData(datas: NewMessageAlertDatas) {
        mAlertDatas = datas
        if (isAdded) {
            initData()
        }
    }

    /**
     * Builds the title bar and the section list. An exception thrown while assembling the menu is
     * swallowed; setNewData is then not reached and the list keeps whatever data the adapter
     * already had.
     */
    override fun initView() {
        Utils.setTitleBarBackgroud(activity)
        lay_title.titleView.text = "工作台"
        lay_title.backButton.visibility = View.GONE


        var manager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        rl_breaks_list.adapter = mAdapter
        rl_breaks_list.layoutManager = manager
        try {
            setMenuData()
        } catch (e: Exception) {

        }

    }

    /**
     * Only drivers are scoped to their own vehicle; for every other user type the screens opened
     * with this value receive an empty string.
     */
    fun getVehicleId(): String {
        var p = ""

        if (getApplicationUserType() == UserType.DRIVER)
            p = getApplicationVehicleId()
        return p

    }

    /**
     * Captains and drivers pass their department id; any other user type gets an empty string.
     */
    fun getDeptId(): String {
        var p = ""
        if (getApplicationUserType() == UserType.CAPTAIN || getApplicationUserType() == UserType.DRIVER)
            p = getApplicationDeptId()
        return p

    }

    /* 无租户时显示固定的个人菜单，否则以服务端菜单为基础并合并本地菜单项 */
    private fun setMenuData() {
        // Cleared first so each call rebuilds the sections from scratch rather than appending to
        // earlier ones.
        dataListMain.clear()
        if (Utils.isNullAndT(GeneralRequestParamsStorage.getRequestParams().tenantId)) {
            dataListMain.add(
                MianData(
                    "个人事物",
                    dataPersionMsg
                )
            )
            // Only the licence and qualification tiles are offered here; because the tenant id is
            // empty, both go through the view model's driver check when tapped.
            val basicInformation: MutableList<Content> = mutableListOf(
                Content("驾驶证信息", "", R.mipmap.jszxx, 2, ""),
                Content("资格证信息", "", R.mipmap.zgzxx_img, 2, "")
            )
            dataListMain.add(
                MianData(
                    "基础信息",
                    basicInformation
                )
            )

        } else {
            // Only top-level menu entries with code "work" are read. Each of their children
            // becomes a section titled by the child's name, and each grandchild becomes a tile
            // carrying its code, name and source as a remote icon. A child without children yields
            // an empty section, which the final filter removes.
            val m = MateApplication.userMenu
            if (null != m && m.menuBean.isNotEmpty()) {
                val sumList: MutableList<MianData> = ArrayList()
                for (i in m.menuBean) {
                    if (i.code == "work" && !i.children.isNullOrEmpty()) {
                        for (j in i.children!!) {
                            val li: MutableList<Content> = ArrayList()
                            if (!j.children.isNullOrEmpty()) {
                                for (k in j.children!!) {

                                    li.add(
                                        Content(
                                            k.code,
                                            k.name,
                                            k.source,
                                            2
                                        )
                                    )

                                }

                            }

                            sumList.add(
                                MianData(
                                    j.name,
                                    li
                                )
                            )
                        }
                    }

                }

                dataListMain.addAll(sumList)
            }
            // Local tiles are merged by section title: an existing section gets them appended
            // after its server tiles, and a missing one is appended as a new section. Example: for
            // a driver whose menu lacks "基础管理", a new section holding dataListDriverMsg is added
            // after the server sections.
            val jcgljs = dataListMain.indexOfFirst { it.title == "基础管理" }

            if (UserType.DRIVER == getApplicationUserType()) {
                if (jcgljs == -1) {
                    dataListMain.add(
                        MianData(
                            "基础管理",
                            dataListDriverMsg
                        )
                    )

                } else {
                    dataListMain[jcgljs].data.addAll(dataListDriverMsg)
                }
            }


            val xzbj = dataListMain.indexOfFirst { it.title == "行政办公" }

            if (xzbj == -1) {
                dataListMain.add(
                    MianData(
                        "行政办公",
                        dataListOffice
                    )
                )

            } else {
                dataListMain[xzbj].data.addAll(dataListOffice)
            }

            val rlzy = dataListMain.indexOfFirst { it.title == "人力资源" }

            if (rlzy == -1) {
                dataListMain.add(
                    MianData(
                        "人力资源",
                        dataListPeople
                    )
                )
            } else {
                dataListMain[rlzy].data.addAll(dataListPeople)
                // Only the first tile with this name is removed, whether it came from the server
                // or from a local list.
                val qdtj = dataListMain[rlzy].data.indexOfFirst { it.name == "签到统计" }

                if (qdtj != -1) {
                    dataListMain[rlzy].data.removeAt(qdtj)
                }

            }
            val cwgl = dataListMain.indexOfFirst { it.title == "财务管理" }

            if (cwgl == -1) {
                dataListMain.add(
                    MianData(
                        "财务管理",
                        dataListIncome
                    )
                )

            } else {
                // Removing and re-adding puts "财务管理" after every section added above. Example:
                // server sections [基础设置, 财务管理, 车辆] for a non-driver end as [车辆, 行政办公, 人力资源, 财务管理,
                // 基础设置] once the next block also moves "基础设置" last.
                val p = dataListMain[cwgl].data
                p.addAll(dataListIncome)
                dataListMain.removeAt(cwgl)
                dataListMain.add(
                    MianData(
                        "财务管理",
                        p
                    )
                )
            }

            // Keeps the same MianData object, drops its first "基础工资" tile and moves the section to
            // the very end, after "财务管理".
            val jcsz = dataListMain.indexOfFirst { it.title == "基础设置" }

            if (jcsz != -1) {
                val p = dataListMain[jcsz]
                val gz = p.data.indexOfFirst { it.name == "基础工资" }

                if (gz != -1) {
                    p.data.removeAt(gz)
                }
                dataListMain.removeAt(jcsz)
                dataListMain.add(p)
            }


        }
        // Runs in both branches and drops any section without tiles, such as a work child with no
        // children or the empty income section.
        val p = dataListMain.iterator()
        while (p.hasNext()) {
            val q = p.next()
            if (q.data.isEmpty()) {
                p.remove()
            }
        }

        mAdapter.setNewData(dataListMain)
    }

    /**
     * Every tile with the given name in every section gets the count, so tiles that share a name
     * all show it. The TextView is known only after InspectProcessAdapter has bound the tile;
     * before that, setBadgeText receives null and only the stored value changes, which convert
     * applies later.
     */
    fun getBadge(name: String, count: String) {
        val p = dataListMain.iterator()
        while (p.hasNext()) {
            val q = p.next()
            for (i in q.data) {
                if (i.name == name) {
                    i.bage = count

                    setBadgeText(i, i.badgeTextView)
                }
            }
        }
    }

    /**
     * Resets the four approval tiles to "0" (hidden) before applying counts, so a category missing
     * from mAlertDatas clears its old badge. flow_19, flow_20, flow_21 and flow_26 map to "保险管理",
     * "其他费用", "薪酬管理" and "专项费用"; any other category is ignored, and a later entry for the same
     * category overwrites an earlier one.
     */
    override fun initData() {
        getBadge("其他费用", "0")
        getBadge("薪酬管理", "0")
        getBadge("保险管理", "0")
        getBadge("专项费用", "0")
        if (isAdded && mAlertDatas != null) {
            if (mAlertDatas!!.todoCategoryCount != null) {
                for (item in mAlertDatas!!.todoCategoryCount!!) {
                    when (item.category) {
                        "flow_19" -> {
                            getBadge("保险管理", item.count)

                        }
                        "flow_20" -> {
                            getBadge("其他费用", item.count)

                        }
                        "flow_21" -> {
                            getBadge("薪酬管理", item.count)

                        }
                        "flow_26" -> {
                            getBadge("专项费用", item.count)

                        }
                    }
                }
            }
        }
    }

    /**
     * Both view-model checks are repeated on every resume rather than once at creation;
     * checkProcessDriver receives the current application user id.
     */
    override fun onResume() {
        super.onResume()

        mViewModel.checkProcessAnnouncementBadge()
        mViewModel.checkProcessDriver(getApplicationUserId())

    }

    /**
     * Null, empty and "0" hide the badge; any other value is shown as it is, and one that parses
     * to an int above 99 is replaced by "99+". Example: "5" shows 5 and "150" shows 99+, while a
     * non-numeric value stays unchanged because the parse exception is swallowed.
     */
    fun setBadgeText(item: Content, badgeTextView: TextView?) {
        if (item.bage == null || item.bage == "" || item.bage == "0") {
            badgeTextView?.visibility = View.GONE
        } else {
            if (badgeTextView != null) {
                badgeTextView.visibility = View.VISIBLE
            }
            badgeTextView?.text = item.bage
            try {
                if (item.bage.toInt() > 99) {
                    badgeTextView?.text = "99+"
                }
            } catch (e: Exception) {
            }

        }
    }


    override fun getContentView(): Int {
        return R.layout.fragment_workbench
    }

    override fun providerVMClass(): Class<MyFragViewModel>? {
        return MyFragViewModel::class.java
    }

    inner class MyAdapter :
        BaseAbstractAdapter<MianData, BaseViewHolder>(R.layout.item_workbench_parent) {

        /**
         * Each bind creates a fresh grid adapter for the section's tiles and gives it the
         * section's own list, so tiles stay the same Content objects that getBadge later finds in
         * dataListMain.
         */
        override fun convert(helper: BaseViewHolder?, item: MianData?) {
            if (null != item && null != helper) {
                helper.setText(R.id.tv_title_num, item.title)
                val recy = helper.getView<RecyclerView>(R.id.rl_breaks_list)
                var mAdapter = InspectProcessAdapter()
                var manager = GridLayoutManager(mContext, 4)
                recy.adapter = mAdapter
                recy.layoutManager = manager
                mAdapter.setNewData(item.data)
                // Only the last section row gets a 40-pixel bottom margin; every other row is set
                // back to 0, which matters because rows are recycled between positions.
                val layoutParams = helper.getView<LinearLayout>(R.id.ll_item).layoutParams
                (layoutParams as RecyclerView.LayoutParams).bottomMargin =
                    if (helper.layoutPosition == data.size - 1) 40 else 0
            }
        }
    }


    /**
     * One section: a title matched by setMenuData when merging, and a mutable tile list so tiles
     * can be appended and removed in place.
     */
    data class MianData(
        var title: String,
        var data: MutableList<Content>

    )

    inner class InspectProcessAdapter :
        BaseQuickAdapter<Content, BaseViewHolder>(R.layout.item_workbench_content) {
        override fun convert(helper: BaseViewHolder?, item: Content?) {
            if (null != item && null != helper) {
                helper.setText(R.id.tv_text, item.name)
                val view = helper.getView<ImageView>(R.id.iv_icon)
                // Per Utils.isNullAndT, a non-empty imgStr wins; with an empty imgStr the local
                // resource is used unless img is null. Example: "分组信息" has imgStr "" and a mipmap
                // id, so the resource loads; a server tile has a null img, so its source string is
                // loaded.
                if (!Utils.isNullAndT(item.imgStr) || Utils.isNull(item.img))
                    Glide.with(mContext)
                        .load(item.imgStr)
                        .apply(Utils.getRequestOptions(R.mipmap.icon_vehicle_null))
                        .into(view)
                else {
                    Glide.with(mContext)
                        .load(item.img)
                        .apply(Utils.getRequestOptions(R.mipmap.icon_vehicle_null))
                        .into(view)
                }
                // Saving the view on the tile lets getBadge update the badge later without
                // rebinding; the count already stored is applied right away.
                item.badgeTextView = helper.getView<TextView>(R.id.tv_msg_count)
                setBadgeText(item, item.badgeTextView)
                // Dispatch is on the display name, not on code, so a server tile opens a screen
                // only when its name matches one of these labels; a name with no matching branch
                // is ignored.
                helper.setOnClickListener(R.id.rl_item) {
                    when (item.name) {
                        "分组信息" -> {
                            requireActivity().startActivity<NameListActivityNew>()
                        }
                        "其他费用报表" -> {
                        }
                        "业务报表" -> {
                        }
                        "保险报表" -> {
                        }
                        "培训报表" -> {
                        }
                        "车检报表" -> {
                        }
                        "违章报表" -> {
                        }
                        "事故报表" -> {
                            // Accident statistics open unscoped, with empty id and name, level 1
                            // and dateType 1, unlike the report tiles below, which use dateType 2.
                            requireActivity().startActivity<SecurityAccidentActivity>(
                                "id" to "",
                                "level" to 1,
                                "dateType" to 1,
                                "name" to "",
                                "title" to "事故管理"
                            )
                        }
                        "轮胎报表" -> {
                            requireActivity().startActivity<TyreStatsActivityNew>(
                                "id" to getApplicationVehicleId(),
                                "level" to 1,
                                "name" to "",
                                "title" to "轮胎统计",
                                "dateType" to 2,
                                "dateTime" to ""
                            )
                        }
                        "专项费用" -> {
                            // Analysis tiles like this one pass vehicleId and deptId from
                            // getVehicleId and getDeptId, so a driver's screen is scoped to their
                            // vehicle and department while an admin passes empty ids.
                            requireActivity().startActivity<SpecialExpensesActivity>(
                                "vehicleId" to getVehicleId(),
                                "deptId" to getDeptId(),
                                "level" to 1,
                                "name" to "",
                                "title" to "专项费用分析",
                                "dateType" to 2,
                                "dateTime" to ""
                            )
                        }
                        "配件报表" -> {
                            // dateTime here is the current year from Utils.getTimeString with
                            // pattern yyyy, whereas the analysis tiles pass an empty string.
                            requireActivity().startActivity<PartsStatsActivity>(
                                "id" to getApplicationVehicleId(),
                                "level" to 1,
                                "name" to "",
                                "title" to "配件统计",
                                "dateType" to 2,
                                "dateTime" to Utils.getTimeString(
                                    System.currentTimeMillis(),
                                    "yyyy"
                                )
                            )
                        }

                        "其他费用" -> {
                            requireActivity().startActivity<OtherCostStatActivity>(
                                "vehicleId" to getVehicleId(),
                                "deptId" to getDeptId(),
                                "level" to 1,
                                "name" to "",
                                "title" to "其他费用分析",
                                "dateType" to 2,
                                "dateTime" to ""
                            )
                        }
                        "燃料报表" -> {
                            requireActivity().startActivity<FuelStatsActivityNew>(
                                "id" to getApplicationVehicleId(),
                                "level" to 1,
                                "name" to "",
                                "title" to "燃料分析",
                                "dateType" to 2,
                                "dateTime" to ""
                            )
                        }
                        "应收账款" -> {
                            requireActivity().startActivity<BusinessAccountsReceivableActivity>(
                                "vehicleId" to getVehicleId(),
                                "deptId" to getDeptId(),
                                "level" to 1,
                                "name" to "",
                                "title" to "应收账款管理",
                                "dateType" to 2,
                                "dateTime" to ""
                            )
                        }
                        "纯收入分析" -> {
                            requireActivity().startActivity<IncomeStatActivity>(
                                "vehicleId" to getVehicleId(),
                                "deptId" to getDeptId(),
                                "level" to 1,
                                "name" to "",
                                "title" to "纯收入统计",
                                "dateType" to 2,
                                "dateTime" to ""
                            )
                        }
                        "纯收入报表" -> {
                            // Unlike "纯收入分析", which opens the same activity, this passes a single
                            // id key holding getApplicationVehicleId whatever the user type, plus
                            // the current year.
                            requireActivity().startActivity<IncomeStatActivity>(
                                "id" to getApplicationVehicleId(),
                                "level" to 1,
                                "name" to "",
                                "title" to "纯收入统计",
                                "dateType" to 2,
                                "dateTime" to Utils.getTimeString(
                                    System.currentTimeMillis(),
                                    "yyyy"
                                )
                            )
                        }
                        "维修报表" -> {
                            requireActivity().startActivity<RepairStatsActivity>(
                                "id" to getApplicationVehicleId(),
                                "level" to 1,
                                "name" to "",
                                "title" to "维修统计",
                                "dateType" to 2,
                                "dateTime" to Utils.getTimeString(
                                    System.currentTimeMillis(),
                                    "yyyy"
                                )
                            )
                        }
                        "出勤天数" -> {
                            requireActivity().startActivity<WorkDaysSettingActivity>()
                        }
                        "结转" -> {
                            requireActivity().startActivity<FinishRuturnActivity>()
                        }
                        "燃料班次设置" -> {
                            requireActivity().startActivity<FuelFrequencyActivity>()
                        }
                        "燃料统计方式" -> {
                            requireActivity().startActivity<FuelStatsWayActivity>()
                        }
                        "客户管理" -> {
                            requireActivity().startActivity<CustomerListActivity>()
                        }
                        "日程安排" -> {
                            requireActivity().startActivity<ScheduleActivity>()
                        }
                        "公告通知" -> {
                            requireActivity().startActivity<NoticeActivity>()
                        }
                        "我的薪酬" -> {
                            // Personal salary view: level 2 and the current month (pattern
                            // yyyy-MM), with no vehicle or department keys.
                            requireActivity().startActivity<SalaryStatsActivity>(
                                "level" to 2,
                                "title" to "我的薪酬",
                                "name" to "",
                                "dateType" to 2,
                                "dateTime" to Utils.getTimeString(
                                    System.currentTimeMillis(),
                                    "yyyy-MM"
                                ),
                                "driverType" to "0",
                                "persion" to ""
                            )
                        }

                        "驾驶证信息" -> {
                            // Without a tenant, the fragment first asks the view model whether
                            // this user is a driver, using the id stored under "UserId"; the
                            // answer comes back through the mIsDriver observer, which dismisses
                            // this dialog. With a tenant, the licence screen opens directly.
                            if (Utils.isNullAndT(getApplicationTenantId())) {
                                showProgressDialog()
                                mViewModel.checkIsDriver(
                                    UserPreference.getSettingString(
                                        context,
                                        "UserId"
                                    )
                                )
                            } else {
                                requireActivity().startActivity<DriverCardActivity>(
                                    "id" to getApplicationUserId()
                                )
                            }

                        }
                        "资格证信息" -> {
                            // Same split as the licence tile, with the answer arriving through the
                            // mIsDriver1 observer.
                            if (Utils.isNullAndT(getApplicationTenantId())) {
                                showProgressDialog()
                                mViewModel.checkIsDriver1(
                                    UserPreference.getSettingString(
                                        context,
                                        "UserId"
                                    )
                                )
                            } else {
                                requireActivity().startActivity<QualificationActivity>(
                                    "id" to getApplicationUserId()
                                )
                            }

                        }
                        "行驶证信息" -> {
                            // myFragBean may still be null here, in which case the id extra is
                            // null.
                            requireActivity().startActivity<TravelCardActivity>(
                                "id" to myFragBean?.vehicleId

                            )
                        }

                        "营运证信息" -> {
                            requireActivity().startActivity<YinYunActivity>(
                                "id" to myFragBean?.vehicleId

                            )
                        }
                        "车辆信息" -> {
                            requireActivity().startActivity<VehicleDataActivity>(
                                "id" to myFragBean?.vehicleId

                            )
                        }
                        "考勤签到" -> {
                            requireActivity().startActivity<SignInActivityNew>()
                        }
                        "签到统计" -> {
                            // Only captains limit the statistics to their department; every other
                            // user type passes an empty department id.
                            val deptId =
                                if (getApplicationUserType() == UserType.CAPTAIN) getApplicationDeptId() else ""
                            requireActivity().startActivity<SignInStatsActivity>(
                                "id" to "",
                                "deptId" to deptId,
                                "level" to 1,
                                "name" to "",
                                "title" to "签到统计",
                                "dateType" to 2,
                                "dateTime" to Utils.getTimeString(
                                    System.currentTimeMillis(),
                                    "yyyy-MM"
                                )
                            )
                        }

                        "监控报表" -> {
                            // The label goes in "name" and the time in "times", unlike the other
                            // statistics tiles, which use "title" and "dateTime".
                            requireActivity().startActivity<MonitorStatsActivity>(
                                "id" to "",
                                "level" to 1,
                                "title" to "",
                                "name" to "监控统计",
                                "dateType" to 2,
                                "times" to ""
                            )
                        }

                        "保养管理" -> {
                            requireActivity().startActivity<MaintainListActivity>()
                        }
                        "司机管理" -> {
                            // Admins and role type "4" get the admin list, and every other user
                            // gets the regular list; the same rule picks the vehicle and insurance
                            // screens below.
                            if (UserType.ADMIN == getApplicationUserType()) {
                                requireActivity().startActivity<DriverAdminListActivity>()
                            } else if (MateApplication.roleType == "4") {
                                requireActivity().startActivity<DriverAdminListActivity>()
                            } else {
                                requireActivity().startActivity<DriverListActivity>()
                            }


                        }
                        "车辆管理" -> {
                            if (UserType.ADMIN == getApplicationUserType()) {
                                requireActivity().startActivity<VehicleListAdminActivity>()
                            } else if (MateApplication.roleType == "4") {
                                requireActivity().startActivity<VehicleListAdminActivity>()
                            } else {
                                requireActivity().startActivity<VehicleListActivity>()
                            }

                        }
                        "保险管理" -> {
                            if (UserType.ADMIN == getApplicationUserType()) {
                                requireActivity().startActivity<InsureAdminListActivity>()
                            } else if (MateApplication.roleType == "4") {
                                requireActivity().startActivity<InsureAdminListActivity>()
                            } else {
                                requireActivity().startActivity<InsureListActivity>()
                            }

                        }
                        "车检设置" -> {
                            requireActivity().startActivity<VehicleInspectInsertActivity>()
                        }
                        "薪酬录入" -> {
                            // Opens the shared business-message screen filtered to category
                            // flow_21, the same category whose count initData shows on the "薪酬管理"
                            // badge.
                            requireActivity().startActivity<BusinessMsgActivityNew>(
                                "category" to "flow_21",
                                "title" to "薪酬"
                            )
                        }
                        "薪酬报表" -> {
                            requireActivity().startActivity<SalaryStatsActivity>(
                                "id" to "",
                                "level" to 1,
                                "name" to "",
                                "title" to "薪酬统计",
                                "dateType" to 2,
                                "dateTime" to Utils.getTimeString(
                                    System.currentTimeMillis(),
                                    "yyyy"
                                )
                            )
                        }
                        "基础工资" -> {
                            requireActivity().startActivity<SalaryListActivity>()
                        }
                        "薪酬管理" -> {
                            // Drivers are refused with a toast; everyone else opens the salary
                            // main screen at level 1, and "薪酬统计" below behaves the same way.
                            if (UserType.DRIVER == getApplicationUserType()) {
                                showToastMessage("这个功能只对队长以上级别开放")
                            } else {
                                requireActivity().startActivity<SalaryMainActivity>(
                                    "id" to "",
                                    "level" to 1
                                )
                            }

                        }
                        "薪酬统计" -> {
                            if (UserType.DRIVER == getApplicationUserType()) {
                                showToastMessage("这个功能只对队长以上级别开放")
                            } else {
                                requireActivity().startActivity<SalaryMainActivity>(
                                    "id" to "",
                                    "level" to 1
                                )
                            }

                        }
                        "费用类型" -> {
                            requireActivity().startActivity<OtherCostListActivity>()
                        }

                    }
                }

            }
        }

    }

    /**
     * One tile. It implements MultiItemEntity for the adapter library and is Serializable, while
     * the bound TextView is marked transient so Java serialization skips it.
     */
    inner class Content : MultiItemEntity, Serializable {
        /**
         * Returns the private itemType; every Content created in this file uses 2.
         */
        override fun getItemType(): Int {
            return itemType

        }

        fun setItemType(int: Int) {
            itemType = int

        }

        /**
         * Leaves code, imgStr and oo at their defaults, so only the local resource can supply the
         * icon.
         */
        constructor(name: String, integer: Int?, itemType: Int) {
            this.name = name
            this.img = integer
            this.itemType = itemType

        }

        /**
         * Sets both icon sources; InspectProcessAdapter uses imgStr when it is non-empty and falls
         * back to the resource id otherwise.
         */
        constructor(name: String, str: String?, integer: Int, itemType: Int, oo: String) {
            this.name = name
            this.imgStr = str
            this.img = integer
            this.itemType = itemType
            this.oo = oo
        }

        /**
         * img stays null, so InspectProcessAdapter always loads imgStr for these tiles, including
         * server tiles and the two tiles with remote icons.
         */
        constructor(code: String, name: String, str: String?, itemType: Int) {
            this.code = code
            this.name = name
            this.imgStr = str
            this.itemType = itemType

        }

        /**
         * Display label, and also the key for badge lookup in getBadge and for click dispatch in
         * InspectProcessAdapter.
         */
        var name: String? = ""
        /**
         * Badge count as text; "" and "0" hide it in setBadgeText.
         */
        var bage: String = ""
        var code: String = ""
        var oo: String = ""
        /**
         * View of the row this tile was last bound to; set in InspectProcessAdapter.convert and
         * reused by getBadge.
         */
        @Transient
        var badgeTextView: TextView? = null

        /* [img] 为本地资源 id（Int 类型），[imgStr] 为网络路径（String 类型）*/
        var img: Int? = null
        var imgStr: String? = null
        private var itemType: Int = 2

    }

}
