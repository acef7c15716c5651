/*
 * Holds one form field as a node in a tree, since data and newData hold child ModelForm entries
 * and so let a form nest to any depth. As a MultiItemEntity it picks its list item type from
 * dataCodeInt, and being Serializable it can be passed whole while the bound TextView stays out.
 */
package com.norverex.assistant.mp.data.datas

import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia
import java.io.Serializable

/**
 * Nearly every field is var and is changed in place, but indexValue and type are val and fixed
 * once built.
 */
data class ModelForm(
    var data:MutableList<ModelForm>,
    var newData:List<ModelForm>,
    var code:String,
    var dataCode:String?=null,
    var indexName:String,
    val indexValue:String,
    var name:String,
    var required:Boolean=false,
    val type:String? =null,
    var dataCodeInt:Int=0,
    var value:String? =null,
    var mValueId:String? =null,
    var text:String? =null,
    var listLocalMedia:MutableList<LocalMedia> =ArrayList(),
    var unit:String? =null,
    var businessData:String? =null,
    var settleType:String? =null,
    var settleNum:String? =null,
    var settleNum2:String? =null,
    var mDataOther: List<Any>? = null,
    var category:String? = null,
    var checked:Boolean? =false,
    var cacheData: MutableList<ModelForm>? = mutableListOf(),
    var cacheDataMap:LinkedHashMap<Int, ModelForm>? =LinkedHashMap(),
    var attribute: String? = null,
    var isLastSame:Boolean?=false,
    var thePreviousIndex:Int?=0,
    var selectSettleData: MutableList<SettleTypeData>? = null,
    var dataType: String? = null,
    var settleBy: String? = null,
):MultiItemEntity,Serializable {
    // Bound view; kept out of serialization and of equals/hashCode/toString
    @Transient
    var textView:TextView? =null

    /**
     * Reads dataCodeInt on each call, so an entry built without it reports 0 and a later change to
     * the field changes the type it reports.
     */
    override fun getItemType(): Int = dataCodeInt

}
