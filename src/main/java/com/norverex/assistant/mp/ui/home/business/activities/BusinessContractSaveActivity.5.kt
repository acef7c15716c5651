package com.norverex.assistant.mp.ui.home.business.activities

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.data.datas.UserList
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.ConstantCode
import com.norverex.assistant.mp.util.ExcuteCode
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtils

/**
 * Renders contract form rows by item type. Each picker row stores the clicked row, its list and a
 * position before opening a dialog or another screen.
 */
class BusinessContractSaveActivity : XBaseActivity<BusinessViewModel>() {

    private lateinit var category: String

    interface DateCallBack {
        fun onClick(date: String)
    }

    /**
     * isChild == 1 marks an adapter nested inside another row. mPosition is then that outer row's
     * position, which is stored instead of this holder's own position.
     */
    inner class MyAdapter(data: List<ModelForm>, category: String, isChild: Int, mPosition: Int) :
        BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(data) {
        /**
         * This copy shadows the activity's lateinit category. The category "19" checks in convert
         * read this copy.
         */
        private var category: String = ""
        private var isChild: Int = 0
        private var mPosition: Int = 0

        init {
            this.category = category
            this.isChild = isChild
            this.mPosition = mPosition
        }

        override fun convert(holder: BaseViewHolder, form: ModelForm) {
            // The outer activity hosts the dialogs and is the start point for the pickers.
            var mActivity: FragmentActivity = this@BusinessContractSaveActivity
            when (form.getItemType()) {
                ConstantCode.ITEM_TIME -> {
                    val view1 = holder.getView<TextView>(R.id.text2)
                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    view1.text = form.getText()

                    // Time rows never show the trailing text, so it is cleared and its container
                    // hidden on every bind, in case the holder held another row type before.
                    holder.setText(R.id.textLast, "")

                    val view2 = holder.getView<LinearLayout>(R.id.linearView)
                    val viewalv = holder.getView<View>(R.id.view)

                    holder.getView<LinearLayout>(R.id.linearLast).visibility = View.GONE
                    holder.getView<LinearLayout>(R.id.linearSelect).visibility = View.VISIBLE

                    // An empty value shows linearView and hides the divider view; a filled value
                    // does the reverse.
                    if (TextUtils.isEmpty(form.getText())) {
                        viewalv.visibility = View.GONE
                        view2.visibility = View.VISIBLE
                    } else {
                        viewalv.visibility = View.VISIBLE
                        view2.visibility = View.GONE
                    }

                    view1.setOnClickListener {
                        if (fastClick()) {
                            // The paired end date is looked up by scanning every row for code
                            // "endTime". If several rows carry it, the last non-empty value wins.
                            if (form.getCode() == "startTime") {
                                var endTime = ""
                                for (formTemp in data) {
                                    if (formTemp.getCode() == "endTime") {
                                        if ((formTemp.getValue() != null) && (formTemp.getValue() != "")) {
                                            endTime = formTemp.getValue()!!
                                        }
                                    }
                                }
                                if (endTime != "") {
                                    // The paired end date goes to the ranged picker; without it
                                    // the plain day picker is used. The empty callback means only
                                    // the picker itself records the choice.
                                    showTimePickDialogDayStartEnd(mActivity, view1, form, "", endTime, null, object : DateCallBack {
                                        override fun onClick(date: String) {

                                        }
                                    })
                                } else {
                                    showTimePickDialogDay(mActivity, view1, form)
                                }
                            } else if (form.getCode() == "endTime") {
                                var startTime = ""
                                for (formTemp in data) {
                                    if (formTemp.getCode() == "startTime") {
                                        if ((formTemp.getValue() != null) && (formTemp.getValue() != "")) {
                                            startTime = formTemp.getValue()!!
                                            // For category 19 the end date may not start before today
                                            if (category == "19") {
                                                // The start date is parsed at day precision, so a
                                                // start equal to today is also below the current
                                                // time and gets rewritten, to the same day string.
                                                // Only an earlier day actually changes.
                                                if (Utils.dateToStamp(startTime, "yyyy-MM-dd") < System.currentTimeMillis()) {
                                                    startTime = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
                                                }
                                            }

                                        }
                                    }
                                }
                                if (startTime != "") {
                                    showTimePickDialogDayStartEnd(mActivity, view1, form, startTime, "", null, object : DateCallBack {
                                        override fun onClick(date: String) {

                                        }
                                    })
                                } else {
                                    showTimePickDialogDay(mActivity, view1, form)
                                }
                            } else if (form.getCode() == "startTimeHaveEnd") {
                                var endTime = ""
                                for (formTemp in data) {
                                    if (formTemp.getCode() == "endTimeHaveEnd") {
                                        if ((formTemp.getValue() != null) && (formTemp.getValue() != "")) {
                                            endTime = formTemp.getValue()!!
                                        }
                                    }
                                }
                                if (endTime != "") {
                                    // Unlike the plain start/end pair, this pair also passes the
                                    // current time to the picker.
                                    showTimePickDialogDayStartEnd(mActivity, view1, form, "", endTime, System.currentTimeMillis(), object : DateCallBack {
                                        override fun onClick(date: String) {
                                            // The callback is gated by fastClick as well, so a
                                            // choice made right after the opening tap can be
                                            // skipped.
                                            if (fastClick()) {
                                                val mProcessInitData: ProcessInitData = mProcessInitData
                                                val mCost = ProcessInitData.VoListBean.ParamBean.CostBean()
                                                val list: MutableList<ProcessInitData.VoListBean.ParamBean.CostBean.RoadTollBean> = ArrayList()

                                                val mRoadTollBean: ProcessInitData.VoListBean.ParamBean.CostBean.RoadTollBean = ProcessInitData.VoListBean.ParamBean.CostBean.RoadTollBean()
                                                mRoadTollBean.isAutomatic = "0"
                                                mRoadTollBean.entryTime = date
                                                list.add(mRoadTollBean)
                                                mCost.roadToll = list
                                                // A fresh CostBean is built on every pick, holding
                                                // one RoadTollBean with only entryTime set and
                                                // isAutomatic "0". Picking the entry time and then
                                                // the exit time hands setCost two separate
                                                // single-field objects.
                                                mProcessInitData.param.setCost(mCost)
                                            }
                                        }
                                    })
                                } else {
                                    // With no paired end date the callback is empty, so choosing a
                                    // start date here writes nothing into the cost data.
                                    showTimePickDialogDayStartEnd(mActivity, view1, form, "", "", System.currentTimeMillis(), object : DateCallBack {
                                        override fun onClick(date: String) {

                                        }
                                    })
                                }
                            } else if (form.getCode() == "endTimeHaveEnd") {

                                var startTime = ""
                                for (formTemp in data) {
                                    if (formTemp.getCode() == "startTimeHaveEnd") {
                                        if ((formTemp.getValue() != null) && (formTemp.getValue() != "")) {
                                            startTime = formTemp.getValue()!!
                                            if (category == "19") {
                                                if (Utils.dateToStamp(startTime, "yyyy-MM-dd") < System.currentTimeMillis()) {
                                                    startTime = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
                                                }
                                            }
                                        }
                                    }
                                }
                                if (startTime != "") {
                                    showTimePickDialogDayStartEnd(mActivity, view1, form, startTime, "", System.currentTimeMillis(), object : DateCallBack {
                                        override fun onClick(date: String) {

                                            if (fastClick()) {
                                                val mProcessInitData: ProcessInitData = mProcessInitData
                                                val mCost = ProcessInitData.VoListBean.ParamBean.CostBean()
                                                val list: MutableList<ProcessInitData.VoListBean.ParamBean.CostBean.RoadTollBean> = ArrayList()

                                                val mRoadTollBean: ProcessInitData.VoListBean.ParamBean.CostBean.RoadTollBean = ProcessInitData.VoListBean.ParamBean.CostBean.RoadTollBean()
                                                mRoadTollBean.isAutomatic = "0"
                                                // This is the mirror of the start branch: the
                                                // RoadTollBean carries only exitTime, with entryTime
                                                // left at its default.
                                                mRoadTollBean.exitTime = date
                                                list.add(mRoadTollBean)
                                                mCost.roadToll = list
                                                mProcessInitData.param.setCost(mCost)
                                            }

                                        }
                                    })
                                } else {
                                    showTimePickDialogDayStartEnd(mActivity, view1, form, "", "", System.currentTimeMillis(), object : DateCallBack {
                                        override fun onClick(date: String) {

                                        }
                                    })
                                }
                            } else {
                                showTimePickDialogDay(mActivity, view1, form)
                            }

                        }
                    }
                }

                ConstantCode.REPAIR_CHOOSE -> {
                    val view1 = holder.getView<EditText>(R.id.text2)
                    val textClear = holder.getView<TextView>(R.id.textClear)
                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    view1.setText(form.getText())

                    val linearLast = holder.getView<LinearLayout>(R.id.linearLast)
                    val linearSelect = holder.getView<LinearLayout>(R.id.linearSelect)
                    linearSelect.visibility = View.VISIBLE
                    linearLast.visibility = View.GONE
                    val linearView = holder.getView<LinearLayout>(R.id.linearView)
                    val view = holder.getView<View>(R.id.view)
                    // The clear button appears only when a value is present.
                    if (TextUtils.isEmpty(form.getText())) {
                        textClear.visibility = View.GONE
                        view.visibility = View.GONE
                        linearView.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.VISIBLE
                        textClear.visibility = View.VISIBLE
                        linearView.visibility = View.GONE
                    }

                    view1.setOnClickListener {
                        if (fastClick()) {
                            // Rows inside a child list record the outer row position given at
                            // construction. Top-level rows record their own position. Every picker
                            // branch below follows this rule.
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                // Read at click time rather than bind time, so the position
                                // reflects any inserts or removals since the row was drawn.
                                parentParentPosition = holder.getLayoutPosition()
                            }
                            // The row and its whole list are stored before the picker starts, and
                            // the picker gets this row's layout position.
                            setResultItem(form)
                            setResultListItem(data)
                            ActivityUtils.startSelectRepairActivity(mActivity, holder.getLayoutPosition())
                        }
                    }
                }

                ConstantCode.ITEM_USER -> {
                    val view1 = holder.getView<EditText>(R.id.text2)
                    val textSelect = holder.getView<TextView>(R.id.textSelect)

                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    view1.setText(form.getText())

                    textSelect.setOnClickListener {
                        if (fastClick()) {
                            setResultItem(form)
                            setResultListItem(data)

                            // The user list is serialized to JSON because it is passed to the name
                            // picker as a string.
                            val list = UserList(mProcessInitData.getUserList())
                            ActivityUtils.startSelectName4Activity(mActivity, list.toJson(), holder.layoutPosition)

                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = holder.getLayoutPosition()
                            }
                        }
                    }

                }

                ConstantCode.NAME_CHOOSE -> {
                    val view1 = holder.getView<EditText>(R.id.text2)

                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    view1.setText(form.getText())

                    view1.setOnClickListener {
                        if (fastClick()) {
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = holder.getLayoutPosition()
                            }
                            setResultItem(form)
                            setResultListItem(data)
                            ActivityUtils.startSelectNameActivity(mActivity, holder.getLayoutPosition())
                        }
                    }
                }

