/*
 * Shows the group tree as an expandable list inside one screen instead of one screen per level.
 * The top level comes from GroupViewModel.checkProess2(null). Each row's icon click expands or
 * collapses a nested RecyclerView driven by another MyAdapter, or opens
 * GroupPersonalDriverActivity for rows not marked "dept". Children are fetched by getNetOk on the
 * first expand and cached in the Dept itself (mData), together with the expanded flag (rvVisible),
 * so a recycled row rebinds to the right state. getNetOk folds the response's userList into
 * deptList as extra person rows before calling back.
 */
package com.norverex.assistant.mp.ui.group.name_list

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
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
import kotlinx.android.synthetic.main.fragment_group.*
import okhttp3.Call
import java.util.HashMap

class NameListActivityNew : XBaseActivity<GroupViewModel>() {


    /**
     * Read from the intent but unused, since initData requests with null.
     */
    private val id: String? by bindExtra("id")
    private val titleExtra: String? by bindExtra("title")
    lateinit var mGroupBean: GroupDataBean

    var mAdapter = MyAdapter()

    override fun startObserve() {
        with(mViewModel) {
            mContainer2.observe(this@NameListActivityNew, Observer {
                dismissProgressDialog()
                setData(it.mGroupBean)
            })

            errMsg.observe(this@NameListActivityNew, Observer {
                //吐司错误信息
                dismissProgressDialog()
                it?.let { msg -> showToastMessage(msg) }
            })
        }
    }

    private fun setData(mGroupBean: GroupDataBean) {
        tv_title.text = mGroupBean.name
        tv_zzry.text = mGroupBean.userCount.toString()
        tv_xycl.text = mGroupBean.vehicleCount.toString()
        this.mGroupBean = mGroupBean
        // The adapter holds the same list object that mGroupBean keeps.
        mAdapter.setNewData(mGroupBean.deptList as MutableList<Dept>?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_group)
        titleView.visibility = View.GONE
        rl_breaks_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rl_breaks_list.adapter = mAdapter
        rl_breaks_list.setHasFixedSize(true)
        rl_breaks_list.isNestedScrollingEnabled = false

        title = "分组"
        if (titleExtra != null) {
            title = titleExtra
        }
        initData()

    }

    fun initData() {
        showProgressDialog()
        // Passing null instead of the id extra requests the top level of the tree.
        mViewModel.checkProess2(null)
    }

    override fun providerVMClass(): Class<GroupViewModel>? = GroupViewModel::class.java

    /**
     * Used recursively, so every nesting level binds and expands rows the same way.
     */
    class MyAdapter() :
        BaseQuickAdapter<Dept, BaseViewHolder>(R.layout.item_group_group_new) {

        override fun convert(helper: BaseViewHolder?, item: Dept?) {
            helper?.let {
                item?.let {
                    // Nested list for this row's children, shown only when the row is expanded.
                    val rvData: View = helper.getView<View>(R.id.rvData)
                    if (!Utils.isNull(item.deptName)) {
                        val substring = item.deptName.substring(0, 1)
                        helper.setText(R.id.tv_icon, substring)
                    }
                    val ll_icon = helper.getView<TextView>(R.id.tv_icon)
                    Log.e(
                        "erfewfwe",
                        item.password + "----------"
                    )
                    if (item.password == "dept") {
                        helper.setText(R.id.tv_rs, item.num.toString() + " 人")
                        ll_icon.setBackgroundResource(R.drawable.shape_circle_25_bg_blue)
                    } else {
                        helper.setText(R.id.tv_rs, "")
                        ll_icon.setBackgroundResource(R.drawable.shape_circle_25_bg_yello)

                    }
                    // Holders are recycled, so rvData may still carry another row's adapter; an
                    // expanded row always gets a fresh child adapter filled from its cached mData.
                    if (item.rvVisible) {
                        val myAdapter = MyAdapter()
                        (rvData as RecyclerView).layoutManager =
                            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                        rvData.adapter = myAdapter
                        myAdapter.setNewData(item.mData)
                    }
                    // rvVisible goes straight into setGone, so the child list's visibility follows
                    // the flag stored on the Dept.
                    helper.setText(R.id.tv_name, item.deptName)
                        .setGone(R.id.rvData, item.rvVisible)
                        .setOnClickListener(R.id.ll_icon) {
                            if (item.password == "dept") {
                                // The network is hit only when nothing is cached; a fetch that
                                // returned an empty list therefore fetches again on the next
                                // click.
                                if (item.mData == null || item.mData!!.isEmpty()) {
                                    getNetOk(item.id!!, object : GetNetOkListener {
                                        override fun OnReault(listData: Data) {
                                            // The cache and expanded flag are stored before the
                                            // holder check, so the state survives even if the row
                                            // was scrolled away meanwhile.
                                            item.mData = listData.deptList
                                            item.rvVisible = true
                                            // While the request ran, this holder may have been
                                            // rebound to another Dept, or have no position (-1,
                                            // which getOrNull turns into null); the identity check
                                            // then skips touching the views, and the next bind
                                            // restores the expansion through the rvVisible branch.
                                            if (data.getOrNull(helper.adapterPosition - headerLayoutCount) !== item) return
                                            val myAdapter = MyAdapter()
                                            (rvData as RecyclerView).layoutManager =
                                                LinearLayoutManager(
                                                    mContext,
                                                    RecyclerView.VERTICAL,
                                                    false
                                                )
                                            rvData.adapter = myAdapter
                                            myAdapter.setNewData(item.mData)
                                            item?.rvVisible = true
                                            helper?.setGone(R.id.rvData, item.rvVisible)
                                        }
                                    })
                                } else {
                                    // With children cached, the click only toggles; collapsing
                                    // just hides rvData, while expanding rebuilds the child
                                    // adapter.
                                    item.rvVisible = !item.rvVisible
                                    helper.setGone(R.id.rvData, item.rvVisible)
                                    if (item.rvVisible) {
                                        val myAdapter = MyAdapter()
                                        (rvData as RecyclerView).layoutManager =
                                            LinearLayoutManager(
                                                mContext,
                                                RecyclerView.VERTICAL,
                                                false
                                            )
                                        rvData.adapter = myAdapter
                                        myAdapter.setNewData(item.mData)

                                    }
                                }

                            } else {
                                // Non-department rows open the personal page for this item's id.
                                val intent = Intent(mContext, GroupPersonalDriverActivity::class.java)
                                intent.putExtra("id", item.id)
                                mContext.startActivity(intent)
                            }

                        }
                }
            }
        }
    }

