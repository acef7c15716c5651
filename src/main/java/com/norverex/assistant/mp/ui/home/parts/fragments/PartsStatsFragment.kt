/*
 * Shows a parts usage statistics table for one day, month or year and lets the user drill down row
 * by row. The host sets the scope with setBundleData before the view exists. initView then fills
 * the date label and wires the arrows and the picker, and each of these rewrites the label and
 * calls initData, which asks TyreViewModel for the table using the label's text. startObserve
 * receives the rows, setTable puts a totals row first and hands the list to MyAdapter1. Clicking a
 * row opens another PartsStatsActivity, calls back into the host activity, or fetches child rows
 * through getNetOk and shows them in a nested MyAdapter1 inside that row.
 */
package com.norverex.assistant.mp.ui.home.parts.fragments

import android.content.Intent
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.PartsStatsData
import com.norverex.assistant.mp.data.datas.PartsStatsDataNewBean
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.parts.activities.PartsStatsActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call
import java.util.Calendar

/**
 * 配件统计
 */
class PartsStatsFragment : XBaseFragment<TyreViewModel>() {

    /**
     * Both outcomes of the request started in initData arrive here, and each path closes the
     * progress dialog that initData opened.
     */
    override fun startObserve() {
        mViewModel.apply {
            mapInitValues6.observe(this@PartsStatsFragment) { container ->
                dismissProgressDialog()
                // With a vehicle in scope, initData labels the first column as dates. Each row's
                // yNo is copied into yId, so click handlers that read item.yId on these rows get
                // the yNo value.
                if (!Utils.isNullAndT(vehicleId)) {
                    for (data in container.mData) {
                        data.yId = data.yNo
                    }
                }
                // The cast assumes the container list is mutable and holds PartsStatsData.
                // setTable inserts into this same list in place.
                setTable(container.mData as MutableList<PartsStatsData>)
            }
            errMsg.observe(this@PartsStatsFragment) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }

    /**
     * Sums num, amount, useNum and useAmount over all rows as doubles, inserts a "合计" row at index
     * 0, then gives the same list to mAdapter1. Example: rows with num 3 and 5 and amount 10.5 and
     * 4 produce a first row with num 8 and amount 14.5. An empty list yields a single row of
     * zeros. The list is expected to contain no totals row yet, otherwise its values would be
     * summed again.
     */
    fun setTable(mData: MutableList<PartsStatsData>) {
        var total1 = 0.0
        var total2 = 0.0
        var total3 = 0.0
        var total4 = 0.0
        for (data in mData) {
            total1 += data.num
            total2 += data.amount
            total3 += data.useNum
            total4 += data.useAmount
        }
        // The sums are passed in the order total4, total3, total1, total2, that is useAmount,
        // useNum, num, amount. Keep this order aligned with the PartsStatsData constructor's
        // parameters.
        mData.add(
            0, PartsStatsData(
                "合计", total4, total3, total1, total2
            )
        )
        mAdapter1.setNewData(mData)
    }

    /**
     * Selects the pattern used everywhere in this file: 1 pairs with "yyyy-MM-dd" and
     * Calendar.DATE, 2 with "yyyy-MM" and Calendar.MONTH, and any other value with "yyyy" and
     * Calendar.YEAR.
     */
    private var dateType: Int = 0  //1日 2月 其余年
    private var level: Int = 0
    /**
     * deptId and vehicleId set the scope. A vehicle takes precedence over a department, both in
     * initData's column label and in the adapter's click handling.
     */
    private var deptId: String? = null
    private var vehicleId: String? = null
    /**
     * Feeds the "统计表" heading built in configDateTypeViews.
     */
    private var name: String? = ""
    private var title: String = ""
    /**
     * When non-empty, it replaces today's date as the label's starting value, so it has to be
     * written in the pattern that matches dateType.
     */
    private var dateTime: String = ""
    private var userId: String? = ""
    /**
     * Must run before initView, because initView reads these fields once and copies dateType,
     * deptId, vehicleId and userId into mAdapter1. A null title or dateTime becomes an empty
     * string. The other nullable values are kept as null.
     */
    fun setBundleData(
        dateType: Int, level: Int, deptId: String?, vehicleId: String?,
        name: String?, title: String?, dateTime: String?, userId: String?
    ) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name
        this.title = title ?: ""
        this.dateTime = dateTime ?: ""
        this.userId = userId
    }

    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    override fun getContentView(): Int {
        return R.layout.fragment_parts_new
    }

