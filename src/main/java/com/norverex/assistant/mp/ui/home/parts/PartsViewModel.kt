/*
 * Exposes parts, stock, supplier, vehicle and approval-flow data to the UI as LiveData, filled by
 * coroutines started through launch. Each public method runs its requests inside
 * withContext(Dispatchers.IO). It then hands the LuYunResponse to executeResponse with two
 * lambdas: one copies the data into a LiveData field, and the other copies the error text, in most
 * methods into the shared errMsg. Several methods feed the same field, so whichever response
 * arrives last decides what observers see. Methods that need two or three responses await them one
 * after another, never in parallel.
 */
package com.norverex.assistant.mp.ui.home.parts

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.NodeAndFlowList
import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.datas.NewMessageAlertData
import com.norverex.assistant.mp.data.datas.PartSelectData2
import com.norverex.assistant.mp.data.datas.PartsInfo
import com.norverex.assistant.mp.data.datas.PartsOutStockStats
import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.datas.PartsProcurementRecord
import com.norverex.assistant.mp.data.datas.PartsSelectData
import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.datas.Stock
import com.norverex.assistant.mp.data.datas.StockData
import com.norverex.assistant.mp.data.datas.StoreInfo
import com.norverex.assistant.mp.data.datas.SupplierInFormationData
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.remote.PartsRepository
import com.norverex.assistant.mp.data.origin.remote.VehicleRepository
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody

class PartsViewModel : BaseViewModel() {

    /**
     * Bundle for the add-part screen. Every field is nullable and defaults to null, so a list that
     * one of the three responses did not carry simply stays null.
     */
    data class AddPartsInitData(
        var partsInfo: PartsInfo? = null,
        var supplierInFormationList: List<SupplierInFormationData>? = null,
        var storeInfoList: List<StoreInfo>? =null)

    /**
     * Receives the message-alert outcome on both success and failure, whereas most methods send
     * failures to errMsg.
     */
    val loadMessageAlertAction = MutableLiveData<String>()
    val loadPartsOutStockStatsAction = MutableLiveData<PartsOutStockStats>()

    /**
     * Pairs one page of use-flow records with one page of procurement records. getDoneFlow builds
     * it positionally, so reordering these two properties would swap its values.
     */
    data class FlowData(
        var partsUseFlowData: PartsUseFlowData? = null,
        var partsProcurementData: PartsProcurementData? = null
    )

    /**
     * Filled only by getPartsListMain. Its first item may carry a fourth classification level that
     * a second request loaded.
     */
    val mPartsSelectMainData: MutableLiveData<List<PartSelectData>> = MutableLiveData<List<PartSelectData>>()

    val mPartsSelectMainData2: MutableLiveData<List<PartSelectData2>> = MutableLiveData<List<PartSelectData2>>()
    /**
     * Written by both getPartsListClassify and getPartsClassificationSearch, so observers cannot
     * tell which call produced the current list.
     */
    val mPartsSelectClassfy: MutableLiveData<MutableList<PartSelectData>> = MutableLiveData<MutableList<PartSelectData>>()
    val loadPartsStockInfo = MutableLiveData<Stock>()

    val mPartsSelectData: MutableLiveData<PartsSelectData> = MutableLiveData<PartsSelectData>()

    val loadPartsStock = MutableLiveData<StockData>()

    /**
     * Declared var. Assigning a new MutableLiveData would leave existing observers attached to the
     * old instance, which would then never update. The same holds for the other var LiveData
     * fields below.
     */
    var loadAddPartsInitData = MutableLiveData<AddPartsInitData>()
    /**
     * Shared by checkProcessPartInsert and checkProcessSupplierSave. It holds whatever data the
     * server returned, typed Any.
     */
    var mInsert1 = MutableLiveData<Any>()
    var mInserttyre = MutableLiveData<Any>()


    var loadSendFlowData = MutableLiveData<FlowData>()
    var loadTodoFlowData = MutableLiveData<FlowData>()
    var loadDoneFlowData = MutableLiveData<FlowData>()

    val mVehicleDetailData = MutableLiveData<VehicleDetailData>()

    /**
     * Shared by getPartsTree and getMaterialTree, so the tree shown depends on which call finished
     * last.
     */
    val mListPartsTreeData = MutableLiveData<List<PartsTreeData>>()

