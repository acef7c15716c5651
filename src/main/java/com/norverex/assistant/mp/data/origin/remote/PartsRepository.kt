/*
 * Exposes the parts server's endpoints as suspend functions, so each must be called from a
 * coroutine. Every method passes one call on PartsRetrofitClient.serviceApi to the apiCall helper
 * inherited from BaseRepository and returns its LuYunResponse, typed with the payload model for
 * that endpoint. No method keeps state, caches results, checks arguments or reshapes data, so
 * calls can be made in any order, and the server alone decides what empty, null or out-of-range
 * values mean. Query methods take ids, search strings and page numbers, while submit methods take
 * an OkHttp RequestBody that the caller has already built.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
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
import com.norverex.assistant.mp.data.origin.BaseRepository
import com.norverex.assistant.mp.data.origin.LuYunResponse

import retrofit2.http.Body

import okhttp3.RequestBody

/**
 * 物资信息及操作服务接口请求Repository
 */
class PartsRepository : BaseRepository() {

    /**
     * RepairRepository has a method of the same name that calls this same service method, so
     * either repository returns the same NewMessageAlertData.
     */
    suspend fun getFlowCategoryCount(): LuYunResponse<NewMessageAlertData> {
        return apiCall { PartsRetrofitClient.serviceApi.getFlowCategoryCount() }
    }

    /**
     * The arguments tyep and deptId are passed to the service in that order, unchecked, so a blank
     * deptId reaches the server as it is.
     */
    suspend fun getPartsOutStockStats(tyep: String, deptId: String): LuYunResponse<PartsOutStockStats> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsOutStockStats(tyep, deptId) }
    }

    suspend fun getPartsClassification(): LuYunResponse<MutableList<PartSelectData>> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsClassification() }
    }

    /**
     * The id may be null and is passed on as null; getMaterialTree below takes no id but returns
     * the same PartsTreeData list type.
     */
    suspend fun getPartsTree(id: String?): LuYunResponse<MutableList<PartsTreeData>> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsTree(id) }
    }

    suspend fun getMaterialTree(): LuYunResponse<MutableList<PartsTreeData>> {
        return apiCall { PartsRetrofitClient.serviceApi.getMaterialTree() }
    }

    /**
     * This method and getPartsClassification3 both return PartSelectData2 lists, but only this one
     * is narrowed by supId.
     */
    suspend fun getPartsClassification2(supId: String): LuYunResponse<MutableList<PartSelectData2>> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsClassification2(supId) }
    }

    suspend fun getPartsClassification3(): LuYunResponse<MutableList<PartSelectData2>> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsClassification3() }
    }

    /**
     * The search returns the PartSelectData shape used by getPartsClassification, not the
     * PartSelectData2 shape.
     */
    suspend fun getPartsClassificationSearch(classificationTh: String): LuYunResponse<MutableList<PartSelectData>> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsClassificationSearch(classificationTh) }
    }

    suspend fun getPartsstockInfo(): LuYunResponse<Stock> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsstockInfo() }
    }

    /**
     * Each call returns one page as a PartsSelectData; appQueryStr may be null, and page is passed
     * on unchanged, so the page numbering follows whatever the server uses.
     */
    suspend fun checkProcessPartsList(appQueryStr: String?, page: Int): LuYunResponse<PartsSelectData> {
        return apiCall { PartsRetrofitClient.serviceApi.checkProcessPartsList(appQueryStr, page) }
    }

    /**
     * The parameter cationId picks the stock group and page picks which page of StockData is
     * fetched.
     */
    suspend fun getPartsstock(cationId: String, page: Int): LuYunResponse<StockData> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsstock(cationId, page) }
    }

    suspend fun getPartsInforMationDetail(id: String): LuYunResponse<PartsInfo> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsInforMationDetail(id) }
    }

    suspend fun getSupplierInFormationSelect(supplierName: String): LuYunResponse<MutableList<SupplierInFormationData>> {
        return apiCall { PartsRetrofitClient.serviceApi.getSupplierInFormationSelect(supplierName) }
    }

    suspend fun getPartsstoreSelect(): LuYunResponse<MutableList<StoreInfo>> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsstoreSelect() }
    }

    /**
     * The caller builds the RequestBody, including its media type, and it is passed through
     * untouched; the Any payload means the response carries no typed result.
     */
    suspend fun startProcess(@Body body: RequestBody): LuYunResponse<Any> {
        return apiCall { PartsRetrofitClient.serviceApi.startProcess(body) }
    }

    /**
     * Same pass-through pattern as startProcess: the caller must serialize the record into body
     * beforehand.
     */
    suspend fun checkProcessPartInsert(@Body body: RequestBody): LuYunResponse<Any> {
        return apiCall { PartsRetrofitClient.serviceApi.checkProcessPartInsert(body) }
    }

    suspend fun checkProcessNewTyreInsert(@Body body: RequestBody): LuYunResponse<Any> {
        return apiCall { PartsRetrofitClient.serviceApi.checkProcessNewTyreInsert(body) }
    }

    suspend fun checkProcessSupplierSave(@Body body: RequestBody): LuYunResponse<Any> {
        return apiCall { PartsRetrofitClient.serviceApi.checkProcessSupplierSave(body) }
    }

    suspend fun getPartsUseFlowTodoList(page: Int): LuYunResponse<PartsUseFlowData> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsUseFlowTodoList(page) }
    }

    suspend fun getPartsUseFlowSendList(page: Int): LuYunResponse<PartsUseFlowData> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsUseFlowSendList(page) }
    }

    suspend fun getPartsUseFlowDoneList(page: Int): LuYunResponse<PartsUseFlowData> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsUseFlowDoneList(page) }
    }

    suspend fun getPartsProcurementTodoList(page: Int): LuYunResponse<PartsProcurementData> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsProcurementTodoList(page) }
    }

    suspend fun getPartsProcurementSendList(page: Int): LuYunResponse<PartsProcurementData> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsProcurementSendList(page) }
    }

    suspend fun getPartsProcurementDoneList(page: Int): LuYunResponse<PartsProcurementData> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsProcurementDoneList(page) }
    }

    /**
     * Returns a single PartsProcurementRecord for one id rather than a page.
     */
    suspend fun getPartsProcurementDetail(id: String): LuYunResponse<PartsProcurementRecord> {
        return apiCall { PartsRetrofitClient.serviceApi.getPartsProcurementDetail(id) }
    }

    /**
     * Returns the history for one processInstanceId as a single NodeAndFlowList holding both nodes
     * and flows.
     */
    suspend fun historyFlowNodeList(processInstanceId: String): LuYunResponse<NodeAndFlowList> {
        return apiCall { PartsRetrofitClient.serviceApi.historyFlowNodeList(processInstanceId) }
    }

    suspend fun getSelectRepairData(): LuYunResponse<MutableList<SelectRepairData>> {
        return apiCall { PartsRetrofitClient.serviceApi.getSelectRepairData() }
    }

}
