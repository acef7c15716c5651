package com.norverex.assistant.mp.ui.home.business.activities

import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.view.InsertDataEditText
import com.norverex.assistant.mp.util.view.InsertDataSelectText

/**
 * Business process editor screen. Its form rows are bound by MyAdapter, one layout per ModelForm
 * item type.
 */
class BusinessProcessEditorActivity : XBaseActivity<BusinessViewModel>() {

    // Rows of dispatched vehicles with trip count and planned quantity
    class MyDepatchAdapter :
        BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle_detail) {
        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper != null && item != null) {
                helper.setText(2131365156, item.vehicleNumber)
                    .setText(R.id.tv_driver, item.driverName)
                    .setText(R.id.et_tang, item.singleRoundNum)
                    .setText(R.id.et_liang, item.totalPlanNum)
                    .setText(R.id.tv_shouru, item.receivableAmount)
                    .setText(2131365155, item.vehicleNo)
            }
        }
    }

    // Rows of dispatched vehicles with job count and distance
    class MyDepatchAdapterJob :
        BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle_job_detail) {
        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper != null && item != null) {
                helper.setText(2131365156, item.vehicleNumber)
                    .setText(R.id.tv_driver, item.driverName)
                    .setText(2131365155, item.vehicleNo)
                    .setText(R.id.et_pxsc, item.jobNum)
                    .setText(R.id.et_ysjl, item.kilometer)
                    .setText(R.id.tv_shouru, item.receivableAmount)
            }
        }
    }

    /**
     * isChild counts nesting depth, and every container row builds a child adapter with isChild +
     * 1.
     */
    inner class MyAdapter(
        data: List<ModelForm>, private var isChild: Int,
        private var mparentParentPosition: Int, mparentPosition: Int,
    ) :
        BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(data) {
        /**
         * Set by a type-31 parent on its horizontal title list, so a title click swaps the rows
         * shown in the vertical list.
         */
        private var mCallBack: BusinessProcessInitActivity.OnTitleCallBack? = null
        override fun convert(helper: BaseViewHolder?, item: ModelForm?) {
            if (helper != null && item != null) {

                // The adapter's context must be a FragmentActivity; any other context throws
                // ClassCastException here.
                val mContext: FragmentActivity = this.mContext as FragmentActivity
                // These row types have no title / required marker
                if (helper.itemViewType != 20
                    && helper.itemViewType != 23
                    && helper.itemViewType != 25
                    && helper.itemViewType != 24
                    && helper.itemViewType != 28
                    && helper.itemViewType != 30
                    && helper.itemViewType != 228
                    && helper.itemViewType != 31
                    && helper.itemViewType != 32
                    && helper.itemViewType != 40
                ) {
                    helper.setText(R.id.tv_title, item.name)
                        .setVisible(R.id.tv_alert, item.required)
                }

                // Holders are recycled, so each branch sets its text and listeners again on every
                // bind rather than relying on earlier state.
                when (helper.itemViewType) {
                    1 -> {//输入框1
                        helper.setText(R.id.ia_data, item.getValue())
                        // The tag holds the position at this bind and is refreshed each time the
                        // holder is reused.
                        helper.setTag(R.id.ia_data, helper.layoutPosition)
                        (helper.getView(R.id.ia_data) as InsertDataEditText).setData(
                            mProcessEditorData.currentAct.variables,
                            mData,
                            item
                        )
                    }
                    2 -> {//输入框2
                        helper.setText(R.id.ia_data, item.getValue())
                        val view = helper.getView(R.id.ia_data) as InsertDataEditText
                        view.setData(
                            mProcessEditorData.currentAct.variables,
                            mData,
                            item
                        )
                        // Type 2 accepts whole numbers only; type 3 below also accepts a decimal
                        // point.
                        view.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                    3 -> {//输入框3
                        helper.setText(R.id.ia_data, item.getValue())
                        val view = helper.getView(R.id.ia_data) as InsertDataEditText
                        view.setData(
                            mProcessEditorData.currentAct.variables,
                            mData,
                            item
                        )
                        view.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                    0 -> {//下拉选择
                        helper.setText(R.id.tv_select, item.getValue())
                        (helper.getView(R.id.tv_select) as InsertDataSelectText).setData(
                            mData,
                            mData,
                            item,
                            mContext,
                            object : InsertDataSelectText.OnSelectTextCallBack {
                                override fun onItemClick(position: Int) {
                                    // The position is looked up when the callback runs, because
                                    // the bind-time position may have shifted. indexOf uses
                                    // equals, so with two equal items only the first is refreshed,
                                    // and an item no longer in the list yields -1.
                                    this@MyAdapter.notifyItemChanged(this@MyAdapter.mData.indexOf(item))
                                }
                            }
                        )
                    }

                    5 -> {
                        helper.setText(R.id.tv_data, item.getValue())
                        helper.setOnClickListener(R.id.iv_location) {
                            convertLambda1(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                        }
                    }
                    6 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda2(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                        }
                    }
                    4 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                        val view = helper.getView<TextView>(R.id.tv_select)
                        // The item keeps the TextView currently bound to it. It is reassigned on
                        // each bind because holders move between items.
                        item.textView = view
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda0(this@BusinessProcessEditorActivity, this, mContext, view, item, it)
                        }
                    }

                    19 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                        val view = helper.getView<TextView>(R.id.tv_select)
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda14(this@BusinessProcessEditorActivity, this, mContext, view, item, it)
                        }
                    }
                    24 -> {
                        // This row is filled from the getJQData callback, not from the item's own
                        // fields.
                        CacheDataUtils.getJQData { data1 ->
                            convertLambda18(helper, data1)
                        }
                    }
                    11 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda4(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    12 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda5(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    13 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda8(this@BusinessProcessEditorActivity, item, this, helper, mContext, it)
                            }
                    }
                    14 -> {
                        // The list is built only when the item's text is non-null and not empty;
                        // otherwise the row keeps what it had.
                        if (!Utils.isNull(item.getText()) && "" != item.getText()) {
                            configRecycleView(helper, item)
                        }
                    }
                    15 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda10(this@BusinessProcessEditorActivity, mContext, this, it)
                            }
                    }
                    16 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda11(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                        }
                    }
                    18 -> {
                        val view = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda12(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    21 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda16(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                        }
                    }
                    22 -> {
                        val view = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda17(this@BusinessProcessEditorActivity, item, view, mContext, this, it)
                            }
                    }
                    50 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda6(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    51 -> {
                        val view = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda13(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }
                    52 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda7(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                            }
                    }

                    7 -> {
                        val editText = helper.getView<EditText>(R.id.ia_data)
                        helper
                            .setText(R.id.ia_data, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda3(this@BusinessProcessEditorActivity, item, editText, mContext, it)
                            }
                    }

                    8 -> {
                        // tv_data first shows the value, then three codes replace it with a fixed
                        // label. For settleOption and settleBy, a text of "0" picks the first
                        // label and any other text, null included, picks the second. For flowType
                        // the test is "1" instead.
                        helper.setText(R.id.tv_data, item.getValue())
                        if ("settleOption" == item.getCode()) {
                            if ("0" == item.getText()) {

                                helper.setText(R.id.tv_data, "在合同客户处装车")
                            } else {
                                helper.setText(R.id.tv_data, "在合同客户处卸车")
                            }
                        }
                        if ("settleBy" == item.getCode()) {
                            if ("0" == item.getText()) {
                                helper.setText(R.id.tv_data, "装货量")
                            } else {
                                helper.setText(R.id.tv_data, "卸货量")
                            }
                        }
                        if ("flowType" == item.getCode()) {
                            if ("1" == item.getText()) {
                                helper.setText(R.id.tv_data, "内部报销")
                            } else {
                                helper.setText(R.id.tv_data, "库存领用")
                            }
                        }
                    }
                    9 -> {
                        // Only depth exactly 1 passes 0 as the position. The top level and depths
                        // of 2 or more pass this row's layoutPosition.
                        if (isChild == 1)
                            configRecycleView(
                                helper,
                                item,
                                isChild,
                                mparentParentPosition,
                                0
                            )
                        else {
                            configRecycleView(
                                helper,
                                item,
                                isChild,
                                mparentParentPosition,
                                helper.layoutPosition
                            )
                        }
                    }
                    26 -> {
                        helper.setText(R.id.tv_title, item.name)
                    }
                    30 -> {
                        // The link text is "添加" followed by indexName.
                        helper.setText(R.id.tv_biaoti, "添加" + item.indexName)
                        helper.setOnClickListener(R.id.tv_biaoti) {
                            convertLambda19(this@BusinessProcessEditorActivity, item, helper, this, mContext, it)
                        }
                    }
                    23 -> {
                        helper.setText(R.id.tv_biaoti, item.indexName)
                        LogUtils.d("-------------*---------$mData")
                        // A new child adapter is built on every bind, one level deeper. It keeps
                        // the inherited mparentParentPosition and receives this row's position.
                        val adapter = MyAdapter(item.data, isChild + 1, mparentParentPosition, helper.layoutPosition)
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv.adapter = adapter
                    }
                    20 -> {
                        helper.setText(R.id.tv_biaoti, item.indexName)
                            .setText(R.id.tv_add, item.value)
                        helper.setOnClickListener(R.id.tv_add) {
                            convertLambda15(this@BusinessProcessEditorActivity, item, this, helper, it)
                        }
                        val adapter = MyAdapter(item.data, isChild + 1, mparentParentPosition, helper.layoutPosition)
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv.adapter = adapter
                    }
                    25 -> {
                        val adapter = MyAdapter(item.data, isChild + 1, mparentParentPosition, helper.layoutPosition)
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv.adapter = adapter
                    }
                    31 -> {//添加横向和纵向数据
                        helper.setText(R.id.tv_biaoti, item.indexName)
                            .setText(R.id.tv_add, item.value)
                        helper.setOnClickListener(R.id.tv_add) {
                            convertLambda20(this@BusinessProcessEditorActivity, item, this, helper, it)
                        }
                        LogUtils.d("-------------*---------$mData")
                        // Unlike types 20, 23 and 25, this row passes its own position as the
                        // children's mparentParentPosition instead of the inherited one.
                        val adapter1 = MyAdapter(item.data, isChild + 1, helper.layoutPosition, 0)
                        val rv = helper.getView<RecyclerView>(R.id.rv_heng)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        rv.adapter = adapter1
                        val rv2 = helper.getView<RecyclerView>(R.id.rv)
                        rv2.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        // Starts empty; the loop below and the title callback fill it.
                        val adapter = MyAdapter(ArrayList(), isChild + 1, helper.layoutPosition, 0)
                        rv2.adapter = adapter

                        // A null checked flag is stored back on the model as false. setNewData
                        // replaces the list each time, so if several entries are checked the last
                        // one wins. With none checked the vertical list stays empty.
                        for (t in item.data) {
                            if (t.checked == null) {
                                t.checked = false
                            }
                            if (t.checked!!)
                                adapter.setNewData(t.data)
                        }
                        // The horizontal title list switches the rows shown in the vertical list
                        adapter1.mCallBack = object : BusinessProcessInitActivity.OnTitleCallBack {
                            override fun onItemClick(position: Int) {
                                // position indexes item.data directly, so it has to come from the
                                // title adapter built on that same list.
                                adapter.setNewData(item.data[position].data)
                            }
                        }
                    }
                    32 -> {
                        helper.setText(R.id.tv, item.indexName)
                        item.textView = helper.getView<TextView>(R.id.tv)
                        // A null checked flag is stored back as false, and that flag alone picks
                        // the text color and background.
                        if (item.checked == null) {
                            item.checked = false
                        }
                        helper.setTextColor(
                            R.id.tv,
                            if (item.checked!!) ContextCompat.getColor(mContext, R.color.white)
                            else ContextCompat.getColor(mContext, R.color.textColorPrimary)
                        )
                        helper.setBackgroundRes(
                            R.id.tv,
                            if (item.checked!!) R.drawable.shape_circle_5_bg_blue
                            else R.drawable.shape_circle_5_bg_gray2
                        )
                        helper.setOnClickListener(R.id.tv) {
                            convertLambda22(this, item, helper, it)
                        }
                    }
                    40 -> {//明细数据
                        // The value must hold a KcpdDetailsBean JSON object. Gson returns null for
                        // null or empty input, so this row needs a non-empty value.
                        val bean = Gson().fromJson(item.getValue(), KcpdDetailsBean::class.java)
                        helper.setText(R.id.tv_pandianren, "盘点人：" + bean.createUserName)
                        helper.setText(R.id.tv_pandianbumen, "盘点部门：" + bean.deptName)
                        helper.setText(R.id.tv_pandianshijian, "盘点时间：" + bean.createTime)
                        // beforeList fills the columns ending in 1, afterList those ending in 2,
                        // and resultList those ending in 3. A classification not matched here is
                        // ignored, and a repeated one overwrites the earlier entry.
                        for (t in bean.beforeList) {
                            when (t.classification) {

                                "发动机" -> {
                                    helper.setText(R.id.ia_fadongji_num1, t.num)
                                    helper.setText(R.id.ia_fadongji_supply_price1, t.price)
                                }
                                "底盘" -> {
                                    helper.setText(R.id.ia_dipan_num1, t.num)
                                    helper.setText(R.id.ia_dipan_supply_price1, t.price)
                                }
                                "电器" -> {
                                    helper.setText(R.id.ia_dianqi_num1, t.num)
                                    helper.setText(R.id.ia_dianqi_supply_price1, t.price)
                                }
                                "车身" -> {
                                    helper.setText(R.id.ia_cheshen_num1, t.num)
                                    helper.setText(R.id.ia_cheshen_supply_price1, t.price)
                                }
                                "化学品" -> {
                                    helper.setText(R.id.ia_huaxuepin_num1, t.num)
                                    helper.setText(R.id.ia_huaxuepin_supply_price1, t.price)
                                }
                                "轮胎" -> {
                                    helper.setText(R.id.ia_luntai_num1, t.num)
                                    helper.setText(R.id.ia_luntai_supply_price1, t.price)
                                }
                            }
                        }
                        for (t in bean.afterList) {
                            when (t.classification) {

                                "发动机" -> {
                                    helper.setText(R.id.ia_fadongji_num2, t.num)
                                    helper.setText(R.id.ia_fadongji_supply_price2, t.price)
                                }
                                "底盘" -> {
                                    helper.setText(R.id.ia_dipan_num2, t.num)
                                    helper.setText(R.id.ia_dipan_supply_price2, t.price)
                                }
                                "电器" -> {
                                    helper.setText(R.id.ia_dianqi_num2, t.num)
                                    helper.setText(R.id.ia_dianqi_supply_price2, t.price)
                                }
                                "车身" -> {
                                    helper.setText(R.id.ia_cheshen_num2, t.num)
                                    helper.setText(R.id.ia_cheshen_supply_price2, t.price)
                                }
                                "化学品" -> {
                                    helper.setText(R.id.ia_huaxuepin_num2, t.num)
                                    helper.setText(R.id.ia_huaxuepin_supply_price2, t.price)
                                }
                                "轮胎" -> {
                                    helper.setText(R.id.ia_luntai_num2, t.num)
                                    helper.setText(R.id.ia_luntai_supply_price2, t.price)
                                }
                            }
                        }
                        helper.setText(R.id.tv_shuliang_num, bean.resultNum.toString())
                        helper.setText(R.id.tv_shuliang_supply_price, bean.resultPrice.toString())

                        for (t in bean.resultList) {
                            when (t.classification) {

                                "发动机" -> {
                                    helper.setText(R.id.ia_fadongji_num3, t.num)
                                    helper.setText(R.id.ia_fadongji_supply_price3, t.price)
                                }
                                "底盘" -> {
                                    helper.setText(R.id.ia_dipan_num3, t.num)
                                    helper.setText(R.id.ia_dipan_supply_price3, t.price)
                                }
                                "电器" -> {
                                    helper.setText(R.id.ia_dianqi_num3, t.num)
                                    helper.setText(R.id.ia_dianqi_supply_price3, t.price)
                                }
                                "车身" -> {
                                    helper.setText(R.id.ia_cheshen_num3, t.num)
                                    helper.setText(R.id.ia_cheshen_supply_price3, t.price)
                                }
                                "化学品" -> {
                                    helper.setText(R.id.ia_huaxuepin_num3, t.num)
                                    helper.setText(R.id.ia_huaxuepin_supply_price3, t.price)
                                }
                                "轮胎" -> {
                                    helper.setText(R.id.ia_luntai_num3, t.num)
                                    helper.setText(R.id.ia_luntai_supply_price3, t.price)
                                }
                            }
                        }
                    }
                    35 -> {
                        helper.setText(R.id.tv_select, item.getValue())
                        helper.setOnClickListener(R.id.tv_select) {
                            convertLambda24(this@BusinessProcessEditorActivity, this, helper, item, mContext, it)
                        }
                    }
                    38 -> {
                        // Listeners are attached before setChecked. setChecked does not fire an
                        // OnClickListener, so restoring the state on bind never runs the click
                        // handlers. A text of "0" checks the first box; any other text, null
                        // included, checks the second.
                        val rbYes = helper.getView<CheckBox>(2131362093)
                        val rbNo = helper.getView<CheckBox>(2131362091)
                        rbYes.setOnClickListener { convertLambda27(rbYes, rbNo, item, it) }
                        rbNo.setOnClickListener { convertLambda28(rbNo, rbYes, item, it) }
                        if ("0" == item.getText()) {
                            rbYes.setChecked(true)
                            rbNo.setChecked(false)
                        } else {
                            rbYes.setChecked(false)
                            rbNo.setChecked(true)
                        }
                    }

                    37 -> {
                        val rbYes = helper.getView<View>(R.id.rb_yes) as CheckBox
                        val rbNo = helper.getView<View>(R.id.rb_no) as CheckBox
                        rbYes.setOnClickListener { convertLambda25(rbYes, rbNo, item, this, it) }
                        rbNo.setOnClickListener { convertLambda26(rbNo, rbYes, item, this, it) }
                        // Business data "1" outside settle type "3" only allows the first option
                        if ("1" == item.businessData && "3" != item.settleType) {
                            rbYes.setChecked(true)
                            // Writes "0" into the model during bind, so the value is stored even
                            // if the user never taps the row.
                            item.setText("0")
                            rbYes.setClickable(false)
                            rbNo.setVisibility(View.GONE)
                        } else {
                            if ("0" == item.getText()) {
                                rbYes.setChecked(true)
                                rbNo.setChecked(false)
                            } else {
                                rbYes.setChecked(false)
                                rbNo.setChecked(true)
                            }
                            // A recycled holder may still carry the locked state from another row,
                            // so clickability and visibility are restored on every bind.
                            rbYes.setClickable(true)
                            rbNo.setVisibility(View.VISIBLE)
                        }
                    }

                    228 -> {
                        val tvPxsc = helper.getView<TextView>(R.id.et_pxsc)
                        val tvYsjl = helper.getView<TextView>(R.id.et_ysjl)
                        val tvShouru = helper.getView<TextView>(R.id.tv_shouru)

                        val adapter = MyDepatchAdapterJob()
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        rv.adapter = adapter

                        if (item.mDataOther != null && (!item.mDataOther.isNullOrEmpty())) {
                            // The cast checks only for MutableList at runtime. Elements of another
                            // type fail later, when the row adapter reads them.
                            adapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)

                            var total1 = 0.0
                            var total2 = 0.0
                            var total3 = 0.0
                            // Only rows with isCheck set are summed. A value that is not a number
                            // throws, the catch ends the loop, and the totals keep whatever was
                            // added before that point. This includes a row whose first field
                            // parsed but whose later field did not. Example: checked rows ("2",
                            // "10.5", "300") and ("3", "4", "100") give 5, 14.5 and 400.
                            try {
                                for (t in adapter.data) {
                                    if (t.isCheck) {
                                        total1 += t.jobNum.toDouble()
                                        total2 += t.kilometer.toDouble()
                                        total3 += t.receivableAmount.toDouble()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            tvPxsc.text = NumUtils.getLongString(total1).toString()
                            tvYsjl.text = NumUtils.getLongString(total2).toString()
                            tvShouru.text = NumUtils.getLongString(total3).toString()
                        }

                    }
                    57 -> {//选择内部报销或库存领用

                        val rbNbbx = helper.getView<View>(R.id.rb_nbbx) as RadioButton
                        val rbKcly = helper.getView<View>(R.id.rb_kcly) as RadioButton
                        rbNbbx.setOnClickListener {
                            convertLambda29(item, rbNbbx, this, this@BusinessProcessEditorActivity, it)
                        }
                        rbKcly.setOnClickListener {
                            convertLambda30(item, rbKcly, this, this@BusinessProcessEditorActivity, it)
                        }
                        // A text of "2" selects the second option and anything else selects the
                        // first. The matching label is written into the item's value during bind,
                        // not only on click.
                        if ("2" == item.getText()) {
                            rbKcly.setChecked(true)
                            item.setValue("库存领用")
                        } else {
                            rbNbbx.setChecked(true)
                            item.setValue("内部报销")
                        }
                    }
                    58 -> {
                        item.textView = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda31(this@BusinessProcessEditorActivity, this, item, it)
                            }
                    }
                    33 -> {
                        item.textView = helper.getView<TextView>(R.id.tv_select)
                        helper.setText(R.id.tv_select, item.getValue())
                            .setOnClickListener(R.id.tv_select) {
                                convertLambda23(this@BusinessProcessEditorActivity, item, this, mContext, helper, it)
                            }
                    }


                    28 -> {

                        val tvPrice = helper.getView<TextView>(R.id.et_tang)
                        val tvPriceTotal = helper.getView<TextView>(R.id.et_liang)
                        val tvPriceNum = helper.getView<TextView>(R.id.tv_shouru)

                        val adapter = MyDepatchAdapter()
                        val rv = helper.getView<RecyclerView>(R.id.rv)
                        rv.layoutManager = LinearLayoutManager(
                            mContext, LinearLayoutManager.VERTICAL,
                            false
                        )
                        rv.adapter = adapter

                        // Rows with no mDataOther skip both the vehicle list and the totals.
                        if (item.mDataOther != null && (!item.mDataOther.isNullOrEmpty())) {
                            adapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)

                            var total2 = 0.0
                            var total1 = 0
                            var total3 = 0.0
                            // Trip counts go through toInt, so a decimal such as "2.5" throws here
                            // and stops the sum just like a non-number. Example: checked rows
                            // ("2", "30", "450.5") and ("1", "15", "200") give 3, 45.0 and 650.5.
                            try {
                                for (t in adapter.data) {
                                    if (t.isCheck) {
                                        total1 += t.singleRoundNum.toInt()
                                        total2 += t.totalPlanNum.toDouble()
                                        total3 += t.receivableAmount.toDouble()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            // The quantity and amount are Double, so whole values show with a
                            // trailing ".0", for example "45.0".
                            tvPrice.text = total1.toString()
                            tvPriceTotal.text = total2.toString()
                            tvPriceNum.text = total3.toString()
                        }

                    }

                }
            }
        }
    }
}
