/*
 * Shows a parts-usage statistics table for one period: a totals row on top, then rows that drill
 * down into fleets, vehicles or days. The fragment gets its filters through setBundleData and
 * shows the period in textview_date. initData asks TyreViewModel for rows, and the mapInitValues6
 * observer hands them to setTable, which prepends the total and fills MyAdapter1. A tapped adapter
 * row does one of two things. It may expand in place, loading child rows once through getNetOk
 * into a nested MyAdapter1. Or it opens PartsStatsActivity_New, or calls that activity's
 * setDayData. Filters must be set before initView, which copies them into the shared adapter.
 */
package com.norverex.assistant.mp.ui.home.parts.fragments

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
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
import com.norverex.assistant.mp.ui.home.parts.activities.PartsStatsActivity_New
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.GetIntUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil

import java.util.Calendar

import okhttp3.Call

/**
 * Top-level table screen for one filter combination; the deptId, vehicleId and userId set here
 * decide both the request and how each row reacts to a tap.
 */
class PartsAllFragmentNew : XBaseFragment<TyreViewModel>() {
    var dateType = 0//0 年 1 日 2 月
    /**
     * When set, the table lists one vehicle's rows. The header then reads as a date column, and
     * the plate column in each row is hidden.
     */
    var vehicleId: String? = null
    /**
     * Fleet filter sent with the request; when it is set and vehicleId is not, the header reads as
     * a vehicle-number column.
     */
    private var deptId: String? = null
    /**
     * Used only to build the heading text "<name>统计表" in configDateTypeViews.
     */
    private var name: String = ""
    private var title: String = ""
    /**
     * Optional period string from the caller; when non-empty it replaces the current date that
     * initView would otherwise show.
     */
    private var dateTime: String = ""
    private var level = 0
    /**
     * Passed both to the view model request and, through the adapter, to every getNetOk call as
     * the userId parameter.
     */
    private var userId: String? = ""
    /**
     * TyreViewModel supplies the mapInitValues6 and errMsg streams observed in startObserve and
     * the checkProcessPartsTJFX request made in initData.
     */
    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java
    override fun startObserve() {
        // Each result from the request in initData arrives here, closes the progress dialog opened
        // there, and replaces the table contents.
        mViewModel.mapInitValues6.observe(this@PartsAllFragmentNew as LifecycleOwner,
            Observer<TyreViewModel.Container6> { tiMGUCInfoContainer19 ->
                dismissProgressDialog()
                // For a single-vehicle table the row key is copied from yNo into yId. This lets
                // the dateType 2 tap path, which calls setDayData(item.yId), receive the same
                // value as yNo.
                if (!Utils.isNullAndT(vehicleId)) {
                    for (it in tiMGUCInfoContainer19.mData) {
                        it.yId = it.yNo
                    }
                }
                // The cast treats the container's list as mutable, because setTable inserts the
                // total row into that same list.
                setTable(tiMGUCInfoContainer19.mData as MutableList<PartsStatsData>)
            })

        // Request failures also close the progress dialog, so the spinner never stays up; a null
        // message closes it without a toast.
        mViewModel.errMsg.observe(this@PartsAllFragmentNew as LifecycleOwner,
            Observer<String?> { errStr ->
                dismissProgressDialog()
                if (errStr != null) {
                    showToastMessage(errStr)
                }
            })
    }

    /**
     * Sums times and amount over all rows and inserts a "合计" (total) row at index 0 of the same
     * list before handing it to the adapter. For example, rows with times 2 and 3 and amounts 10.5
     * and 4.0 give a first row with times 5 and amount 14.5. An empty list yields only a zero
     * total row.
     */
    fun setTable(mData:MutableList<PartsStatsData>){
        var bxcs = 0
        var bxfy = 0.0
        for(item:PartsStatsData in mData) {
            bxcs += item.times
            bxfy += item.amount
        }
        // yName "合计" marks this row; convert checks that label to ignore taps on it and to replace
        // its arrow with a plain background.
        var heji: PartsStatsData = PartsStatsData(amount = bxfy, times = bxcs, yName = "合计", yNo = "")
        mData.add(0, heji)
        mAdapter1.setNewData(mData)
    }

