package com.norverex.assistant.mp.data.datas

/**配件入库单*/
data class Record18(                         /*配件序号*/
                    var num: Double,
                                           /*过去参考成本*/
                    var price: String,
                                           /*品牌*/
                    val brand: String,
                                           /*配件库存Id*/
                    var stockId: String,
                                           /*分类*/
                    val classification: String,
                                         /*分类Id*/
                    val classificationId: String,
                                                  /*颜色*/
                    val color: String,
                                           /*创建机构*/
                    val createDept: String,
                                           /*创建时间*/
                    val createTime: String,
                                           /*创建人*/
                    val createUser: String,
                                           /*主键Id*/
                    val id: String,
                                           /*进货日期*/
                    val inputTime: String,
                                           /*是否已删除*/
                    val isDeleted: Int,
                                        /*材质*/
                    val mill: String,
                                           /*数量*/
                    val number: String,
                                           /*出货日期*/
                    val outputTime: String,
                                           /*配件编码*/
                    val partsCode: String,
                                           /*配件Id*/
                    val partsId: String,
                                           /*适用车型*/
                    val partsModel: String,
                                          /*配件名称*/
                    val partsName: String,
                                          /*最近入参考成本*/
                    val recentCost: Double,
                                          /*零售价*/
                    val retailPrice: String,
                                          /*排序*/
                    val sort: String,
                                          /*规格*/
                    val specs: String,
                                          /*状态*/
                    val status: Int,
                                          /*门店名称*/
                    val storeName: String,
                                          /*供应商Id*/
                    val supplierId: String,
                                          /*供应商名称*/
                    val supplierName: String,
                                          /*租户Id*/
                    val tenantId: String,
                                          /*单位*/
                    val unit: String,
                                           /*单位成本*/
                    val unitCost: Double,
                                          /*更新时间*/
                    val updateTime: String,
                                          /*更新人*/
                    val updateUser: String,
                                          /*仓库名称*/
                    val warehouse: String) : CommonConfig()
