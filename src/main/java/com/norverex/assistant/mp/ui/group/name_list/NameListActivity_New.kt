/*
 * Shows a group's members as a list that can expand in place. onCreate attaches MyAdapter to the
 * RecyclerView and initData asks GroupViewModel for data through checkProess2. The observed result
 * fills the header counts and the top-level rows. Rows whose password is "dept" behave as groups:
 * the first tap fetches their children with getNetOk into a nested MyAdapter, and later taps only
 * show or hide them. Any other row opens GroupPersonalDriverActivity. Each Dept keeps the fetched
 * children in mData and its expanded state in rvVisible, so a recycled row can rebuild itself on
 * bind.
 */
package com.norverex.assistant.mp.ui.group.name_list

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.Data
import com.norverex.assistant.mp.data.datas.Dept
import com.norverex.assistant.mp.data.datas.Dept111
import com.norverex.assistant.mp.data.datas.GroupDataBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.ui.group.name_list.name_details.GroupPersonalDriverActivity
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call
import java.util.HashMap

class NameListActivity_New: XBaseActivity<GroupViewModel>() {

    companion object {


        /**
         * Sends a GET to groupInfo with parentId=id and parses the reply as Dept111. When code is
         * 200 it turns each userList entry into a row appended after deptList, then hands the Data
         * to listListener. On a network failure, a non-200 code or a parse exception (which is
         * logged), the listener is not called.
         */
        fun getNetOk(id:String,listListener: GetNetOkListener){
            val url ="${LuYunServiceApi.BASE_URL}/blade-desk/auth/groupInfo"

            val map = HashMap<String, Any>()
            map["parentId"]=id


            OkhttpUtil.okHttpGet(
                url,
                map,
                UtilsKotlin.headerMap,
                object : CallBackUtil.CallBackString(){
                    override fun onFailure(call: Call, e: Exception) {
                    }

                    override fun onResponse(response: String) {
                        try {
                            val dept = Gson().fromJson<Dept111>(response, Dept111::class.java)
                            if(dept.code==200){

                                val data = dept.data
                                // users are appended as entries after the sub-groups
                                if(data.deptList.isEmpty()){
                                    for(i in 0 until data.userList.size){

                                        // A userList entry that is not a Dept is skipped.
                                        val dept1 = data.userList[i] as? Dept ?: continue

                                        // Only realName and id are copied from the user entry into
                                        // the new row.
                                        data.deptList.add(Dept(dept1.realName,dept1.id,0,password = ""))
                                    }
                                }else{

                                    for(i in 0 until data.userList.size){

                                        val dept1 = data.userList[i] as? Dept ?: continue
                                       // i counts userList positions, not appended rows. For
                                       // example, with 2 groups and 3 users the list ends with 5
                                       // rows and only the first user's row gets "0". If
                                       // userList[0] is not a Dept, no row gets "0".
                                       if(i== 0){
                                           data.deptList.add(Dept(dept1.realName,dept1.id,0,password = "0"))
                                       }else{
                                           data.deptList.add(Dept(dept1.realName,dept1.id,0,password = ""))
                                       }
                                    }

                                }
                                listListener.OnReault(data)
                            }


                        } catch (e: Exception) {
                            Log.e("NameListActivity_New", "groupInfo", e)
                        }
                    }

                }
            )
        }
    }


    interface GetNetOkListener {
         /**
          * Receives the Data after getNetOk has appended the user rows to its deptList.
          */
         fun OnReault(listData: Data)
    }


    /**
     * Binds Dept rows and builds another MyAdapter for each expanded group's children, so groups
     * can nest to any depth.
     */
    class MyAdapter : BaseQuickAdapter<Dept, BaseViewHolder> {
        constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

