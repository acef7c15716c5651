package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.Record33
import luyao.util.ktx.base.BaseViewModel

class BusinessViewModel:BaseViewModel() {

    data class Params(
        var groupId:String,var vehicleNum:Int,var phone:String,var realName:String,
    )

    companion object{
        //获取表单编码
        fun getFormdataCodeInt(dataCode:String?):Int{
            // Null and empty both map to 0, as does any name not listed below, so callers cannot
            // tell a blank code from an unknown one.
            return if((dataCode ?: "") == ""){
                0
            }else {
                // Several names share one code ("numberOfTrips" and "int" give 2, "read" and the
                // repair names give 8), and the codes are neither consecutive nor in order.
                when (dataCode) {
                    "String" -> {
                        1
                    }
                    "numberOfTrips" -> {
                        2
                    }
                    "BigDecimal", "double", "unitPrice" -> {
                        3
                    }
                    "date" -> {
                        4
                    }
                    "map" -> {
                        5
                    }
                    "user" -> {
                        6
                    }
                    "StringAndCust" -> {
                        7
                    }
                    "read", "StringAndRepairFee", "StringAndRepairType" -> {
                        8
                    }
                    "img" -> {
                        9
                    }
                    "intAndVehicle" -> {
                        12
                    }
                    "StringAndRepairProject" -> {
                        11
                    }
                    "StringAndClassify" -> {
                        13
                    }
                    "violationCode" -> {
                        15
                    }
                    "driver" -> {
                        16
                    }
                    "vehicleSelect" -> {
                        17
                    }
                    "intAndVehicleMultiple" -> {
                        18
                    }
                    "time" -> {
                        19
                    }

                    "driverB" -> {
                        21
                    }

                    "listAnddict" -> {
                        22
                    }


                    "intAndProduct" -> {
                        33
                    }

                    "int" -> {
                        2
                    }

                    "settlePeriod" -> {
                        29
                    }

                    "intAndTyre" -> {
                        36
                    }

                    "allUser" -> {
                        35
                    }

                    "settleCheckbox" -> {
                        37
                    }

                    "settleByCheckbox" -> {
                        38
                    }

                    "stockTaking" -> {
                        39
                    }
                    "KcpdDetails" -> {
                        40
                    }
                    "intAndVehicleNotTrailer" -> {
                        50
                    }

                    "intAndVehicleMultipleNotTrailer" -> {
                        51
                    }

                    "intAndVehicleMultipleSelectTrailer" -> {
                        52
                    }

                    "StringAndClassifyUse" -> {
                        54
                    }

                    "violationMap" -> {
                        55
                    }

                    "intAndText" -> {
                        320
                    }
                    "intAndUnit" -> {
                        321
                    }
                    "doubleAndUnit" -> {
                        322
                    }

                    "StringAndTenantDict" -> {
                        56
                    }

                    "partsName" -> {
                        58
                    }

                    "LongAndVehicle" -> {
                        520
                    }
                    "tyreFromCheckbox" -> {
                        57
                    }
                    "businessUser", "supplierName" -> {
                        59
                    }
                    else -> {
                        0
                    }
                }
            }
        }

        //派车历史回显
        fun setBackDepatchData(mdata: Record33, modelFormList: MutableList<ModelForm>){
            // Every insert goes to index 0, so fields appear in the reverse of call order, ahead
            // of anything already in the list. For settleType "3" the list ends as: 派车人, 派车时间,
            // 项目负责人, 客户名称, 业务类型, 装货地址, 实际运输时长, 单价, 趟数, 超出台班单价, 运输距离, then the existing items.
            if(mdata.settleType == "3"){
                // The numeric argument matches getFormdataCodeInt for the type string:
                // "doubleAndUnit" gives 322.
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"kilometer","doubleAndUnit","","","运输距离",false,"form",322,"0","","0",ArrayList(),"公里"))
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"overPrice","doubleAndUnit","","","超出台班单价",false,"form",322,"","","",ArrayList(),"元/小时"))
            }
            // This field is required and starts at "1", so one trip is assumed until the user
            // edits it.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"vehicleNum","int","","","趟数",true,"form",2,"1","","1"))
            // The shown text adds a unit from settleType, while the stored value stays the bare
            // price. A price of 100 shows "100元/趟" for "1", "100元/" plus transportUnitName for
            // "2", and "100元/台班" for any other value.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchVehiclePrice","read","","","单价",false,"form",8,"${mdata.depatchVehiclePrice}元/${if (mdata.settleType == "1") "趟" else if(mdata.settleType == "2") mdata.transportUnitName else "台班"}","",mdata.depatchVehiclePrice))
            if(mdata.settleType == "3"){
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"jobNum","doubleAndUnit","","","实际运输时长",true,"form",322,"","","",ArrayList(),"台班"))
            }
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"loadAddress","read","","","装货地址",false,"form",8,mdata.loadAddressName,"",mdata.loadAddress))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"transportContentName","read","","","业务类型",false,"form",8,mdata.transportContentName,"",mdata.transportContent))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"customerName","read","","","客户名称",false,"form",8,mdata.customerName,"",mdata.customerName))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"projectUserName","read","","","项目负责人",false,"form",8,mdata.projectUserName,"",mdata.projectUserId))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchvehicleTime","read","","","派车时间",false,"form",8,mdata.createTime,"",mdata.createTime))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchvehicleUser","read","","","派车人",false,"form",8,mdata.createUserName,"",mdata.createUser))
        }

        //派车历史回显
        fun setBackDepatchDataMutable(mdata: Record33, modelFormList: MutableList<ModelForm>){
            // This is added first, so with index-0 inserts the 凭证 image field ends up last among
            // the new fields.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"url","img","","","凭证",false,"form",9,"","","",ArrayList()))
            if(mdata.settleType == "3"){
                // "depatchVehicleJob" and "depatchVehicle" are not in getFormdataCodeInt and would
                // map to 0 there, so their codes 227 and 27 are passed directly.
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchVehicleData","depatchVehicleJob","","","车辆",false,"form",227,"","","",data = mdata.depatchVehicleDtls as MutableList<Any>?))
                // Inserted after the vehicle field, so 超出台班单价 lands above it.
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"overPrice","doubleAndUnit","","","超出台班单价",false,"form",322,"","","",ArrayList(),"元/小时"))
            }else{
                modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchVehicleData","depatchVehicle","","","车辆",false,"form",27,"","","", data = mdata.depatchVehicleDtls as MutableList<Any>?))
            }
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchVehiclePrice","read","","","单价",false,"form",8,"${mdata.depatchVehiclePrice}元/${if (mdata.settleType == "1") "趟" else if(mdata.settleType == "2") mdata.transportUnitName else "台班"}","",mdata.depatchVehiclePrice))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchvehicleTime","read","","","派车时间",false,"form",8,mdata.createTime,"",mdata.createTime))
            // The label joins name and phone with a space, but the value keeps only createUser.
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"depatchvehicleUser","read","","","派车人",false,"form",8,"${mdata.createUserName} ${mdata.createUserPhone}","",mdata.createUser))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"unloadAddress","map","","","卸货地址",false,"form",5,mdata.unloadAddressName,"",mdata.unloadAddress))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"loadAddress","read","","","装货地址",false,"form",8,mdata.loadAddressName,"",mdata.loadAddress))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"transportContentName","read","","","货物类型",false,"form",8,mdata.transportContentName,"",mdata.transportContent))
            modelFormList.add(0, ModelForm(ArrayList(), ArrayList(),"customerName","read","","","客户名称",false,"form",8,mdata.customerName,"",mdata.customerName))
        }


    }



}
