/*
 * Shows a single flat list of users parsed from the "data" extra and returns the tapped user as
 * JSON in the result intent. setData stores the list and hands the same list to MyAdapter2, so
 * positions reported by the click listener index dataListName directly. The view model's observers
 * only close the progress dialog and show error messages as toasts.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.User4
import com.norverex.assistant.mp.data.datas.UserList4
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import kotlinx.android.synthetic.main.activity_select_name_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectNameListActivity5 :
    XBaseActivity<SecurityViewModel>() {
    companion object {
        const val STRING_DATA = "string_data"
    }

    override fun startObserve() {
        // Updates of mSelectNameBean3 only close the progress dialog; the emitted value itself is
        // not read.
        mViewModel.mSelectNameBean3.observe(this, Observer {
            dismissProgressDialog()

        })
        mViewModel.errMsg.observe(this, { msg ->
            dismissProgressDialog()
            msg?.let {
                showToastMessage(it)
            }
        })

    }

    /**
     * The same list the adapter shows, kept so the click listener can look up the tapped user by
     * position.
     */
    var dataListName: List<User4> = arrayListOf<User4>()



    private fun setData(mGroupBean: List<User4>) {
        dataListName = mGroupBean
        mAdapter2.setNewData(mGroupBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        setTitle("选择人员")
        et_search_value.hint = "请输入姓名"

        rv_right.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false
        // A row tap returns the user at that position as JSON under STRING_DATA and finishes with
        // RESULT_OK.
        mAdapter2.setOnItemClickListener { baseQuickAdapter, view, i ->
            val intent = Intent()
              intent.putExtra(STRING_DATA,dataListName[i].toJson())
              setResult(Activity.RESULT_OK,intent)
            finish()
        }


        // The "data" extra must contain a UserList4 JSON string; the non-null assertion throws
        // when it is absent.
        setData(CommonConfig.fromJson(intent.getStringExtra("data")!!, UserList4::class.java).userList)
        tv_search.onClick {
        }
    }


    var mAdapter2 = MyAdapter2()

    /**
     * Each row shows only the user's userName, with no selection styling.
     */
    class MyAdapter2() : BaseAbstractAdapter<User4, BaseViewHolder>(R.layout.item_select_name_name) {
        private var selectedPosition = 0;
        override fun convert(helper: BaseViewHolder?, item: User4?) {
            if (helper != null && item != null) {

                helper.setText(
                    R.id.tv_name,
                    item.userName
                )



            }
        }

    }



    /**
     * Tells the base activity which view model class to create for mViewModel.
     */
    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java
}
