package com.norverex.assistant.mp.ui.home.business

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.data.datas.BackAndReturnData
import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataBean
import com.norverex.assistant.mp.data.datas.BusinessContractData
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDayVehicleData
import com.norverex.assistant.mp.data.datas.BusinessStatData
import com.norverex.assistant.mp.data.datas.BusinessStatsAllData
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.ContractDispatchBackData
import com.norverex.assistant.mp.data.datas.ContractDispatchData
import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.datas.ContractListAppCntData
import com.norverex.assistant.mp.data.datas.CustomerAddressData
import com.norverex.assistant.mp.data.datas.DepatchVehicleData
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.datas.DispatchList
import com.norverex.assistant.mp.data.datas.DispatchSelectVehicleData
import com.norverex.assistant.mp.data.datas.DispatchVehicleDriverDept
import com.norverex.assistant.mp.data.datas.DriverSubmitError
import com.norverex.assistant.mp.data.datas.DriverSubmitResponse
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.datas.InsuraDetailData
import com.norverex.assistant.mp.data.datas.InsuraListData
import com.norverex.assistant.mp.data.datas.InsuraListDataAdmin
import com.norverex.assistant.mp.data.datas.MoneyBackDetail
import com.norverex.assistant.mp.data.datas.MoneyBackInsertTopData
import com.norverex.assistant.mp.data.datas.MyTaskListBean
import com.norverex.assistant.mp.data.datas.OtherCustomer
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.VehicleLocusData
import com.norverex.assistant.mp.data.datas.VehicleMoneyBack
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.remote.BusinessRepository
import com.norverex.assistant.mp.data.origin.remote.InspectRepository
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.data.origin.remote.VehicleRepository
import luyao.util.ktx.base.BaseViewModel

/**
 * Each result stream is a separate LiveData, and errors go to errMsg. A LiveData keeps its last
 * value and delivers it again to any observer that subscribes later, such as a view recreated
 * after rotation. Observers of the one-shot streams can therefore see a stale value.
 */
class BusinessViewModel : BaseViewModel() {

    val mapInitValues = MutableLiveData<Container>()
    val mapInitValues2 = MutableLiveData<Container2>()

    val mRecord30 = MutableLiveData<Record30>()
    val mBusinessDetailContainer = MutableLiveData<BusinessViewModel.BusinessDetailContainer>()
    /**
     * These are typed Any, so any value can be posted. The emission itself is the signal, and the
     * shown code reads no field of the payload.
     */
    val mdeleteAll = MutableLiveData<Any>()
    val mreadAll = MutableLiveData<Any>()
    /**
     * This stream keeps the whole LuYunResponse envelope rather than just its payload, so the
     * observer can inspect the response itself. controlProgressAction2 carries only a bare value.
     */
    val controlProgressAction = MutableLiveData<LuYunResponse<Any>>()
    val controlProgressAction2 = MutableLiveData<Any>()
    val uploadAction = MutableLiveData<Any>()
    val uploadActions = MutableLiveData<List<UploadFileData>>()
    val queryContractListAction = MutableLiveData<ContractList>()
    /**
     * These three streams share the ContractList type but are separate instances. Posting to one
     * never wakes observers of the others, so each cost view only refreshes for its own query.
     */
    val mZXZCostData = MutableLiveData<ContractList>()
    val mYWCCostData = MutableLiveData<ContractList>()
    val mCostData = MutableLiveData<ContractList>()
    val queryDispathDetailAction = MutableLiveData<BusinessViewModel.ContainerTwo>()
    val queryBusinesscontrolDispatchList = MutableLiveData<DispatchList>()
    val queryContractBean = MutableLiveData<ContractBean>()
    val mListBusinessBackStatsData = MutableLiveData<List<BusinessBackStatsData>>()
    val queryBusinessDispatchDetailAndProgress = MutableLiveData<BusinessDetailAndProecssContainer>()


    val pcDetailnew = MutableLiveData<pc_DetailsData>()

    val mContractListAppCntData = MutableLiveData<ContractListAppCntData>()
    val mInsert = MutableLiveData<Any>()
    val mListHistory = MutableLiveData<List<VehicleLocusData>>()
    val mAutoLoad = MutableLiveData<Any>()
    val mAutoLoadCancel = MutableLiveData<Any>()
    val mBusinessStatData = MutableLiveData<BusinessStatData>() //老板端获取自己公司的统计信息接口
    val queryAllStatsData = MutableLiveData<List<BusinessStatsAllData>>() //获取所有分公司接口
    val mAccountsStatsDataList = MutableLiveData<List<AccountsStatsData>>() //获取签约公司分公司统计信息接口
    val mBusinessDispatchStatsData = MutableLiveData<List<BusinessDispatchStatsData>>() //货运管家派车单统计（按月份分组统计数量）  获取月份的接口
    val mBusinessDispatchStatsDayVehicleData = MutableLiveData<BusinessDispatchStatsDayVehicleData>() //获取每个月分
    val mListContractDispatchBackData = MutableLiveData<List<ContractDispatchBackData>>() //获取每个车辆提交的反馈结果
    val mListContractDispatchData = MutableLiveData<List<ContractDispatchData>>()  //派车单位车辆数据列表
    val mBusinessBackStatsData = MutableLiveData<List<BusinessBackStatsData>>()
    val mBusinessBackStatsDataBean = MutableLiveData<BusinessBackStatsDataBean>()
    val mListBackAndReturnData = MutableLiveData<List<BackAndReturnData>>() //返回 往返统计数据
    val mListDepatchVehicleTask = MutableLiveData<List<DepatchVehicleTask>>()
    val mListMyTask = MutableLiveData<List<MyTaskListBean>>()
    val mMonitorGPS = MutableLiveData<com.norverex.assistant.mp.data.datas.MonitorGPS>()


