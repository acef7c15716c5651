/*
 * Builds and shows modal picker dialogs on an Activity: single-choice lists that act on a tap,
 * single-choice lists confirmed by a submit button, a multi-check list, a map-name list and a
 * one-field edit dialog. Each builder inflates a layout into a BaseCommonDialog, shows it, and
 * fills a RecyclerView grid through one of the nested BaseQuickAdapter subclasses. The chosen
 * DictData name and value go back through one of the three callback interfaces. When a known type
 * key is given, the caller's list is shown first and then replaced when the matching
 * CacheDataUtilsKotlin loader calls back. A TextView passed in gets the chosen name as its text
 * and the value as its tag.
 */
package com.norverex.assistant.mp.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.ToastUtils
import com.norverex.assistant.mp.util.view.dialog.BaseCommonDialog

/**
 * Holds no instance state; the dialog builders sit in the companion object and the adapters are
 * nested classes.
 */
class SelectDialogUtilsKotlin {

    /**
     * Only the two-argument overload is abstract; the other two have empty default bodies. The
     * picker dialogs call all three in a row, so an implementer overrides just the ones it needs.
     */
    interface DialogMsgCallBack {
        fun onItemClick(name: String?, id: String?)
        fun onItemClick(name: String?, id: String?, dialog: Dialog?) {}
        fun onItemClick(name: String?, id: String?, obj:Any?) {}
    }

    /**
     * Receives the entered text, never blank, and the dialog, which editDialog dismisses right
     * after this call returns.
     */
    interface DialogMsgCallBackEdit {
        fun onItemClick(name: String?, dialog: Dialog?)
    }

    /**
     * RvAdapterCheck calls these with a null dialog, so implementers must not rely on the third
     * argument.
     */
    interface DialogMsgCallBackCheck {
        fun onItemCheckClick(name: String?, id: String?, dialog: Dialog?)

        fun onItemUnCheckClick(name: String?, id: String?, dialog: Dialog?)
    }

