/*
 * Pages through maintenance projects from the backend and shows them as toggle chips in a
 * two-column grid. On submit, it writes the checked names and ids as comma-joined strings to the
 * given TextView and callback. recordsMain holds the selection state and the loaded rows: each
 * successful response is appended to it and the adapter is notified. page is the page number
 * initData requests; load-more raises it first, and every failure path lowers it again so the next
 * attempt retries the same page.
 */
package com.norverex.assistant.mp.util.view.dialog

import android.content.Context
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.Record47
import com.norverex.assistant.mp.data.datas.SelectMaintainData
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import kotlinx.android.synthetic.main.dialog_select_maintain.*
import okhttp3.Call

class SelectMaintainDialog(context: Context, var tv: TextView, var callBack: DialogMsgCallBack) : BaseDialogFragment() {

    /**
     * Checked state lives on the Record47 objects themselves, so selections survive scrolling and
     * later page loads.
     */
    val recordsMain: MutableList<Record47> = ArrayList()
    var page = 1
    var mAdapter: MyAdapter = MyAdapter()

    override fun getContentView(): Int = R.layout.dialog_select_maintain
    override fun initView() {
        iv.setOnClickListener { dismiss() }
        rv_data.layoutManager=GridLayoutManager(context,2)
        rv_data.adapter=mAdapter
        //赋值全局集合
        mAdapter.setNewData(recordsMain)
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled=false
        tv_submit.setOnClickListener {
            var msg=""
            var id=""
            var isHaveData=false
            for (record47 in recordsMain){
                if (record47.checked) {
                    msg += record47.projectName + ","
                    id+=record47.id+","
                    isHaveData=true
                }
            }
            if (!isHaveData){
                ToastUtils.showToastCenter("请选择")
                return@setOnClickListener
            }
            // This drops the trailing comma; for example, checked "A" (id 3) and "B" (id 7) give
            // msg "A,B" and id "3,7".
            msg=msg.substring(0,msg.length-1)
            id=id.substring(0,id.length-1)
            tv.text=msg
            // The tag carries the id string alongside the shown names for whoever reads the
            // TextView later.
            tv.tag=id
            callBack.onItemClick(msg,id)
            dismiss()
        }
        //当自动加载开启，滑动到倒数第一个Item的时候，回调onLoadMoreRequested
        mAdapter.setOnLoadMoreListener({
            // The page is raised before fetching; onFailure, a non-200 code and a parse error each
            // undo it.
            page++
            initData()
        },rv_data
        )
    }

    override fun initData() {
        val url = LuYunServiceApi.BASE_URL+"/blade-operate/basemaintenance/page"
        val params: HashMap<String, Any> = HashMap()
        // The page size of 20 must match the size check in onResponse.
        params["size"] = "20"
        params["current"] = page.toString()

        OkhttpUtil.okHttpGet(url, params, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
                ToastUtils.showToastCenter("网络异常！请稍后再试！")
                // The page > 1 guard keeps page at least 1 when the first load fails.
                if (page > 1) page--
                mAdapter.loadMoreFail()
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)

                try {
                    // Destructuring depends on SelectMaintainData's component order of data, code,
                    // msg; bad JSON lands in the catch below.
                    val (data, code, msg) = Gson().fromJson<SelectMaintainData>(response, SelectMaintainData::class.java)
                    if (code == 200){
                        // A short page ends loading; a full page allows another request. For
                        // example, with 40 records, page 3 returns 0 and only then is loadMoreEnd
                        // called.
                        if (data.records.size<20) {
                            mAdapter.loadMoreEnd()
                        } else {
                            mAdapter.loadMoreComplete()
                        }
                        recordsMain.addAll(data.records)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        ToastUtils.showToastCenter(msg)    //这里获取报错信息
                        if (page > 1) page--
                        mAdapter.loadMoreFail()
                    }
                }catch (e:Exception){
                    Log.e("----onResponse----", e.message.toString())
                    ToastUtils.showToastCenter("网络异常！请稍后再试！")
                    if (page > 1) page--
                    mAdapter.loadMoreFail()
                }
            }
        })
    }

    interface DialogMsgCallBack{
        fun onItemClick(name:String,id:String)
    }

    class MyAdapter : BaseQuickAdapter<Record47, BaseViewHolder>(R.layout.item_dept) {

        override fun convert(holder: BaseViewHolder?, item: Record47?) {
            if (holder != null && item != null) {
                holder.setText(R.id.tv_dept, item.projectName)
                    .setTextColor(R.id.tv_dept,
                        if (item.checked) ContextCompat.getColor(mContext,R.color.white) else ContextCompat.getColor(mContext,R.color.textColorPrimary))
                    .setBackgroundRes(R.id.tv_dept,
                        if (item.checked) R.drawable.shape_circle_5_bg_blue else R.drawable.shape_circle_5_bg_gray2)
                    .setOnClickListener(R.id.tv_dept) {
                        // A tap flips the model flag and recolors only this holder without
                        // notifying the adapter, so the stored flag and the shown chip stay in
                        // step.
                        item.checked = !item.checked
                        holder.setTextColor(R.id.tv_dept,
                            if (item.checked)  ContextCompat.getColor(mContext,R.color.white) else ContextCompat.getColor(mContext,R.color.textColorPrimary))
                            .setBackgroundRes(R.id.tv_dept,
                                if (item.checked) R.drawable.shape_circle_5_bg_blue else R.drawable.shape_circle_5_bg_gray2)
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //设置弹窗大小
        val layoutParams=WindowManager.LayoutParams()
        // copyFrom keeps the existing window attributes so that only width and height change; this
        // runs in onResume, once the dialog window exists.
        layoutParams.copyFrom(dialog!!.window!!.attributes)
        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes=layoutParams
    }
}
