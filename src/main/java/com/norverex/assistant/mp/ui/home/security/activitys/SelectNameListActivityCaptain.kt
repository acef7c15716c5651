/*
 * Lets the user pick a person from a list fetched through SecurityViewModel and returns the choice
 * to the calling screen. onCreate sets up two vertical lists and then calls initData, which shows
 * a progress dialog and asks the ViewModel for names. The observers in startObserve hide the
 * dialog and either load the returned list into mAdapter2 or show the error text. Tapping a row
 * puts that person's name and id into the result intent and closes the activity.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SelectCaptainNameBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel

class SelectNameListActivityCaptain : XBaseActivity<SecurityViewModel>() {
    var mAdapter2 = MyAdapter2()
    /**
     * Always holds the same list that was last passed to mAdapter2, so a click position picks the
     * matching bean.
     */
    var dataList: List<SelectCaptainNameBean> = ArrayList()

    override fun startObserve() {
        mViewModel.mSelectCaptainNameBean.observe(this) {
            dismissProgressDialog()
            // A null list skips setData and keeps the rows already shown, but the dialog is still
            // dismissed.
            setData(it ?: return@observe)
        }
        mViewModel.errMsg.observe(this) {
            // Errors also dismiss the dialog opened in initData, so a failed request does not
            // leave it on screen.
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }

    /**
     * Updates dataList and the adapter together. If only the adapter were updated, the click
     * handler would index a stale list.
     */
    private fun setData(mGroupBean: List<SelectCaptainNameBean>) {
        dataList = mGroupBean
        mAdapter2.setNewData(mGroupBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        findViewById<EditText>(R.id.et_search_value).hint = "请输入姓名"
        title = "选择人员"

        findViewById<RecyclerView>(R.id.rv_left).layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL,
            false)
        findViewById<RecyclerView>(R.id.rv_left).adapter = mAdapter1
        findViewById<RecyclerView>(R.id.rv_left).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_left).isNestedScrollingEnabled = false

        findViewById<RecyclerView>(R.id.rv_right).layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL,
            false)
        findViewById<RecyclerView>(R.id.rv_right).adapter = mAdapter2
        findViewById<RecyclerView>(R.id.rv_right).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_right).isNestedScrollingEnabled = false
        // Reads from dataList by position. For example, tapping the third row returns
        // dataList[2].name under STRING_NAME and dataList[2].id under STRING_USERID with
        // RESULT_OK.
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.putExtra(STRING_NAME, dataList[position].name)
            intent.putExtra(STRING_USERID, dataList[position].id)

            setResult(RESULT_OK, intent)
            finish()
        }
        // Runs only after both adapters and the click listener are attached.
        initData()
    }

    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessSelectCaptainName()
    }

    class MyAdapter2 :
        BaseAbstractAdapter<SelectCaptainNameBean, BaseViewHolder>(R.layout.item_select_name_name) {
        override fun convert(helper: BaseViewHolder?, item: SelectCaptainNameBean?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_name,item.name)
            }
        }
    }

    /**
     * Highlights the row whose layoutPosition equals selectedPosition with primary text on a blue
     * background, and draws every other row with normal text on white.
     */
    class MyAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_name_dept) {
        /**
         * Starts at 0, so the first row is highlighted. Changing this value only shows once the
         * rows are bound again.
         */
        var selectedPosition = 0

        override fun convert(helper: BaseViewHolder?, item: String?) {
            if (helper != null && item != null) {
                helper.itemView.isSelected = selectedPosition == helper.layoutPosition
                if (selectedPosition == helper.layoutPosition) {
                    helper.setTextColor(R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.colorPrimary))
                    helper.setBackgroundColor(R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.blue))
                } else {
                    helper.setTextColor(R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.textColorPrimary))
                    helper.setBackgroundColor(R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.white))
                }
                helper.setText(R.id.tv_dept, item)
            }
        }
    }

    var mAdapter1 = MyAdapter()

    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

    companion object {
        /**
         * Request codes and extra keys shared with the callers. Callers read the result of this
         * screen under STRING_NAME and STRING_USERID.
         */
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_NAME = "string_name"
        const val STRING_USERID = "string_user_id"
    }
}
