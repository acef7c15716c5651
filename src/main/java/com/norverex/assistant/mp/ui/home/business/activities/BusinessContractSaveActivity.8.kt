package com.norverex.assistant.mp.ui.home.business.activities

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.ext.simpleDateFormatDay
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BusinessContractSaveActivity : XBaseActivity<BusinessViewModel>() {








    inner class MyAdapter : BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>() {
        override fun convert(helper: BaseViewHolder, item: ModelForm) {

            val textview = helper.getView<TextView>(R.id.tv_edit)


            textview.setOnClickListener {

                // The tag holds the last chosen value, so a reopened dialog starts from it; an
                // unset tag gives an empty string.
                var input = ((textview.tag) ?: "").toString()

                if (item.formtype == FormType.TYPE_PLATES) {

                    this@BusinessContractSaveActivity.showSetPlatesDialog(this@BusinessContractSaveActivity, item.formkey, input, lambda {
                        textview.tag = it
                        item.value = it
                        item.text = it
                    })

                } else if (item.formtype == FormType.TYPE_DATE) {

                    // Any exception while building or showing the picker is dropped, so a bad date
                    // item just shows no picker.
                    try {

                        this.showTimePickDialogDay(this@BusinessContractSaveActivity, textview, item)

                    } catch (e: Exception) {

                    }

                } else if (item.formtype == FormType.TYPE_ONLY) {

                    this@BusinessContractSaveActivity.showSetInputDialogOnly(
                            this@BusinessContractSaveActivity, item.formkey, input, lambda {
                        textview.tag = it
                        item.value = it
                        item.text = it
                    })
                }
            }

        }


        fun showTimePickDialogDay(activity: FragmentActivity, textview: TextView, item: ModelForm) {
            //按碟钱先把键盘隐藏
            if (activity != null) {
                Utils.hideKeyboard(activity)
            }

            var startDate = Calendar.getInstance()
            // Calendar field 1 is YEAR and month 0 is January, so the range runs from January 1
            // ninety years back to January 1 thirty years ahead.
            startDate.set(Calendar.getInstance().get(1) - 90, 0, 1)
            var endDate = Calendar.getInstance()
            endDate.set(Calendar.getInstance().get(1) + 30, 0, 1)
            var pvTime = TimePickerBuilder(activity, { date: Date, v: View ->
                //选中事件回调
                val showData = simpleDateFormatDay.format(date)
                textview.setText(showData)
                textview.setTag(showData)

                item.value = showData
                item.text = showData

            })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setTitleText("")
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setDate(Calendar.getInstance())
                    .setRangDate(startDate, endDate)
                    .setTitleBgColor(activity!!.getResources().getColor(R.color.blue))
                    .build()
            pvTime.show()
        }


        fun showTimePickDialogDayStartEnd(activity: FragmentActivity, textview: TextView, item: ModelForm,startTime:String,endTime:String,endTimeMain:Long?,mDateCallBack: DateCallBack) {
            //按碟钱先把键盘隐藏
            if (activity != null) {
                Utils.hideKeyboard(activity)
            }

            var startDate = Calendar.getInstance()


            val nowTime = System.currentTimeMillis()

            // The offset is subtracted from the current time in BigDecimal before converting back
            // to long.
            val nowTimeLong = BigDecimal.valueOf(nowTime)
            val tian3XXTimeLong = BigDecimal.valueOf(2838240000000L)
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the lower bound
            // starts at midnight.
            val tian3XXTime = Utils.getTimeString(nowTimeLong.subtract(tian3XXTimeLong).toLong(), "yyyy-MM-dd")
            val tian3XXDate = Utils.dateToStamp(tian3XXTime, "yyyy-MM-dd")
            startDate.timeInMillis=tian3XXDate.toLong()

            // A non-empty startTime replaces the computed lower bound. It must be yyyy-MM-dd, or
            // parse throws ParseException.
            if(startTime!=""){
                startDate!!.time = SimpleDateFormat("yyyy-MM-dd").parse(startTime)
            }


            var endDate =Calendar.getInstance()
            // Months are zero-based here, so the default upper bound is February 1 thirty years
            // ahead.
            endDate.set(Calendar.getInstance().get(1)+30, 1, 1)

            // endTimeMain overrides the default upper bound, and a non-empty endTime then
            // overrides both.
            if (endTimeMain != null) {
                endDate.timeInMillis = endTimeMain
            }

            if(endTime!=""){
                endDate!!.time = SimpleDateFormat("yyyy-MM-dd").parse(endTime)
            }




            val nowDate = Calendar.getInstance()
            // Only year, month and day are set, so nowDate keeps the current time of day.
            nowDate.set(Calendar.getInstance().get(1), Calendar.getInstance().get(2), Calendar.getInstance().get(5))

            // The picker opens on today unless today is not before the upper bound; then it opens
            // on the upper bound.
            val selectDate= if(!nowDate.after(endDate)&&nowDate!=endDate){
                nowDate
            }else{
                endDate
            }


            var pvTime = TimePickerBuilder(activity, { date: Date, v: View ->
                //选中事件回调
                val showData = simpleDateFormatDay.format(date)
                textview.setText(showData)
                textview.setTag(showData)

                item.value = showData
                item.text = showData

                // The callback runs after the field, tag and item already hold the new day string.
                mDateCallBack.onClick(showData)

            })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setTitleText("")
                    .isCyclic(false)
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setRangDate(startDate, endDate)
                    .setDate(selectDate)
                    .setTitleBgColor(activity!!.getResources().getColor(R.color.blue))
                    .build()
            pvTime.show()
        }


    }

    interface DateCallBack{
        fun onClick(date: String)
    }


    class MyDepatchAdapter(val settleType: String, val depatchVehiclePrice: String, val cb_jzmm: CheckBox, val tvTang: TextView, val tvLiang: TextView, val tvIncome: TextView) : BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle) {
        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper != null) {
                if (item != null) {
                    // convert adds new listeners on every bind. Keeping the holder out of
                    // recycling stops a view carrying one item's watchers from being bound to
                    // another item.
                    helper.setIsRecyclable(false)

                    val cb_cl = helper.getView<CheckBox>(R.id.cb_cl)
                    val et_tang = helper.getView<EditText>(R.id.et_tang)
                    val et_liang = helper.getView<EditText>(R.id.et_liang)

                    cb_cl.isChecked = item.isCheck
                    try {

                        // Total plan amount is rounds times amount per round, e.g. 3 rounds of
                        // 12.5 gives 37.5.
                        val totalPlanNum = NumUtils.getLongString(item.singleRoundNum.toInt() * item.singlePlanNum.toDouble())

                        item.totalPlanNum = totalPlanNum

                        // Settle type "1" charges per round (3 rounds at price 100 gives 300).
                        // Type "2" charges per total amount (37.5 at 100 gives 3750).
                        if(settleType=="1") {

                            var  receivableAmount= NumUtils.getLongString(item.singleRoundNum.toInt() * depatchVehiclePrice.toDouble())

                            item.receivableAmount=receivableAmount

                        }else if(settleType=="2"){

                            var  receivableAmount= NumUtils.getLongString(item.totalPlanNum.toDouble() * depatchVehiclePrice.toDouble())

                            item.receivableAmount=receivableAmount

                        }

                    } catch (e: Exception) {

                    }

                    helper.setText(R.id.tv_car, item.vehicleNumber).setText(R.id.tv_driver, item.driverName).setText(R.id.et_tang, item.singleRoundNum).setText(R.id.et_liang, item.totalPlanNum).setText(R.id.tv_shouru, item.receivableAmount).setText(R.id.tv_vechile_no, item.vehicleNo)

                    cb_cl.setOnCheckedChangeListener { buttonView, isChecked ->

                        if (buttonView.isPressed) {
                            item.isCheck = isChecked


                            var isAllCheck=true
                            var allTang=0
                            var allLiang=0.0
                            var allIncome=0.0

                            //判定是否全部选中了
                            try{
                                // With an empty list nothing is unchecked, so the header box
                                // becomes checked.
                                for (dtl in data){

                                    if(!dtl.isCheck){
                                        isAllCheck=false
                                    }

                                }
                                // One unparsable value ends the loop, so later checked rows are
                                // left out of the totals.
                                for (dtl in data){

                                    if(dtl.isCheck){
                                        allTang= allTang+dtl.singleRoundNum.toInt()
                                        allLiang=allLiang+dtl.totalPlanNum.toDouble()
                                        allIncome=allIncome+dtl.receivableAmount.toDouble()
                                    }

                                }

                            }catch (e:Exception){

                            }
                            tvTang.text =allTang.toString()
                            tvLiang.text =allLiang.toString()
                            tvIncome.text =allIncome.toString()

                            // The header checkbox mirrors whether every row is checked.
                            cb_jzmm.isChecked=isAllCheck

                        }

                    }


                    et_tang.addTextChangedListener(DepatchConvertWatcher2(item, et_tang, this, helper))
                    et_liang.addTextChangedListener(DepatchConvertWatcher3(item, et_liang, this, helper))


                }
            }
        }
    }

    /**
     * Same selection totals as MyDepatchAdapter, but built from job count, kilometres and amount
     * read as stored, with no derived fields.
     */
    class MyDepatchAdapterJob(val settleType: String, val depatchVehiclePrice: String, val cb_jzmm: CheckBox, val et_pxsc_all: TextView, val et_ysjl_all: TextView, val tvIncome: TextView) : BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle_job) {
        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper != null) {
                if (item != null) {
                    helper.setIsRecyclable(false)

                    val cb_cl = helper.getView<CheckBox>(R.id.cb_cl)
                    val et_pxsc = helper.getView<EditText>(R.id.et_pxsc)
                    val et_ysjl = helper.getView<EditText>(R.id.et_ysjl)
                    val tv_shouru = helper.getView<EditText>(R.id.tv_shouru)

                    cb_cl.isChecked = item.isCheck

                    helper.setText(R.id.tv_car, item.vehicleNumber).setText(R.id.tv_driver, item.driverName).setText(R.id.tv_vechile_no, item.vehicleNo).setText(R.id.et_pxsc, NumUtils.getLongString(item.jobNum)).setText(R.id.et_ysjl, NumUtils.getLongString(item.kilometer)).setText(R.id.tv_shouru, NumUtils.getLongString(item.receivableAmount))

                    cb_cl.setOnCheckedChangeListener { buttonView, isChecked ->

                        if (buttonView.isPressed) {
                            item.isCheck = isChecked


                            var isAllCheck=true
                            var allPxsc=0.0
                            var allYsjl=0.0
                            var allIncome=0.0

                            try{
                                for (dtl in data){
                                    if(!dtl.isCheck){
                                        isAllCheck=false
                                    }

                                }
                                for (dtl in data){
                                    if(dtl.isCheck){
                                        // Each field is parsed on its own, so one bad value skips
                                        // only that field for that row.
                                        try {
                                        allPxsc=allPxsc+dtl.jobNum.toDouble()
                                        }catch (e:Exception){

                                        }

                                        try {
                                        allYsjl=allYsjl+dtl.kilometer.toDouble()
                                        }catch (e:Exception){

                                        }

                                        try {
                                            allIncome=allIncome+dtl.receivableAmount.toDouble()
                                        }catch (e:Exception){

                                        }

                                    }

                                }

                            }catch (e:Exception){

                            }
                            // Totals are formatted with NumUtils.getLongString, unlike
                            // MyDepatchAdapter, which shows Double.toString.
                            et_pxsc_all.text =NumUtils.getLongString(allPxsc)
                            et_ysjl_all.text =NumUtils.getLongString(allYsjl)
                            tvIncome.text =NumUtils.getLongString(allIncome)

                            cb_jzmm.isChecked=isAllCheck

                        }

                    }


                    et_pxsc.addTextChangedListener(JobConvertWatcher2(item, et_pxsc, this, helper))
                    et_ysjl.addTextChangedListener(JobConvertWatcher3(item, et_ysjl, this))
                    tv_shouru.addTextChangedListener(JobConvertWatcher4(item, tv_shouru, this))


                }
            }
        }
    }





    data class TypeValue(var type: String, var typeValue: String) : CommonConfig()


}
