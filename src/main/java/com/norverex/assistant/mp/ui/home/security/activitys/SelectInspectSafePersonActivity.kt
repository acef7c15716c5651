/*
 * Lets the user pick one inspection person and returns the choice to the caller. onCreate sets up
 * a single list and calls initData once, which queries SecurityViewModel scoped by the user's
 * type. The startObserve observer puts the result straight into the adapter. Tapping a name puts
 * that person's name, id and dept in the result Intent, sets RESULT_OK and finishes.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import kotlinx.android.synthetic.main.activity_select_name_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 选择安检人员
 */
class SelectInspectSafePersonActivity : XBaseActivity<SecurityViewModel>() {


    /**
     * The name key is this class's own; the id and dept keys written by the adapter come from
     * SelectDriverListActivityNew, and their values are the same strings as the ones here.
     */
    companion object {
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_NAME = "string_name"
        const val STRING_USERID = "string_user_id"
    }

    var mAdapter1 = MyAdapter1()

    /**
     * The progress dialog closes on every emission, but a null list returns early and leaves the
     * rows already shown unchanged.
     */
    override fun startObserve() {
        mViewModel.let {
            it.mSelectNameBeanNewSafe.observe(this) { data ->
                dismissProgressDialog()
                // Passing the list straight to the adapter replaces all rows, so any highlight
                // from an earlier tap is lost.
                setData(data ?: return@observe)
            }
            it.errMsg.observe(this) { err ->
                dismissProgressDialog()
                err?.let { showToastMessage(it) }
            }
        }
    }

    private fun setData(mGroupBean: List<OneInspectBean>) {
        mAdapter1.setNewData(mGroupBean)
    }

    /**
     * Unlike the driver picker, data is loaded only once here, not again on every resume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        setTitle("选择人员")
        rv_right.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_right.adapter = mAdapter1
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false
        initData()
        tv_search.onClick {
        }
    }

    /**
     * ADMIN and REPAIR users pass null as the dept argument, and all other user types pass
     * applicationDeptId.
     */
    fun initData() {
        showProgressDialog()
        if (UserType.ADMIN != applicationUserType && UserType.REPAIR != applicationUserType) {
            mViewModel.checkProcessSelectNameSafe(applicationDeptId)
        } else {
            mViewModel.checkProcessSelectNameSafe(null)
        }
    }

    /**
     * Shows each person's realName in a flat list with no grouping.
     */
    class MyAdapter1 : BaseAbstractAdapter<OneInspectBean, BaseViewHolder>(R.layout.item_select_name_name) {

        private var selectedPosition = 0
        override fun convert(helper: BaseViewHolder?, item: OneInspectBean?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_name_name, item.realName)
                // Highlights the tapped row, returns name, id and dept with RESULT_OK, and closes
                // the screen. mContext must be an Activity for the cast to succeed.
                helper.setOnClickListener(R.id.tv_name_name) {
                    //被点击了
                    helper.setTextColor(R.id.tv_name_name, ContextCompat.getColor(mContext, R.color.colorPrimary))
                    helper.setBackgroundRes(R.id.tv_name_name, R.drawable.shape_circle_5_bg_blue)
                    //点击完成执行得业务
                    val intent = Intent()
                        .putExtra(STRING_NAME, item.realName)
                        .putExtra(SelectDriverListActivityNew.STRING_USERID, item.id)
                        .putExtra(SelectDriverListActivityNew.STRING_DEPT_NAME, item.deptName)
                        .putExtra(SelectDriverListActivityNew.STRING_DEPT_ID, item.deptId)

                    val activity = mContext as Activity
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Tells the base activity to create SecurityViewModel as mViewModel.
     */
    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java
}
