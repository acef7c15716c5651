/*
 * Second level of the quick start help. It takes a category "id" and "name" from the intent, asks
 * VehicleViewModel for that category's records with checkProblemList2(id), lists each record's
 * title, and opens ProblemDetailsActivity for the tapped record. It reuses the top-level list
 * layout with the search bar hidden. The progress dialog opened in initData is closed by either
 * the list observer or the error observer.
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
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_problem_list.*
import org.jetbrains.anko.startActivity

class ProblemTwoActivity : XBaseActivity<VehicleViewModel>() {
    /**
     * Filled from the extras set by ProblemActivity, which are the record id and its questionType.
     */
    private val id: String by bindExtra("id")
    private val name: String by bindExtra("name")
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
        setTitle(name )
        ll_search.visibility = View.GONE
        recycleview_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycleview_data.adapter = mAdapter1
        recycleview_data.setHasFixedSize(true)
        recycleview_data.isNestedScrollingEnabled = false

        mAdapter1.setOnItemClickListener { _, _, position ->
            val item: Record2322? = mAdapter1.getItem(position)
            if (item == null) return@setOnItemClickListener
            // Passes this screen's category name rather than the item's title, so the details
            // screen is titled with the category.
            startActivity<ProblemDetailsActivity>("id" to item.id,"name" to  name)

        }

    }

    private fun initData() {
        showProgressDialog()

        mViewModel.checkProblemList2(id)
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    class MyAdapter1 :
        BaseQuickAdapter<Record2322, BaseViewHolder>(R.layout.item_problem) {
        override fun convert(helper: BaseViewHolder?, item: Record2322?) {
            if (helper == null || item == null) return
            // Unlike the first-level adapter, these rows show title instead of questionType.
            helper.setText(R.id.tv_name, item.title)

        }

    }
}
