/*
 * Drives a form screen that collects the details of a training session and submits them through
 * SecurityViewModel. On creation it wires click handlers and asks the view model for dropdown
 * data. Observers then fill two dropdown TextViews from the returned Container4 and total a head
 * count from mapInitValues5. Date pickers write formatted timestamps into the start and end fields
 * and recompute the minute gap kept in time, while location and participant choices return through
 * onActivityResult into fields and view tags. On submit, checkBlank validates each required field,
 * the values and tags go into one map, and a confirmation dialog comes first when time exceeds
 * 180.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.content.Intent
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.map.SelectionlocationActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * 功能描述：发布培训
 */

class SecurityPublishTrainingInsertActivity : XBaseActivity<SecurityViewModel>(), OnDateSetListener {
    lateinit var dialogAll: TimePickerDialog
    /**
     * Holds the most recently shown dropdown popup so the item click handler can dismiss it; it is
     * assigned after that handler is attached, which works because the handler only runs on a
     * later click.
     */
    private lateinit var mCustomPopWindow: CustomPopWindow
    /**
     * Minutes between the end and start fields, written by autoTime and read by submitInstert to
     * decide whether to ask for confirmation; stays 0 until both fields hold dates.
     */
    var time: Long = 0
    /**
     * Copied into the head-count field when CheckBox_whole is clicked.
     */
    var quanburen = 0
    /**
     * Head count shown when CheckBox_the is clicked, rebuilt from mapInitValues5.
     */
    var zongren = 0
    var showItemsSelect: MutableList<MyElement> = ArrayList()
    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

