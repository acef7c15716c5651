/*
 * Lists the "other cost" items and lets the user add or edit one through a dialog.
 * checkOtherCostList fills mOhterCostListBean. From that the adapter shows the children of the
 * first entry only, and that entry's id is kept in p_id. Submitting the dialog sends a parameter
 * map to insertOtherCostItem. When mInsert3 emits, the list is reloaded, so the screen reflects
 * the saved item. The list is also reloaded on every onResume.
 */
package com.norverex.assistant.mp.ui.workbench.setting.othercost

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Children
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.BaseCommonDialog
import kotlinx.android.synthetic.main.activity_ohter_cost.*
import luyao.util.ktx.ext.layoutInflater

class OtherCostActivity : XBaseActivity<MyFragViewModel>() {
    override fun providerVMClass() = MyFragViewModel::class.java
    var mAdapter = MyAdapter()
    /**
     * Id of the first entry returned by the list call, sent as parentId for added and edited
     * items; empty until the first list arrives.
     */
    var p_id = ""

    override fun startObserve() {
        mViewModel.mOhterCostListBean.observe(this) {
            dismissProgressDialog()
            // An empty response clears the list; otherwise only the first entry's children are
            // shown and its id is kept.
            if (it.isEmpty()) mAdapter.setNewData(mutableListOf())
            else {
                p_id = it[0].id
                mAdapter.setNewData(it[0].children)
            }
        }
        // A successful save triggers a fresh list request so the new or edited item shows up.
        mViewModel.mInsert3.observe(this) {
            dismissProgressDialog()
            initData()
            showToastMessage("成功")
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ohter_cost)
        initView()
    }

    private fun initView() {
        title = "其他费用设置"
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv.adapter = mAdapter
        rv.setHasFixedSize(true)
        rv.isNestedScrollingEnabled = false
        lay_title.actionItem.text = "新增"
        // The add button passes a Children built from an empty string, so the dialog opens with
        // fields from that blank item.
        lay_title.actionItem.setOnClickListener { otherCostInsertDialog(Children(""), this) }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on first start, since onResume follows onCreate, so initView does not load
        // data itself.
        initData()

    }

    private fun initData() {
        mViewModel.checkOtherCostList()
        mAdapter.notifyDataSetChanged()

    }


    /**
     * Serves both add and edit: the fields are prefilled from item, and item.id is sent back as
     * the id of the record.
     */
    fun otherCostInsertDialog(item: Children, context: Context) {
        val baseCommonDialog = BaseCommonDialog(context)

        val view = context.layoutInflater!!.inflate(R.layout.dialog_othercost_insert, null) as LinearLayout
        baseCommonDialog.setContentView(view)
        val params = WindowManager.LayoutParams()
        baseCommonDialog.show()
        val tv_cancle = view.findViewById<TextView>(R.id.tv_cancle_1234)
        val tv_sumbit = view.findViewById<TextView>(R.id.tv_sumbit_1234)
        val et_name = view.findViewById<EditText>(R.id.et_name)
        val et_remark = view.findViewById<EditText>(R.id.et_remark)
        val et_paixu = view.findViewById<EditText>(R.id.et_paixu)
        et_name.setText(item.dictValue)
        et_remark.setText(item.remark)
        et_paixu.setText(item.sort.toString())

        tv_cancle.setOnClickListener { baseCommonDialog.dismiss() }
        tv_sumbit.setOnClickListener {
            // When Utils.isNullAndT flags the name, a toast is shown, the dialog stays open and
            // nothing is sent.
            if (Utils.isNullAndT(et_name.text.toString()))
            {

                    showToastMessage("类型名称未填写")
                    return@setOnClickListener

            }
            val basicParams = HashMap<String, Any>()
            //唯一id
            basicParams["id"] = item.id
            basicParams["dictValue"] = et_name.text.toString()
            basicParams["remark"] = et_remark.text.toString()
            // The sort value is sent as the typed text, without any numeric check.
            basicParams["sort"] = et_paixu.text.toString()
            basicParams["code"] = "spendingType"
            // Every item is filed under the first entry's id, whatever p_id holds at submit time.
            basicParams["parentId"] = p_id
            mViewModel.insertOtherCostItem(basicParams)
            // The dialog closes as soon as the request is sent; failures come back only as an
            // errMsg toast.
            baseCommonDialog.dismiss()
        }


    }
    /**
     * An inner class, so it can read p_id and open the activity's edit dialog.
     */
    inner class MyAdapter : BaseQuickAdapter<Children, BaseViewHolder>(R.layout.item_other_cost) {
        override fun convert(helper: BaseViewHolder?, item: Children?) {
            if (helper == null) return
            if (item == null) return
            helper.setText(R.id.tv_title, item.dictValue).setText(R.id.tv_mark, item.remark)
            helper.setOnClickListener(R.id.iv_edit) {
                // Stamps the current parent id on the list item itself before it is edited.
                item.pid = p_id
                otherCostInsertDialog(item, mContext)
            }
        }
    }

}
