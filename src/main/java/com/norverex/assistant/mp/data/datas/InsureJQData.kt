package com.norverex.assistant.mp.data.datas

/**
 * 交强险修改提交api 中备注参数的结构
 */
data class InsureJQData(var price: String? = null,
                        var name: String? = null
)
