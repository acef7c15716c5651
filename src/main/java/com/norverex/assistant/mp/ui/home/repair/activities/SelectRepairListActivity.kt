/*
 * Shows a three-column picker over a tree of repair items: the view model's list fills the left
 * column, the checked left item's children fill the middle, and the checked middle item's children
 * fill the right. setData puts a "新增" row at the top of every second- and third-level list, and
 * tapping that row opens an add dialog whose callback reloads everything through initData. Tapping
 * any other row moves the check within its column and rebuilds the columns below it through
 * notifyData. Submitting follows the isChecked flags down the tree and returns the chosen parent
 * and leaf as JSON under DATA_REPAIR.
 */
package com.norverex.assistant.mp.ui.home.repair.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.SelectRepairData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.repair.RepairViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.RepairProjectInsertDialog
import kotlinx.android.synthetic.main.activity_select_repair_list.*

/**
 * 选择维修项目
 */
class SelectRepairListActivity : XBaseActivity<RepairViewModel>() {

    // One adapter per column, kept for the activity's whole life; a reload or a click only swaps
    // their lists through setNewData.
    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter()
    var mAdapter3 = MyAdapter()

    companion object {
        const val DATA_REPAIR = "RepairList"

        const val SELECT_REQUESTCODE = 99

        const val SELECT_REQUESTCODE2 = 98
    }

