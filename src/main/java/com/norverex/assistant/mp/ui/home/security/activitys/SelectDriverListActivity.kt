/*
 * Lets the user pick one driver from a list fetched through VehicleViewModel and returns the
 * choice to the calling screen as an activity result. A query runs on every resume and on each
 * search tap. When the view model publishes the list, setData splits it into keyed groups, shows
 * the keys in the left list and the first group's records in the right list. Tapping a key swaps
 * the right list to that group, and tapping a driver packs its fields into the result Intent under
 * the companion keys and finishes. mMap1 and dataListDept are shared state that the left click
 * handler indexes into, so they must be rebuilt together.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_vehicle_list_select.*

class SelectDriverListActivity : XBaseActivity<VehicleViewModel>() {
    // Read from the launching Intent's extras and passed unchanged to every query in initData.
    val driverType: String   by bindExtra("driverType")
    var mToDoRecord: List<Record25> = ArrayList()

    /**
     * 左侧展示内容的持有者
     */
    var mMap1 = mutableMapOf<String, MutableList<Record25>>()

    /**
     * 左侧展示内容的列表
     */
    var dataListDept = mutableListOf<String>()

    /**
     * 左侧展示内容的适配器
     */
    var mAdapter1 = MyAdapter1()

    /**
     * 右侧展示内容的适配器
     */
    var mAdapter2 = MyAdapter2()

    var tododPage = 1
    // Both observers dismiss the progress dialog opened in initData, so either a result or an
    // error ends the loading state; a null error message only dismisses it, with no toast.
    override fun startObserve() {
        mViewModel.mDriverListDataNew.observe(this) {
            dismissProgressDialog()
            setData(it)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.run {
                showToastMessage(it)
            }
        }
    }

    // Keys follow the iteration order of the map that Utils.groupListDriver returns, so left
    // position N maps to the Nth key. With three keys, the left list is shown and the first key's
    // records appear on the right. With one key, the left list is hidden but its records still
    // show. With no keys, the right list is empty.
    private fun setData(mGroupBean: List<Record25>) {
        mMap1 = Utils.groupListDriver(mGroupBean)
        dataListDept.clear()
        mMap1.forEach { (type, any) ->
            dataListDept.add(type)
        }
        if (dataListDept.size > 1) {
            rv_left.visibility = View.VISIBLE
        } else {
            rv_left.visibility = View.GONE
        }
        // Reset before binding so the highlighted key matches the group loaded into the right
        // list, even after an earlier selection.
        mAdapter1.selectedPosition = 0
        mAdapter1.setNewData(dataListDept)
        mAdapter2.setNewData(dataListDept.firstOrNull()?.let { mMap1[it] } ?: mutableListOf())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list_select)
        initView()
    }

    // Re-queries each time the screen comes back to the foreground, using whatever search text is
    // still in the field.
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData()
    }

    private fun initView() {
        setTitle("司机列表")
        btn_search.setOnClickListener {
            tododPage = 1
            initData()
        }
        rv_left.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.setNestedScrollingEnabled(false);
        rv_right.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.setNestedScrollingEnabled(false);
        // The result carries the tapped record's name, id, department name and id, and the two
        // licence numbers; the caller reads them with the companion keys.
        mAdapter2.setOnItemClickListener { adapter1, view, position ->
            val item = mAdapter2.getItem(position) ?: return@setOnItemClickListener
            val nameBeans = Intent()
                    .putExtra(STRING_NAME, item.userName).putExtra(STRING_USERID, item.id)
                    .putExtra(STRING_DEPT_NAME, item.deptName).putExtra(STRING_DEPT_ID, item.deptId)
                    .putExtra(STRING_JIASHIZHENG, item.drivingLicenseNo).putExtra(STRING_ZHUNJIAZHENG, item.drivingPermitNo)
            setResult(Activity.RESULT_OK, nameBeans)
            finish()
        }
        //一级部门列表点击切换
        mAdapter1.setOnItemClickListener { adapter1, view, position ->
            mAdapter1.selectedPosition = position
            // Rebinds every row, because MyAdapter1 decides each row's highlight from
            // selectedPosition and the previously selected row must lose it.
            mAdapter1.notifyDataSetChanged()
            // A key missing from the map yields an empty list rather than null.
            mAdapter2.setNewData(mMap1[dataListDept[position]] ?: mutableListOf())
            mAdapter2.notifyDataSetChanged()
        }
    }

    private fun initData() {
        showProgressDialog()
        // Admin users pass null in place of applicationDeptId; every other user type passes its
        // own department id.
        if (UserType.ADMIN == applicationUserType)
            mViewModel.checkProcessDriverQueryList(driverType, et_search.text.toString(), null)
        else
            mViewModel.checkProcessDriverQueryList(driverType, et_search.text.toString(), applicationDeptId)
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    // Extra keys for the result Intent built when a driver is tapped.
    companion object {
        const val STRING_USERID = "string_user_id"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_NAME = "string_name"
        const val STRING_JIASHIZHENG = "JIASHIZHENG"
        const val STRING_ZHUNJIAZHENG = "ZHUNJIAZHENG"
        const val SELECT_REQUESTCODE2 = 28
        const val SELECT_REQUESTCODE = 29
    }

    class MyAdapter1 : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_name_dept) {
        var selectedPosition = 0
        /**
         * The selected row gets colorPrimary text on a blue background and the others get
         * textColorPrimary on white; the same position comparison also sets itemView.isSelected.
         */
        override fun convert(helper: BaseViewHolder?, item: String?) {
            item ?: return
            helper ?: return
            helper.itemView.isSelected = selectedPosition == helper.layoutPosition
            if (selectedPosition == helper.layoutPosition) {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.colorPrimary))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.blue))
            } else {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.white))
            }
            helper.setText(R.id.tv_dept, item)
        }
    }

    class MyAdapter2 :
            BaseAbstractAdapter<Record25, BaseViewHolder>(R.layout.item_driver_list) {
        override fun convert(helper: BaseViewHolder?, item: Record25?) {
            helper ?: return
            item ?: return
            helper.setText(R.id.tv_driver_name, item.userName)
            // The label is the name plus a bracketed suffix. driverType "0" adds 正式, "1" adds 顶班,
            // and any other value adds nothing; then roleName follows, or nothing when it is null.
            // For example, name A with type "1" and no role gives A(顶班).
            helper.setText(
                R.id.tv_driver_name,
                "${item.userName}(${if (item.driverType == "0") "正式" else if (item.driverType == "1") "顶班" else ""}${item.roleName ?: ""})"
            )
                .setText(R.id.tv_phone_num, item.phone)
                .setText(R.id.tv_vehicle_num, item.vehicleNo)
                .setText(R.id.tv_vehicle_num_type, item.vehicleNumName)
            val imageView = helper.getView<ImageView>(R.id.icon_iv)
            // The same icon is shown while loading, when headPortrait is null, and when loading
            // fails.
            val requestOptions = RequestOptions().placeholder(R.mipmap.icon_driver_null)
                .fallback(R.mipmap.icon_driver_null).error(R.mipmap.icon_driver_null)
            Glide.with(mContext)
                .load(item.headPortrait)
                .apply(requestOptions)
                .into(imageView)
        }
    }
}
