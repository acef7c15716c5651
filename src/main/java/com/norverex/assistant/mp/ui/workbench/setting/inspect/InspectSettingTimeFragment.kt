/*
 * Edits one inspection-time setting: the view model loads it, setlist fills the form, and
 * insertHashMap validates the form and sends it back. initData asks for type "1" settings; the
 * loaded bean's items are sorted into list_1 to list_3 by inspectType, and radio buttons rb1 to
 * rb3 choose which list the shared adapter shows. isFirst and id_2 are set while loading and
 * decide on save whether to insert or update. Each insert or update result triggers initData
 * again, so the form is reloaded from the server after every save.
 */
package com.norverex.assistant.mp.ui.workbench.setting.inspect

import android.content.Context
import android.graphics.Color
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.InspectCheckBean
import com.norverex.assistant.mp.data.datas.InspectSetingBean
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils.isNullAndT
import com.norverex.assistant.mp.util.UtilsKotlin
import kotlinx.android.synthetic.main.activity_inspect_setting.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

class InspectSettingTimeFragment : XBaseFragment<MyFragViewModel>( ){
    var list_1: MutableList<InspectCheckBean> = mutableListOf()
    var list_2: MutableList<InspectCheckBean> = mutableListOf()
    var list_3: MutableList<InspectCheckBean> = mutableListOf()
    var list_all: MutableList<InspectCheckBean> = mutableListOf()
    var mAdapter1 = InspectSettingFragment.MyAdapter1()
    var isFirst = true
    var isNextDay = ""

    override fun startObserve() {
        // Each load result rebuilds the lists and form fields through setlist.
        mViewModel.mInspectSetingBean.observe(this){
            dismissProgressDialog()
            setlist(it)
        }
        // After an insert or update succeeds, the setting is fetched again so that isFirst and
        // id_2 match the saved record.
        mViewModel.mInsert7.observe(this){
            dismissProgressDialog()
            showToastMessage("新增成功")
            initData()
        }
        mViewModel.mInsert2.observe(this){
            dismissProgressDialog()
            showToastMessage("修改成功")
            initData()
        }
        mViewModel.errMsg.observe(this){
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }
    }

