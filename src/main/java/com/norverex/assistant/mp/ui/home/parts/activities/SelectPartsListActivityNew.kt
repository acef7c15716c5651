/*
 * Lets the user pick a parts classification from a tree laid out as four side-by-side columns,
 * then returns the choice to the caller. Each resume asks PartsViewModel for the tree. The
 * observer then flags a first branch, and setData adds "新增" entries to the nested lists. Selection
 * lives in the isChecked flag of the shared PartsTreeData nodes: a click clears its column, flags
 * one node and calls notifyData, which rebuilds every column to its right from the flagged path.
 * Submit walks that same path and returns a parent/child pair as JSON.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.datas.PartsTreeDataBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call

class SelectPartsListActivityNew : XBaseActivity<PartsViewModel>() {
    /**
     * Read from the launching intent's "vehicleId" extra through bindExtra.
     */
    val vehicleId: String by bindExtra("vehicleId")

    override fun providerVMClass(): Class<PartsViewModel> = PartsViewModel::class.java

    override fun startObserve() {
        // Each delivered tree flags only the first top-level node that has children, so column 2
        // opens on that branch. If no node has children, nothing is flagged and column 2 stays
        // empty.
        mViewModel.mListPartsTreeData.observe(this){

            dismissProgressDialog()

            for (p in it){
                if (p.child.size>0){
                    p.isChecked = true
                    break
                }
            }
            setData(it)

        }

        mViewModel.errMsg.observe(this){
            dismissProgressDialog()
            // Nothing is shown for a null message, but the progress dialog is still dismissed.
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    /**
     * Fills only columns 1 and 2; columns 3 and 4 keep their old lists until a click runs
     * notifyData.
     */
    private fun setData(listDataMain: List<PartsTreeData>){
        // Insert a "新增" placeholder at the top of every level of the tree
        listDataMain.forEach { parent ->


            parent.child.forEach { child ->
                child.child.forEach { grandChild ->
                    grandChild.child.add(0, PartsTreeData(classificationName = "新增"))
                }

                child.child.add(0, PartsTreeData(classificationName = "新增"))
            }

            // The top-level list given to mAdapter1 gets no placeholder; only the child lists at
            // depths 2, 3 and 4 do.
            parent.child.add(0, PartsTreeData(classificationName = "新增"))

        }


        mAdapter1.setNewData(listDataMain)

        // If several top nodes are flagged, the last one wins.
        var list1Data = mutableListOf<PartsTreeData>()
        listDataMain.forEach {
            if (it.isChecked == true){
                list1Data = it.child
            }
        }




        mAdapter2.setNewData(list1Data)


    }

    /**
     * Keeps the clicked column's list and rebuilds each column to its right from the flagged node
     * of the column before it. For example, with level 2, column 2 is re-set to its own data, its
     * flagged node's children fill column 3, and that column's flagged node's children fill column
     * 4.
     */
    private fun notifyData(level:Int){

        var list1Data = mutableListOf<PartsTreeData>()
        var list2Data = mutableListOf<PartsTreeData>()
        var list3Data = mutableListOf<PartsTreeData>()

        if (level == 2){ //刷新第三列
            list1Data =  mAdapter2.data
        }
        if (level == 3){//刷新第四列
            list2Data =  mAdapter3.data
        }
        if (level == 4){//刷新第四列
            list3Data = mAdapter4.data
        }


        // Only a column-1 click reaches this branch; column 1 is redrawn in place, not replaced.
        if (level<2){
            mAdapter1.notifyDataSetChanged()
            mAdapter1.data.forEach {
                if (it.isChecked == true){
                    list1Data = it.child
                }
            }
        }

        if (level<3){
            mAdapter2.setNewData(list1Data)

            // When no node here is flagged, list2Data stays empty, which also empties column 4.
            mAdapter2.data.forEach {
                if (it.isChecked == true){
                    list2Data = it.child
                }
            }
        }

        if (level<4){
            mAdapter3.setNewData(list2Data)

            // Flags on deeper nodes persist, so returning to an earlier branch restores its former
            // deeper selection.
            list2Data.forEach {
                if (it.isChecked == true){
                    list3Data = it.child
                }
            }
        }


        // Runs for every level, so column 4 is always replaced.
        mAdapter4.setNewData(list3Data)



    }

    /**
     * Shared by the click handlers, notifyData and submit, which all read selection state through
     * these adapters' data.
     */
    var mAdapter1:MyAdapter = MyAdapter()
    var mAdapter2:MyAdapter = MyAdapter()
    var mAdapter3:MyAdapter = MyAdapter()
    var mAdapter4:MyAdapter = MyAdapter()

    class MyAdapter(): BaseQuickAdapter<PartsTreeData, BaseViewHolder>(R.layout.item_select_name_parts) {

        var selectedPosition = 0
        // Styles flagged items blue with a left-line background; all others get primary text on
        // white.
        override fun convert(helper: BaseViewHolder?, item: PartsTreeData?) {
           if (helper != null&&item!=null) {
               if (item.isChecked == true){
                   helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.blue))
                       .setBackgroundRes(R.id.tv_name,R.drawable.shape_left_line_blue)
               }else{
                   helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.textColorPrimary))
                       .setBackgroundColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.white))
               }


               helper.setText(R.id.tv_name, item.classificationName)
           }


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_parts_list_collect)
        title = "选择配件"

        // All four columns are vertical lists with fixed size and nested scrolling off.
        findViewById<RecyclerView>(R.id.rv_1).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_1).adapter = mAdapter1
        findViewById<RecyclerView>(R.id.rv_1).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_1).isNestedScrollingEnabled = false

        findViewById<RecyclerView>(R.id.rv_2).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_2).adapter = mAdapter2
        findViewById<RecyclerView>(R.id.rv_2).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_2).isNestedScrollingEnabled = false

        findViewById<RecyclerView>(R.id.rv_3).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_3).adapter = mAdapter3
        findViewById<RecyclerView>(R.id.rv_3).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_3).isNestedScrollingEnabled = false

        findViewById<RecyclerView>(R.id.rv_4).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_4).adapter = mAdapter4
        findViewById<RecyclerView>(R.id.rv_4).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_4).isNestedScrollingEnabled = false

        // Single selection per column: every flag in this column is cleared before the clicked
        // node is flagged.
        mAdapter1.setOnItemClickListener{adapter, view, position ->
            val oldData = mAdapter1.getItem(position)?:return@setOnItemClickListener
            mAdapter1.data.forEach {
                it.isChecked = false
            }

            oldData.isChecked = true

            notifyData(1)

        }

        mAdapter2.setOnItemClickListener{adapter, view, position ->

            val oldData = mAdapter2.getItem(position)?:return@setOnItemClickListener
            mAdapter2.data.forEach {
                it.isChecked = false
            }

            oldData.isChecked = true

            notifyData(2)
        }

        mAdapter3.setOnItemClickListener{adapter, view, position ->

            val oldData = mAdapter3.getItem(position)?:return@setOnItemClickListener
            mAdapter3.data.forEach {
                it.isChecked = false
            }

            oldData.isChecked = true


            notifyData(3)

        }

        // There is no column to the right, so only this column is redrawn.
        mAdapter4.setOnItemClickListener{adapter, view, position ->


            val oldData = mAdapter4.getItem(position)?:return@setOnItemClickListener
            mAdapter4.data.forEach {
                it.isChecked = false
            }

            oldData.isChecked = true

            mAdapter4.notifyDataSetChanged()




        }




        findViewById<TextView>(R.id.tv_submit).setOnClickListener {

            var data1:PartsTreeData?=null
            var data2:PartsTreeData?=null
            var data3:PartsTreeData?=null
            var data4:PartsTreeData?=null
            // Follows the chain of flagged nodes downward; it stops at the first level with no
            // flag, leaving the deeper variables null.
            mAdapter1.data.forEach {
                if (it.isChecked == true){
                    data1 = it
                }
            }

            data1?.child?.forEach {
                if (it.isChecked == true){
                    data2 = it
                }
            }

            data2?.child?.forEach {
                if (it.isChecked == true){
                    data3 = it
                }
            }

            data3?.child?.forEach {
                if (it.isChecked == true){
                    data4 = it
                }
            }



            if (data1 == null){
                showToastMessage("请选择配件")
                return@setOnClickListener
            }

            // The deepest two selected levels become parent and child of the result
            var data5 = data2

            if (data3 != null){
                // This renames the shared tree node in place, so the joined name is also what the
                // columns hold afterwards.
                data2!!.classificationName = data1!!.classificationName + "|" +data2!!.classificationName
                data1 = data2
                data5 = data3
            }


            if (data4 != null){
                // data2 already carries "A|B" here, so data3 becomes "A|B|C".
                data3!!.classificationName = data2!!.classificationName + "|" +data3!!.classificationName
            } else {
                data4 = data5
                data3 = data1
            }

            // The child is dropped, and only the parent is returned, when Utils.isNull flags the
            // child's id.
            val data6 = if (!Utils.isNull(data4?.id)) data4 else null


            val i = Intent()
            // The pair is serialized with toJson and returned under DATA1, followed by RESULT_OK
            // and finish.
            i.putExtra(SelectPartsListActivityNew.DATA1,PartSelectDataAll(data3,data6).toJson())

            setResult(Activity.RESULT_OK,i)
            finish()
        }


        // This screen shows only the submit bar and hides the collect bar.
        findViewById<LinearLayout>(R.id.ll_collect).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_submit).visibility = View.VISIBLE

    }

    interface GetNetOkListener{
        fun OnReault(listData : MutableList<PartsTreeData>)
    }

    /**
     * Fetches the tree with an HTTP GET, adding classificationId only when parentId is given; the
     * listener fires only for a parsed body whose code equals 200.
     */
    fun getNetOk(parentId:String? = null, listListener: GetNetOkListener){
        val url = LuYunServiceApi.BASE_URL + "/blade-stock/material/getTree"
        val params: MutableMap<String, Any> = HashMap()

        if (null != parentId)
        params["classificationId"] = parentId
        OkhttpUtil.okHttpGet(
            url,
            params,
            UtilsKotlin.getHeaderMap(),
            object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    // On a network failure the error is only logged, and the listener is never
                    // called.
                    Log.e("----onFailure----", e.message.toString())
                }

                override fun onResponse(response: String) {
                    Log.d(
                        "----onResponse----",
                        response
                    )
                    try {
                        val build = Gson().fromJson(
                            response,
                            PartsTreeDataBean::class.java
                        )
                        val (data, code) = build
                        if (Integer.valueOf(code).equals(200)) {

                            listListener.OnReault(data.toMutableList())
                        }
                    } catch (e: Exception) {
                        // A parse error or a non-numeric code ends up here, so the listener is not
                        // called.
                        e.message
                    }
                }
            })

    }

    /**
     * Reloads the tree on every resume, including returns from other screens, and shows the
     * progress dialog until an observer dismisses it.
     */
    override fun onResume() {
        super.onResume()

        initData()

    }

    fun initData(){
        showProgressDialog()
        mViewModel.getPartsTree(null)
    }

    /**
     * Result payload: parentData is the upper selected node, and childData is the deepest one, or
     * null.
     */
    data class PartSelectDataAll(var parentData: PartsTreeData? = null, var childData: PartsTreeData? = null) : CommonConfig()

    companion object {
        /**
         * Extra key under which the submit handler puts the JSON result.
         */
        const val DATA1 = "data_1"
        const val DATA2 = "data_2"
        const val DATA3 = "data_3"
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98
    }

}
