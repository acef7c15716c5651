package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.datas.AdminDriverBeanData
import com.norverex.assistant.mp.data.datas.AdminVehicleBeanData
import com.norverex.assistant.mp.data.datas.ApplyUserListData
import com.norverex.assistant.mp.data.datas.BeforeTime
import com.norverex.assistant.mp.data.datas.BreakNewListData
import com.norverex.assistant.mp.data.datas.BreakNewListDataDetails
import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.datas.CarNumData
import com.norverex.assistant.mp.data.datas.CarPh
import com.norverex.assistant.mp.data.datas.CarTeam
import com.norverex.assistant.mp.data.datas.CarType
import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.datas.D
import com.norverex.assistant.mp.data.datas.DataDriver
import com.norverex.assistant.mp.data.datas.DeptUser3
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.DriverDetailData
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.datas.DriverLicenseListData
import com.norverex.assistant.mp.data.datas.DriverListData
import com.norverex.assistant.mp.data.datas.DriverNumData
import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.datas.DriverQualificationsListData
import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.datas.DrivingListData
import com.norverex.assistant.mp.data.datas.DrivingTypeListData
import com.norverex.assistant.mp.data.datas.ErrorCodeMsg
import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.datas.IcenseListData
import com.norverex.assistant.mp.data.datas.IcenseTypeListData
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.data.datas.OtherDocumentsListData
import com.norverex.assistant.mp.data.datas.OtherDocumentsTypeListData
import com.norverex.assistant.mp.data.datas.OtherIncenseDetailData
import com.norverex.assistant.mp.data.datas.OwnerBean
import com.norverex.assistant.mp.data.datas.PersionData
import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.datas.SecondOcrData
import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList
import com.norverex.assistant.mp.data.datas.VehicleDetailTypeDataList1
import com.norverex.assistant.mp.data.datas.VehicleListData
import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.datas.WanData
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.datas.ZuhuData
import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.data.datas.mOcrd
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.data.origin.remote.VehicleRepository
import luyao.util.ktx.base.BaseViewModel

/**
 * Each field starts with no value, so its value is null and observers get nothing until a result
 * is first posted. After that, LiveData hands the latest value to every new observer, so a screen
 * that re-subscribes sees the last result again.
 */
class VehicleViewModel : BaseViewModel() {

    //检查
    var mInspectCategoryDetail = MutableLiveData<InspectCategoryDetail>()

    /**
     * This is a var, like mInspectCategoryDetail. Assigning a new instance leaves earlier
     * observers attached to the old one, and they never see later posts.
     */
    var mContainer4 = MutableLiveData<Container4>()

    /**
     * 文件上传
     */
    val uploadAction = MutableLiveData<List<UploadFileData>>()

    /**
     * 多个文件上传
     */
    val uploadAction2 = MutableLiveData<List<UploadFileData>>()

    /**
     * 添加维修记录
     */
    val mInsert = MutableLiveData<Any>()

    /**
     * vir 新增维修记录1
     */
    val mInsertwanc = MutableLiveData<String>()

    /**
     * 保养登记
     */
    val mInsert1 = MutableLiveData<Any>()

    val mCarTeam = MutableLiveData<List<CarTeam>>()

    val mCarTypeList= MutableLiveData<List<CarType>>()

    val mZuhu = MutableLiveData<List<ZuhuData>>()

    val mBeforeTime = MutableLiveData<BeforeTime>()

    val mCarBrandTeam = MutableLiveData<List<CarBrand>>()

    val mCarPh= MutableLiveData<List<CarPh>>()

    /**
     * This has the same element type as mCarBrandTeam and mTyreSize, but it is a separate
     * instance. A list posted to one of the three never reaches observers of the others.
     */
    val mCarBrandTeam1 = MutableLiveData<List<CarBrand>>()

    val mTyreSize = MutableLiveData<List<CarBrand>>()

    val mOwner = MutableLiveData<OwnerBean>()

    val mWorkType = MutableLiveData<List<WorkType>>()

    val mBumenType = MutableLiveData<List<WorkType>>()

    val mInsert2 = MutableLiveData<Any>()

    val mInsert9 = MutableLiveData<Any>()

    val mInsert11 = MutableLiveData<D>()

    val mInsert5= MutableLiveData<SecondOcrData>()

    val mInsert3= MutableLiveData<Any>()

    val mInsertDriver= MutableLiveData<Any>()

    val mInsertDriver1= MutableLiveData<Any>()

    val mInsertDriver1s= MutableLiveData<Any>()

    val mVehicleListData = MutableLiveData<VehicleListData>()

    val mVehicleDetailTypeDataList = MutableLiveData<VehicleDetailTypeDataList>()

    val mVehicleDetailTypeDataList1 = MutableLiveData<VehicleDetailTypeDataList1>()

