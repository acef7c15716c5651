/*
 * Holds one record of business and trip data, filled from JSON by Gson (the SerializedName
 * annotations fix the JSON keys for the load and unload fields), along with a few mutable fields
 * the client sets itself. It implements MultiItemEntity, so a multi-type list adapter can read
 * getItemType to choose a view type for each record, and that type comes only from the settleType
 * string. A record can nest child records of the same type in mData, and can carry picked media in
 * listLocalMedia, driver entries in mDriverBakDataList, and job and customer lists.
 */
package com.norverex.assistant.mp.data.datas

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.luck.picture.lib.entity.LocalMedia

/**
 * Only total, tripNum, vno and bakName have no default, so every direct constructor call must pass
 * them; all other fields may be left out. Because it is a data class, equals, hashCode and
 * toString use every constructor property, including the mutable lists and the rvVisible flag, so
 * two records with the same id but different children or visibility are not equal. copy() is
 * shallow: a copy shares the same mData, listLocalMedia, mDriverBakDataList, other and jobs list
 * objects, so adding to a list through one instance also changes it for the other. A record used
 * as a hash key should not have these vars changed afterwards, or its hash changes.
 */
data class BusinessBackStatsData(
        val id: String? = null,
        val name: String? = null,
        val amount: Double? = null,
        val total: String,
        val num: Int? = null,
        var tripNum: Double,
        var tripNumAll: Double? = null,
        val vno: String,
        val bakName: String,
        var rvVisible: Boolean = false,
        var mData: MutableList<BusinessBackStatsData> = mutableListOf(),
        val bakNo: String? = null,
        val bakTime: String? = null,
        val batchId: String? = null,
        val contractId: String? = null,
        val customerId: String? = null,
        val createDept: String? = null,
        val createTime: String? = null,
        val createUser: String? = null,
        val createUserName: String? = null,
        val createUserPhone: String? = null,
        val customerName: String? = null,
        val date: String? = null,
        val depatchNo: String? = null,
        val depatchUser: String? = null,
        val depatchVehicleId: String? = null,
        val dtlId: String? = null,
        val icomeAmount: String? = null,
        val icomeCustomerId: String? = null,
        val icomeCustomerName: String? = null,
        val icomeNum: String? = null,
        val incomeSingleAmount: String? = null,
        val payNum: String? = null,
        val paySingleAmount: String? = null,
        val isDeleted: String? = null,
        val isOther: Int? = null,
        val loadPlace: String? = null,
        val otherExplanation: String? = null,
        val payAmount: String? = null,
        val payCustId: String? = null,
        val payCustName: String? = null,
        val processDefinitionId: String? = null,
        val processInstanceId: String? = null,
        val realIncome: String? = null,
        var realityAmount: String? = null,
        var realityAmountAll: String? = null,
        var receivableAmount: String? = null,
        var receivableAmountAll: String? = null,
        val returnAmount: String? = null,
        val singlePlanNum: String? = null,
        val singleRoundNum: String? = null,
        val singleAmount: String? = null,
        val status: String? = null,
        val taskUser: String? = null,
        val tenantId: String? = null,
        var totalNum: String? = null,
        var totalNumAll: String? = null,
        val totalPlanNum: String? = null,
        val transportContent: String? = null,
        val transportContentName: String? = null,
        val transportUnit: String? = null,
        val type: String? = null,
        val unloadPlace: String? = null,
        val updateTime: String? = null,
        val updateUser: String? = null,
        val url: String? = null,
        val vehicleId: String? = null,
        val vehicleNum: String? = null,
        val vehicleNo: String? = null,
        val workEndTime: String? = null,
        val workId: String? = null,
        val workPrice: String? = null,
        val settleType: String? = null,
        var listLocalMedia: MutableList<LocalMedia> = mutableListOf(),
        val workStartTime: String? = null,
        val depatchTime: String? = null,
        val driverName: String? = null,
        val driverPhone: String? = null,
        val driverName2: String? = null,
        val driverPhone2: String? = null,
        val depatchUserName: String? = null,
        val vehicleName: String? = null,
        val transportUnitName: String? = null,
        val jobNum: String? = null,
        val overPrice: String? = null,
        val kilometer: String? = null,
        var other: MutableList<KhBean>? = null,
        var settleOption: String? = null,
        var loadCustomerName: String? = null,
        var unloadCustomerName: String? = null,
        var jobs: MutableList<MyTaskListBean>? = null,
        var updateUserName: String? = null,
        var price: String? = null,
        var totalJobDuration: String? = null,//总时长
        var totalJobKilometer: String? = null,//总公里
        var totalJobFuelDeplete: String? = null,//总耗油量
        var totalJobFuelDepleteAmount: String? = null,//总耗油费
        var duration: String? = null,//时长/公里
        var bakDepatchVehicleVicePrice: String? = null,//其他费用
        var remark: String? = null,//备注
        var startTime: String? = null,
        var endTime: String? = null,
        var depatchUserPhone: String? = null,
        var mDriverBakDataList: MutableList<DriverBakData> = mutableListOf(),
        var depatchVehicleNo: String? = null,
        var vehicleNumber:String? = null,
        var otherUserId: String? = null,           //其他司机信息
        var otherUserName: String? = null,
        var otherUserPhone: String? = null,

        var settleBy:String? = null,                //结算对象
        var settleMode:String? = null,              //移车结算方式
        var otherVehicleNo:String? = null,              //其他车牌号码
        var otherVehicleName:String? = null,
        var loadCustomerId:String? = null,

        @SerializedName("loadGrossWeight")
        var loadGrossWeight:String? = null,             //装货总重量
        @SerializedName("loadNetWeight")
        var loadNetWeight:String? = null,               //装货净重量
        @SerializedName("loadTareWeight")
        var loadTareWeight:String? = null,              //装货皮重量
        @SerializedName("loadTime")
        var loadTime:String? = null,                    //装货时间
        @SerializedName("loadUrl")
        var loadUrl:String? = null,                     //装货图片地址
        @SerializedName("unloadCustomerId")
        var unloadCustomerId:String? = null,
        @SerializedName("unloadGrossWeight")
        var unloadGrossWeight:String? = null,
        @SerializedName("unloadNetWeight")
        var unloadNetWeight:String? = null,
        @SerializedName("unloadTareWeight")
        var unloadTareWeight:String? = null,
        @SerializedName("unloadTime")
        var unloadTime:String? = null,
        @SerializedName("unloadUrl")
        var unloadUrl:String? = null,
        var loadCustomer: OtherCustomer? = null,
        var unLoadCustomer: OtherCustomer? = null,

        @SerializedName("loadContacts")
        var loadContacts:String? = null,                    //装货客户联系人
        @SerializedName("loadContactsPhone")
        var loadContactsPhone:String? = null,                    //装货客户联系电话
        @SerializedName("unloadContacts")
        var unloadContacts:String? = null,                  //卸货客户联系人
        @SerializedName("unloadContactsPhone")
        var unloadContactsPhone:String? = null,                  //卸货客户联系电话
        var diff:String? = null,
        var otherAmount:String? = null,
        var otherPayAmount:String? = null,
        ) : CommonConfig(), MultiItemEntity {
    // Falls back to 1 when settleType is missing or not a number
    override fun getItemType(): Int {
        // The starting value 1 is what remains whenever the parse below throws, so it is the view
        // type for records with no usable settleType.
        var type = 1
        // The try block covers two failures: the non-null assertion throws when settleType is
        // null, and toInt throws NumberFormatException when the text is not a whole decimal Int.
        // Both end in the empty catch, so the method never throws. For example, "2" gives 2, null
        // gives 1, and "2.0", "abc", "" or " 2" give 1. A value that is too large for Int, such as
        // "3000000000", also throws and gives 1.
        try {
            // toInt accepts a leading sign, so "-1" parses to -1 and is returned as the item type
            // as it stands. No range check is made here, so any Int that parses can reach the
            // adapter.
            type = settleType!!.toInt()
        }catch (e:Exception){
        }
        // The value is computed again on every call from the current settleType, so records with
        // equal settleType text always get the same type. settleType is a val, so the result stays
        // the same for the life of the record.
        return type
    }
}
