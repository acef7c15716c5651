/*
 * Holds one inspection entry: project and inspector ids, plus a first and a second round of fault
 * text, image url, picked media and status.
 */
package com.norverex.assistant.mp.data.datas

import com.luck.picture.lib.entity.LocalMedia

/**
 * Every parameter has a default, so it can be built with no arguments. Each instance gets its own
 * fresh media lists, but copy() shares those same list objects.
 */
data class InspectTakeData(
    var id: String? = null,
    val info: String? = null,
    val inspectType: Int? = null,
    val isInspect: Int? = null, //是否查验
    // 项目信息
    val name: String? = null,
    val projectId: String? = null,

    // 检查人
    val inspectId: String? = null,
    val tenantId: String? = null,

    // 故障描述
    var faultDescribe: String? = null,
    // 图片1
    var url: String? = null,

    // 故障描述图片
    var listLocalMedia: MutableList<LocalMedia> = mutableListOf(),
    // 故障描述图片(二次)
    var listLocalMedia2: MutableList<LocalMedia> = mutableListOf(),

    // 状态
    var status: Int? = null,

    // 故障描述(二次)
    var faultDescribe2: String? = null,
    // 图片2
    var url2: String? = null,
    // 状态(二次)
    var status2: Int? = null,

    // 参考信息是否显示
    var infoVisible: Boolean? = false
)