    /**
     * Re-buckets projectList by inspectType: type 1 goes to list_1, type 2 to list_2, and any
     * other value to list_3. When projectList is empty, the adapter is not given new data.
     */
    private fun setlist(it:InspectSetingBean) {
        dismissProgressDialog()
        list_1.clear()
        list_2.clear()
        list_3.clear()
        // Checking rb1 matches the adapter, which is handed list_1 just below.
        rb1.isChecked = true
        if(it.projectList.isNotEmpty()) {
            for (bean in it.projectList){
                when(bean.inspectType){
                    1->list_1.add(bean)
                    2->list_2.add(bean)
                    else->list_3.add(bean)
                }
            }
            mAdapter1.setNewData(list_1)
        }
        if(!isNullAndT(it.id)&&it.id != null){
            id_2 = it.id
            // An id of "-1" is treated like no saved record: the form is blanked and the next save
            // inserts instead of updating.
            if(it.id != null&&!isNullAndT(it.id)&&it.id != "-1"){
                isFirst = false
                // A stored "-1" in any time or margin field is shown as an empty field.
                et_1.text = if(it.timeInspectOut == "-1") "" else it.timeInspectOut
                et_2.setText(if(it.bewteenInspectOut == "-1") "" else it.bewteenInspectOut)
                et_3.text = if(it.timeInspectReturn == "-1") "" else it.timeInspectReturn
                et_4.setText(if(it.bewteenInspectReturn == "-1") "" else it.bewteenInspectReturn)
            }else{
                isFirst = true
                et_1.text = ""
                et_2.setText("")
                et_3.text = ""
                et_4.setText("")
            }
            // Each setting has a pair of checkboxes, and only the "_1" box counts as enabled when
            // saving. Any value other than 1 checks the "_2" box.
            if(it.beferInspect == 1){
                checkbox1_1.isChecked = true
            }else{
                checkbox1_2.isChecked = true
            }
            if(it.runInspect == 1){
                checkbox2_1.isChecked = true
            }else{
                checkbox2_2.isChecked = true
            }
            if(it.afterInspect == 1){
                checkbox3_1.isChecked = true
            }else{
                checkbox3_2.isChecked = true
            }
            if(it.beferReInspect == 1){
                checkbox4_1.isChecked = true
            }else{
                checkbox4_2.isChecked = true
            }
            if(it.runReInspect == 1){
                checkbox5_1.isChecked = true
            }else{
                checkbox5_2.isChecked  = true
            }
            if(it.afterReInspect  == 1){
                checkbox6_1.isChecked = true
            }else{
                checkbox6_2.isChecked = true
            }
            // Status 0 means the setting is not yet enabled, so the save button shows the enable
            // caption.
            if(it.status == 0){
                tv_save.text = "启用"
                status_img.setImageResource(R.mipmap.img_wqy)
            }else{
                tv_save.text = "保存"
                status_img.setImageResource(R.mipmap.img_qy)

            }
            // aqy_id keeps the loaded user id as the fallback that insertHashMap sends when tv_aqy
            // has no tag.
            if(!isNullAndT(it.securityUser)) {
                aqy_id = it.securityUser
                tv_aqy.tag = it.securityUser
            }
            tv_aqy.text = it.securityUserName
            // Times are compared with "HH:mm" only. For example, out 22:00 and return 06:00 gives
            // 22:00 > 06:00, so isNextDay becomes "1". Equal times give "0".
            val sdf = SimpleDateFormat("HH:mm")
            if(!isNullAndT(it.timeInspectOut) && !isNullAndT(it.timeInspectReturn) && it.timeInspectOut != "-1" && it.timeInspectReturn != "-1"){
                if(sdf.parse(it.timeInspectOut).time > sdf.parse(it.timeInspectReturn).time){
                    tv_next_day.text = "收车时间次日"
                    isNextDay = "1"
                }else{
                    tv_next_day.text = "收车时间每日"
                    isNextDay = "0"
                }
            }
        }
    }
    /**
     * Reloads the setting every time the fragment becomes visible while attached, so a page switch
     * always shows fresh data.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isAdded) {
            initData()
        }
    }


    override fun providerVMClass() = MyFragViewModel::class.java
    override fun getContentView() = R.layout.activity_inspect_setting
    override fun initView() {
        tv_save.setOnClickListener {
            insertHashMap()
        }
        tv_aqy.setOnClickListener {
            // The chosen ids are stored in tv_aqy.tag, which insertHashMap reads in preference to
            // aqy_id.
            UtilsKotlin.selectCzDialog(tv_aqy,requireActivity(), object : UtilsKotlin.DialogMsgCallBack(){
                override fun OnClick(czids: String, name: String) {
                    tv_aqy.text = name
                    tv_aqy.tag = czids
                }
            })
        }
        // Each time field passes the other field's current text, so the next-day flag can be
        // worked out once the new time is picked.
        et_1.setOnClickListener {
            showTimePicketPickerOnlyTime(et_1,et_3.text.toString())
        }
        et_3.setOnClickListener {
            showTimePicketPickerOnlyTime(et_3,et_1.text.toString())
        }
        rv_data.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter1
        rb1.setOnClickListener {
            mAdapter1.setNewData(list_1)
        }
        rb2.setOnClickListener {
            mAdapter1.setNewData(list_2)
        }
        rb3.setOnClickListener {
            mAdapter1.setNewData(list_3)
        }
    }
    /**
     * The setter of id_2 is exposed to the JVM under the name setId.
     */
    @set:JvmName("setId")
    var id_2 = ""
    var aqy_id = ""
    /**
     * Opens an hour-and-minute picker that writes the chosen time into textview. When time2 is not
     * empty, it also recomputes isNextDay and the next-day label.
     */
    fun showTimePicketPickerOnlyTime(textview: TextView, time2: String){
        val startDate: Calendar = Calendar.getInstance()
        // Calendar.set(year, month, day) puts the allowed range's start at January 1, ninety years
        // back. The end is January 1, thirty years ahead.
        startDate[Calendar.getInstance()[Calendar.YEAR] - 90, 0] = 1
        val endDate: Calendar = Calendar.getInstance()
        endDate[Calendar.getInstance()[Calendar.YEAR] + 30, 0] = 1

        val pvTime = TimePickerBuilder(activity as Context){date, v->
            val sdf = SimpleDateFormat("HH:mm")
            textview.text = sdf.format(date)
            if(!isNullAndT(time2)){
                // For the out time, a later out than the return means the return falls on the next
                // day. Example: choosing 23:00 against a return of 07:00 gives "1".
                if(textview == et_1){
                    if(sdf.parse(textview.text.toString()).time > sdf.parse(time2).time){
                        tv_next_day.text = "收车时间次日"
                        isNextDay = "1"
                    }else{
                        tv_next_day.text = "收车时间每日"
                        isNextDay = "0"
                    }
                }
                // For the return time the test is reversed. A return earlier than the out time,
                // such as 05:00 against 20:00, gives "1".
                if(textview == et_3){
                    if(sdf.parse(textview.text.toString()).time < sdf.parse(time2).time){
                        tv_next_day.text = "收车时间次日"
                        isNextDay = "1"
                    }else{
                        tv_next_day.text = "收车时间每日"
                        isNextDay = "0"
                    }
                }
            }
        }
            .setSubmitColor(Color.WHITE)
            .setCancelColor(Color.WHITE)
            .setDate(Calendar.getInstance())
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setTitleText("")
            .setRangDate(startDate,endDate)
            .setTitleBgColor(resources.getColor(R.color.blue))
            .build()
        pvTime.show()
    }