        override fun convert(helper: BaseViewHolder?, item: Dept?) {
            if (helper == null || item == null) return

            var rv_data = helper.getView<RecyclerView>(R.id.rv_data)
            if (!Utils.isNull(item.deptName)){
                // The avatar shows the first character of deptName, so "Sales" shows "S".
                val substring = item.deptName!!.substring(0,1)
                helper.setText(R.id.avatar_text,substring)
            }

            val avatar_text = helper.getView<TextView>(R.id.avatar_text)

            Log.e("erfewfwe",item.password+"----------")
            // A group row shows its member count, such as num 12 giving "12 人", on a blue avatar.
            // Any other row clears the count and uses a yellow avatar.
            if (item.password == "dept") {
                helper.setText(R.id.tv_rs,"${item.num} 人")
                avatar_text.setBackgroundResource(R.drawable.shape_circle_25_bg_blue)
            }else{
                helper.setText(R.id.tv_rs,"")
                avatar_text.setBackgroundResource(R.drawable.shape_circle_25_bg_yello)

            }

            helper.setText(R.id.tv_name,item.deptName)

            // The nested adapter is rebuilt from this item's cached children on every bind, and
            // cleared when there are none. Otherwise a recycled view would keep showing the
            // previous row's sub-list.
            val cached = item.mData
            if (cached != null && cached.isNotEmpty()) {
                rv_data.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                rv_data.adapter = MyAdapter(R.layout.item_group_group_new).apply { setNewData(cached) }
            } else {
                rv_data.adapter = null
            }

            // In BaseQuickAdapter, setGone shows the view when rvVisible is true and hides it when
            // false, so the saved expand state is restored on each bind.
            helper.setGone(R.id.rv_data,item.rvVisible)
                .setOnClickListener(R.id.rl_title,object : View.OnClickListener{
                    override fun onClick(v: View?) {


                        if(item.password == "dept"){

                            // load the sub-list on first expand, afterwards just toggle it
                            if(item.mData==null||item.mData.isEmpty()){
                                getNetOk(item.id, object : GetNetOkListener{
                                    override fun OnReault(listData: Data) {

                                        // The state is stored on the item first, so it survives
                                        // even when the view is no longer showing this item.
                                        item.mData = listData.deptList!!
                                        item.rvVisible = true
                                        // adapterPosition minus the header count gives the data
                                        // index. getOrNull returns null for NO_POSITION (-1). If
                                        // the holder now shows a different item, its views are
                                        // left alone, and the item's next bind draws the cached
                                        // list.
                                        if (data.getOrNull(helper.adapterPosition - headerLayoutCount) !== item) return
                                        val myAdapter = MyAdapter(R.layout.item_group_group_new)

                                        rv_data.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

                                        rv_data.adapter=myAdapter

                                        myAdapter.setNewData(item.mData)

                                        item.rvVisible = true
                                        helper.setGone(R.id.rv_data,item.rvVisible)

                                    }
                                })
                            }else{


                                item.rvVisible = !item.rvVisible

                                helper.setGone(R.id.rv_data,item.rvVisible)
                            }



                        }else{

                            // Any row other than a group opens the detail screen, passing its id
                            // under "id". This includes users appended by getNetOk.
                            Intent(mContext, GroupPersonalDriverActivity::class.java).apply {

                                putExtra("id",item.id)
                            }.run {
                                mContext.startActivity(this)
                            }
                        }
                    }

                })
        }


    }


    private val id: String by bindExtra("id")
    private val titleExtra: String by bindExtra("title")
    /**
     * This field is assigned only in setData, so reading it before the first result arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGroupBean: GroupDataBean

   /**
    * Holds the single top-level adapter: onCreate attaches it and each setData call refills it.
    */
   var mAdapter= MyAdapter(R.layout.item_group_group_new)

    override fun providerVMClass(): Class<GroupViewModel> = GroupViewModel::class.java

    /**
     * Both observers dismiss the progress dialog that initData opened, so it closes on success and
     * on error. A null error message shows no toast.
     */
    override fun startObserve() {
        mViewModel.run {
            mContainer2.observe(this@NameListActivity_New) {
                dismissProgressDialog()
                setData(it.mGroupBean)
            }
            errMsg.observe(this@NameListActivity_New) {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            }


        }
    }

    /**
     * Writes the group name and the member and vehicle counts into the header. For example,
     * userCount 8 gives "在职人员：8".
     */
    private fun setData(mGroupBean: GroupDataBean) {

        findViewById<TextView>(R.id.tv_title) .text=mGroupBean.name
        findViewById<TextView>(R.id.tv_zzry) .text="在职人员：${mGroupBean.userCount}"
        findViewById<TextView>(R.id.tv_xycl) .text="现有车辆：${mGroupBean.vehicleCount}"
        this.mGroupBean=mGroupBean


        // Replaces every top-level row with the new deptList. Expand state held by the earlier
        // Dept objects is dropped.
        mAdapter.setNewData(mGroupBean.deptList)

    }


    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_group)

        findViewById<View>(R.id.titleView).visibility= View.GONE

        findViewById<RecyclerView>(R.id.rl_breaks_list).layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )

        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter


        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list).setNestedScrollingEnabled(false)

        // "分组" is the default title, and the "title" extra replaces it.
        setTitle("分组")
        if (titleExtra != null) setTitle(titleExtra)


        initData()
    }

    /**
     * Opens the progress dialog before the request, and the observers set up in startObserve close
     * it again.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.checkProess2(null)
    }
}
