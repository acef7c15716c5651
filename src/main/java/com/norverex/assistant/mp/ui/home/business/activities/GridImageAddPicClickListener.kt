/*
 * Handles a tap on the add-picture cell of an image grid inside a form row. It writes the row's
 * nesting position into static fields of BusinessProcessInitActivity and stores the tapped item
 * and the adapter's list on the activity. It then requests storage and camera permission;
 * PermissionForImageSelect opens the selector on success, and ImageSelectResultCallback uploads
 * the picks.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.util.LogUtils

class GridImageAddPicClickListener(
    private val parentPosition: Int,
    private val parentParentPosition: Int,
    private val isChild: Int,
    private val businessActivity: BusinessProcessInitActivity,
    private val item: ModelForm,
    private val adapter: BusinessProcessInitActivity.MyAdapter,
    private val activity: Activity
): GridImageAdapter.onAddPicClickListener2 {
    override fun onAddPicClick(parentsPosition: Int) {
        LogUtils.d("--------$parentsPosition--------$parentPosition--------$parentParentPosition")
        // isChild picks the depth. With 2, both constructor positions are kept and the tapped one
        // becomes childPosition; with 1, the tapped one becomes parentPosition; with anything
        // else, only parentParentPosition is set, to the tapped one. Fields not assigned keep
        // their earlier values.
        if (isChild == 2) {
            BusinessProcessInitActivity.parentParentPosition = parentParentPosition
            BusinessProcessInitActivity.parentPosition = parentPosition
            BusinessProcessInitActivity.childPosition = parentsPosition
        } else if (isChild == 1){
            BusinessProcessInitActivity.parentParentPosition = parentParentPosition
            BusinessProcessInitActivity.parentPosition = parentsPosition
        } else {
            BusinessProcessInitActivity.parentParentPosition = parentsPosition
        }
        //跳转到图片选择
        businessActivity.setResultItem(item)
        businessActivity.setResultListItem(adapter.data)
        businessActivity.doAfterPermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"),
            505,
            PermissionForImageSelect(activity, adapter, item, businessActivity)
        )
    }
}