                ConstantCode.DATA_CHOOSE -> {
                    val view1 = holder.getView<EditText>(R.id.text2)

                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    view1.setText(form.getText())

                    view1.setOnClickListener {
                        if (fastClick()) {
                            // Only customerName rows with dataCode StringAndCust get "1". It is
                            // used as the filter only when the customerId branch does not apply.
                            val customerType = if (form.getCode() == "customerName" && form.getDataCode() == "StringAndCust") "1" else null
                            // Customer ids are filtered by how the contract is settled
                            val selectType = if (form.getCode() == "customerId" && form.getDataCode() == "StringAndCust") {
                                if (form.getSettleType() == "1") {
                                    "4"
                                } else if (form.getSettleType() == "2") {
                                    if (form.getSettleBy() == "1") "2" else "3"
                                } else {
                                    null
                                }
                            } else {
                                customerType
                            }
                            CacheDataUtils.selectCzDialog(form.getCode(), form.getDataCode(), view1, mActivity, 1, selectType, object : CacheDataUtils.DialogMsgCallBack {
                                override fun onClick(code: String, name: String) {
                                    form.setValue(code)
                                    form.setText(name)
                                    // The whole list is redrawn, not one row, so the EditText
                                    // shows the newly chosen name.
                                    notifyDataSetChanged()
                                }
                            })
                        }
                    }
                }

