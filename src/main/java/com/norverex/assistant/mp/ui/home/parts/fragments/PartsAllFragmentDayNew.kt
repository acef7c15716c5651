/*
 * Shows a parts statistics table for one day, month or year, split into two lists that each start
 * with a totals row. setBundleData must run before initView, because initView reads dateType, name
 * and dateTime to build the description and the first date label. The date label's text is the
 * only date source: the arrows shift it, the picker edits it, and initData sends it with deptId,
 * vehicleId and userId to TyreViewModel. The view model's mapInitValues6 result goes to setTable,
 * which fills both adapters and toggles the section containers; errMsg shows a toast instead.
 */
package com.norverex.assistant.mp.ui.home.parts.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PartsStatsData
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.GetIntUtils
import com.norverex.assistant.mp.util.Utils

import java.util.Calendar

class PartsAllFragmentDayNew : XBaseFragment<TyreViewModel>() {

    /**
     * Chooses the date pattern: 1 uses yyyy-MM-dd with day steps, 2 uses yyyy-MM with month steps,
     * and any other value uses yyyy with year steps. It is also passed to the date picker.
     */
    private var dateType: Int=0
    private var level: Int=0
    /**
     * deptId, vehicleId and userId are never read here except to forward them unchanged, nulls
     * included, to checkProcessPartsTJFX.
     */
    private var deptId: String?=null
    private var vehicleId: String?=null
    /**
     * Used only as the prefix of the description text in configDateTypeViews.
     */
    private  var name: String=""
    private  var title: String=""
    /**
     * When Utils.isNullAndT rejects it, this replaces today's date as the first label text.
     */
    private  var dateTime: String=""
    private var userId: String? = ""
    /**
     * mAdapter1 feeds rv_data (first group) and mAdapter2 feeds rv_data1 (second group). Both use
     * the same row layout.
     */
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter1()
    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java
    /**
     * Both observers dismiss the progress dialog that initData opens, so either a result or an
     * error ends the wait.
     */
    override fun startObserve() {
        mViewModel.mapInitValues6.observe(this){

            dismissProgressDialog()
            setTable(it.mData)

        }
        mViewModel.errMsg.observe(this){
            dismissProgressDialog()

            it?.let {
                showToastMessage(it)
            }
        }
    }

