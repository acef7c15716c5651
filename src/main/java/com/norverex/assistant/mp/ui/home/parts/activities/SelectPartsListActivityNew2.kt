/*
 * Lets the user pick parts from a four-level tree loaded for one supplier: three category columns
 * narrow down to a column of stock items. Each onResume calls initData, which shows a progress
 * dialog and asks PartsViewModel for the tree. The observer in startObserve hides the dialog and
 * hands the list to setData, which fills every column from the first entry of the level above.
 * Tapping a category column refills the columns to its right in the same way. When isMutable is
 * not true, tapping a stock item returns it at once; otherwise items are toggled on and off, and
 * the submit button returns the whole tree as JSON.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.PartSelectData2
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_select_parts_list_collect.*

/**
 * 选择配件
 */

class SelectPartsListActivityNew2 : XBaseActivity<PartsViewModel>() {
    // Keys for the result extras. Each id key is its label key plus "name", so STRING_id1 is
    // "str1name" and holds the level-one id, while STRING_1 ("str1") holds that level's
    // classification text.
    companion object {
        const val STRING_1 = "str1"
        const val STRING_id1 = STRING_1 + "name"
        const val STRING_2 = "str2"
        const val STRING_id2 = STRING_2 + "name"
        const val STRING_3 = "str3"
        const val STRING_id3 = STRING_3 + "name"
        const val STRING_4 = "str4"
        const val STRING_id4 = STRING_4 + "name"

        /**
         * STRING_ck_id works out to "whName_id" and carries the item's wId, alongside the
         * warehouse name under "whName".
         */
        const val STRING_ck = "whName"
        const val STRING_ck_id = STRING_ck + "_id"
        const val STRING_model = "model"
        const val STRING_code = "code"
        const val STRING_vehicleType = "vehicleType"
        const val STRING_brand = "brand"
        const val STRING_price = "price"
        const val STRING_num = "num"
        /**
         * DATA carries JSON: the whole tree after submit, or the single tapped item in
         * single-select mode.
         */
        const val DATA = "data_1"
        const val DATA2 = "data_2"
        const val DATA3 = "data_3"
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98
    }

    // Wraps the loaded tree so the submit button can serialize all of it with one toJson() call.
    data class PartSelectDataAll(
        var dataList: MutableList<PartSelectData2> = mutableListOf()
    ) : CommonConfig()

    // Holds the tree that the submit button walks; setData replaces its list on every load.
    var mPartSelectDataAll = PartSelectDataAll()

    // Read from the launching intent and passed to getPartsListMain2 on each load.
    val supId:String by bindExtra("supId")
    // Nullable: null and false both mean single-select mode, because the code tests for true or
    // for "not true".
    val isMutable: Boolean? by bindExtra("isMutable")

    // Adapters for category levels one to three; each tracks its own highlighted row in
    // selectedPosition.
    var mAdapter1: MyAdapter = MyAdapter()
    var mAdapter2: MyAdapter = MyAdapter()
    var mAdapter3: MyAdapter = MyAdapter()
    // Stock-item column; it is an inner class because its click handler reads isMutable and the
    // other three adapters.
    var mAdapter4: MyAdapter2 = MyAdapter2()

    override fun startObserve() {
        mViewModel.run {
            mPartsSelectMainData2.observe(this@SelectPartsListActivityNew2){ it->
                dismissProgressDialog()
                setData(it.toMutableList())
            }
            // A null message only hides the dialog; no toast is shown.
            errMsg.observe(this@SelectPartsListActivityNew2) {
                dismissProgressDialog()
                showToastMessage(it?:return@observe)
            }
        }
    }

    // Resets the cascade to the first entry at each level. For example, with a tree A > A1 > A1a,
    // the columns show all top categories, then A's children, then A1's children, then A1a's stock
    // list.
    private fun setData(mGroupBean: MutableList<PartSelectData2>) {
        mPartSelectDataAll.dataList = mGroupBean
        mAdapter1.selectedPosition = 0
        mAdapter1.setNewData(mGroupBean)

        // Any missing or empty level clears every column to its right, so no column keeps rows
        // from an earlier branch.
        if (mGroupBean.isNotEmpty() && !mGroupBean[0].classificationSecondVO.isNullOrEmpty()) {
            mAdapter2.setNewData(mGroupBean[0].classificationSecondVO)
            mAdapter2.selectedPosition = 0

            if (!mGroupBean[0].classificationSecondVO?.get(0)?.classificationThirdVO.isNullOrEmpty()) {
                mAdapter3.setNewData(mGroupBean[0].classificationSecondVO?.get(0)?.classificationThirdVO)
                mAdapter3.selectedPosition = 0

                if (!mGroupBean[0].classificationSecondVO?.get(0)?.classificationThirdVO?.get(0)?.classificationStockVOList.isNullOrEmpty())
                    mAdapter4.setNewData(mGroupBean[0].classificationSecondVO?.get(0)?.classificationThirdVO?.get(0)?.classificationStockVOList)
                else
                    mAdapter4.setNewData(mutableListOf())
                // Returns early so the clearing calls below do not wipe the columns that were just
                // filled.
                return
            }
            mAdapter3.setNewData(mutableListOf())
            mAdapter4.setNewData(mutableListOf())
            return
        }

        mAdapter2.setNewData(mutableListOf())
        mAdapter3.setNewData(mutableListOf())
        mAdapter4.setNewData(mutableListOf())
    }

