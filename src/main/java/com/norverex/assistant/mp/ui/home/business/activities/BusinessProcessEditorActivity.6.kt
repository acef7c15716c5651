package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.ext.simpleDateFormat
import com.norverex.assistant.mp.ext.simpleDateFormatDay
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.tyre.activitys.SelectCollectTyreActivity
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.view.ToastUtils
import java.util.Date

class BusinessProcessEditorActivity : XBaseActivity<BusinessViewModel>() {

    private var selectTime: Date? = null
    lateinit var category: String
    private var currentClickItem: ModelForm? = null
    private var currentClickItemParentPosition = 0
    private var currentClickItemParentParent = 0
    var resultItem: ModelForm? = null
    var resultListItem: List<ModelForm>? = null

    class MyDepatchAdapter : BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle_detail) {

        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            // Null holders or items are skipped instead of binding empty rows.
            if (helper == null || item == null) return
            helper.setText(R.id.tv_item_insert_data_depath_vehicle_detail_car_number, item.vehicleNumber)
                .setText(R.id.tv_driver, item.driverName)
                .setText(R.id.et_tang, item.singleRoundNum)
                .setText(R.id.et_liang, item.totalPlanNum)
                .setText(R.id.tv_shouru, item.receivableAmount)
                .setText(R.id.tv_car_num, item.vehicleNo)
        }


    }

    class MyDepatchAdapterJob : BaseQuickAdapter<DepatchVehicleDtl4, BaseViewHolder>(R.layout.item_item_insert_data_depath_vehicle_job_detail) {
        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleDtl4?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_item_insert_data_depath_vehicle_detail_car_number, item.vehicleNumber)
                .setText(R.id.tv_driver, item.driverName)
                .setText(R.id.tv_car_num, item.vehicleNo)
                .setText(R.id.et_pxsc, item.jobNum)
                .setText(R.id.et_ysjl, item.kilometer)
                .setText(R.id.tv_shouru, item.receivableAmount)
        }

    }


    inner class MyAdapter : BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>() {

        val MIN_IMAGE_SELECT = 0
        val MAX_IMAGE_SELECT = 6
        val SPAN_COUNT = 3

        private fun configRecycleView(helper: BaseViewHolder, item: ModelForm, isChild: Int,  parentParentPosition: Int, mparentPosition: Int) {
            val activity = mContext as Activity
            // The position is captured at bind time and handed to the image adapter.
            val adapter = GridImageAdapter(mContext, ImageAddClickListener(activity,this,item, helper, isChild, parentParentPosition, mparentPosition,this@BusinessProcessEditorActivity), helper.adapterPosition)
            val manager = FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view_business)
            recyclerView.layoutManager = manager
            // The tag marks a recycled RecyclerView that already has its spacing decoration, so
            // rebinding does not stack another one.
            if (recyclerView.tag == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacing))
                recyclerView.tag = 1
            }

            // Ensures the item never holds a null media list before it is given to the image
            // adapter and the preview.
            if (item.listLocalMedia==null) item.listLocalMedia = java.util.ArrayList()
            adapter.list = item.listLocalMedia
            // Up to six images are allowed, shown in three columns.
            adapter.setSelectMax(6)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { position, view ->
                if (item.listLocalMedia.isNotEmpty()) UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
            }
        }

        //只能添加一张
        private fun configRecycleView(helper: BaseViewHolder, item: ModelForm) {
            val activity = mContext as Activity
            val adapter = GridImageAdapter(mContext, ImageAddClickListenerDefault(), helper.adapterPosition)
            val manager = FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
            val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view_business)
            recyclerView.layoutManager = manager
            if (recyclerView.tag == null) {
                val spacing = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacing))
                recyclerView.tag = 1
            }

            if (item.listLocalMedia==null) item.listLocalMedia = java.util.ArrayList()
            adapter.list = item.listLocalMedia
            // Only one image can be added, and it cannot be deleted.
            adapter.setSelectMax(1)
            adapter.setHaveDelete(false)
            recyclerView.adapter = adapter
            // Preview is only opened when there is at least one image.
            adapter.setOnItemClickListener { position, view ->
                if (item.listLocalMedia.isNotEmpty()) UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
            }
        }

        private fun onIssueClick(item: ModelForm, radioButton: RadioButton, adapter: MyAdapter, it: BusinessProcessEditorActivity, v: View) {

            // A row already marked "2" is left alone, so repeated clicks do not rebuild the form
            // or wipe fields a second time.
            if (item.text == "2") return
            item.value = "库存领用" //默认名称
            // The checked state becomes text "2" and unchecked becomes "1". Any later click on a
            // "2" row stops at the guard above.
            item.text = if (radioButton.isChecked) "2" else "1"

            // This is read before any rows are removed. If several rows have code "tireProject",
            // the last one wins. If there are none, it stays empty and the shorter field set below
            // is used.
            var tireProject = ""
            adapter.data.forEach {
                if (it.code == "tireProject") {
                    tireProject = it.text
                }
            }

            // Rows are removed through the iterator because removing inside forEach would throw
            // ConcurrentModificationException.
            val iterator = adapter.data.iterator()
            if (it.category == "15") {
                while (iterator.hasNext()) {
                    val modelForm = iterator.next()
                    when (modelForm.code) {
                        "partsName", "brand", "tireBrand", "supplier", "supplierName", "model", "tireModel", "price", "tirePrice", "num", "number" -> {
                            iterator.remove()
                        }
                    }
                }
                // Each field is a copy of a cached template, so changing name, text or required
                // here never alters the shared cached form used by other rows.
                val itemParts = SerializableUtils.copy(CacheDataUtilsKotlin.tyrePartsNameModelForm) as ModelForm //配件
                val itemBrand = SerializableUtils.copy(CacheDataUtilsKotlin.tyreBrandModelForm) as ModelForm
                val itemMy = SerializableUtils.copy(CacheDataUtilsKotlin.tyreSupplierModelForm) as ModelForm
                val itemSpecifications = SerializableUtils.copy(CacheDataUtilsKotlin.tyreModelModelForm) as ModelForm
                val itemPrice = SerializableUtils.copy(CacheDataUtilsKotlin.tyrePriceModelForm) as ModelForm
                val itemCount = SerializableUtils.copy(CacheDataUtilsKotlin.tyreNumModelForm) as ModelForm

                // Brand, supplier, specification and price all get dataCodeInt 8. The count row
                // gets it only when tireProject is "1".
                itemBrand.dataCodeInt = 8
                itemMy.dataCodeInt = 8
                itemSpecifications.dataCodeInt = 8
                itemPrice.dataCodeInt = 8
                itemPrice.required = false
                itemCount.name = "领用数量"
                itemCount.text = "1"
                itemCount.value = "1"


                // Append order sets display order. When tireProject is "1" there are six rows
                // including the specification; otherwise there are five and it is left out.
                if (tireProject == "1") {
                    itemCount.dataCodeInt = 8
                    adapter.data.add(itemParts)
                    adapter.data.add(itemBrand)
                    adapter.data.add(itemMy)
                    adapter.data.add(itemSpecifications)
                    adapter.data.add(itemPrice)
                    adapter.data.add(itemCount)
                } else {
                    adapter.data.add(itemParts)
                    adapter.data.add(itemBrand)
                    adapter.data.add(itemMy)
                    adapter.data.add(itemPrice)
                    adapter.data.add(itemCount)
                }
            }

            // For these categories the field set stays the same. Every row except "flowType" loses
            // its text and value, and the parts fields become optional.
            if (it.category == "13" || it.category == "10") {
                val iterator = adapter.data.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.code != "flowType") {
                        next.text = ""
                        next.value = ""
                    }

                    if (next.code == "partsNumber") next.name = "领用数量"

                    when (next.code) {
                        "partsName", "supplierName", "partsBrand", "brand", "partsPrice" -> {
                            next.required = false
                            next.dataCodeInt = 8
                        }
                    }
                }

            }

            // Rows were removed, added or cleared, so the whole list is rebound.
            adapter.notifyDataSetChanged()
        }


        private fun onExchangeClick(it: BusinessProcessEditorActivity, adapter: MyAdapter, item: ModelForm, v: View) {
            // Rapid repeat taps are dropped so the picker is not opened twice.
            if (!it.fastClick()) return
            var modelForm: ModelForm? = null
            adapter.data.forEach { modelForm1 ->
                if (modelForm1.code == "exchangeType") modelForm = modelForm1
            }
            // Without an "exchangeType" row there is nothing to pass on, so the user is prompted
            // and nothing is launched.
            if (Utils.isNull(modelForm)) {
                ToastUtils.showToastCenter("请选择更换类型")
                return
            }

            val intent = Intent(adapter.mContext, SelectCollectTyreActivity::class.java)
            intent.putExtra("exchange", modelForm!!.text)
            intent.putExtra("exchangeName", modelForm?.value)
            // Request code 128 identifies this result. The row and its list are kept on the
            // activity so the result can be written back into them.
            it.startActivityForResult(intent, 128)
            it.resultItem = item
            it.resultListItem = adapter.data
        }

        fun showTimePickDialog(activity: FragmentActivity, textview: TextView, item: ModelForm) {
            val dialog = TimePickerDialog.Builder()
                .setType(Type.ALL)
                .setThemeColor(activity.resources.getColor(R.color.blue))
                .setTitleStringId("")
                .setCallBack { timePickerDialog, millseconds ->
                    val date = Date(millseconds)
                    // The same formatted string goes into the view text, the view tag and the item
                    // value, so all three stay in step.
                    val format = simpleDateFormat.format(date)
                    textview.text = format
                    textview.tag = format
                    item.value = format
                }
                .build()
            dialog.show(activity, activity.supportFragmentManager, "timePickerDialog")
        }

        fun showTimePickDialogDay(activity: FragmentActivity, textview: TextView, item: ModelForm) {
            val dialog = TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(activity.resources.getColor(R.color.blue))
                .setTitleStringId("")
                .setCallBack { timePickerDialog, millseconds ->
                    val date = Date(millseconds)
                    // The day-only variant also writes the item text, unlike the full date-time
                    // picker.
                    val format = simpleDateFormatDay.format(date)
                    textview.text = format
                    textview.tag = format
                    item.value = format
                    item.text = format
                }
                .build()
            dialog.show(activity, activity.supportFragmentManager, "timePickerDialog")
        }

    }

    override fun getBaseViewModel(): BusinessViewModel? {
        return viewModel
    }

    override fun initViewModel(): BusinessViewModel? {
        // The view model is scoped to the activity, so screens that request the same scope share
        // one instance.
        val businessViewModel = getActivityScopeViewModel(BusinessViewModel::class.java)
        return businessViewModel
    }

    companion object {
    }

}
