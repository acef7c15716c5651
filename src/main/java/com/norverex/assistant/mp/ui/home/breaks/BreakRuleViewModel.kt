/*
 * Holds the LiveData state for the break-rule screens (badge counts, statistics at admin, team and
 * vehicle level, a vehicle's record list, home figures and a progress action) and fills it from
 * remote queries. Each public method starts a coroutine with launch from BaseViewModel, usually
 * runs a request object on Dispatchers.IO while passing this view model to it, and hands the
 * response to executeResponse. That call picks a success or failure lambda. Success writes the
 * data to the matching LiveData, either directly or through an update object. Failure writes an
 * empty placeholder there and the error text to errMsg, which every query shares.
 */
package com.norverex.assistant.mp.ui.home.breaks

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.datas.BreakBottomListData
import com.norverex.assistant.mp.data.datas.BreakRulesCarTeam
import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamNoStatsData
import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamStatsDetailData
import com.norverex.assistant.mp.data.datas.BreakRulesDriverData
import com.norverex.assistant.mp.data.datas.BreakRulesDriverList
import com.norverex.assistant.mp.data.datas.BreakRulesHomeData
import com.norverex.assistant.mp.data.datas.BreakRulesProgressData
import com.norverex.assistant.mp.data.datas.BreakRulesTypesData
import com.norverex.assistant.mp.data.datas.CarListInfoByCaptain
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.VerifyManData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.remote.BreakRulesRepository
import com.norverex.assistant.mp.data.origin.remote.BusinessRepository
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class BreakRuleViewModel : BaseViewModel() {
    companion object {
        /**
         * Sits in the companion, so one list of four keys is shared by every instance; it is an
         * ArrayList, so any caller could change it at runtime.
         */
        val mapParamValues = arrayListOf(
            "workType",
            "unit",
            "taxRate",
            "payMode"
        )
    }

    //带进度的通知处理状态
    val controlProgressAction = MutableLiveData<LuYunResponse<Any?>>()

    val mBreakBottomListData = MutableLiveData<BreakBottomListData>()

    val mBreakBottomHomeData = MutableLiveData<BreakRulesHomeData>()

    /**
     * Written only by the admin query, as a StatInfoContainer; on failure it holds a container
     * with an empty list.
     */
    val queryBreakStatsInfoDataAction = MutableLiveData<StatInfoContainer>()

    /**
     * Emptied here on level-one failure, while its success value is set by
     * BreakRuleViewModelLevelOneDataUpdate.
     */
    val queryBreakStatsCarTeamDetailDataAction = MutableLiveData<List<BreakRulesCarTeamStatsDetailData>>()

    val queryBreakStatsCarTeamNoDataAction = MutableLiveData<BreakRulesCarTeamNoStatsData>()

    val mBadgeBean = MutableLiveData<List<ClaimCategoryCount>>()

    /**
     * One error channel for all queries, so the text of the latest failure replaces any earlier
     * one.
     */
    val  errMsg = MutableLiveData<String>()

    /**
     * Created on first access and then reused for the life of this view model.
     */
    val repository: BreakRulesRepository by lazy { BreakRulesRepository() }
    val businessRepository: BusinessRepository by lazy { BusinessRepository() }

    //申报标签信息
    fun checkProcessBadge(category: String) {
        launch {
            // The request object is called with invoke syntax on the IO dispatcher, and the result
            // comes back before executeResponse runs on the coroutine's own context.
            val result = withContext(Dispatchers.IO) { CheckProcessBadgeRequest(this@BreakRuleViewModel, category)() }
            LogUtils.d("----------" + result)
            executeResponse(result, {
                mBadgeBean.value = result.data
            }, {
                // Replacing the value with an empty list means observers drop the counts from an
                // earlier successful call instead of keeping them.
                mBadgeBean.value = java.util.ArrayList()
                errMsg.value = result.error
            })
        }
    }

    fun queryBreakStatByDateTypeAdmin(userId: String?,
                                      type: Int,
                                      violationDate: String){
        launch {
            val breakinfoResponse = withContext(Dispatchers.IO) { BreakRuleViewModelAdminBreakInfoFetch(this@BreakRuleViewModel, userId, type, violationDate).invoke() }
            TextUtils.isEmpty(breakinfoResponse.error)
            // The container is built before success is known, but only the success lambda
            // publishes it.
            val container = StatInfoContainer(breakinfoResponse.data)
            executeResponse(breakinfoResponse, {
                queryBreakStatsInfoDataAction.value = container
            }, {
                queryBreakStatsInfoDataAction.postValue(StatInfoContainer(ArrayList()))
                errMsg.value = breakinfoResponse.error
            })
        }
    }

    fun queryBreakStatByDateTypeLevelOne(deptId: String?,
                                         type: Int,
                                         violationDate: String){
        launch {
            val breakinfoResponse = withContext(Dispatchers.IO) { BreakRuleViewModelLevelOneBreakInfoFetch(this@BreakRuleViewModel, deptId, type, violationDate).invoke() }
            TextUtils.isEmpty(breakinfoResponse.error)
            executeResponse(breakinfoResponse, {
                // The vehicle rows of the team go to the list LiveData as they come.
                BreakRuleViewModelLevelOneDataUpdate(this@BreakRuleViewModel, breakinfoResponse).invoke()
            }, {
                // Observers get an empty list on failure rather than keeping the previous team's
                // rows.
                queryBreakStatsCarTeamDetailDataAction.value = ArrayList()
                errMsg.value = breakinfoResponse.error
            })
        }
    }

    fun queryBreakStatByDateTypeLevelTwo(type: Int,
                                         violationDate: String,
                                         deptId: String?,
                                         vehicleId: String,
    ){
        launch {
            // The per-date sums of one vehicle are published to queryBreakStatsCarTeamNoDataAction.
            val breakinfoResponse = withContext(Dispatchers.IO) { BreakStatLevelTwoRequest(this@BreakRuleViewModel, type, violationDate, deptId, vehicleId)() }
            TextUtils.isEmpty(breakinfoResponse.error)
            executeResponse(breakinfoResponse, {
                BreakRuleViewModelLevelTwoDataUpdate(this@BreakRuleViewModel, breakinfoResponse).invoke()
            }, {
                // The failure placeholder has seven fields: empty strings, empty lists and false.
                // Observers must treat it as no data, because it is not null.
                queryBreakStatsCarTeamNoDataAction.value = BreakRulesCarTeamNoStatsData("", ArrayList(), "", ArrayList(), false, "", "")
                errMsg.value = breakinfoResponse.error
            })
        }
    }

    fun log(msg: String) {
        LogUtils.d(msg)
    }

    //带进度的通知处理状态
    fun controlWithProgress(requestBody: BusinessViewModel.CompleteOrReturnRequestBody) {
        // No withContext is used at this level, so the coroutine runs in the context that launch
        // gives it, and any thread switch is left to BreakRuleViewModelControlWithProgress.
        launch {
            // Success publishes the whole response to controlProgressAction, failure its error
            // text to errMsg.
            BreakRuleViewModelControlWithProgress(requestBody, this@BreakRuleViewModel).invoke()
        }
    }

    fun checkProcessBreakVehicleList(
        vehicleId: String,
        date: String,
        size: Int,
        current: Int,
    ){
        launch {
            // The request takes the date before vehicleId, the reverse of this method's
            // parameters.
            val eleListResponse = withContext(Dispatchers.IO) { CheckProcessBreakVehicleListRequest(this@BreakRuleViewModel, date, vehicleId, size, current)() }
            executeResponse(eleListResponse, {
                // Success and failure each go through their own update object, which receives this
                // view model and the response and decides which LiveData to set.
                CheckProcessBreakVehicleListSuccessUpdate(this@BreakRuleViewModel, eleListResponse)()
            }, {
                CheckProcessBreakVehicleListErrorUpdate(this@BreakRuleViewModel, eleListResponse)()
            })
        }
    }

    fun queryHomeStatsDataNew(
        type: String,
        deptId: String?, vehicleId: String?, userId: String?,
    ){
        launch {
            // The query used depends on which of the ids are given
            val homeResponse = withContext(Dispatchers.IO) {
                // The ids are checked in order and the first match wins. For example, with deptId
                // "12" and vehicleId "", the empty vehicleId fails the first test, so the second
                // branch sends deptId "12" with a null vehicle and user; any userId is ignored
                // whenever a deptId is present.
                if (!deptId.isNullOrEmpty() && !vehicleId.isNullOrEmpty()) HomeStatsRequest(
                    this@BreakRuleViewModel, type, deptId, vehicleId, null
                )() else if (!deptId.isNullOrEmpty()) {
                    HomeStatsRequest(this@BreakRuleViewModel, type, deptId, null, null)()
                } else if (!userId.isNullOrEmpty()) {
                    HomeStatsRequest(this@BreakRuleViewModel, type, null, null, userId)()
                } else {
                    // With no usable id, no request is sent, and executeResponse gets a locally
                    // built response holding an empty BreakRulesHomeData and a null error.
                    LuYunResponse(data = BreakRulesHomeData(), error = null)
                }
            }
            executeResponse(homeResponse, {
                HomeStatsSuccessUpdate(this@BreakRuleViewModel, homeResponse).update()
            }, {
                HomeStatsErrorUpdate(this@BreakRuleViewModel, homeResponse).update()
            })
        }
    }

    /**
     * The list elements are nullable, so consumers of queryBreakStatsInfoDataAction must skip null
     * rows.
     */
    data class StatInfoContainer(
        val teamInfoData: List<BreakRulesCarTeamStatsDetailData?>,
    )

    /**
     * Only breakRulesProgressData has no default and must always be supplied. The other fields
     * start as empty lists or null, and all of them are var, so holders can change them after
     * construction.
     */
    data class BreakInsertParamsContainer(
        var breakRulesDriverList: List<BreakRulesDriverList> = ArrayList(),
        var breakRulesCarTeam: List<BreakRulesCarTeam> = ArrayList(),
        var breakRulesProgressData: BreakRulesProgressData,
        var breakRulesTypesData: List<BreakRulesTypesData> = ArrayList(),
        var carListInfoByCaptain: CarListInfoByCaptain? = null,
        var driverInfoByCar: BreakRulesDriverData? = null,
        var verifyUserList: List<VerifyManData> = ArrayList()
    )
}
