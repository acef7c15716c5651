/*
 * Lists contracts as cards in a RecyclerView, one per BusinessRecord, and changes some of the view
 * according to the user type. initData stores the user type on the adapter and asks
 * BusinessViewModel for the contract list while a progress dialog is shown. The observers set in
 * startObserve close that dialog: a result replaces the adapter's data with its records, and an
 * error message is shown as a toast. The adapter fills each card's texts, status image and
 * progress bars. Tapping a card sends the record as JSON to the contract detail activity.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.BusinessRecord
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.customviews.TextSeekBar
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractDetailActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchInsertActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.medkit.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 功能：合同
 */
class BusinessContractByAdminFragment : XBaseFragment<BusinessViewModel>(){
    /**
     * Built when the fragment is constructed, so its userType first holds MateApplication.userType
     * until initData overwrites it.
     */
    var mAdapter :MyAdapter = MyAdapter(R.layout.item_business_contract)//item layout

    companion object {
        fun newInstance(): BaseFragment {
            return BusinessContractByAdminFragment()
        }

    }

    override fun getContentView(): Int {
        return R.layout.fragment_business_contract_by_admin
    }

    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }

    override fun startObserve() {
        // Each result replaces the whole list with its records; nothing is appended or paged.
        mViewModel.queryContractListAction.observe(this, androidx.lifecycle.Observer {
            dismissProgressDialog()
            LogUtils.d("queryContractListAction finish()")
            LogUtils.d("queryContractListAction =$it")
            var listData:List<BusinessRecord> = it.records
            mAdapter.setNewData(listData)
        })
        // The dialog is dismissed here as well, so a failed query does not leave the dialog open.
        mViewModel.errMsg.observe(this, androidx.lifecycle.Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    override fun initView() {
        configViewDisableByUserType()//按用户类型优化视图
        val recycleview = requireView().findViewById<RecyclerView>(R.id.recycleview_data)
        configRecycleview(recycleview)
    }

    private fun configViewDisableByUserType() {
        requireView().findViewById<LinearLayout>(R.id.textview_business_apply).setOnClickListener {

        }
        requireView().findViewById<LinearLayout>(R.id.textview_dispath_apply).setOnClickListener {
            ActivityUtils.startActivity(activity, BusinessDispatchInsertActivity::class.java)
        }
        // The row starts hidden for every user, and only ADMIN and CAPTAIN get it shown again; all
        // other types, DRIVER included, never see it.
        val cargolistInterval = requireView().findViewById<LinearLayout>(R.id.linearLayout_gol_inter)
        cargolistInterval.visibility = View.GONE
        if (getApplicationUserType() == UserType.ADMIN || getApplicationUserType() == UserType.CAPTAIN) {
            val cargolistInterval =
                requireView().findViewById<LinearLayout>(R.id.linearLayout_gol_inter)
            cargolistInterval.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // The user type is set before the query, so cards bound from the result already use it.
        mAdapter.userType = getApplicationUserType()
        queryContractList()
    }

    /**
     * 网络数据
     */
    private fun queryContractList() {
        showProgressDialog()
        mViewModel.queryContractList()
    }

    private fun configRecycleview(recycleview: RecyclerView) {
        recycleview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recycleview.adapter = mAdapter
        recycleview.setHasFixedSize(true)
        recycleview.isNestedScrollingEnabled = false
        //点击进入合同详情
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            LogUtils.e(position.toString())
            // The detail screen gets the whole record as a Gson JSON string, not an id, so it
            // needs no second query.
            ActivityUtils.startActivityForData(context, BusinessContractDetailActivityNew::class.java, Gson().toJson(item))
        }
    }


    inner class MyAdapter(layoutResId: Int) :
        BaseAbstractAdapter<BusinessRecord, BaseViewHolder>(layoutResId) {
        var userType = MateApplication.userType
        /**
         * Binds one card; a null holder or item leaves the row unbound.
         */
        override fun convert(helper: BaseViewHolder?, item: BusinessRecord?) {
            if (item == null || helper == null) return
            LogUtils.d("convert item=$item")
            helper?.setText(R.id.textview_no, "合同编号 " + item.no)
                ?.setText(R.id.textview_company, item.customerName)
                ?.setText(R.id.textview_car_num, (item.transportContentName))
                ?.setText(R.id.textview_createtime, (item.createTime))
                ?.setText(R.id.textview_project_progress, item.progress.toString() + " / " + item.transportMun)
                ?.setText(R.id.textview_car_progress, item.num.toString() + " / " + item.vehicleNum)
                ?.setText(R.id.textview_time_progress, item.startTime + " 至 " + item.endTime )
            //合同状态更新
            var statusView = helper.getView<TextView>(R.id.textview_status)
            // Only status 3 gets the img_no_access background; every other status, unknown values
            // included, shows img_execute.
            if (3 == item.status) {
                statusView.setBackgroundResource(R.mipmap.img_no_access)
            } else {
                statusView.setBackgroundResource(R.mipmap.img_execute)
            }
            //进度条更新
            helper?.getView<TextSeekBar>(R.id.seekbar_project)
                ?.setProgress(formatToIntResult(item.progress.toString(),item.transportMun))
            helper?.getView<TextSeekBar>(R.id.seekbar_car)
                ?.setProgress(formatToIntResult(item.num.toString(),item.vehicleNum))
            helper?.getView<TextSeekBar>(R.id.seekbar_time)
                ?.setProgress(35)
            // Captains and drivers see this label as 执行情况; for other types the text is left as the
            // layout sets it.
            if (userType== UserType.CAPTAIN || userType== UserType.DRIVER) {
                helper?.setText(R.id.textview_contract_status,"执行情况")
            }
        }

        /**
         * Turns two numeric strings into a whole percentage, value1 of value2; if either string
         * fails to parse as a Double, the result is 0.
         */
        fun formatToIntResult(value1: String, value2: String): Int {
            //返回整型，[0,100]
            val MAX_RESULT = 100
            var value1_double = 0.0
            try {
                value1_double = value1.toDouble()
            } catch ( e: Exception) {
                e.printStackTrace()
                return 0
            }
            var value2_double = 0.0
            try {
                value2_double = value2.toDouble()
            } catch ( e: Exception) {
                e.printStackTrace()
                return 0
            }
            // The multiplications and divisions by 100 cancel to value1 / value2 * 100: "3" and
            // "12" give 25.0, which becomes 25. A zero divisor gives Infinity, which is capped at
            // 100, while 0 / 0 is NaN and converts to 0. toInt truncates toward zero, so 12.9
            // becomes 12.
            val result = (100*value1_double) / value2_double / 100 * 100
            if (result> MAX_RESULT) {
                return MAX_RESULT
            }
            return result.toInt()
        }

    }

    /**
     * Wraps the single URL in a LocalMedia and opens PictureSelector's full-screen preview at
     * index 0, using the default picture theme.
     */
    fun showImagePopupwindow(url: String) {
        log("onitemclick url=$url")
        val picList = ArrayList<LocalMedia>()
        val localMedia = LocalMedia().apply {
            path = url
        }
        picList.add(localMedia)
        PictureSelector.create(activity)
            .themeStyle(R.style.picture_default_style) // xml设置主题
            .openExternalPreview(0, picList)
    }

    /**
     * @param endDate 需要比较的时间 yyyy-MM-dd HH:mm:ss 精确到秒
     */
    fun caculDiffDay(endDate: String): Long {
        // The current time is first formatted with the same pattern as endDate, which drops
        // milliseconds. Both strings then go to DateUtils.getDiffDay, and a ParseException, for
        // example from an endDate that does not match the pattern, yields 0.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val cal = Calendar.getInstance()
        val nowdate = df.format(cal.getTime())
        return try {
            DateUtils.getDiffDay(nowdate, endDate, df)
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }
}
