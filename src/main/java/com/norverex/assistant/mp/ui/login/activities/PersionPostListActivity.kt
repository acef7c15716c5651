/*
 * Loads post groups through VehicleViewModel and shows each as a collapsible row holding a
 * three-column grid of checkable posts, with at most three checked across all groups. Selection
 * and expand state live on the PersionData items (isCheck, rvVisible), which both adapters share.
 * On "next", the checked posts' ids are joined with commas. If any checked post has postType
 * "driver", the ids go to DriverInfoNewActivity; otherwise they are sent through the view model,
 * and mInsertDriver1s then opens MainActivity. Back and skip both ask for confirmation, then open
 * MainActivity without saving.
 */
package com.norverex.assistant.mp.ui.login.activities

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.widget.CheckBox

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PersionData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

import kotlinx.android.synthetic.main.activity_only_list.*
import org.jetbrains.anko.startActivity

class PersionPostListActivity : XBaseActivity<VehicleViewModel>() {


    /**
     * MyAdapter2 reads this adapter's data to count checks, so the three-post limit covers every
     * group, not just one grid.
     */
    var mAdapter1 = MyAdapter1()
    var list_choice: MutableList<PersionData> = mutableListOf<PersionData>()

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }

    override fun startObserve() {
        mViewModel.apply {
            // Each emission replaces the whole list, so any isCheck and rvVisible flags on the
            // earlier items are dropped with them.
            mPersionList.observe(this@PersionPostListActivity, Observer {
                dismissProgressDialog()
                mAdapter1.setNewData(it)
                mAdapter1.notifyDataSetChanged()
            })
            // Only the non-driver submission leads here, and the screen closes once MainActivity
            // starts.
            mInsertDriver1s.observe(this@PersionPostListActivity, Observer {
                dismissProgressDialog()
                startActivity<MainActivity>()
                finish()
            })

            // Any failed request ends the progress dialog here; a null message hides the dialog
            // without a toast.
            errMsg.observe(this@PersionPostListActivity, Observer {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            })
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_only_list)
        initView()
    }

    private fun initView() {
        setTitle("选择岗位")
        initData()
        lay_title.actionItem.text = "跳过"
        lay_title.backButton.setOnClickListener {
            showDialog("提示：", "为了方便提供更好的服务，需要填写您的岗位信息，确认退出吗？", DialogInterface.OnClickListener { dialog, which ->
                startActivity<MainActivity>()
                finish()
            }, null)
        }
        lay_title.actionItem.setOnClickListener {
            showDialog("提示：", "为了方便提供更好的服务，需要填写您的岗位信息，确认跳过吗？", DialogInterface.OnClickListener { dialog, which ->
                startActivity<MainActivity>()
                finish()
            }, null)
        }
        rv_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false


        tv_next_btn.setOnClickListener {
            // Cleared on every press so repeated taps do not add duplicates; the choice is read
            // from the items' isCheck flags, not from the check box views.
            list_choice.clear()
            for (i in mAdapter1.data) {
                if (i.postList.isNotEmpty()) {
                    for (j in i.postList) {
                        if (j.isCheck) {
                            list_choice.add(j)
                        }
                    }
                }
            }
            Log.e("dqweedqwd",list_choice.size.toString())

            if (list_choice.size > 0) {
                // For ids 4 and 9 this builds "4,9,", and subSequence then drops the last comma to
                // give "4,9"; the list is non-empty here, so the string always ends with a comma
                // to cut.
                var strs ="";
                for (i in list_choice) {
                    strs += i.id.toString() + ","
                }
                var isDriver = false
                // The first driver post found ends the loop, but the ids of every checked post are
                // still passed on, with position 0.
                for(i in list_choice){
                   if(i.postType == "driver"){
                       isDriver = true
                       startActivity<DriverInfoNewActivity>(
                           "posts" to strs.subSequence(0,strs.length-1),
                           "position" to 0)
                       finish()
                       break
                   }
                }
                if(!isDriver){
                       // With no driver post, the request runs under a progress dialog, which
                       // stays open until mInsertDriver1s or errMsg emits.
                       var map = HashMap<String,Any>()
                       map["posts"] = strs.subSequence(0,strs.length-1)
                       showProgressDialog()
                       mViewModel.checkProcessDriverInsertsss(map)
                }
            } else {
                showToastMessage("请最少选择一项")
            }
        }
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkPersionPostList()

    }

    inner class MyAdapter1 : BaseQuickAdapter<PersionData, BaseViewHolder>(R.layout.item_persion_list) {

        override fun convert(helper: BaseViewHolder?, item: PersionData) {
            helper?.let {

                val rv: RecyclerView = helper.getView(R.id.rv)
                helper.setText(R.id.content, item.postName)
                // A new grid adapter is built on every bind, but it wraps the same postList
                // objects, so checks made in the grid are what tv_next_btn later reads.
                var mAdapter2 = MyAdapter2()
                rv.layoutManager = GridLayoutManager(mContext, 3)
                rv.adapter = mAdapter2
                mAdapter2.setNewData(item.postList)
                // Visibility comes from item.rvVisible rather than from the view, so a recycled
                // row shows its own item's state; a click flips the flag and updates only this
                // row.
                helper.setGone(R.id.rv, !item.rvVisible)
                helper.setBackgroundRes(R.id.iv_jt, if (item.rvVisible) R.mipmap.up_jt_img else R.mipmap.down_jt_img)
                helper.setOnClickListener(R.id.ll_labour) {
                    item.rvVisible = !item.rvVisible
                    helper.setGone(R.id.rv, !item.rvVisible)
                    helper.setBackgroundRes(R.id.iv_jt, if (item.rvVisible) R.mipmap.up_jt_img else R.mipmap.down_jt_img)
                }
            }
        }
    }

    inner class MyAdapter2 : BaseQuickAdapter<PersionData, BaseViewHolder>(R.layout.item_persion_list_check) {

        override fun convert(helper: BaseViewHolder?, item: PersionData) {
            helper?.let {
                helper.setText(R.id.cb, item.postName)
                val element = helper.getView(R.id.cb) as CheckBox
                // The listener is cleared before isChecked is set, so a recycled box's old
                // listener cannot write to this item; the isPressed test also ignores any change
                // the user did not make by touch.
                element.setOnCheckedChangeListener(null)
                element.isChecked = item.isCheck
                element.setOnCheckedChangeListener { buttonView, isChecked ->
                    if(!buttonView.isPressed){
                        return@setOnCheckedChangeListener
                    }else{
                        // The count is taken before this item's flag changes. Example: with three
                        // posts checked, checking a fourth gives num 3 with isChecked true, so the
                        // box is reset; unchecking at num 3 is allowed.
                        var num = 0
                        for (i in mAdapter1.data) {
                            if (i.postList.isNotEmpty()) {
                                for (j in i.postList) {
                                    if (j.isCheck) {
                                        num++
                                    }
                                }
                            }
                        }
                        if(num >= 3 && isChecked){
                            showToastMessage("最多3个")
                            element.isChecked = false
                        }else{
                            item.isCheck = isChecked
                        }
                    }
                }
            }
        }
    }

}