    /**
     * Stores the caller's filters and labels. It must run before initView and initData, which read
     * these fields; later calls do not reach the adapter, whose copies are made in initView. Null
     * name, title and dateTime become empty strings.
     */
    fun setBundleData(dateType: Int,
                      level: Int,
                      deptId: String?,
                      vehicleId: String?,
                      name: String?,
                      title: String?,
                      dateTime: String?,
                      userId: String?){
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name ?: ""
        this.title = title ?: ""
        this.dateTime = dateTime ?: ""
        this.userId = userId

    }
    /**
     * Shows the starting period, wires the previous/next/picker controls that change it, and
     * configures the list. Every control that changes the date text calls initData, because the
     * request reads its period from that text.
     */
    override fun initView() {
        onResumeInitData = true
        configDateTypeViews()
        // The date format follows dateType: 1 gives yyyy-MM-dd, 2 gives yyyy-MM, and any other
        // value gives yyyy. The left/right buttons and the picker parse the text with the same
        // pattern.
        if(dateType == 1){
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(
                System.currentTimeMillis(), "yyyy-MM-dd"
            )
        }else if(dateType == 2){
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(
                System.currentTimeMillis(), "yyyy-MM"
            )
        }else {
            requireView().findViewById<TextView>(R.id.textview_date).text = Utils.getTimeString(
                System.currentTimeMillis(), "yyyy"
            )
        }
        // A caller-supplied dateTime, such as the value sent by a drill-down intent, replaces
        // today's date. It must match the pattern for dateType, or Utils.nextDate will be handed
        // text in another format.
        if(dateTime!=""){
            requireView().findViewById<TextView>(R.id.textview_date).text = dateTime
        }
        // Steps back one day, month or year, matching dateType, then reloads. fastClick(1) gates
        // repeated taps.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    requireView().findViewById<TextView>(R.id.textview_date).text = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1)
                    initData()
                } else if(dateType == 2) {
                    requireView().findViewById<TextView>(R.id.textview_date).text = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                    initData()
                }else{
                    requireView().findViewById<TextView>(R.id.textview_date).text = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                    initData()
                }
            }
        }
        // Same as the left button, but moves forward one unit.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)) {
                if (dateType == 1) {
                    requireView().findViewById<TextView>(R.id.textview_date).text = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DAY_OF_MONTH, 1)
                    initData()
                } else if(dateType == 2) {
                    requireView().findViewById<TextView>(R.id.textview_date).text = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                    initData()
                }else{
                    requireView().findViewById<TextView>(R.id.textview_date).text = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                    initData()
                }
            }
        }
        // The picker writes the chosen date into textview_date itself; the listener only reloads,
        // and the date argument goes unused.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)) {
                //dialog 1 年月日
                showTimePicketPicker(requireView().findViewById(R.id.textview_date),dateType,object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        initData()
                    }
                })
            }
        }
        // Throws if the fragment is not attached to an activity when the view is set up.
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(activity ?: throw NullPointerException(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        // The adapter was built when the fragment was created, before setBundleData ran, so its
        // date view and filters are filled here. Taps in rows read the current period from
        // textview_date at click time.
        mAdapter1.textview_date = requireView().findViewById<TextView>(R.id.textview_date)
        mAdapter1.dateType = dateType
        mAdapter1.adapterDeptId = deptId
        mAdapter1.adapterVehicleId = vehicleId
        mAdapter1.adapterUserId = userId
    }

    /**
     * 设置统计表标题
     */
    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).text = name + "统计表"
    }
    /**
     * Requests rows for the period shown in textview_date with the fragment's filters, then sets
     * the first column's header. A vehicle table gets "日期" and hides the vis view. A fleet table
     * gets "车号". Otherwise the header is "车队", and vis is shown in both of these cases.
     */
    override fun initData() {
        showProgressDialog()
        mViewModel.checkProcessPartsTJFX(requireView().findViewById<TextView>(R.id.textview_date).text.toString(),deptId,vehicleId,userId)
        if(!Utils.isNullAndT(vehicleId)){

            requireView().findViewById<TextView>(R.id.title_name).text = "日期"
            requireView().findViewById<TextView>(R.id.vis).visibility = View.GONE
        }else {
            if(!Utils.isNullAndT(deptId)){
                requireView().findViewById<TextView>(R.id.title_name).text = "车号"
                requireView().findViewById<TextView>(R.id.vis).visibility = View.VISIBLE
            }else{
                requireView().findViewById<TextView>(R.id.title_name).text = "车队"
                requireView().findViewById<TextView>(R.id.vis).visibility = View.VISIBLE
            }
        }
    }
    override fun getContentView(): Int = R.layout.fragment_parts_new


    /**
     * Created during fragment construction, when dateType is still 0 and no filters exist;
     * initView overwrites its fields. Nested adapters made in convert are separate instances of
     * this same inner class.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1(dateType,null,null,"")

    /**
     * Delivers the child rows that getNetOk loads for one expanded row.
     */
    interface GetNetOkListener {
        fun OnReault(listData: MutableList<PartsStatsData>?)
    }
    /**
     * Binds one statistics row and decides what a tap does from the role type, the adapter's own
     * filters, dateType and level. Each nested level creates a new MyAdapter1 carrying the
     * narrower filter. Inside its methods, dateType, level and name refer to the adapter's own
     * fields, while the bare vehicleId refers to the outer fragment's field.
     */
    inner class MyAdapter1(dateType: Int,deptId: String?,vehicleId: String?,userId: String?) : BaseQuickAdapter<PartsStatsData, BaseViewHolder>(R.layout.item_parts_new) {
        var name = ""
        /**
         * Depth of this list within the expandable tree. The fragment's adapter stays at 1, and a
         * vehicle-level expansion creates its child with level + 1. At level 1, tapping a row
         * expands it; at any other level, the tap jumps to a day view.
         */
        var level = 1
        lateinit var textview_date:TextView
        var dateType = 0
        var adapterDeptId:String? = null
        var adapterVehicleId:String? = null
        var adapterUserId:String? = null
        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapterVehicleId = vehicleId
            this.adapterUserId = userId
        }
        /**
         * Fills the name, amount and count columns, shows or hides the nested list from
         * item.rvVisible, and attaches the tap handler. Expansion state lives on the
         * PartsStatsData item, so rebinding restores it.
         */
        override fun convert(helper: BaseViewHolder?, item: PartsStatsData?) {
            if(helper!=null&&item!=null){
                // Holders are never reused. Each row's nested RecyclerView keeps the adapter
                // attached to it, and the callbacks below keep a reference to this holder.
                helper!!.setIsRecyclable(false)
                var rvData = helper!!.getView<RecyclerView>(R.id.rv_trackrecord_agin)
                helper!!.setText(R.id.parts_rq, item!!.yName)
                    .setText(R.id.parts_bxfy, GetIntUtils.getLongString(item.amount).toString())
                    .setText(R.id.parts_bxcs, item.times.toString())
                // The plate column is hidden whenever the fragment itself is filtered to a
                // vehicle, including inside nested lists.
                if(!Utils.isNullAndT(vehicleId)){
                    helper!!.setGone(R.id.parts_cph,false)
                }else {
                    helper!!.setText(R.id.parts_cph, item.yNo)
                }
                    // setGone shows the nested list when rvVisible is true, otherwise removes it;
                    // the arrow image points up when expanded and down when collapsed.
                    helper!!.setGone(R.id.rv_trackrecord_agin, item.rvVisible)
                        .setBackgroundRes(R.id.parts_cz,
                            if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton
                        )
                        .setOnClickListener(R.id.v01, View.OnClickListener  {
                            // The total row has no drill-down, so its taps do nothing.
                            if(item.yName!="合计"){
                            if (fastClick()) {
                                // Role "4" without a vehicle filter behaves like the fleet branch
                                // further down. With dateType 1 it opens a new screen for the
                                // tapped vehicle. Otherwise it expands the row with that vehicle's
                                // child rows.
                                if(MateApplication.roleType=="4" && Utils.isNullAndT(adapterVehicleId)){
                                    if(dateType==1){
                                        val intent = Intent(mContext, PartsStatsActivity_New::class.java)
                                        intent.putExtra("vehicleId", item.yId)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("level", 2)
                                        intent.putExtra("name", item.yName)
                                        intent.putExtra("title", item.yName + "配件统计")
                                        intent.putExtra("dateType", 1)
                                        // The new screen opens on the period currently shown, as a
                                        // daily table for vehicle item.yId.
                                        intent.putExtra("dateTime", textview_date.text.toString())
                                        mContext.startActivity(intent)
                                    }else{
                                        // Child rows are fetched only while item.mData is null or
                                        // empty. An empty response therefore leaves the row
                                        // collapsed and refetches on the next tap, while a
                                        // non-empty one turns later taps into a show/hide toggle.
                                        if(item.mData.isNullOrEmpty()){
                                            getNetOk(textview_date.text.toString(), adapterDeptId, item.yId,object :GetNetOkListener{
                                                override fun OnReault(listData: MutableList<PartsStatsData>?) {
                                                    // Throws if the listener is given null; getNetOk
                                                    // passes the parsed data only when the response code
                                                    // is 200.
                                                    item.mData = listData!!
                                                    // The child adapter is filtered to the tapped
                                                    // vehicle, so its own taps take the vehicle branch
                                                    // below.
                                                    val mAdapter = MyAdapter1(dateType,adapterDeptId,item.yId,adapterUserId)
                                                    mAdapter.textview_date = textview_date
                                                    mAdapter.name = item.yName
                                                    rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                    rvData.adapter = mAdapter
                                                    mAdapter.setNewData(item.mData)
                                                    item.rvVisible = true
                                                    helper!!.setGone(R.id.rv_trackrecord_agin, item.rvVisible).setBackgroundRes(R.id.parts_cz,
                                                        if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton
                                                    )
                                                }
                                            })
                                        }else {
                                            // Data is already loaded, so the tap only flips
                                            // visibility without a request.
                                            item.rvVisible = !item.rvVisible
                                            helper!!.setGone(R.id.rv_trackrecord_agin, item.rvVisible).setBackgroundRes(R.id.parts_cz,
                                                if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton
                                            )
                                        }
                                    }
                                } else if (!Utils.isNullAndT(adapterVehicleId)) {
                                    // In monthly mode a row stands for a day of one vehicle.
                                    // Inside a vehicle-filtered fragment it calls the host
                                    // activity's setDayData with that row's yId; this requires the
                                    // host to be a PartsStatsActivity_New and throws if yId is
                                    // null. Otherwise it opens a daily screen for that day.
                                    if(dateType==2){
                                        if(!Utils.isNullAndT(vehicleId)){
                                            (mContext as PartsStatsActivity_New).setDayData(item.yId?: throw NullPointerException())
                                        }else{
                                            val intent = Intent(mContext, PartsStatsActivity_New::class.java)
                                            intent.putExtra("vehicleId", adapterVehicleId)
                                            intent.putExtra("deptId", adapterDeptId)
                                            intent.putExtra("level", 2)
                                            intent.putExtra("name", name)
                                            intent.putExtra("title", name + "配件统计")
                                            intent.putExtra("dateType", 1)
                                            intent.putExtra("dateTime", item.yNo)
                                            mContext.startActivity(intent)
                                        }
                                    }else {
                                        // At level 1 with another dateType, the tap loads that
                                        // period's rows for the same vehicle, using the row's yNo
                                        // as the time. The nested adapter gets level 2, so taps on
                                        // its rows jump to a day view instead of expanding again.
                                        if (level == 1) {
                                            if(item.mData.isNullOrEmpty()){
                                                getNetOk(item.yNo?: throw NullPointerException(), adapterDeptId, adapterVehicleId,object :GetNetOkListener{
                                                    override fun OnReault(listData: MutableList<PartsStatsData>?) {
                                                        item.mData = listData!!
                                                        val mAdapter = MyAdapter1(dateType,adapterDeptId,adapterVehicleId,adapterUserId)
                                                        mAdapter.textview_date = textview_date
                                                        mAdapter.name = name
                                                        mAdapter.level = level + 1
                                                        rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                        rvData.adapter = mAdapter
                                                        mAdapter.setNewData(item.mData)
                                                        item.rvVisible = true
                                                        helper!!.setGone(R.id.rv_trackrecord_agin, item.rvVisible).setBackgroundRes(R.id.parts_cz,
                                                            if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton
                                                        )
                                                    }
                                                })
                                            }else {
                                                item.rvVisible = !item.rvVisible
                                                helper!!.setGone(R.id.rv_trackrecord_agin, item.rvVisible).setBackgroundRes(R.id.parts_cz,
                                                    if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton
                                                )
                                            }
                                        }else {
                                            // Deeper rows go to a day: the host activity's
                                            // setDayData when the fragment is vehicle-filtered,
                                            // otherwise a new daily screen whose dateTime is the
                                            // row's yNo.
                                            if(!Utils.isNullAndT(vehicleId)){
                                                (mContext as PartsStatsActivity_New).setDayData(item.yNo?: throw NullPointerException())
                                            }else{
                                                val intent = Intent(mContext, PartsStatsActivity_New::class.java)
                                                intent.putExtra("vehicleId", adapterVehicleId)
                                                intent.putExtra("deptId", adapterDeptId)
                                                intent.putExtra("level", 2)
                                                intent.putExtra("name", name)
                                                intent.putExtra("title", name + "配件统计")
                                                intent.putExtra("dateType", 1)
                                                intent.putExtra("dateTime", item.yNo)
                                                mContext.startActivity(intent)
                                            }
                                        }
                                    }
                                } else if (!Utils.isNullAndT(adapterDeptId)) {
                                    // Fleet-filtered lists list vehicles. With dateType 1 a tap
                                    // opens that vehicle's daily screen. Otherwise it expands the
                                    // row with the vehicle's child rows, fetched for the shown
                                    // period.
                                    if(dateType==1){
                                        val intent = Intent(mContext, PartsStatsActivity_New::class.java)
                                        intent.putExtra("vehicleId", item.yId)
                                        intent.putExtra("deptId", adapterDeptId)
                                        intent.putExtra("level", 2)
                                        intent.putExtra("name", item.yName)
                                        intent.putExtra("title", item.yName + "配件统计")
                                        intent.putExtra("dateType", 1)
                                        intent.putExtra("dateTime", textview_date.text.toString())
                                        mContext.startActivity(intent)
                                    }else{
                                        if(item.mData.isNullOrEmpty()){
                                            getNetOk(textview_date.text.toString(), adapterDeptId, item.yId,object :GetNetOkListener{
                                                override fun OnReault(listData: MutableList<PartsStatsData>?) {
                                                    item.mData = listData!!
                                                    val mAdapter = MyAdapter1(dateType,adapterDeptId,item.yId,adapterUserId)
                                                    mAdapter.textview_date = textview_date
                                                    mAdapter.name = item.yName
                                                    rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                    rvData.adapter = mAdapter
                                                    mAdapter.setNewData(item.mData)
                                                    item.rvVisible = true
                                                    helper!!.setGone(R.id.rv_trackrecord_agin, item.rvVisible).setBackgroundRes(R.id.parts_cz,
                                                        if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton
                                                    )
                                                }
                                            })
                                        }else {
                                            item.rvVisible = !item.rvVisible
                                            helper!!.setGone(R.id.rv_trackrecord_agin, item.rvVisible).setBackgroundRes(R.id.parts_cz,
                                                if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton
                                            )
                                        }
                                    }
                                } else {
                                    // With no filters the rows are fleets. The tapped row's yId is
                                    // sent as deptId, and the child adapter becomes
                                    // fleet-filtered, so its rows take the branch above.
                                    if(item.mData.isNullOrEmpty()){
                                        getNetOk(textview_date.text.toString(), item.yId, null,object :GetNetOkListener{
                                            override fun OnReault(listData: MutableList<PartsStatsData>?) {
                                                item.mData = listData!!
                                                val mAdapter = MyAdapter1(dateType,item.yId,null,adapterUserId)
                                                mAdapter.textview_date = textview_date
                                                mAdapter.name = item.yName
                                                rvData.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                rvData.adapter = mAdapter
                                                mAdapter.setNewData(item.mData)
                                                item.rvVisible = true
                                                helper!!.setGone(R.id.rv_trackrecord_agin, item.rvVisible).setBackgroundRes(R.id.parts_cz,
                                                    if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton
                                                )
                                            }
                                        })
                                    }else {
                                        item.rvVisible = !item.rvVisible
                                        helper!!.setGone(R.id.rv_trackrecord_agin, item.rvVisible).setBackgroundRes(R.id.parts_cz,
                                            if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton
                                        )
                                    }
                                }
                            }
                            }
                        })
                // Runs after the normal binding, so the total row's arrow is replaced by a plain
                // background.
                if(item.yName=="合计"){
                    helper!!.setBackgroundRes(R.id.parts_cz, R.color.beijingtouming)
                }
            }

        }

        var lastClick: Long = 0
        /**
         * Lets a tap through only if more than 1000 ms have passed since the last accepted one.
         * The timestamp is kept per adapter instance, so nested lists keep separate counts.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        /**
         * 请求下一级的配件统计数据
         */
        fun getNetOk(time: String, deptId: String?, vehicleId: String?,listListener: GetNetOkListener) {
            // Child rows are loaded with a direct GET instead of the view model, so each expanded
            // row owns its request and result.
            val mUrl = LuYunServiceApi.BASE_URL + "/blade-parts/partsuseflow/appStatTable"
            val params: MutableMap<String, Any> = HashMap()
            params["time"] = time
            // Null filters are left out of the query rather than sent as empty values; userId
            // always comes from this adapter.
            if (deptId != null) {
                params["deptId"] = deptId
            }
            if (vehicleId != null) {
                params["vehicleId"] = vehicleId
            }
            if (adapterUserId != null) {
                params["userId"] = adapterUserId!!
            }
            // On failure the error is only logged and the listener is not called, so the row stays
            // collapsed and a later tap retries.
            OkhttpUtil.okHttpGet(mUrl, params, UtilsKotlin.headerMap, object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    Log.e("----onFailure----", e.message.toString())
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----", response)
                    try {
                        // Destructuring takes the bean's first two components as the data list and
                        // the status code. A parse error is caught and logged below, so the
                        // listener is called only when both parsing and the code check succeed.
                        val (data, code) = Gson().fromJson(response, PartsStatsDataNewBean::class.java)
                        if (code == 200) {
                            listListener.OnReault(data.toMutableList())
                        }
                    } catch (e: Exception) {
                        Log.e("----onResponse----", e.message.toString())
                    }
                }
            })
        }
    }

}
