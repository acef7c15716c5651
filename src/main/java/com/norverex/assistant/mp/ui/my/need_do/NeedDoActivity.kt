/*
 * Shows a vertical list of pending records that it fetches through the shared MyFragViewModel.
 * Each onResume calls initData, which shows a progress dialog and asks the view model for data.
 * The mNeedDoBean observer registered in startObserve then hides the dialog and hands the records
 * to the adapter. An errMsg emission also hides the dialog and shows a toast.
 */
package com.norverex.assistant.mp.ui.my.need_do

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.Record17
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import kotlinx.android.synthetic.main.layout_only_recycler.*

class NeedDoActivity : XBaseActivity<MyFragViewModel>() {
  // lateinit, so reading it before the first mNeedDoBean emission throws
  // UninitializedPropertyAccessException.
  lateinit var bean: NeedDoBean
  var mAdapter = MyAdapter(R.layout.item_inspect_approval2)

  override fun providerVMClass(): Class<MyFragViewModel>? {
    return MyFragViewModel::class.java
  }

  // Both observers dismiss the progress dialog, so each request from initData ends with the dialog
  // hidden on success or failure.
  override fun startObserve() {
    mViewModel.mNeedDoBean.observe(this, Observer { mNeedDoBean ->
      dismissProgressDialog()
      bean = mNeedDoBean
      // setNewData replaces the whole list, so reloading on every resume never duplicates rows.
      mAdapter.setNewData(bean.records)
    })

    mViewModel.errMsg.observe(this, Observer { error ->
      dismissProgressDialog()
      // errMsg may emit null, and only non-null messages reach the toast.
      error?.let { showToastMessage(it) }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_only_recycler)
    setTitle("待办事项")

    rv_only_recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    rv_only_recycler.adapter = mAdapter
    rv_only_recycler.setHasFixedSize(true)
    rv_only_recycler.isNestedScrollingEnabled = false
  }

  // Loading here rather than in onCreate refreshes the list each time the user comes back to this
  // screen.
  override fun onResume() {
    super.onResume()
    initData()
  }

  private fun initData() {
    showProgressDialog()
    mViewModel.checkProcessNeedDo()
  }

  class MyAdapter(layoutResId: Int) : BaseQuickAdapter<Record17, BaseViewHolder>(R.layout.item_inspect_approval2) {
    override fun convert(helper: BaseViewHolder?, item: Record17?) {

    }
  }
}