    override fun initData() {
        mViewModel.checkInspectSetting("1")
    }
    /**
     * Builds the request map and sends it, but only after every check passes. A failing check
     * shows a toast and returns before the progress dialog appears.
     */
    private fun insertHashMap() {
        val map = HashMap<String, Any?>()
        if(isNullAndT(et_1.text.toString())){
            showToastMessage("出车时间未选择")
            return
        }
        if(isNullAndT(et_2.text.toString())){
            showToastMessage("出车时间前后未填写")
            return
        }
        if(isNullAndT(et_3.text.toString())){
            showToastMessage("收车时间未选择")
            return
        }
       if(isNullAndT(et_4.text.toString())){
            showToastMessage("收车时间前后未填写")
            return
        }
        // A safety officer is required only if at least one of the three return-inspection options
        // (checkbox4 to checkbox6) is enabled.
        if((checkbox4_1.isChecked||checkbox5_1.isChecked||checkbox6_1.isChecked) && isNullAndT(tv_aqy.text.toString())){
            showToastMessage("请选择安全员")
            return
        }

        showProgressDialog()
        map["id"] = id_2
        map["timeInspectOut"] = et_1.text.toString()
        map["bewteenInspectOut"] = et_2.text.toString()
        map["timeInspectReturn"] = et_3.text.toString()
        map["bewteenInspectReturn"] = et_4.text.toString()
        // Checkbox pairs are sent as the strings "1" or "0", based only on the "_1" box.
        map["beferInspect"] = (if (checkbox1_1.isChecked) "1" else "0")
        map["runInspect"] =  (if (checkbox2_1.isChecked) "1" else "0")
        map["afterInspect"] =  (if (checkbox3_1.isChecked) "1" else "0")
        map["beferReInspect"] =  (if (checkbox4_1.isChecked) "1" else "0")
        map["runReInspect"] =  (if (checkbox5_1.isChecked) "1" else "0")
        map["afterReInspect"] =  (if (checkbox6_1.isChecked) "1" else "0")
        map["type"] = "1"
        map["isNextDay"] = isNextDay

        // list_all is rebuilt from all three buckets, so the item states toggled in every tab are
        // sent together.
        list_all.clear()
        list_all.addAll(list_1)
        list_all.addAll(list_2)
        list_all.addAll(list_3)
        map["projectList"] = list_all

        if (isNullAndT(tv_aqy.tag)){
            map["securityUser"] = aqy_id
        }else{
            map["securityUser"] = tv_aqy.tag.toString()
        }
        // A first save inserts with status "0". Later saves update with status "1", which matches
        // the enabled branch in setlist.
        if(isFirst) {
            map["status"] = "0"
            mViewModel.insertInspectSetting(map)
        }else{
            map["status"] = "1"
            mViewModel.updataInspectSetting(map)
        }
    }

    /**
     * Lists inspection items with a checkbox bound to each item's isInspect flag.
     */
    class MyAdapter1 : BaseQuickAdapter<InspectCheckBean, BaseViewHolder>(R.layout.item_inspect_setting_down) {
        override fun convert(helper: BaseViewHolder?, item: InspectCheckBean?) {
            if (helper != null && item != null) {
                // isChecked is set before the listener is replaced, so a reused holder would fire
                // the previous item's listener. Turning off recycling stops one item's toggle from
                // being written into another item.
                helper.setIsRecyclable(false)
                helper.getView<CheckBox>(luyao.util.ktx.R.id.checkbox).isChecked = item.isInspect == 1
                helper.setText(2131365086, item.name)
                helper.setText(R.id.tv_content, item.info)
                helper.getView<CheckBox>(luyao.util.ktx.R.id.checkbox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        // The checkbox writes straight into the list entry, so the change shows up
                        // in list_all on the next save without any further copying.
                        item.isInspect = if (isChecked) 1 else 0
                    }
                })
            }
        }
    }
}
