/*
 * Lets the user pick spare parts from a four-level tree fetched through PartsViewModel: onResume
 * calls getPartsListMain3, the mPartsSelectMainData2 observer hands the list to setData, and four
 * RecyclerViews show the top, second and third classification levels plus the stock items of the
 * chosen third-level node. Clicking a row at one level repoints every level below it at that row's
 * children and opens the first child, so the adapters' selectedPosition values together describe
 * the path to the stock list on screen. Stock rows toggle isChecked on the shared data objects.
 * When isMutable is true, the submit button returns the whole tree as JSON; otherwise the first
 * tap on a stock row returns that one part at once.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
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

/**
 * The four adapters and mPartSelectDataAll share the same PartSelectData2 objects, so a checked
 * flag set through mAdapter4 is what the submit loop later finds in dataList.
 */
class SelectPartsListActivityNew3 : XBaseActivity<PartsViewModel>() {

    /**
     * Both observers close the progress dialog opened by initData, so the spinner ends whichever
     * of the two LiveData values arrives.
     */
    override fun startObserve() {
        mViewModel.apply {
            mPartsSelectMainData2.observe(this@SelectPartsListActivityNew3) {
                dismissProgressDialog()
                setData(it)
            }
            // A null error value only closes the dialog; a non-null one is also shown as a toast.
            errMsg.observe(this@SelectPartsListActivityNew3) {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }

    /**
     * Resets the view to the first branch: level one highlights row 0, and each lower level shows
     * the children of the first entry above it, falling back to an empty list as soon as a level
     * is null or empty. For example, groups [G1, G2] where G1 has second level [A, B], A has third
     * level [X] and X has a null stock list give rows G1/G2, A/B, X and an empty stock column.
     */
    private fun setData(mGroupBean: List<PartSelectData2>) {
        // Stored so the submit button can walk the complete tree, not just the branch currently
        // shown.
        mPartSelectDataAll.dataList = mGroupBean
        mAdapter1.selectedPosition = 0
        mAdapter1.setNewData(mGroupBean)
        // Any empty level clears the columns below it too, so no column keeps rows from a previous
        // load or branch.
        if (mGroupBean.isNotEmpty() && mGroupBean[0].classificationSecondVO != null && !mGroupBean[0].classificationSecondVO!!.isEmpty()) {
            mAdapter2.setNewData(mGroupBean[0].classificationSecondVO)
            mAdapter2.selectedPosition = 0
            if (mGroupBean[0].classificationSecondVO!![0].classificationThirdVO != null && !mGroupBean[0].classificationSecondVO!![0].classificationThirdVO!!.isEmpty()) {
                mAdapter3.setNewData(mGroupBean[0].classificationSecondVO!![0].classificationThirdVO)
                mAdapter3.selectedPosition = 0
                // Null and empty stock lists both end as an empty stock column.
                if (mGroupBean[0].classificationSecondVO!![0].classificationThirdVO!![0].classificationStockVOList == null) {
                    mAdapter4.setNewData(ArrayList<PartSelectData2>())
                } else if (mGroupBean[0].classificationSecondVO!![0].classificationThirdVO!![0].classificationStockVOList!!.isEmpty()) {
                    mAdapter4.setNewData(ArrayList<PartSelectData2>())
                } else {
                    mAdapter4.setNewData(mGroupBean[0].classificationSecondVO!![0].classificationThirdVO!![0].classificationStockVOList)
                }
            } else {
                mAdapter3.setNewData(ArrayList<PartSelectData2>())
                mAdapter4.setNewData(ArrayList<PartSelectData2>())
            }
        } else {
            mAdapter2.setNewData(ArrayList<PartSelectData2>())
            mAdapter3.setNewData(ArrayList<PartSelectData2>())
            mAdapter4.setNewData(ArrayList<PartSelectData2>())
        }
    }

    /**
     * Wrapper around the top-level list so the whole tree serializes in one toJson call under
     * DATA.
     */
    var mPartSelectDataAll: PartSelectDataAll = PartSelectDataAll()

    data class PartSelectDataAll(
        var dataList: List<PartSelectData2> = arrayListOf()
    ) : CommonConfig()

    val supId by bindExtra<String>("supId")
    val isMutable by bindExtra<Boolean>("isMutable")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_parts_list_collect)
        setTitle("选择配件")
        // The extra is nullable: only an explicit true shows the submit bar, and a missing value
        // behaves like false, matching the single-select check in MyAdapter2.
        if (isMutable != null && isMutable!!) {
            findViewById<LinearLayout>(R.id.ll_submit).visibility = View.VISIBLE
        }
        // The four lists are set up alike: vertical, fixed size, nested scrolling off.
        findViewById<RecyclerView>(R.id.rv_1).apply {
            layoutManager =
                LinearLayoutManager(this@SelectPartsListActivityNew3, RecyclerView.VERTICAL, false)
            adapter = mAdapter1
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        findViewById<RecyclerView>(R.id.rv_2).apply {
            layoutManager =
                LinearLayoutManager(this@SelectPartsListActivityNew3, RecyclerView.VERTICAL, false)
            adapter = mAdapter2
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        findViewById<RecyclerView>(R.id.rv_3).apply {
            layoutManager =
                LinearLayoutManager(this@SelectPartsListActivityNew3, RecyclerView.VERTICAL, false)
            adapter = mAdapter3
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        findViewById<RecyclerView>(R.id.rv_4).apply {
            layoutManager =
                LinearLayoutManager(this@SelectPartsListActivityNew3, RecyclerView.VERTICAL, false)
            adapter = mAdapter4
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        // Top-level click; a null item for the position ends the handler without changing
        // anything.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter1.getItem(position) ?: return@setOnItemClickListener
            // notifyDataSetChanged rebinds every row so the old highlight is cleared and the new
            // one drawn by MyAdapter.convert.
            mAdapter1.selectedPosition = position
            mAdapter1.notifyDataSetChanged()
            if (item.classificationSecondVO == null || item.classificationSecondVO!!.isEmpty()) {
                mAdapter2.setNewData(ArrayList<PartSelectData2>())
                mAdapter3.setNewData(ArrayList<PartSelectData2>())
                mAdapter4.setNewData(ArrayList<PartSelectData2>())
            } else {
                // selectedPosition is set after setNewData; rows are bound on the next layout
                // pass, so they still read the new value and highlight the first child.
                mAdapter2.setNewData(item.classificationSecondVO)
                mAdapter2.selectedPosition = 0
                if (item.classificationSecondVO!![0].classificationThirdVO == null || item.classificationSecondVO!![0].classificationThirdVO!!.isEmpty()) {
                    mAdapter3.setNewData(ArrayList<PartSelectData2>())
                    mAdapter4.setNewData(ArrayList<PartSelectData2>())
                } else {
                    mAdapter3.setNewData(item.classificationSecondVO!![0].classificationThirdVO)
                    mAdapter3.selectedPosition = 0
                    if (item.classificationSecondVO!![0].classificationThirdVO!![0].classificationStockVOList == null) {
                        mAdapter4.setNewData(ArrayList<PartSelectData2>())
                        mAdapter4.setNewData(item.classificationSecondVO!![0].classificationThirdVO!![0].classificationStockVOList)
                    } else if (item.classificationSecondVO!![0].classificationThirdVO!![0].classificationStockVOList!!.isEmpty()) {
                        mAdapter4.setNewData(ArrayList<PartSelectData2>())
                    } else {
                        mAdapter4.setNewData(item.classificationSecondVO!![0].classificationThirdVO!![0].classificationStockVOList)
                    }
                }
            }
        }
        // Same cascade one level down: picking a second-level row refills the third column from
        // its children and the stock column from the first third-level node.
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter2.getItem(position) ?: return@setOnItemClickListener
            mAdapter2.selectedPosition = position
            mAdapter2.notifyDataSetChanged()
            if (item.classificationThirdVO == null || item.classificationThirdVO!!.isEmpty()) {
                mAdapter3.setNewData(ArrayList<PartSelectData2>())
                mAdapter4.setNewData(ArrayList<PartSelectData2>())
            } else {
                mAdapter3.setNewData(item.classificationThirdVO)
                mAdapter3.selectedPosition = 0
                if (item.classificationThirdVO!![0].classificationStockVOList == null) {
                    mAdapter4.setNewData(ArrayList<PartSelectData2>())
                    mAdapter4.setNewData(item.classificationThirdVO!![0].classificationStockVOList)
                } else if (item.classificationThirdVO!![0].classificationStockVOList!!.isEmpty()) {
                    mAdapter4.setNewData(ArrayList<PartSelectData2>())
                } else {
                    mAdapter4.setNewData(item.classificationThirdVO!![0].classificationStockVOList)
                }
            }
        }
        // A third-level click only replaces the stock column; the first two columns and their
        // selections stay as they are.
        mAdapter3.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter3.getItem(position) ?: return@setOnItemClickListener
            mAdapter3.selectedPosition = position
            mAdapter3.notifyDataSetChanged()
            if (item.classificationStockVOList == null) {
                mAdapter4.setNewData(ArrayList<PartSelectData2>())
                mAdapter4.setNewData(item.classificationStockVOList)
            } else if (item.classificationStockVOList!!.isEmpty()) {
                mAdapter4.setNewData(ArrayList<PartSelectData2>())
            } else {
                mAdapter4.setNewData(item.classificationStockVOList)
            }
        }
        // Multi-select submit: refuses when nothing is loaded or no stock item anywhere in the
        // tree is checked, otherwise returns RESULT_OK.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            if (mPartSelectDataAll.dataList.isEmpty()) {
                showToastMessage("请选择配件")
                return@setOnClickListener
            }
            // at least one stock item somewhere in the tree must be checked
            var hadChecked = false
            // Walks every branch, not only the visible one, so parts checked while other branches
            // were on screen still count, as long as the tree has not been reloaded since.
            for (item1 in mPartSelectDataAll.dataList) {
                if (item1.classificationSecondVO == null || item1.classificationSecondVO!!.isEmpty()) continue
                for (item2 in item1.classificationSecondVO!!) {
                    if (item2.classificationThirdVO == null || item2.classificationThirdVO!!.isEmpty()) continue
                    for (item3 in item2.classificationThirdVO!!) {
                        if (item3.classificationStockVOList != null && item3.classificationStockVOList!!.isNotEmpty()) {
                            for (item4 in item3.classificationStockVOList!!) {
                                if (item4.isChecked) {
                                    hadChecked = true
                                }
                            }
                        }

                    }
                }
            }
            if (!hadChecked) {
                showToastMessage("请选择配件")
                return@setOnClickListener
            }
            // The result carries the whole tree, checked and unchecked parts alike, so the caller
            // has to pick out the entries whose isChecked is true.
            val intent = Intent().apply {
                putExtra(DATA, mPartSelectDataAll.toJson())
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The fetch runs on every resume, so coming back to this screen reloads the data and setData
     * drops the column selections back to the first branch.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Opens the progress dialog that the observers in startObserve close.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.getPartsListMain3()
    }

    /**
     * Levels one to three use MyAdapter, which only tracks a highlighted row; the stock level uses
     * MyAdapter2, which tracks checks and returns results.
     */
    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter()
    var mAdapter3 = MyAdapter()
    var mAdapter4 = MyAdapter2()

    /**
     * Nested rather than inner, so its only state is selectedPosition, which the activity's click
     * handlers and setData assign.
     */
    class MyAdapter :
        BaseQuickAdapter<PartSelectData2, BaseViewHolder>(R.layout.item_select_name_parts) {
        // Index of the highlighted row; it starts at 0 and is reset to 0 whenever a parent level
        // changes.
        var selectedPosition: Int = 0
        override fun convert(helper: BaseViewHolder?, item: PartSelectData2?) {
            if (helper == null || item == null) return
            // Compares against layoutPosition on every bind, and both branches set colour and
            // background, so recycled views never keep a stale highlight.
            if (selectedPosition == helper.layoutPosition) {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.blue))
                    .setBackgroundRes(R.id.tv_name, R.drawable.shape_left_line_blue)
            } else {
                helper.setTextColor(
                    R.id.tv_name, ContextCompat.getColor(mContext, R.color.textColorPrimary)
                ).setBackgroundColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white))
            }
            helper.setText(R.id.tv_name, item.classification)
        }
    }

    /**
     * Inner class so its click handler can read isMutable and the other three adapters' selections
     * when building the single-select result.
     */
    inner class MyAdapter2 :
        BaseQuickAdapter<PartSelectData2, BaseViewHolder>(R.layout.item_select_name_parts) {
        override fun convert(helper: BaseViewHolder?, item: PartSelectData2?) {
            if (helper == null || item == null) return
            // The click handler recolours this holder directly instead of notifying the adapter,
            // and works on the item captured at bind time.
            helper.setText(R.id.tv_name, item.name).setOnClickListener(R.id.tv_name) {
                item.isChecked = !item.isChecked
                if (item.isChecked) {
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.blue))
                        .setBackgroundRes(R.id.tv_name, R.drawable.shape_left_line_blue)
                } else {
                    helper.setTextColor(
                        R.id.tv_name,
                        ContextCompat.getColor(mContext, R.color.textColorPrimary)
                    )
                        .setBackgroundColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white))
                }
                // Rewrites price on the shared item through NumUtils.getLongString on every tap,
                // in both modes, before any result is built.
                item.price = NumUtils.getLongString(item.price!!.toDouble())
                // in single-select mode the picked part is returned right away
                if (isMutable == null || !isMutable!!) {
                    // The level-one to three names and ids come from each adapter's
                    // selectedPosition, which the cascade keeps on the path leading to the stock
                    // list shown; the tapped part's own fields and its full JSON under DATA
                    // follow.
                    val intent = Intent().apply {
                        putExtra(STRING_1, mAdapter1.getItem(mAdapter1.selectedPosition)!!.classification)
                        putExtra(STRING_id1, mAdapter1.getItem(mAdapter1.selectedPosition)!!.id)
                        putExtra(STRING_2, mAdapter2.getItem(mAdapter2.selectedPosition)!!.classification)
                        putExtra(STRING_id2, mAdapter2.getItem(mAdapter2.selectedPosition)!!.id)
                        putExtra(STRING_3, mAdapter3.getItem(mAdapter3.selectedPosition)!!.classification)
                        putExtra(STRING_id3, mAdapter3.getItem(mAdapter3.selectedPosition)!!.id)
                        putExtra(STRING_4, item.name)
                        putExtra(STRING_id4, item.id)
                        putExtra(STRING_model, item.model)
                        putExtra(STRING_brand, item.brand)
                        putExtra(STRING_code, item.code)
                        putExtra(STRING_vehicleType, item.vehicleType)
                        putExtra(DATA, item.toJson())
                        putExtra(STRING_ck, item.whName)
                        putExtra(STRING_ck_id, item.wId)
                        putExtra(STRING_num, item.num)
                        putExtra(STRING_price, item.price)
                    }
                    (mContext as Activity).apply {
                        // mContext is cast to Activity so the adapter can set the result and end
                        // this screen.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            // Colour is reapplied from isChecked on every bind because rows are recycled; without
            // it a reused view would keep the previous part's highlight.
            if (item.isChecked) {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.blue))
                    .setBackgroundRes(R.id.tv_name, R.drawable.shape_left_line_blue)
            } else {
                helper.setTextColor(
                    R.id.tv_name, ContextCompat.getColor(mContext, R.color.textColorPrimary)
                ).setBackgroundColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white))
            }
        }
    }

    /**
     * Extra keys shared with callers; the STRING_id keys carry the id of each level even though
     * their values end in name.
     */
    companion object {
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98

        const val STRING_1 = "str1"
        const val STRING_2 = "str2"
        const val STRING_3 = "str3"
        const val STRING_4 = "str4"

        const val STRING_id1 = "str1name"
        const val STRING_id2 = "str2name"
        const val STRING_id3 = "str3name"
        const val STRING_id4 = "str4name"

        const val STRING_model = "model"
        const val STRING_brand = "brand"
        const val STRING_code = "code"
        const val STRING_vehicleType = "vehicleType"

        const val STRING_ck = "whName"
        const val STRING_ck_id = "whName_id"
        const val STRING_num = "num"
        const val STRING_price = "price"

        /**
         * DATA holds a PartSelectDataAll JSON in multi-select mode and a single PartSelectData2
         * JSON in single-select mode, so the reader must know which mode it launched.
         */
        const val DATA = "data_3"
    }

    /**
     * Returns the view model class matching the PartsViewModel type argument of XBaseActivity.
     */
    override fun providerVMClass(): Class<PartsViewModel> = PartsViewModel::class.java
}