    // Wires the four columns and their cascade handlers; loading itself waits for onResume.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_parts_list_collect)
        setTitle("选择配件")

        // The submit bar is shown only in multi-select mode; single-select returns on the item tap
        // instead.
        if (isMutable == true)
            ll_submit.visibility = View.VISIBLE

        rv_1.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = mAdapter1
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }
        rv_2.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = mAdapter2
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }
        rv_3.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = mAdapter3
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }
        rv_4.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = mAdapter4
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }

        // Selecting a top category highlights it and refills levels two to four from its first
        // child and first grandchild, as setData does.
        mAdapter1.setOnItemClickListener { _, _, position ->
            val item = mAdapter1.getItem(position) ?: return@setOnItemClickListener
            mAdapter1.selectedPosition = position
            // A full refresh is needed so the row that was highlighted before loses its highlight,
            // since convert compares each row with selectedPosition.
            mAdapter1.notifyDataSetChanged()

            if (!item.classificationSecondVO.isNullOrEmpty()) {
                mAdapter2.setNewData(item.classificationSecondVO)
                mAdapter2.selectedPosition = 0

                if (!item.classificationSecondVO?.get(0)?.classificationThirdVO.isNullOrEmpty()) {
                    mAdapter3.setNewData(item.classificationSecondVO?.get(0)?.classificationThirdVO)
                    mAdapter3.selectedPosition = 0

                    if (!item.classificationSecondVO?.get(0)?.classificationThirdVO?.get(0)?.classificationStockVOList.isNullOrEmpty())
                        mAdapter4.setNewData(item.classificationSecondVO?.get(0)?.classificationThirdVO?.get(0)?.classificationStockVOList)
                    else
                        mAdapter4.setNewData(mutableListOf())
                } else {
                    mAdapter3.setNewData(mutableListOf())
                    mAdapter4.setNewData(mutableListOf())
                }
            } else {
                mAdapter2.setNewData(mutableListOf())
                mAdapter3.setNewData(mutableListOf())
                mAdapter4.setNewData(mutableListOf())
            }
        }

        // Same cascade one level down: the chosen subcategory fills level three and, through its
        // first entry, the stock column.
        mAdapter2.setOnItemClickListener { _, _, position ->
            val item = mAdapter2.getItem(position) ?: return@setOnItemClickListener
            mAdapter2.selectedPosition = position
            mAdapter2.notifyDataSetChanged()

            if (!item.classificationThirdVO.isNullOrEmpty()) {
                mAdapter3.setNewData(item.classificationThirdVO)
                mAdapter3.selectedPosition = 0

                if (!item.classificationThirdVO?.get(0)?.classificationStockVOList.isNullOrEmpty())
                    mAdapter4.setNewData(item.classificationThirdVO?.get(0)?.classificationStockVOList)
                else
                    mAdapter4.setNewData(mutableListOf())
            } else {
                mAdapter3.setNewData(mutableListOf())
                mAdapter4.setNewData(mutableListOf())
            }
        }

        // The lowest category only swaps the stock column; it has no further levels to reset.
        mAdapter3.setOnItemClickListener { _, _, position ->
            val item = mAdapter3.getItem(position) ?: return@setOnItemClickListener
            mAdapter3.selectedPosition = position
            mAdapter3.notifyDataSetChanged()

            if (!item.classificationStockVOList.isNullOrEmpty())
                mAdapter4.setNewData(item.classificationStockVOList)
            else
                mAdapter4.setNewData(mutableListOf())
        }

        // Checks the whole tree, not just the visible stock column, so an item checked under
        // another category still counts.
        tv_submit.setOnClickListener {
            var flag = false
            if (mPartSelectDataAll.dataList.isNotEmpty()) {
                mPartSelectDataAll.dataList.forEach { it1 ->
                    if (!it1.classificationSecondVO.isNullOrEmpty()) {
                        it1.classificationSecondVO!!.forEach { it2 ->
                            if (!it2.classificationThirdVO.isNullOrEmpty()) {
                                it2.classificationThirdVO!!.forEach { it3 ->
                                    if (!it3.classificationStockVOList.isNullOrEmpty()) {
                                        it3.classificationStockVOList!!.forEach { it4 ->
                                            if (it4.isChecked)
                                                flag = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // With no checked item anywhere, the user gets a toast and the screen stays open.
            if (!flag) {
                showToastMessage("请选择配件")
                return@setOnClickListener
            }
            val intent = Intent()
            // The entire tree is returned, checked and unchecked alike; the caller has to pick out
            // the items with isChecked set.
            intent.putExtra(DATA, mPartSelectDataAll.toJson())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // Reloading here means a return to this screen replaces the tree and resets every column to
    // its first entry.
    override fun onResume() {
        super.onResume()
        initData()
    }

    fun initData() {
        showProgressDialog()
        mViewModel.getPartsListMain2(supId)
    }

    override fun providerVMClass(): Class<PartsViewModel> = PartsViewModel::class.java

    // Shared by the three category columns; highlights the row whose layout position equals
    // selectedPosition.
    class MyAdapter :
        BaseQuickAdapter<PartSelectData2, BaseViewHolder>(R.layout.item_select_name_parts) {
        /**
         * Starts at 0, so the first row is highlighted before any tap.
         */
        var selectedPosition = 0

        override fun convert(helper: BaseViewHolder?, item: PartSelectData2?) {
            item ?: return
            helper ?: return

            // Both branches set color and background, so a recycled view never keeps a highlight
            // from an earlier row.
            if (selectedPosition == helper.layoutPosition) {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.blue))
                    .setBackgroundRes(
                        R.id.tv_name,
                        R.drawable.shape_left_line_blue
                    )
            } else {
                helper.setTextColor(
                    R.id.tv_name,
                    ContextCompat.getColor(mContext, R.color.textColorPrimary)
                ).setBackgroundColor(
                    R.id.tv_name,
                    ContextCompat.getColor(mContext, R.color.white)
                )
            }
            helper.setText(R.id.tv_name, item.classification)
        }

    }

    // Renders stock items; highlighting follows each item's own isChecked rather than a single
    // selected index.
    inner class MyAdapter2 :
        BaseQuickAdapter<PartSelectData2, BaseViewHolder>(R.layout.item_select_name_parts) {

        override fun convert(helper: BaseViewHolder?, item: PartSelectData2?) {
            item ?: return
            helper ?: return
            helper.setText(R.id.tv_name, item.name)
                .setOnClickListener(R.id.tv_name) {
                    // The flag is stored on the data item, which is how the submit walk later
                    // finds it.
                    item.isChecked = !item.isChecked
                    if (item.isChecked) {
                        // Recolors this row directly instead of notifying the adapter, so only the
                        // tapped row is redrawn.
                        helper.setTextColor(
                            R.id.tv_name,
                            ContextCompat.getColor(mContext, R.color.blue)
                        ).setBackgroundRes(
                            R.id.tv_name,
                            R.drawable.shape_left_line_blue
                        )
                    } else {
                        helper.setTextColor(
                            R.id.tv_name,
                            ContextCompat.getColor(mContext, R.color.textColorPrimary)
                        ).setBackgroundColor(
                            R.id.tv_name,
                            ContextCompat.getColor(mContext, R.color.white)
                        )
                    }
                    // Rewrites the item's price in place using NumUtils.getLongString before it is
                    // returned.
                    item.price = NumUtils.getLongString(item.price!!.toDouble())
                    // 单选模式：直接带回所选配件
                        if (isMutable != true) {
                            // The result pairs the three highlighted category rows with the tapped
                            // item's fields. For example, if rows 2, 0 and 1 are highlighted,
                            // STRING_1 comes from mAdapter1 row 2, STRING_2 from mAdapter2 row 0,
                            // and STRING_3 from mAdapter3 row 1.
                            val intent = Intent()
                            intent.putExtra(STRING_1, mAdapter1.getItem(mAdapter1.selectedPosition)!!.classification)
                            intent.putExtra(STRING_id1, mAdapter1.getItem(mAdapter1.selectedPosition)!!.id)
                            intent.putExtra(STRING_2, mAdapter2.getItem(mAdapter2.selectedPosition)!!.classification)
                            intent.putExtra(STRING_id2, mAdapter2.getItem(mAdapter2.selectedPosition)!!.id)
                            intent.putExtra(STRING_3, mAdapter3.getItem(mAdapter3.selectedPosition)!!.classification)
                            intent.putExtra(STRING_id3, mAdapter3.getItem(mAdapter3.selectedPosition)!!.id)
                            intent.putExtra(STRING_4, item.name)
                            intent.putExtra(STRING_id4, item.id)
                            intent.putExtra(STRING_model, item.model)
                            intent.putExtra(STRING_brand, item.brand)
                            intent.putExtra(STRING_code, item.code)
                            intent.putExtra(STRING_vehicleType, item.vehicleType)
                            intent.putExtra(STRING_ck, item.whName)
                            intent.putExtra(STRING_ck_id, item.wId)
                            intent.putExtra(STRING_num, item.num)
                            intent.putExtra(STRING_price, item.price)
                            // The same item is also sent whole as JSON under DATA, next to the
                            // separate fields.
                            intent.putExtra(DATA, item.toJson())
                            (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                            (mContext as Activity).finish()
                        }
                }

            // Runs on every bind, so the checked state survives scrolling and column refills while
            // the same objects are kept.
            if (item.isChecked) {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.blue))
                    .setBackgroundRes(
                        R.id.tv_name,
                        R.drawable.shape_left_line_blue
                    )
            } else {
                helper.setTextColor(
                    R.id.tv_name,
                    ContextCompat.getColor(mContext, R.color.textColorPrimary)
                ).setBackgroundColor(
                    R.id.tv_name,
                    ContextCompat.getColor(mContext, R.color.white)
                )
            }
        }

    }
}