    /**
     * Pairs a procurement record with its node and flow history. Both values are nullable and
     * default to null.
     */
    data class PartsProcurementDetailAndHistoryFlowNodeListData(
        var partsProcurementDetail: PartsProcurementRecord? = null,
        var nodeAndFlowList :NodeAndFlowList? = null
    )
    /**
     * Built on first access by the provider function passed to lazy. The default lazy mode
     * synchronizes that first creation across threads.
     */
    internal val repository by lazy(PartsRepositoryProvider)
    internal val repositoryVehicle by lazy(VehicleRepositoryProvider)

    /**
     * Common failure sink. Every method except getMessageAlert and getPartsListMain3 writes the
     * response error here; getPartsListMain3 hands its failure to PartsListMain3Failure.
     */
    val errMsg = MutableLiveData<String>()

    //消息提醒
    fun getMessageAlert(){
        launch {
            val resultFuel: LuYunResponse<NewMessageAlertData> =
                withContext(Dispatchers.IO) {
                    fetchFlowCategoryCount()
                }
            var msg = ""
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error)
            // Both branches write to loadMessageAlertAction. The returned data is never read, so
            // observers get msg on success and the error text on failure.
            executeResponse(resultFuel, {
                loadMessageAlertAction.value = msg
            }, {
                loadMessageAlertAction.value = resultFuel.error
            })



        }
    }
    /**
     * Publishes resultFuel.data for the given vehicle id exactly as the response carries it.
     */
    fun checkProcessVehicleDetails(id :String) {
        launch {
            val resultFuel: LuYunResponse<VehicleDetailData> =
                withContext(Dispatchers.IO) {
                    requestVehicleDetails(id)
                }
            executeResponse(resultFuel, {
                mVehicleDetailData.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }


    /**
     * The request object receives this view model together with type and deptId, and its run()
     * executes on the IO dispatcher.
     */
    fun getPartsOutStockStats(type: String, deptId: String) {
        launch {
            val resultFuel: LuYunResponse<PartsOutStockStats> =
                withContext(Dispatchers.IO) {
                    PartsOutStockStatsRequest(this@PartsViewModel, type, deptId).run()
                }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error)
            executeResponse(resultFuel, {
                loadPartsOutStockStatsAction.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })

        }
    }
    //配件主分类
    fun getPartsTree(id :String?) {
        launch {
            val resultFuel: LuYunResponse<out List<PartsTreeData>> =
                withContext(Dispatchers.IO) {
                    repository.getPartsTree(id)
                }
            executeResponse(resultFuel, {
                mListPartsTreeData.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }
    fun getMaterialTree() {
        launch {
            val resultFuel: LuYunResponse<out List<PartsTreeData>> =
                withContext(Dispatchers.IO) {
                    repository.getMaterialTree()
                }
            executeResponse(resultFuel, {
                mListPartsTreeData.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }
    //配件主分类
    fun getPartsListMain() {
        launch {
            val resultFuel: LuYunResponse<MutableList<PartSelectData>> =
                withContext(Dispatchers.IO) {
                    partsListMainResponse(this@PartsViewModel)
                }
            // The guards below look only at index 0 on each level: the first top-level item, its
            // first second-level item and that item's first third-level item. A fourth-level
            // request is made only when all three exist and are non-empty. This happens before
            // executeResponse, so it runs even if the first response carries an error, as long as
            // its data passes the checks.
            if (resultFuel.data != null && resultFuel.data!!.isNotEmpty()) {
                if (resultFuel.data!![0].classificationSecondVO != null && resultFuel.data!![0].classificationSecondVO!!.isNotEmpty()
                ) {
                    if (resultFuel.data!![0].classificationSecondVO!![0].classificationThirdVO != null && resultFuel.data!![0].classificationSecondVO!![0].classificationThirdVO!!.isNotEmpty()
                    ) {
                        // loads the fourth level below the first third-level classification
                        var resultFuelSub: LuYunResponse<MutableList<PartSelectData>> =
                            withContext(Dispatchers.IO) {
                                // The sub-request receives the whole first response, not just the
                                // third-level item it fills.
                                partsListMainSecondResponse(this@PartsViewModel, resultFuel)
                            }
                        // An empty or null sub-result leaves classificationFourthVO as the first
                        // response delivered it. The assignment mutates resultFuel.data in place,
                        // so the list published later already contains it.
                        if (resultFuelSub.data != null && resultFuelSub.data!!.isNotEmpty()) {
                            resultFuel.data!![0].classificationSecondVO!![0].classificationThirdVO!![0].classificationFourthVO =
                                resultFuelSub.data!!
                        }
                    }
                }
            }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error)
            executeResponse(resultFuel, {
                mPartsSelectMainData.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }

    //配件主分类
    fun getPartsListMain2(supId: String) {
        // supId is forwarded unchanged to PartsListMain2Request, which runs on the IO dispatcher.
        launch {
            var resultFuel: LuYunResponse<out List<PartSelectData2>> =
                withContext(Dispatchers.IO) {
                    PartsListMain2Request(this@PartsViewModel, supId).run()
                }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error)
            executeResponse(resultFuel, {
                mPartsSelectMainData2.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }

    //配件主分类
    fun getPartsListMain3() {
        // Unlike its siblings, this method hands both outcomes to helper objects that receive this
        // view model and the response.
        launch {
            val resultFuel: LuYunResponse<out List<PartSelectData2>> =
                withContext(Dispatchers.IO) {
                    PartsListMain3Request(this@PartsViewModel).run()
                }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error)
            executeResponse(resultFuel, {
                // This shares mPartsSelectMainData2 with getPartsListMain2, so the last response to
                // arrive replaces the other.
                PartsListMain3Success(this@PartsViewModel, resultFuel).run()
            }, {
                PartsListMain3Failure(this@PartsViewModel, resultFuel).run()
            })
        }
    }


    /**
     * The map goes to requestPartInsert as it is. The result is untyped, so mInsert1 receives the
     * raw data.
     */
    fun checkProcessPartInsert(map: HashMap<String, Any>) {
        launch {
            val resultFuel: LuYunResponse<*> =
                withContext(Dispatchers.IO) {
                    requestPartInsert(map)
                }
            executeResponse(resultFuel, {
                mInsert1.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }

    /**
     * Same pattern as the part insert, but it publishes to its own field, mInserttyre, so tyre
     * inserts are observed separately.
     */
    fun checkProcessNewTyreInsert(map: HashMap<String, Any>) {
        launch {
            val resultFuel: LuYunResponse<*> =
                withContext(Dispatchers.IO) {
                    requestNewTyreInsert(map)
                }
            executeResponse(resultFuel, {
                mInserttyre.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }

    /**
     * Reuses mInsert1, so an observer on that field fires for supplier saves as well as part
     * inserts.
     */
    fun checkProcessSupplierSave(map: HashMap<String, Any>) {
        launch {
            val resultFuel: LuYunResponse<*> =
                withContext(Dispatchers.IO) {
                    requestProcessSupplierSave(map)
                }
            executeResponse(resultFuel, {
                mInsert1.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }


    fun getPartsListClassify() {
        launch {
            val resultFuel: LuYunResponse<MutableList<PartSelectData>> =
                withContext(Dispatchers.IO) {
                    partsListClassifyResponse(this@PartsViewModel)
                }
            executeResponse(resultFuel, {
                mPartsSelectClassfy.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }

    fun getPartsClassificationSearch(parentId: String) {
        launch {
            val resultFuel: LuYunResponse<MutableList<PartSelectData>> =
                withContext(Dispatchers.IO) {
                    partsClassificationSearchResponse(this@PartsViewModel, parentId)
                }
            executeResponse(resultFuel, {
                mPartsSelectClassfy.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }

    fun getPartsStockInfo() {
        launch {
            val resultFuel: LuYunResponse<Stock> =
                withContext(Dispatchers.IO) {
                    partsStockInfoRequest()
                }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error)
            executeResponse(resultFuel, {
                loadPartsStockInfo.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error

            })

        }
    }

    /**
     * appQueryStr may be null. Each call replaces mPartsSelectData with that single page, so the
     * field never accumulates pages.
     */
    fun checkProcessPartsList(appQueryStr: String?, page: Int) {
        launch {
            val resultFuel: LuYunResponse<PartsSelectData> =
                withContext(Dispatchers.IO) {
                    requestPartsList(appQueryStr, page)
                }
            executeResponse(resultFuel, {
                mPartsSelectData.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })
        }
    }
    /**
     * The parameters arrive as (page, cationId), but partsStockRequest is called with them in the
     * opposite order. Keep both orders in mind when changing either signature.
     */
    fun getPartsStock(page: Int, cationId: String) {
        launch {
            val resultFuel: LuYunResponse<StockData> =
                withContext(Dispatchers.IO) {
                    partsStockRequest(cationId, page)
                }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error)
            executeResponse(resultFuel, {
                loadPartsStock.value = resultFuel.data
            }, {
                errMsg.value = resultFuel.error
            })

        }
    }


    //用于新增配件
    fun getAddPartsInitData(id: String) {
        // The three requests below run one after another on the IO dispatcher, so the total wait
        // is the sum of all three.
        launch {
            val resultFuel: LuYunResponse<PartsInfo> =
                withContext(Dispatchers.IO) {
                    requestPartsInfo(id)
                }
            val resultFuelS: LuYunResponse<out List<SupplierInFormationData>> =
                withContext(Dispatchers.IO) {
                    requestSupplierInfoList()
                }
            val resultFuelStore: LuYunResponse<out List<StoreInfo>> =
                withContext(Dispatchers.IO) {
                    requestStoreList()
                }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error) ||
                    TextUtils.isEmpty(resultFuelS.error) ||
                    TextUtils.isEmpty(resultFuelStore.error)
            // Only the parts-info response selects the branch. The supplier and store results go
            // into the bundle whatever their own outcome, possibly as null.
            var sendData = AddPartsInitData(resultFuel.data,resultFuelS.data,resultFuelStore.data)

            executeResponse(resultFuel, {
                loadAddPartsInitData.value = sendData
            }, {
                errMsg.value = resultFuel.error
            })

        }
    }
    /**
     * Requests the same page number from the use-flow list and then from the procurement list, one
     * after the other.
     */
    fun getSendFlow(page: Int) {
        launch {
            val resultFuel: LuYunResponse<PartsUseFlowData> =
                withContext(Dispatchers.IO) {
                    fetchSendUseFlowPage(page)
                }
            val procurementFuel: LuYunResponse<PartsProcurementData> =
                withContext(Dispatchers.IO) {
                    fetchSendProcurementPage(page)
                }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error) || TextUtils.isEmpty(procurementFuel.error)
            // Only the use-flow response selects the branch; procurementFuel.data is included as
            // is, whatever that request's outcome. Named arguments make the property order
            // irrelevant here.
            executeResponse(resultFuel, {
                loadSendFlowData.value = FlowData(
                    partsProcurementData = procurementFuel.data,
                    partsUseFlowData = resultFuel.data
                )
            }, {
                errMsg.value = resultFuel.error
            })

        }
    }
    /**
     * Same as getSendFlow, but for the to-do lists. Page n of use flows and page n of procurements
     * are published together to loadTodoFlowData.
     */
    fun getTodoFlow(page: Int) {
        launch {
            val resultFuel: LuYunResponse<PartsUseFlowData> =
                withContext(Dispatchers.IO) {
                    fetchTodoUseFlowPage(page)
                }
            val procurementFuel: LuYunResponse<PartsProcurementData> =
                withContext(Dispatchers.IO) {
                    fetchTodoProcurementPage(page)
                }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error) || TextUtils.isEmpty(procurementFuel.error)
            executeResponse(resultFuel, {
                loadTodoFlowData.value = FlowData(
                    partsProcurementData = procurementFuel.data,
                    partsUseFlowData = resultFuel.data
                )
            }, {
                errMsg.value = resultFuel.error
            })

        }
    }
    fun getDoneFlow(page: Int) {
        launch {
            val resultFuel: LuYunResponse<PartsUseFlowData> =
                withContext(Dispatchers.IO) {
                    fetchFlowDoneList(page)
                }
            val procurementFuel: LuYunResponse<PartsProcurementData> =
                withContext(Dispatchers.IO) {
                    fetchProcurementDoneList(page)
                }
            val errErrorMsg = TextUtils.isEmpty(resultFuel.error) || TextUtils.isEmpty(procurementFuel.error)
            executeResponse(resultFuel, {
                // Positional arguments: use-flow data comes first and procurement data second,
                // matching FlowData's declaration order.
                loadDoneFlowData.value = FlowData(resultFuel.data, procurementFuel.data)
            }, {
                errMsg.value = resultFuel.error
            })

        }
    }

    /**
     * Serializes params to a JSON string with a fresh Gson and wraps it in a body with a UTF-8
     * JSON media type. For example, mapOf("page" to 1) becomes the body {"page":1}, and nested
     * maps become nested JSON objects.
     */
    fun mapToRequestBody2(params: Map<String, Any>): RequestBody {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Gson().toJson(params))
    }
}
