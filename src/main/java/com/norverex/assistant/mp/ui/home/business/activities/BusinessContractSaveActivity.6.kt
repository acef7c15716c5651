package com.norverex.assistant.mp.ui.home.business.activities

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.InsureJQRemarkData
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.datas.VehicleDepatchList
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtils

/**
 * parentParentPosition is one value shared by every instance of this screen, so only the most
 * recent selection click counts.
 */
class BusinessContractSaveActivity : XBaseActivity<BusinessViewModel>() {

        companion object {
                // 打开选择页面前记录的最外层表单位置
                @JvmField
                var parentParentPosition = 0
        }

    inner class MyAdapter : BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>() {
        /**
         * A value of 1 means this adapter is nested inside an outer row. The selection handlers
         * then record mPosition, the outer row, instead of the clicked child row.
         */
        private var isChild = 0
        private var mPosition = 0

        private fun bindInsureRemark(
                helper: BaseViewHolder,
                item: InsureJQRemarkData
        ) {
                for (remark in item.remark) {
                        // This has to be an exact equals, not contains. Each "责任…" name is also a
                        // substring of its "无责任…" partner. Names not listed here are ignored, and
                        // if a name repeats, the last price shown wins.
                        if (remark.name.equals("责任死亡伤残赔偿限额")) {
                                helper.setText(R.id.tv_zsswscpcxe, remark.price + "元")
                        }

                        if (remark.name.equals("无责任死亡伤残赔偿限额")) {
                                helper.setText(R.id.tv_wzsswscpcxe, remark.price + "元")
                        }

                        if (remark.name.equals("责任医疗费用赔偿限额")) {
                                helper.setText(R.id.tv_zsylfypcxe, remark.price + "元")
                        }

                        if (remark.name.equals("无责任医疗费用赔偿限额")) {
                                helper.setText(R.id.tv_wzsylfypcxe, remark.price + "元")
                        }

                        if (remark.name.equals("责任财产损失赔偿限额")) {
                                helper.setText(R.id.tv_zsccsspcxe, remark.price + "元")
                        }

                        if (remark.name.equals("无责任财产损失赔偿限额")) {
                                helper.setText(R.id.tv_wzsccsspcxe, remark.price + "元")
                        }
                }
        }

            private fun onCarListNotTrailerClick(
                    activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                holder: BaseViewHolder,
                form: ModelForm,
                mActivity: FragmentActivity,
                ) {
                // fastClick returns false for a repeated tap, so the click is dropped.
                if (!activity.fastClick()) {
                        return
                }

                        // The outer position is stored before the selection screen opens, because
                        // the result is later written back against parentParentPosition.
                        if (activityAdapter.isChild == 1) {
                    parentParentPosition = activityAdapter.mPosition
                } else {
                        parentParentPosition = holder.layoutPosition
                }
                // These are references, not copies. The selection result changes this form and
                // this list in place.
                activity.resultItem = form
                activity.resultListItem = activityAdapter.data
                ActivityUtils.startSelectCarListNotTrailerActivity(
                        mActivity,
                        holder.layoutPosition
                )
            }

            private fun onVehicleClick(
                    activity: BusinessContractSaveActivity,
                    form: ModelForm,
                    activityAdapter: MyAdapter,
                    mActivity: FragmentActivity,
                    holder: BaseViewHolder,
                    view: View,
                ) {
                if (!activity.fastClick()) {
                        return
                }
                    activity.resultItem = form
                    activity.resultListItem = activityAdapter.data
                    // The dispatch vehicles are passed to the selection screen as a JSON string,
                    // together with the row position.
                    val list = activityAdapter.mProcessInitData.depatchVehicleDtls
                    val info = VehicleDepatchList(list)
                    val json = info.toJson()
                    ActivityUtils.startSelectVehicle4Activity(
                            mActivity,
                            json,
                            holder.layoutPosition
                    )

                    // 记录选择车辆位置
                    if (activityAdapter.isChild == 1) {
                        parentParentPosition = activityAdapter.mPosition
                    } else {
                            parentParentPosition = holder.layoutPosition
                    }
            }

    private fun onDriverClick(
        activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                holder: BaseViewHolder,
                form: ModelForm,
                mActivity: FragmentActivity,
     ) {
                if (!activity.fastClick()) {
                        return
                }

                        if (activityAdapter.isChild == 1) {
                    parentParentPosition = activityAdapter.mPosition
                } else {
                        parentParentPosition = holder.layoutPosition
                }
                activity.resultItem = form
                activity.resultListItem = activityAdapter.data
                ActivityUtils.startSelectDriverActivity(
                        mActivity,
                        holder.layoutPosition
                )
            }

            private fun onCarListClick(
                    activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                holder: BaseViewHolder,
                form: ModelForm,
                mActivity: FragmentActivity,
             ) {
                if (!activity.fastClick()) {
                        return
                }

                        if (activityAdapter.isChild == 1) {
                    parentParentPosition = activityAdapter.mPosition
                    } else {
                        parentParentPosition = holder.layoutPosition
                    }
                    activity.resultItem = form
                activity.resultListItem = activityAdapter.data
                    ActivityUtils.startSelectCarListActivity(
                        mActivity,
                        holder.layoutPosition
                    )
                }

            private fun onTimeSelectClick(
                    activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                mActivity: FragmentActivity,
                view1: TextView,
                form: ModelForm,
                view: View,
               ) {
                if (!activity.fastClick()) {
                        return
                }

                    activityAdapter.showTimePickDialog(mActivity, view1, form)
            }

        private fun onAddOrRemoveClick(
                activity: BusinessContractSaveActivity,
                form: ModelForm,
                activityAdapter: MyAdapter,
                helper: BaseViewHolder,
                view: View,
          ) {
                if (!activity.fastClick()) {
                        return
                }

                // This one button toggles between "添加" and removal. The inserted copy carries
                // "删除", so it offers removal instead of another add.
                if (form.value == "添加") {
                        val form1 = SerializableUtils.copy(
                                ModelForm(
                                        form.newData,
                                        ArrayList(),
                                        form.code,
                                        form.dataCode,
                                        form.indexName,
                                        form.indexValue,
                                        form.name,
                                        form.required,
                                        form.type,
                                        form.dataCodeInt,
                                        "删除",
                                        form.mValueId,
                                        form.text,
                                        ArrayList()
                                )
                        ) as ModelForm
                        // The row goes in directly after the clicked row. Both this insert and
                        // removeAt below assume layoutPosition equals the row's index in
                        // modelFormList.
                        activityAdapter.mProcessInitData.modelTask.modelFormList.add(
                                helper.layoutPosition + 1,
                                form1
                        )

                        activityAdapter.notifyDataSetChanged()
                } else {
                        activityAdapter.mProcessInitData.modelTask.modelFormList.removeAt(helper.layoutPosition)
                        activityAdapter.notifyDataSetChanged()
                }
        }

        private fun onCopyClick(
                activity: BusinessContractSaveActivity,
                form: ModelForm,
                activityAdapter: MyAdapter,
                helper: BaseViewHolder,
                view: View,
        ) {
                if (!activity.fastClick()) {
                        return
                }

                // Only the last row of a group has isLastSame set to true. The clicked row gives
                // up that flag, and the copy inserted after it takes it over.
                form.isLastSame = false
                // newData is copied separately from the row, so the new row's children are not the
                // same objects as the original's.
                val newData = SerializableUtils.copy(form.newData) as MutableList<ModelForm>

                val form1 = SerializableUtils.copy(
                        ModelForm(
                                form.newData,
                    newData,
                                form.code,
                                form.dataCode,
                                form.indexName,
                                form.indexValue,
                                form.name,
                                form.required,
                                form.type,
                                form.dataCodeInt,
                                "删除",
                                form.mValueId,
                                form.text,
                                isLastSame = true
                        )
                ) as ModelForm
                activityAdapter.mProcessInitData.modelTask.modelFormList.add(
                        helper.layoutPosition + 1,
                        form1
                )
                // This renumbers every row with its index inside a run of consecutive rows that
                // share a name. For example, names A, A, B, A give 0, 1, 0, 0. Only consecutive
                // rows count, so the two A groups are numbered separately.
                var isKcCount = 0
                var isKcName = ""
                for (item in activityAdapter.data) {
                        if (item.name == isKcName) {
                                isKcCount += 1
                            } else {
                                isKcName = item.name
                        isKcCount = 0
                    }

                    item.thePreviousIndex = isKcCount

                    // In rows with dataCodeInt 20, the first row of a run offers "清空" and every
                    // later one offers "删除". This keeps one row of each group that cannot be
                    // removed.
                    if (item.dataCodeInt == 20) {
                        item.value = if (item.thePreviousIndex == 0) "清空" else "删除"
                    }
                }

                    activityAdapter.notifyDataSetChanged()
                }

            private fun onClearClick(
                    activity: BusinessContractSaveActivity,
                form: ModelForm,
                activityAdapter: MyAdapter,
                helper: BaseViewHolder,
                view: View,
            ) {
                if (!activity.fastClick()) {
                    return
                }

                // The first row of a group is never removed, only blanked: each child's value and
                // text are cleared.
                if (form.value == "清空") {
                    for (item in form.data) {
                        item.value = ""
                        item.text = ""
                    }
                } else {
                    // This throws if isLastSame is null.
                    val isLast = form.isLastSame!!
                    if (isLast) {
                        // The renumbering gives "删除" only to rows that are not first in their run.
                        // So layoutPosition - 1 is the previous row of the same group, and it
                        // becomes the new last row.
                        activityAdapter.data[helper.layoutPosition - 1].isLastSame = true
                    }
                    activityAdapter.mProcessInitData.modelTask.modelFormList.removeAt(helper.layoutPosition)
                }

                // The renumbering runs again after a removal, so the indices and button labels
                // stay in step with the shortened list.
                var isKcCount = 0
                var isKcName = ""
                for (item in activityAdapter.data) {
                    if (item.name == isKcName) {
                        isKcCount += 1
                    } else {
                        isKcName = item.name
                        isKcCount = 0
                    }

                    item.thePreviousIndex = isKcCount

                    if (item.dataCodeInt == 20) {
                        item.value = if (item.thePreviousIndex == 0) "清空" else "删除"
                    }
                }

                activityAdapter.notifyDataSetChanged()
            }

            private fun onDriverBClick(
                    activity: BusinessContractSaveActivity,
                activityAdapter: MyAdapter,
                holder: BaseViewHolder,
                form: ModelForm,
                mActivity: FragmentActivity,

                ) {
                if (!activity.fastClick()) {
                        return
                }

                if (activityAdapter.isChild == 1) {
                    parentParentPosition = activityAdapter.mPosition
                } else {
                        parentParentPosition = holder.layoutPosition
                }
                activity.resultItem = form
                activity.resultListItem = activityAdapter.data
                ActivityUtils.startSelectDriverBActivity(
                        mActivity,
                        holder.layoutPosition
                )
            }

            private fun onCzDialogClick(
                    activity: BusinessContractSaveActivity,
                form: ModelForm,
                view1: TextView,
                mActivity: FragmentActivity,
                activityAdapter: MyAdapter,
                view: View?,

                ) {
                if (!activity.fastClick()) {
                        return
                }
                CacheDataUtils.selectCzDialogList(
                        form.code,
                        form.dataCode,
                        view1,
                        mActivity,
                        ModelFormDialogCallBack(form, activityAdapter)
                )
            }

    /*
     * 全选车辆调度明细并汇总趟数、计划量和应收金额
     */
    private fun onVehicleCheckedChange(
        mDetailAdapter: MyDepatchAdapter,
        mRoundNum: TextView,
        mVehicleNum: TextView,
        mTotalReceivableAmount: TextView,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // isPressed is true only for a user touch. Without this check, a programmatic setChecked,
        // for example during a refresh, would select or clear every row and recompute the totals.
        if (!buttonView.isPressed) {
            return
        }
        for (item in mDetailAdapter.data) {
            item.isCheck = isChecked
            }
            var isRoundNum = 0
            var isVehicleNum = 0.0
            var isTotalReceivableNum = 0.0

            // One try covers the whole loop. A single unparsable value, such as "1.5" in
            // singleRoundNum for toInt, stops the summing at that row, and the totals show only
            // the rows before it.
            try {

                for (i in 0 until mDetailAdapter.data.size) {
                    val isSelected = mDetailAdapter.data[i].isCheck // 选中状态
                    if (isSelected) {
                    // Rounds are summed as Int, while the plan amount and receivable amount are
                    // summed as Double. For example, rows with "2" and "3" rounds give 5.
                    isRoundNum += mDetailAdapter.data[i].singleRoundNum.toInt()
                    isVehicleNum += mDetailAdapter.data[i].totalPlanNum.toDouble()
                    isTotalReceivableNum += mDetailAdapter.data[i].receivableAmount.toDouble()
            }
        }
    } catch (ex: Exception) {
    }

    // Double.toString shows whole numbers with ".0", for example "12.0". The job totals below use
    // NumUtils.getLongString instead.
    mRoundNum.text = isRoundNum.toString()
    mVehicleNum.text = isVehicleNum.toString()
    mTotalReceivableAmount.text = isTotalReceivableNum.toString()
    mDetailAdapter.notifyDataSetChanged()
    }

    /*
     * 全选作业明细并汇总作业量、公里数和应收金额
     */
    private fun onJobCheckedChange(
        mDetailAdapter: MyDepatchAdapterJob,
        mJobNum: TextView,
        mKilometerNum: TextView,
        mTotalReceivableAmount: TextView,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        if (!buttonView.isPressed) {
            return
        }
        var isJobNum = 0.0
        var isKilometerNum = 0.0
        var isTotalReceivableNum = 0.0

        try {

            for (i in 0 until mDetailAdapter.data.size) {
                // The flag is set before the test, so the test always matches when isChecked is
                // true. When unchecking, every total comes out 0.
                mDetailAdapter.data[i].isCheck = isChecked
                if (mDetailAdapter.data[i].isCheck) {
                    // Each field has its own try, so a bad value skips only that field of that
                    // row. The other fields and rows are still summed.
                    try {
                        isJobNum += mDetailAdapter.data[i].jobNum.toDouble()
                    } catch (ex: Exception) {
                    }
                    try {
                        isKilometerNum += mDetailAdapter.data[i].kilometer.toDouble()
                    } catch (ex: Exception) {
                    }
                    try {
                        isTotalReceivableNum += mDetailAdapter.data[i].receivableAmount.toDouble()
                    } catch (ex: Exception) {
                }
            }
        }
    } catch (ex: Exception) {
    }

    mJobNum.text = NumUtils.getLongString(isJobNum)
    mKilometerNum.text = NumUtils.getLongString(isKilometerNum)
    mTotalReceivableAmount.text = NumUtils.getLongString(isTotalReceivableNum)
    mDetailAdapter.notifyDataSetChanged()
    }
    }
}
