/*
 * Shows one level of a group hierarchy. It asks GroupViewModel.checkProess2 for the group named by
 * the "id" extra, and when mContainer2 emits it fills the header counters and the list. Tapping a
 * row marked "dept" opens another NameListActivity one level down, and tapping any other row opens
 * GroupPersonalDriverActivity. The progress dialog shown by initData is dismissed by whichever
 * observer fires, data or error.
 */
package com.norverex.assistant.mp.ui.group.name_list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Dept
import com.norverex.assistant.mp.data.datas.GroupDataBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.ui.group.name_list.name_details.GroupPersonalDriverActivity
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.fragment_group.*
import org.jetbrains.anko.startActivity

class NameListActivity : XBaseActivity<GroupViewModel>() {


    /**
     * May be null, and is passed to checkProess2 unchanged.
     */
    private val id: String? by bindExtra("id")
    private val titleExtra: String? by bindExtra("title")
    /**
     * Assigned only in setData; the click listener reads it, which works because rows exist only
     * after setData has filled the adapter.
     */
    lateinit var mGroupBean: GroupDataBean

    var mAdapter = MyAdapter(R.layout.item_group_group)

    override fun startObserve() {
        with(mViewModel) {
            mContainer2.observe(this@NameListActivity, Observer {
                dismissProgressDialog()
                setData(it.mGroupBean)
            })

            errMsg.observe(this@NameListActivity, Observer {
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
        // The adapter gets this same list, so a click position can index mGroupBean.deptList
        // directly.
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
        // A row whose password is "dept" opens this screen again with the child's id and name, so
        // the hierarchy is browsed one level per activity.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mGroupBean.deptList[position].password == "dept") {
                startActivity<NameListActivity>(
                    "id" to mGroupBean.deptList[position].id,
                    "title" to mGroupBean.deptList[position].deptName
                )
            } else {
                startActivity<GroupPersonalDriverActivity>(
                    "id" to mGroupBean.deptList[position].id
                )
            }

        }

        title = "分组"
        // Falls back to "分组" when no "title" extra was passed, as on the top level.
        if (titleExtra != null) {
            title = titleExtra
        }
        initData()

    }

    fun initData() {
        showProgressDialog()
        mViewModel.checkProess2(id)
    }

    override fun providerVMClass(): Class<GroupViewModel>? = GroupViewModel::class.java

    /**
     * Binds one Dept row; the password field decides how the row is styled.
     */
    class MyAdapter(layoutResId: Int) : BaseQuickAdapter<Dept, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder?, item: Dept?) {
            helper?.let {
                item?.let {

                    // The icon shows the first character of deptName, e.g. "Fleet" gives "F"; when
                    // Utils.isNull reports the name empty, the text is left as bound before.
                    if (!Utils.isNull(item.deptName)) {
                        val substring = item.deptName.substring(0, 1)
                        helper.setText(R.id.tv_icon, substring)
                    }
                    val ll_icon = helper.getView<TextView>(R.id.tv_icon)
                    helper.setText(R.id.tv_name, item.deptName)

                    // Department rows show their member count (num 12 gives "12 人") on a blue
                    // circle, while other rows show no count on a yellow one.
                    if (item.password == "dept") {
                        helper.setText(R.id.tv_rs, item.num.toString() + " 人")
                        ll_icon.setBackgroundResource(R.drawable.shape_circle_25_bg_blue)
                    } else {
                        helper.setText(R.id.tv_rs, "")
                        ll_icon.setBackgroundResource(R.drawable.shape_circle_25_bg_yello)
                    }
                    // setGone's flag controls ll_line, so only rows whose password is "0" get a
                    // different line state from the rest.
                    if (item.password == "0") {
                        helper.setGone(R.id.ll_line, true)
                    } else {
                        helper.setGone(R.id.ll_line, false)
                    }

                }
            }
        }
    }

}
