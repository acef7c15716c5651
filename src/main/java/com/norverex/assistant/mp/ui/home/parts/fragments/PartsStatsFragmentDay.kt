/*
 * Shows a paged table of parts statistics for one day, month or year, chosen by dateType.
 * setBundleData has to run before initView, because initView reads dateType, name and dateTime to
 * set the caption and the first date. The arrows and the date picker change the date text, reset
 * current to 1 and call initData. initData requests page current of size rows for that date.
 * setTable then replaces or appends the rows, advances current and either registers load-more or
 * ends paging.
 */
package com.norverex.assistant.mp.ui.home.parts.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PartsStatsData
import com.norverex.assistant.mp.data.datas.PartsStatsDayData
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.fragment_parts_new_day.*

import java.util.Calendar

class PartsStatsFragmentDay : XBaseFragment<TyreViewModel>() {
    /**
     * A value of 1 means day (yyyy-MM-dd) and 2 means month (yyyy-MM). Any other value is treated
     * as year (yyyy).
     */
    private var dateType : Int = 0
    private var level : Int = 0
    private var deptId : String? = null
    private var vehicleId : String? = null
    private var name : String? = ""
    private var title : String? = ""
    private var dateTime : String? = ""
    private var userId : String? = ""
    private var carType : String? = null
    /**
     * Sets the page size sent with each request, and also the threshold below which paging stops.
     */
    private var size: Int = 200
    /**
     * Holds the 1-based number of the page the next initData call will request.
     */
    var current = 1
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter1()

    override fun startObserve() {
        mViewModel.mPartsStatsDayData.observe(this) {
            dismissProgressDialog()
            setTable(it)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            // Only failures on later pages mark load-more as failed. A first-page failure just
            // shows the toast.
            if (current > 1) mAdapter1.loadMoreFail()
            it?.let { showToastMessage(it) }
        }
    }

    fun setTable(mData: PartsStatsDayData) {
        // Page 1 replaces the list, so a changed date never mixes with the old rows. Later pages
        // are appended.
        if(current==1){
            mAdapter1.setNewData(mData.records)
        }else{
            mAdapter1.addData(mData.records)
        }
        // With size 200, a page of 150 records ends paging. A page of exactly 200 re-registers the
        // load-more listener, which calls initData again for the next page.
        if(mData.records.size < size){
            mAdapter1.loadMoreEnd(false)
        }else{
            mAdapter1.setOnLoadMoreListener({
                initData() },rv_data)
            mAdapter1.loadMoreComplete()
        }
        // This is incremented after the rows are applied, so a load-more triggered afterwards asks
        // for the following page.
        current+=1
    }

    fun setBundleData(dateType : Int,
                      level : Int,
                      deptId : String?,
                      vehicleId : String?,
                      name : String?,
                      title : String?,
                      dateTime : String?,
                      userId : String?,
                      carType : String?) {
        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.name = name
        this.title = title
        this.dateTime = dateTime
        this.userId = userId
        this.carType = carType
    }

    override fun initView() {
        onResumeInitData = true
        configDateTypeViews()
        // The initial text is the current time in the format for dateType. It is replaced by
        // dateTime unless Utils.isNullAndT(dateTime) holds.
        if(dateType == 1) textview_date.text = Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM-dd")
        else if(dateType == 2) textview_date.text = Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM")
        else textview_date.text = Utils.getTimeString(System.currentTimeMillis(),"yyyy")
        if(!Utils.isNullAndT(dateTime)){
            textview_date.text = dateTime
        }
        // Steps the shown date back by one unit at dateType's granularity, for example one month
        // when the text is yyyy-MM.
        linearLayout_left.setOnClickListener {
            if(fastClick(1)){
                // The reset makes setTable treat the response as a fresh first page.
                current = 1
                if(dateType==1){
                    textview_date.text = Utils.nextDate(textview_date.text.toString(),"yyyy-MM-dd",
                        Calendar.DAY_OF_MONTH,-1)
                    initData()
                }else if(dateType==2){
                    textview_date.text = Utils.nextDate(textview_date.text.toString(),"yyyy-MM",
                        Calendar.MONTH,-1)
                    initData()
                }else{
                    textview_date.text = Utils.nextDate(textview_date.text.toString(),"yyyy",
                        Calendar.YEAR,-1)
                    initData()
                }
            }
        }

        // Mirrors the left arrow, moving forward by one unit.
        linearLayout_right.setOnClickListener {
            if(fastClick(1)){
                current = 1
                if(dateType==1){
                    textview_date.text = Utils.nextDate(textview_date.text.toString(),"yyyy-MM-dd",
                        Calendar.DAY_OF_MONTH,1)
                    initData()
                }else if(dateType==2){
                    textview_date.text = Utils.nextDate(textview_date.text.toString(),"yyyy-MM",
                        Calendar.MONTH,1)
                    initData()
                }else{
                    textview_date.text = Utils.nextDate(textview_date.text.toString(),"yyyy",
                        Calendar.YEAR,1)
                    initData()
                }
            }

        }

        textview_date.setOnClickListener {
            if(fastClick(1)){
                showTimePicketPicker(textview_date,dateType,object : BaseFragment.PickerListener {
                    // The callback ignores its date argument and reloads from textview_date's
                    // text. The picked value takes effect only through what the picker writes into
                    // that view.
                    override fun OnReault(date: String) {
                        current = 1
                        initData()
                    }
                })
            }
        }

        rv_data.run {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL,false)
            adapter = mAdapter1
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

    }

    private fun configDateTypeViews() {
        textview_description.text = "$name" + "统计表"
    }

    override fun initData() {
        showProgressDialog()
        // The displayed date text is the only source of the query date, in whichever format
        // dateType selected.
        mViewModel.checkProcessPartsTJFXDay(textview_date.text.toString(),
            deptId,vehicleId,userId,size,current,carType)

    }

    override fun getContentView(): Int {
        return R.layout.fragment_parts_new_day
    }

    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    /**
     * Binds each PartsStatsData record to a row of item_parts_new_day.
     */
    class MyAdapter1 : BaseQuickAdapter<PartsStatsData, BaseViewHolder>(R.layout.item_parts_new_day){
        override fun convert(holder: BaseViewHolder?, item: PartsStatsData?) {
            holder?.let { hol ->
                item?.let { item->
                    hol.setIsRecyclable(false)
                    // A quantity of exactly 0.0 shows a blank cell instead of a formatted zero.
                    if(item.partsNum==0.0){
                        hol.setText(R.id.title_sl, "")
                    }else{
                        hol.setText(R.id.title_sl, NumUtils.getLongString(item.partsNum))
                    }
                    // A null unitPrice fails this check and reaches the else branch, where it is
                    // formatted as 0.0. So a null price shows a number while 0.0 shows blank.
                    if(item.unitPrice==0.0){
                        hol.setText(R.id.dj, "")
                    }else{
                        hol.setText(R.id.dj, NumUtils.getLongString(item.unitPrice ?: 0.0))
                    }

                    // These calls chain on the holder. The total amount is always formatted, with
                    // null treated as 0.0, unlike the blanked zero quantity and price.
                    hol.setText(R.id.title_sjname, item.createUserName)
                        .setText(R.id.title_cllx, item.className)
                        .setText(R.id.title_mc, item.partsName)
                        .setText(R.id.qe, NumUtils.getLongString(item.partsAmount ?: 0.0))
                }
            }
        }

    }
}
