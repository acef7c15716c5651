/*
 * Lists items awaiting signature in a vertical RecyclerView backed by MyFragViewModel. onCreate
 * wires the list and its click listeners, then calls initData, which shows a progress dialog and
 * requests the data. The mNeedDoBean reply is stored in bean. An mStr emission counts as a
 * completed operation: it shows a success toast and calls initData again. errMsg hides the dialog
 * and shows the message.
 */
package com.norverex.assistant.mp.ui.my.need_sign

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.Record1
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.layout_only_recycler.*

class NeedSignActivity : XBaseActivity<MyFragViewModel>() {
  // lateinit, so reading it before the first mNeedDoBean emission throws
  // UninitializedPropertyAccessException.
  lateinit var bean: NeedDoBean
  var mAdapter = MyAdapter(R.layout.item_need_sign)

  override fun providerVMClass(): Class<MyFragViewModel>? {
    return MyFragViewModel::class.java
  }

  override fun startObserve() {
    mViewModel.mNeedDoBean.observe(this, Observer { mNeedDoBean ->
      dismissProgressDialog()
      bean = mNeedDoBean
    })

    // The value of str is ignored, and only the fact that an emission happened triggers the toast
    // and reload.
    mViewModel.mStr.observe(this, Observer { str ->
      dismissProgressDialog()
      showToastMessage("操作成功")
      // This opens a new progress dialog right after the previous one closed, and the next
      // mNeedDoBean or errMsg emission hides it.
      initData()
    })
    mViewModel.errMsg.observe(this, Observer { error ->
      dismissProgressDialog()
      error?.let { showToastMessage(it) }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_only_recycler)
    setTitle("待签事项")

    rv_only_recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    rv_only_recycler.adapter = mAdapter
    rv_only_recycler.setHasFixedSize(true)
    rv_only_recycler.isNestedScrollingEnabled = false

    // Item clicks are intentionally not handled
    mAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
    }
    // Child clicks arrive only for views registered with addOnClickListener in MyAdapter.convert,
    // which here are text_view_call and textview_submit.
    rv_only_recycler.addOnItemTouchListener(object : OnItemChildClickListener() {
      override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The !! throws a NullPointerException if the library ever passes a null view.
        when (view!!.id) {
          R.id.textview_submit -> {
            showProgressDialog()
          }
        }
      }

      override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
      }
    })
    initData()
  }


  private fun initData() {
    showProgressDialog()
    mViewModel.checkProcessNeedSign()
  }


  // The layout id is passed straight to the base class, so the activity's choice of item_need_sign
  // is the one that gets inflated.
  class MyAdapter(layoutResId: Int) : BaseQuickAdapter<Record1, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: Record1?) {
      // The nullable parameters come from the library's Java signature, and when either is null
      // the row's views are left as they were.
      if (helper == null || item == null) {
        return
      }
      // text_view_deal is always set to an empty string, so a recycled row never shows text left
      // over from an earlier item.
      helper.setText(R.id.text_view_title, item.categoryName)
        .setText(R.id.text_view_deal, "")
        .setText(R.id.text_view_notice, item.taskName)
        .setText(R.id.text_view_number, item.createTime)
        .setText(R.id.text_view_remark, item.variables.createUser)
        .addOnClickListener(R.id.text_view_call)
        .addOnClickListener(R.id.textview_submit)
      // For example, vehicleNo "A123" with no "7" gives "A123" plus two ideographic spaces
      // (U+3000) plus "7". When Utils.isNull reports the vehicle number missing, the placeholder
      // is shown even if no is present.
      if (!Utils.isNull(item.variables.vehicleNo)) {
        helper.setText(R.id.text_view_chepai, item.variables.vehicleNo + "\u3000\u3000" + item.variables.no)
      } else {
        helper.setText(R.id.text_view_chepai, "--\u3000\u3000--")
      }
    }
  }

  data class MyElement(val name: String, val resourceId: Int, val alertNumber: Int)

}
