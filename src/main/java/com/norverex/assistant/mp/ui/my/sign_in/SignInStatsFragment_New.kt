/*
 * Shows a sign-in statistics table for a day, month or year, chosen by dateType, with arrows and a
 * picker to move the date. initView fills the header and the date label and wires the controls so
 * each change rewrites the label and calls initData, which asks SecurityViewModel for stats. The
 * observers hand the result to setTable, which adds a summary or a total row and gives the list to
 * MyAdapter1. A row can expand in place: getNetOk fetches its children over OkHttp into a nested
 * MyAdapter1, going from departments to members to per-day records. The date label's text is
 * shared state, because every request reads it.
 */
package com.norverex.assistant.mp.ui.my.sign_in

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.column.SignListNewBean
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.dialog.SignInDetailDialog
import com.norverex.assistant.mp.util.view.dialog.SignInModifyDialog

import kotlinx.android.synthetic.main.fragment_signinstats_new.*

import okhttp3.Call

import java.util.Calendar

class SignInStatsFragment_New : XBaseFragment<SecurityViewModel>() {
    /**
     * Besides the date format, this value picks the header labels and which rows open a dialog
     * instead of expanding.
     */
    private var dateType = 0//1为日，2为月，其余为年

    private var level = 0//总层级关系
    /**
     * When Utils.isNullAndT holds for this, initData sends an empty dept and the table labels each
     * row by department name.
     */
    private var deptId: String? = ""
    private var userId: String = ""
    private var name: String = ""
    private var title: String = ""
    private var dateTime: String = ""
    private var vehicleId: String = ""

    override fun providerVMClass() = SecurityViewModel::class.java

    /**
     * Stores the values that initView and initData read, so it takes effect only if called before
     * the view is set up; initView copies dateType and deptId into the adapter once.
     */
    fun setBundleData(dateType: Int, deptId: String?, name: String, title: String, dateTime: String) {
        this.dateType = dateType
        this.deptId = deptId
        this.userId = userId
        this.name = name
        this.title = title
        this.dateTime = dateTime
    }

    /**
     * Built during construction, while dateType is still 0 and both ids are empty; initView later
     * overwrites the adapter's dateType, adapteruserId and adapterDeptId.
     */
    var mAdapter0: MyAdapter1 = MyAdapter1(dateType,"","")

