package com.norverex.assistant.mp.ui.home.business.activities

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.view.InsertDataEditText
import com.norverex.assistant.mp.util.view.InsertDataSelectText

class BusinessContractSaveActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Read by the person picker on type 15 rows.
     */
    private var modelFormList: List<ModelForm>? = null
    private var category: String? = null

    /**
     * Adapter for one level of the form. isChild is the nesting depth, and position and
     * parentPosition locate this level's group rows in the outer lists.
     */
    inner class MyAdapter(mData: List<ModelForm>?, private var isChild: Int, position: Int, parentPosition: Int, category: String)
        : BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(mData) {
        /**
         * These fields are mutable so the parent can overwrite them after constructing a child
         * adapter.
         */
        private var mPosition = position
        private var mParentPosition = parentPosition
        private var category = category

        // Binds each form row by its item view type.
        override fun convert(helper: BaseViewHolder?, item: ModelForm?) {
            // Rows with no holder or item are skipped.
            if (helper == null || item == null) return
            // The row index is stored on the view so handlers can find which row they belong to.
            helper.itemView.tag = helper.layoutPosition
            // Recycling is turned off because every bind attaches new listeners, child adapters
            // and, for type 7, an extra TextWatcher. A reused holder would keep the old item's
            // callbacks and write into the wrong ModelForm.
            helper.setIsRecyclable(false)
            // The adapter context must be a FragmentActivity. Any other host throws on this cast.
            val mContext = mContext as FragmentActivity
            // These types bind their own header, or none, so the shared name label and required
            // marker are not set for them.
            if (helper.itemViewType != 20 && helper.itemViewType != 23 && helper.itemViewType != 25 && helper.itemViewType != 24 && helper.itemViewType != 27 && helper.itemViewType != 30 && helper.itemViewType != 34 && helper.itemViewType != 227 && helper.itemViewType != 200) {
                helper.setText(R.id.tv_name, item.name).setVisible(R.id.tv_alert, item.required)
            }
            when (helper.itemViewType) {
                0 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val un = helper.getView<InsertDataSelectText>(R.id.tv_select)
                    // The whole list is refreshed after a pick so other rows that read this value
                    // are redrawn.
                    un.setData(getMProcessInitData().modelTask.modelFormList, data, item, mContext, object : InsertDataSelectText.OnSelectTextCallBack {
                        override fun onSelect(id: String?, value: String?) {
                            item.value = value
                            notifyDataSetChanged()
                        }
                    })
                }
                30 -> {
                    helper.setText(R.id.tv_title, "添加" + item.indexName)
                    helper.setOnClickListener(R.id.tv_title) {
                        // addData with a position inserts before this row, so the new copy appears
                        // above the add link.
                        addData(helper.layoutPosition, ModelForm().copyModel(item))
                    }
                }
                1 -> {
                    helper.setText(R.id.et_data, item.value)
                    helper.setTag(R.id.et_data, helper.layoutPosition)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(getMProcessInitData().modelTask.modelFormList, data, item)
                }
                2 -> {
                    helper.setText(R.id.et_data, item.value)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(getMProcessInitData().modelTask.modelFormList, data, item)
                    // Digits only.
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER)
                }
                3 -> {
                    helper.setText(R.id.et_data, item.value)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(getMProcessInitData().modelTask.modelFormList, data, item)
                    // Digits with an optional decimal point.
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                }
                4 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createRankDialogNew(mContext, item.code, "请选择", item.data, tvSelect, object : Dialog4SpinnerAdapter.RefreshPriceListener {
                            override fun refreshData(id: String, value: Int) {
                                // The callback's second argument is an index into item.data. The
                                // name is shown and stored, and the id goes to item.id.
                                tvSelect.text = item.data[value].name
                                item.value = item.data[value].name
                                item.id = item.data[value].id
                            }
                        })
                    }
                }
                9 -> {
                    when (isChild) {
                        // The positions passed depend on depth. Level 2 passes parent and own
                        // position, level 1 only its own, and the top level passes zeros.
                        2 -> configRecycleView(helper, item, isChild, mParentPosition, mPosition)
                        1 -> configRecycleView(helper, item, isChild, mPosition, 0)
                        else -> configRecycleView(helper, item, isChild, 0, 0)
                    }
                }
                5 -> {
                    helper.setText(R.id.tv_data, item.value)
                    // Holds the bound view on the item so later code can write to this row without
                    // a rebind.
                    item.textView = helper.getView<TextView>(R.id.tv_data)
                    helper.setOnClickListener(R.id.iv_location) { }
                }
                6 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // Single-pick mode is on only when isSingle is exactly "1". Comparing from
                        // the literal side means a null isSingle just yields false.
                        dialogUtils.createCollectionDialogNew(mContext, "1".equals(item.isSingle), item.code, item.name, item.data, null, object : DialogUtils.ItemCallBackList {
                            override fun onSelect(option: MutableList<CustomPickerData>?) {
                                // Only the first picked option is used. Its id becomes both value
                                // and code, and its name replaces item.name.
                                val s = option?.get(0)?.id
                                item.value = s
                                item.code = s
                                item.name = option?.get(0)?.name
                                helper.setText(R.id.tv_data, item.name)
                            }
                        })
                    }
                }
                7 -> {
                    val editText = helper.getView<EditText>(R.id.et_data)
                    helper.setText(R.id.et_data, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // Rows named "版本" store the picked id in item.id. Every other type-7 row
                        // stores it in item.code, so the two are read from different fields on
                        // save.
                        if (item.name == "版本") {
                            // Lookups here use the "name" key rather than item.code.
                            dialogUtils.createRankDialogNew(mContext, "name", "请选择", item.data, editText, object : Dialog4SpinnerAdapter.RefreshPriceListener {
                                override fun refreshData(s: String, hourPosition: Int) {
                                    item.value = item.data[hourPosition].name
                                    editText.setText(item.data[hourPosition].name)
                                    item.id = item.data[hourPosition].id
                                }
                            })
                        } else {
                            dialogUtils.createRankDialogNew(mContext, "name", "请选择", item.data, editText, object : Dialog4SpinnerAdapter.RefreshPriceListener {
                                override fun refreshData(s: String, hourPosition: Int) {
                                    editText.setText(item.data[hourPosition].name)
                                    item.value = item.data[hourPosition].name
                                    item.code = item.data[hourPosition].id
                                }
                            })
                        }
                    }
                    // Keeps item.value in step with whatever the field shows, including text
                    // written by the pick dialogs above. The dialogs need not set item.value for
                    // the text to be saved.
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            item.value = editText.text.toString()
                        }
                    })
                }
                8 -> {
                    // createUser and createDept default to the stored user name and department
                    // only when empty. A value already loaded or entered is kept.
                    if (item.code == "createUser") {
                        if (Utils.isNull(item.value)) {
                            item.value = UserPreference.getSettingString(mContext, "UserName")
                        }
                    }
                    if (item.code == "createDept") {
                        if (Utils.isNull(item.value)) {
                            item.value = UserPreference.getSettingString(mContext, "dept_name")
                        }
                    }
                    item.textView = helper.getView<TextView>(R.id.tv_data)
                    helper.setText(R.id.tv_data, item.value)
                }
                10 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createTimeDialog(this@BusinessContractSaveActivity, item, object : TimeCallBack {
                            override fun onSelect(id: String, value: String) {
                                item.value = value
                                helper.setText(R.id.tv_data, value)
                            }
                        })
                    }
                }
                11 -> {
                    // Holds the bound view on the item so it can be updated outside binding.
                    item.textView = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createTimeDialog(mContext, this@BusinessContractSaveActivity, spinnerId.toLong(), item, object : TimeCallBack {
                            override fun onSelect(id: String, value: String) {
                                item.value = value
                                helper.setText(R.id.tv_select, value)
                            }
                        })
                    }
                }
                12 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createTimeDialog(this@BusinessContractSaveActivity, item, object : TimeCallBack {
                            override fun onSelect(id: String, value: String) {
                                item.value = value
                                helper.setText(R.id.tv_data, value)
                            }
                        })
                    }
                }
                13 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createTimeHourDialog(mContext, item, object : TimeCallBack {
                            override fun onSelect(id: String, value: String) {
                                item.value = value
                                helper.setText(R.id.tv_select, value)
                            }
                        })
                    }
                }
                15 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // modelFormList must be set before this row is tapped, because the call
                        // asserts it non-null.
                        dialogUtils.showPersonDialog(mContext, modelFormList!!, -1, 16, object : DialogUtils.SelUserCallBack {
                            override fun onSelect(info: Map<String, String>?) {
                                // The callback must deliver a non-null map. userName is shown and
                                // userId is kept in item.code.
                                item.value = info!!["userName"]
                                item.code = info["userId"]
                                helper.setText(R.id.tv_select, item.value)
                            }
                        })
                    }
                }
                16 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.selUsers(mContext, item, object : DialogUtils.SelUserCallBack {
                            override fun onSelect(info: Map<String, String>?) {
                                // The callback must deliver a non-null map. userName is shown and
                                // userId is kept in item.code.
                                item.value = info!!["userName"]
                                item.code = info!!["userId"]
                                helper.setText(R.id.tv_select, item.value)
                            }
                        })
                    }
                }
                17 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createNumDialog(mContext, item, object : DialogUtils.SelectCallBack {
                            override fun numSelect(vslue: String?) {
                                item.value = vslue
                                helper.setText(R.id.tv_select, item.value)
                            }
                        })
                    }
                }
                18 -> {
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createRankDialogNew(mContext, item.code, "请选择", item.data, tvSelect, object : Dialog4SpinnerAdapter.RefreshPriceListener {
                            override fun refreshData(id: String, value: Int) {
                                tvSelect.text = item.data[value].name
                                item.value = item.data[value].name
                                item.id = item.data[value].id
                            }
                        })
                    }
                }
                19 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)

                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createFAddressDialogNew(mContext, "", "请选择", item.data, tvSelect, object : Dialog4SpinnerAdapter.RefreshPriceListener {
                            override fun refreshData(s: String, hourPosition: Int) {
                                tvSelect.text = item.data[hourPosition].name
                                item.value = item.data[hourPosition].name
                                item.id = item.data[hourPosition].id
                            }
                        })
                    }
                }
                200 -> {
                    helper.setText(R.id.tv_title, item.name).setText(R.id.tv_delete, item.value).setText(R.id.tv_add, "添加${item.indexName}")
                    // isLastSame must be non-null. The add link is shown only when it is true.
                    helper.setGone(R.id.tv_add, item.isLastSame!!)
                    helper.setOnClickListener(R.id.tv_add) {
                        this@BusinessContractSaveActivity.run {
                            val copyModel = ModelForm().copyModel(item)
                            if (modelFormList == null) {
                                modelFormList = ArrayList()
                            }
                            // The copy goes into the task's form list at this row's position,
                            // which pushes this group down one place. The activity's adapter is
                            // then refreshed as a whole.
                            getMProcessInitData().modelTask.modelFormList!!.add(helper.layoutPosition, copyModel)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    helper.setOnClickListener(R.id.tv_delete) {
                        this@BusinessContractSaveActivity.run {
                            // Removes the entry at this row's position from the task's form list.
                            // The position is the layout position inside this adapter.
                            getMProcessInitData().modelTask.modelFormList!!.removeAt(helper.layoutPosition)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    // The child adapter sits one nesting level deeper. A top-level group
                    // overwrites mPosition with its own row. A level-1 group also passes its own
                    // mPosition down as mParentPosition, so a level-2 row knows both indices.
                    val myAdapter = MyAdapter(item.data, isChild + 1, helper.layoutPosition, 0, category)
                    if (isChild == 0) {
                        myAdapter.mPosition = helper.layoutPosition
                    } else if (isChild == 1) {
                        myAdapter.mPosition = helper.layoutPosition
                        myAdapter.mParentPosition = mPosition
                    }
                    myAdapter.setMProcessInitData(getMProcessInitData())
                    val rvForm = helper.getView<RecyclerView>(R.id.rv_form)
                    rvForm.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rvForm.adapter = myAdapter
                }
                20 -> {
                    helper.setText(R.id.tv_title, item.indexName).setText(R.id.tv_add, item.value)
                    helper.setOnClickListener(R.id.tv_add) {
                        this@BusinessContractSaveActivity.run {
                            val copyModel = ModelForm().copyModel(item)
                            if (modelFormList == null) {
                                modelFormList = ArrayList()
                            }
                            getMProcessInitData().modelTask.modelFormList!!.add(helper.layoutPosition, copyModel)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    val myAdapter = MyAdapter(item.data, isChild + 1, helper.layoutPosition, 0, category)
                    if (isChild == 0) {
                        myAdapter.mPosition = helper.layoutPosition
                    } else if (isChild == 1) {
                        myAdapter.mPosition = helper.layoutPosition
                        myAdapter.mParentPosition = mPosition
                    }
                    myAdapter.setMProcessInitData(getMProcessInitData())
                    val rvForm = helper.getView<RecyclerView>(R.id.rv_form)
                    rvForm.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rvForm.adapter = myAdapter
                }
                22 -> {
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.dialogList(mContext,"项目",item.list,item, 3) { id, value ->
                            tvSelect.text = value
                            item.value = value
                            // When the row whose code is "conProjType" changes, the detail text
                            // and conDtlCodeResp are cleared so a detail chosen under the old
                            // project type is not kept. The type picker is then rebuilt for the
                            // new id.
                            if (modelForm!!.code == "conProjType") {
                                mResult.conDetailText?.text = null
                                mResult.conDtlCodeResp = null
                                dialogUtils.createTypePlusNew(this@BusinessContractSaveActivity, id, modelForm!!.customCode ?: "")
                            }
                        }
                    }
                }
                21 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createRankDialogNew(mContext, item.code, item.name, item.data, helper.getView<TextView>(R.id.tv_select), object : Dialog4SpinnerAdapter.RefreshPriceListener {
                            override fun refreshData(id: String, value: Int) {
                                helper.setText(R.id.tv_select, item.data[value].name)
                                item.value = item.data[value].name
                                item.id = item.data[value].id
                                // This type also copies remarks from the picked entry.
                                item.remarks = item.data[value].remarks
                            }
                        })
                    }
                }
                23 -> {
                    helper.setText(R.id.tv_title, item.indexName)
                    LogUtils.d("-------------*---------$data")
                    val myAdapter = MyAdapter(item.data, this.isChild + 1, helper.layoutPosition, 0, category)
                    if (isChild == 0) {
                        myAdapter.mPosition = helper.layoutPosition
                    } else if (this.isChild == 1) {
                        myAdapter.mPosition = helper.layoutPosition
                        myAdapter.mParentPosition = mPosition
                    }
                    myAdapter.setMProcessInitData(getMProcessInitData())
                    helper.getView<RecyclerView>(R.id.rv_form).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    helper.getView<RecyclerView>(R.id.rv_form).adapter = myAdapter
                }
                24 -> {
                    // The data arrives through a callback. The nested list is built only then, at
                    // depth 0, with category set to the JSON of the loaded list. The callback data
                    // must be non-null.
                    CacheDataUtils.getJQData { data ->
                        val myAdapter = MyAdapter(data!!, 0, helper.layoutPosition, 0, gson.toJson(data))
                        myAdapter.setMProcessInitData(getMProcessInitData())
                        helper.getView<RecyclerView>(R.id.rv_form).run {
                            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

                            adapter = myAdapter
                        }
                    }
                }
                25 -> {
                    // This type always starts its nested list at depth 1, whatever this adapter's
                    // own depth is.
                    val myAdapter = MyAdapter(item.data, 1, helper.layoutPosition, 0, category)
                    myAdapter.setMProcessInitData(getMProcessInitData())
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_form)
                    recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    recyclerView.adapter = myAdapter
                }
                26 -> {
                    helper.setText(R.id.tv_name, item.name)
                }
                27 -> {
                    val cb = helper.getView<CheckBox>(R.id.cb_jzmm)
                    val etTang = helper.getView<TextView>(R.id.et_tang)
                    val etLiang = helper.getView<TextView>(R.id.et_liang)
                    val tvShouru = helper.getView<TextView>(R.id.tv_shouru)
                    // settleType and settleNum must be non-null. mDataOther is expected to hold
                    // DepatchVehicleDtl4 entries.
                    val settleType = item.settleType!!
                    val settleNum = item.settleNum!!
                    val myAdapter = MyDepatchAdapter(settleType, settleNum, cb, etTang, etLiang, tvShouru)
                    myAdapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)
                    val rv = helper.getView<RecyclerView>(R.id.rv_form)
                    rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rv.adapter = myAdapter
                    // Checking the box selects every row, and unchecking clears every row.
                    cb.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            myAdapter.selectAll()
                        } else {
                            myAdapter.cancelAll()
                        }
                    }
                }
                29 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) {
                        // 根据类型弹出选择框
                        dialogUtils.createTypePlusNew(this@BusinessContractSaveActivity, item.code ?: "", item.customCode
                                ?: "")
                        // A showType of 1 opens single choice. Any other value opens multiple
                        // choice.
                        if (item.showType == 1) {
                            // 单选
                            dialogUtils.setIsSingle(true)
                            // The current text is passed in so the dialog opens with it
                            // preselected.
                            dialogUtils.setDefault(tvSelect.text.toString())
                            dialogUtils.typeCall(true, object : TypesAdapter.SngCallBack {
                                override fun onSelect(itemSelect: CustomPickerData?) {
                                    tvSelect.text = itemSelect?.name
                                    item.value = itemSelect?.name
                                    item.id = itemSelect?.id
                                    helper.setText(R.id.tv_value, itemSelect?.remarks)

                                }
                            })
                        } else {
                            // 多选
                            dialogUtils.setIsSingle(false)
                            dialogUtils.typeCall(true, object : TypesPlusAdapter.SngCallBack {
                                override fun onSelect(itemSelect: MutableList<CustomPickerData>?) {
                                    var str = "["
                                    itemSelect?.forEach {
                                        str += "${it.name},"
                                    }
                                    // Drops the trailing comma. For example, picks A and B give
                                    // "[A,B]".
                                    str = str.substring(0, str.length - 1)
                                    str += "]"
                                    tvSelect.text = str
                                    item.value = str

                                }

                            })
                        }
                    }
                }
                320 -> {
                    helper.setText(R.id.et_data, item.value).setText(R.id.tv_unit, item.unit)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(getMProcessInitData().modelTask.modelFormList, data, item)
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER)
                }
                321 -> {
                    helper.setText(R.id.et_data, item.value).setText(R.id.tv_unit, item.unit)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(getMProcessInitData().modelTask.modelFormList, data, item)
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER)
                }
                322 -> {
                    helper.setText(R.id.et_data, item.value).setText(R.id.tv_unit, item.unit)
                    val etData = helper.getView<InsertDataEditText>(R.id.et_data)
                    etData.setData(getMProcessInitData().modelTask.modelFormList, data, item)
                    // Digits with an optional decimal point. Types 320 and 321 allow whole numbers
                    // only.
                    etData.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                }
                50 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        // A missing code defaults to "carType". The default is written back to the
                        // item, so it persists for later taps.
                        if (item.code == null)
                            item.code = "carType"
                        dialogUtils.createRankDialogNew(mContext, item.code, "请选择", item.data, helper.getView<TextView>(R.id.tv_select), object : Dialog4SpinnerAdapter.RefreshPriceListener {
                            override fun refreshData(id: String, value: Int) {
                                helper.setText(R.id.tv_select, item.data[value].name)
                                item.value = item.data[value].name
                                item.id = item.data[value].id
                            }
                        })
                    }
                }
                51 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val tvSelect = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) {

                        // A missing code defaults to "carType". The default is written back to the
                        // item, so it persists for later taps.
                        if (item.code == null)
                            item.code = "carType"
                        dialogUtils.createRankDialogNew(mContext, item.code, item.name, item.data, tvSelect, object : Dialog4SpinnerAdapter.RefreshPriceListener {
                            override fun refreshData(id: String, value: Int) {
                                tvSelect.text = item.data[value].name
                                item.value = item.data[value].name
                                item.id = item.data[value].id
                            }
                        })
                    }
                }
                52 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.createRankDialogNew(mContext, item.code, "请选择", item.data, helper.getView<TextView>(R.id.tv_select), object : Dialog4SpinnerAdapter.RefreshPriceListener {
                            override fun refreshData(id: String, value: Int) {
                                helper.setText(R.id.tv_select, item.data[value].name)
                                item.value = item.data[value].name
                                item.id = item.data[value].id
                            }
                        })
                    }
                }
                34 -> {
                    helper.setText(R.id.tv_title, item.indexName)
                    // The add button is shown only when checked is true. A null value counts as
                    // false.
                    helper.setGone(R.id.tv_add_btn, if (item.checked != null) item.checked!! else false)
                    // A value of "删除" marks a removable copy. It shows the close bar and hides the
                    // title block. Every other value does the reverse.
                    helper.setGone(R.id.title_relative, item.value != "删除")
                    helper.setGone(R.id.rl_close, item.value == "删除")
                    helper.setOnClickListener(R.id.rl_delete_top) {
                        // Removes only from this adapter's own list.
                        remove(helper.layoutPosition)
                    }
                    helper.setOnClickListener(R.id.tv_add_btn) {
                        // addData without a position appends the copy to the end of the activity's
                        // adapter list, not next to this row.
                        mAdapter.addData(ModelForm().copyModel(item))
                    }
                    LogUtils.d("-------------*---------$data")
                    val myAdapter = MyAdapter(item.data, this.isChild + 1, helper.layoutPosition, 0, category)
                    if (isChild == 0) {
                        myAdapter.mPosition = helper.layoutPosition
                    } else if (this.isChild == 1) {
                        myAdapter.mPosition = helper.layoutPosition
                        myAdapter.mParentPosition = mPosition
                    }
                    myAdapter.setMProcessInitData(getMProcessInitData())
                    helper.getView<RecyclerView>(R.id.rv_form).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

                    helper.getView<RecyclerView>(R.id.rv_form).adapter = myAdapter
                }
                35 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) { }
                }
                37 -> {
                    val rbYes = helper.getView<CheckBox>(R.id.rb_yes)
                    val rbNo = helper.getView<CheckBox>(R.id.rb_no)
                    rbYes.setOnClickListener {
                        rbYes.isChecked = true
                        rbNo.isChecked = false
                        // "0" stands for the first option and "1" for the second. The full refresh
                        // rebinds the row, so the branch below reapplies the state from item.text.
                        item.text = "0"
                        notifyDataSetChanged()
                    }
                    rbNo.setOnClickListener {
                        rbNo.isChecked = true
                        rbYes.isChecked = false
                        item.text = "1"
                        notifyDataSetChanged()
                    }
                    // Settle type "1" allows only the first option
                    if (item.settleType == "1") {
                        rbYes.isChecked = true
                        item.text = "0"
                        rbYes.isClickable = false
                        rbNo.visibility = View.GONE
                    } else {
                        // Any text other than "0", including null, shows the second option as
                        // selected.
                        if (item.text == "0") {
                            rbYes.isChecked = true
                            rbNo.isChecked = false
                        } else {
                            rbYes.isChecked = false
                            rbNo.isChecked = true
                        }
                        rbYes.isClickable = true
                        rbNo.visibility = View.VISIBLE
                    }
                }
                38 -> {
                    val cbYes = helper.getView<CheckBox>(R.id.cb_yes)
                    val cbNo = helper.getView<CheckBox>(R.id.cb_no)
                    // Unlike type 37, this type does not refresh the list. The two boxes are set
                    // directly and only item.text is updated.
                    cbYes.setOnClickListener {
                        cbYes.isChecked = true
                        cbNo.isChecked = false
                        item.text = "0"
                    }
                    cbNo.setOnClickListener {
                        cbNo.isChecked = true
                        cbYes.isChecked = false
                        item.text = "1"
                    }
                    if (item.text == "0") {
                        cbYes.isChecked = true
                        cbNo.isChecked = false
                    } else {
                        cbYes.isChecked = false
                        cbNo.isChecked = true
                    }
                }
                56 -> {
                    // Holds the bound view on the item so it can be updated outside binding.
                    item.textView = helper.getView<InsertDataSelectText>(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) { }
                }
                227 -> {

                    val cb = helper.getView<CheckBox>(R.id.cb_jzmm)
                    val etPxsc = helper.getView<TextView>(R.id.et_pxsc)
                    val etYsjl = helper.getView<TextView>(R.id.et_ysjl)
                    val tvShouru = helper.getView<TextView>(R.id.tv_shouru)
                    // settleType and settleNum must be non-null. mDataOther is expected to hold
                    // DepatchVehicleDtl4 entries.
                    val settleType = item.settleType!!
                    val settleNum = item.settleNum!!
                    val myAdapter = MyDepatchAdapterJob(settleType, settleNum, cb, etPxsc, etYsjl, tvShouru)
                    myAdapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)
                    val rv = helper.getView<RecyclerView>(R.id.rv_form)
                    rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    rv.adapter = myAdapter
                    cb.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            myAdapter.selectAll()
                        } else {
                            myAdapter.cancelAll()
                        }
                        LogUtils.d(myAdapter.selectList.toString())
                        // Totals are blanked first. If the outer summing throws, the fields stay
                        // empty instead of showing the previous selection's figures.
                        etPxsc.text = ""
                        etYsjl.text = ""
                        tvShouru.text = ""
                        try {
                            var shouru = 0.0
                            var ysjl = 0.0
                            var pxsc = 0.0

                            // Only checked rows count. A field that fails to parse is skipped, so
                            // it counts as 0. For example, checked rows with jobNum "2", "x" and
                            // "3" give pxsc = 5.
                            for (depatchVehicleDtl4 in myAdapter.data) {
                                if (depatchVehicleDtl4.isCheck) {

                                    try {
                                        pxsc += depatchVehicleDtl4.jobNum.toDouble()
                                    } catch (e: Exception) {

                                    }
                                    try {
                                        ysjl += depatchVehicleDtl4.kilometer.toDouble()
                                    } catch (e: Exception) {

                                    }
                                    try {
                                        shouru += depatchVehicleDtl4.receivableAmount.toDouble()
                                    } catch (e: Exception) {

                                    }
                                }
                            }
                            etPxsc.text = NumUtils.getLongString(pxsc)
                            etYsjl.text = NumUtils.getLongString(ysjl)
                            tvShouru.text = NumUtils.getLongString(shouru)
                        } catch (e: Exception) {
                        }


                    }

                    // Totals of the checked rows
                    var pxsc = 0.0
                    // The same sums run at bind time as well, so the totals match the isCheck
                    // flags the rows already carry before any checkbox is touched.
                    var ysjl = 0.0
                    var shouru = 0.0
                    try {
                        for (depatchVehicleDtl4 in myAdapter.data) {
                            if (depatchVehicleDtl4.isCheck) {
                                try {
                                    pxsc += depatchVehicleDtl4.jobNum.toDouble()
                                } catch (e: Exception) {

                                }
                                try {
                                    ysjl += depatchVehicleDtl4.kilometer.toDouble()
                                } catch (e: Exception) {

                                }
                                try {
                                    shouru += depatchVehicleDtl4.receivableAmount.toDouble()
                                } catch (e: Exception) {

                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    etPxsc.text = NumUtils.getLongString(pxsc)
                    etYsjl.text = NumUtils.getLongString(ysjl)
                    tvShouru.text = NumUtils.getLongString(shouru)
                }
                53 -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        dialogUtils.setShowDate()
                        dialogUtils.createCollectionDialog(mContext, false, item.code,
                                item.name, item.data, null, object : DialogUtils.ItemCallBackList {
                            override fun onSelect(option: MutableList<CustomPickerData>?) {
                                // Only the first option's name is stored.
                                item.value = option?.get(0)?.name
                            }

                        })
                    }

                }
            }
        }
    }

}
