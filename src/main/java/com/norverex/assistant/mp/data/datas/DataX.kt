package com.norverex.assistant.mp.data.datas

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia

/**
 * code, name and type are fixed; value, mValueId, text and listLocalMedia are vars so an input can
 * be updated in place.
 */
data class DataX(
    val code: String,
    val name: String,//车身颜色
    val type: String,
    var value: String? = null,//输入框的值   ====车身颜色 下拉列表   天蓝色
    var dataCodeInt: Int = 0,
    //属于 车身颜色 这个属性下  选择的天蓝色的ID（下拉列表的类型特有）
    var mValueId: String? = null,
    var text: String? = null,//输入框的hint    请输入车身颜色    ===车身颜色 输入文本
    var listLocalMedia: List<LocalMedia> = arrayListOf()//图片数据
) : MultiItemEntity {
    /**
     * The view type is dataCodeInt (default 0), so changing it changes which item layout is used.
     */
    override fun getItemType(): Int = dataCodeInt
}
