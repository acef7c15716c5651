/*
 * Shows a sign-in statistics table for a day, month or year, with data loaded through
 * SecurityViewModel and extra levels fetched directly over HTTP. The host calls setBundleData
 * first to set the period type, department and title. initView then sets up the header labels,
 * date navigation and the root adapter. initData queries the view model for whatever date the
 * textview_date label currently shows, and the list LiveData is passed to setTable for display.
 * Tapping a row's control either fetches that row's children with getNetOk and nests a new
 * MyAdapter1 inside the row, or opens a detail or modify dialog. A saved edit goes back through
 * the view model, and its success observer reloads the whole table.
 */
package com.norverex.assistant.mp.ui.my.sign_in

import android.util.Log
import android.widget.LinearLayout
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
import okhttp3.Call
import java.util.Calendar

/**
 * The text of textview_date is the only record of the selected period: the arrows, the picker and
 * initData all read it back or write it.
 */
class SignInStatsFragment : XBaseFragment<SecurityViewModel>() {

    /**
     * controlProgressAction fires after checkProcessSignInUpdate succeeds, so an edited sign-in
     * shows up only because initData runs again here.
     */
    override fun startObserve() {
        mViewModel.controlProgressAction.observe(this){
            dismissProgressDialog()
            showToastMessage("操作成功")
            initData()
        }
        // A null list hides the spinner but returns before setTable, so the table keeps its
        // previous rows.
        mViewModel.mSignInStatsListData.observe(this, Observer {
            dismissProgressDialog()
            setTable(it?.toMutableList() ?: return@Observer)
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    /**
     * The table takes one of two shapes. A day view scoped to a department gets a header with
     * planned and actual counts. Every other view gets a prepended total row. Because the adapter
     * displays item.name, each row copies the person or department name into that field first.
     */
    fun setTable( mData:MutableList<SignBean>){
        if(!Utils.isNullAndT(deptId) && dateType == 1){
            if (mData.isNotEmpty()){
                // The counts come from planNum and joinNum of the first row only, not from a sum
                // over the list.
                requireView().findViewById<TextView>(R.id.textview_description).setText(name + "签到统计表  "+  "\t\t"+"应到"+mData[0].planNum+"人"+ " " +"\t\t"+"实到"+mData[0].joinNum+"人")
                // A single row whose userId is treated as empty carries only the header counts and
                // no person, so it is dropped and the table stays empty.
                if (mData.size==1&&Utils.isNullAndT(mData[0].userId)){
                    mData.clear()
                }
            }
            for (it in mData){
                if (!Utils.isNullAndT(deptId)){
                    it.name = it.userName
                }else{
                    it.name = it.deptName
                }
            }
            mAdapter0.setNewData(mData)
        }else{
            // Example: rows with joinSum 3 and 5 and planSum 4 and 6 produce a total row with
            // joinSum 8 and planSum 10.
            var syzi = 0
            var yyzi = 0
            for (jt in mData){
                syzi += jt.joinSum
                yyzi += jt.planSum

                if (!Utils.isNullAndT(deptId)){
                    jt.name = jt.userName
                }else{
                    jt.name = jt.deptName
                }
            }

            // Summary row placed at the top of the list
            val col02 = SignBean(joinSum = syzi, planSum = yyzi, name = "合计")
            // The total row goes in at index 0. The adapter recognises it by the name "合计", hides
            // its control icon and ignores taps on it.
            mData.add(0,col02)
            mAdapter0.setNewData(mData)
        }

    }


    /**
     * Judging by the date formats used below, 1 selects a daily view, 2 a monthly view and any
     * other value a yearly view.
     */
    private var dateType: Int = 0
    private var level: Int = 0
    private var deptId: String? = ""
    private var name: String = ""
    private var title: String = ""
    private var dateTime: String = ""
    private var vehicleId: String = ""
    private var userId: String = ""

    /**
     * This must be called before the view is built, because initView and initData read these
     * fields and copy them into mAdapter0.
     */
    fun setBundleData(dateType:Int,deptId: String?,name:String, title:String,dateTime: String) {
        this.dateType = dateType
        this.deptId = deptId
        this.userId = userId
        this.name = name
        this.title = title
        this.dateTime = dateTime
    }

    /**
     * All view lookups go through requireView(), so this may run only while the fragment's view
     * exists.
     */
    override fun initView() {

        requireView().findViewById<TextView>(R.id.textview_date).setText(dateTime)//设置时间

        configDateTypeViews()
        // When a department is given, the four column headers are relabelled. The day view shows
        // name, role, time and status. The month view shows name, role, planned and actual.
        if (!Utils.isNullAndT(deptId) && dateType == 1){
            requireView().findViewById<TextView>(R.id.tv_name).setText("姓名")
            requireView().findViewById<TextView>(R.id.tv_js).setText("角色")
            requireView().findViewById<TextView>(R.id.tv_ydrs).setText("时间")
            requireView().findViewById<TextView>(R.id.tv_sdrs).setText("状态")
        }else if(!Utils.isNullAndT(deptId) && dateType == 2){
            requireView().findViewById<TextView>(R.id.tv_name).setText("姓名")
            requireView().findViewById<TextView>(R.id.tv_js).setText("角色")
            requireView().findViewById<TextView>(R.id.tv_ydrs).setText("应到")
            requireView().findViewById<TextView>(R.id.tv_sdrs).setText("实到")
        }
        // The label is reset to today in the format that matches the period. initData sends this
        // text as the query date, so it must stay in that format.
        if (dateType == 1){
            requireView().findViewById<TextView>(R.id.textview_date).setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd"))
        } else if (dateType == 2) {
            requireView().findViewById<TextView>(R.id.textview_date).setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM"))
        }else{
            requireView().findViewById<TextView>(R.id.textview_date).setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy"))

        }
        // The left arrow moves the date label back one day, month or year through Utils.nextDate,
        // using the same format and calendar field as the period, and then reloads.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener {
            if (fastClick(1)){
                if (dateType == 1){

                    val preDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).getText().toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(preDate)
                    initData()
                } else if (dateType == 2) {
                    val preDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).getText().toString(), "yyyy-MM", Calendar.MONTH, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(preDate)
                    initData()
                }else{
                    val preDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).getText().toString(), "yyyy", Calendar.YEAR, -1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(preDate)
                    initData()
                }
            }
        }
        // The right arrow mirrors the left one, moving the date forward by one unit.
        requireView().findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener {
            if (fastClick(1)){
                if (dateType == 1){
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).getText().toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(nextDate)
                    initData()
                } else if (dateType == 2) {
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).getText().toString(), "yyyy-MM", Calendar.MONTH, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(nextDate)
                    initData()
                }else{
                    val nextDate = Utils.nextDate(requireView().findViewById<TextView>(R.id.textview_date).getText().toString(), "yyyy", Calendar.YEAR, 1)
                    requireView().findViewById<TextView>(R.id.textview_date).setText(nextDate)
                    initData()
                }
            }

        }
        // The picker result replaces the label text and triggers a reload. The picker receives
        // dateType, so it can match the granularity.
        requireView().findViewById<TextView>(R.id.textview_date).setOnClickListener {
            if (fastClick(1)){
                showTimePicketPicker(requireView().findViewById<TextView>(R.id.textview_date), dateType,object:BaseFragment.PickerListener{
                    override fun OnReault(date: String) {
                        requireView().findViewById<TextView>(R.id.textview_date).setText(date)
                        initData()
                    }
                } )

            }

        }

        // mAdapter0 is built when the fragment is constructed, before setBundleData runs. That is
        // why the period, department, user and date label are copied into it here, since convert
        // and the click handlers read these fields.
        requireView().findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter0
        mAdapter0.textview_date = requireView().findViewById<TextView>(R.id.textview_date)
        mAdapter0.dateType = dateType
        mAdapter0.adapteruserId = userId
        mAdapter0.adapterDeptId = deptId

    }
    /**
     * setTable overwrites this title for the department day view, adding the planned and actual
     * counts.
     */
    private fun configDateTypeViews() {
        requireView().findViewById<TextView>(R.id.textview_description).setText(name +"签到统计表")

    }



    /**
     * An empty department string asks the view model for statistics across all departments.
     * Otherwise the query is scoped to deptId.
     */
    override fun initData() {
        showProgressDialog()

        if(Utils.isNullAndT(this.deptId)){
            mViewModel.checkProcessSignInListStats(requireView().findViewById<TextView>(R.id.textview_date).text.toString(),"")
        }else{
            mViewModel.checkProcessSignInListStats(requireView().findViewById<TextView>(R.id.textview_date).text.toString(),this.deptId!!)
        }
    }
    override fun getContentView(): Int {
        return R.layout.fragment_signinstats_new
    }

    override fun providerVMClass(): Class<SecurityViewModel> {
        return SecurityViewModel::class.java
    }

    /**
     * This is the root adapter. Nested levels create their own MyAdapter1 instances inside
     * expanded rows.
     */
    var mAdapter0 = MyAdapter1(dateType, "", "")

    /**
     * The adapter is an inner class so its rows can reach mViewModel, the progress dialog,
     * fragmentManager and activity. adapterDeptId and adapteruserId describe the scope this level
     * was opened under, and they decide which click branch and columns apply.
     */
    inner class MyAdapter1(dateType: Int, deptId: String?,userId:String?) : BaseQuickAdapter<SignBean, BaseViewHolder>(R.layout.item_salary_stats1) {
        var dateType = 0
        var adapterDeptId: String? = ""
        var adapteruserId: String? = ""
        init {
            this.dateType = dateType
            adapterDeptId = deptId
            adapteruserId = userId
        }
        // lastClick belongs to each adapter instance, so debouncing in a nested level is separate
        // from the parent.
        var lastClick: Long = 0
        // level is set to the parent's level plus one only when rows are expanded under a user
        // scope.
        var level = 1
        var id=""
        var name=""
        lateinit var textview_date :TextView

        // A click is accepted only if more than 1000 ms have passed since the last accepted one.
        // For example, clicks at 0, 800 and 1200 ms: the first and third pass and the second is
        // rejected.
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }
        protected override fun convert(helper: BaseViewHolder?, item: SignBean?) {
            if (helper == null||item==null) return
            // Each holder keeps its nested RecyclerView and expanded state, and the click listener
            // captures helper and rvData. Recycling it would attach that state to a different
            // item.
            helper.setIsRecyclable(false)
            val rvData: RecyclerView = helper.getView(R.id.rv_data)
            helper.setText(R.id.tv_sd, item.joinSum.toString()).setText(R.id.tv_name, item.name)
                .setText(R.id.tv_sjlb, item.roleName).setText(R.id.tv_yd, item.planSum.toString())
                .setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)


            // A person row in the day view hides the planned column and shows the sign result text
            // in the actual column.
            if (!Utils.isNullAndT(item.userId)&&dateType==1){
                helper.setVisible(R.id.tv_yd,false)
                helper.setText(R.id.tv_sd, item.signResultName)
            }
            // Inside a user scope in the month view, the rows are that user's days, so the result
            // text replaces the counts.
            if (!Utils.isNullAndT(adapteruserId)&&dateType==2){
                helper.setVisible(R.id.tv_yd,false)
                helper.setText(R.id.tv_sd, item.signResultName)
            }

            // With a department scope and a sign time present, the time column shows characters 11
            // to 16 of signTime, which is HH:mm in a "yyyy-MM-dd HH:mm:ss" string. signTime must
            // therefore have at least 16 characters.
            if (!Utils.isNullAndT(adapterDeptId)&&!Utils.isNullAndT(item.signTime)){
                helper.setGone(R.id.tv_sd, true)
                helper.setVisible(R.id.tv_yd,true)
                helper.setText(R.id.tv_yd, item.signTime.subSequence(11,16).toString())
                helper.setText(R.id.tv_sd, item.signResultName)
            }


            // Total rows are ignored. The branch then depends on this level's scope: user,
            // department or none. Leaf levels open a dialog. Other levels toggle or fetch child
            // rows.
            helper.setOnClickListener(R.id.tv_control) {
                if (item.name!="合计"&&item.userName!="合计"){
                    if (fastClick()&&item.deptName!="合计") {
                        if (!Utils.isNullAndT(adapteruserId)) {
                            if (dateType == 2) {
                                Log.e("feqwdqwdqwd", "11")
                                // Drivers get the read-only detail dialog. All other user types
                                // get the modify dialog.
                                if (getApplicationUserType() == UserType.DRIVER){
                                    if (fragmentManager != null) {
                                        SignInDetailDialog(item, activity)?.show(fragmentManager!!, "123")
                                    }
                                }else {
                                    if (fragmentManager != null) {
                                        // The callback gives the chosen result label, the date and
                                        // the remarks. signResult is sent as 3 when the label is
                                        // "签到" and as 2 otherwise.
                                        SignInModifyDialog(item, activity) { s1, s2, s3 ->
                                            val datas = hashMapOf(
                                                "id" to item.id,
                                                "userId" to item.userId,
                                                "signDate" to s2,
                                                "signResult" to if(s1 == "签到") 3 else 2,
                                                "remarks" to s3
                                            )
                                            showProgressDialog()
                                            mViewModel.checkProcessSignInUpdate(datas)
                                        }?.show(fragmentManager!!, "123")
                                    }
                                }

                            } else {
                                // If children are already loaded and the nested list has an
                                // adapter, only the visibility is toggled and no request is made.
                                if (!(item.mData == null || item.mData.isEmpty()) && rvData.adapter != null) {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                } else {
                                    // Passing adapteruserId as non-null sends getNetOk to the
                                    // listByUser endpoint.
                                    getNetOk(textview_date.text.toString(), adapterDeptId, adapteruserId,object:GetNetOkListener{
                                        override fun OnReault(listData: List<SignBean>?) {
                                            item.mData = listData!!.toMutableList()
                                            // The child level is scoped to this row's department
                                            // and user and sits one level deeper.
                                            val adapter = MyAdapter1(dateType, item.deptId,item.userId)
                                            adapter.textview_date = textview_date
                                            rvData.layoutManager =LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                            rvData.adapter = adapter
                                            adapter.level = level.inc()
                                            adapter.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )

                                        }
                                    })
                                }
                            }
                        } else {
                            if (!Utils.isNullAndT(adapterDeptId)) {
                                if (dateType == 1) {
                                    Log.e("feqwdqwdqwd", "333")
                                    if (getApplicationUserType() == UserType.DRIVER){
                                        if (fragmentManager != null) {
                                            SignInDetailDialog(item, activity)?.show(fragmentManager!!, "123")
                                        }
                                    }else{
                                        if (fragmentManager != null) {
                                            SignInModifyDialog(item, activity) { s1, s2, s3 ->
                                                val datas = hashMapOf(
                                                    "id" to item.id,
                                                    "signDate" to s2,
                                                    "userId" to item.userId,
                                                    "signResult" to if(s1 == "签到") 3 else 2,
                                                    "remarks" to s3
                                                )
                                                showProgressDialog()
                                                mViewModel.checkProcessSignInUpdate(datas)
                                            }?.show(fragmentManager!!, "123")
                                        }
                                    }

                                } else {
                                    if (!(item.mData == null || item.mData.isEmpty()) && rvData.adapter != null) {
                                        item.rvVisible = !item.rvVisible
                                        helper.setGone(R.id.rv_data, item.rvVisible)
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        )
                                    } else {
                                        // In a department scope outside the day view, the tapped
                                        // person's userId is used, so the request loads that
                                        // person's records by user.
                                        getNetOk(textview_date.text.toString(), adapterDeptId, item.userId,object:GetNetOkListener{
                                            override fun OnReault(listData: List<SignBean>?) {
                                                item.mData = listData!!.toMutableList()
                                                // The child keeps the parent's department and takes
                                                // the row's user. Its rows therefore enter the
                                                // user-scope branch when tapped.
                                                val adapter = MyAdapter1(dateType, adapterDeptId,item.userId)
                                                adapter.textview_date = textview_date
                                                rvData.layoutManager =LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                                rvData.adapter = adapter
                                                adapter.setNewData(item.mData)
                                                item.rvVisible = true
                                                helper.setGone(R.id.rv_data, item.rvVisible)
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                )
                                            }
                                        })
                                    }
                                }
                            } else {
                                if (!(item.mData == null || item.mData.isEmpty()) && rvData.adapter != null) {
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rv_data, item.rvVisible)
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    )
                                } else {
                                    // With no scope, a department row loads its per-day list by
                                    // deptId. The child is scoped to that department, so its rows
                                    // enter the department branch.
                                    getNetOk(textview_date.text.toString(), item.deptId,null,object:GetNetOkListener{
                                        override fun OnReault(listData: List<SignBean>?) {
                                            item.mData = listData!!.toMutableList()
                                            val adapter = MyAdapter1(dateType, item.deptId,null)
                                            adapter.textview_date = textview_date
                                            rvData.layoutManager =LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                                            rvData.adapter = adapter
                                            adapter.setNewData(item.mData)
                                            item.rvVisible = true
                                            helper.setGone(R.id.rv_data, item.rvVisible)
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            )
                                        }
                                    })
                                }
                            }
                        }
                    }
                }

            }

            // Leaf rows, which open a dialog instead of expanding, get a right-arrow icon in place
            // of the expand and collapse icons.
            if (!Utils.isNullAndT(adapteruserId)){
                if (dateType == 2) {
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                }
            }else{
                if (!Utils.isNullAndT(adapterDeptId)&&dateType == 1) {
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open)
                }
            }
            // Total rows get a transparent background, which hides the control to match the click
            // guard above.
            if (item.name=="合计"||item.userName=="合计"||item.deptName=="合计"){
                helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
            }
        }

        // This sends a GET with signDate and an optional deptId to listByDay. A non-null userId,
        // even an empty one, switches the URL to listByUser and adds userId. The progress dialog
        // is dismissed in both the failure and the response callbacks.
        fun getNetOk(time:String,deptId:String?,userId:String?, listListener: GetNetOkListener) {
            showProgressDialog()
            var url =  LuYunServiceApi.BASE_URL + "/blade-salary/salarySign/listByDay"
            var body = HashMap<String,Any>()
            body.put("signDate",time)
            if (deptId!=null){
                body.put("deptId",deptId)
            }
            if (userId!=null){
                url =  LuYunServiceApi.BASE_URL + "/blade-salary/salarySign/listByUser"
                body.put("userId",userId)
            }

            OkhttpUtil.okHttpGet(url, body, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    dismissProgressDialog()
                    Log.e("----onFailure----", e.message.toString())
                }

                override fun onResponse(response: String) {
                    dismissProgressDialog()
                    Log.d("----onResponse----", response)
                    try {
                        // The destructuring depends on SignListNewBean's component order: first
                        // the list, then the result code.
                        val bean = Gson().fromJson(response, SignListNewBean::class.java)
                        val (mData, resultCode) = bean
                        // The listener is called only when the code is 200. Any other code, or any
                        // exception while parsing or mapping, leaves the tapped row collapsed with
                        // no message.
                        if (resultCode==200){
                            // Per-user rows are labelled with characters 5 to 10 of signDate
                            // (MM-dd) and timed with characters 11 to 19 of signTime (HH:mm:ss).
                            if (!Utils.isNullAndT(userId)){
                                for (bean in mData){
                                    bean.name = bean.signDate.subSequence(5,10).toString()
                                    bean.time = bean.signTime.subSequence(11,19).toString()
                                }
                            }else if(!Utils.isNullAndT(deptId)){
                                for (bean in mData){
                                    bean.name = bean.userName
                                }
                            }
                            listListener.OnReault(mData)
                        }
                    }catch (e:Exception){
                        e.message
                    }
                }
            })
        }

    }

    /**
     * getNetOk uses this to hand back a parsed list, and only on success.
     */
    interface GetNetOkListener{
        fun OnReault(listData : List<SignBean>?)
    }

}
