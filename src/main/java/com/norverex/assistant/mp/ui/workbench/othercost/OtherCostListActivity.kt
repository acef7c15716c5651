/*
 * Shows spending types in two lists: top-level types on the left, and on the right the children of
 * the highlighted left item. initData asks SecurityViewModel for the whole list, and the observers
 * in startObserve pass the result to setData. setData fills the left adapter and then
 * selectPosition fills the right one. The "select" extra picks the mode. Without it, the screen
 * manages types through insert and update dialogs, and a finished insert reloads the list. With
 * it, tapping a right-hand item returns that item to the caller. In both modes, tapping a
 * left-hand item returns it.
 */
package com.norverex.assistant.mp.ui.workbench.othercost

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.dialog.OtherCostInsertDialog
import com.norverex.assistant.mp.util.view.dialog.OtherCostUpdateDialog

//费用类型管理
class OtherCostListActivity : XBaseActivity<SecurityViewModel>() {

    companion object {
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98

        /**
         * Result extra key under which the chosen SpendingTypeData is returned, serialized with
         * toJson().
         */
        const val STRING_DATA = "string_data"
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_USERID = "string_user_id"

    }

    /**
     * Null means management mode: edit buttons and the "新增" action are shown. Any non-null value
     * means picker mode: edit buttons are hidden and right-hand taps return a result.
     */
    private val select: String? by bindExtra<String>("select")


    override fun providerVMClass() = SecurityViewModel::class.java