    /**
     * Each observer first dismisses the progress dialog opened before the matching request, so
     * success and error paths both close it.
     */
    override fun startObserve() {
        // Delivers the dropdown dictionaries requested by initData.
        mViewModel.mapInitValues4.observe(this) {
            dismissProgressDialog()
            configAllMapDropDownViews(it)//收集下拉列表数据
        }

//        获取--提交--数据监听
        mViewModel.controlProgressAction.observe(this) {
            dismissProgressDialog()
            showToastMessage(
                 "提交成功"
            )
            finish()
        }
        mViewModel.mapInitValues5.observe(this) {
            dismissProgressDialog()
            // Reset before summing so a repeated emission replaces the total instead of adding to
            // it; userNum values 3 and 5 give 8.
            zongren = 0
            for (i in it.resultRen.indices)
                zongren += it.resultRen[i].userNum.toInt()
        }
        // Null messages are ignored; only a non-null message is shown as a toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    /**
     *  搜集下拉列表数据
     */
    private fun configAllMapDropDownViews(it: SecurityViewModel.Container4) {
        // Both dropdowns start on the first entry of their dictionary list until the user picks
        // another.
        val textView_peixunleixing = findViewById<TextView>(R.id.textview_peixunleixing)
        configDropDownPW(textView_peixunleixing, it.resultPXLX)
        val textView_zhutileibie = findViewById<TextView>(R.id.textview_zhutileibie)
        configDropDownPW(textView_zhutileibie, it.resultZTLB)
    }


    /**
     * The list must be non-empty, since list[0] is read directly; the text shows dictValue while
     * the tag carries dictKey, and submitInstert sends the tag, not the visible text.
     */
    private fun configDropDownPW(view: TextView, list: List<Dictionary>) {
        view.setOnClickListener {
            showPopupWindow(list, view)
        }
        (list[0]).let {
            view.text = it.dictValue
            view.tag = it.dictKey
        }
    }


    /**
     * A new popup and adapter are built on every click, so each opening shows the list passed in
     * at setup time.
     */
    private fun showPopupWindow(
        dataList: List<Dictionary>,
        view: TextView
    ) {
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.pop_menu, null)
        val adapter: XAdapter = cofingAdapter(contentView, dataList)
        // Child clicks come from the tv_text view that XAdapter registers with addOnClickListener;
        // picking a row copies its value and key into the TextView and closes the popup.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.getItem(position).let {
                view.text = it?.dictValue
                view. tag = it?.dictKey
                mCustomPopWindow.dissmiss()
            }
        }
        //显示PopupWindow
        mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(contentView).create().showAsDropDown(view,0,5)
    }

    /**
     * Each row shows dictValue and registers tv_text as a child click target, which is what
     * triggers setOnItemChildClickListener.
     */
    class XAdapter : BaseQuickAdapter<Dictionary, BaseViewHolder>(R.layout.item_simple_list) {
        override fun convert(helper: BaseViewHolder, item: Dictionary) {
            helper.setText(R.id.tv_text, item.dictValue)
                .addOnClickListener(R.id.tv_text)
        }
    }

    /**
     * Sets a vertical list on the popup's RecyclerView and hands the dictionary list to a fresh
     * XAdapter through setNewData.
     */
    private fun cofingAdapter(
        contentView: View,
        arrayList: List<Dictionary>
    ): XAdapter {
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.my_recycler_view)
        recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        val adapter = XAdapter()
        recyclerView.adapter = adapter
        adapter.setNewData(arrayList)
        return adapter
    }


    /**
     * setContentView must come before initView because initView looks up views; initData runs last
     * so the request and progress dialog start once listeners are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_publish_training_insert)
        title = "发布培训"
        initView()
        initData()
    }

    /**
     * Lets the caller react after the picker writes its text; both shown callers recompute the
     * duration through autoTime.
     */
    interface DateCallBack {
        fun onClick(date: String)
    }

    /**
     * Written only by onDateSet.
     */
    var timeString = ""

    /**
     * 功能描述：选择日期时间
     */
    fun showTimePickDialogDayStartEnd(
        activity: FragmentActivity, textview: TextView, startTime: String, endTime: String,
        timeLong: Long, mDateCallBack: DateCallBack
    ) {
        // The lower bound is timeLong unless startTime is given, and the upper bound is 1 February
        // five years ahead unless endTime is given. Both strings must match yyyy-MM-dd HH:mm:ss,
        // since the parsed result is forced non-null.
        Utils.hideKeyboard(activity)
        var mMinMillseconds: Long = timeLong
        var mMaxMillseconds: Long
        if (startTime != "") {
            mMinMillseconds = Utils.dateToStamp(startTime, "yyyy-MM-dd HH:mm:ss")!!
        }
        val instance = Calendar.getInstance()
        // The index setter calls Calendar.set(year, month, date); month 1 is February, so in 2024
        // the cap becomes 1 February 2029 at the current time of day.
        instance[Calendar.getInstance().get(Calendar.YEAR) + 5, 1] = 1
        mMaxMillseconds = instance.timeInMillis
        if (endTime != "") {
            mMaxMillseconds = Utils.dateToStamp(endTime, "yyyy-MM-dd HH:mm:ss")!!
        }
        val instance1 = Calendar.getInstance()
        instance1.set(
            Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH),
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
            Calendar.getInstance().get(Calendar.MINUTE)
        )
        val max = instance1.timeInMillis
        // If the given start lies after the cap, the minimum is clamped to the maximum so the
        // picker still receives a valid range.
        if (mMinMillseconds > mMaxMillseconds) mMinMillseconds = mMaxMillseconds

        // The picker covers date and time; its result is formatted with the same pattern that
        // dateToStamp parses, so a picked value can later serve as a bound for the other picker.
        val builder = TimePickerDialog.Builder()
            .setType(Type.ALL)
            .setTitleStringId("")
            .setMinMillseconds(mMinMillseconds)
            .setMaxMillseconds(mMaxMillseconds)
            .setThemeColor(resources.getColor(R.color.blue))
            .setCallBack { _, millseconds ->
                val mDay = Date(millseconds)
                // 类型转换
                val dateFor = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val today = dateFor.format(mDay)
                textview.text = today
                // The tag is also set, but submitInstert reads the visible text of these fields.
                textview.tag = today
                mDateCallBack.onClick(today)
            }
        val dialog = builder.build()
        dialog.show(activity, activity.supportFragmentManager, "All")
    }

    /**
     * 功能描述：判断时间
     */
    fun autoTime() {
        // Runs only when Utils.isNullAndT rejects neither field. Start 09:00:00 and end 12:30:00
        // differ by 12,600,000 ms, giving 210 minutes; integer division drops leftover seconds.
        if (!Utils.isNullAndT(findViewById<TextView>(R.id.textview_peixunshijian).text.toString()) && !Utils.isNullAndT(
                findViewById<TextView>(R.id.textview_jieshushijian).text.toString()
            )
        ) {
            val a = Utils.dateToStamp(
                findViewById<TextView>(R.id.textview_jieshushijian).text.toString(),
                "yyyy-MM-dd HH:mm:ss"
            )
            val b = Utils.dateToStamp(
                findViewById<TextView>(R.id.textview_peixunshijian).text.toString(),
                "yyyy-MM-dd HH:mm:ss"
            )
            time = (a!! - b!!) / 1000 / 60
            findViewById<TextView>(R.id.textview_peixunshichang).text = "$time" + "分钟"
        }


    }

    private fun initView() {
        // Captains do not see the ll_cycd section.
        if (applicationUserType == UserType.CAPTAIN) {
            findViewById<LinearLayout>(R.id.ll_cycd).visibility = View.GONE
        }
        // The start picker's minimum is now and its maximum is the end field when set; the end
        // picker's minimum is the start field when set. Together these keep start at or before
        // end.
        findViewById<TextView>(R.id.textview_peixunshijian).setOnClickListener {
            showTimePickDialogDayStartEnd(
                 this,
                findViewById<TextView>(R.id.textview_peixunshijian),
                "", if (Utils.isNullAndT(findViewById<TextView>(R.id.textview_jieshushijian).text.toString())) "" else findViewById<TextView>(
                    R.id.textview_jieshushijian
                ).text.toString(), System.currentTimeMillis(), object : DateCallBack {
                    override fun onClick(date: String) {
                        autoTime()
                    }
                }
            )
        }

        findViewById<TextView>(R.id.textview_jieshushijian).setOnClickListener {
            showTimePickDialogDayStartEnd(
                 this,
                findViewById<TextView>(R.id.textview_jieshushijian),
                if (Utils.isNullAndT(findViewById<TextView>(R.id.textview_peixunshijian).text.toString())) "" else findViewById<TextView>(
                    R.id.textview_peixunshijian
                ).text.toString(), "", System.currentTimeMillis(), object : DateCallBack {
                    override fun onClick(date: String) {
                        autoTime()
                    }
                }
            )
        }

        findViewById<ImageView>(R.id.imageView_location).setOnClickListener {
            // The chosen place comes back in onActivityResult under LOCATION_REQUESTCODE.
            startActivityForResult(Intent(this, SelectionlocationActivity::class.java), SelectionlocationActivity.LOCATION_REQUESTCODE)
        }

        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            submitInstert()
        }

        // The fleet panel starts hidden. Each checkbox unchecks the other on click, so at most one
        // stays checked, and each shows its own head count.
        findViewById<LinearLayout>(R.id.linearLayout_select_fleet).visibility = View.GONE
        findViewById<CheckBox>(R.id.CheckBox_whole).setOnClickListener {
            (findViewById<CheckBox>(R.id.CheckBox_the)).isChecked = false
            findViewById<LinearLayout>(R.id.linearLayout_select_fleet).visibility = View.GONE
            findViewById<TextView>(R.id.textview_peixunrenshu).text = quanburen.toString()
        }

        findViewById<CheckBox>(R.id.CheckBox_the).setOnClickListener {
            (findViewById<CheckBox>(R.id.CheckBox_whole)).isChecked = false
            findViewById<LinearLayout>(R.id.linearLayout_select_fleet).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textview_peixunrenshu).text = zongren.toString()
        }
        findViewById<TextView>(R.id.tv_cjry).setOnClickListener {
            // The selected participants come back in onActivityResult under
            // SelectNameListManyActivity2.SELECT_REQUESTCODE.
            ActivityUtils.startSelectNameListManyActivity(this)
        }
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkProessTrainingInsert()
    }



    /**
     * 选择结果返回接收
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK returns are handled; a cancelled return leaves every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SelectNameListManyActivity2.SELECT_REQUESTCODE -> {
                    // The tag keeps the user id string later sent as userIds, the text shows
                    // names, and num replaces the head count.
                    findViewById<TextView>(R.id.tv_cjry).tag =
                        data!!.getStringExtra("string_user_id")
                    findViewById<TextView>(R.id.tv_cjry).text = data.getStringExtra("string_name")
                    findViewById<TextView>(R.id.textview_peixunrenshu).text =
                        data.getStringExtra("num")
                }
                SelectionlocationActivity.LOCATION_REQUESTCODE -> {
                    // Each extra is forced non-null, so a result missing any of these keys throws.
                    // locationAddress, not the TextView text, is what submitInstert sends as
                    // trainAddress.
                    locationAddress = data!!.getStringExtra("key_location_address_string")!!
                    location = data.getStringExtra("key_location_latitude")!!
                    latitude = data.getStringExtra("latitude")!!
                    longitude = data.getStringExtra("longitude")!!

                    findViewById<TextView>(R.id.textview_location).text = locationAddress
                }
            }
        }
    }

    /**
     * These stay empty strings until a location result arrives.
     */
    var location = ""
    var locationAddress = ""
    var latitude = ""
    var longitude = ""

    /**
     * Writes the picked time only into the start field and keeps the formatted string in
     * timeString.
     */
    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        val mDay = Date(millseconds)
        // 类型转换
        val dateFor = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        timeString = dateFor.format(mDay);
        findViewById<TextView>(R.id.textview_peixunshijian).text = timeString
    }


    /**
     * 功能描述：提交新培训，判断培训时长是否超过3小时
     */
    fun submitInstert() {
        // Fields are checked in order; the first blank one shows its own toast and ends the
        // method, so only one message appears per attempt.
        val trainCycleType =
            findViewById<TextView>(R.id.textview_peixunleixing).checkBlank("培训周期不能为空")
                ?: return
        val trainType =
            findViewById<TextView>(R.id.textview_zhutileibie).checkBlank("主题类别不能为空") ?: return
        val trainTitle =
            findViewById<EditText>(R.id.EditText_peixunzhuti).checkBlank("培训主题不能为空") ?: return
        val trainAddress =
            findViewById<TextView>(R.id.textview_location).checkBlank("培训地点不能为空") ?: return
        val signInLocaleRange =
            findViewById<EditText>(R.id.textview_qiandaofanwei).checkBlank("签到范围不能为空")
                ?: return
        val startTime =
            findViewById<TextView>(R.id.textview_peixunshijian).checkBlank("培训开始时间不能为空")
                ?: return
        val signInTimeRange =
            findViewById<EditText>(R.id.textview_qiandaoshijian).checkBlank("签到时间不能为空")
                ?: return
        val endTime =
            findViewById<TextView>(R.id.textview_jieshushijian).checkBlank("培训结束时间不能为空")
                ?: return
        val signOffTimeRange =
            findViewById<EditText>(R.id.textview_qiantuishijan).checkBlank("签退时间不能为空")
                ?: return
        val tv_trainer =
            findViewById<EditText>(R.id.textview_peixunren).checkBlank("培训人不能为空") ?: return
        val tv_trainContent =
            findViewById<EditText>(R.id.EditText_peixunneirong).checkBlank("培训内容不能为空")
                ?: return
        // Only presence is checked here; the participant ids are taken from the tag below.
        findViewById<TextView>(R.id.tv_cjry).checkBlank("参与人员不能为空") ?: return
        val maps = HashMap<String, Any?>()
        // The two dropdown entries send their dictKey from the tag, while the other entries send
        // the validated text.
        maps["driverId"] =  UserPreference.getSettingString(this , "UserId")
        maps["trainDept"] = applicationDeptId
        maps["trainCycleType"] = findViewById<TextView>(R.id.textview_peixunleixing).tag.toString()
        maps["trainType"] = findViewById<TextView>(R.id.textview_zhutileibie).tag.toString()
        maps["trainTitle"] = trainTitle
        maps["trainAddress"] = locationAddress
        maps["latitude"] = latitude
        maps["longitude"] = longitude
        maps["signInLocaleRange"] = signInLocaleRange
        maps["startTime"] = startTime
        maps["signInTimeRange"] = signInTimeRange
        maps["endTime"] = endTime
        maps["signOffTimeRange"] = signOffTimeRange
        maps["trainer"] = tv_trainer
        maps["trainContent"] = tv_trainContent
        maps["remark"] = findViewById<EditText>(R.id.EditText_beizhu).text.toString()
        maps["userIds"] = findViewById<TextView>(R.id.tv_cjry).tag.toString()

        //        判断时间（不超过3个小时）
        if (time > 180) {
            showDialog("提示", "培训时长超出3小时，是否确认发布？", { _, _ ->
                showProgressDialog()
                mViewModel.checkProcessTrainInsert(maps)
            }, null)
        } else {
            showProgressDialog()
            mViewModel.checkProcessTrainInsert(maps)
        }
    }

    /**
     * alertNumber holds the adapter position of the row that produced the entry.
     */
    data class MyElement(
        val name: String,//显示的名称
        val id: String,
        val alertNumber: Int
    )

    /**
     * Checked rows are recorded in the list passed in, so the caller sees the same list change.
     */
    class MyAdapter(
        layoutResId: Int,
        var showItemsSelect: MutableList<MyElement>//数据集合
    ) : BaseQuickAdapter<MyElement, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {

            helper?.let { itx ->
                item?.let { iix ->
                    itx.itemView.findViewById<CheckBox>(R.id.CheckBox_item).text = iix.name
                    // Checking adds an entry keyed by the row's layoutPosition. Unchecking removes
                    // the first entry with that position and returns at once, which avoids
                    // indexing past the shortened list.
                    itx.itemView.findViewById<CheckBox>(R.id.CheckBox_item)
                        .setOnCheckedChangeListener { _, isCheck ->
                            if (isCheck) {
                                showItemsSelect.add(
                                    MyElement(
                                        iix.name,
                                        iix.id,
                                        itx.layoutPosition
                                    )
                                )
                            } else {
                                Log.d("showItemsSelect", "------------------")
                                for (i in 0 until showItemsSelect.size) {
                                    Log.d(
                                        "showItemsSelect",
                                        "---+ --+---" + showItemsSelect[i].alertNumber
                                    )
                                    if (showItemsSelect[i].alertNumber == itx.layoutPosition) {
                                        showItemsSelect.removeAt(i)
                                        return@setOnCheckedChangeListener
                                    } else {
                                        Log.d("showItemsSelect", "---" + showItemsSelect[i].alertNumber)
                                    }
                                }
                                Log.d("showItemsSelect", "------------------")
                            }
                        }
                }
            }
        }
    }

    /**
     * Works on EditText too, since it extends TextView. Text that is empty or only whitespace
     * counts as blank: it shows the message and returns null, otherwise it returns the text
     * unchanged.
     */
    fun TextView.checkBlank(message: String): String? {
        val text = text.toString()
        return if (text.isBlank()) {
            showToastMessage(message)
            null
        } else {
            text
        }
    }

}