    /**
     * Rebuilds both lists from one response. Example: rows {carType 1, amount 10, num 2} and
     * {carType 3, amount 5, num null} give carData = [totals(num 2, amount 10), row1] and treeData
     * = [totals(num 0, amount 5), row2], with the totals passed through Utils.doubleFun2.
     */
    fun setTable(mData:List<PartsStatsData>){
        val carData: MutableList<PartsStatsData> = ArrayList()
        val treeData: MutableList<PartsStatsData> = ArrayList()
        var mClass1Money=0.0
        var mClass1Sum=0.0
        var mClass2Money=0.0
        var mClass2Sum=0.0
        // Rows with carType 1 or 2, or any row Utils.isNullAndT accepts, add to the first totals;
        // every other value adds to the second. partsAmount must be non-null on every row or this
        // throws; a null partsNum counts as 0.
        mData.forEachIndexed { index, measuredSpeed ->
            if (!Utils.isNullAndT(measuredSpeed.carType) && measuredSpeed.carType != 2&&measuredSpeed.carType!= 1) {
                mClass2Money += measuredSpeed.partsAmount!!
                mClass2Sum += (measuredSpeed.partsNum ?:0).toDouble()
            }else{
                mClass1Money += measuredSpeed.partsAmount!!
                mClass1Sum += (measuredSpeed.partsNum ?:0).toDouble()
            }
        }
        // Summary rows ("合计") placed at the top of each list
        val carvehicleSumsss = Utils.doubleFun2(mClass1Sum)
        val carvehicleMoney = Utils.doubleFun2(mClass1Money)
        val partsStatsData = PartsStatsData(1.0,false,1,0,null, null,"", null, null, null,"",
                null,"合计",carvehicleMoney,"",carvehicleSumsss,0.0)
        val vehicleSums = Utils.doubleFun2(mClass2Sum)
        val vehicleMoney = Utils.doubleFun2(mClass2Money)
        val partsStatsData2 = PartsStatsData(1.0,false,1,0,null, null,"", null, null, null,"",
                null,"合计",vehicleMoney,"",vehicleSums,0.0)

        // Splits rows with the same test as the totals loop, so each list's totals row covers
        // exactly the rows beneath it.
        for (item in mData){
            if (Utils.isNullAndT(item!!.carType)) {
                carData.add(item)
            } else if (item!!.carType== 1 || item!!.carType== 2)  {
                carData.add(item)
            } else {
                treeData.add(item)
            }

        }
        // The totals rows are inserted after partitioning so they land at index 0 and the data
        // rows start at index 1.
        carData.add(0,partsStatsData)
        treeData.add(0,partsStatsData2)
        mAdapter1.setNewData(carData)
        mAdapter2.setNewData(treeData)

        // ll_bgc1 is hidden only when the first list has no data rows and the second has exactly
        // one. Nothing here sets it back to visible, so it stays hidden on later loads.
        if (carData.size==1&&treeData.size==2) {
            val bgc1: LinearLayout =requireView().findViewById(R.id.ll_bgc1)
            bgc1.visibility = View.GONE
        }
        // The second section is shown only when it has at least one row besides its totals row.
        if (treeData.size>1) {
            val bgc2: LinearLayout =requireView().findViewById(R.id.ll_bgc2)
            bgc2.visibility = View.VISIBLE
        } else {
            val bgc2: LinearLayout =requireView().findViewById(R.id.ll_bgc2)
            bgc2.visibility = View.GONE
        }
        // Index 1 is the first real row. With no data rows, the header keeps the text from the
        // previous load.
        if(carData.size>1) {
            val carvehicleName: TextView =requireView().findViewById(R.id.textview_1)
            carvehicleName.text = carData[1]?.vehicleName
        }

        if(treeData.size>1) {
            val treeVehicleName: TextView =requireView().findViewById(R.id.textview_2)
            treeVehicleName.text = treeData[1]?.vehicleName
        }
    }