    override fun startObserve() {
        mViewModel.run {
            // The first top-level item is checked on every load, so the middle column shows its
            // children straight away.
            mListSelectRepairData.observe(this@SelectRepairListActivity) {
                dismissProgressDialog()
                if (it.isNotEmpty()) it[0].isChecked = true
                setData(it)
            }
            errMsg.observe(this@SelectRepairListActivity) {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    private fun setData(mGroupBean: List<SelectRepairData>) {
        val data1 =
            SelectRepairData(name = "新增")
        // Each list below the top level gets the "新增" row at index 0 of the loaded objects
        // themselves, and the click handlers rely on that position. The top-level list gets none,
        // so every left row is a real item.
        mGroupBean.forEach { bigData ->  // 加数据
            bigData.children.forEach { d ->
                val data = SelectRepairData(
                    name = "新增"
                )
                d.children.add(0, data)
            }

            val data = SelectRepairData(
                name = "新增"
            )
            bigData.children.add(0, data)
        }
        mAdapter1.setNewData(mGroupBean)
        // If several top-level items are checked, the middle column takes the children of the last
        // one. If none is checked, it stays empty.
        var mChildList = mutableListOf<SelectRepairData>()
        mGroupBean.forEach { d ->
            if (d.isChecked == true) {
                mChildList = d.children
            }
        }
        mAdapter2.setNewData(mChildList)
        // The right column always starts empty after a load, whatever the middle items' flags say.
        mAdapter3.setNewData(mutableListOf<SelectRepairData>())
    }

    /** 点击了确定后返回的选择结果 */
    data class SelectRepairAll(
        var parentData: SelectRepairData? = null,
        var childData: SelectRepairData? = null,
    ) : CommonConfig()

    override fun providerVMClass(): Class<RepairViewModel>? = RepairViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_repair_list)

        setTitle("维修项目")
        rv_left.apply {
            layoutManager = LinearLayoutManager(this@SelectRepairListActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter1
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        rv_middle.apply {
            layoutManager = LinearLayoutManager(this@SelectRepairListActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter2
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        rv_right.apply {
            layoutManager = LinearLayoutManager(this@SelectRepairListActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter3
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        // The left column has no "新增" row, so every position is a selection. Only the checks are
        // reset here; notifyData(1) rebuilds both lower columns.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            mAdapter1.getItem(position)?.let {
                mAdapter1.data.forEach { d -> d.isChecked = false }
                it.isChecked = true
                notifyData(1)
            }

        }

        mAdapter2.setOnItemClickListener { adapter, view, position ->
            if (position == 0) return@setOnItemClickListener addItem() // 新增
            mAdapter2.getItem(position)?.let {
                mAdapter2.data.forEach { d -> d.isChecked = false }
                it.isChecked = true
                notifyData(2)
            }
        }

        mAdapter3.setOnItemClickListener { adapter, view, position ->
            if (position == 0) return@setOnItemClickListener addItem() // 新增
            mAdapter3.getItem(position)?.let {
                mAdapter3.data.forEach { d -> d.isChecked = false }
                it.isChecked = true
                // The third column has no column below it, so it only needs a redraw.
                mAdapter3.notifyDataSetChanged()
            }
        }

        tv_submit.setOnClickListener {
            var mFirstBean: SelectRepairData? = null
            var mSecondBean: SelectRepairData? = null
            var mThreeBean: SelectRepairData? = null
            // Each level keeps the last checked item it finds, and a level is only searched under
            // the item found above it.
            mAdapter1.data.forEach {
                if (it.isChecked == true) {
                    mFirstBean = it
                }
            }
            mFirstBean?.let { first ->
                if (!first.children.isNullOrEmpty()) {
                    first.children.forEach { d ->
                        if (d.isChecked == true) mSecondBean = d
                    }
                }
            }
            mSecondBean?.let { second ->
                if (!second.children.isNullOrEmpty()) {
                    second.children.forEach { d ->
                        if (d.isChecked == true) mThreeBean = d
                    }
                }
            }

            // Only a first-level choice is required. With nothing checked in the middle, the leaf
            // sent back is null.
            if (mFirstBean == null) {
                showToastMessage("请选择")
                return@setOnClickListener
            }
            var mThreeLevelBean: SelectRepairData?
            if (mThreeBean != null) {
                // 三级都选中时，二级项带上一级的名称和id作为父项
                val name = "${mFirstBean?.name}|${mSecondBean?.name}"
                val id = "${mFirstBean?.id}|${mSecondBean?.id}"
                // The second-level item is renamed in place and returned as the parent. For
                // example, first "A" with id 1 and second "B" with id 2 become parent "A|B" with
                // id "1|2", and the leaf is the third-level item. A checked third level implies a
                // non-null second level, because it was only searched under that item.
                mFirstBean = mSecondBean.apply {
                    this?.name = name
                    this?.id = id
                }
                mThreeLevelBean = mThreeBean
            } else {
                mThreeLevelBean = mSecondBean
            }
            // A leaf whose id Utils.isNull flags is dropped, so only the parent goes back to the
            // caller.
            if (Utils.isNull(mThreeLevelBean?.id)) {
                mThreeLevelBean = null
            }

            val intent = Intent()
            intent.putExtra(
                DATA_REPAIR,
                SelectRepairAll(mFirstBean, mThreeLevelBean).toJson()
            )
            // The caller reads the JSON under DATA_REPAIR from the result intent.
            setResult(RESULT_OK, intent)
            finish()
        }

        initData()
    }

    // level is the column that was clicked. For level 1, the middle column becomes the checked
    // left item's children and the right column becomes the checked child's children; if no child
    // is checked, it is empty. For level 2, the middle column keeps its own list and the right
    // column takes the newly checked item's children. For level 3, only the right column is reset
    // to its own list.
    private fun notifyData(level: Int) {
        var mChildList2 = mutableListOf<SelectRepairData>()
        var mChildList3 = mutableListOf<SelectRepairData>()
        if (level == 2) {
            mChildList2 = mAdapter2.data
        }
        if (level == 3) {
            mChildList3 = mAdapter3.data
        }
        if (level < 2) {
            mAdapter1.notifyDataSetChanged()
            mAdapter1.data.forEach {
                if (it.isChecked == true) {
                    mChildList2 = it.children
                }
            }
        }
        if (level < 3) {
            mAdapter2.setNewData(mChildList2)
            mAdapter2.data.forEach {
                if (it.isChecked == true) {
                    mChildList3 = it.children
                }
            }
        }
        mAdapter3.setNewData(mChildList3)
    }


    /** The add dialog of a "新增" row; the items are loaded again once it has added one. */
    private fun addItem() = RepairProjectInsertDialog(this, mAdapter1.data, object : RepairProjectInsertDialog.DialogMsgCallBack {
        // The success text is ignored. Reloading adds the "新增" rows again and resets the selection
        // to the first top-level item.
        override fun onItemClick(success: String) = initData()
    }).show(supportFragmentManager, "addRepairItem")

    // The progress dialog is closed by either observer, on data or on error.
    fun initData() {
        showProgressDialog()
        mViewModel.getSelectRepairData()
    }

    class MyAdapter :
        BaseQuickAdapter<SelectRepairData, BaseViewHolder>(R.layout.item_select_name_parts) {
        /**
         * Both branches set both the colour and the background, so a reused view holder never
         * keeps the look of the row it showed before.
         */
        override fun convert(helper: BaseViewHolder?, item: SelectRepairData?) {
            item?.let {
                helper?.apply {
                    if (it.isChecked == true) {
                        setTextColor(
                            R.id.tv_name,
                            ContextCompat.getColor(mContext, R.color.blue)
                        )
                            .setBackgroundRes(R.id.tv_name, R.drawable.shape_left_line_blue)
                    } else {
                        setTextColor(
                            R.id.tv_name,
                            ContextCompat.getColor(mContext, R.color.textColorPrimary)
                        )
                            .setBackgroundColor(
                                R.id.tv_name,
                                ContextCompat.getColor(mContext, R.color.white)
                            )
                    }
                    setText(R.id.tv_name, it.name)
                }
            }
        }

    }

}