    companion object {
        /**
         * type 哪个地方调用选择器，用于区别加载哪个数据源,tv选择后回显，传空时不回显，需要其他地方回显
         * context：用于显示dialog的activity
         * callBack：监听器，选择后回调
         */
        fun selectCzDialog(type: String?, tv: TextView?, context: Activity, callBack: DialogMsgCallBack): Dialog {
            // Defaults to one column and no preset data, so the list stays empty until a type
            // loader fills it.
            return selectCzDialog(type, tv, context, 1, null, callBack)
        }

        fun selectCzDialog(type: String?, tv: TextView?, context: Activity, spanCount: Int, data: List<DictData>?, callBack: DialogMsgCallBack): Dialog {
            // Passes a null title, so the layout's own title text stays.
            return selectCzDialog(type, null, tv, context, spanCount, data, callBack)
        }

        fun selectCzDialog(type: String?, title: String?, tv: TextView?, context: Activity, spanCount: Int, data: List<DictData>?, callBack: DialogMsgCallBack): Dialog {
            // Dismisses on tap by default and passes a null id to the id-taking loaders.
            return selectCzDialog(type, title, tv, context, spanCount, data, callBack, true, null)
        }

        fun selectCzDialog(
            type: String?, title: String?, tv: TextView?, context: Activity, spanCount: Int,
            data: List<DictData>?, callBack: DialogMsgCallBack, isDismiss: Boolean
        ): Dialog {
            // Keeps the caller's isDismiss but still passes a null id.
            return selectCzDialog(type, title, tv, context, spanCount, data, callBack, isDismiss, null)
        }

        fun selectCzDialog(
            type: String?, title: String?, tv: TextView?, context: Activity, spanCount: Int,
            data: List<DictData>?, callBack: DialogMsgCallBack, isDismiss: Boolean, id: String?
        ): Dialog {
            val dialog = BaseCommonDialog(context)
            // This one list is shared with the adapter. Loader callbacks clear and refill it in
            // place and then notify, so the adapter never needs replacing.
            val listData = mutableListOf<DictData>()
            data?.let {
                listData.addAll(it)
            }

            val root =
                context.layoutInflater.inflate(R.layout.dialog_select, null) as LinearLayout
            dialog.setContentView(root)
            // The dialog is shown before the list is wired and before any loader returns, so it
            // can appear empty and fill in later.
            dialog.show()
            val ivClose = root.findViewById<ImageView>(R.id.iv_close)
            ivClose.setOnClickListener { dialog.dismiss() }
            val rvDept = root.findViewById<RecyclerView>(R.id.rv)
            val tvTitle = root.findViewById<TextView>(R.id.tv_title)
            title?.let { tvTitle.text = it }
            // Lays items out in spanCount columns. For example, spanCount 3 with 7 items gives
            // rows of 3, 3 and 1.
            rvDept.layoutManager = GridLayoutManager(context, spanCount)
            // Passes null for selected; RvAdapter's convert only binds the name.
            val rvAdapter = RvAdapter(listData, null)
            rvDept.adapter = rvAdapter
            // The position indexes listData as it is at tap time, which is the latest loaded data.
            // Order: echo into tv, dismiss if asked, then the three callbacks.
            rvAdapter.setOnItemClickListener { adapter, view, position ->
                tv?.let {
                    it.text = listData[position].name
                    it.tag = listData[position].value
                }
                // With isDismiss false the dialog stays open, and the caller can close it through
                // the dialog passed to the second callback.
                if (isDismiss) {
                    dialog.dismiss()
                }
                callBack.onItemClick(listData[position].name, listData[position].value)
                callBack.onItemClick(listData[position].name, listData[position].value, dialog)
                callBack.onItemClick(listData[position].name, listData[position].value, listData[position].obj)
            }

            // A null or unmatched type starts no loader, so only the caller's data is shown. Each
            // branch clears before adding, so loaded data replaces the preset list instead of
            // adding to it.
            when (type) {
                StaticState.dept -> {
                    CacheDataUtilsKotlin.getDeptList { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.deptOther -> {
                    CacheDataUtilsKotlin.getDeptListOther { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.role -> {
                    CacheDataUtilsKotlin.getRoleList { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.vehicleType -> {
                    CacheDataUtilsKotlin.getVehicleTypeList { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.sex -> {
                    CacheDataUtilsKotlin.getSexList { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.behavior -> {
                    CacheDataUtilsKotlin.getBehaviorList { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.behavior -> {
                    CacheDataUtilsKotlin.getBehaviorList { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.orderNo -> {
                    // The id is handed to the loader as its argument; its meaning belongs to the
                    // loader.
                    CacheDataUtilsKotlin.getOrderNoList(id) { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.zjr -> {
                    CacheDataUtilsKotlin.getZjrList(id) { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.contractOtherPlaces -> {
                    CacheDataUtilsKotlin.getContractOtherPlaces(id) { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.ltfl -> {
                    CacheDataUtilsKotlin.getltfl(id) { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.cx -> {
                    CacheDataUtilsKotlin.getcx(id) { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.ltgg -> {
                    CacheDataUtilsKotlin.getltgg(id) { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.settleType -> {
                    CacheDataUtilsKotlin.getSettleType() { data ->
                        listData.clear()
                        // An id equal to "1" drops entries whose value is "3". For example, loaded
                        // values 1, 2, 3, 4 show as 1, 2, 4; any other id, or null, shows all of
                        // them.
                        if (id != null && id == "1") {
                            for (dictData in data) {
                                if (dictData.value != "3") {
                                    listData.add(dictData)
                                }
                            }
                        } else {
                            listData.addAll(data)
                        }
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.customerTypeList -> {
                    CacheDataUtilsKotlin.getCustomerTypeList() { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }

                StaticState.transportContent -> {
                    CacheDataUtilsKotlin.getTransportContent() { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }

                StaticState.transportUnit -> {
                    CacheDataUtilsKotlin.getTransportUnit() { data ->
                        listData.clear()
                        listData.addAll(data)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.custMainTypeList -> {
                    CacheDataUtilsKotlin.getCustomMainTypeList() { data ->
                        listData.clear()
                        listData.addAll(data as MutableList<DictData>)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.zhCustomerList -> {
                    // This branch needs a non-null id: with null, id!! throws a
                    // NullPointerException before the loader is called.
                    CacheDataUtilsKotlin.getZhCustomerList(id!!, null) { data ->
                        listData.clear()
                        listData.addAll(data as MutableList<DictData>)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
                StaticState.fuelCustomer -> {
                    CacheDataUtilsKotlin.getFuelCustomer(id) { data ->
                        listData.clear()
                        listData.addAll(data as MutableList<DictData>)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
            }
            // The returned dialog is already showing; callers may keep it to dismiss later.
            return dialog
        }

        /**
         * 单选后点击提交返回选择结果
         */
        fun selectSubmitDialog(
            type: String?,
            title: String?,
            tv: TextView?,
            context: Activity,
            spanCount: Int,
            data: List<DictData>?,
            callBack: DialogMsgCallBack,
            isDismiss: Boolean
        ): Dialog {
            // No type-based loading here; type is not read and the list is only the given data.
            val dialog = BaseCommonDialog(context)
            val listData = mutableListOf<DictData>()
            data?.let {
                listData.addAll(it)
            }

            val root =
                context.layoutInflater.inflate(R.layout.dialog_select_submit, null) as LinearLayout
            dialog.setContentView(root)
            dialog.show()
            // The close control in this layout is a Button, looked up under bt_close.
            val ivClose = root.findViewById<Button>(R.id.bt_close)
            ivClose.setOnClickListener { dialog.dismiss() }
            val rvDept = root.findViewById<RecyclerView>(R.id.rv)
            val tvTitle = root.findViewById<TextView>(R.id.tv_title)
            title?.let { tvTitle.text = it }
            val bt_submit = root.findViewById<Button>(R.id.btn_submit)
            rvDept.layoutManager = GridLayoutManager(context, spanCount)
            val rvAdapterSelected = RvAdapterSelected(listData)
            rvDept.adapter = rvAdapterSelected
            // A tap marks only the tapped item and toggles it, so after any tap at most one item
            // is selected. Tapping the selected item again clears it.
            rvAdapterSelected.setOnItemClickListener { adapter, view, position ->
                val item = rvAdapterSelected.getItem(position) ?: return@setOnItemClickListener
                for (ds in rvAdapterSelected.data) {
                    if (ds != item && ds != null) {
                        ds.isSelected = false
                    }
                }
                // A null isSelected counts as unselected, so the first tap on such an item selects
                // it.
                item.isSelected = if (item.isSelected != null) {
                    !item.isSelected!!
                } else {
                    true
                }
                // A full refresh is needed because the previously selected row must also repaint
                // its color in RvAdapterSelected.convert.
                rvAdapterSelected.notifyDataSetChanged()
            }
            bt_submit.setOnClickListener {
                // Takes the last selected item. Before any tap, several items in the caller's data
                // may be preset as selected; for example, presets at positions 1 and 4 give
                // position 4.
                val dictData = rvAdapterSelected.data.lastOrNull() { it != null && it.isSelected != null && it.isSelected!! }
                if (dictData == null) {
                    // With nothing selected it shows a centered toast and returns, so the dialog
                    // stays open and no callback fires.
                    ToastUtils.showToastCenter(context, "请选择")
                    return@setOnClickListener
                }
                tv?.let {
                    it.text = dictData.name
                    it.tag = dictData.value
                }
                // The echo and the dismiss happen before the callbacks, as in selectCzDialog.
                if (isDismiss) {
                    dialog.dismiss()
                }
                callBack.onItemClick(dictData.name, dictData.value)
                callBack.onItemClick(dictData.name, dictData.value, dialog)
                callBack.onItemClick(dictData.name, dictData.value, dictData.obj)
            }

            return dialog
        }

        /**
         * 编辑dialog（编辑姓名）
         */
        fun editDialog(
            title: String?,
            tv: TextView?,
            context: Activity,
            callBack: DialogMsgCallBackEdit
        ) {
            // Returns nothing; the entered text reaches the caller only through callBack.
            val dialog = BaseCommonDialog(context)
            val root =
                context.layoutInflater.inflate(R.layout.dialog_edit, null) as LinearLayout
            dialog.setContentView(root)
            dialog.show()
            val ivClose = root.findViewById<ImageView>(R.id.iv_close)
            ivClose.setOnClickListener { dialog.dismiss() }
            val et = root.findViewById<EditText>(R.id.et)
            val tvTitle = root.findViewById<TextView>(R.id.tv_title)
            val bt_submit = root.findViewById<Button>(R.id.btn_submit)

            //初始化值
            try {
                // Prefills the field with tv's current text. A null tv leaves the field empty.
                tv?.text?.toString()?.let { et.setText(it) }
            } catch (e: Exception) {

            }

            title?.let { tvTitle.text = it }

            //添加监听
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            //点击确认
            bt_submit.setOnClickListener {
                //验证输入不为空
                val name = et.checkBlank(context, "请输入姓名") ?: return@setOnClickListener
                callBack.onItemClick(name, dialog)
                // Dismissed after the callback, so the callback can still use the dialog while it
                // is showing.
                dialog.dismiss()
            }
        }


        /**
         * 选择地图的dialog
         */
        fun selectMapDialog(
            type: String?,
            title: String?,
            tv: TextView?,
            context: Activity,
            spanCount: Int,
            data: List<DictData>?,
            callBack: DialogMsgCallBack
        ) {
            // type is not read here. A tap always dismisses and calls only the two-argument
            // callback.
            val dialog = BaseCommonDialog(context)
            val listData = mutableListOf<DictData>()
            data?.let {
                listData.addAll(it)
            }

            val root =
                context.layoutInflater.inflate(R.layout.dialog_select_map_name, null) as LinearLayout
            dialog.setContentView(root)
            dialog.show()
            val ivClose = root.findViewById<ImageView>(R.id.iv_close)
            ivClose.setOnClickListener { dialog.dismiss() }
            val rvDept = root.findViewById<RecyclerView>(R.id.rv)
            val tvTitle = root.findViewById<TextView>(R.id.tv_title)
            title?.let { tvTitle.text = it }
            rvDept.layoutManager = GridLayoutManager(context, spanCount)
            val rvAdapter = RvAdapterMap(listData)
            rvDept.adapter = rvAdapter
            rvAdapter.setOnItemClickListener { adapter, view, position ->
                tv?.let {
                    it.text = listData[position].name
                    it.tag = listData[position].value
                }
                // Dismisses before the callback, so the callback runs with the dialog already
                // closed.
                dialog.dismiss()
                callBack.onItemClick(listData[position].name, listData[position].value)
            }

        }


        //点击item返回选择结果,多选
        fun selectDialogCheck(
            type: String?,
            title: String?,
            context: Activity,
            spanCount: Int,
            data: List<DictData>?,
            callBack: DialogMsgCallBackCheck,
            selected: String?
        ): Dialog {
            // Returns a shown multi-check dialog. Check state lives in each DictData's isSelected,
            // and every toggle is reported through DialogMsgCallBackCheck.
            val dialog = BaseCommonDialog(context)
            val listData = mutableListOf<DictData>()
            data?.let {
                listData.addAll(it)
            }

            val root =
                context.layoutInflater.inflate(R.layout.dialog_select, null) as LinearLayout
            dialog.setContentView(root)
            dialog.show()
            val ivClose = root.findViewById<ImageView>(R.id.iv_close)
            // The close icon is made visible here explicitly.
            ivClose.visibility = View.VISIBLE
            ivClose.setOnClickListener { dialog.dismiss() }
            val rvDept = root.findViewById<RecyclerView>(R.id.rv)
            val tvTitle = root.findViewById<TextView>(R.id.tv_title)
            title?.let { tvTitle.text = it }
            rvDept.layoutManager = GridLayoutManager(context, spanCount)
            val rvAdapter = RvAdapterCheck(listData)
            rvDept.adapter = rvAdapter
            // Set after construction. Item taps go through the adapter's own checkbox and text
            // listeners, not an item click listener, so toggling never closes the dialog.
            rvAdapter.mDialogMsgCallBackCheck = callBack

            // Only customerTypeList starts a loader; any other type shows the caller's data as
            // given.
            when (type) {
                StaticState.customerTypeList -> {
                    CacheDataUtilsKotlin.getCustomerTypeList() {
                        //选中上次的check
                        it.forEach { ds ->
                            if (selected != null && Utils.isNotNull(selected)) {
                                // selected is a comma-separated list of values. For example, "2,5"
                                // marks the loaded items with value 2 and with value 5. Items are
                                // only ever set to true here, never cleared.
                                selected.split(",").forEach { sd ->
                                    if (sd == ds.value) {
                                        ds.isSelected = true
                                    }
                                }
                            }
                        }
                        // The marks are put on the loaded items before they are copied in, so the
                        // first draw already shows the earlier choices checked.
                        listData.clear()
                        listData.addAll(it)
                        rvAdapter.notifyDataSetChanged()
                    }
                }
            }

            return dialog
        }

        /**
         * Works on any TextView, including EditText. It returns the text as typed, untrimmed, when
         * it has any non-whitespace character. Otherwise it returns null, showing a short toast
         * only if context is non-null.
         */
        fun TextView.checkBlank(context: Context?, message: String): String? {
            val name = this.text.toString()
            return if (name.isBlank()) {
                context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                null
            } else name
        }

    }

    /**
     * Binds only each item's name into tv_dept; the selected constructor value is kept as a
     * property.
     */
    class RvAdapter(data: MutableList<DictData>?, var selected: String?) : BaseQuickAdapter<DictData, BaseViewHolder>(R.layout.item_dept, data) {

        override fun convert(helper: BaseViewHolder?, item: DictData?) {
            // BaseQuickAdapter may pass a null holder or item here, and either one skips binding.
            if (helper != null && item != null) {
                helper.setText(R.id.tv_dept, item?.name)
            }
        }
    }

    //多选时的adapter
    class RvAdapterCheck(data: MutableList<DictData>) :
        BaseQuickAdapter<DictData, BaseViewHolder>(R.layout.item_dept_check, data) {

        /**
         * Null until selectDialogCheck sets it. While null, toggles still update the items but
         * nobody is told.
         */
        var mDialogMsgCallBackCheck: DialogMsgCallBackCheck? = null
        override fun convert(helper: BaseViewHolder?, item: DictData?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_dept, item?.name)

                val checkBox = helper.getView<CheckBox>(R.id.cb_check)
                // A null isSelected is drawn as unchecked.
                checkBox.isChecked = item.isSelected?.let { it == true } ?: false

                // Listeners are set again on every bind, so a recycled row always acts on the item
                // it currently shows. The model is toggled first and the box re-synced from it,
                // which keeps the two in step.
                checkBox.setOnClickListener {
                    item.isSelected = !(item.isSelected ?: false)
                    checkBox.isChecked = item.isSelected?.let { it == true } ?: false
                    if (item.isSelected == true) {
                        mDialogMsgCallBackCheck?.onItemCheckClick(item.name, item.value, null)
                    } else {
                        mDialogMsgCallBackCheck?.onItemUnCheckClick(item.name, item.value, null)
                    }
                }

                // A tap on the label does the same toggle as the checkbox, so either target flips
                // the item and fires one check or uncheck callback.
                helper.setOnClickListener(R.id.tv_dept) {
                    item.isSelected = !(item.isSelected ?: false)
                    checkBox.isChecked = item.isSelected?.let { it == true } ?: false
                    if (item.isSelected == true) {
                        mDialogMsgCallBackCheck?.onItemCheckClick(item.name, item.value, null)
                    } else {
                        mDialogMsgCallBackCheck?.onItemUnCheckClick(item.name, item.value, null)
                    }
                }
            }
        }
    }

    //单选时选中项高亮的adapter
    class RvAdapterSelected(data: MutableList<DictData>?) :
        BaseQuickAdapter<DictData, BaseViewHolder>(R.layout.item_dept, data) {

        override fun convert(helper: BaseViewHolder?, item: DictData?) {
            if (helper != null && item != null) {
                // setText returns the BaseViewHolder itself, so tvName is the holder, and the
                // setTextColor call below still targets tv_dept.
                val tvName = helper.setText(R.id.tv_dept, item?.name)
                // Selected rows are drawn in the blue color and all others in the secondary black.
                // This is why selectSubmitDialog refreshes every row after a tap.
                val color = if (item.isSelected != null && item.isSelected!!)
                    ContextCompat.getColor(this.mContext, R.color.blue)
                else ContextCompat.getColor(this.mContext, R.color.text_color_black_second)
                tvName.setTextColor(R.id.tv_dept, color)
            }
        }
    }


    //地图名称adapter
    class RvAdapterMap(data: MutableList<DictData>) :
        BaseQuickAdapter<DictData, BaseViewHolder>(R.layout.item_map_name, data) {

        /**
         * Every row shows its name; only the background depends on the item.
         */
        override fun convert(helper: BaseViewHolder?, item: DictData?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_dept, item?.name)

                // An item whose name equals this literal gets the gray outline background; all
                // other items get the blue-stroked white one.
                if (item.name == "取消") {
                    helper.setBackgroundRes(R.id.tv_dept, R.drawable.shape_circle_3_line_gray)
                } else {
                    helper.setBackgroundRes(R.id.tv_dept, R.drawable.shape_white_radius_5_stroke_blue)
                }
            }
        }
    }
}