    /**
     * Call before the fragment's view is initialized. Null name, title and dateTime become empty
     * strings, while deptId, vehicleId and userId keep null.
     */
    fun setBundleData(dateType: Int, level: Int, deptId: String?, vehicleId: String?, name: String?, title: String?, dateTime: String?,userId: String?) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name ?: ""
        this.title = title ?: ""
        this.dateTime = dateTime ?: ""
        this.userId = userId

    }


    override fun initView() {
        onResumeInitData = true
        configDateTypeViews()
        // The first label is today in the pattern that matches dateType. It must match the pattern
        // the arrow handlers later parse.
        if (dateType == 1) {
            val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
            textviewDate.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
            textviewDate.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
            textviewDate.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }
        // A supplied dateTime overrides today's date, so it should already be in the dateType
        // pattern.
        if (!Utils.isNullAndT(dateTime)) {
            val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
            textviewDate.text = dateTime
        }
        val linearLeft: LinearLayout =requireView().findViewById(R.id.linearLayout_left)
        linearLeft.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                // The handler acts only when fastClick(1) returns true.
                if (fastClick(1)) {
                    if (dateType == 1) {
                        val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
                        // Parses the current label with the same pattern and moves it back one
                        // unit, then reloads. Because initData reads the label, the text must be
                        // written before initData runs.
                        val date: String = Utils.nextDate(textviewDate.text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                        val textviewDate2: TextView =requireView().findViewById(R.id.textview_date)
                        textviewDate2.text = date
                        initData()
                    } else if (dateType == 2) {
                        val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
                        val date: String = Utils.nextDate(textviewDate.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                        val textviewDate2: TextView =requireView().findViewById(R.id.textview_date)
                        textviewDate2.text = date
                        initData()
                    } else {
                        val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
                        val date: String = Utils.nextDate(textviewDate.text.toString(), "yyyy", Calendar.YEAR, -1)
                        val textviewDate2: TextView =requireView().findViewById(R.id.textview_date)
                        textviewDate2.text = date
                        initData()
                    }
                }
            }
        })
        // Mirrors the left arrow but steps one unit forward.
        val linearRight: LinearLayout =requireView().findViewById(R.id.linearLayout_right)
        linearRight.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                if (fastClick(1)) {
                    if (dateType == 1) {
                        val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
                        val date: String = Utils.nextDate(textviewDate.text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                        val textviewDate2: TextView =requireView().findViewById(R.id.textview_date)
                        textviewDate2.text = date
                        initData()
                    } else if (dateType == 2) {
                        val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
                        val date: String = Utils.nextDate(textviewDate.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                        val textviewDate2: TextView =requireView().findViewById(R.id.textview_date)
                        textviewDate2.text = date
                        initData()
                    } else {
                        val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
                        val date: String = Utils.nextDate(textviewDate.text.toString(), "yyyy", Calendar.YEAR, 1)
                        val textviewDate2: TextView =requireView().findViewById(R.id.textview_date)
                        textviewDate2.text = date
                        initData()
                    }
                }
            }
        })
        val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
        textviewDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (fastClick(1)) {
                    // The picker is given the date TextView itself. On a result only initData is
                    // called, which re-reads whatever text the TextView now holds.
                    showTimePicketPicker(requireView().findViewById(R.id.textview_date), dateType, object : BaseFragment.PickerListener {
                        override fun OnReault(date: String) {
                            initData()
                        }
                    })
                }
            }
        })
        // Both lists have nested scrolling disabled so they scroll together with their parent.
        // setHasFixedSize tells RecyclerView its size does not depend on adapter content.
        val rv_data: RecyclerView =requireView().findViewById(R.id.rv_data)
        // activity!! throws if the fragment is no longer attached when initView runs.
        rv_data.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter1
        requireView().findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        val rv_data1: RecyclerView =requireView().findViewById(R.id.rv_data1)
        rv_data1.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        rv_data1.adapter = mAdapter2
        requireView().findViewById<RecyclerView>(R.id.rv_data1).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_data1).isNestedScrollingEnabled = false

    }

    /**
     * Despite the name, this only writes name followed by "统计表" into the description. dateType is
     * not used here.
     */
    private fun configDateTypeViews() {
        val textviewDescription: TextView =requireView().findViewById(R.id.textview_description)
        textviewDescription.text = name + "统计表"
    }

    /**
     * Sends the visible label text as the query date. The data arrives later through
     * mapInitValues6 or errMsg in startObserve.
     */
    override fun initData() {
        showProgressDialog()
        val textviewDate: TextView =requireView().findViewById(R.id.textview_date)
        mViewModel.checkProcessPartsTJFX(textviewDate.text.toString(), deptId, vehicleId,userId)
    }

    /**
     * Binds one PartsStatsData per row. Totals rows and data rows share this layout, and the
     * fields a totals row leaves empty simply render blank or zero.
     */
    class MyAdapter1 : BaseQuickAdapter<PartsStatsData, BaseViewHolder>(R.layout.item_parts_new_day) {
        override fun convert(helper: BaseViewHolder?, item: PartsStatsData?) {
            helper?.let {data->
                item?.let {

                    // Marks each holder as not recyclable, so RecyclerView does not rebind a used
                    // row to a different item.
                    data.setIsRecyclable(false)

                    // A quantity of exactly 0.0 shows as blank, so an empty group's totals row has
                    // no quantity text.
                    if (item.partsNum==0.0) {
                        data.setText(R.id.title_sl,"")
                    } else {
                        data.setText(R.id.title_sl,Utils.doubleFun2BigDecimal(item.partsNum).toString()) 
                    }
                    // A zero price shows as blank, but a null price is formatted as 0.0 instead.
                    if (item.unitPrice==0.0) {
                        data.setText(R.id.dj,"")
                    } else {
                        data.setText(R.id.dj, Utils.doubleFun2BigDecimal(item.unitPrice ?:0.0).toString()) 
                    }
                    // The amount column falls back to 0.0 when partsAmount is null before
                    // GetIntUtils.getLongString formats it.
                    data.setText(R.id.title_sjname, item.createUserName.toString())
                            .setText(R.id.title_ss, item.className.toString())
                            .setText(R.id.title_mc, item.partsName.toString())
                            .setText(R.id.qe,GetIntUtils.getLongString(item.partsAmount ?:0.0).toString())
                }

            }

        }
    }
}