                ConstantCode.PLATE_NUMBER_CHOOSE -> {
                    val view1 = holder.getView<EditText>(R.id.text2)

                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    view1.setText(form.getText())

                    val textSelect = holder.getView<TextView>(R.id.textSelect)
                    textSelect.setOnClickListener {
                        if (fastClick()) {

                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = holder.getLayoutPosition()
                            }
                            setResultItem(form)
                            setResultListItem(data)
                            // The current plate text goes to the vehicle picker along with the
                            // position.
                            ActivityUtils.startSelectVehicleActivity3(mActivity, form.getText(), holder.layoutPosition)
                        }
                    }

                }

                ConstantCode.VEHICLE_NOT_TRAILER_CHOOSE -> {
                    val view1 = holder.getView<EditText>(R.id.text2)

                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    view1.setText(form.getText())

                    view1.setOnClickListener {
                        if (fastClick()) {
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = holder.getLayoutPosition()
                            }
                            setResultItem(form)
                            setResultListItem(data)
                            ActivityUtils.startSelectVehicleNotTrailerActivity3(mActivity, holder.layoutPosition)
                        }
                    }
                }

                ConstantCode.VEHICLE_NOT_TOW_TRAILER_CHOOSE -> {
                    val view1 = holder.getView<EditText>(R.id.text2)

                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    view1.setText(form.getText())

                    view1.setOnClickListener {
                        if (fastClick()) {
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = holder.getLayoutPosition()
                            }
                            setResultItem(form)
                            setResultListItem(data)
                            ActivityUtils.startSelectVehicleNotTowTrailerActivity3(mActivity, holder.layoutPosition)
                        }
                    }
                }

                ConstantCode.PARTS_CHOOSE -> {
                    val view1 = holder.getView<EditText>(R.id.text2)

                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    view1.setText(form.getText())

                    view1.setOnClickListener {
                        if (fastClick()) {
                            // Parts can only be picked once a vehicle is chosen
                            if (form.getBusinessData() == null) {
                                showToastMessage("请先选择车辆")
                                return@setOnClickListener
                            }
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = holder.getLayoutPosition()
                            }
                            setResultItem(form)
                            setResultListItem(data)
                            ActivityUtils.startSelectPartsListActivity(mActivity, form.getBusinessData(), false, holder.layoutPosition)
                        }
                    }
                }

                ExcuteCode.BUSI_FORM_ADDRESS_ADD -> {
                    val linearReceiver = holder.getView<LinearLayout>(R.id.linearReceiver)
                    val linearPlaceanOut = holder.getView<LinearLayout>(R.id.linearPlaceanOut)

                    val text1 = holder.getView<TextView>(R.id.text1)
                    val text2 = holder.getView<TextView>(R.id.text2)

                    text1.text = form.text
                    text2.text = form.subText

                    // The exact text "取货地" selects the pickup layout; any other text, including
                    // empty, shows the receiver layout.
                    if (form.getText() == "取货地") {
                        linearPlaceanOut.visibility = View.VISIBLE
                        linearReceiver.visibility = View.GONE
                    } else {
                        linearPlaceanOut.visibility = View.GONE
                        linearReceiver.visibility = View.VISIBLE
                    }
                    // Only the pickup layout has a click listener; the receiver layout gets none
                    // here.
                    linearPlaceanOut.setOnClickListener {
                        if (fastClick()) {
                            // The location picker is opened with mode "1" and request code 202.
                            // The position and stored row are set after the launch call.
                            ActivityUtils.startSelectLocationActivity(mActivity, "1", 202)
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = holder.getLayoutPosition()
                            }
                            setResultItem(form)
                            setResultListItem(data)
                        }
                    }

                }

                ExcuteCode.VIOLATION_CLOSE -> {

                    holder.getView<TextView>(R.id.text1).text = form.getName()
                    val textSelect = holder.getView<TextView>(R.id.textSelect)

                    textSelect.setOnClickListener {
                        if (fastClick()) {
                            CacheDataUtils.selectCzDialog(mActivity) { record ->
                                for (formTemp in this.data) {
                                    if (formTemp.getCode() == "violationCode") {
                                        formTemp.setText(record.getCode())
                                        formTemp.setValue(record.getCode())
                                    }
                                    if (formTemp.getCode() == "violationDesc") {
                                        formTemp.setText(record.getBehavior())
                                        formTemp.setValue(record.getBehavior())
                                    }
                                    if (formTemp.getCode() == "violationMoney") {
                                        // The fine is copied only when it parses as an integer
                                        // above 50. For example "200" is copied, while "50", "0"
                                        // or "abc" leave the field as it was; a parse failure is
                                        // swallowed so the other fields still fill.
                                        if (!Utils.isNull(record.getFine())) {
                                            try {
                                                if (Integer.parseInt(record.getFine()) > 50) {
                                                    formTemp.setText(record.getFine())
                                                    formTemp.setValue(record.getFine())
                                                }
                                            } catch (exception: Exception) {
                                            }
                                        }
                                    }
                                    if (formTemp.getCode() == "violationScore") {
                                        formTemp.setText(record.getScore())
                                        formTemp.setValue(record.getScore())
                                    }
                                    if (formTemp.getCode() == "violationType") {
                                        // The visible text comes from ctype, while the stored
                                        // value comes from dictValue.
                                        formTemp.setText(record.getCtype())
                                        formTemp.setValue(record.getDictValue())
                                    }
                                }
                                // The whole list is redrawn, because several rows may have changed
                                // from one choice.
                                notifyDataSetChanged()
                            }
                        }
                    }

                }


            }
        }


    }

    companion object {
        @JvmField
        var parentParentPosition: Int = 0
    }

}