    override fun initView() {
        textview_date.text = dateTime
        configDateTypeViews()
        // With a department set, the day view's columns read name, role, time and status, and the
        // month view's read name, role, expected and actual; otherwise the layout's own labels
        // stay.
        if (!Utils.isNullAndT(deptId)&&dateType==1){
            tv_name.text = "姓名"
            tv_js.text = "角色"
            tv_ydrs.text = "时间"
            tv_sdrs.text = "状态"
        }else if (!Utils.isNullAndT(deptId)&&dateType==2){
            tv_name.text = "姓名"
            tv_js.text = "角色"
            tv_ydrs.text = "应到"
            tv_sdrs.text = "实到"
        }
        // Replaces the label with today's date in the format matching dateType; this text is the
        // signDate sent by initData and by every row expansion.
        when (dateType) {
            1 -> //日
                textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            2 -> //月
                textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
            else -> //年
                textview_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }

        // Moves the shown date one unit back, in the unit and format that match dateType, then
        // reloads the table for the new date.
        linearLayout_left.setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> //日
                    {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                        initData()
                    }
                    2 -> //月
                    {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                        initData()
                    }
                    else -> //年
                    {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, -1)
                        initData()
                    }
                }
            }
        }

        // Same as the left arrow, but one unit forward.
        linearLayout_right.setOnClickListener {
            if (fastClick(1)) {
                when (dateType) {
                    1 -> //日
                    {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                        initData()
                    }
                    2 -> //月
                    {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                        initData()
                    }
                    else -> //年
                    {
                        textview_date.text = Utils.nextDate(textview_date.text.toString(), "yyyy", Calendar.YEAR, 1)
                        initData()
                    }
                }
            }
        }

        // The picker's result is written into the label as-is and then used as the query date by
        // initData.
        textview_date.setOnClickListener {
            if (fastClick(1)) {
                showTimePicketPicker(textview_date, dateType, object : BaseFragment.PickerListener {
                    override fun OnReault(date: String) {
                        textview_date.text = date
                        initData()
                    }
                })
            }
        }

        // activity!! throws if the fragment is not attached when the view is set up.
        rv_data.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter0
        mAdapter0.textview_date = textview_date

        // Pushes the fragment's real settings into the adapter, which copied only defaults when it
        // was built.
        mAdapter0.dateType = dateType
        mAdapter0.adapteruserId = userId
        mAdapter0.adapterDeptId = deptId
    }

    private fun configDateTypeViews() {
        when (level) {
            1 -> {
            }
            2 -> {
            }
            else -> {

            }
        }
        // Gives the default title; in the day view with a department, setTable later replaces it
        // with the expected and actual counts.
        textview_description.text = name + "签到统计表"
    }

    override fun startObserve() {
        with(mViewModel) {
            //操作成功
            controlProgressAction.observe(this@SignInStatsFragment_New, Observer {
                // Runs after a sign-in record is changed through the modify dialog. Only a CAPTAIN
                // reloads, and the reload uses the application's own dept id, not this fragment's
                // deptId.
                dismissProgressDialog()
                showToastMessage("操作成功")
                when (getApplicationUserType()) {
                    UserType.CAPTAIN -> mViewModel.checkProcessSignInListStats(textview_date.text.toString(),getApplicationDeptId())
                }
            })
            //获取数据成功
            mSignInStatsListData.observe(this@SignInStatsFragment_New, Observer<List<SignBean>?> {
                dismissProgressDialog()
                // A null list is ignored. The cast is there because setTable changes the list in
                // place, clearing it or inserting a total row.
                setTable((it ?: return@Observer) as MutableList<SignBean>)
            })
            //错误信息
            this.errMsg.observe(this@SignInStatsFragment_New, Observer<String> { t ->
                dismissProgressDialog()
                // The error text is shown as a toast only when it is not null.
                t?.let { showToastMessage(it) }
            })
        }
    }

    /**
     * Either shows the day's counts for one department or prepends a total row to a per-department
     * or per-member list, then replaces the adapter's data.
     */
    fun setTable(mData:MutableList<SignBean>) {

        // Day view for a department: the expected and actual counts come from the first row's
        // planNum and joinNum and go into the title.
        if (!Utils.isNullAndT(deptId)&&dateType==1){
            if (mData.isNotEmpty()){
                textview_description.text = "$name" + "签到统计表  " + "\t\t应到" + "${mData[0].planNum}" + "人 " + "\t\t实到" + "${mData[0].joinNum}" + "人"
                // A single row with no userId carries only the counts, so the list is emptied and
                // the table shows no members while the title keeps the numbers.
                if (mData.size==1&&Utils.isNullAndT(mData[0].userId)){
                    mData.clear()
                }
            }
            mAdapter0.setNewData(mData)

        }else{
            // Adds up joinSum and planSum over every row. For example, rows with join/plan of 3/4
            // and 5/6 give a total row of 8/10.
            var a1 = 0
            var a2 = 0

            val size = mData.size
            for (index in 0 until size){
                val newsBeen = mData[index]
                a1 += newsBeen.joinSum
                a2 += newsBeen.planSum
            }
            // The total row goes at index 0 and is labeled "合计" in both name fields; convert
            // checks that label to block expanding and to clear the arrow.
            mData.add(0, SignBean(joinSum = a1, planSum = a2, userName = "合计", deptName = "合计"))

            mAdapter0.setNewData(mData)

        }



    }

    override fun getContentView() = R.layout.fragment_signinstats_new


    override fun initData() {
        showProgressDialog()
        // Sends an empty dept string when Utils.isNullAndT(deptId) holds; otherwise the !! assumes
        // deptId is not null.
        if (Utils.isNullAndT(deptId)) {
            mViewModel.checkProcessSignInListStats(textview_date.text.toString(), "")
        } else {
            mViewModel.checkProcessSignInListStats(textview_date.text.toString(), deptId!!)
        }
    }


    /**
     * Inner, so it can use the fragment's view model, dialogs and activity. Each row can hold a
     * nested RecyclerView with another MyAdapter1, and the ids it is built with decide the row
     * kind: none means department rows, a deptId means member rows, and a userId means per-day
     * rows.
     */
    inner class MyAdapter1(dateType: Int,deptId: String?,userId: String?) : BaseQuickAdapter<SignBean, BaseViewHolder>(R.layout.item_salary_stats1) {

        /**
         * Raised by one only when a per-user row expands; nothing in this class reads it.
         */
        var level = 1
        var id = ""
        var name = ""
        /**
         * Time of the last accepted row click, used by fastClick for a one-second debounce.
         */
        var lastClick:Long = 0
        var dateType = 0
        var adapterDeptId: String? = ""
        var adapteruserId: String? = ""

        /**
         * Must be set before any row is clicked, because the click handlers read the query date
         * from it. Each nested adapter is given the same label.
         */
        lateinit var textview_date: TextView

        init {
            this.dateType = dateType
            this.adapterDeptId = deptId
            this.adapteruserId = userId
        }

        /**
         * Binds one row. Its columns and click action depend on which ids this adapter holds, and
         * a tap either opens a dialog or expands a child list kept in item.mData.
         */
        override fun convert(helper: BaseViewHolder?, item: SignBean?) {
            if (helper != null&& item!=null) {
                // Keeps this holder out of the recycle pool, so the nested list, its adapter and
                // the click closure that captures helper stay with this row.
                helper.setIsRecyclable(false)

                val rv_data = helper.getView<RecyclerView>(R.id.rv_data)

                helper.setText(R.id.tv_gzje,"${item.joinSum}")

                // In per-user rows the second count column is hidden and the status column shows
                // the sign result name instead of planSum.
                if (!Utils.isNullAndT(adapteruserId)){
                    helper.setGone(R.id.tv_gzje,false)
                    helper.setText(R.id.tv_cqts,item.signResultName)
                }else{
                    helper.setText(R.id.tv_cqts,"${item.planSum}")
                }

                // In member rows a record with a sign time shows the time in one column and the
                // result name in the other, and is labeled by user name; department rows are
                // labeled by department name.
                if (!Utils.isNullAndT(adapterDeptId)){
                    if (!Utils.isNullAndT(item.signTime)){

                        helper.setGone(R.id.tv_gzje,true)
                        // Takes characters 11 to 15 of signTime; for a "yyyy-MM-dd HH:mm:ss" value
                        // that is HH:mm.
                        helper.setText(R.id.tv_cqts,"${item.signTime.subSequence(11,16)}")
                        helper.setText(R.id.tv_gzje,item.signResultName)

                        helper.setText(R.id.ryxm,item.userName)

                    }else{
                        helper.setText(R.id.ryxm,item.userName)
                    }
                }else{
                    helper.setText(R.id.ryxm,item.deptName)
                }


                // The arrow points up while the child list is shown and down while it is hidden;
                // setGone shows the view on true and hides it on false.
                helper.setText(R.id.tv_sjlb, item.roleName)
                        .setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton)
                        .setOnClickListener(R.id.tv_control, View.OnClickListener {
                            // Total rows never react, and a second tap within 1000 ms of the last
                            // accepted one is dropped.
                            if (item.userName != "合计" && fastClick() && item.deptName!="合计"){
                                if (!Utils.isNullAndT(adapteruserId)){


                                    // Month view opens a dialog for the record. A DRIVER only gets
                                    // the detail view; others get the modify dialog, whose update
                                    // result reaches the controlProgressAction observer.
                                    when (dateType) {
                                        2 -> {
                                            Log.e("feqwdqwdqwd","11")
                                            if (getApplicationUserType() == UserType.DRIVER){
                                                getFragmentManager()?.let { it1 ->
                                                    var dialog = SignInDetailDialog(item, activity)
                                                    dialog.show(it1, "123")
                                                }
                                            }else{
                                                getFragmentManager()?.let { it1 ->
                                                    var dialog = SignInModifyDialog(item, activity, object : SignInModifyDialog.DialogMsgCallBack {
                                                        override fun onItemClick(title: String, timeStr: String, remark: String) {
                                                            // The result is sent as 3 when the chosen title is
                                                            // "签到" and as 2 otherwise, along with the record id,
                                                            // the picked time and the remark.
                                                            val params = hashMapOf("id" to item.id, "signDate" to timeStr,
                                                                    "signResult" to if (title == "签到") 3 else 2, "remarks" to remark)

                                                            showProgressDialog()
                                                            mViewModel.checkProcessSignInUpdate(params)
                                                        }
                                                    })
                                                    dialog.show(it1, "123")
                                                }
                                            }


                                        }
                                        else ->{


                                            // With no cached children or no nested adapter yet,
                                            // the children are fetched and the list opens;
                                            // otherwise the tap only toggles visibility.
                                            if (item.mData==null||item.mData.isEmpty()||rv_data.adapter==null){
                                                //获取网络请求，添加adapter刷新到控制器
                                                getNetOk(textview_date.text.toString(), adapterDeptId, adapteruserId, object : GetNetOkListener {
                                                    override fun OnReault(listData: List<SignBean>?) {
                                                        item.mData = listData!!.toMutableList()
                                                        val adapter1 = MyAdapter1(dateType, adapterDeptId, adapteruserId)
                                                        adapter1.textview_date = textview_date
                                                        rv_data.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                                        rv_data.adapter = adapter1

                                                        // The nested adapter keeps this adapter's ids, so
                                                        // its rows are per-user rows too.
                                                        adapter1.level = level + 1
                                                        adapter1.setNewData(item.mData)

                                                        item.rvVisible = true
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton)
                                                    }

                                                })
                                            }else{
                                                // Cached children are reused, so a second tap closes
                                                // the list without a new request.
                                                item.rvVisible = !item.rvVisible
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton)
                                            }


                                        }
                                    }



                                }else if (!Utils.isNullAndT(adapterDeptId)){
                                    //队员
                                    when (dateType) {
                                        // Day view shows a member's single record, so a tap opens
                                        // the same dialogs as the month view of a per-user row.
                                        1 -> {
                                            Log.e("feqwdqwdqwd","333")
                                            if (getApplicationUserType() == UserType.DRIVER){
                                                getFragmentManager()?.let { it1 ->
                                                    var dialog = SignInDetailDialog(item, activity)
                                                    dialog.show(it1, "123")
                                                }
                                            }else{
                                                getFragmentManager()?.let { it1 ->
                                                    var dialog = SignInModifyDialog(item, activity, object : SignInModifyDialog.DialogMsgCallBack {
                                                        override fun onItemClick(title: String, timeStr: String, remark: String) {
                                                            val params = hashMapOf("id" to item.id, "signDate" to timeStr,
                                                                    "signResult" to if (title == "签到") 3 else 2, "remarks" to remark)

                                                            showProgressDialog()
                                                            mViewModel.checkProcessSignInUpdate(params)
                                                        }
                                                    })
                                                    dialog.show(it1, "123")
                                                }
                                            }


                                        }
                                        else -> {
                                            // Other date types expand a member row into that
                                            // member's records, fetched by item.userId.
                                            if (item.mData==null||item.mData.isEmpty()||rv_data.adapter==null){
                                                //获取网络请求，添加adapter刷新到控制器
                                                getNetOk(textview_date.text.toString(), adapterDeptId, item.userId, object : GetNetOkListener {
                                                    override fun OnReault(listData: List<SignBean>?) {
                                                        item.mData = listData!!.toMutableList()
                                                        // Passing the row's userId makes the nested adapter
                                                        // build per-user rows.
                                                        val adapter1 = MyAdapter1(dateType, adapterDeptId, item.userId)
                                                        adapter1.textview_date = textview_date
                                                        rv_data.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                                        rv_data.adapter = adapter1

                                                        adapter1.setNewData(item.mData)

                                                        item.rvVisible = true
                                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                                        helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton)
                                                    }

                                                })
                                            }else{
                                                item.rvVisible = !item.rvVisible
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton)
                                            }
                                        }
                                    }




                                }else{




                                    // Department rows always expand, fetching that department's
                                    // list with no user.
                                    if (item.mData==null||item.mData.isEmpty()||rv_data.adapter==null){
                                        //获取网络请求，添加adapter刷新到控制器
                                        getNetOk(textview_date.text.toString(), item.deptId, null, object : GetNetOkListener {
                                            override fun OnReault(listData: List<SignBean>?) {
                                                item.mData = listData!!.toMutableList()
                                                // Passing the row's deptId makes the nested adapter
                                                // build member rows.
                                                val adapter1 = MyAdapter1(dateType, item.deptId, null)
                                                adapter1.textview_date = textview_date
                                                rv_data.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                                rv_data.adapter = adapter1

                                                adapter1.setNewData(item.mData)

                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton)
                                            }

                                        })
                                    }else{
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_v_top else R.mipmap.icon_v_botton)
                                    }

                                }


                            }
                        })
                // Set after binding, so total rows end with a transparent background in place of
                // the arrow.
                if (item.userName == "合计" || item.deptName == "合计") helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)

            }
        }

        /**
         * Returns false for a tap within 1000 ms of the last accepted one; otherwise it records
         * the current time and returns true.
         */
        fun fastClick():Boolean {
            if ((System.currentTimeMillis() - lastClick) <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }

        /**
         * Fetches a day's records for a department or a user and passes them to listListener, so
         * callers can build nested rows from the result.
         */
        fun getNetOk(time: String, deptId: String?, userId: String?,listListener:GetNetOkListener) {

            showProgressDialog()
            var path = LuYunServiceApi.BASE_URL+ "/blade-desk/salarySign/listByDay"
            val params = HashMap<String, Any>()
            params["signDate"] = time
            // A null deptId is left out of the query entirely, not sent as empty.
            if (deptId != null) params["deptId"] = deptId
            // Any non-null userId switches to the per-user endpoint. An empty string still does
            // this, yet it skips the display rewrite below.
            if (userId != null){
                path = LuYunServiceApi.BASE_URL+ "/blade-desk/salarySign/listByUser"
                params["userId"] = userId
            }


            // The progress dialog is closed in both callbacks, so it does not stay open after a
            // failed request.
            OkhttpUtil.okHttpGet(path, params, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
                // On failure the listener is never called, so the row stays collapsed and a later
                // tap retries.
                override fun onFailure(call: Call, e: Exception) {
                    dismissProgressDialog()
                    Log.e("----onFailure----", e.message.toString())
                }

                override fun onResponse(response: String) {
                    dismissProgressDialog()
                    Log.d("----onResponse----", response)

                    try {
                        // component1 is the record list and component2 is the status code; the
                        // listener is called only on 200, and any other code leaves the row
                        // unchanged.
                        val model = Gson().fromJson(response, SignListNewBean::class.java)
                        var list = model.component1()
                        when (model.component2()) {
                            200 -> {

                                // Rewrites each per-user record for display: both name fields take
                                // characters 5 to 9 of signDate, the counts become 0 and roleName
                                // takes characters 11 to 18 of signTime. For "yyyy-MM-dd" and
                                // "yyyy-MM-dd HH:mm:ss" values that gives MM-dd and HH:mm:ss.
                                if (!Utils.isNullAndT(userId)){
                                    list.forEach {
                                        it.userName = it.signDate.subSequence(5,10).toString()
                                        it.deptName = it.signDate.subSequence(5,10).toString()

                                        it.planSum = 0
                                        it.joinSum = 0

                                        it.roleName = it.signTime.subSequence(11,19).toString()

                                    }
                                }
                                // The list object is handed to the callback, which keeps it as the
                                // row's cached children.
                                listListener.OnReault(list)

                            }

                        }


                    } catch (e: Exception) {
                        // Parse errors and errors thrown inside the callback are swallowed here,
                        // so the row does not expand and nothing is shown.
                        e.message
                    }

                }
            })
        }

    }


    /**
     * Callback that getNetOk calls only when the response parses and its code is 200.
     */
    interface GetNetOkListener {
        fun OnReault(listData:List<SignBean>?)
    }

}