    /**
     * 车辆档案详情
     */
    val mAdminVehicleBean = MutableLiveData<AdminVehicleBeanData>()

    val mBreakNewDataList= MutableLiveData<BreakNewListData>()

    val mBreakNewDataDetails= MutableLiveData<List<BreakNewListDataDetails>>()

    /**
     * 问题类型 下的人员
     */
    val mPersionList= MutableLiveData<List<PersionData>>()

    val mCarNumList= MutableLiveData<CarNumData>()

    val mProblemList= MutableLiveData<ProblemData>()

    val mFklx= MutableLiveData<List<Jzd>>()

    val mYcmk= MutableLiveData<List<Jzd>>()

    val mOcrz= MutableLiveData<mOcr>()

    /**
     * mOcrz and mOcrf carry the same type in separate holders, so the two OCR results can arrive
     * in either order without overwriting each other. mOcrzd and mOcrfd follow the same rule.
     */
    val mOcrf= MutableLiveData<mOcr>()

    val mOcrzd= MutableLiveData<mOcrd>()

    val mOcrfd= MutableLiveData<mOcrd>()

    val mDriverNumList= MutableLiveData<DriverNumData>()

    val mDriverOcrData= MutableLiveData<DriverOcrData>()

    /**
     * Typed as Any, like the mInsert fields, so observers can only rely on a value having arrived.
     * Reading the payload needs a cast.
     */
    val mDriverOcrData2= MutableLiveData<Any>()

    val mDrivingTypeListData= MutableLiveData<DrivingTypeListData>()

    val mDrivingListData= MutableLiveData<DrivingListData>()

    val mIcenseListData= MutableLiveData<IcenseListData>()

    val mIcenseTypeListData= MutableLiveData<IcenseTypeListData>()

    val mDriverListData= MutableLiveData<DriverListData>()

    val mDriverListDataNew= MutableLiveData<List<Record25>>()

    val mDriverListData1= MutableLiveData<DataDriver>()

    val mDriverListDataAdmin = MutableLiveData<AdminDriverBeanData>()

    val mDriverLicenseListData= MutableLiveData<DriverLicenseListData>()

    val mDriverQualificationsListData= MutableLiveData<DriverQualificationsListData>()

    val mOtherDocumentsListData= MutableLiveData<OtherDocumentsListData>()

    val mOtherDocumentsTypeListData= MutableLiveData<OtherDocumentsTypeListData>()

    //认证信息
    val mVehicleOtherPermitDatas= MutableLiveData<List<VehicleOtherPermitData>>()

    val mVehicleOtherPermitData= MutableLiveData<VehicleOtherPermitData>()

    /**
     * 客户
     */
    val mCustomerListData= MutableLiveData<CustomerListData>()

    /**
     * 车主
     */
    val mApplyUserListData= MutableLiveData<ApplyUserListData>()

    val mWanData= MutableLiveData<WanData>()

    val mVehicleDetailData= MutableLiveData<VehicleDetailData>()

    /**
     * 客户
     */
    val mCustomerDetailData= MutableLiveData<CustomerDetail>()

    val mListDictData= MutableLiveData<List<DictData>>()

    val mDrivingDetailData= MutableLiveData<DrivingDetailData>()

    val mIcenseDetailData= MutableLiveData<IcenseDetailData>()

    val mOtherIcenseDetailData= MutableLiveData<List<OtherIncenseDetailData>>()

    val mDriverDetailData= MutableLiveData<DriverDetailData>()

    val mDriverLicenseDetailData= MutableLiveData<DriverLicenseDetailData>()

    val mDriverLicenseDetailData1= MutableLiveData<DriverLicenseDetailData>()

    /**
     * Four fields share DriverLicenseDetailData. Keeping them separate stops a licence result and
     * a qualification result from landing in each other's observers.
     */
    val mDriverQualificationDetailData= MutableLiveData<DriverLicenseDetailData>()

    val mDriverQualificationDetailData1= MutableLiveData<DriverLicenseDetailData>()

    /**
     * 包含errorCode的提示
     */
    val errMsg= MutableLiveData<String>()

    /**
     * This carries an ErrorCodeMsg object instead of the plain text sent through errMsg. Observers
     * can therefore branch on the code for the phone lookup.
     */
    val errMsgUserByPhone = MutableLiveData<ErrorCodeMsg>()

    val mSelectNameBean3= MutableLiveData<SelectNameBean3>()

    val mDeptUser3= MutableLiveData<DeptUser3>()

    /**
     * Built only on first access, so a view model that never sends a request never creates the
     * repository. Kotlin's default lazy is synchronized, so concurrent first calls still share one
     * instance.
     */
    private val repository by lazy { VehicleRepository() }

    /**
     * Lazy for the same reason as repository, and created independently of it.
     */
    private val repositorySecurity by lazy { SecurityRepository() }

}
