package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.view.dialog.SettlementCycleDialog
import java.util.ArrayList
import java.util.Calendar

/**
 * Form screen for saving a business contract. Each row is a ModelForm, drawn by MyAdapter
 * according to its item type.
 */
class BusinessContractSaveActivity : XBaseActivity<BusinessViewModel>() {

    companion object {
        @JvmField
        var parentParentPosition = 0

        @JvmField
        var parentPosition = 0
    }

    /**
     * mPosition and isChild let this adapter be nested. When isChild is 1, picker results are
     * routed to mPosition instead of this row's own position.
     */
    inner class MyAdapter(list: List<ModelForm>?) : BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(list) {
         var mPosition = 0
         var isChild = 0
        val MIN_IMAGE_SELECT = 1
        val MAX_IMAGE_SELECT = 3
        val SPAN_COUNT = 2

         override fun convert(helper: BaseViewHolder, item: ModelForm) {
            var mActivity: FragmentActivity = this@BusinessContractSaveActivity
            when (helper.itemViewType) {
                BaseRecyclerAdapter.ITEM_TYPE -> {
                    helper.setText(R.id.title, item.name)
                    val toTextview = helper.getView<TextView>(R.id.tv_to)
                    toTextview.text = item.value
                    if ("settleCycle" == item.code) { //选择结算周期
                        helper.getView<View>(R.id.tv_type_source).setOnClickListener {
                            if (!fastClick()) {
                                return@setOnClickListener
                            }
                            var s = ""
                            var s1 = ""
                            // Every row is scanned, and the last settleType row with non-empty
                            // text wins. If none has text, s1 stays empty and the dialog is not
                            // opened.
                            for (form1 in data) {
                                if ("settleType" == form1.code && form1.text != null && form1.text != "") {
                                    s1 = form1.text!!
                                }
                            }
                            if (s1 == "") {
                                Toast.makeText(mActivity, "请先选择结算单位", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            // 结算方式决定周期单位：1按趟，2按计量单位，3按台班
                            when (s1) {
                                "1" -> {
                                    s = "趟"
                                }
                                "2" -> {
                                    s = ""
                                    var isUnitSelect = false
                                    // The unit label is the display value of the transportUnit
                                    // row. Without one, the dialog is not opened. Any settleType
                                    // other than 1, 2 or 3 leaves s empty and the dialog still
                                    // opens.
                                    for (form1 in data) {
                                        if ("transportUnit" == form1.code && form1.value != null && form1.value != "") {
                                            isUnitSelect = true
                                            s = form1.value!!
                                        }
                                    }
                                    if (!isUnitSelect) {
                                        Toast.makeText(mActivity, "请先选择计量单位", Toast.LENGTH_SHORT).show()
                                        return@setOnClickListener
                                    }
                                }
                                "3" -> {
                                    s = "台班"
                                }
                            }
                            SettlementCycleDialog(mActivity, s, toTextview, object : SettlementCycleDialog.DialogMsgCallBack {
                                override fun onItemClick(names: String, ids: String) {
                                    // As on the other rows, text holds the ids and value holds the
                                    // display names.
                                    item.text = ids
                                    item.value = names
                                }
                            }).show(mActivity.supportFragmentManager, "1234")
                        }
                    } else if ("carId" == item.code) { //选择车辆
                        helper.getView<View>(R.id.tv_type_source).setOnClickListener {
                            if (!fastClick()) {
                                return@setOnClickListener
                            }
                            // There are only two choices: the current vehicle and its trailer from
                            // MateApplication. trailerId is forced non-null, so a null trailerId
                            // throws before the dialog appears.
                            val list = java.util.ArrayList<DictData>()
                            list.add(
                                DictData(
                                    MateApplication.vehicleNo + "\t\t" + MateApplication.vehicleNumName,
                                    MateApplication.vehicleId, ""
                                )
                            )
                            list.add(
                                DictData(
                                    MateApplication.trailerNo + "\t\t" + MateApplication.trailerNumName,
                                    MateApplication.trailerId!!, ""
                                )
                            )

                            SelectDialogUtilsKotlin.selectCzDialog(
                                null,
                                "请选择车辆",
                                null,
                                mActivity,
                                1,
                                list,
                                object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                                    override
                                    fun onOptionsSelect(any: ArrayList<List<DictData>>) {
                                        // Only the first selection of the first group is used. The
                                        // stored value joins value and original.
                                        item.text = any.get(0)[0].id
                                        item.value =
                                            any.get(0)[0].value + any.get(0)[0].original
                                    }
                                })
                        }
                    } else {
                        helper.getView<View>(R.id.tv_type_source).setOnClickListener {
                            if (!fastClick()) {
                                return@setOnClickListener
                            }
                            // A child adapter reports the outer row position, so the picked result
                            // lands on the parent row.
                            if (isChild == 1) {
                                parentParentPosition = mPosition
                            } else {
                                parentParentPosition = helper.layoutPosition
                            }
                            // The row and the whole list are handed over before the launch, so the
                            // selection screen can write its result back into them.
                            setResultItem(item)
                            setResultListItem(data)
                            ActivityUtils.startSelectNameActivityAll(mActivity, helper.layoutPosition)
                        }
                    }
                }
                BaseRecyclerAdapter.ITEM_TYPE_2 -> {
                    val toTextview = helper.getView<TextView>(R.id.tv_to)
                    toTextview.text = item.value
                    helper.getView<View>(R.id.item_type_grop).setOnClickListener(
                        View.OnClickListener { v: View? ->
                            if (!fastClick()) {
                                return@OnClickListener
                            }
                            setResultItem(item)
                            setResultListItem(data)
                            ActivityUtils.startOtherCostListActivity(mActivity,
                                "1", helper.layoutPosition)
                        })
                }

                BaseRecyclerAdapter.ITEM_CHECKBOX -> {
                    val checkBox1 = helper.getView<CheckBox>(R.id.cb_1)
                    val checkBox2 = helper.getView<CheckBox>(R.id.cb_2)
                    // Any text other than "0", including null, checks the second box. Exactly one
                    // box is checked after binding.
                    if ("0" == item.text) {
                        checkBox1.isChecked = true
                        checkBox2.isChecked = false
                    } else {
                        checkBox1.isChecked = false
                        checkBox2.isChecked = true
                    }

                    if ("settleBy" == item.code) {
                        // 0 是装货地的 1是卸货地的，同时改写其他客户和结算地点的名称
                        checkBox1.setOnClickListener {
                            // The two boxes act as a radio pair. Clicking one sets the other to
                            // the opposite state and writes "0" or "1" into item.text.
                            val checked = checkBox1.isChecked
                            checkBox2.isChecked = !checked
                            item.text = if (checked) "0" else "1"
                            val dataPlace = data!!
                            try {
                                // Besides this row, the loop relabels the settlePlaceAddress row
                                // and the children of the "其他客户" group, and sets customerId's
                                // settleBy. notifyDataSetChanged then redraws the renamed rows.
                                for (it1 in dataPlace) {

                                    if ("settlePlaceAddress" == it1.code) {
                                        it1.name = "装货地位置"
                                    }

                                    if (it1.name == "其他客户") {
                                        it1.indexName = "卸车客户"
                                        for (itBusiness2 in it1.data) {
                                            if ("customerId" == itBusiness2.code) {
                                                itBusiness2.name = "卸车客户"
                                                itBusiness2.settleBy="0"
                                            }
                                            if ("otherAddress" == itBusiness2.code) {
                                                itBusiness2.name = "卸车客户地点"
                                            }
                                        }
                                    }

                                    if ("settleBy" == it1.code) {
                                        it1.text = "0"
                                    }

                                    if ("settlePlaceAddress" == it1.code) {
                                        it1.name = "装货地位置"
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            notifyDataSetChanged()
                        }

                        checkBox2.setOnClickListener {
                            val checked = checkBox2.isChecked
                            checkBox1.isChecked = !checked
                            item.text = if (checked) "1" else "0"
                            val dataPlace = data!!
                            try {
                                for (it1 in dataPlace) {
                                    if ("settlePlaceAddress" == it1.code) {
                                        it1.name = "卸货地位置"
                                    }

                                    //settleBy 0卸货；1装货
                                    if (it1.name == "其他客户") {
                                        it1.indexName = "装车客户"
                                        for (itBusiness2 in it1.data) {
                                            if ("customerId" == itBusiness2.code) {
                                                itBusiness2.name = "装车客户"
                                                itBusiness2.settleBy="1"
                                            }
                                            if ("otherAddress" == itBusiness2.code) {
                                                itBusiness2.name = "装车客户地点"
                                            }
                                        }
                                    }

                                    if ("settleBy" == it1.code) {
                                        it1.text = "1"
                                    }

                                    if ("settlePlaceAddress" == it1.code) {
                                        it1.name = "卸货地位置"
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            notifyDataSetChanged()
                        }
                    } else {
                        // For other checkbox rows only item.text changes. No other row is touched
                        // and no refresh is requested.
                        checkBox1.setOnClickListener {
                            val checked = checkBox1.isChecked
                            checkBox2.isChecked = !checked
                            item.text = if (checked) "0" else "1"
                        }

                        checkBox2.setOnClickListener {
                            val checked = checkBox2.isChecked
                            checkBox1.isChecked = !checked
                            //是0还是1
                            item.text = if (checked) "1" else "0"
                        }
                    }
                }

                BaseRecyclerAdapter.ITEM_PICTURE -> {
                    when {
                        "carImg" == item.code -> {
                            helper.getView<TextView>(R.id.tv_title).text = "*" + item.name
                        }
                        "signedImg" == item.code -> {
                            helper.getView<TextView>(R.id.tv_title).text = "*" + item.name
                        }
                        else -> {
                            helper.getView<TextView>(R.id.tv_title).text = item.name
                        }
                    }
                    // The grid receives the current static positions, so AddPicClickListener can
                    // route picked images back to the right row.
                    configRecycleView(helper, item, isChild, parentParentPosition, parentPosition)

                }
                BaseRecyclerAdapter.ITEM_FEE -> {
                    helper.setText(R.id.title, item.indexName)

                    helper.getView<View>(R.id.btn_del).setOnClickListener {
                        // The row is removed by layoutPosition, then the checked flags are
                        // recomputed and the whole list is redrawn.
                        data.removeAt(helper.layoutPosition)

                        //选择：只保留最后一个列表项为选中
                        val listSelect = java.util.ArrayList<ModelForm>()
                        val count: Int = data.size
                        for (i in 0 until count) {
                            if (data.get(i).type == "list") {
                                listSelect.add(data.get(i))
                            }
                        }

                        val count1: Int = listSelect.size
                        for (i in 0 until count1) {
                            listSelect.get(i)?.checked = false
                            if (i == (listSelect.size - 1)) {
                                listSelect.get(i)?.checked = true
                            }
                        }
                        notifyDataSetChanged()
                    }

                    helper.getView<View>(R.id.btn_add_fitting).setOnClickListener(
                        View.OnClickListener { v: View? ->
                            if (!fastClick()) {
                                return@OnClickListener
                            }
                            //复制
                            val newData = SerializableUtils.copy(
                                item.newData
                            ) as MutableList<ModelForm>

                            val form1 = SerializableUtils.copy(
                                ModelForm(
                                    item.newData, newData, item.code, item.dataCode, item.indexName,
                                    item.indexValue, item.name, item.required, item.type, item.dataCodeInt,
                                    "删除", item.mValueId, item.text, ArrayList()
                                )
                            ) as ModelForm
                            // The new row is inserted directly after this one in
                            // mProcessInitData.modelTask.modelFormList.
                            mProcessInitData.modelTask.modelFormList.add(
                                helper.layoutPosition + 1,
                                form1
                            )

                            //选择：只保留最后一个列表项为选中
                            val listSelect = java.util.ArrayList<ModelForm>()
                            val count: Int = data.size
                            for (i in 0 until count) {
                                if (data.get(i).type == "list") {
                                    listSelect.add(data.get(i))
                                }
                            }

                            val count1: Int = listSelect.size
                            for (i in 0 until count1) {
                                listSelect.get(i)?.checked = false
                                if (i == (listSelect.size - 1)) {
                                    listSelect.get(i)?.checked = true
                                }
                            }
                            notifyDataSetChanged()
                        })

                    helper.getView<View>(R.id.rl_content).setOnClickListener(
                        View.OnClickListener {
                            if (!fastClick()) {
                                return@OnClickListener
                            }
                            // Parts rows ("配件报销", "维修配件") need the vehicle's businessData first,
                            // then open the parts selector. parentPosition records this row for
                            // the result.
                            if (item.indexName != "配件报销" && item.indexName != "维修配件") {
                                // 非配件类：在当前位置插入一条可删除的副本
                                val form1 = SerializableUtils.copy(
                                    ModelForm(
                                        item.newData, ArrayList(), item.code, item.dataCode, item.indexName,
                                        item.indexValue, item.name, item.required, item.type, 20,
                                        "删除", item.mValueId, item.text
                                    )
                                ) as ModelForm
                                // The copy goes in at the current position, so this row moves down
                                // by one. dataCodeInt is fixed at 20 for the copy.
                                data.add(helper.layoutPosition, form1)
                                notifyDataSetChanged()
                            } else {
                                if (item.businessData == null) {
                                    showToastMessage("请先选择车辆")
                                    return@OnClickListener
                                }
                                parentPosition = helper.layoutPosition
                                setResultItem(item)
                                setResultListItem(data)
                                ActivityUtils.startSelectPartsListActivity(
                                    mActivity,
                                    item.businessData, true, helper.layoutPosition)
                            }
                        })
                }
                else -> {
                }
            }
        }



        private fun configRecycleView(
            helper: BaseViewHolder,
            item: ModelForm,
            isChild: Int,
            mparentParentPosition: Int,
            mparentPosition: Int
        ) {
            val mContext = mContext
            // mContext is cast to Activity, so binding throws if the adapter was built with any
            // other context.
            val activity = mContext as Activity
            val adapter = GridImageAdapter(mContext, AddPicClickListener(
                mparentPosition,
                mparentParentPosition,
                isChild,
                activity,
                this,
                item,
                helper,
                this@BusinessContractSaveActivity
            ),helper.adapterPosition)

            // The picture grid has three columns.
            val manager = FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = manager
            // Views are recycled, so the tag marks that the spacing decoration is already
            // attached. Without it, every rebind would stack one more decoration.
            if (recyclerView.tag == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacing))
                recyclerView.tag = 1
            }
            // A null list is replaced before it is handed to the grid and read by the preview
            // click.
            if (item.listLocalMedia == null) {
                item.listLocalMedia = ArrayList()
            }
            adapter.setList(item.listLocalMedia)
            // A picture row accepts at most MAX_IMAGE_SELECT (3) images.
            adapter.setSelectMax(MAX_IMAGE_SELECT)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { position, v ->
                if (item.listLocalMedia.isNotEmpty()) {
                    UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
                }
            }
        }


         /**
          * Shows a picker for year, month, day, hour and minute, without seconds, and writes the
          * formatted time into textview. item is not updated here.
          */
         fun showTimePickDialog(
            activity: FragmentActivity,
            textview: TextView,
            item: ModelForm
        ) {
            Utils.hideKeyboard(activity)

            //系统当前时间
            val selectedDate = Calendar.getInstance()
            //时间选择器
            val startDate = Calendar.getInstance()
            // set(year, 0, 1) means 1 January. For a current year Y, the range runs from 1 January
            // of Y−90 to 1 January of Y+30. The hour and minute stay at the current time.
            startDate[Calendar.getInstance()[Calendar.YEAR] - 90, 0] = 1

            val endDate = Calendar.getInstance()
            endDate[Calendar.getInstance()[Calendar.YEAR] + 30, 0] = 1

            val builder = TimePickerBuilder(activity
            ) { date, v -> //选中事件回调
                textview.setText(getTime(date))
            }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setTitleText("")//标题文字
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(
                    startDate,
                    endDate
                )//起始终止年月日设定

                .setTitleBgColor(
                    activity.getResources().getColor(R.color.blue)
                )

            val pvTime =
                builder.build()
            pvTime.show()
        }
    }
}
