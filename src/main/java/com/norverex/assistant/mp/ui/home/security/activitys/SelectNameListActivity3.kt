/*
 * Shows a two-pane picker with departments on the left and the users of the chosen department on
 * the right, and returns the tapped user to the caller. onCreate wires both lists and their click
 * handlers, then initData shows a progress dialog and asks the view model to load. When the data
 * arrives, startObserve passes it to setData, which groups users by deptId, sorts the groups by
 * deptSort, fills the left pane and shows the first group's users on the right.
 * MyAdapter.selectedPosition is state shared by the left-pane click handler and row binding.
 * Tapping a user sets RESULT_OK with that user's fields as extras and closes the screen.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DeptUser3
import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.activity_select_name_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 选择安检人
 */
class SelectNameListActivity3 : XBaseActivity<SecurityViewModel>() {

    /**
     * Holds one SelectNameBean3 per department; its selectedPosition decides which row is
     * highlighted.
     */
    var mAdapter1 = MyAdapter()
    /**
     * Holds the users of whichever department is currently chosen on the left.
     */
    var mAdapter2 =MyAdapter2()


    /**
     * Both observers dismiss the dialog opened by initData, so either a result or an error ends
     * the loading state.
     */
    override fun startObserve() {
        mViewModel.run {
            mSelectNameBean3.observe(this@SelectNameListActivity3){
                dismissProgressDialog()
                setData(it.userListNoDriver)

        }
            errMsg.observe(this@SelectNameListActivity3){
                dismissProgressDialog()
                it?.let { showToastMessage(it) }

            }
        }

    }