    /**
     * Called by getNetOk only after a status-200 response parses.
     */
    interface GetNetOkListener {
        fun OnReault(listData: Data)
    }

    companion object {

        /**
         * Sends GET BASE_URL + "/blade-desk/auth/groupInfo" with parentId set to id and the shared
         * header map.
         */
        fun getNetOk(id: String, listListener: GetNetOkListener) {
            var url = LuYunServiceApi.BASE_URL + "/blade-desk/auth/groupInfo"
            val map = HashMap<String, Any>()
            map["parentId"] = id
            OkhttpUtil.okHttpGet(
                url,
                map,
                UtilsKotlin.headerMap,
                object : CallBackUtil.CallBackString() {
                    // Empty, so on failure no callback runs and the clicked row stays collapsed.
                    override fun onFailure(call: Call, e: Exception) {

                    }

                    override fun onResponse(response: String) {
                        try {
                            // Destructures the parsed Dept111 into its first two components, the
                            // status code and the payload.
                            val (status, data) = Gson().fromJson(response, Dept111::class.java)
                            // Any other status ends silently without a callback.
                            if (status == 200) {
                                // With no sub-departments, every user becomes a Dept with password
                                // "" and num 0, which the adapter draws as a person row (yellow,
                                // no count) whose click opens the personal page.
                                if (data.deptList.isEmpty()) {
                                    for (i in 0 until data.userList.size) {
                                        // A userList entry that is not a Dept is skipped.
                                        val dept = data.userList[i] as? Dept ?: continue
                                        data.deptList.add(
                                            Dept(
                                                dept.realName,
                                                dept.id,
                                                num = 0,
                                                password = ""
                                            )
                                        )
                                    }

                                } else {
                                    // Users are appended after the departments; deptList [A, B]
                                    // with users [u1, u2] becomes [A, B, u1, u2], where u1 has
                                    // password "0" and u2 has "".
                                    for (i in 0 until data.userList.size) {
                                        val dept = data.userList[i] as? Dept ?: continue
                                        // i counts positions in userList, so if entry 0 is skipped
                                        // by the cast, no user gets the "0" marker.
                                        if (i == 0) {
                                            data.deptList.add(
                                                Dept(
                                                    dept.realName,
                                                    dept.id,
                                                    num = 0,
                                                    password = "0"
                                                )
                                            )
                                        } else {
                                            data.deptList.add(
                                                Dept(
                                                    dept.realName,
                                                    dept.id,
                                                    num = 0,
                                                    password = ""
                                                )
                                            )
                                        }
                                    }

                                }
                                // Hands over the payload whose deptList now holds both departments
                                // and people, which the caller caches as mData.
                                listListener.OnReault(data)

                            }
                        } catch (e: java.lang.Exception) {
                            // A parse exception ends here, and no result is delivered.
                            Log.e("NameListActivityNew", "groupInfo", e)
                        }

                    }


                })

        }


    }

}
