/*
 * Lets the user pick part stock entries from a category tree up to four levels deep, shown in four
 * lists, and returns the picks to the caller as JSON. The view model's tree arrives through
 * startObserve, and setData stamps each stock entry with details of its node. notifyData then
 * fills each list from the checked node of the list before it, using isChecked flags stored on the
 * tree nodes themselves. A double click on a node in lists two to four toggles one of its stock
 * entries in selectedList, and notifyList rebuilds every node's selected badge from that list. The
 * search screen, the selected-items dialog and the submit button all work on the same
 * selectedList.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PartStockData
import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.dialog.PartSupStockAlreadyDialog
import com.norverex.assistant.mp.util.view.dialog.PartSupStockDialog
import com.norverex.assistant.mp.util.view.toast.CustomToast
import kotlinx.android.synthetic.main.activity_select_parts_list_collect.*

class SelectPartsCollectListActivity : XBaseActivity<PartsViewModel>() {
    val vehicleId: String by bindExtra("vehicleId")
    // One adapter per list, numbered by tree depth; mAdapter1 holds the top-level nodes and the
    // others are refilled by notifyData.
    var mAdapter1 = MyAdapter(1)
    var mAdapter2 = MyAdapter(2)
    var mAdapter3 = MyAdapter(3)
    var mAdapter4 = MyAdapter(4)
    // Chosen stock entries, each carrying in parentId the id of the tree node it came from;
    // deleteSelected and notifyList match on that id, and setDoubleClick only adds an entry when
    // its node is not yet marked selected.
    val selectedList: MutableList<PartStockData> = mutableListOf()
    // Id and time of the previous click, which doubleClick uses to pair clicks; an empty id means
    // no click is waiting for a partner.
    var lastClickId = ""
    var lastDoubleClick: Long = 0

    companion object {
        const val SELECT_REQUESTCODE = 919
        const val SELECT_REQUESTCODE2 = 918
        /**
         * Result extra key for the submitted selection; the search screen's reply is read under
         * this key plus "_search".
         */
        const val DATA = "data_collect"
    }

    // Both observers close the progress dialog shown by initData, so a failed load does not leave
    // it spinning; only a non-null error message is toasted.
    override fun startObserve() {
        mViewModel.mListPartsTreeData.observe(this, Observer {
            dismissProgressDialog()
            setData(it)
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) showToastMessage(it)
        })
    }

    // Copies model, brand, node id, node name and the ancestors' names onto every stock entry of
    // nodes at depths two to four, so each entry describes itself once it leaves the tree. For
    // example, under the path A > B > C, an entry of C gets partType "A|B" and parentId C.id,
    // while an entry of B gets partType "A". Stock lists on top-level nodes are left unchanged.
    private fun setData(listDataMain: List<PartsTreeData>) {
        for (unit1 in listDataMain) {
            for (unit2 in unit1.child) {
                if (!unit2.stockList.isNullOrEmpty()) {
                    for (unit3 in unit2.stockList!!) {
                        unit3.model = unit2.model
                        unit3.brand = unit2.brand
                        unit3.parentId = unit2.id
                        unit3.projectName = unit2.classificationName
                        unit3.partType = unit1.classificationName
                    }
                }
                for (unit3 in unit2.child) {
                    if (!unit3.stockList.isNullOrEmpty()) {
                        for (unit4 in unit3.stockList!!) {
                            unit4.model = unit3.model
                            unit4.brand = unit3.brand
                            unit4.parentId = unit3.id
                            unit4.projectName = unit3.classificationName
                            unit4.partType =
                                unit1.classificationName + "|" + unit2.classificationName
                        }
                    }
                    for (unit4 in unit3.child) {
                        if (!unit4.stockList.isNullOrEmpty()) {
                            for (unit5 in unit4.stockList!!) {
                                unit5.model = unit4.model
                                unit5.brand = unit4.brand
                                unit5.parentId = unit4.id
                                unit5.projectName = unit4.classificationName
                                unit5.partType =
                                    unit1.classificationName + "|" + unit2.classificationName + "|" + unit3.classificationName
                            }
                        }
                    }
                }
            }
        }

        // Checking the first top-level node and cascading opens the deeper lists on its branch;
        // with an empty tree all lists stay empty.
        mAdapter1.setNewData(listDataMain)
        if (listDataMain.isNotEmpty()) {
            listDataMain[0].isChecked = true
            notifyData(1)
        }
    }

    // Refreshes the list at the given depth and rebuilds every list below it from the checked node
    // of the list above. Level 1 redraws mAdapter1 and cascades through all four lists, level 2
    // reloads mAdapter2 with its own data, and level 4 only reloads mAdapter4. Because isChecked
    // lives on the nodes, going back to a branch restores the deeper lists as they were left.
    fun notifyData(level: Int) {
        var list2: MutableList<PartsTreeData> = mutableListOf()
        var list3: MutableList<PartsTreeData> = mutableListOf()
        var list4: MutableList<PartsTreeData> = mutableListOf()
        if (level == 2) {
            list2 = mAdapter2.data
        }
        if (level == 3) {
            list3 = mAdapter3.data
        }
        if (level == 4) {
            list4 = mAdapter4.data
        }
        // If no node is checked, the list below gets an empty list and so does every deeper one;
        // if several are checked, the last one wins.
        if (level < 2) {
            mAdapter1.notifyDataSetChanged()
            for (item in mAdapter1.data) {
                if (item.isChecked == true) {
                    list2 = item.child
                }
            }
        }
        if (level < 3) {
            mAdapter2.setNewData(list2)
            for (item in mAdapter2.data) {
                if (item.isChecked == true) {
                    list3 = item.child
                }
            }
        }
        if (level < 4) {
            mAdapter3.setNewData(list3)
            for (item in list3) {
                if (item.isChecked == true) {
                    list4 = item.child
                }
            }
        }
        mAdapter4.setNewData(list4)

    }

    // Sets the chosen quantity to 1 when stock exceeds 1, and otherwise to the stock itself. For
    // example, stock 5 gives 1.0 and stock 0.5 gives 0.5.
    fun addSelected(mPartStockData: PartStockData) {
        if (mPartStockData.stockNum > 1) {
            mPartStockData.stockNumMy = 1.0
        } else {
            mPartStockData.stockNumMy = mPartStockData.stockNum
        }
        selectedList.add(mPartStockData)
        setBottomText()
    }

    // Shows the selection count in the bottom label and the badge, and hides the badge when
    // nothing is selected.
    fun setBottomText() {
        tv_bottom_num.text = "已选" + selectedList.size + "种"
        if (selectedList.isEmpty()) {
            tv_bottom_badge.visibility = View.GONE
        } else {
            tv_bottom_badge.visibility = View.VISIBLE
        }
        tv_bottom_badge.text = selectedList.size.toString()
    }

    // Removes only the first entry tied to the node. The break right after remove is needed,
    // because carrying on with the for-each iterator after changing the list would throw
    // ConcurrentModificationException.
    fun deleteSelected(parentId: String) {
        for (item in selectedList) {
            if (item.parentId == parentId) {
                selectedList.remove(item)
                break
            }
        }
        setBottomText()
    }

    override fun providerVMClass(): Class<PartsViewModel>? = PartsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_parts_list_collect)
        setTitle("选择配件")
        lay_title.actionItem.text = "搜索"
        lay_title.actionItem.setOnClickListener {
            // Sends the whole tree, wrapped as the child list of an empty root node, plus the
            // current selection, wrapped as a stockList, to the search screen as JSON; its reply
            // comes back through onActivityResult.
            val intent = Intent(this, SelectPartsCollectSearchActivity::class.java)
            var mainDataTree = PartsTreeData(child = mAdapter1.data)
            intent.putExtra("mainDataStr", mainDataTree.toJson())
            var selectedTree = PartsTreeData()
            selectedTree.stockList = selectedList
            intent.putExtra("selectedListStr", selectedTree.toJson())
            this.startActivityForResult(intent, SelectPartsCollectSearchActivity.SELECT_REQUESTCODE)
        }
        rv_1.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_1.adapter = mAdapter1
        rv_1.setHasFixedSize(true)
        rv_1.isNestedScrollingEnabled = false
        rv_2.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_2.adapter = mAdapter2
        rv_2.setHasFixedSize(true)
        rv_2.isNestedScrollingEnabled = false
        rv_3.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_3.adapter = mAdapter3
        rv_3.setHasFixedSize(true)
        rv_3.isNestedScrollingEnabled = false
        rv_4.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_4.adapter = mAdapter4
        rv_4.setHasFixedSize(true)
        rv_4.isNestedScrollingEnabled = false
        // The top-level list only moves the check mark; it has no double-click selection, unlike
        // the deeper lists.
        mAdapter1.setOnItemClickListener { _, _, position ->
            val item = mAdapter1.getItem(position) ?: return@setOnItemClickListener
            for (i in mAdapter1.data) {
                i.isChecked = false
            }
            item.isChecked = true
            notifyData(1)
        }
        mAdapter2.setOnItemClickListener { _, _, position ->
            val item = mAdapter2.getItem(position) ?: return@setOnItemClickListener
            // setDoubleClick runs before the check mark moves and before notifyData, so a
            // single-stock toggle's new selected flag is drawn by this same refresh; the supplier
            // dialog path refreshes from its own callback.
            setDoubleClick(item, 2)
            for (i in mAdapter2.data) {
                i.isChecked = false
            }
            item.isChecked = true
            notifyData(2)
        }
        // A long press shows the node's full category name as a toast; returning true consumes the
        // press.
        mAdapter2.setOnItemLongClickListener { _, _, position ->
            val item = mAdapter2.getItem(position) ?: return@setOnItemLongClickListener false
            CustomToast.INSTANCE.showToast(this, item.classificationName)
            true
        }
        mAdapter3.setOnItemClickListener { _, _, position ->
            val item = mAdapter3.getItem(position) ?: return@setOnItemClickListener
            setDoubleClick(item, 3)
            for (i in mAdapter3.data) {
                i.isChecked = false
            }
            item.isChecked = true
            notifyData(3)
        }
        mAdapter3.setOnItemLongClickListener { _, _, position ->
            val item = mAdapter3.getItem(position) ?: return@setOnItemLongClickListener false
            CustomToast.INSTANCE.showToast(this, item.classificationName)
            true
        }
        mAdapter4.setOnItemClickListener { _, _, position ->
            val item = mAdapter4.getItem(position) ?: return@setOnItemClickListener
            setDoubleClick(item, 4)
            for (i in mAdapter4.data) {
                i.isChecked = false
            }
            item.isChecked = true
            // The fourth list has nothing below it, so only this list is redrawn.
            mAdapter4.notifyDataSetChanged()
        }
        mAdapter4.setOnItemLongClickListener { _, _, position ->
            var item = mAdapter4.getItem(position) ?: return@setOnItemLongClickListener false
            CustomToast.INSTANCE.showToast(this, item.classificationName)
            true
        }


        // Returns the selection as JSON under DATA with RESULT_OK and closes the screen; an empty
        // selection only shows a prompt.
        tv_submit2.setOnClickListener {
            if (selectedList.isEmpty()) {
                showToastMessage("请选择配件")
                return@setOnClickListener
            }
            var intent = Intent()
            var selectedTree = PartsTreeData(stockList = selectedList)
            intent.putExtra(DATA, selectedTree.toJson())
            setResult(RESULT_OK, intent)
            finish()
        }

        // This screen shows the collect bar, with the selected-items button and tv_submit2, and
        // hides the plain submit bar.
        ll_collect.visibility = View.VISIBLE
        ll_submit.visibility = View.GONE
        ll_yxz.setOnClickListener {
            if (selectedList.isEmpty()) {
                showToastMessage("请选择配件")
                return@setOnClickListener
            }
            var title = "已选" + selectedList.size + "种"
            PartSupStockAlreadyDialog.showDialog(this, selectedList, title, object :
                PartSupStockAlreadyDialog.DialogCallBack {
                override fun onSubmitClick(dialog: Dialog) {

                }

                // After the dialog deletes an entry, the badges and the count are rebuilt from
                // selectedList as it now stands.
                override fun onDeleteClick(stockId: String, parentId: String) {
                    notifyList()
                }
            })
        }
        initData()
    }

    // Two clicks on the same id within 500 ms count as a double click.
    fun doubleClick(lastClickId: String): Boolean {
        // A match clears lastClickId, so a third quick click starts a new pair instead of firing
        // again. For example, clicks on node X at 0 ms and 300 ms return true, and a third click
        // at 400 ms returns false and is stored as the first of a new pair. A click on a different
        // id also restarts the timer.
        if (this.lastClickId == lastClickId && System.currentTimeMillis() - lastDoubleClick <= 500) {
            this.lastClickId = ""
            return true
        } else {
            lastDoubleClick = System.currentTimeMillis()
            this.lastClickId = lastClickId
        }
        return false
    }

    // Acts only on a double click: an unselected node with stock gets one of its entries added,
    // and a selected node has its entry removed.
    fun setDoubleClick(item: PartsTreeData, level: Int) {
        if (doubleClick(item.id)) {
            // haveNum is set in MyAdapter.convert from the summed stock, so this check relies on
            // the node having been drawn at least once; nodes with no stock, or only zero stock,
            // cannot be selected.
            if (item.stockList.isNullOrEmpty() || item.haveNum != true) {
                return
            }
            if (item.selected != true) {
                // With several suppliers, the user picks one in PartSupStockDialog. The node is
                // marked and the entry added only inside the callback, which then refreshes from
                // this depth on its own.
                if (item.stockList!!.size > 1) {
                    var title = "选择配件:" + item.classificationName + "的供应商"
                    PartSupStockDialog.showDialog(
                        this,
                        item.stockList!!,
                        title,
                        object : PartSupStockDialog.DialogCallBack {
                            override fun onSelectClick(dialog: Dialog, mData: PartStockData) {
                                mData.parentId = item.id
                                item.selected = true
                                addSelected(mData)
                                notifyData(level)
                            }


                        })
                } else {
                    // A single stock entry is taken directly; the caller's following notifyData
                    // call draws the badge.
                    item.selected = true
                    item.stockList!![0].parentId = item.id
                    addSelected(item.stockList!![0])
                }
            } else {
                // Deselecting drops the entry whose parentId matches the node, whichever supplier
                // was chosen.
                if (item.stockList!!.size > 1) {
                    item.selected = false
                    deleteSelected(item.id)
                } else {
                    item.selected = false
                    deleteSelected(item.id)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // Shows the progress dialog that the observers in startObserve close once the tree or an error
    // arrives.
    fun initData() {
        showProgressDialog()
        mViewModel.getMaterialTree()
    }

    // Moves the check mark within the given list and refreshes from that depth; at depth 4 it only
    // redraws the fourth list.
    fun onClick(level: Int, list: MutableList<PartsTreeData>, item: PartsTreeData) {
        setDoubleClick(item, 2)
        for (i in list) {
            i.isChecked = false
        }
        item.isChecked = true
        if (level < 4) {
            notifyData(level)
        } else {
            mAdapter4.notifyDataSetChanged()
        }
    }

    inner class MyAdapter(var level: Int) :
        BaseQuickAdapter<PartsTreeData, BaseViewHolder>(R.layout.item_select_name_parts_collect) {
        /**
         * Highlights the checked node and shows the node's total stock, a stock badge and a red
         * selected badge. It also writes haveNum back onto the node, which setDoubleClick reads
         * later.
         */
        override fun convert(helper: BaseViewHolder?, item: PartsTreeData?) {
            helper ?: return
            item ?: return
            if (item.isChecked == true) {
                helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.blue))
                    .setBackgroundRes(R.id.tv_title, R.drawable.shape_left_line_blue)
            } else {
                helper.setTextColor(
                    R.id.tv_title,
                    ContextCompat.getColor(mContext, R.color.textColorPrimary)
                )
                    .setBackgroundColor(
                        R.id.tv_title,
                        ContextCompat.getColor(mContext, R.color.white)
                    )
            }
            // Sums every entry's stockNum; for example, entries of 2.0 and 3.0 give 5.0, so
            // haveNum is true. A missing or empty stock list gives 0.0 and false.
            var num = 0.0
            if (!item.stockList.isNullOrEmpty()) {
                for (i in item.stockList!!) {
                    num += i.stockNum
                }
            }
            item.haveNum = num > 0

            // The library's setGone makes the view visible when passed true, so the stock number
            // shows only when stock is positive and the red badge only when the node is selected.
            // The second title colour overrides the first: blue when checked, dark when in stock,
            // gray otherwise.
            helper.setText(R.id.tv_num, NumUtils.getLongString(num))
                .setGone(R.id.tv_num, item.haveNum ?: false)
                .setText(R.id.tv_title, item.classificationName)
                .setTextColor(
                    R.id.tv_title, ContextCompat.getColor(
                        mContext,
                        if (item.isChecked == true) R.color.blue else if (item.haveNum!!) R.color.color_333333 else R.color.textColorGray
                    )
                )
                .setGone(R.id.v_red_badge, item.selected ?: false)
        }
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result that carries a selection under DATA + "_search" replaces the whole
        // selectedList with the search screen's list; the request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            if (!Utils.isNullAndT(data!!.getStringExtra(DATA + "_search"))) {
                selectedList.clear()
                var tree =
                    Gson().fromJson(data.getStringExtra(DATA + "_search"), PartsTreeData::class.java)
                selectedList.addAll(tree.stockList!!)
                notifyList()
            }
        }
    }

    // Rebuilds each node's selected flag at depths two to four from the parentIds in selectedList,
    // then redraws those lists and the count. For example, if the selection's parentIds are
    // {"n7"}, only node n7 shows the red badge. Top-level nodes and mAdapter1 are left untouched.
    fun notifyList() {
        var stringSet = mutableSetOf<String>()
        for (i in selectedList) {
            // Every selected entry must carry a parentId here; setData and setDoubleClick assign
            // it, and entries from the search screen must also arrive with one.
            stringSet.add(i.parentId!!)
        }
        for (item in mAdapter1.data) {
            for (unit2 in item.child) {
                unit2.selected = false
                if (stringSet.contains(unit2.id)) {
                    unit2.selected = true
                }
                for (unit3 in unit2.child) {
                    unit3.selected = false
                    if (stringSet.contains(unit3.id)) {
                        unit3.selected = true
                    }
                    for (unit4 in unit3.child) {
                        unit4.selected = false
                        if (stringSet.contains(unit4.id)) {
                            unit4.selected = true
                        }
                    }
                }
            }
        }
        mAdapter2.notifyDataSetChanged()
        mAdapter3.notifyDataSetChanged()
        mAdapter4.notifyDataSetChanged()
        setBottomText()
    }
}