    /**
     * Users with deptIds A, B, A give two groups, A holding the first and third users and B the
     * second. The linked map keeps first-seen order until the sort.
     */
    private fun setData(mGroupBean: List<DeptUser3> ) {

        // The key is nullable, so all users whose deptId is null share one group.
        val map = linkedMapOf<String?, MutableList<DeptUser3>>()

        mGroupBean.forEach {
            val key = it.deptId
            val subList: MutableList<DeptUser3>? = map[key]
            when (subList) {
                // 无(第一次)，创建个新数组放进去
                null -> map[key] = mutableListOf(it)
                // 有，则添加进去
                else -> subList.add(it)
            }
        }
        //放入SelectNameBean3中
        val mSelectNameBean3: MutableList<SelectNameBean3> = mutableListOf()

        map.forEach {
            // Each group is created holding one user, so value[0] always exists; the department's
            // name and sort value are taken from that first user.
            mSelectNameBean3.add(SelectNameBean3(it.value, it.key,it.value[0].deptName,it.value[0].deptSort))
        }
        //排序
        if (mSelectNameBean3.size>1) {
            // sortBy is stable, so groups with equal deptSort keep their first-seen order.
            mSelectNameBean3.sortBy { it.deptSort }
        }

        // selectedPosition is not touched here; its initial 0 matches the right pane showing group
        // 0.
        mAdapter1.setNewData(mSelectNameBean3)
        if (mSelectNameBean3.isNotEmpty()) {
            // On an empty result the right pane is left unchanged.
            mAdapter2.setNewData(mSelectNameBean3[0].userListNoDriver)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        setTitle("选择用户")


        //搜索
        et_search_value.hint = "请输入姓名"
        rv_left.visibility=View.VISIBLE
        val mLayoutManager1 = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_left.layoutManager = mLayoutManager1
        rv_left.adapter = mAdapter1


        // Fixed size and disabled nested scrolling let each list scroll on its own inside the
        // layout.
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false


        val mLayoutManager2 = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_right.layoutManager = mLayoutManager2
        rv_right.adapter = mAdapter2

        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false

        //点击事件
        mAdapter2.setOnItemClickListener{adapter, view, position ->
            val datas = mAdapter2.data
            // The extra keys are the companion constants, which the caller must use to read the
            // result. A null headPortrait is sent as an empty string.
            val i = Intent()
            i.putExtra(STRING_NAME, datas[position].realName)
            i.putExtra(STRING_USERID, datas[position].id)
            i.putExtra(STRING_ACCOUNT, datas[position].account)
            i.putExtra(STRING_PASSWORD, datas[position].password)
            i.putExtra(STRING_DEPT_NAME, datas[position].deptName)
            i.putExtra(STRING_DEPT_ID, datas[position].deptId)
            i.putExtra(STRING_PHONE, datas[position].phone)
            i.putExtra(STRING_SEX, datas[position].sex)
            i.putExtra(STRING_ROLE_NAME, datas[position].roleName)
            i.putExtra(STRING_ROLE_ID, datas[position].roleId)
            i.putExtra(STRING_IS_TEMP, datas[position].isTemp)
            i.putExtra(STRING_HEAD_PORTRAIT, datas[position].headPortrait?:"")
            setResult(Activity.RESULT_OK, i)
            finish()

        }

        //左侧部门的点击
       mAdapter1.setOnItemClickListener{adapter, view, position ->
           mAdapter1.selectedPosition=position
           // Rebinding every row clears the old highlight and applies the new one, since convert
           // reads selectedPosition.
           mAdapter1.notifyDataSetChanged()
           // The right pane swaps to the tapped department's users.
           mAdapter2.setNewData( mAdapter1.data[position].userListNoDriver)
           mAdapter2.notifyDataSetChanged()

       }


        // Loading starts only after both adapters and listeners are in place.
        initData()

        // The search button is hidden, and its click handler does nothing.
        tv_search.visibility=View.GONE

        //搜索功能，暂时不加
        tv_search.onClick {


        }

    }

    fun initData() {
        showProgressDialog()
        mViewModel.run {
            checkProcessSelectName3()
        }
    }


   override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java

    class MyAdapter : BaseQuickAdapter<SelectNameBean3, BaseViewHolder>(R.layout.item_select_name_dept){
        /**
         * Starts at 0 to match setData, which shows the first department's users.
         */
        var selectedPosition:Int = 0?:0

        /**
         * Binding a row compares selectedPosition with layoutPosition. The matching row gets
         * colorPrimary text on blue, and every other row gets textColorPrimary on white.
         * itemView.isSelected is set too, so selector drawables follow.
         */
        override fun convert(helper: BaseViewHolder?, item: SelectNameBean3?) {
          helper?.let { it->
              item?.let {item->
                  it.itemView.isSelected = selectedPosition == helper.layoutPosition

                  if (selectedPosition == helper.layoutPosition){
                      helper.setTextColor(R.id.tv_dept,ContextCompat.getColor(mContext, R.color.colorPrimary))
                      helper.setBackgroundColor(R.id.tv_dept,ContextCompat.getColor(mContext, R.color.blue))
                  }else{
                      helper.setTextColor(R.id.tv_dept,ContextCompat.getColor(mContext, R.color.textColorPrimary))
                      helper.setBackgroundColor(R.id.tv_dept,ContextCompat.getColor(mContext, R.color.white))
                  }
                  helper.setText(R.id.tv_dept,item.deptName)
              }
          }
        }

    }
    /**
     * Binds each user row as a single label of name plus optional role.
     */
    class MyAdapter2 : BaseAbstractAdapter<DeptUser3, BaseViewHolder>(R.layout.item_select_name_name){
        private var selectedPosition:Int = 0?:0

        override fun convert(helper: BaseViewHolder?, item: DeptUser3?) {
            helper?.let { it->
                item?.let { item->
                    it.itemView.isSelected = selectedPosition == helper.layoutPosition

                    if (item.isTemp != 0){
                        item.isTemp
                    }
                    // With realName "A" and roleName "B" the label is "A(B)". When
                    // Utils.isNull(roleName) is true it is just "A".
                    it.setText(R.id.tv_name,
                        //普通安检人拼接角色名称
                        "${item.realName}${if(!Utils.isNull(item.roleName)){"(${item.roleName})"}else {""}}"

                    )

                }
            }
        }

    }
    /**
     * Extra keys shared with callers that read this screen's result, plus request codes for
     * starting it.
     */
    companion object {
        const val STRING_NAME: String = "string_name"
        const val STRING_USERID: String = "string_user_id"
        const val STRING_ACCOUNT: String = "account"
        const val STRING_PASSWORD: String = "password"
        const val STRING_DEPT_NAME: String = "dept_name"
        const val STRING_DEPT_ID: String = "dept_id"
        const val STRING_PHONE: String = "phone"
        const val STRING_SEX: String = "sex"
        const val STRING_ROLE_NAME: String = "roleName"
        const val STRING_ROLE_ID: String = "roleId"
        const val STRING_IS_TEMP: String = "isTemp"
        const val STRING_HEAD_PORTRAIT: String = "headPortrait"


        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98

    }
}
