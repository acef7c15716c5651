/*
 * Add-picture handler for an image grid inside a form row. It records where in the nested form the
 * click came from, then opens the image selector. Any picked files go to the activity's view model
 * for upload, behind a progress dialog.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UtilsKotlin

class GridImageCallBack(var parentPosition: Int,var parentParentPosition: Int,var isChild:Int,var activity: Activity,var adapter: BusinessProcessInitActivity_New.MyAdapter,var item: ModelForm,var helper: BaseViewHolder,var businessActivity: BusinessProcessInitActivity_New) :
    GridImageAdapter.onAddPicClickListener2 {

    override fun onAddPicClick(parentsPosition: Int) {
        LogUtils.d("--------"+parentsPosition+"--------"+parentPosition+"--------"+parentParentPosition)
        // isChild picks the nesting depth. With 1, the clicked grid's parentsPosition is stored as
        // parentPosition. With 2, it also becomes childPosition under the stored parentPosition.
        // Any other value treats it as the top-level position. These are shared static fields, so
        // a second picker opened meanwhile overwrites them.
        when(isChild){
            1->{
                BusinessProcessInitActivity_New.parentParentPosition =parentParentPosition
                BusinessProcessInitActivity_New.parentPosition =parentsPosition
            }
            2->{
                BusinessProcessInitActivity_New.parentParentPosition =parentParentPosition
                BusinessProcessInitActivity_New.parentPosition =parentPosition
                BusinessProcessInitActivity_New.childPosition =parentsPosition
            }
            else->{
                BusinessProcessInitActivity_New.parentParentPosition =parentsPosition
            }
        }
        // The limit passed is the remaining slots. For example, with a maximum of 9 and 4 images
        // already on the row, up to 5 more can be picked.
        UtilsKotlin.openImageSelector(
            activity,
            adapter.MIN_IMAGE_SELECT,
            adapter.MAX_IMAGE_SELECT - item.listLocalMedia.size,
            helper.layoutPosition,
            adapter.SPAN_COUNT,
            object : UtilsKotlin.ForMyResult() {
                override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                    // A null result shows no dialog and uploads nothing.
                    if (result == null) return
                    businessActivity.showProgressDialog()
                    businessActivity.mViewModel.uploadFiles(result)
                }
            }
        )
    }

}
