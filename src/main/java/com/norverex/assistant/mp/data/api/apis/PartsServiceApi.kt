package com.norverex.assistant.mp.data.api.apis

import com.norverex.assistant.mp.data.datas.NewMessageAlertData
import com.norverex.assistant.mp.data.datas.NodeAndFlowList
import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.datas.PartSelectData2
import com.norverex.assistant.mp.data.datas.PartsInfo
import com.norverex.assistant.mp.data.datas.PartsOutStockStats
import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.datas.PartsProcurementRecord
import com.norverex.assistant.mp.data.datas.PartsSelectData
import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.datas.SelectRepairData
import com.norverex.assistant.mp.data.datas.Stock
import com.norverex.assistant.mp.data.datas.StockData
import com.norverex.assistant.mp.data.datas.StoreInfo
import com.norverex.assistant.mp.data.datas.SupplierInFormationData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Parts: classification, stock, suppliers, procurement and use flows.
 */
interface PartsServiceApi {

    @POST("/blade-parts/tire/submit")
    suspend fun checkProcessNewTyreInsert(@Body body: RequestBody?): LuYunResponse<Any>

    @POST("/blade-parts/partsinformation/submit")
    suspend fun checkProcessPartInsert(@Body body: RequestBody?): LuYunResponse<Any>

    @GET("/blade-parts/partsinformation/list")
    suspend fun checkProcessPartsList(@Query("appQueryStr") appQueryStr: String?, @Query("current") page: Int?): LuYunResponse<PartsSelectData>

    @POST("/blade-parts/supplierinformation/submit")
    suspend fun checkProcessSupplierSave(@Body body: RequestBody?): LuYunResponse<Any>

    @GET("/blade-parts/partsuseflow/flowCategoryCount")
    suspend fun getFlowCategoryCount(): LuYunResponse<NewMessageAlertData>

    @GET("/blade-parts/partsclassification/material-tree")
    suspend fun getMaterialTree(): LuYunResponse<MutableList<PartsTreeData>>

    @GET("/blade-parts/partsclassification/select")
    suspend fun getPartsClassification(): LuYunResponse<MutableList<PartSelectData>>

    @GET("/blade-parts/partsclassification/select-by-supplier")
    suspend fun getPartsClassification2(@Query("supId") supId: String?): LuYunResponse<MutableList<PartSelectData2>>

    @GET("/blade-parts/partsclassification/select-all")
    suspend fun getPartsClassification3(): LuYunResponse<MutableList<PartSelectData2>>

    @GET("/blade-parts/partsclassification/search")
    suspend fun getPartsClassificationSearch(@Query("classificationTh") classificationTh: String?): LuYunResponse<MutableList<PartSelectData>>

    @GET("/blade-parts/partsinformation/detail")
    suspend fun getPartsInforMationDetail(@Query("id") id: String?): LuYunResponse<PartsInfo>

    @GET("/blade-parts/partsuseflow/outStockStats")
    suspend fun getPartsOutStockStats(@Query("type") tyep: String?, @Query("deptId") deptId: String?): LuYunResponse<PartsOutStockStats>

    @GET("/blade-parts/partsprocurement/detail")
    suspend fun getPartsProcurementDetail(@Query("id") id: String?): LuYunResponse<PartsProcurementRecord>

    @GET("/blade-parts/partsprocurement/done-list")
    suspend fun getPartsProcurementDoneList(@Query("current") page: Int?): LuYunResponse<PartsProcurementData>

    @GET("/blade-parts/partsprocurement/send-list")
    suspend fun getPartsProcurementSendList(@Query("current") page: Int?): LuYunResponse<PartsProcurementData>

    @GET("/blade-parts/partsprocurement/todo-list")
    suspend fun getPartsProcurementTodoList(@Query("current") page: Int?): LuYunResponse<PartsProcurementData>

    @GET("/blade-parts/partsclassification/tree")
    suspend fun getPartsTree(@Query("id") id: String?): LuYunResponse<MutableList<PartsTreeData>>

    @GET("/blade-parts/partsuseflow/done-list")
    suspend fun getPartsUseFlowDoneList(@Query("current") page: Int?): LuYunResponse<PartsUseFlowData>

    @GET("/blade-parts/partsuseflow/send-list")
    suspend fun getPartsUseFlowSendList(@Query("current") page: Int?): LuYunResponse<PartsUseFlowData>

    @GET("/blade-parts/partsuseflow/todo-list")
    suspend fun getPartsUseFlowTodoList(@Query("current") page: Int?): LuYunResponse<PartsUseFlowData>

    @GET("/blade-parts/partsstock/list")
    suspend fun getPartsstock(@Query("current") cationId: String?, @Query("size") page: Int?): LuYunResponse<StockData>

    @GET("/blade-parts/partsstock/info")
    suspend fun getPartsstockInfo(): LuYunResponse<Stock>

    @GET("/blade-parts/partsstore/select")
    suspend fun getPartsstoreSelect(): LuYunResponse<MutableList<StoreInfo>>

    @GET("/blade-parts/repairflow/select")
    suspend fun getSelectRepairData(): LuYunResponse<MutableList<SelectRepairData>>

    @GET("/blade-parts/supplierinformation/select")
    suspend fun getSupplierInFormationSelect(@Query("supplierName") supplierName: String?): LuYunResponse<List<SupplierInFormationData>>

    @GET("/blade-flow/process/history-flow-list")
    suspend fun historyFlowNodeList(@Query("processInstanceId") processInstanceId: String?): LuYunResponse<NodeAndFlowList>

    @POST("/blade-parts/partsuseflow/start-process")
    suspend fun startProcess(@Body body: RequestBody?): LuYunResponse<Any>

}