    /**
     * Every observer first dismisses the progress dialog, because each request path (initData,
     * insert submit, update submit) shows it before calling the ViewModel.
     */
    override fun startObserve() {  //开始观察ViewModel层的数据变化
        mViewModel.mListSpendingTypeData.observe(this, {
            dismissProgressDialog()
            //首先拿到数据：
            setData(it)
        })
        // The insert dialog is closed through mDialog and cleared, then the full list is fetched
        // again so the new entry appears.
        mViewModel.mInsert.observe(this, {
            dismissProgressDialog()
            mDialog?.dismiss()
            mDialog = null
            //刷新一下列表数据
            initData()
        })
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        })

    }

    /**
     * Keeps the open insert or update dialog so the mInsert observer can dismiss it after the
     * ViewModel replies.
     */
    var mDialog: Dialog? = null

    /**
     * Index of the left item whose children fill the right list. It is reused after every reload.
     */
    var oldPosition = 0;
    var mAdapter1 = MyAdapter(); //左侧菜单的adapter
    var mAdapter2 = MyAdapterRight();     //右侧内容的adapter

    /**
     * A null or empty result clears only the left list; the right list keeps its old rows. If the
     * list shrank, the remembered index is reset: with oldPosition 3 and two items, 2 < 4, so item
     * 0 is selected.
     */
    private fun setData(mGroupBean: List<SpendingTypeData>?) {
        if (mGroupBean.isNullOrEmpty()) {
            mAdapter1.setNewData(arrayListOf())
            return
        }
        mGroupBean.let {
            if (it.size < oldPosition + 1) oldPosition = 0
            mAdapter1.setNewData(it)
            selectPosition(oldPosition)
        }
    }

    inner class MyAdapter :
        BaseQuickAdapter<SpendingTypeData, BaseViewHolder>(R.layout.item_dept) {
        override fun convert(helper: BaseViewHolder?, item: SpendingTypeData?) {
            helper?.run {
                item?.run {
                    setText(R.id.tv_dept, name)
                }
            }
        }
    }


    /**
     * Right-hand rows are the children of the selected left item. Their edit button opens an
     * update dialog prefilled with the current name, and submitting sends the new name together
     * with this item's id.
     */
    inner class MyAdapterRight : BaseAbstractAdapter<SpendingTypeData, BaseViewHolder>(R.layout.item_select_cost_level_one) {
        override fun convert(helper: BaseViewHolder?, item: SpendingTypeData?) {
            helper?.run {
                item?.run {
                    // The edit button is hidden whenever a select value was passed.
                    setGone(R.id.tv_edit, select == null)
                    setText(R.id.tv_dept, name)
                        .setOnClickListener(R.id.tv_edit, View.OnClickListener {
                            mDialog = OtherCostUpdateDialog.showConfirmDialog(
                                this@OtherCostListActivity,
                                name,
                                object : OtherCostUpdateDialog.DialogCallBack {
                                    override fun onSubmitClick(
                                        dialog: Dialog?, name: String
                                    ) {
                                        showProgressDialog()
                                        val params = hashMapOf(
                                            "name" to name,
                                            "id" to id
                                        )
                                        mViewModel.checkProcessSpendingTypeUpdate(params)
                                    }

                                })
                        })
                }
            }
        }

    }


    /**
     * Marks only the item at position as selected, redraws the left list, and shows that item's
     * child list on the right. The position must be in range; setData ensures this by clamping
     * oldPosition first.
     */
    private fun selectPosition(position: Int) {
        for (i in 0 until mAdapter1.data.size) {
            mAdapter1.data[i].isSelected = i == position
        }
        mAdapter1.notifyDataSetChanged()
        mAdapter2.setNewData(mAdapter1.data[position].child)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_other_cust)
        this.setTitle("其他费用类型")
        findViewById<EditText>(R.id.et_search_value).setHint("请输入姓名")

        findViewById<RecyclerView>(R.id.rv_left)
            .apply {
                setLayoutManager(
                    LinearLayoutManager(
                        this@OtherCostListActivity, LinearLayoutManager.VERTICAL, false
                    )
                )
                adapter = mAdapter1
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }
        findViewById<RecyclerView>(R.id.rv_right)
            .apply {
                setLayoutManager(
                    LinearLayoutManager(
                        this@OtherCostListActivity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                )
                adapter = mAdapter2
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }
        mAdapter1.run {
            // Left-hand taps return the tapped type as JSON with RESULT_OK and close the screen,
            // whatever the mode.
            setOnItemClickListener { adapter, view, position ->
                val mData = mAdapter1.data[position] ?: return@setOnItemClickListener
                mData.run {
                    val data = Intent()
                    data.putExtra(STRING_DATA, mData.toJson())
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

            }
        }
        // Data arrives later through the observers, so the lists start empty.
        initData()
        // Management mode: the action bar item becomes an add button that opens the insert dialog,
        // which is given the current top-level types.
        if (select == null) {
            findViewById<ActionBar>(R.id.lay_title).actionItem.text = "新增"
            findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener(View.OnClickListener {
                mDialog = OtherCostInsertDialog.showConfirmDialog(
                    this@OtherCostListActivity, mAdapter1.data,
                    object : OtherCostInsertDialog.DialogCallBack {
                        override fun onSubmitClick(
                            dialog: Dialog?, pid: String?, name: String
                        ) {
                            showProgressDialog()
                            val params = hashMapOf(
                                "name" to name
                            )
                            // A parent id is sent only when the dialog supplies one; otherwise the
                            // request carries just the name.
                            pid?.let {
                                params.put("pid", pid)
                            }
                            mViewModel.checkProcessSpendingTypeSave(params)
                        }

                    })
            })
        } else {
            // Picker mode: tapping a child type returns it in the same way as a left-hand tap.
            mAdapter2.run {
                setOnItemClickListener { adapter, view, position ->
                    val mData = mAdapter2.data[position] ?: return@setOnItemClickListener
                    mData.run {
                        val data = Intent()
                        data.putExtra(STRING_DATA, mData.toJson())
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            }

        }
    }

    /**
     * Shows the progress dialog and requests the full unpaged list. The mListSpendingTypeData or
     * errMsg observer dismisses the dialog again.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.spendingTypeListNoPage()
    }
}
