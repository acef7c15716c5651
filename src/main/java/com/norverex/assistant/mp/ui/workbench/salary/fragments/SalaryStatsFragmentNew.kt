/*
 * Shows a salary statistics table for one day, month or year, plus a horizontal strip of salary
 * groups that filters it. The date label is the single source of the query date: the arrows and
 * picker change it, and initData reads it back before asking TyreViewModel to load. The observers
 * in startObserve fill both lists. setTable prepends a computed total row to the loaded rows.
 * Tapping a row either opens SalaryStatsActivity or fetches child rows through getNetOk into a
 * nested MyAdapter1, so the table can nest. setBundleData must run before initView, because
 * initView copies its values into mAdapter0.
 */
package com.norverex.assistant.mp.ui.workbench.salary.fragments

import android.content.Intent
import android.util.Log
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.SalaryStatsData
import com.norverex.assistant.mp.data.datas.SalaryStatsDataNewBean
import com.norverex.assistant.mp.data.datas.SalaryTopData
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.workbench.salary.activitys.SalaryStatsActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import java.math.BigDecimal
import java.util.Calendar
import okhttp3.Call

class SalaryStatsFragmentNew  : XBaseFragment<TyreViewModel>(){
    /**
     * Only 1 and 2 get their own branches; 0, which is the default until setBundleData runs, and 3
     * both fall through to the year branch everywhere.
     */
    private var dateType:Int = 0// 1 日  2 月  3  年
    /**
     * When Utils.isNullAndT(deptId) is true, the query is sent with an empty department and the
     * header reads "部门".
     */
    private var deptId: String?= null
    /**
     * Set by MyAdapter2 taps and read at call time by both initData and getNetOk, so nested
     * fetches use the current group; getNetOk omits it when null.
     */
    var salaryGroupId: String? = null
    var others: String = ""
    var isfirst = true
    /**
     * Built at field initialization, when dateType is still 0 and deptId is still unset; initView
     * later overwrites its dateType, adapterDeptId and textview_date. Its driver id stays the ""
     * passed here.
     */
    var mAdapter0 = MyAdapter1(dateType,"","");
    private var name: String? = ""
    private var title:String? = ""
    private var dateTime:String = ""
    /**
     * Salary group strip; MyAdapter2 reads its data to clear the old selection.
     */
    var mAdapter_h = MyAdapter2()
    /**
     * Each observer dismisses the progress dialog that initData or getNetOk showed, so the dialog
     * closes on data and on errors alike.
     */
    override fun startObserve() {
        mViewModel.mSalaryStatsData.observe(this) {
            dismissProgressDialog()
            // The cast to MutableList is needed because setTable inserts the total row into this
            // same list.
            setTable(it as MutableList<SalaryStatsData>)
        }

        mViewModel.mSalaryTopData.observe(this) {
            dismissProgressDialog()
            (it as MutableList<SalaryTopData>).add(0, SalaryTopData("全部",null,null,null,null,null,null,null,null,
                null,null,null,null,null,null,null,null,null,null,null,null,false))
            if(it.size>0){
                it.get(0).ischeck = true
            }
            mAdapter_h.setNewData(it)
            isfirst = false
        }


        // Null messages are skipped; any other message is shown as a toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    /**
     * Adds up five salary columns with BigDecimal, which keeps decimal strings exact; for example,
     * "100.5" plus "200.25" gives "300.75". An empty list leaves every total at "0". The total row
     * is then inserted at index 0 so it appears first.
     */
    fun setTable(mData: MutableList<SalaryStatsData>){
        var basicSalary = BigDecimal(0.00)
        var commissSalary = BigDecimal(0.00)
        var subsidiesSalary = BigDecimal(0.00)
        var buckleSalary = BigDecimal(0.00)
        var shouldSalary = BigDecimal(0.00)
        for(item in mData){
            basicSalary =  basicSalary.plus(BigDecimal(item.basicSalary))
            commissSalary = commissSalary.plus(BigDecimal(item.commissSalary))
            subsidiesSalary = subsidiesSalary.plus(BigDecimal(item.subsidiesSalary))
            buckleSalary = buckleSalary.plus(BigDecimal(item.buckleSalary))
            shouldSalary = shouldSalary.plus(BigDecimal(item.shouldSalary))
        }
        // The adapter recognizes this row only by the name "合计". Any row with that name is not
        // clickable and has its toggle icon blanked.
        mData.add(0, SalaryStatsData("合计", "", false, arrayListOf(), null,
            null, null, basicSalary.toString(),
            null, buckleSalary.toString(), commissSalary.toString(), null,
            null, null, null, null, null,
            null, null, "", null,
            null, null, null, null, null,
            null, null, null, null, null,
            null, shouldSalary.toString(), null, null,
            subsidiesSalary.toString(), null, null, null, null,
            null, null, null, null, null, null))
        mAdapter0.setNewData(mData)


    }


    /**
     * Must be called before initView, which reads dateType, deptId, name and dateTime and copies
     * deptId and dateType into mAdapter0.
     */
    fun setBundleData(dateType:Int,deptId: String?,name: String?,title:String?,dateTime: String){
        this.dateType = dateType
        this.deptId = deptId
        this.name = name
        this.title =title
        this.dateTime = dateTime
    }

    /**
     * Fills the header and sets the date label to the current time. The format is yyyy-MM-dd,
     * yyyy-MM or yyyy, depending on dateType. It wires the date controls and both lists.
     */
    override fun initView() {
        if(Utils.isNullAndT(deptId)){
            view?.findViewById<TextView>(R.id.tv_name)!!.setText("部门")
        }
        view?.findViewById<TextView>(R.id.textview_description)!!.setText(name+"薪酬统计表")
        // 时间
        if(dateType == 1){
            view?.findViewById<TextView>(R.id.textview_date)!!.setText(Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM-dd"))
        }else if(dateType == 2){
            view?.findViewById<TextView>(R.id.textview_date)!!.setText(Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM"))
        }else{
            view?.findViewById<TextView>(R.id.textview_date)!!.setText(Utils.getTimeString(System.currentTimeMillis(),"yyyy"))
        }
        // A non-empty dateTime replaces the current date. The arrows pass this text to
        // Utils.nextDate with the dateType pattern, so it is expected in that same format.
        if(dateTime!=""){
            view?.findViewById<TextView>(R.id.textview_date)!!.setText(dateTime)
        }
        // Steps the label back one day, month or year. The label must be written before initData,
        // because initData reads the date from it.
        view?.findViewById<LinearLayout>(R.id.linearLayout_left)!!.setOnClickListener {
            if (fastClick(1)) {
                if(dateType == 1){
                    val date = Utils.nextDate(view?.findViewById<TextView>(R.id.textview_date)!!.text.toString(),"yyyy-MM-dd",Calendar.DATE,-1)
                    view?.findViewById<TextView>(R.id.textview_date)!!.setText(date)
                    initData()
                }else if(dateType == 2){
                    val date = Utils.nextDate(view?.findViewById<TextView>(R.id.textview_date)!!.text.toString(),"yyyy-MM",Calendar.MONTH,-1)
                    view?.findViewById<TextView>(R.id.textview_date)!!.setText(date)
                    initData()
                }else{
                    val date = Utils.nextDate(view?.findViewById<TextView>(R.id.textview_date)!!.text.toString(),"yyyy",Calendar.YEAR,-1)
                    view?.findViewById<TextView>(R.id.textview_date)!!.setText(date)
                    initData()
                }
            }
        }

        // Mirrors the left arrow with a step of +1.
        view?.findViewById<LinearLayout>(R.id.linearLayout_right)!!.setOnClickListener {
            if (fastClick(1)) {
                if(dateType == 1){
                    val date = Utils.nextDate(view?.findViewById<TextView>(R.id.textview_date)!!.text.toString(),"yyyy-MM-dd",Calendar.DATE,1)
                    view?.findViewById<TextView>(R.id.textview_date)!!.setText(date)
                    initData()
                }else if(dateType == 2){
                    val date = Utils.nextDate(view?.findViewById<TextView>(R.id.textview_date)!!.text.toString(),"yyyy-MM",Calendar.MONTH,1)
                    view?.findViewById<TextView>(R.id.textview_date)!!.setText(date)
                    initData()
                }else{
                    val date = Utils.nextDate(view?.findViewById<TextView>(R.id.textview_date)!!.text.toString(),"yyyy",Calendar.YEAR,1)
                    view?.findViewById<TextView>(R.id.textview_date)!!.setText(date)
                    initData()
                }
            }
        }

        view?.findViewById<TextView>(R.id.textview_date)!!.setOnClickListener {
            if (fastClick(1)) {
                // The callback ignores its date argument. initData reads the TextView, so the
                // refresh sees the new date only if the picker has already written it there.
                showTimePicketPicker(view?.findViewById<TextView>(R.id.textview_date)!!,dateType,object:BaseFragment.PickerListener{
                    override fun OnReault(date: String) {
                        initData()
                    }

                })
            }
        }

        view?.findViewById<RecyclerView>(R.id.rv_data)!!.layoutManager =
            LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rv_data)!!.adapter = mAdapter0
        view?.findViewById<RecyclerView>(R.id.rv_data_top)!!.layoutManager =
            LinearLayoutManager(activity!!, RecyclerView.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.rv_data_top)!!.adapter = mAdapter_h
        // textview_date is lateinit in the adapter. Click paths that read it need this assignment
        // to have happened first.
        mAdapter0.textview_date = view?.findViewById<TextView>(R.id.textview_date)!!
        mAdapter0.adapterDeptId = deptId
        mAdapter0.dateType = dateType
        view?.findViewById<RecyclerView>(R.id.rv_data)!!.setHasFixedSize(true)
        // 禁止嵌套
        view?.findViewById<RecyclerView>(R.id.rv_data)!!.setNestedScrollingEnabled(false)

        // All four radio buttons only trigger a reload; no button state is read in this code.
        view?.findViewById<RadioButton>(R.id.rb1)!!.setOnClickListener {
            initData()
        }
        view?.findViewById<RadioButton>(R.id.rb2)!!.setOnClickListener {
            initData()
        }
        view?.findViewById<RadioButton>(R.id.rb3)!!.setOnClickListener {
            initData()
        }
        view?.findViewById<RadioButton>(R.id.rb4)!!.setOnClickListener {
            initData()
        }
    }

    /**
     * Queries with the label text, the department (or "" when Utils.isNullAndT(deptId) is true),
     * an empty third argument and the selected salary group.
     */
    override fun initData() {
        showProgressDialog()
        if(Utils.isNullAndT(deptId)){
            mViewModel.checkProcessSalaryTJFX(view?.findViewById<TextView>(R.id.textview_date)!!.text.toString(),"","", salaryGroupId)
        }else{
            // deptId!! relies on a false Utils.isNullAndT(deptId) meaning deptId is non-null.
            mViewModel.checkProcessSalaryTJFX(view?.findViewById<TextView>(R.id.textview_date)!!.text.toString(),deptId!!,"", salaryGroupId)
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_salary_stats1
    }

    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    /**
     * Binds one SalaryStatsData per row. Each row holds its own rv_data list, which is filled on
     * first tap with child rows from getNetOk and shown through a new MyAdapter1. The constructor
     * arguments seed dateType, adapterDeptId and adapterdriverId for that level.
     */
    inner class MyAdapter1(dateType:Int,deptId: String?,driverId:String?) :
        BaseQuickAdapter<SalaryStatsData, BaseViewHolder>(R.layout.item_salary_new) {
        /**
         * Kept per adapter instance, so each nested adapter debounces its own taps.
         */
        var lastClick: Long = 0
        lateinit var textview_date :TextView
        /**
         * It is 1 for the top adapter and for department-path children, and driver-path children
         * get their parent's level+1. A driver row that is not in month mode expands at level 1
         * and opens SalaryStatsActivity at deeper levels.
         */
        var level = 1
        var name = ""
        var dateType = dateType
        var adapterDeptId = deptId
        var adapterdriverId = driverId
        override fun convert(helper: BaseViewHolder?, item: SalaryStatsData?) {
            if (helper != null && item != null) {
            // Each holder keeps its own nested adapter and visibility, set later by asynchronous
            // callbacks that capture this helper. Recycling would let a late callback change a
            // view now bound to another item.
            helper.setIsRecyclable(false)
            val rvData = helper.getView<RecyclerView>(R.id.rv_data)
            helper.setText(R.id.tv_name,item.name)
                .setText(R.id.tv_jb,NumUtils.getLongString2(item.attendanceSalary))
                .setText(R.id.tv_tc,NumUtils.getLongString2(item.commissSalary))
                .setText(R.id.tv_bj,NumUtils.getLongString2(item.subsidiesSalary))
                .setText(R.id.tv_kk,NumUtils.getLongString2(item.buckleSalary))
                .setText(R.id.tv_yf,NumUtils.getLongString2(item.shouldSalary))
                .setBackgroundRes(R.id.tv_control,if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)

            // Taps on the total row are ignored, and repeat taps within 1000 ms are dropped. The
            // branch is chosen by which id is set: a driver id first, then a department id,
            // otherwise the department tree.
            helper.setOnClickListener(R.id.ll_head) {
                if(item.name!="合计"){
                    if(fastClick()){
                        // Driver path. In month mode, a tap opens a daily view for this person
                        // using item.time. Otherwise, level 1 rows expand and deeper rows open the
                        // same daily view.
                        if (!Utils.isNullAndT(adapterdriverId)) {
                            if(dateType==2){
                                var  intent = Intent(mContext, SalaryStatsActivity::class.java)
                                intent.putExtra("id", adapterdriverId)
                                intent.putExtra("deptId", adapterDeptId)
                                intent.putExtra("level", 2)
                                intent.putExtra("name", item.name)
                                intent.putExtra("title", item.name+"薪酬统计")
                                intent.putExtra("dateType", 1)
                                intent.putExtra("driverType", "")
                                intent.putExtra("dateTime", item.time)
                                mContext.startActivity(intent)
                            }else{
                                if(level == 1) {
                                    // Rows whose children are already loaded only toggle
                                    // visibility. Rows without loaded children fetch them once.
                                    if (!item.mData.isNullOrEmpty()) {
                                        item.rvVisible = !item.rvVisible //改变rv当前的状态
                                        helper.setGone(
                                            R.id.rv_data,
                                            item.rvVisible
                                        )//是否显示rv控件
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        ) //上下button显示的
                                    } else {
                                        // Fetches with item.time, which must be non-null. The
                                        // child adapter inherits dateType and both ids at level+1.
                                        // In year mode, for example, a level 1 tap loads level 2
                                        // rows, and tapping one of those opens
                                        // SalaryStatsActivity.
                                        getNetOk(item.time!!,  adapterDeptId, adapterdriverId,object : GetNetOkListener {
                                            override fun OnReault(listData: List<SalaryStatsData>?) {
                                                // The listener runs inside getNetOk's try block. An
                                                // exception thrown here, such as from a null list,
                                                // ends in that catch and leaves the row unchanged.
                                                item.mData = listData!!
                                                val mAdapter1 = MyAdapter1(this@MyAdapter1.dateType,this@MyAdapter1.adapterDeptId,this@MyAdapter1.adapterdriverId)
                                                mAdapter1!!.textview_date = textview_date
                                                rvData.layoutManager =
                                                    LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                                rvData.adapter = mAdapter1
                                                mAdapter1!!.level = level+1
                                                mAdapter1!!.setNewData(item.mData)
                                                // Set to true after loading, so the first tap both
                                                // loads and expands.
                                                item.rvVisible = true
                                                //改变rv当前的状态
                                                helper.setGone(
                                                    R.id.rv_data,
                                                    item.rvVisible
                                                )//是否显示rv控件
                                                helper.setBackgroundRes(
                                                    R.id.tv_control,
                                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                                ) //上下button显示的
                                            }
                                        })
                                    }
                                } else {
                                    var  intent = Intent(mContext, SalaryStatsActivity::class.java)
                                    intent.putExtra("id", adapterdriverId)
                                    intent.putExtra("deptId", adapterDeptId)
                                    intent.putExtra("level", 2)
                                    intent.putExtra("name", item.name)
                                    intent.putExtra("title", item.name+"薪酬统计")
                                    intent.putExtra("dateType", 1)
                                    intent.putExtra("driverType", "")
                                    intent.putExtra("dateTime", item.time)
                                    mContext.startActivity(intent)
                                }
                            }
                        }else if (!Utils.isNullAndT(adapterDeptId)) {
                            // 正常部门统计
                            if(dateType==1){
                                Log.e("wferferfref",item.name+"--------------3")
                                var  intent = Intent(mContext, SalaryStatsActivity::class.java)
                                intent.putExtra("id", item.userId)
                                intent.putExtra("deptId", adapterDeptId)
                                intent.putExtra("level", 2)
                                intent.putExtra("name", item.name)
                                intent.putExtra("title", item.name+"薪酬统计")
                                intent.putExtra("dateType", 1)
                                intent.putExtra("driverType", "")
                                // In day mode the label is yyyy-MM-dd, so the first seven
                                // characters are its year-month part. A label shorter than seven
                                // characters would throw here.
                                var time1 = textview_date.text.toString()
                                intent.putExtra("dateTime", time1.substring(0,7))
                                mContext.startActivity(intent)
                            }else{
                                if (!item.mData.isNullOrEmpty()) {
                                    item.rvVisible = !item.rvVisible //改变rv当前的状态
                                    helper.setGone(
                                        R.id.rv_data,
                                        item.rvVisible
                                    )//是否显示rv控件
                                    helper.setBackgroundRes(
                                        R.id.tv_control,
                                        if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                    ) //上下button显示的
                                } else {
                                    // Uses the label date, not item.time. The child adapter gets
                                    // item.userId as its driver id, so its rows take the driver
                                    // path at level 1.
                                    getNetOk(textview_date.text.toString(),  adapterDeptId, item.userId,object : GetNetOkListener {
                                        override fun OnReault(listData: List<SalaryStatsData>?) {
                                            item.mData = listData!!
                                            val mAdapter1 = MyAdapter1(this@MyAdapter1.dateType,this@MyAdapter1.adapterDeptId,item.userId)
                                            mAdapter1!!.textview_date = textview_date
                                            rvData.layoutManager =
                                                LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                            rvData.adapter = mAdapter1
                                            mAdapter1!!.setNewData(item.mData)
                                            item.rvVisible = true
                                            //改变rv当前的状态
                                            helper.setGone(
                                                R.id.rv_data,
                                                item.rvVisible
                                            )//是否显示rv控件
                                            helper.setBackgroundRes(
                                                R.id.tv_control,
                                                if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                            ) //上下button显示的
                                        }
                                    })
                                }
                            }

                        }else{
                            // Department tree: fetches by the row's own item.deptId. The child
                            // adapter is given that id, so its rows take the department path.
                            if (!item.mData.isNullOrEmpty()) {
                                item.rvVisible = !item.rvVisible //改变rv当前的状态
                                helper.setGone(
                                    R.id.rv_data,
                                    item.rvVisible
                                )//是否显示rv控件
                                helper.setBackgroundRes(
                                    R.id.tv_control,
                                    if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                ) //上下button显示的
                            } else {
                                getNetOk(textview_date.text.toString(),  item.deptId, null,object : GetNetOkListener {
                                    override fun OnReault(listData: List<SalaryStatsData>?) {
                                        item.mData = listData!!
                                        val mmAdapter1 = MyAdapter1(this@MyAdapter1.dateType,item.deptId,null)
                                        mmAdapter1!!.textview_date = textview_date
                                        rvData.layoutManager =
                                            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                                        rvData.adapter = mmAdapter1
                                        mmAdapter1!!.setNewData(item.mData)
                                        item.rvVisible = true
                                        //改变rv当前的状态
                                        helper.setGone(
                                            R.id.rv_data,
                                            item.rvVisible
                                        )//是否显示rv控件
                                        helper.setBackgroundRes(
                                            R.id.tv_control,
                                            if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open
                                        ) //上下button显示的
                                    }
                                })
                            }
                        }
                    }
                }
            }

            // Shows the right-arrow icon on rows whose tap opens SalaryStatsActivity, which
            // matches the click branches above. These are driver rows in month mode or below level
            // 1, and department rows in day mode.
            if (!Utils.isNullAndT(adapterdriverId)) {
                if(dateType==2){
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open) //上下button显示的
                }else
                    if(level != 1){
                        helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open) //上下button显示的
                    }
            }else  if (!Utils.isNullAndT(adapterDeptId)) {
                if(dateType==1){
                    helper.setBackgroundRes(R.id.tv_control, R.mipmap.icon_right_open) //上下button显示的
                }
            }

            if(item.name=="合计"){
                // Replaces the total row's toggle icon with the R.color.beijingtouming resource.
                helper.setBackgroundRes(R.id.tv_control, R.color.beijingtouming) //上下button显示的
            }
            }
        }
        //最近一次点击的时间，用它与当前时间做比较
        fun fastClick(): Boolean {
            // The window is 1000 ms: a tap 500 ms after an accepted tap is dropped, and one 1200
            // ms after it is accepted and resets lastClick.
            if (System.currentTimeMillis() - lastClick > 1000) {
                lastClick = System.currentTimeMillis()
                return true
            }
            return false
        }

        /**
         * Sends a GET to appStatTable. It always sends time and adds deptId, userId and
         * salaryGroupId only when non-null, so an empty string is sent but null is left out. It
         * calls the listener only on a parsed code of 200. Failures show a toast.
         */
        fun getNetOk(time:String,deptId: String?,driverId:String?,listListener: GetNetOkListener){
            showProgressDialog()
            val url: String =
                LuYunServiceApi.BASE_URL + "/blade-salary/salaryday/appStatTable" //请求接口地址
            var params:HashMap<String,Any?> =  HashMap<String,Any?>()
            params.put("time",time)
            if(deptId!=null){
                params.put("deptId",deptId)
            }
            if(driverId!=null){
                params.put("userId",driverId)
            } // 方案id
            if(salaryGroupId!=null){
                params.put("salaryGroupId",salaryGroupId)
            }
            OkhttpUtil.okHttpGet(url, params, UtilsKotlin.getHeaderMap(),object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: java.lang.Exception) {
                    dismissProgressDialog()
                    Log.e("----onFailure----", e.message.toString())
                    showToastMessage(e.message.toString())
                }

                override fun onResponse(response: String) {
                    dismissProgressDialog()
                    Log.d("----onResponse----", response)
                    try {
                        val type = Gson().fromJson(response, SalaryStatsDataNewBean::class.java)
                        // Destructuring depends on SalaryStatsDataNewBean's component order: the
                        // first component is the list and the second is the status code.
                        val (list,code) = type
                        // For any code other than 200, nothing happens beyond closing the dialog.
                        // Parse errors are caught and dropped in the same way.
                        if(code==200){
                            listListener.OnReault(list)
                        }
                    } catch (e: java.lang.Exception) {
                        e.message
                    }
                }
            })
        }
    }
    /**
     * Salary group strip: the checked entry is drawn blue and the others black.
     */
    inner class MyAdapter2: BaseQuickAdapter<SalaryTopData, BaseViewHolder>(R.layout.item_salary_top) {
        override fun convert(helper: BaseViewHolder?, item: SalaryTopData?) {
            if (helper != null && item != null) {
            helper.setText(R.id.tv_name,item.name)
            if(item.ischeck){
                helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.blue))
            }else{
                helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.black))
            }
            // Clears every entry and then toggles the tapped one, which was just cleared, so
            // exactly that entry ends up checked. It then stores the group id and reloads the
            // table.
            helper.setOnClickListener(R.id.tv_name){
                for(item1 in mAdapter_h.data){
                    item1.ischeck= false
                }
                item.ischeck = !item.ischeck
                notifyDataSetChanged()
                salaryGroupId = item.id
                initData()

            }
            }
        }

    }
    /**
     * Called by getNetOk only after a response with code 200.
     */
    interface GetNetOkListener{
        fun OnReault(listData: List<SalaryStatsData>?) ;
    }
}
