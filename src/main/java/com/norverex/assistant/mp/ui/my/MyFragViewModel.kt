package com.norverex.assistant.mp.ui.my

import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.MyIntergralData
import com.norverex.assistant.mp.data.MyInvatationHomeData
import com.norverex.assistant.mp.data.datas.FinishData
import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.datas.FuelStatWayBean
import com.norverex.assistant.mp.data.datas.InspectSetingBean
import com.norverex.assistant.mp.data.datas.IsDriver
import com.norverex.assistant.mp.data.datas.MaintainDetailListData
import com.norverex.assistant.mp.data.datas.MaintainListData
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.datas.MyInvitationData
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.NoticeBadgeData
import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.datas.OtherCostBean
import com.norverex.assistant.mp.data.datas.PersonType
import com.norverex.assistant.mp.data.datas.QRCodeData
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.Record48
import com.norverex.assistant.mp.data.datas.SalaryItemBean
import com.norverex.assistant.mp.data.datas.ScheduleDetailData
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.WorkDaysBean
import com.norverex.assistant.mp.data.origin.remote.BusinessRepository
import com.norverex.assistant.mp.data.origin.remote.LoginRepository
import com.norverex.assistant.mp.data.origin.remote.MyFragRepository
import com.norverex.assistant.mp.data.origin.remote.VehicleRepository
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class MyFragViewModel : BaseViewModel() {

    /**
     * Each repository is built on first access. A ViewModel that only calls getmyinfo never
     * constructs the business, vehicle or login repositories.
     */
    private val repositoryBusiness by lazy { BusinessRepository() }
    private val repository by lazy { MyFragRepository() }
    private val repositoryVehicle by lazy { VehicleRepository() }
    private val repositoryLogin by lazy { LoginRepository() }

    val mapInitValues3 = MutableLiveData<Container3>()
    val mContainer = MutableLiveData<MyFragUserBean>()
    var mNeedDoBean = MutableLiveData<NeedDoBean>()
    val mStr = MutableLiveData<String>()
    /**
     * Shared by every request in this ViewModel. A later failure overwrites an earlier message,
     * and observers cannot tell which call produced it.
     */
    val errMsg = MutableLiveData<String>()
    val mMyFragVehicleBean = MutableLiveData<MyFragVehicleBean>()
    val mQRCodeData = MutableLiveData<QRCodeData>()
    val mQRCodeData1 = MutableLiveData<QRCodeData>()

    //燃油数据
    val mFuelStatWayBean = MutableLiveData<FuelStatWayBean>()
    val mFuelInsertStatWayBean = MutableLiveData<Any>()
    val mFuelFrequencyStatusBean = MutableLiveData<Any>()

    val mScheduleList = MutableLiveData<Any>()
    val mInsert1 = MutableLiveData<Any>()
    val mInsert5 = MutableLiveData<Any>()
    val mIsDriver = MutableLiveData<IsDriver>()
    val mIsDriver1 = MutableLiveData<IsDriver>()
    val mInsert12 = MutableLiveData<Any>()
    val mInsert2 = MutableLiveData<Any>()
    val mInsert7 = MutableLiveData<Any>()
    val mInsert3 = MutableLiveData<Any>()
    val mInsert4 = MutableLiveData<Any>()
    val mInsert6 = MutableLiveData<Any>()
    val mdeleteAll = MutableLiveData<Any>()
    val mreadAll = MutableLiveData<Any>()
    val mDeleteData = MutableLiveData<ToDoData>()
    val mChangeData = MutableLiveData<ToDoData>()
    val mNoticeMsgData = MutableLiveData<NoticeMsgData>()
    val mNoticeMsgData1 = MutableLiveData<NoticeMsgData1>()
    val mMaintainListData = MutableLiveData<MaintainListData>()
    val mNoticeBadgeData = MutableLiveData<NoticeBadgeData>()
    val mFuelFrequencyBean = MutableLiveData<List<FuelFrequencyBean>>()
    val mSalaryBean = MutableLiveData<List<SalaryItemBean>>()
    val mPersonType = MutableLiveData<List<PersonType>>()
    val mOhterCostListBean = MutableLiveData<List<OtherCostBean>>()
    val mWorkDaysBean = MutableLiveData<List<WorkDaysBean>>()
    val mFuelFrequencyItemBean = MutableLiveData<FuelFrequencyBean>()

    val mFinishData = MutableLiveData<FinishData>()
    val mMaintainDetailListData = MutableLiveData<MaintainDetailListData>()
    val mRecord48 = MutableLiveData<Record48>()
    val mInspectSetingBean = MutableLiveData<InspectSetingBean>()
    val mMyInfo = MutableLiveData<MyInfoBean>()
    val mMyInvatationHomeData = MutableLiveData<MyInvatationHomeData>()
    val mMyIntergralData = MutableLiveData<MyIntergralData>()
    val uploadActions = MutableLiveData<List<UploadFileData>>()
    val mRegisterUser = MutableLiveData<Any>()
    val mRegisterUser1 = MutableLiveData<Any>()
    val myzm2 = MutableLiveData<Any>()


    val mfather = MutableLiveData<Any>()
    val mphoneUpdate = MutableLiveData<Any>()

    val mMyInvitationData = MutableLiveData<MyInvitationData>()
    val mMyInvitationData1 = MutableLiveData<MyInvitationData>()
    val mMyIntergralData1 = MutableLiveData<MyInvitationData>()
    val mMyIntergralData2 = MutableLiveData<MyInvitationData>()
    val mConsumptionPoints = MutableLiveData<MyInvitationData>()
    val mNoticeData = MutableLiveData<ToDoData>()
    val mRecord30 = MutableLiveData<Record30>()
    val mScheduleDetailData = MutableLiveData<ScheduleDetailData>()
    val mInsert = MutableLiveData<Any>()
    val mTempToken = MutableLiveData<String>()
    /**
     * The uid is passed to the repository unchanged, with no check here for an empty value.
     */
    fun checkProcessDriver(uid: String) {
        launch {
            // Only the repository call runs on the IO dispatcher. When withContext returns,
            // execution is back on the launching context, where the LiveData values below are
            // assigned.
            val resultPersonal = withContext(Dispatchers.IO) { repository.checkProcessDriver(uid) }
            // Success and failure go to separate LiveData, so an observer of mIsDriver never sees
            // the failure case. It must watch errMsg for that, and errMsg holds only the msg of
            // the latest failed call.
            executeResponse(resultPersonal, { mIsDriver.value = resultPersonal.data }, { errMsg.value = resultPersonal.msg })
        }
    }

    /**
     * Each call starts a new request. Overlapping calls are not cancelled, so mMyInfo ends up
     * holding whichever response finished last.
     */
    fun getmyinfo() {
        launch {
            val result = withContext(Dispatchers.IO) { repository.getmyinfo() }
            // LiveData.setValue must be called on the main thread, so this assignment stays
            // outside the withContext block. Moving it inside would run it on an IO thread.
            executeResponse(result, { mMyInfo.value = result.data }, { errMsg.value = result.msg })
        }
    }

}
