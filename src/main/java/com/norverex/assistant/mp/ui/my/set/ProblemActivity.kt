/*
 * Lists the top level of the quick start help. It asks VehicleViewModel for the problem list,
 * shows each record's questionType in a vertical RecyclerView, and opens ProblemTwoActivity for
 * the tapped record. A progress dialog is shown when the request starts. It is hidden by whichever
 * observer fires first, the list observer or the error observer, so a failed load does not leave
 * it on screen.
 */
package com.norverex.assistant.mp.ui.my.set

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record2322
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import kotlinx.android.synthetic.main.activity_problem_list.*
import org.jetbrains.anko.startActivity

class ProblemActivity : XBaseActivity<VehicleViewModel>() {
    /**
     * Created with the activity so that the list observer and the click listener work on the same
     * adapter instance.
     */
    var mAdapter1 = MyAdapter1()

    override fun startObserve() {

        mViewModel.let {
            it.mProblemList.observe(this, Observer { t ->
                mAdapter1.setNewData(t.records)
                dismissProgressDialog()
            })
            it.errMsg.observe(this, Observer { msg ->
                dismissProgressDialog()
                msg?.let { it1 -> this.showToastMessage(it1) }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem_list)
        initView()
        initData()
    }

    private fun initView() {
        setTitle("快速入门")
        // The shared list layout has a search bar that this screen does not use.
        ll_search.visibility = View.GONE
        recycleview_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycleview_data.adapter = mAdapter1
        recycleview_data.setHasFixedSize(true)
        recycleview_data.isNestedScrollingEnabled = false

        mAdapter1.setOnItemClickListener { _, _, position ->
            val item: Record2322? = mAdapter1.getItem(position)
            if (item == null) return@setOnItemClickListener
            // The record's questionType is sent as the "name" extra. ProblemTwoActivity uses it as
            // its title and passes it on to the details screen.
            startActivity<ProblemTwoActivity>("id" to item.id,"name" to item.questionType)

        }

    }

    private fun initData() {
        showProgressDialog()

        mViewModel.checkProblemList()
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    class MyAdapter1 :
        BaseQuickAdapter<Record2322, BaseViewHolder>(R.layout.item_problem) {
        override fun convert(helper: BaseViewHolder?, item: Record2322?) {
            // A null holder or record leaves the row as it was inflated.
            if (helper == null || item == null) return
            helper.setText(R.id.tv_name, item.questionType)

        }

    }
}
