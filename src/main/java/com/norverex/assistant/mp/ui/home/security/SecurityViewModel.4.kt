package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class SecurityViewModel : BaseViewModel() {

    /**
     * 胎压采集主单列表
     */
    fun getTyreListMain(type: Int) {
        // Both requests run one after the other on the IO dispatcher; the page request takes the
        // main-list response, so it cannot start before that response arrives.
        launch {
            val tyreListMain = withContext(Dispatchers.IO) {
                getTyreListMainResponse()
            }
            @Suppress("UNCHECKED_CAST")
            val dictList = tyreListMain.data as List<DictData>
            // Clear every entry's records so that only the first entry carries the newly loaded
            // page.
            dictList.forEach {
                it.obj = null
            }
            val tyreListPage = withContext(Dispatchers.IO) {
                getTyreListPageResponse(type, tyreListMain)
            }
            // The first page of records is attached to the first main entry
            val tyreCollect = tyreListPage.data as TyreCollectData?
            if (tyreCollect?.records != null
                && tyreListMain.data != null
                && dictList.isNotEmpty()
                && dictList[0].value != null
            ) {
                // Only the first entry gets the page records, and pages = 1 marks its first page
                // as loaded.
                dictList[0].obj = tyreCollect.records
                dictList[0].pages = 1
            }

            // If the main list reported an error but the page request did not, the page response
            // decides success or failure; otherwise the main response does.
            val pageResult = if (!TextUtils.isEmpty(tyreListMain.error)
                && TextUtils.isEmpty(tyreListPage.error)
            ) {
                tyreListPage
            } else {
                tyreListMain
            }
            executeResponse(pageResult, {
                // The success callback always receives the main list, even when the page response
                // picked this branch.
                onTyreListSuccess(tyreListMain)
            }, {
                onTyreListError(pageResult)
            })
        }
    }

    /**
     * 审核流程节点
     */
    fun checkProcessSelectName(deptId: String?) {
        launch {
            val node = withContext(Dispatchers.IO) {
                checkProcessSelectNameResult(deptId)
            }
            executeResponse(node, {
                onCheckProcessSelectNameSuccess(node)
            }, {
                onCheckProcessSelectNameError(node)
            })
        }
    }

    /**
     * 审核支出类型
     */
    fun checkProcessSpendingType() {
        launch {
            val node = withContext(Dispatchers.IO) {
                checkProcessSpendingTypeResult()
            }
            executeResponse(node, {
                onCheckProcessSpendingTypeSuccess(node)
            }, {
                onCheckProcessSpendingTypeError(node)
            })
        }
    }

    /**
     * 支出类型列表（不分页）
     */
    fun spendingTypeListNoPage() {
        launch {
            val result = withContext(Dispatchers.IO) {
                spendingTypeListNoPageResult()
            }
            executeResponse(result, {
                onSpendingTypeListNoPageSuccess(result)
            }, {
                onSpendingTypeListNoPageError(result)
            })
        }
    }

    /**
     * 审核支出类型（更新）
     */
    fun checkProcessSpendingTypeUpdate(params: HashMap<String, String>) {
        launch {
            val node = withContext(Dispatchers.IO) {
                checkProcessSpendingTypeUpdateResult(params)
            }
            executeResponse(node, {
                onCheckProcessSpendingTypeUpdateSuccess(node)
            }, {
                onCheckProcessSpendingTypeUpdateError(node)
            })
        }
    }

    /**
     * 添加支出类型
     */
    fun checkProcessSpendingTypeSave(params: HashMap<String, String>) {
        launch {
            val node = withContext(Dispatchers.IO) {
                checkProcessSpendingTypeSaveResult(params)
            }
            executeResponse(node, {
                onCheckProcessSpendingTypeSaveSuccess(node)
            }, {
                onCheckProcessSpendingTypeSaveError(node)
            })
        }
    }

    /**
     * 审核安环节点
     */
    fun checkProcessSelectNameSafe(deptId: String?) {
        launch {
            val node = withContext(Dispatchers.IO) {
                checkProcessSelectNameSafeResult(deptId)
            }
            executeResponse(node, {
                onCheckProcessSelectNameSafeSuccess(node)
            }, {
                onCheckProcessSelectNameSafeError(node)
            })
        }
    }

}
