/*
 * Shows an admin salary statistics table for one date and lets the user move that date back or
 * forward by a day, month or year, or pick one, reloading the data each time. setBundleData
 * supplies the title, granularity and starting date, and its values only reach the screen if it
 * runs before initView. initView builds the date controls and list. initData asks TyreViewModel
 * for rows for the date currently shown. The observer in startObserve passes results to setTable,
 * which fills each row's total and hands the rows to the adapter. Tapping a row's control opens
 * SalaryStatsActivity for that department at month granularity.
 */
package com.norverex.assistant.mp.ui.workbench.salary.fragments

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SalaryStatsData_Admin
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryStatsActivity
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.fragment_salary_stats_admin.*
import java.util.Calendar

class SalaryStatsFragmentNew_Admin :
    XBaseFragment<TyreViewModel>(){

    /**
     * Granularity as initView reads it: 1 means day ("yyyy-MM-dd"), 2 means month ("yyyy-MM"), any
     * other value means year ("yyyy").
     */
    var dateType = 0
    private var level = 0
    private var deptId: String? = ""
    private var name = ""
    private var title = ""
    private var dateTime = ""
    private var vehicleId = ""

    class MyAdapter1(dateType:Int,
        var salaryType:Int,
        deptId:String?,
        driverId:String?
    ) : BaseQuickAdapter<SalaryStatsData_Admin, BaseViewHolder>(R.layout.item_salary_stats_admin) {
        var level:Int = 1
        var id:String = ""
        var name:String = ""
        /**
         * Assigned by initView; a row's control clicked before that assignment would throw
         * UninitializedPropertyAccessException.
         */
        lateinit var textview_date:TextView
        // 最近一次点击的时间
        var lastClick: Long = 0L
        /**
         * Accepts a click only if more than 1000 ms have passed since the last accepted one, and
         * records its time. Rejected clicks don't move lastClick. With clicks at 0, 800 and 1200
         * ms after an accepted one, the 800 ms click is dropped and the 1200 ms click passes.
         */
        fun fastClick():Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }
        /**
         * Amounts are shown truncated by toInt, so 1234.9 displays as "1234". A null holder or
         * item leaves the row unbound.
         */
        override fun convert(helper:BaseViewHolder?, item:SalaryStatsData_Admin?) {
            if (helper != null && item != null) {
                with(helper) {
                    setText(R.id.tv_bm,item.name)
                    setText(R.id.tv_zbsj,item.amount0.toInt().toString())
                    setText(R.id.tv_dbsj,item.amount1.toInt().toString())
                    setText(R.id.tv_glry,item.amount2.toInt().toString())
                    setText(R.id.tv_hj,item.amountall.toInt().toString())
                    setBackgroundRes(R.id.tv_control,if(item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton)

                    setOnClickListener(R.id.tv_control,object :View.OnClickListener{
                        override fun onClick(v:View) {
                            // The row named "合计" never navigates; every other row opens a level-1
                            // statistics screen for its own id.
                            if(item.name != "合计"){
                                if(fastClick()) {
                                    val intent = Intent(mContext, SalaryStatsActivity::class.java)
                                    intent.putExtra("deptId", item.id)
                                    intent.putExtra("level", 1)
                                    intent.putExtra("name",item.name)
                                    intent.putExtra("title", item.name+"薪酬统计")
                                    intent.putExtra("dateType",1)
                                    // Takes up to the first seven characters of the shown date as
                                    // the month to open.
                                    var dateTime = textview_date.text.toString().take(7)
                                    intent.putExtra("dateTime", dateTime)
                                    mContext.startActivity(intent)
                                }
                            }
                        }
                    })
                    // Keeps each bound holder out of the recycler pool, so its listener and
                    // background stay with it.
                    setIsRecyclable(false)
                }
            }

        }
    }

    override fun providerVMClass()= TyreViewModel::class.java

    override fun startObserve(){
        with(mViewModel) {
            mSalaryStatsData_Admin.observe(this@SalaryStatsFragmentNew_Admin, Observer {
                dismissProgressDialog()
                // The list is cast to MutableList because setTable writes totals into its
                // elements.
                setTable(it as MutableList<SalaryStatsData_Admin>)
            })

            errMsg.observe(this@SalaryStatsFragmentNew_Admin, Observer {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            })
        }
    }



    /**
     * Overwrites each row's amountall with amount0 + amount1 + amount2, so 3000 + 1500 + 500 gives
     * 5000, then replaces the adapter's data. An empty list yields an empty table.
     */
    fun setTable( mData: MutableList<SalaryStatsData_Admin>) {
        var i = 0
        val size = mData.size
        while (i < size) {
            mData[i].amountall = mData[i].amount0 + mData[i].amount1 + mData[i].amount2
            ++i
        }
        mAdapter0.setNewData(mData)
    }
    fun setBundleData(dateType:Int, deptId:String?, name:String, title:String, dateTime:String) {
        this.dateType = dateType
        this.deptId = deptId
        this.name = name
        this.title = title
        this.dateTime = dateTime
    }

    override fun initView(){
        textview_description.text = name + "薪酬统计表"
        // Defaults the shown date to now in the format matching dateType; a non-empty dateTime
        // from setBundleData then replaces it.
        if (dateType == 1) textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        else if (dateType == 2) textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        else textview_date.text = Utils.getTimeString(System.currentTimeMillis(),"yyyy")
        if (dateTime != "") textview_date.text = dateTime

        linearLayout_left.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v:View) {
                if(fastClick(1)) {
                    if (dateType == 1) {
                        // Each arrow parses the shown text in the current granularity's format and
                        // shifts it one unit, then reloads. In month mode, for example, the left
                        // arrow moves "yyyy-MM" back one month.
                        val res = Utils.nextDate(
                            textview_date.text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DAY_OF_MONTH,
                            -1
                        )
                        textview_date.text = res
                        initData()
                    }
                    else if (dateType == 2) {
                        val res =
                            Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                        textview_date.text = res
                        initData()
                    }
                    else {
                        val res =
                            Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                        textview_date.text = res
                        initData()
                    }
                }
            }
        })
        linearLayout_right.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v:View) {
                if (fastClick(1)) {
                    if(dateType == 1) {
                        val res = Utils.nextDate(
                            textview_date.text.toString(),
                            "yyyy-MM-dd",
                            Calendar.DAY_OF_MONTH,
                            1
                        )
                        textview_date.text = res
                        initData()
                    }
                    else if (dateType == 2) {
                        val res = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                        textview_date.text = res
                        initData()
                    }
                    else {
                        val res = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                        textview_date.text = res
                        initData()
                    }
                }
            }
        })
        textview_date.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v:View) {
                if (fastClick(1)) showTimePicketPicker(
                    textview_date,
                    dateType,
                    object : BaseFragment.PickerListener {
                        // The picked date string is not used here; initData reloads from whatever
                        // textview_date shows.
                        override fun OnReault(date:String) {
                            initData()
                        }
                    })
            }
        })

        // Throws if the fragment has no activity at this point.
        rv_data.layoutManager = LinearLayoutManager(activity ?: throw NullPointerException(), LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter0
        // Gives the adapter the date view so a row click can read the current date.
        mAdapter0.textview_date = textview_date
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false

    }

    /**
     * The progress dialog is shown first, but the request is sent only when both deptId and
     * vehicleId pass Utils.isNullAndT. It then carries the shown date text and two empty strings.
     */
    override fun initData(){
        showProgressDialog()
        Log.e("erfrgrefwefwe",deptId + "============2")
        if(Utils.isNullAndT(deptId)&&Utils.isNullAndT(vehicleId))
            mViewModel.checkProcessSalaryTJFX_Admin(textview_date.text.toString(),"","")
    }

    /**
     * Built once when the fragment is constructed, so its constructor receives dateType's initial
     * value of 0, not one set later by setBundleData.
     */
    var mAdapter0 = MyAdapter1(dateType,0,"","")

    override fun getContentView() = R.layout.fragment_salary_stats_admin

}
