package com.norverex.assistant.mp.data.datas

/**
 * 交强险修改提交数据中的备注信息数据属构
 */
data class InsureJQRemarkData(var remark: List<InsureJQData>)
