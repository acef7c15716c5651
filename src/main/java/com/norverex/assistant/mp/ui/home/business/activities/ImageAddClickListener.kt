package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.util.UtilsKotlin

/**
 * Add-picture tap of an image row in BusinessProcessEditorActivity. It records where the row sits
 * (the uploadActions observer reads historyActs[parentParentPosition].data[parentPosition], and
 * .data[childrenPosition] inside a list group), then asks for the storage and camera permissions
 * and opens the picker for the images the row still has room for; the picked files are uploaded.
 */
class ImageAddClickListener(
    private val activity: Activity,
    private val adapter: BusinessProcessEditorActivity.MyAdapter,
    private val item: ModelForm,
    private val helper: BaseViewHolder,
    private val isChild: Int,
    private val parentParentPosition: Int,
    private val parentPosition: Int,
    private val businessActivity: BusinessProcessEditorActivity
) : GridImageAdapter.onAddPicClickListener2 {
    override fun onAddPicClick(parentsPosition: Int) {
        BusinessProcessEditorActivity.parentParentPosition = parentParentPosition
        // A row inside a list group (depth 2) is one level deeper than a plain field row.
        if (isChild == 2) {
            BusinessProcessEditorActivity.parentPosition = parentPosition
            BusinessProcessEditorActivity.childrenPosition = parentsPosition
        } else {
            BusinessProcessEditorActivity.parentPosition = parentsPosition
        }
        businessActivity.resultItem = item
        businessActivity.resultListItem = adapter.data
        businessActivity.doAfterPermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"),
            505,
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(activity,
                        adapter.MIN_IMAGE_SELECT,
                        adapter.MAX_IMAGE_SELECT - item.listLocalMedia.size,
                        888,
                        adapter.SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                // Nothing picked: no upload.
                                if (!result.isNullOrEmpty()) {
                                    businessActivity.showProgressDialog()
                                    businessActivity.mViewModel.uploadFiles(result)
                                }
                            }
                        })
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {
                }
            })
    }
}

/**
 * Add-picture tap of the editor's single-image rows (type 14), which are shown only: nothing is
 * opened.
 */
class ImageAddClickListenerDefault : GridImageAdapter.onAddPicClickListener2 {
    override fun onAddPicClick(parentsPosition: Int) {
    }
}
