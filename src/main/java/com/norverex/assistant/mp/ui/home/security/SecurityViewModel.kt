package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.InspectCategoryBean3
import com.norverex.assistant.mp.data.datas.KnowledgeDetailData
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.datas.OneInspectBean
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.datas.SafeListBean
import com.norverex.assistant.mp.data.datas.SafeListBean_Top
import com.norverex.assistant.mp.data.datas.SecurityAccHomeData
import com.norverex.assistant.mp.data.datas.SecurityAccStatsData
import com.norverex.assistant.mp.data.datas.SecurityArticleBean
import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import com.norverex.assistant.mp.data.datas.SelectCaptainNameBean
import com.norverex.assistant.mp.data.datas.SelectNameBean
import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.datas.SignInJudgeData
import com.norverex.assistant.mp.data.datas.SignInListData
import com.norverex.assistant.mp.data.datas.SignSetData
import com.norverex.assistant.mp.data.datas.SpendingTypeData
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.data.datas.VehicleQueryData
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.remote.SecurityRepository
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class SecurityViewModel : BaseViewModel() {
  /**
   * Holds the upload result. Both the list and its elements may be null.
   */
  val uploadAction = MutableLiveData<List<UploadFileData?>?>()

  /**
   * These key lists live in the companion object, so every SecurityViewModel shares the same
   * mutable ArrayList. Any change made through one instance is seen by all of them.
   */
  companion object {
     //事故等级，事故责任方，赔偿状态，事故原因，其他举报类型
    val mapParamValues: ArrayList<String> = arrayListOf(
        "accidents_grade",
        "accidentLiability",
        "handles_status",
        "accidents_rea_type",
        "other_type"
    )
    // Same shared-list rule as mapParamValues: one ArrayList is held for all instances.
    val mapParamValues2: ArrayList<String> = arrayListOf(
        "training_type",//安全培训类型
        "training_title_type" //培训标签
    )

  }

  val mSecurityArticle = MutableLiveData<List<SecurityArticleBean>>()

  val mSelectNameBean=MutableLiveData<List<SelectNameBean>?>()
 //树选择
  val mSelectNameBeanNew=MutableLiveData<List<UserInfo>?>()
  //树选择 安检员使用
  val mSelectNameBeanNewSafe=MutableLiveData<List<OneInspectBean>?>()

  //资金开支类型
  var mListSpendingTypeData: MutableLiveData<List<SpendingTypeData>?> = MutableLiveData()  //资金筛选

  val mSelectCaptainNameBean=MutableLiveData<List<SelectCaptainNameBean>?>()
  val mSelectNameBean3=MutableLiveData<SelectNameBean3>()

  val mSelectVehicleBean=MutableLiveData<List<Vel4>?>()

  val mVehicleQueryData=MutableLiveData<VehicleQueryData>()

  val mVel4List=MutableLiveData<List<Vel4>?>()

  val mapInitValues2 = MutableLiveData<Container2?>()
  val mapInitValues22 = MutableLiveData<Container22?>()
  val mapInitValues23 = MutableLiveData<Container23?>()



  //首页消息
  val mNoticeData=MutableLiveData<ToDoData?>()
  val mDeleteData=MutableLiveData<ToDoData?>() //删除相应消息

  val mapInitValues20 = MutableLiveData<Container20?>()


  val mapInitValues3 = MutableLiveData<Container3?>()
  val mapInitValues32 = MutableLiveData<Container32?>()

  val mapInitValues4 = MutableLiveData<Container4?>()
  val mapInitValues5 = MutableLiveData<Container5?>()
  val mapInitValues6 = MutableLiveData<Container6?>()
  val mapInitValues61 = MutableLiveData<Container61?>()
  val mapInitValues7 = MutableLiveData<Container7?>()
  val mapInitValues8 = MutableLiveData<Container8?>()
  val mapInitValues9 = MutableLiveData<Container9?>()
  val mapInitValues91 = MutableLiveData<Container91?>()
  val mapInitValues10 = MutableLiveData<Container10?>()
  val mapInitValues11 = MutableLiveData<Container11?>()
  val mapInitValues12 = MutableLiveData<Container12?>()
  val mapInitValues13 = MutableLiveData<Container13?>()
  val mapInitValues14 = MutableLiveData<Container14?>()


  val mSecurityAccStatsData = MutableLiveData<SecurityAccStatsData?>()


  val mapInitValues15 = MutableLiveData<Container15?>()
  val mapInitValues16 = MutableLiveData<Container16?>()


 val mSecurityMsgBean=MutableLiveData<SecurityMsgListData>()


  val mListSignInJudgeData=MutableLiveData<List<SignInJudgeData>>() //考勤列表

  val mSignInListData=MutableLiveData<SignInListData>()

  val mSignInListByUserData=MutableLiveData<List<SignBean>?>()


  //隐患排查
  val mSafelist=MutableLiveData<List<SafeListBean>?>() //列表

  val mSafeTopBean=MutableLiveData<SafeListBean_Top>()

  val mSignInStatsListData=MutableLiveData<List<SignBean>?>()


  val mapInitValues66 = MutableLiveData<Container66?>()

  //开启加载进度
  val controlProgressAction = MutableLiveData< Any?>()


  val mKnowledgeDetailData = MutableLiveData<KnowledgeDetailData?>()

  val mExtend = MutableLiveData<Any?>()

  val mInsert = MutableLiveData<Any?>()


  val mSecurityAccHomeData = MutableLiveData<SecurityAccHomeData?>()

  val categoryGet3 = MutableLiveData<InspectCategoryBean3>()

  /**
   * Posted only when checkProcessBadge succeeds.
   */
  val mContainerBadge = MutableLiveData<ContainerBadge>()

  /**
   * Receives the error text when checkProcessBadge fails.
   */
  val errMsg = MutableLiveData<String>()

  val submitSG = MutableLiveData<String>()

  val mMainAccHomeList = MutableLiveData<SecurityMsgListData>()

  val listSecuritySGJDBean = MutableLiveData<List<SecuritySGJDBean>>()

  /**
   * Both requests run one after the other on Dispatchers.IO, so the second starts only after the
   * first returns. The badge is posted if the chosen result succeeds.
   */
  fun checkProcessBadge(category: String) {
    launch {
      val mNewProcessResult = withContext(Dispatchers.IO) {
        repository.fetchProcessResult(
            category
        )
      }

      val mNewMessageAlertResult = withContext(Dispatchers.IO) {
        repository.fetchProcessNotice()
      }
      // The badge is built from both results' data before any success check, so a field can hold
      // data from a call that failed.
      val containerBadge = ContainerBadge(mNewProcessResult.data as NewMessageAlertDatas?, mNewMessageAlertResult.data)

      //待办结果出错时，以消息提醒结果判断成功与否
      val mNewMessageAlertResult1 = if (TextUtils.isEmpty(mNewProcessResult.error)) {
        mNewProcessResult
      } else {
        mNewMessageAlertResult
      }
      executeResponse(mNewMessageAlertResult1, { mContainerBadge.value = containerBadge }, { errMsg.value = mNewMessageAlertResult1.error })
    }
  }

  /**
   * Created on first access and then reused, so every request from this ViewModel goes through one
   * SecurityRepository. By default this lazy initialisation is synchronized, so concurrent first
   * accesses still build only one instance.
   */
  private val repository: SecurityRepository by lazy {
    SecurityRepository()
  }
  /**
   * 获取审批业务类型匹配的数量
   */
  val mBadgeBean = MutableLiveData<List<ClaimCategoryCount>?>()

  val mRecord30=MutableLiveData<Record30>()

  val mListDictData=MutableLiveData<List<DictData>?>()

  //可打卡规则设置
  val mSignSetData=MutableLiveData<SignSetData>()


}
