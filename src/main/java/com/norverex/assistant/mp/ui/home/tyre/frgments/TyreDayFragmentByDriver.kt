/*
 * Loads tyre cost and tyre layout data for one vehicle, then shows it as a cost pie chart, header
 * totals in the host activity, and a list of axle rows whose tyre slots can be tapped to select
 * them. initData sends checkProcessMainDriver with TYPE and either the logged-in user id (drivers)
 * or tid (other accounts). The mapInitValues11 observer then feeds setTitle, setJKBJFX and
 * getDetail in that order. getDetail parses the vehicle's JSON template into listData, merges each
 * tyre record into its slot by name, and resets the adapter's selection. The adapter keeps
 * selections in four maps keyed by row position and rebuilds listDataSubmit after every tap, which
 * submit then checks.
 */
package com.norverex.assistant.mp.ui.home.tyre.frgments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.AmountWithType
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.Info3
import com.norverex.assistant.mp.data.datas.SelectCarDataBean
import com.norverex.assistant.mp.data.datas.TyreData
import com.norverex.assistant.mp.data.datas.TyreDataMode
import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.datas.TyreMainDriverData
import com.norverex.assistant.mp.data.datas.TyreMainDriverVehicleData
import com.norverex.assistant.mp.ui.WebViewActivity
import com.norverex.assistant.mp.ui.base.BaseMultiItemAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.basicConfigPieChartRepair
import com.norverex.assistant.mp.ui.home.monitor.PieEntryElement2
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreMainActivity
import com.norverex.assistant.mp.ui.home.tyre.activitys.TyreStatsActivityNew
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.NoDataPieChart

import org.jetbrains.anko.startActivity

/**
 * Hosted by TyreMainActivity, because setTitle casts the activity to it. setType and setBundleData
 * only change fields, so their values take effect on the next call to initData or on a
 * car-selection result.
 */
class TyreDayFragmentByDriver : XBaseFragment<TyreViewModel>() {
    /**
     * Period key sent with every data request and passed as "dateTypeNew" to the statistics
     * screen. It stays "day" unless setType is called.
     */
    var TYPE: String = "day"
    /**
     * Vehicle or group key used only for non-driver accounts in initData. It stays empty if
     * setBundleData is never called.
     */
    var tid: String = ""
    var level =1
    /**
     * Created with an empty list and attached to the RecyclerView in initView. getDetail later
     * swaps its data for listData.
     */
    var mAdapter: InspectProcessAdapter = InspectProcessAdapter(mutableListOf())
    /**
     * Both this and groupId are overwritten by a car-selection result or by setVehicle.
     */
    var vehicleNo:String=""
    var groupId:String=""

    fun setType(type: String) {
        TYPE = type
    }

    fun setBundleData(tid: String, level: Int) {
        this.tid = tid
        this.level = level
    }

    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    /**
     * Both observers use the fragment as lifecycle owner. Each one dismisses the progress dialog
     * opened in initData, so the dialog closes whether the request ends in data or in an error.
     */
    override fun startObserve() {


        mViewModel.mapInitValues11.observe(
            this,
            object : Observer<TyreViewModel.Container11> {
                override fun onChanged(data: TyreViewModel.Container11) {
                    dismissProgressDialog()

                    // Header totals come first, then the pie chart from amountWithType, then the
                    // tyre rows from resultdataVehicle.
                    setTitle(data.resultdata)
                    setJKBJFX(data!!.resultdata.amountWithType)
                    getDetail(data.resultdataVehicle)

                }
            })
        mViewModel.errMsg.observe(this, object : Observer<String?> {
            override fun onChanged(data: String?) {
                dismissProgressDialog()

                // A null message still closes the dialog but shows no toast.
                if (data != null) {
                    showToastMessage(data)
                }
            }
        })
    }

    /**
     * Each slice gets value / sum as its share. Rows whose name is 1 become the new-tyre slice and
     * rows whose name is 2 become the repair slice. Rows with any other name still add to sum but
     * get no slice. For example, values 30 (name 1), 10 (name 2) and 10 (name 3) give sum 50 and
     * shares 0.6 and 0.2, so the drawn slices cover 0.8.
     */
    private fun setJKBJFX(amountWithTime: List<AmountWithType>) {

        val pieEntryList = ArrayList<PieEntryElement2>()

        var sum = 0f
        for (j in amountWithTime.indices) {
            // Each value is added in full, so values 10.6 and 5.4 give 16.
            sum += amountWithTime[j].value.toFloat()
        }

        // Returning here also avoids dividing by zero below. The chart is left untouched, so it
        // keeps its previous entries or the "暂无数据" no-data text set in initView.
        if (sum == 0f) {
//        费用合计为0时直接返回

            return
        }

        for (i in amountWithTime.indices) {
            if(amountWithTime[i].name==1){
                pieEntryList.add(
                    PieEntryElement2(
                        "新胎费" +amountWithTime[i].value + "元",
                        (amountWithTime[i].value / sum.toDouble()).toFloat(),
                        Utils.doubleFun2BigDecimal(amountWithTime[i].value),
                        R.color.cffa200
                    )
                )
            }
            if(amountWithTime[i].name==2){
                pieEntryList.add(
                    PieEntryElement2(
                        "维修费" +amountWithTime[i].value + "元",
                        (amountWithTime[i].value / sum.toDouble()).toFloat(),
                        Utils.doubleFun2BigDecimal(amountWithTime[i].value),
                        R.color.c8f9dfd
                    )
                )
            }



        }

        // The entries go through the shared pie configuration. notifyDataSetChanged then makes the
        // chart redraw with them.
        basicConfigPieChartRepair(
            requireView().findViewById<NoDataPieChart>(R.id.piechart),
            pieEntryList
        )
        requireView().findViewById<NoDataPieChart>(R.id.piechart).notifyDataSetChanged()

    }

