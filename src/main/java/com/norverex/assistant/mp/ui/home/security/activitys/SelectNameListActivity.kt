/*
 * Loads a list of selectable people through SecurityViewModel, shows them in one vertical
 * RecyclerView and hands the tapped person back to the caller. onCreate sets up the list and its
 * click handler, then initData shows a progress dialog and starts the request. The observers set
 * in startObserve close that dialog and either fill the adapter or toast the error message. The
 * chosen entry's name, id, department name and department id go back as result extras under the
 * companion keys.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SelectNameBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils

/**
 * Describe:选择审批人
 *
 */
class SelectNameListActivity : XBaseActivity<SecurityViewModel>() {
  override fun startObserve() {
    mViewModel.mSelectNameBean.observe(this) {
      dismissProgressDialog()
      setData(it)
    }
    mViewModel.errMsg.observe(this) {
      dismissProgressDialog()
      it?.let { msg -> showToastMessage(msg) }
    }
  }

  private fun setData(list: List<SelectNameBean>?) {
    // The click handler reads entries by position from mGroupBean, so it is set to the same list
    // the adapter shows; a null list throws here.
    this.mGroupBean = list!!
    this.mAdapter.setNewData(mGroupBean)
  }

  override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java
  var mAdapter = MyAdapter(R.layout.item_group_group)

  lateinit var mGroupBean: List<SelectNameBean>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_only_recycler)
    setTitle("选择审批人")
    findViewById<RecyclerView>(R.id.rv_only_recycler).layoutManager =
      LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    findViewById<RecyclerView>(R.id.rv_only_recycler).adapter = mAdapter
    findViewById<RecyclerView>(R.id.rv_only_recycler).setHasFixedSize(true)
    findViewById<RecyclerView>(R.id.rv_only_recycler).isNestedScrollingEnabled = false

    //列表点击事件
    mAdapter.onItemClickListener =
      BaseQuickAdapter.OnItemClickListener { _, _, position ->
        val intent = Intent().putExtra(STRING_NAME, mGroupBean[position].realName)
          .putExtra(STRING_USERID, mGroupBean[position].id)
          .putExtra(STRING_DEPT_NAME, mGroupBean[position].deptName)
          .putExtra(STRING_DEPT_ID, mGroupBean[position].deptId)
        // The caller receives these extras with RESULT_OK, and finish returns control to it.
        setResult(Activity.RESULT_OK, intent)
        finish()
      }
    initData()
  }

  fun initData() {
    showProgressDialog()
    // The answer arrives only through the mSelectNameBean or errMsg observers.
    mViewModel.checkProcessSelectName(null)
  }

  class MyAdapter(layoutResId: Int) :
    BaseQuickAdapter<SelectNameBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: SelectNameBean?) {
      val _helpers = helper ?: return
      val _item = item ?: return

      if (!Utils.isNull(_item.realName)) {
        // The first character serves as avatar text, so a realName of "Li Wei" shows "L".
        val nameTxt = _item.realName.substring(0, 1)
        _helpers.setText(R.id.tv_title, nameTxt)
      }

      _helpers
        .setText(R.id.tv_name, _item.realName)
        .setText(R.id.tv_rs, "")
    }
  }

  companion object {
    /**
     * These request codes are for callers that start this screen for a result; nothing in this
     * class reads them.
     */
    const val SELECT_REQUESTCODE2 = 98
    const val SELECT_REQUESTCODE = 99
    const val STRING_NAME = "string_name"
    const val STRING_USERID = "string_user_id"
    const val STRING_DEPT_NAME = "dept_name"
    const val STRING_DEPT_ID = "dept_id"
  }
}
