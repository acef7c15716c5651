/*
 * Handles the add-picture tap in a nested image grid. It records the tapped position in static
 * fields on BusinessContractSaveActivity, then opens the image picker limited to the free slots.
 * The chosen media goes to the activity's view model for upload behind a progress dialog.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UtilsKotlin

class GridAddPicClickListener(
    private val parentPosition: Int,
    private val parentParentPosition: Int,
    private val depth: Int,
    private val activity: Activity,
    private val adapter: BusinessContractSaveActivity.MyAdapter,
    private val item: ModelForm,
    private val helper: BaseViewHolder,
    private val contractActivity: BusinessContractSaveActivity
) : GridImageAdapter.onAddPicClickListener2 {

    override fun onAddPicClick(parentsPosition: Int) {
        //打开相册
        LogUtils.d("--------" + parentsPosition + "--------" + parentPosition + "--------" + parentParentPosition)

        // Depth 2 writes three positions, depth 1 writes two, and any other value writes only
        // parentParentPosition. The tapped position always fills the innermost slot written. Slots
        // not written keep whatever an earlier tap left, because these fields are static and
        // shared by every listener.
        when (depth) {
            2 -> {
                BusinessContractSaveActivity.parentParentPosition = this.parentParentPosition
                BusinessContractSaveActivity.parentPosition = this.parentPosition
                BusinessContractSaveActivity.childPosition = parentsPosition
            }
            1 -> {
                BusinessContractSaveActivity.parentParentPosition = this.parentParentPosition
                BusinessContractSaveActivity.parentPosition = parentsPosition
            }
            else -> {
                BusinessContractSaveActivity.parentParentPosition = parentsPosition
            }
        }

        UtilsKotlin.openImageSelector(
            activity,
            adapter.MIN_IMAGE_SELECT,
            adapter.MAX_IMAGE_SELECT - item.listLocalMedia.size,
            helper.layoutPosition,
            adapter.SPAN_COUNT, object : UtilsKotlin.ForMyResult() {
                override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                    if (result != null && result[0] != null) {
                        // The dialog is shown before the upload starts and is not dismissed here.
                        contractActivity.showProgressDialog()
                        contractActivity.mViewModel.uploadFiles(result)
                    }
                }
            })
    }
}