    val mLoadVehicle = MutableLiveData<Any>()
    val mUnLoadVehicle = MutableLiveData<Any>()
    val mLoadCancel = MutableLiveData<Any>()
    val mHasLoad = MutableLiveData<LoadRememberData>()

    //获取合同详情
    val queryContractTextAction = MutableLiveData<BusinessContractData>()

    val mContainer5 = MutableLiveData<Container5>()
    val mContainer7 = MutableLiveData<Container7>()
    //保险理赔列表
    val mInsuraListData = MutableLiveData<InsuraListData>()
    //保险理赔列表- 查询全部信息
    val mInsuraListDataAdmin = MutableLiveData<List<InsuraListDataAdmin>>()
    //保险理赔明细
    val mInsuraDetailData = MutableLiveData<InsuraDetailData>()
    //附件角标
    val mBadgeBean = MutableLiveData<List<ClaimCategoryCount>>()
    //待办事项
    val mToDoData = MutableLiveData<ToDoData>()
    val mSendData = MutableLiveData<ToDoData>()
    val mDoneData = MutableLiveData<ToDoData>()
    val mNoticeData = MutableLiveData<ToDoData>()
    val mDeleteData = MutableLiveData<ToDoData>()
    val mChangeData = MutableLiveData<ToDoData>()

    //派车单move数据
    val mDepatchVehicleData = MutableLiveData<DepatchVehicleData>()
    val mVehicleQueryData = MutableLiveData<DispatchSelectVehicleData>()  //根据名称（车牌好，车辆）查询车辆所属部门，
    val mDepatchVehicleDetailData = MutableLiveData<DepatchVehicleDetailData>() //派车单详情

    val mOtherPlacesBean = MutableLiveData<OtherPlacesBean>()
    val mListOtherCustomer = MutableLiveData<List<OtherCustomer>>()
    //客户详情
    val mCustomerAddressData = MutableLiveData<CustomerAddressData>()

    //上次添加的信息
    val mCustomerLastRecordData = MutableLiveData<CustomerLastRecordData>()
    //回款明细信息
    val mMoneyBackInsertTopData = MutableLiveData<MoneyBackInsertTopData>()
    //回款明细C
    val mListVehicleMoneyBack = MutableLiveData<List<VehicleMoneyBack>>()
    val mListMoneyBackDetail = MutableLiveData<List<MoneyBackDetail>>()

    //巡检角标
    val mBadgeInspectBean = MutableLiveData<ClaimCategoryCount>()
    //待办 已发送 已办
    val mInspectNeedDo = MutableLiveData<InspectToDoBeanData>()
    /**
     * The pending, sent and done inspection lists share InspectToDoBeanData and are kept apart for
     * the same reason as the to-do streams.
     */
    val mInspectSend = MutableLiveData<InspectToDoBeanData>()
    val mInspectDone = MutableLiveData<InspectToDoBeanData>()


    /**
     * Plain-text error channel. A later error replaces the earlier one, and a late subscriber only
     * receives the most recent message.
     */
    val errMsg = MutableLiveData<String>()
    /**
     * Dispatch submission failures get a typed stream instead of errMsg, so the observer receives
     * structured data rather than only a string.
     */
    val dispatchSubmitErrMsg = MutableLiveData<DispatchSubmitErrMsg>()


    /**
     * The repositories are created lazily on first use, so a screen that only touches one backend
     * never builds the others. The default lazy is synchronized, so concurrent first calls still
     * share one instance.
     */
    private val repository by lazy { BusinessRepositoryFactory() }
    private val repositoryVehicle by lazy { VehicleRepositoryFactory() }
    private val repositorySecurity by lazy { SecurityRepositoryFactory() }
    private val repositoryInspect by lazy { InspectRepositoryFactory() }

    val mListDispatchVehicleDriverDept = MutableLiveData<List<DispatchVehicleDriverDept>>()
    /**
     * Driver submission success and failure are posted to separate streams, so an observer can
     * tell the outcome by which one fires.
     */
    val mDriverSubmitResponse = MutableLiveData<DriverSubmitResponse>()
    val mDriverSubmitError = MutableLiveData<DriverSubmitError>()

    /**
     * JPEG MIME type string. Being private, only this class can read it.
     */
    private val pictureType = "image/jpeg"

}