    /**
     * Sets the label to today's date in the dateType pattern, then wires the three date controls
     * and the list. Every control ends in initData, which reads the label, so the label text has
     * to be updated before each reload.
     */
    override fun initView() {
        onResumeInitData = false
        configDateTypeViews()
        when (dateType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.textview_date).text =
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            }

            2 -> {
                requireView().findViewById<TextView>(R.id.textview_date).text =
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            }

            else -> {
                requireView().findViewById<TextView>(R.id.textview_date).text =
                    Utils.getTimeString(System.currentTimeMillis(), "yyyy")
            }
        }
        // A non-empty dateTime from setBundleData overrides today's date set just above.
        if (dateTime != "") {
            requireView().findViewById<TextView>(R.id.textview_date).text = dateTime
        }
        // Moves the label one unit back and reloads. The current text, its pattern, the Calendar
        // field for dateType and -1 are passed to Utils.nextDate, and the result is written back
        // before initData reads it.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        requireView().findViewById<TextView>(R.id.textview_date).text =
                            Utils.nextDate(
                                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                                "yyyy-MM-dd",
                                Calendar.DATE,
                                -1
                            )
                        initData()
                    }

                    2 -> {
                        requireView().findViewById<TextView>(R.id.textview_date).text =
                            Utils.nextDate(
                                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                                "yyyy-MM",
                                Calendar.MONTH,
                                -1
                            )
                        initData()
                    }

                    else -> {
                        requireView().findViewById<TextView>(R.id.textview_date).text =
                            Utils.nextDate(
                                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                                "yyyy",
                                Calendar.YEAR,
                                -1
                            )
                        initData()
                    }
                }
            }
        }
        // Mirrors the left arrow, passing +1 to move one day, month or year forward.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> {
                        requireView().findViewById<TextView>(R.id.textview_date).text =
                            Utils.nextDate(
                                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                                "yyyy-MM-dd",
                                Calendar.DATE,
                                1
                            )
                        initData()
                    }

                    2 -> {
                        requireView().findViewById<TextView>(R.id.textview_date).text =
                            Utils.nextDate(
                                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                                "yyyy-MM",
                                Calendar.MONTH,
                                1
                            )
                        initData()
                    }

                    else -> {
                        requireView().findViewById<TextView>(R.id.textview_date).text =
                            Utils.nextDate(
                                requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
                                "yyyy",
                                Calendar.YEAR,
                                1
                            )
                        initData()
                    }
                }
            }
        }
        // Opens the picker for dateType on the label itself. OnReault ignores its date argument
        // and only calls initData, which takes the date from the label handed to the picker.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(
                    requireView().findViewById<TextView>(R.id.textview_date),
                    dateType,
                    object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            initData()
                        }
                    })
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        // The adapter keeps a reference to this same TextView. Its row requests and the screens it
        // launches use whatever date the label shows at click time, not the date the rows were
        // loaded for.
        mAdapter1.textview_date = requireView().findViewById<TextView>(R.id.textview_date)
        // These assignments overwrite the constructor values. mAdapter1 is built when dateType is
        // still 0 and the other arguments are placeholders.
        mAdapter1.dateType = dateType
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.adapterUserId = userId
    }

    /**
     * Only the heading is set here. A null name appears as "null" in the text, because Kotlin
     * string templates print null that way.
     */
    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).text = "${name}统计表"
    }

    /**
     * This initializer runs after dateType has its default 0, so the adapter starts with dateType
     * 0, no department or vehicle and an empty userId until initView replaces them.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1(dateType, null, null, "")
    /**
     * Opens the progress dialog and asks the view model for the table for the label's current text
     * and the fragment's scope. The result or error comes back through startObserve, which closes
     * the dialog. The first column header follows the scope precedence: vehicle gives "日期",
     * otherwise department gives "车号", otherwise "车队".
     */
    override fun initData() {
        showProgressDialog()
        mViewModel.checkProcessPartsTJFX(
            requireView().findViewById<TextView>(R.id.textview_date).text.toString(),
            deptId,
            vehicleId,
            userId
        )
        if (!Utils.isNullAndT(vehicleId)) {
            requireView().findViewById<TextView>(R.id.title_name).text = "日期"
        } else if (!Utils.isNullAndT(deptId)) {
            requireView().findViewById<TextView>(R.id.title_name).text = "车号"
        } else {
            requireView().findViewById<TextView>(R.id.title_name).text = "车队"
        }
    }

    /**
     * 用于RecyclerView的适配器
     */
    inner class MyAdapter1 constructor(
        dateType: Int, deptId: String?, vehicleId: String?, userId: String?
    ) : BaseQuickAdapter<PartsStatsData, BaseViewHolder>(R.layout.item_parts_new) {
        /**
         * 记录上次点击的时间
         */
        var lastClick: Long = 0
        /**
         * Accepts a click only when more than 1000 ms have passed since the last accepted one.
         * Example: after an accepted click at t=0, a click at t=1000 is refused, while one at
         * t=1001 is accepted and becomes the new reference. Each adapter instance, nested ones
         * included, keeps its own lastClick.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        /**
         * Must be assigned before any row is clicked. The fragment and every parent adapter pass
         * down the fragment's date label, and the click handlers read it for request and launch
         * dates.
         */
        lateinit var textview_date: TextView
        /**
         * Stays 1 unless a parent in the vehicle branch sets level + 1. With a vehicle scope and
         * dateType other than 2, level 1 rows expand in place, while deeper rows navigate.
         */
        var level = 1
        var name = ""
        var dateType = 0  //1日 2月 其余年
        var adapterDeptId: String? = ""  //车队部门id
        var adapterVehicleId: String? = ""  //车的id
        var adapterUserId: String? = ""
        /**
         * Stays null on the top-level adapter. Nested adapters get the clicked item's carType, or
         * their parent's, and forward it as carType in requests and launched screens.
         */
        var adapterCarType: String? = null  //车型

        /**
         * The constructor parameters are not properties, so they are copied here. dateType shares
         * its name with the property, and this. selects the property.
         */
        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapterVehicleId = vehicleId
            this.adapterUserId = userId
        }

        /**
         * Binds one row's texts and expansion state, then installs a click handler whose effect
         * depends on MateApplication.roleType, the adapter's scope fields, dateType and level.
         * After that it picks the row's icon to match what the click will do.
         */
        override fun convert(helper: BaseViewHolder?, item: PartsStatsData?) {
            if (helper != null && item != null) {
                // Keeps this holder from being reused for another item. An expanded row owns a
                // nested adapter attached to its rv_data, and the click handler changes the
                // holder's views directly.
                helper.setIsRecyclable(false)
                val rvData = helper.getView<RecyclerView>(R.id.rv_data)
                // Each number goes through NumUtils.getLongString. tv_hj shows amount + useAmount,
                // for example 120 and 30 give 150. rv_data is visible only while item.rvVisible is
                // true, and the parts_cz icon shows the open or closed state.
                helper.setText(R.id.parts_name, item.yName)
                    .setText(R.id.tv_bxf, NumUtils.getLongString(item.amount))
                    .setText(R.id.tv_bxs, NumUtils.getLongString(item.num))
                    .setText(R.id.tv_lys, NumUtils.getLongString(item.useNum))
                    .setText(R.id.tv_lyf, NumUtils.getLongString(item.useAmount))
                    .setText(
                        R.id.tv_hj, NumUtils.getLongString(item.amount + item.useAmount)
                    )
                    .setGone(R.id.rv_data, item.rvVisible)
                    .setBackgroundRes(
                        R.id.parts_cz,
                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                    ).setOnClickListener(R.id.tv_time_name) {
                        // The totals row never reacts. Other rows pass only if this adapter's own
                        // fastClick allows them.
                        if (item.yName != "合计" && fastClick()) {
                            // Role "4" without a vehicle scope follows the same rules as the
                            // department branch: in a day view the click opens the item's screen,
                            // otherwise the row expands.
                            if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)) {
                                if (dateType == 1) {
                                    // Opens a new PartsStatsActivity for the clicked vehicle
                                    // (item.yId) as a level 2 day view, using the date currently
                                    // shown in the label.
                                    val intent = Intent(mContext, PartsStatsActivity::class.java)
                                    intent.putExtra("vehicleId", item.yId)
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("userId", adapterUserId)
                                    intent.putExtra("level", 2)
                                    intent.putExtra("name", item.yName)
                                    intent.putExtra("title", "${item.yName}配件统计")
                                    intent.putExtra("dateType", 1)
                                    intent.putExtra("dateTime", textview_date.text.toString())
                                    intent.putExtra("carType", item.carType)
                                    mContext.startActivity(intent)
                                } else {
                                    // A row whose child list is already loaded only toggles
                                    // visibility. Because the list is kept in item.mData, later
                                    // clicks never request it again.
                                    if (item.mData != null && !item.mData.isEmpty()) {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                            ?.setBackgroundRes(
                                                R.id.parts_cz,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                    } else {
                                        // The first expansion requests rows for the label's date
                                        // with item.yId as vehicleId and the item's carType,
                                        // keeping the adapter's department and user.
                                        getNetOk(
                                            textview_date.text.toString(),
                                            adapterDeptId,
                                            item.yId,
                                            adapterUserId,
                                            item.carType,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData: MutableList<PartsStatsData>?) {
                                                    // Stores the rows on the item and attaches a nested
                                                    // adapter scoped to that vehicle. The nested adapter
                                                    // keeps the default level 1 and shares the same date
                                                    // label.
                                                    item.mData = listData!!
                                                    val mAdapter2 = MyAdapter1(
                                                        dateType,
                                                        adapterDeptId,
                                                        item.yId,
                                                        adapterUserId
                                                    )
                                                    mAdapter2.textview_date = textview_date
                                                    mAdapter2.name = item.yName
                                                    mAdapter2.adapterCarType = item.carType
                                                    rvData.layoutManager = LinearLayoutManager(
                                                        mContext, LinearLayoutManager.VERTICAL, false
                                                    )
                                                    rvData.adapter = mAdapter2
                                                    mAdapter2.setNewData(item.mData)
                                                    // Marks the row expanded and updates its views
                                                    // through the holder, because the adapter is not
                                                    // notified of the change.
                                                    item.rvVisible = true
                                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                                        ?.setBackgroundRes(
                                                            R.id.parts_cz,
                                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                        )
                                                }
                                            })
                                    }
                                }
                            } else if (!Utils.isNullAndT(adapterVehicleId)) {  //车
                                // In a month view with a vehicle scope, a row leads to a single
                                // day: either the host switches to it, or a day view opens with
                                // the row's yNo as dateTime.
                                if (dateType == 2) {
                                    // This checks the fragment's vehicleId, not adapterVehicleId.
                                    // setDayData requires the hosting context to be a
                                    // PartsStatsActivity, otherwise the cast throws
                                    // ClassCastException. On rows delivered through startObserve,
                                    // item.yId already equals yNo.
                                    if (!Utils.isNullAndT(vehicleId)) {
                                        (mContext as PartsStatsActivity).setDayData(item.yId!!)

                                    } else {
                                        // Opens a day view of the same vehicle. Its name and
                                        // carType come from this adapter, not from the row.
                                        val intent = Intent(mContext, PartsStatsActivity::class.java)
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("userId", adapterUserId)
                                        intent.putExtra("level", 2)
                                        intent.putExtra("name", name)
                                        intent.putExtra("title", "${name}配件统计")
                                        intent.putExtra("dateType", 1)
                                        intent.putExtra("dateTime", item.yNo)
                                        intent.putExtra("carType", adapterCarType)
                                        mContext.startActivity(intent)
                                    }
                                } else if (level == 1) {
                                    if (item.mData != null && !item.mData.isEmpty()) {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                            ?.setBackgroundRes(
                                                R.id.parts_cz,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                    } else {
                                        // The vehicle and carType come from this adapter, because
                                        // every row here belongs to the same vehicle.
                                        getNetOk(
                                            item.yNo!!,
                                            adapterDeptId,
                                            adapterVehicleId,
                                            adapterUserId,
                                            adapterCarType,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData: MutableList<PartsStatsData>?) {
                                                    item.mData = listData!!
                                                    val mAdapter2 = MyAdapter1(
                                                        dateType,
                                                        adapterDeptId,
                                                        adapterVehicleId,
                                                        adapterUserId
                                                    )
                                                    mAdapter2.textview_date = textview_date
                                                    mAdapter2.name = name
                                                    mAdapter2.adapterCarType = adapterCarType
                                                    // The nested adapter gets level + 1, so its rows
                                                    // fall into the final branch below and navigate
                                                    // instead of expanding again.
                                                    mAdapter2.level = level + 1
                                                    rvData.layoutManager = LinearLayoutManager(
                                                        mContext, LinearLayoutManager.VERTICAL, false
                                                    )
                                                    rvData.adapter = mAdapter2
                                                    mAdapter2.setNewData(item.mData)
                                                    item.rvVisible = true
                                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                                        ?.setBackgroundRes(
                                                            R.id.parts_cz,
                                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                        )
                                                }
                                            })
                                    }
                                } else {
                                    // Deeper vehicle rows behave like month rows: the host
                                    // switches to item.yNo, or a day view opens for that yNo.
                                    if (!Utils.isNullAndT(vehicleId)) {
                                        (mContext as PartsStatsActivity).setDayData(item.yNo!!)

                                    } else {
                                        val intent = Intent(mContext, PartsStatsActivity::class.java)
                                        intent.putExtra("vehicleId", adapterVehicleId)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("userId", adapterUserId)
                                        intent.putExtra("level", 2)
                                        intent.putExtra("name", name)
                                        intent.putExtra("title", "${name}配件统计")
                                        intent.putExtra("dateType", 1)
                                        intent.putExtra("dateTime", item.yNo)
                                        intent.putExtra("carType", adapterCarType)
                                        mContext.startActivity(intent)
                                    }
                                }
                            } else if (!Utils.isNullAndT(adapterDeptId)) {  //车队
                                // Department scope uses the same rules as the role "4" branch: a
                                // day view opens the vehicle's screen, and other periods expand
                                // the row with that vehicle's data.
                                if (dateType == 1) {
                                    val intent = Intent(mContext, PartsStatsActivity::class.java)
                                    intent.putExtra("vehicleId", item.yId)
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("userId", adapterUserId)
                                    intent.putExtra("level", 2)
                                    intent.putExtra("name", item.yName)
                                    intent.putExtra("title", "${item.yName}配件统计")
                                    intent.putExtra("dateType", 1)
                                    intent.putExtra("dateTime", textview_date.text.toString())
                                    intent.putExtra("carType", item.carType)
                                    mContext.startActivity(intent)
                                } else {
                                    if (item.mData != null && !item.mData.isEmpty()) {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                            ?.setBackgroundRes(
                                                R.id.parts_cz,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                    } else {
                                        // The request narrows to the clicked vehicle, item.yId,
                                        // within this adapter's department, for the label's date.
                                        getNetOk(
                                            textview_date.text.toString(),
                                            adapterDeptId,
                                            item.yId,
                                            adapterUserId,
                                            item.carType,
                                            object : GetNetOkListener {
                                                override fun OnReault(listData: MutableList<PartsStatsData>?) {
                                                    item.mData = listData!!
                                                    val mAdapter2 = MyAdapter1(
                                                        dateType,
                                                        adapterDeptId,
                                                        item.yId,
                                                        adapterUserId
                                                    )
                                                    mAdapter2.textview_date = textview_date
                                                    mAdapter2.name = item.yName
                                                    // carType comes from the clicked item, so the nested
                                                    // rows and any screens they open carry that
                                                    // vehicle's type.
                                                    mAdapter2.adapterCarType = item.carType
                                                    rvData.layoutManager = LinearLayoutManager(
                                                        mContext, LinearLayoutManager.VERTICAL, false
                                                    )
                                                    rvData.adapter = mAdapter2
                                                    mAdapter2.setNewData(item.mData)
                                                    item.rvVisible = true
                                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                                        ?.setBackgroundRes(
                                                            R.id.parts_cz,
                                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                        )
                                                }
                                            })
                                    }
                                }
                            } else {  //车队列表
                                // With no vehicle and no department in scope, the rows are fleets.
                                // Expanding one requests data with item.yId as deptId and no
                                // vehicle or carType.
                                if (item.mData != null && !item.mData.isEmpty()) {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                        ?.setBackgroundRes(
                                            R.id.parts_cz,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                } else {
                                    getNetOk(
                                        textview_date.text.toString(),
                                        item.yId,
                                        null,
                                        adapterUserId,
                                        null,
                                        object : GetNetOkListener {
                                            override fun OnReault(listData: MutableList<PartsStatsData>?) {
                                                item.mData = listData!!
                                                // The nested adapter's department is item.yId, so a
                                                // click on its rows is handled by the department
                                                // branch, or by the role "4" branch.
                                                val mAdapter2 = MyAdapter1(
                                                    dateType,
                                                    item.yId,
                                                    null,
                                                    adapterUserId
                                                )
                                                mAdapter2.textview_date = textview_date
                                                mAdapter2.name = item.yName
                                                rvData.layoutManager = LinearLayoutManager(
                                                    mContext, LinearLayoutManager.VERTICAL, false
                                                )
                                                rvData.adapter = mAdapter2
                                                mAdapter2.setNewData(item.mData)
                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                    ?.setBackgroundRes(
                                                        R.id.parts_cz,
                                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                    )
                                            }
                                        })
                                }
                            }
                        }
                    }
                // Sets a right arrow on rows whose click opens a screen or switches the day
                // instead of expanding. The conditions follow the click branches above and
                // override the open or closed icon set during binding.
                if (MateApplication.roleType == "4" && Utils.isNullAndT(adapterVehicleId)) {
                    if (dateType == 1) {
                        helper.setBackgroundRes(
                            R.id.parts_cz,
                            R.mipmap.icon_right_open
                        )
                    }
                } else {
                    if (!Utils.isNullAndT(adapterVehicleId)) {
                        if (dateType == 2) {
                            helper.setBackgroundRes(
                                R.id.parts_cz,
                                R.mipmap.icon_right_open
                            )
                        } else {
                            if (level != 1) {
                                helper.setBackgroundRes(
                                    R.id.parts_cz,
                                    R.mipmap.icon_right_open
                                )
                            }
                        }
                    } else {
                        if (!Utils.isNullAndT(adapterDeptId)) {
                            //车队
                            if (dateType == 1) {
                                helper.setBackgroundRes(
                                    R.id.parts_cz,
                                    R.mipmap.icon_right_open
                                )
                            }
                        }
                    }
                }
                // The totals row gets a transparent background in place of any icon, which matches
                // its ignored click.
                if (item.yName == "合计") {
                    helper.setBackgroundRes(
                        R.id.parts_cz,
                        R.color.beijingtouming
                    )
                }
            }
        }

        /**
         * 从服务器获取数据
         */
        fun getNetOk(
            time: String,
            deptId: String?,
            vehicleId: String?,
            userId: String?,
            carType: String?,
            listListener: GetNetOkListener
        ) {
            // Builds a GET request to LuYunServiceApi.BASE_URL plus the statistics path. time is
            // always sent, while the other parameters are added only when non-null, so a missing
            // scope is left out instead of being sent empty.
            val url: String = LuYunServiceApi.BASE_URL + "/blade-parts/partsuseflow/appStatTable"
            //组装参数
            val paramsMap: MutableMap<String, Any> = HashMap<String, Any>()
            paramsMap["time"] = time
            if (deptId != null) {
                paramsMap["deptId"] = deptId
            }
            if (vehicleId != null) {
                paramsMap["vehicleId"] = vehicleId
            }
            if (userId != null) {
                paramsMap["userId"] = userId
            }
            if (carType != null) {
                paramsMap["carType"] = carType
            }
            // Request headers come from UtilsKotlin.getHeaderMap, and the body comes back as a
            // string.
            OkhttpUtil.okHttpGet(
                url,
                paramsMap,
                UtilsKotlin.getHeaderMap(),
                object : CallBackUtil.CallBackString() {
                    // A failure is only logged. The listener is not called, so the row keeps its
                    // state and a later click sends the request again.
                    override fun onFailure(call: Call, e: java.lang.Exception) {
                        Log.e("----onFailure----", e.message.toString())
                    }

                    override fun onResponse(response: String) {
                        Log.d("----onResponse----", response)
                        try {
                            // The body is parsed into PartsStatsDataNewBean. component1 and
                            // component2 are the bean's first two constructor properties in
                            // declaration order, taken here as the row list and the status code.
                            val result: PartsStatsDataNewBean = Gson()
                                .fromJson(response, PartsStatsDataNewBean::class.java)
                            val listData = result.component1()
                            val code: Int = result.component2()
                            // Only code 200 reaches the listener. Any other code ends without a
                            // message.
                            if (code == 200) {
                                listListener.OnReault(listData.toMutableList())
                            }
                        } catch (exception: java.lang.Exception) {
                            // The listener runs inside this try, so an exception thrown while
                            // building the nested list also ends here. Such an exception, like a
                            // parse error, is logged and shown as the "数据加载失败" toast.
                            Log.e("----onResponse----", exception.message.toString(), exception)
                            showToastMessage("数据加载失败")
                        }
                    }
                })
        }
    }

    //自定义监听器
    interface GetNetOkListener {
        /**
         * Called once per successful request with the parsed rows. Each caller stores them on the
         * clicked item and attaches a nested adapter to show them.
         */
        fun OnReault(listData: MutableList<PartsStatsData>?)
    }
}
