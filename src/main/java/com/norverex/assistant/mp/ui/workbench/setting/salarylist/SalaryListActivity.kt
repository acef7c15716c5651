/*
 * Shows parent rows with a name, head count and amount, each holding a nested list of people whose
 * salary can be edited in a dialog. onResume calls initData, which requests checkSalaryList, and
 * the mSalaryBean observer hands the result to the outer adapter. Each outer row then builds its
 * own inner adapter from item.data. Confirming the dialog sends the person's fields through
 * insertSalaty, and when mInsert6 emits the list is requested again, so the edit appears once the
 * reply arrives. errMsg shows any failure as a toast.
 */
package com.norverex.assistant.mp.ui.workbench.setting.salarylist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DataX12
import com.norverex.assistant.mp.data.datas.SalaryItemBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_salary_list.*
import luyao.util.ktx.ext.layoutInflater

class SalaryListActivity : XBaseActivity<MyFragViewModel>() {

    /**
     * One adapter for the activity's whole life; reloads replace its rows through setNewData
     * instead of creating a new adapter.
     */
    var mAdapter = MyAdapter()
    override fun startObserve() {
        mViewModel.run {
            mSalaryBean.observe(this@SalaryListActivity, Observer{list->
                dismissProgressDialog()
                mAdapter.setNewData(list)
            })

            mInsert6.observe(this@SalaryListActivity, Observer{list->
                dismissProgressDialog()
                showToastMessage("成功")
                // Re-requests the list so the saved salary appears from fresh data.
                initData()
            })

            errMsg.observe(this@SalaryListActivity, Observer { msg ->
                dismissProgressDialog()
                msg?.let {
                    showToastMessage(it)
                }
            }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salary_list)
        initView()
    }

    private fun initView() {

        setTitle("基本工资设置")

        rv.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        rv.adapter = mAdapter
        // Tells RecyclerView that content changes do not change its own size.
        rv.setHasFixedSize(true)
        rv.isNestedScrollingEnabled = false
    }

    override fun providerVMClass(): Class<MyFragViewModel> = MyFragViewModel::class.java

    override fun onResume() {
        super.onResume()
        // Loading here refreshes the list each time the screen comes back to the foreground, not
        // only on first creation.
        initData()
    }

    private fun initData() {
        mViewModel.checkSalaryList()
        // This only redraws the rows already held; the new list is applied by setNewData in the
        // mSalaryBean observer.
        mAdapter.notifyDataSetChanged()
    }

    inner class MyAdapter : BaseQuickAdapter<SalaryItemBean, BaseViewHolder>(R.layout.item_salary_parent){
        override fun convert(helper: BaseViewHolder?, item: SalaryItemBean?) {
            item?.run {
                helper?.run {
                    setText(R.id.tv_deptname,item.name)
                    // For example, num 3 and amount 9000 show as "3人   9000元".
                    setText(R.id.tv_people,"${item.num}人   ${item.amount}元")

                    // A new inner adapter on every bind, so a recycled row drops its old children
                    // and shows only this item's data.
                    var mAdapter1 = MyAdapter1()
                    // The layout manager is also replaced on every bind.
                    mContext.let {
                        helper.getView<RecyclerView>(R.id.rv_child).layoutManager = LinearLayoutManager(it,LinearLayoutManager.VERTICAL,false)
                    }
                    helper.getView<RecyclerView>(R.id.rv_child).adapter = mAdapter1
                    mAdapter1.setNewData(item.data)
                }

            }
        }

    }

    inner class MyAdapter1 : BaseQuickAdapter<DataX12, BaseViewHolder>(R.layout.item_salary_child){
        override fun convert(helper: BaseViewHolder?, item: DataX12?) {
            item?.run {
                helper?.run {
                    setText(R.id.tv_username,userName)
                        .setText(R.id.tv_role,item.roleName)

                    // A salary that Utils.isNullAndT treats as missing shows "0" instead of a
                    // blank.
                    if (Utils.isNullAndT(item.salary)){
                        setText(R.id.tv_salary,"0")
                    }else{
                        setText(R.id.tv_salary,"${item.salary}")
                    }

                    // Opens the edit dialog for the DataX12 bound to this row, using the adapter's
                    // context.
                    setOnClickListener(R.id.iv_edit){
                        SalaryInsertDialog(item,mContext)
                    }
                }
            }
        }

    }

    /**
     * Inflates the dialog layout, fills it with the person's name, role and current salary, and
     * wires cancel and confirm. The salary goes into the map as the typed string.
     */
    fun SalaryInsertDialog(item: DataX12, context: Context){
        val dialog = Dialog(context)
        val inflate = context.layoutInflater!!.inflate(R.layout.dialog_salary_insert, null) as LinearLayout
        dialog.setContentView(inflate)
        dialog.show()

        val tv_cancel = inflate.findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = inflate.findViewById<TextView>(R.id.tv_sure)
        val tv_name = inflate.findViewById<TextView>(R.id.tv_username)
        val tv_role = inflate.findViewById<TextView>(R.id.tv_juese)
        val et_gz = inflate.findViewById<EditText>(R.id.et_jbgz)

        tv_name.text = item.userName
        tv_role.text = item.roleName
        // A null salary leaves the field empty, while the list shows "0" for it.
        et_gz.setText(item.salary?.toString() ?: "")

        //取消
        tv_cancel.setOnClickListener {
            dialog.dismiss()
        }

        //确定
        tv_sure.setOnClickListener {

            var map = HashMap<String,Any>()

            // When id is "-1" the key is left out of the map; any other id is sent along with the
            // other fields.
            if (item.id != "-1"){
                map["id"] = item.id
            }
            map["tenantId"] = item.tenantId
            map["userId"] = item.userId
            map["userName"] = item.userName
            map["deptId"] = item.deptId
            map["salary"] = et_gz.text.toString()

            // The dialog closes right after this call without waiting for a reply; a failure shows
            // only as the errMsg toast.
            mViewModel.insertSalaty(map)

            dialog.dismiss()
        }
    }


}