    /**
     * Copies the day, month and year amounts into the host's header.
     */
    private fun setTitle(mInspectCJQKFXBean: TyreMainData) {
        (activity as TyreMainActivity).setTitleData(
            mInspectCJQKFXBean.dayAmount,
            mInspectCJQKFXBean.monthAmount, mInspectCJQKFXBean.yearAmount
        )


    }


    override fun getContentView(): Int {
        return R.layout.fragment_tyre_main3
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Flag of the base fragment, set before the views are configured.
        onResumeInitData = true
        requireView().findViewById<RecyclerView>(R.id.rv_tyre_driver).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Text the chart shows while it has no entries, for example when setJKBJFX returns early
        // on a zero sum.
        requireView().findViewById<NoDataPieChart>(R.id.piechart).setNoDataText("暂无数据")
        requireView().findViewById<RecyclerView>(R.id.rv_tyre_driver).adapter=mAdapter

        // The list sits inside a scrolling parent, so nested scrolling is turned off and the list
        // scrolls with the page.
        requireView().findViewById<RecyclerView>(R.id.rv_tyre_driver).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_tyre_driver).isNestedScrollingEnabled = false
        // Drivers never see the vehicle label that getDetail fills in. For them the label is still
        // written, just not shown.
        if(getApplicationUserType() == UserType.DRIVER){
            requireView().findViewById<TextView>(R.id.textview_lingqu).visibility=View.GONE
        }
        requireView().findViewById<TextView>(R.id.textview_stats_analysis).text = "[统计分析]"
        requireView().findViewById<TextView>(R.id.textview_stats_analysis).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View) {

                //查看统计分析，校验当前账号是否绑定车辆，司机账号必须有绑定车辆，管理账号选填
                if(getApplicationUserType()==UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())){
                    showToastMessage("暂未绑定车辆")
                }else{
                    // Level is fixed at 1, name and dateTime are empty, and the period comes from
                    // TYPE. The vehicle id always comes from the app's bound vehicle, not from
                    // tid.
                    requireActivity().startActivity<TyreStatsActivityNew>(
                        "id" to getApplicationVehicleId(),
                        "level" to 1,
                        "name" to "",
                        "title" to "统计分析",
                        "dateType" to 1,
                        "dateTypeNew" to TYPE ,
                        "dateTime" to ""

                    )
                }

            }

        })
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The submit button only runs the selection check in submit.
                submit()
            }

        })

    }

    override fun initData() {
        // Every path below either sends a request, whose observer closes this dialog, or closes it
        // directly.
        showProgressDialog()
        if(getApplicationUserType()== UserType.DRIVER){
            //当前登录账户为司机，获取司机绑定车辆信息
            if(!Utils.isNullAndT(getApplicationVehicleId())){
                // Drivers query by the user id read from preferences, with a null tid.
                mViewModel.checkProcessMainDriver(  TYPE,null,UserPreference.getSettingString(context,"UserId"))
            }else{
                //缺少车辆id
                showToastMessage("暂未绑定车辆")
                // No request is sent on this branch, so no observer would ever close the dialog.
                dismissProgressDialog()
            }

        }else{
            //其他账号，按tid获取数据
            mViewModel.checkProcessMainDriver(  TYPE,tid,null)
        }


    }

    /**
     * listDataSubmit is kept current by the adapter's setData after every tap, so this only has to
     * check that at least one slot is selected.
     */
    fun submit(){
        if(mAdapter.listDataSubmit.isEmpty()){
            showToastMessage("请选择轮胎")
            return
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                WebViewActivity.SELECT_CAR_REQUESTCODE -> {
                    // The picker returns the chosen car as a JSON string. It is read with data!!,
                    // so a null intent with RESULT_OK throws here.
                    val stringExtra = data!!.getStringExtra(WebViewActivity.STRINGDATA)
                    val gson = Gson()
                    val fromJson =
                        gson.fromJson(stringExtra, SelectCarDataBean::class.java)
                    // Reloads for the chosen car's id through the non-driver path, then keeps its
                    // vehicleNo and groupId.
                    mViewModel.checkProcessMainDriver(TYPE,fromJson.id,null)
                    vehicleNo = fromJson.vehicleNo
                    groupId = fromJson.groupId

                }



            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun getDetail(mTyreData: TyreData){
        requireView().findViewById<TextView>(R.id.textview_lingqu).text=mTyreData.carNum
        requireView().findViewById<TextView>(R.id.textview_lingqu).tag=mTyreData.vehicleId
        // Without a template the rows from the previous load are cleared before returning.
        if(Utils.isNullAndT( mTyreData.mode)){
            showToastMessage("该车辆没有添加轮胎模板")
            listData.clear()
            mAdapter.clearTagMap()
            mAdapter.listDataSubmit.clear()
            mAdapter.setNewData(listData)
            return
        }

        // listData is the same list already held by the adapter. It is emptied here and refilled
        // before setNewData is called.
        listData.clear()
        val model = CommonConfig.fromJson(mTyreData.mode, TyreDataMode::class.java)

        // Numbering within a section: a single group takes one number and a double group (shuang)
        // takes two, so the next group's start is the previous start plus 1 or 2. Groups [single,
        // double, single] start at 1, 2 and 4. They produce "左前1/右前1", then "左前2, 左前3, 右前2, 右前3",
        // then "左前4/右前4".
        var beforeIndex = 0
        for(i in 0 until model.before.group.size ){
            if( i==0){
                beforeIndex =1
            }else{
                if((model.before.group[i-1]).shuang){
                    beforeIndex += 2
                }else{
                    beforeIndex += 1
                }
            }
            if((model.before.group[i]).shuang){
                // A double group becomes a type 2 row: name1 and name2 are the two left tyres,
                // name3 and name4 the two right tyres. A single group becomes a type 1 row with
                // one left and one right tyre.
                listData.add(SmartRefreshBean2("左前$beforeIndex","左前${beforeIndex+1}",
                    "右前${beforeIndex}","右前${beforeIndex+1}",2,"before"))
            }else{
                listData.add(SmartRefreshBean2("左前$beforeIndex","右前${beforeIndex}",1,"before"))
            }
        }

        // Numbering restarts at 1 for the middle section and again for the rear. Slot names are
        // therefore unique only together with their 左前, 左中, 左后 (and right-side) prefix.
        beforeIndex = 0
        for(i in 0 until model.middle.group.size ){
            if( i==0){
                beforeIndex =1
            }else{
                if((model.middle.group[i-1]).shuang){
                    beforeIndex += 2
                }else{
                    beforeIndex += 1
                }
            }
            if((model.middle.group[i]).shuang){
                listData.add(SmartRefreshBean2("左中$beforeIndex","左中${beforeIndex+1}",
                    "右中${beforeIndex}","右中${beforeIndex+1}",2,"middle"))
            }else{
                listData.add(SmartRefreshBean2("左中$beforeIndex","右中${beforeIndex}",1,"middle"))
            }
        }

        beforeIndex = 0
        for(i in 0 until model.after.group.size ){
            if( i==0){
                beforeIndex =1
            }else{
                if((model.after.group[i-1]).shuang){
                    beforeIndex += 2
                }else{
                    beforeIndex += 1
                }
            }
            if((model.after.group[i]).shuang){
                listData.add(SmartRefreshBean2("左后$beforeIndex","左后${beforeIndex+1}",
                    "右后${beforeIndex}","右后${beforeIndex+1}",2,"after"))
            }else{
                listData.add(SmartRefreshBean2("左后$beforeIndex","右后${beforeIndex}",1,"after"))
            }
        }

        // Each record's location is split on "__". Part 0 becomes the record's modeId and part 2
        // is the slot name to match, so "M7__x__左前2" gives modeId "M7" and fills slot 左前2. A
        // location with fewer than three parts throws on name[2].
        for( i in 0 until mTyreData.info.size){
            val name = mTyreData.info[i].location.split("__")

            // The start of use is subtracted from System.currentTimeMillis(), so it is used as
            // epoch milliseconds. The elapsed seconds are then formatted by Utils.dealTime3, and
            // the adapter shows that text followed by "天".
            val updateTime =
                Utils.timeDateOne(mTyreData.info[i].useBegin)
            val nowTime = System.currentTimeMillis()
            val startTime =
                updateTime
            val timeDifference = nowTime - startTime
            val time = (timeDifference / 1000)
            val shichang = Utils.dealTime3(time)

            mTyreData.info[i].modeId = name[0]
            // The name is compared against every row's four slot names. A record whose name
            // matches no slot is dropped without notice. Slot 1's record id goes into `id`, while
            // slots 2 to 4 use id2 to id4.
            for(item in listData){
                when(name[2]){
                    (item).name1->{
                        item.id = mTyreData.info[i].id
                        item.modeId1 = mTyreData.info[i].modeId
                        item.num1 = mTyreData.info[i].tireNo
                        item.taiya1 = mTyreData.info[i].press
                        item.shichang1 = shichang
                    }
                    (item).name2->{
                        item.id2 = mTyreData.info[i].id
                        item.modeId2 = mTyreData.info[i].modeId
                        item.num2 = mTyreData.info[i].tireNo
                        item.taiya2 = mTyreData.info[i].press
                        item.shichang2 = shichang
                    }
                    (item).name3->{
                        item.id3 = mTyreData.info[i].id
                        item.modeId3 = mTyreData.info[i].modeId
                        item.num3 = mTyreData.info[i].tireNo
                        item.taiya3 = mTyreData.info[i].press
                        item.shichang3 = shichang
                    }
                    (item).name4->{
                        item.id4 = mTyreData.info[i].id
                        item.modeId4 = mTyreData.info[i].modeId
                        item.num4 = mTyreData.info[i].tireNo
                        item.taiya4 = mTyreData.info[i].press
                        item.shichang4 = shichang
                    }
                }

            }
        }
        // Selections are keyed by row position. Clearing them, and the submit list built from
        // them, keeps old selections from pointing at rows of the new layout.
        mAdapter.clearTagMap()
        mAdapter.listDataSubmit.clear()
        mAdapter.setNewData(listData)


    }
    @SuppressLint("SetTextI18n")
    private fun setVehicle(resultdataVehicle: TyreMainDriverData) {
        requireView().findViewById<TextView>(R.id.textview_lingqu).text=resultdataVehicle.deptName+resultdataVehicle.carNum
        requireView().findViewById<TextView>(R.id.textview_lingqu).tag=resultdataVehicle.vehicleId
        groupId = resultdataVehicle.deptId
        vehicleNo = resultdataVehicle.vehicleNo
        setVehicleModel(resultdataVehicle.mode)
        for( item in resultdataVehicle.info){
            for(item2 in listData){
                when(item.location){
                    (item2).name1->{
                        item2.id = item.id
                        item2.modeId1 = item.modeId
                        item2.num1 = item.tireNo
                        item2.taiya1 = item.press
                        item2.shichang1 = item.timed
                    }
                    (item2).name2->{
                        item2.id2 = item.id
                        item2.modeId2 = item.modeId
                        item2.num2 = item.tireNo
                        item2.taiya2 = item.press
                        item2.shichang2 = item.timed
                    }
                    (item2).name3->{
                        item2.id3 = item.id
                        item2.modeId3 = item.modeId
                        item2.num3 = item.tireNo
                        item2.taiya3 = item.press
                        item2.shichang3 = item.timed
                    }
                    (item2).name4->{
                        item2.id4 = item.id
                        item2.modeId4 = item.modeId
                        item2.num4 = item.tireNo
                        item2.taiya4 = item.press
                        item2.shichang4 = item.timed
                    }
                }
            }
        }
        mAdapter.setNewData(listData)
    }

    //    获取车辆信息，设置轮胎模板
    fun setVehicleModel(data:String){
        listData.clear()
        val datas= CommonConfig.fromJson<TyreMainDriverVehicleData>(data,TyreMainDriverVehicleData::class.java)

        if(datas.before.num!=0){
            for(j in 1..datas.before.num){
                if(j==1){
                    // The first group is always numbered from 1. If index `1` is 1 and `2` is 3,
                    // the difference is 2, so the row is the double "左前1, 左前2, 右前1, 右前2".
                    if(datas.before.index.`2`.toInt()-datas.before.index.`1`.toInt()==1){
                        listData.add(SmartRefreshBean2("左前1","右前1",1))
                    }else{
                        listData.add(SmartRefreshBean2("左前1","左前2","右前1","右前2",2))
                    }
                }
                if(j==2){
                    // Later groups take their start from the index itself. With `2` = 3 and `3` =
                    // 4, group 2 is the single row "左前3/右前3".
                    if(datas.before.index.`3`.toInt()-datas.before.index.`2`.toInt()==1){
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`2`}","右前${datas.before.index.`2`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`2`}","左前${datas.before.index.`2`.toInt()+1}",
                            "右前${datas.before.index.`2`}","右前${datas.before.index.`2`.toInt()+1}",2))
                    }
                }

                if(j==3){
                    if(datas.before.index.`4`.toInt()-datas.before.index.`3`.toInt()==1){
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`3`}","右前${datas.before.index.`3`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`3`}","左前${datas.before.index.`3`.toInt()+1}",
                            "右前${datas.before.index.`3`}","右前${datas.before.index.`3`.toInt()+1}",2))
                    }
                }
                if(j==4){
                    if(datas.before.index.`5`.toInt()-datas.before.index.`4`.toInt()==1){
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`4`}","右前${datas.before.index.`4`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`4`}","左前${datas.before.index.`4`.toInt()+1}",
                            "右前${datas.before.index.`4`}","右前${datas.before.index.`4`.toInt()+1}",2))
                    }
                }
                if(j==5){
                    if(datas.before.index.`6`.toInt()-datas.before.index.`5`.toInt()==1){
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`5`}","右前${datas.before.index.`5`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`5`}","左前${datas.before.index.`5`.toInt()+1}",
                            "右前${datas.before.index.`5`}","右前${datas.before.index.`5`.toInt()+1}",2))
                    }
                }
                if(j==6){
                    if(datas.before.index.`7`.toInt()-datas.before.index.`6`.toInt()==1){
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`6`}","右前${datas.before.index.`6`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`6`}","左前${datas.before.index.`6`.toInt()+1}",
                            "右前${datas.before.index.`6`}","右前${datas.before.index.`6`.toInt()+1}",2))
                    }
                }
                if(j==7){
                    if(datas.before.index.`8`.toInt()-datas.before.index.`7`.toInt()==1){
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`7`}","右前${datas.before.index.`7`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左前${datas.before.index.`7`}","左前${datas.before.index.`7`.toInt()+1}",
                            "右前${datas.before.index.`7`}","右前${datas.before.index.`7`.toInt()+1}",2))
                    }
                }
            }
        }
        // Same rules as the front section, using the 左中/右中 names.
        if(datas.middle.num!=0){
            for(j in 1..datas.middle.num){
                if(j==1){
                    if(datas.middle.index.`2`.toInt()-datas.middle.index.`1`.toInt()==1){
                        listData.add(SmartRefreshBean2("左中1","右中1",1))
                    }else{
                        listData.add(SmartRefreshBean2("左中1","左中2","右中1","右中2",2))
                    }
                }
                if(j==2){
                    if(datas.middle.index.`3`.toInt()-datas.middle.index.`2`.toInt()==1){
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`2`}","右中${datas.middle.index.`2`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`2`}","左中${datas.middle.index.`2`.toInt()+1}",
                            "右中${datas.middle.index.`2`}","右中${datas.middle.index.`2`.toInt()+1}",2))
                    }
                }

                if(j==3){
                    if(datas.middle.index.`4`.toInt()-datas.middle.index.`3`.toInt()==1){
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`3`}","右中${datas.middle.index.`3`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`3`}","左中${datas.middle.index.`3`.toInt()+1}",
                            "右中${datas.middle.index.`3`}","右中${datas.middle.index.`3`.toInt()+1}",2))
                    }
                }
                if(j==4){
                    if(datas.middle.index.`5`.toInt()-datas.middle.index.`4`.toInt()==1){
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`4`}","右中${datas.middle.index.`4`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`4`}","左中${datas.middle.index.`4`.toInt()+1}",
                            "右中${datas.middle.index.`4`}","右中${datas.middle.index.`4`.toInt()+1}",2))
                    }
                }
                if(j==5){
                    if(datas.middle.index.`6`.toInt()-datas.middle.index.`5`.toInt()==1){
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`5`}","右中${datas.middle.index.`5`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`5`}","左中${datas.middle.index.`5`.toInt()+1}",
                            "右中${datas.middle.index.`5`}","右中${datas.middle.index.`5`.toInt()+1}",2))
                    }
                }
                if(j==6){
                    if(datas.middle.index.`7`.toInt()-datas.middle.index.`6`.toInt()==1){
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`6`}","右中${datas.middle.index.`6`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`6`}","左中${datas.middle.index.`6`.toInt()+1}",
                            "右中${datas.middle.index.`6`}","右中${datas.middle.index.`6`.toInt()+1}",2))
                    }
                }
                if(j==7){
                    if(datas.middle.index.`8`.toInt()-datas.middle.index.`7`.toInt()==1){
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`7`}","右中${datas.middle.index.`7`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左中${datas.middle.index.`7`}","左中${datas.middle.index.`7`.toInt()+1}",
                            "右中${datas.middle.index.`7`}","右中${datas.middle.index.`7`.toInt()+1}",2))
                    }
                }
            }
        }
        // Same rules again for the rear section, using the 左后/右后 names.
        if(datas.after.num!=0){
            for(j in 1..datas.after.num){
                if(j==1){
                    if(datas.after.index.`2`.toInt()-datas.after.index.`1`.toInt()==1){
                        listData.add(SmartRefreshBean2("左后1","右后1",1))
                    }else{
                        listData.add(SmartRefreshBean2("左后1","左后2","右后1","右后2",2))
                    }
                }
                if(j==2){
                    if(datas.after.index.`3`.toInt()-datas.after.index.`2`.toInt()==1){
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`2`}","右后${datas.after.index.`2`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`2`}","左后${datas.after.index.`2`.toInt()+1}",
                            "右后${datas.after.index.`2`}","右后${datas.after.index.`2`.toInt()+1}",2))
                    }
                }

                if(j==3){
                    if(datas.after.index.`4`.toInt()-datas.after.index.`3`.toInt()==1){
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`3`}","右后${datas.after.index.`3`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`3`}","左后${datas.after.index.`3`.toInt()+1}",
                            "右后${datas.after.index.`3`}","右后${datas.after.index.`3`.toInt()+1}",2))
                    }
                }
                if(j==4){
                    if(datas.after.index.`5`.toInt()-datas.after.index.`4`.toInt()==1){
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`4`}","右后${datas.after.index.`4`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`4`}","左后${datas.after.index.`4`.toInt()+1}",
                            "右后${datas.after.index.`4`}","右后${datas.after.index.`4`.toInt()+1}",2))
                    }
                }
                if(j==5){
                    if(datas.after.index.`6`.toInt()-datas.after.index.`5`.toInt()==1){
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`5`}","右后${datas.after.index.`5`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`5`}","左后${datas.after.index.`5`.toInt()+1}",
                            "右后${datas.after.index.`5`}","右后${datas.after.index.`5`.toInt()+1}",2))
                    }
                }
                if(j==6){
                    if(datas.after.index.`7`.toInt()-datas.after.index.`6`.toInt()==1){
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`6`}","右后${datas.after.index.`6`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`6`}","左后${datas.after.index.`6`.toInt()+1}",
                            "右后${datas.after.index.`6`}","右后${datas.after.index.`6`.toInt()+1}",2))
                    }
                }
                if(j==7){
                    if(datas.after.index.`8`.toInt()-datas.after.index.`7`.toInt()==1){
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`7`}","右后${datas.after.index.`7`}",1))
                    }else{
                        listData.add(SmartRefreshBean2("左后${datas.after.index.`7`}","左后${datas.after.index.`7`.toInt()+1}",
                            "右后${datas.after.index.`7`}","右后${datas.after.index.`7`.toInt()+1}",2))
                    }
                }
            }
        }
    }

    /**
     * The single row list shared by getDetail, setVehicleModel, setVehicle and the adapter.
     * Positions in this list are the keys of the adapter's selection maps.
     */
    val listData: MutableList<SmartRefreshBean2> = ArrayList()


    /**
     * Wraps a list of selected slots in one object of the CommonConfig type.
     */
    data class ListDataSubmit(
        var mListDataSubmit: List<TyreSubmitData>
    ): CommonConfig()

    /**
     * One selected tyre slot: its modeId, tyre number, record id and slot name, copied from a row
     * by setData.
     */
    data class TyreSubmitData(
        var modeId: String ,
        var num:String ,
        var id: String ,
        var name: String
    ) : CommonConfig()

    /**
     * View type 1 shows a two-slot row and view type 2 a four-slot row. Selection is stored in
     * four maps, one per slot column, keyed by row position. Every tap changes one map and then
     * rebuilds listDataSubmit.
     */
    class InspectProcessAdapter(data: MutableList<SmartRefreshBean2>) :
        BaseMultiItemAbstractAdapter<SmartRefreshBean2, BaseViewHolder>(data) {


        init {
            addItemType(1, R.layout.item_tyre_driver1)
            addItemType(2, R.layout.item_tyre_driver2)
        }
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean2?) {
            if(helper!=null){
                if(item==null) return
                // The bound position is captured by the click listeners below. setData reads
                // data[key], so the keys only stay valid while rows keep their positions, which is
                // why getDetail clears the maps on every reload.
                val tag = helper.layoutPosition
                helper.setTag(R.id.iv_tyre1,tag)
                helper.setTag(R.id.iv_tyre2,tag)
                val iv_tyre1 = helper.getView<ImageView>(R.id.iv_tyre1)
                val iv_tyre2 = helper.getView<ImageView>(R.id.iv_tyre2)
                val v1 = helper.getView<View>(R.id.v_1)
                // Slots 1 and 2 exist in both layouts, so their texts are set for every row. The
                // pressure goes to tv_ty and the duration gets "天" appended.
                helper.setText(R.id.tv_name1,item.name1+"编号：")
                    .setText(R.id.tv_num1,item.num1)
                    .setText(R.id.tv_ty1,item.taiya1)
                    .setText(R.id.sc1,item.shichang1+"天")

                    .setText(R.id.tv_name2,item.name2+"编号：")
                    .setText(R.id.tv_num2,item.num2)
                    .setText(R.id.tv_ty2,item.taiya2)
                    .setText(R.id.sc2,item.shichang2+"天")
                if(helper.itemViewType==1){
                    // Rows after the first get the line colour on v_vehicle_back, while row 0
                    // keeps the layout's own background.
                    if(helper.layoutPosition!=0){
                        helper.setBackgroundColor(R.id.v_vehicle_back,ContextCompat.getColor(mContext,R.color.line_color))
                    }
                    val line_2 = helper.getView<View>(R.id.v_2)


                    // Holders are reused, so the highlight is always restored from the map. A
                    // position with no entry is drawn as not selected.
                    if(tagMap2.containsKey(tag)){
                        setBg(iv_tyre2,tagMap2[tag]!!)
                        setLineBg(line_2,tagMap2[tag]!!)
                    }else{
                        setBg(iv_tyre2,false)
                        setLineBg(line_2,false)
                    }
                    // A tap turns a selected slot off and anything else on: a missing entry or one
                    // set to false becomes true. Either way setData runs, so listDataSubmit always
                    // matches the maps.
                    iv_tyre2.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(p0: View) {
                            if(tagMap2.containsKey(tag)){
                                if( tagMap2[tag]!!){
                                    setBg(p0,false)
                                    setLineBg(line_2,false)
                                    tagMap2[tag] = false
                                    setData()
                                    return
                                }
                            }
                            setBg(p0,true)
                            setLineBg(line_2,true)
                            tagMap2[tag] = true
                            setData()

                        }

                    })
                }

                // Four-slot rows also draw slot 2, but with its own pair of connector lines (v_21
                // and v_22 instead of v_2), and add slots 3 and 4.
                if(helper.itemViewType==2){
                    helper.setText(R.id.tv_name3,item.name3+"编号：")
                        .setText(R.id.tv_num3,item.num3)
                        .setText(R.id.tv_ty3,item.taiya3)
                        .setText(R.id.sc3,item.shichang3+"天")
                        .setText(R.id.tv_name4,item.name4+"编号：")
                        .setText(R.id.tv_num4,item.num4)
                        .setText(R.id.tv_ty4,item.taiya4)
                        .setText(R.id.sc4,item.shichang4+"天")

                    helper.setTag(R.id.iv_tyre3,tag)
                    helper.setTag(R.id.iv_tyre4,tag)
                    val iv_tyre3 = helper.getView<ImageView>(R.id.iv_tyre3)
                    val iv_tyre4 = helper.getView<ImageView>(R.id.iv_tyre4)
                    val line_21 = helper.getView<View>(R.id.v_21)
                    val line_22 = helper.getView<View>(R.id.v_22)
                    val line_41 = helper.getView<View>(R.id.v_41)
                    val line_42 = helper.getView<View>(R.id.v_42)
                    val line_3 = helper.getView<View>(R.id.v_3)

                    if(tagMap2.containsKey(tag)){
                        setBg(iv_tyre2,tagMap2[tag]!!)
                        setLineBg(line_21,tagMap2[tag]!!)
                        setLineBg(line_22,tagMap2[tag]!!)
                    }else{
                        setBg(iv_tyre2,false)
                        setLineBg(line_21,false)
                        setLineBg(line_22,false)
                    }

                    if(tagMap3.containsKey(tag)){
                        setBg(iv_tyre3,tagMap3[tag]!!)
                        setLineBg(line_3,tagMap3[tag]!!)
                    }else{
                        setBg(iv_tyre3,false)
                        setLineBg(line_3,false)
                    }
                    if(tagMap4.containsKey(tag)){
                        setBg(iv_tyre4,tagMap4[tag]!!)
                        setLineBg(line_41,tagMap4[tag]!!)
                        setLineBg(line_42,tagMap4[tag]!!)
                    }else{
                        setBg(iv_tyre4,false)
                        setLineBg(line_41,false)
                        setLineBg(line_42,false)
                    }




                    // Same toggle as in type 1 rows, but switching both connector lines of slot 2.
                    iv_tyre2.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(p0: View) {
                            if(tagMap2.containsKey(tag)){
                                if( tagMap2[tag]!!){
                                    setBg(p0,false)
                                    setLineBg(line_21,false)
                                    setLineBg(line_22,false)
                                    tagMap2[tag] = false
                                    setData()
                                    return
                                }
                            }
                            setBg(p0,true)
                            tagMap2[tag] = true
                            setLineBg(line_21,true)
                            setLineBg(line_22,true)
                            setData()
                        }

                    })

                    // Slot 3 has one connector line; slot 4 below has two.
                    iv_tyre3.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(p0: View) {
                            if(tagMap3.containsKey(tag)){
                                if( tagMap3[tag]!!){
                                    setBg(p0,false)
                                    setLineBg(line_3,false)
                                    tagMap3[tag] = false
                                    setData()
                                    return
                                }
                            }
                            setBg(p0,true)
                            tagMap3[tag] = true
                            setLineBg(line_3,true)
                            setData()
                        }

                    })
                    iv_tyre4.setOnClickListener(object :View.OnClickListener{
                        override fun onClick(p0: View) {
                            if(tagMap4.containsKey(tag)) {
                                if (tagMap4[tag]!!) {
                                    setBg(p0, false)
                                    tagMap4[tag] = false
                                    setLineBg(line_41,false)
                                    setLineBg(line_42,false)
                                    setData()
                                    return
                                }
                            }
                            setBg(p0,true)
                            tagMap4[tag] = true
                            setLineBg(line_41,true)
                            setLineBg(line_42,true)
                            setData()

                        }

                    })
                }


                // Slot 1 exists in both layouts, so it is restored and wired after either branch.
                if(tagMap1.containsKey(tag)){
                    setBg(iv_tyre1,tagMap1[tag]!!)
                    setLineBg(v1,tagMap1[tag]!!)
                }else{
                    setBg(iv_tyre1,false)
                    setLineBg(v1,false)
                }

                iv_tyre1.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View) {

                        if(tagMap1.containsKey(tag)){
                            if( tagMap1[tag]!!){
                                setBg(p0,false)
                                tagMap1[tag] = false
                                setLineBg(v1,false)
                                setData()
                                return
                            }
                        }
                        setBg(p0,true)
                        tagMap1[tag] = true
                        setLineBg(v1,true)
                        setData()
                    }

                })
            }
        }

        // Maps row position to selected state. A deselected slot stays in its map as false, and
        // setData skips such entries.
        internal val tagMap1: MutableMap<Int,Boolean> = HashMap()
        internal val tagMap2: MutableMap<Int,Boolean> = HashMap()
        internal val tagMap3: MutableMap<Int,Boolean> = HashMap()
        internal val tagMap4: MutableMap<Int,Boolean> = HashMap()
        // Called by getDetail whenever the rows are rebuilt.
        fun clearTagMap(){
            tagMap1.clear()
            tagMap2.clear()
            tagMap3.clear()
            tagMap4.clear()
        }
        // Filled only by setData and read by the fragment's submit check.
        val listDataSubmit: MutableList<TyreSubmitData> = ArrayList()
        // Rebuilds the list from scratch: all selected slot 1 entries come first, then slots 2, 3
        // and 4, and within one slot the order follows HashMap iteration. A selected slot whose
        // modeId, num or id is still null is left out.
        fun setData(){
            listDataSubmit.clear()
            for((key,value) in tagMap1){
                if(value){
                    listDataSubmit.add(
                        TyreSubmitData(
                            data[key].modeId1 ?: continue,
                            data[key].num1 ?: continue,
                            data[key].id ?: continue,
                            data[key].name1!!
                        )
                    )
                }
            }
            for((key,value) in tagMap2){
                if(value){
                    listDataSubmit.add(
                        TyreSubmitData(
                            data[key].modeId2 ?: continue,
                            data[key].num2 ?: continue,
                            data[key].id2 ?: continue,
                            data[key].name2!!
                        )
                    )
                }
            }
            for((key,value) in tagMap3){
                if(value){
                    listDataSubmit.add(
                        TyreSubmitData(
                            data[key].modeId3 ?: continue,
                            data[key].num3 ?: continue,
                            data[key].id3 ?: continue,
                            data[key].name3
                        )
                    )
                }
            }
            for((key,value) in tagMap4){
                if(value){
                    listDataSubmit.add(
                        TyreSubmitData(
                            data[key].modeId4 ?: continue,
                            data[key].num4 ?: continue,
                            data[key].id4 ?: continue,
                            data[key].name4
                        )
                    )
                }
            }



        }

        // Selected slots are blue and unselected ones transparent.
        fun setBg(tyre:View,flog:Boolean){
            if(flog){
                tyre.setBackgroundColor(mContext.resources.getColor(R.color.blue))
            }else{
                tyre.setBackgroundColor(mContext.resources.getColor(R.color.transparent))
            }
        }

        // Connector lines are blue when their slot is selected and grey otherwise.
        fun setLineBg(view : View,flog:Boolean){
            if(flog){
                view.setBackgroundColor(mContext.resources.getColor(R.color.blue))
            }else{
                view.setBackgroundColor(mContext.resources.getColor(R.color.textColorGray))
            }
        }

    }

    /**
     * One axle row. Slots 1 to 4 each hold a name, tyre number, record id, modeId, pressure
     * (taiya) and duration (shichang). Slot 1's record id is stored in `id`. name3 and name4
     * default to "" and are set only by the four-name constructors. itemType picks the adapter
     * layout.
     */
    class SmartRefreshBean2 : MultiItemEntity {

        var name1: String? = null
        var num1: String? = null
        var id: String? = null
        var modeId1: String? = null
        var name2: String? = null
        var num2: String? = null
        var id2: String? = null
        var modeId2: String? = null
        var name3: String = ""
        var num3: String? = null
        var id3: String? = null
        var modeId3: String? = null
        var name4: String = ""
        var num4: String? = null
        var id4: String? = null
        var modeId4: String? = null
        var taiya1: String? = null
        var taiya2: String? = null
        var taiya3: String? = null
        var taiya4: String? = null
        var qita: String? = null
        var shichang1: String? = null
        var shichang2: String? = null
        var shichang3: String? = null
        var shichang4: String? = null
        var location: String? = null
        /**
         * Property initializers run before any secondary constructor body. Because of that, the
         * itemType = 0 declared further down does not undo the value set here. The two-name
         * constructors make single rows, and the variants with location are the ones getDetail
         * uses.
         */
        constructor(name1:String?,name2 :String?,viewType:Int){
            this.name1 = name1
            this.name2 = name2
            this.itemType = viewType
        }
        constructor(name1:String?,name2 :String?,viewType:Int,location:String){
            this.name1 = name1
            this.name2 = name2
            this.location = location
            this.itemType = viewType
        }
        constructor(name1: String?,name2: String?,name3:String,name4:String,viewType: Int){
            this.name1 = name1
            this.name2 = name2
            this.name3 =name3
            this.name4 = name4
            this.itemType = viewType
        }
        constructor(name1: String?,name2: String?,name3:String,name4:String,viewType: Int,location:String){
            this.name1 = name1
            this.name2 = name2
            this.name3 =name3
            this.name4 = name4
            this.location = location
            this.itemType = viewType
        }

        //各个itemType
        private var itemType = 0

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        /**
         * The adapter uses this value to choose item_tyre_driver1 (1) or item_tyre_driver2 (2).
         */
        override fun getItemType(): Int {
            return itemType
        }


    }
}
