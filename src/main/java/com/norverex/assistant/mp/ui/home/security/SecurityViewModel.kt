/*
 * Holds the data and request logic behind a set of screens covering accidents, training, sign-in,
 * vehicles, dictionaries and approval badges. Most public methods follow one pattern: start a
 * coroutine with launch, run one or more requests in turn inside withContext(Dispatchers.IO), then
 * pass a single chosen response to executeResponse together with a success lambda and an error
 * lambda. Results reach the screens through the many MutableLiveData fields, several of which
 * carry the nested Container data classes that bundle several payloads into one value. Where a
 * method makes several requests, they run one after another, and an empty or non-empty error
 * string decides which response executeResponse judges. A few plain helpers at the end turn maps
 * into JSON request bodies and files into a multipart form body.
 */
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
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.SecurityXUANCHEBean
import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.datas.SecurityAccidentDetaiBean
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.getApplicationUserType
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import com.norverex.assistant.mp.data.datas.SecurityPXDDBean
import com.norverex.assistant.mp.data.datas.SecurityPXLXFXBean
import com.norverex.assistant.mp.data.datas.SecurityPXQK2Bean
import com.norverex.assistant.mp.data.datas.SecurityRSFXBean
import com.norverex.assistant.mp.data.datas.SecuritySGGL2Bean
import com.norverex.assistant.mp.data.datas.SecuritySGGLBean
import com.norverex.assistant.mp.data.datas.SecuritySGLBFXBean
import com.norverex.assistant.mp.data.datas.SecuritySGSSFX2Bean
import com.norverex.assistant.mp.data.datas.SecuritySGYYFXBean
import com.norverex.assistant.mp.data.datas.TrainNumBean
import com.norverex.assistant.mp.data.datas.SecurityAQZTBean
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailBean
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailDept
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailPeopleData
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailSignBean
import com.norverex.assistant.mp.data.datas.InspectLiuchengData
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.SecurityPeixunDetailsBean
import com.norverex.assistant.mp.data.datas.SecurityPeixunDetailsListBean
import com.norverex.assistant.mp.data.datas.SecurityPeixunDetailsPageBean
import com.norverex.assistant.mp.data.datas.SecurityPeixunDetailsPageNameBean
import com.norverex.assistant.mp.data.datas.SecurityRenshuBean
import com.norverex.assistant.mp.data.datas.Record11
import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.datas.SecurityLoopBean
import com.norverex.assistant.mp.data.datas.SecurityPXJH2Bean
import com.norverex.assistant.mp.data.datas.BusinessReceiptDetailsData
import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.datas.SecurityPxqkBean
import com.norverex.assistant.mp.data.datas.SecurityPxrsBean
import com.norverex.assistant.mp.data.datas.SecurityPxwcBean



/**
 * Extends BaseViewModel, whose launch starts every coroutine used here; the request methods share
 * the lazily created repository and report through the LiveData fields below, with errMsg as a
 * shared text channel for failures.
 */
class SecurityViewModel : BaseViewModel() {
  /**
   * Holds the upload result: the list of uploaded files.
   */
  val uploadAction = MutableLiveData<List<UploadFileData>>()

  /**
   * Companion values are shared by every SecurityViewModel instance and reachable as
   * SecurityViewModel.mapParamValues; val fixes only the list reference, so the ArrayList contents
   * stay mutable and a change made by any caller is seen by all screens.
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
    // Same sharing rule as mapParamValues: one mutable list per process, independent of the first,
    // reachable as SecurityViewModel.mapParamValues2.
    val mapParamValues2: ArrayList<String> = arrayListOf(
        "training_type",//安全培训类型
        "training_title_type" //培训标签
    )

  }

  val mSecurityArticle = MutableLiveData<List<SecurityArticleBean>>()

  /**
   * The element type is nullable, so null can be set as a value; observers reading value cannot
   * tell a posted null apart from a field that was never set.
   */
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

  /**
   * Each mapInitValues field carries one of the Container types declared at the end of this class;
   * the ones declared with a nullable type argument can be set to null as well as to a bundle.
   */
  val mapInitValues2 = MutableLiveData<Container2?>()
  val mapInitValues22 = MutableLiveData<Container22?>()
  val mapInitValues23 = MutableLiveData<Container23?>()



  //首页消息
  val mNoticeData=MutableLiveData<ToDoData>()
  val mDeleteData=MutableLiveData<ToDoData?>() //删除相应消息

  val mapInitValues20 = MutableLiveData<Container20?>()


  val mapInitValues3 = MutableLiveData<Container3>()
  val mapInitValues32 = MutableLiveData<Container32>()

  val mapInitValues4 = MutableLiveData<Container4>()
  val mapInitValues5 = MutableLiveData<Container5>()
  val mapInitValues6 = MutableLiveData<Container6?>()
  val mapInitValues61 = MutableLiveData<Container61>()
  val mapInitValues7 = MutableLiveData<Container7>()
  val mapInitValues8 = MutableLiveData<Container8?>()
  val mapInitValues9 = MutableLiveData<Container9>()
  val mapInitValues91 = MutableLiveData<Container91>()
  val mapInitValues10 = MutableLiveData<Container10?>()
  val mapInitValues11 = MutableLiveData<Container11>()
  val mapInitValues12 = MutableLiveData<Container12?>()
  val mapInitValues13 = MutableLiveData<Container13>()
  val mapInitValues14 = MutableLiveData<Container14>()


  /**
   * Carries accident statistics as a single SecurityAccStatsData; Container13 can carry the same
   * type alongside other accident results.
   */
  val mSecurityAccStatsData = MutableLiveData<SecurityAccStatsData>()


  val mapInitValues15 = MutableLiveData<Container15>()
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

  /**
   * Typed Any?, so an observer gets no compile-time type and has to cast what it receives before
   * using it.
   */
  val mExtend = MutableLiveData<Any?>()

  val mInsert = MutableLiveData<Any?>()


  val mSecurityAccHomeData = MutableLiveData<SecurityAccHomeData>()

  val categoryGet3 = MutableLiveData<InspectCategoryBean3>()

  /**
   * Set only from the success lambda in checkProcessBadge, which writes the ContainerBadge built
   * from both badge requests.
   */
  val mContainerBadge = MutableLiveData<ContainerBadge>()

  /**
   * checkProcessBadge writes here the error text of whichever response it handed to
   * executeResponse, so the text may come from the notice-count request rather than the
   * process-badge request.
   */
  val errMsg = MutableLiveData<String>()

  /**
   * Holds the text result for submissions made through checkProcessSGInsert.
   */
  val submitSG = MutableLiveData<String>()

  val mMainAccHomeList = MutableLiveData<SecurityMsgListData>()

  val listSecuritySGJDBean = MutableLiveData<List<SecuritySGJDBean>>()

  /**
   * Runs two requests one after another on Dispatchers.IO: the badge count for category, then the
   * notice count. Both payloads go into one ContainerBadge before anything is checked, so the
   * container holds both payloads as returned even when one request failed.
   */
  fun checkProcessBadge(category: String) {
    launch {
      val mNewProcessResult = withContext(Dispatchers.IO) {
        checkProcessBadgeResult(
            category
        )
      }

      val mNewMessageAlertResult = withContext(Dispatchers.IO) {
        checkProcessNoticeNum()
      }
      val containerBadge = ContainerBadge(mNewProcessResult.data, mNewMessageAlertResult.data)

      //待办结果出错时，以消息提醒结果判断成功与否
      val mNewMessageAlertResult1 = if (TextUtils.isEmpty(mNewProcessResult.error)) {
        mNewProcessResult
      } else {
        mNewMessageAlertResult
      }
      // Success publishes the container built above; failure copies the chosen response's error
      // text into errMsg.
      executeResponse(mNewMessageAlertResult1, { mContainerBadge.value = containerBadge }, { errMsg.value = mNewMessageAlertResult1.error })
    }
  }

  /**
   * Built on first access and reused for the life of this view model; Kotlin's default lazy is
   * synchronized, so a first access from two IO threads at once still yields one instance.
   */
  val repository: SecurityRepository by lazy {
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




	//列表请求
	fun checkProcessAccHomeList(dateType :String?,current: Int, size: Int) {
		// Paged fetch: current and size pass straight to FetchAccHomeList and dateType may be
		// null. The fetch, success and error steps are each an object built with this view model
		// and invoked in place with ().
		launch {
			val response = withContext(Dispatchers.IO) {
				FetchAccHomeList(this@SecurityViewModel, dateType,current, size)()
			}
			executeResponse(response, {
				SetMainAccHomeList(this@SecurityViewModel, response)()
			}, {
				SetMainAccHomeListError(this@SecurityViewModel, response)()
			})
		}
	}


	//从固定接口获取加载首页appbar事故列表,已处理事故，车牌号请求
	fun checkProcessAccHome(dateType :String,deptId: String?, userId: String?) {
		// Fetches the main data for dateType, deptId and userId, then a second message payload,
		// both on Dispatchers.IO and in that order. The second payload supplies lists that are
		// merged into the first before the outcome is judged.
		launch {
			val response = withContext(Dispatchers.IO) {
				FetchAccHome(this@SecurityViewModel, dateType,deptId, userId)()
			}
			val response2 = withContext(Dispatchers.IO) {
				FetchAccHomeMsg(this@SecurityViewModel)()
			}
			//主请求无错误时用其结果，否则用第二个请求的结果
			val result = if(TextUtils.isEmpty(response.error))response else response2

			//列表特殊处理
			if(response2.data != null && response.data != null){
				// Runs only when both payloads exist. Each list is copied from the message payload
				// into the primary one only when the message list is non-null, so a primary list
				// is never replaced by null. The primary payload is changed in place, so response
				// carries the merged lists afterwards. Example: primary lawList [a], message
				// lawList null, message picList [p] → lawList stays [a] and picList becomes [p].
				val data=response.data
				val _data=response2.data
				if(_data.lawList != null){
					data.lawList=_data.lawList
				}
				if(_data.safeCommonList != null){
					data.safeCommonList=_data.safeCommonList
				}
				if(_data.picList != null){
					data.picList=_data.picList
				}
			}
			// The outcome is judged on result, which is the primary response when its error is
			// empty and the message response otherwise; the success step receives response, the
			// one holding the merged lists.
			executeResponse(result, {
				SetAccHomeData(this@SecurityViewModel, response)()
			}, {
				SetAccHomeError(this@SecurityViewModel, result)()
			})
		}
	}


	//固定接口加载首页事故录入数据
	fun checkProessAccidentInsert(userId: String) {
		// Six dictionary and plate requests run one after another on Dispatchers.IO, each result
		// logged; only the plate request uses userId. The list passed to Container3 as
		// resultChePai is created empty and nothing adds to it here, while the plate payload goes
		// in as resultChePai2.
		launch {
			val response1 = withContext(Dispatchers.IO) {
				checkProessAccidentInsertResultLiexing(this@SecurityViewModel)
			}
			LogUtils.d("----------"+response1)
			val response2 = withContext(Dispatchers.IO) {
				checkProessAccidentInsertResultZheren(this@SecurityViewModel)
			}
			LogUtils.d("----------"+response2)
			val response3 = withContext(Dispatchers.IO) {
				checkProessAccidentInsertResultZhuangtai(this@SecurityViewModel)
			}
			LogUtils.d("----------"+response3)
			val response4 = withContext(Dispatchers.IO) {
				checkProessAccidentInsertResultShiguleibie(this@SecurityViewModel)
			}
			LogUtils.d("----------"+response4)
			val response5 = withContext(Dispatchers.IO) {
				checkProessAccidentInsertResultDuifangleibie(this@SecurityViewModel)
			}
			LogUtils.d("----------"+response5)
			val list :MutableList<Dictionary> = ArrayList()
			val response7 = withContext(Dispatchers.IO) {
				checkProessAccidentInsertResultChepai(this@SecurityViewModel, userId)
			}
			LogUtils.d("----------"+response7)
			// The payloads go in as typed; a missing one fails here before any callback runs.
			val _data=Container3(response1.data,response2.data,
				response3.data,response4.data,response5.data,
				list,response7.data)

			// Picks the response executeResponse judges: the first of response1 and response2 with
			// an empty error; failing both, response7 when response3 has an error and response7
			// has none, otherwise response3. Example: errors e1, e2, e3 and none on response7 →
			// response7; errors e1, e2 and none on response3 → response3. response4 and response5
			// never take part.
			val result = if (TextUtils.isEmpty(response1.error)) {
				response1
			} else if (TextUtils.isEmpty(response2.error)) {
				response2
			} else if (!TextUtils.isEmpty(response3.error) && TextUtils.isEmpty(response7.error)) {
				response7
			}else{
				response3
			}

			executeResponse(result, {
				checkProessAccidentInsertUpdateContainer(this@SecurityViewModel, _data)
			}, {
				checkProessAccidentInsertUpdateError(this@SecurityViewModel, result)
			})
		}
	}


    fun checkProessAccidentInsert2(userId: String) {
        // Follows the checkProessAccidentInsert pattern, but the type and liability lists come
        // from the 2-variant requests and the vehicles from a vehicle-selection request; userId is
        // passed to none of them. Variables are named by role, not call order: result3, the
        // vehicle list, is fetched last. Each payload is unwrapped with !!, so a null payload
        // throws inside the coroutine before executeResponse is reached.
        launch {
            val result1 = withContext(Dispatchers.IO) { checkProessAccidentInsert2ResultLiexing(this@SecurityViewModel) }
            LogUtils.d("----------${result1}")

            val result4 = withContext(Dispatchers.IO) { checkProessAccidentInsert2ResultZheren(this@SecurityViewModel) }
            LogUtils.d("----------${result4}")

            val result5 = withContext(Dispatchers.IO) { checkProessAccidentInsertResultZhuangtai(this@SecurityViewModel) }
            LogUtils.d("----------${result5}")

            val result6 = withContext(Dispatchers.IO) { checkProessAccidentInsertResultShiguleibie(this@SecurityViewModel) }
            LogUtils.d("----------${result6}")

            val result7 = withContext(Dispatchers.IO) { checkProessAccidentInsertResultDuifangleibie(this@SecurityViewModel) }
            LogUtils.d("----------${result7}")

            val result3 = withContext(Dispatchers.IO) { checkProessAccidentInsert2ResultXuanChe(this@SecurityViewModel) }
            LogUtils.d("----------${result3}")

            val list3 = mutableListOf<Dictionary>()
            // Turns each SecurityXUANCHEBean into Dictionary(id, null, groupId, name, code), with
            // code taken from vehicleNo and name built from groupName + vehicleNum. Input order is
            // kept, so list3[i] comes from element i; an empty payload gives an empty list, and an
            // element of another type makes the as cast throw ClassCastException.
            for (i in 0 until result3.data!!.size) {
                val code = (result3?.data?.get(i) as SecurityXUANCHEBean).vehicleNo
                val name =
                    (result3?.data?.get(i) as SecurityXUANCHEBean).groupName+(result3?.data?.get(i) as SecurityXUANCHEBean).vehicleNum
                val id = (result3?.data?.get(i) as SecurityXUANCHEBean).id
                val groupId = (result3?.data?.get(i) as SecurityXUANCHEBean).groupId
                list3.add(
                    Dictionary(
                        id,
                        null,
                        groupId,
                        name,
                        code
                    )
                )
            }
            val list =
                Container32(
                    result1.data!!,
                    result4.data!!,
                    result5.data!!,
                    result6.data!!,
                    result7.data!!,
                    list3
                )

            // chosen starts as result5 and is replaced by result1, then result4, if either has an
            // empty error; else by result3 when result5 failed and result3 did not. Example:
            // errors on result1 and result4, none on result5 → result5 stays; errors on result1,
            // result4 and result5, none on result3 → result3.
            var chosen: LuYunResponse<*> = result5
            if (TextUtils.isEmpty(result1.error)) {//判断是否是空的字符
                chosen = result1
            } else if (TextUtils.isEmpty(result4.error)) {
                chosen = result4
            } else if (!TextUtils.isEmpty(result5.error) &&
                TextUtils.isEmpty(result3.error)
            ) {
                chosen = result3//异常就放上面
            }


            executeResponse(chosen,
                { checkProessAccidentInsert2SetContainer(this@SecurityViewModel, list) },
                { checkProessAccidentInsert2SetErrMsg(this@SecurityViewModel, chosen) }
            )
        }
    }

    fun checkProessTrainingInsert() {
        // Two dictionary requests run in sequence, and both payloads are unwrapped with !! into
        // Container4 before the outcome is checked, so a null payload throws before either
        // callback runs.
        launch {
            var result = withContext(Dispatchers.IO) { checkProessTrainingInsertResultLiexing() }
            LogUtils.d("----------${result}")

            var result2 = withContext(Dispatchers.IO) { checkProessTrainingInsertResultLeibie() }
            LogUtils.d("----------${result2}")

            val list = Container4(
                result.data!!,
                result2.data!!
            )

            // result is swapped for result2 only when the first request failed and the second did
            // not. Example: errors null and "x" keep result; "x" and null switch to result2; "x"
            // and "y" keep result.
            if (!TextUtils.isEmpty(result.error) &&
                TextUtils.isEmpty(result2.error)
            ) {
                result = result2//异常就放上面
            }
            executeResponse(result,
                { checkProessTrainingInsertSetContainer(list) },
                { checkProessTrainingInsertSetError(result) }
            )
        }
    }



    //SG
    fun checkProcessSGInsert(params: Map<String, Any>) {
        // Single submit request: params go to requestSubmitSG unchanged, and both callbacks
        // receive the same response.
        launch {
            val result = withContext(Dispatchers.IO) { requestSubmitSG(this@SecurityViewModel, params) }
            executeResponse(
                result,
                { setSubmitSG(this@SecurityViewModel, result) }, { setSubmitSGError(this@SecurityViewModel, result) })
        }
    }


    fun checkProcessArticle(code:String?) {
        // code may be null and is passed through as given to the article request.
        launch {
            val result = withContext(Dispatchers.IO) { checkProcessArticleResult(code) }
            executeResponse(result, { showSecurityArticle(result) }, { showCheckProcessArticleError(result) })
        }
    }


    /**
     * 胎压采集主单列表
     */
    fun getTyreListMain(type: Int) {
        // Loads a dictionary list first, then a collect page for type that is given the whole
        // dictionary response. Every entry's obj is set to null before the page request, so
        // afterwards only the first entry can carry records. Success publishes the dictionary
        // response, so the page records reach observers only through that first entry.
        launch {
            val tyreListMain = withContext(Dispatchers.IO) {
                checkExchangeTypeDictionary(this@SecurityViewModel)
            }
            @Suppress("UNCHECKED_CAST")
            val dictList = tyreListMain.data
            dictList.forEach {
                it.obj = null
            }
            val tyreListPage = withContext(Dispatchers.IO) {
                checkTyreCollect(type, this@SecurityViewModel, tyreListMain)
            }
            // The first page of records is attached to the first main entry
            val tyreCollect = tyreListPage.data as TyreCollectData?
            if (tyreCollect?.records != null
                && tyreListMain.data != null
                && dictList.isNotEmpty()
                && dictList[0].value != null
            ) {
                // Reached only when the page has records, the list is non-empty and the first
                // entry's value is non-null; the records are attached to that entry and its pages
                // is set to 1. In every other case all obj fields stay null.
                dictList[0].obj = tyreCollect.records
                dictList[0].pages = 1
            }

            // Example: dictionary error "x" and page error null → the page response is judged;
            // both errors set, or the dictionary error empty → the dictionary response is judged.
            val pageResult = if (!TextUtils.isEmpty(tyreListMain.error)
                && TextUtils.isEmpty(tyreListPage.error)
            ) {
                tyreListPage
            } else {
                tyreListMain
            }
            executeResponse(pageResult, {
                publishTyreList(tyreListMain)
            }, {
                updateTyreListMainError(this@SecurityViewModel, pageResult)
            })
        }
    }

    /**
     * 审核流程节点
     */
    fun checkProcessSelectName(deptId: String?) {
        // Single-request pattern used by most methods from here on: the fetch runs on
        // Dispatchers.IO, and the one response goes to executeResponse with a success and an error
        // lambda that both receive that same response. deptId may be null and passes through
        // unchanged.
        launch {
            val node = withContext(Dispatchers.IO) {
                requestCheckProcessSelectName(deptId)
            }
            executeResponse(node, {
                setSelectNames(this@SecurityViewModel, node)
            }, {
                setCheckProcessSelectNameError(node)
            })
        }
    }

    /**
     * 审核支出类型
     */
    fun checkProcessSpendingType() {
        // Each step is an object built with this view model, plus the response for success and
        // failure, and invoked in place with ().
        launch {
            val node = withContext(Dispatchers.IO) {
                CheckProcessSpendingTypeRequest(this@SecurityViewModel)()
            }
            executeResponse(node, {
                CheckProcessSpendingTypeSuccess(this@SecurityViewModel, node)()
            }, {
                CheckProcessSpendingTypeError(this@SecurityViewModel, node)()
            })
        }
    }

    /**
     * 支出类型列表（不分页）
     */
    fun spendingTypeListNoPage() {
        // Fetches the spending types without paging; the request, success and error helpers each
        // receive this view model.
        launch {
            val result = withContext(Dispatchers.IO) {
                requestSpendingTypeList(this@SecurityViewModel)
            }
            executeResponse(result, {
                applySpendingTypeListSuccess(this@SecurityViewModel, result)
            }, {
                applySpendingTypeListError(this@SecurityViewModel, result)
            })
        }
    }

    /**
     * 审核支出类型（更新）
     */
    fun checkProcessSpendingTypeUpdate(params: HashMap<String, String>) {
        // The update here and the save below both take a HashMap<String, String> that is handed to
        // the request object as given.
        launch {
            val node = withContext(Dispatchers.IO) {
                CheckProcessSpendingTypeUpdateRequest(this@SecurityViewModel, params)()
            }
            executeResponse(node, {
                CheckProcessSpendingTypeUpdateSuccess(this@SecurityViewModel, node)()
            }, {
                CheckProcessSpendingTypeUpdateError(this@SecurityViewModel, node)()
            })
        }
    }

    /**
     * 添加支出类型
     */
    fun checkProcessSpendingTypeSave(params: HashMap<String, String>) {
        launch {
            val node = withContext(Dispatchers.IO) {
                CheckProcessSpendingTypeSaveRequest(this@SecurityViewModel, params)()
            }
            executeResponse(node, {
                CheckProcessSpendingTypeSaveSuccess(this@SecurityViewModel, node)()
            }, {
                CheckProcessSpendingTypeSaveError(this@SecurityViewModel, node)()
            })
        }
    }

    /**
     * 审核安环节点
     */
    fun checkProcessSelectNameSafe(deptId: String?) {
        // Same pattern as checkProcessSelectName, using the safe-inspection variant of the
        // request; deptId may be null.
        launch {
            val node = withContext(Dispatchers.IO) {
                requestCheckProcessSelectNameSafe(deptId)
            }
            executeResponse(node, {
                setCheckProcessSelectNameSafeData(node)
            }, {
                setCheckProcessSelectNameSafeError(node)
            })
        }
    }



    fun checkProcessSelectCaptainName() {
        // Takes no arguments; the request and both callbacks receive this view model.
        launch {
            val response = withContext(Dispatchers.IO) {
                requestCaptainNames(this@SecurityViewModel)
            }
            executeResponse(response, {
                setCaptainNames(this@SecurityViewModel, response)
            }, {
                setCaptainNamesError(this@SecurityViewModel, response)
            })
        }
    }

    fun checkProcessSelectName3() {
        launch {
            val response = withContext(Dispatchers.IO) {
                requestCheckProcessSelectName3()
            }
            executeResponse(response, {
                setCheckProcessSelectName3Data(response)
            }, {
                setCheckProcessSelectName3Error(response)
            })
        }
    }

    /**
     * 检查流程中选择车辆信息
     */
    fun checkProcessSelectVehicle() {
        // Takes no filter; the whole selection list comes from one request.
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchSelectVehicleResult()
            }
            executeResponse(response, {
                setCheckProcessSelectVehicleData(response)
            }, {
                setCheckProcessSelectVehicleError(response)
            })
        }
    }

    /**
     * 检查流程中根据搜索车辆信息
     */
    fun checkProcessQueryVehicle(name: String, deptId: String?) {
        // name is required and deptId optional; both go to the query request in that order.
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessQueryVehicleResult(name, deptId)
            }
            executeResponse(response, {
                checkProcessQueryVehicleData(response)
            }, {
                checkProcessQueryVehicleError(response)
            })
        }
    }

    /**
     * carType and queryScope are optional filters passed along unchanged, after name and deptId.
     */
    fun checkProcessQueryVehicleList(name: String, deptId: String?, carType: String?, queryScope: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessQueryVehicleListResult(name, deptId, carType, queryScope)
            }
            executeResponse(response, {
                checkProcessQueryVehicleListData(response)
            }, {
                checkProcessQueryVehicleListError(response)
            })
        }
    }

    /**
     * Takes the same arguments as checkProcessQueryVehicleList but runs them through the request
     * objects; invoke() and () are the same call in Kotlin.
     */
    fun vehicleAndGuaList(name: String, deptId: String?, carType: String?, queryScope: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                VehicleAndGuaListRequest(this@SecurityViewModel, name, deptId, carType, queryScope).invoke()
            }
            executeResponse(response, {
                VehicleAndGuaListSuccess(this@SecurityViewModel, response).invoke()
            }, {
                VehicleAndGuaListError(this@SecurityViewModel, response).invoke()
            })
        }
    }


    /**
     * gps信息
     */
    fun checkProcessQueryVehicleListGps(name: String?) {
        // name may be null and is passed to the GPS request as given.
        launch {
            val response = withContext(Dispatchers.IO) {
                requestVehicleListGps(this@SecurityViewModel, name)
            }
            executeResponse(response, {
                setVehicleListGps(this@SecurityViewModel, response)
            }, {
                setVehicleListGpsError(this@SecurityViewModel, response)
            })
        }
    }

    /**
     * 根据id获取人数
     */
    fun checkProcessTrainRenshu(ids: String) {
        // ids arrives as one string and is passed on unchanged; Container5 is built from the
        // payload before the outcome is checked, and only the success lambda uses it.
        launch {
            val response = withContext(Dispatchers.IO) {
                checkProcessTrainRenshuResult(this@SecurityViewModel, ids)
            }
            val data = Container5(response.data)
            TextUtils.isEmpty(response.error)
            executeResponse(response, {
                checkProcessTrainRenshuContainer(data)
            }, {
                checkProcessTrainRenshuError(response)
            })
        }
    }



    fun getErrorAll(dictType: String) {
        launch {
            //网络请求在IO线程当中进行
            withContext(Dispatchers.IO) {
                repository.checkProcessDictionary(dictType)
            }
        }
    }

    fun checkProcessTrainInsert(params: Map<String, Any?>) {
        // params allows null values and is passed to the insert request as given.
        launch {
            val response =
                withContext(Dispatchers.IO) {
                    checkProcessTrainInsertRequest(params)
                }
            executeResponse(response, {
                //请求成功
                checkProcessTrainInsertSuccess(response)
            }, {
                //请求失败
                checkProcessTrainInsertError(response)
            })
        }
    }

    fun checkProcessAccidentDayDetail(time: String, deptId: String?, vehicleId: String) {
        // deptId may be null; time and vehicleId go to the day-detail request in the same order.
        launch {
            val response =
                withContext(Dispatchers.IO) {
                    fetchDayDetail(time, deptId, vehicleId)
                }
            executeResponse(response, {
                //请求成功
                updateDayDetailList(response)
            }, {
                //请求失败
                updateDayDetailError(response)
            })
        }
    }

    fun checkProcessTrainStop(id: String) {
        // Single request keyed by id; the view model itself is passed to both callbacks as well as
        // to the request.
        launch {
            val response =
                withContext(Dispatchers.IO) {
                    checkProcessTrainStopResult(this@SecurityViewModel, id)
                }
            executeResponse(response, {
                //请求成功
                checkProcessTrainStopUpdateProgress(this@SecurityViewModel, response)
            }, {
                //请求失败
                checkProcessTrainStopUpdateError(this@SecurityViewModel, response)
            })
        }
    }

    fun checkProcessTrainRemove(id: String) {
        launch {
            val response =
                withContext(Dispatchers.IO) {
                    checkProcessTrainRemoveRequest(id)
                }
            executeResponse(response, {
                //请求成功
                checkProcessTrainRemoveSuccess(response)
            }, {
                //请求失败
                checkProcessTrainRemoveError(response)
            })
        }
    }

    fun checkProcessTrainExtend(id: String, endTime: String) {
        try {
            launch {
                val response =
                    withContext(Dispatchers.IO) {
                        checkProcessTrainExtendRequest(id, endTime)
                    }
                executeResponse(response, {
                    //请求成功
                    updateExtendData(response)
                }, {
                    //请求失败
                    checkProcessTrainExtendError(response)
                })
            }
        } catch (e: Exception) {

        }
    }

    fun checkProcessAccidentDetail(id: String) {
        launch {
            val response =
                withContext(Dispatchers.IO) {
                    fetchAccidentDetail(id)
                }
            LogUtils.d("----------" + response)
            // The container is built before the success check, so it is built on failed responses as well.
            val container = Container61(response.data)
            TextUtils.isEmpty(response.error)
            executeResponse(response, {
                // 请求成功，处理数据
                updateAccidentDetailContainer(container)
            }, {
                // 请求失败，调用相应的处理函数
                updateAccidentDetailError(response)
            })
        }
    }


    fun controlWithProgress(access: Boolean, taskId: String, processInstanceId: String) {
        // Unlike the request methods, no withContext(Dispatchers.IO) wraps this call;
        // controlProgress runs directly inside the launched coroutine.
        launch {
            controlProgress(access, taskId, processInstanceId)
        }
    }

    fun controlWithProgressSubmit(
        access: Boolean,
        hashMap: HashMap<String, Any>,
        taskId: String,
        processInstanceId: String,
        yijian: String
    ) {
        launch {

            // Arguments are reordered on the way through: processInstanceId now comes before
            // taskId, and yijian and hashMap move to the end.
            controlProgressSubmit(access, processInstanceId, taskId, yijian, hashMap)
        }
    }


    //首页信息的代办处理
    fun checkProcessMsg() {
        // Four requests run in sequence: loadProcessMsgDetails, loadProcessNeedDo, loadProcessSend
        // and loadProcessDone. Their payloads are bundled into Container7 before any check.
        launch {
            val result1 = withContext(Dispatchers.IO) {
                loadProcessMsgDetails()
            }
            LogUtils.d("----------$result1")
            val result2 = withContext(Dispatchers.IO) {
                loadProcessNeedDo()
            }
            LogUtils.d("----------$result2")
            val result3 = withContext(Dispatchers.IO) {
                loadProcessSend()
            }
            LogUtils.d("----------$result3")
            val result5 = withContext(Dispatchers.IO) {
                loadProcessDone()
            }
            LogUtils.d("----------$result5")


            val resultData = Container7(
                result1.data,
                result2.data,
                result3.data,
                result5.data
            )

            if (!TextUtils.isEmpty(result3.error) && !TextUtils.isEmpty(result5.error) && !TextUtils.isEmpty(
                    result1.error
                )
            ) {
                TextUtils.isEmpty(result2.error)
            }
            // Only result1 is judged, so the other three requests can fail without changing which
            // lambda runs; their payloads still sit in the container as returned.
            executeResponse(result1, { showContainer7(resultData) }, {
                updateProcessMsgError(result1)
            })
        }
    }

    //首页信息的代办处理, 分页获取
    fun checkProcessMsgpx(current: Int, size: Int) {
        // current and size are passed by name, in the reverse of this method's parameter order, so
        // reordering the helper's parameters cannot swap them.
        launch {
            val result1 = withContext(Dispatchers.IO) {
                loadProcessMsgPage(size = size, current = current)
            }
            LogUtils.d("----------$result1")
            executeResponse(result1, { showProcessMsgPage(result1) }, {
                showProcessMsgPageError(result1)
            })
        }
    }

    fun checkProcessNotice(userId: String, redirect: String?, current: Int, size: Int) {
        // redirect may be null; userId and the paging values current and size pass straight
        // through.
        launch {
            val result1 = withContext(Dispatchers.IO) {
                checkProcessNoticeCustomResponse(userId, redirect, current, size)
            }
            executeResponse(result1, { showProcessNotice(result1) }, {
                showProcessNoticeError(result1)
            })
        }
    }

    // delete item
    fun deleteItem(id: String) {
        // Single delete request by id; both callbacks get the same response.
        launch {
            val result1 = withContext(Dispatchers.IO) {
                deleteItemRequest(id)
            }

            executeResponse(result1, { deleteItemSuccess(result1) }, {
                deleteItemError(result1)
            })
        }
    }

    fun checkProcessAnnouncementDetail(id: String) {
        launch {
            val result1 = withContext(Dispatchers.IO) {
                checkProcessAnnouncementDetailChepai(id)
            }

            executeResponse(result1, { updateAnnouncementDetail(result1) }, {
                showAnnouncementDetailError(result1)
            })
        }
    }

    // 班会详情, 司机端调用
    fun checkProcessTrainDetailDriver(id: String, userId: String) {
        // Fetches the detail by id, then the sign-in record for id and userId, in that order; both
        // payloads go into Container9 before the outcome is checked.
        launch {
            val result1 = withContext(Dispatchers.IO) {
                fetchDriverResultDetails(id)
            }
            val result2 = withContext(Dispatchers.IO) {
                fetchDriverResultDetailsSign(id, userId)
            }
            val result = Container9(result1.data, result2.data)

            // when the detail request reports an error, the sign-in response is evaluated instead
            var errResponse: LuYunResponse<*> = result1
            if(!TextUtils.isEmpty(errResponse.error)) errResponse = result2

            // Example: result1 error "timeout" and result2 error null → executeResponse judges
            // result2, and the success step still receives Container9 holding result1's payload.
            executeResponse(errResponse, { CheckProcessTrainDetailDriverSuccess(this@SecurityViewModel, result)() }, {
                setDriverErrorMsg(errResponse)
            })
        }
    }




    fun checkProcessTrainDetailNew(id: String) {
        // Container91 starts with only the detail payload. A second request depends on
        // getApplicationUserType(): any type other than UserType.ADMIN fills mSignData, while
        // ADMIN fills mSignDataDept, so the other of the two stays at its null default.
        launch {
            val result = withContext(Dispatchers.IO) {
                fetchNewResultDetails(id)
            }
            val mContainer = Container91(result.data)
            var responseTemp: LuYunResponse<Any> = result
            // Non-admin users load their own sign-in data, admins the per-department list
            if (UserType.ADMIN != getApplicationUserType()) {
                val signResult = withContext(Dispatchers.IO) {
                    fetchNewResultDetailsPeople(id)
                }
                mContainer.mSignData = signResult.data
                // The sign-in response is reported when the detail request returned an error
                if (!TextUtils.isEmpty(result.error)) {
                    // Whenever the detail request has an error, the sign response is the one
                    // judged, even if it failed too. Example: detail error "x" and people error
                    // null → signResult is judged and its success path runs.
                    responseTemp = signResult
                }
            } else {
                val signResultDept = withContext(Dispatchers.IO) {
                    fetchNewResultDetailsDept(id)
                }
                mContainer.mSignDataDept = signResultDept.data
                if (!TextUtils.isEmpty(result.error)) {
                    responseTemp = signResultDept
                }
            }
            executeResponse(responseTemp, {
                updateNewContainer(mContainer)
            }, {
                setNewErrorMsg(responseTemp)
            })
        }
    }

    fun checkProcessAccidentZT(type: String) {
        // The container is built from the payload before the outcome is known; only the success
        // lambda passes it on.
        launch {
            val result = withContext(Dispatchers.IO) {
                fetchAccidentZT(type)
            }
            val mContainer = Container11(result.data)
            if (!TextUtils.isEmpty(result.error)) {
            }
            executeResponse(result, {
                updateAccidentZTContainer(mContainer)
            }, {
                updateAccidentZTError(result)
            })
        }
    }

    fun checkProcessQianDao(params: MutableMap<String, String>) {
        // The params map goes to the request as given; its payload is wrapped in Container12
        // before the outcome is checked.
        launch {
            val result = withContext(Dispatchers.IO) {
                checkProcessQianDaoResultDetails(params)
            }
            val mContainer = Container12(result.data)
            if (!TextUtils.isEmpty(result.error)) {
            }
            executeResponse(result, {
                checkProcessQianDaoContainer(mContainer)
            }, {
                checkProcessQianDaoError(result)
            })
        }
    }

    fun checkProessSGTJFX(deptIds: String?, type: String, accidentsTime: String) {
        // No IO switch here: processSGTJFX is called directly in the coroutine, with type moved
        // ahead of deptIds.
        launch {
            processSGTJFX(type, deptIds, accidentsTime)
        }
    }


    fun checkProcessSignInSave(params: Map<String, Any>) {
        // The request object is run with fetch(), while the success and error objects are invoked
        // with ().
        launch {
            val response = withContext(Dispatchers.IO) {
                CheckProcessSignInSaveFetch(this@SecurityViewModel, params).fetch()
            }
            executeResponse(response, {
                CheckProcessSignInSaveSuccess(this@SecurityViewModel, response)()
            }, {
                CheckProcessSignInSaveError(this@SecurityViewModel, response)()
            })
        }
    }

    fun checkProcessSignInJudge(userId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchSignInJudgeResult(userId)
            }
            executeResponse(response, {
                updateSignInJudgeData(response)
            }, {
                updateSignInJudgeError(response)
            })
        }
    }

    /**
     * All four arguments are nullable, including the paging values size and page, and reach the
     * request unchanged and in the same order.
     */
    fun checkProcessSignInList(size: Int?, page: Int?, date: String?, userId: String?) {
        launch {
            val response = withContext(Dispatchers.IO) {
                fetchSignInListResult(size, page, date, userId)
            }
            executeResponse(response, {
                updateSignInListData(response)
            }, {
                updateSignInListError(response)
            })
        }
    }



    fun checkProcessSignInListByUser(date: String?, userId: String?) {
            launch {
            val response2 = withContext(Dispatchers.IO) {
                CheckProcessSignInListByUserAccStats(this@SecurityViewModel, date, userId).fetch()
            }
            executeResponse(response2, {
                updateSignInListByUserData(response2) }, {updateSignInListByUserError(response2) })
        }
    }

    /**
     * date and deptId may be null; the stats request and both result objects receive this view
     * model.
     */
    fun checkProcessSignInListStats(date: String?, deptId: String?) {
        launch {
            val response2 = withContext(Dispatchers.IO) {
                CheckProcessSignInListStatsFetch(this@SecurityViewModel, date, deptId).fetch()
            }
            executeResponse(response2, {
                CheckProcessSignInListStatsSuccess(this@SecurityViewModel, response2)() }, {CheckProcessSignInListStatsError(this@SecurityViewModel, response2)() })
        }
    }

    fun checkProcessSignInUpdate(params: Map<String, Any>){
        launch {
            val response2 = withContext(Dispatchers.IO) {
                CheckProcessSignInUpdateFetch(this@SecurityViewModel, params).fetch()
            }
            executeResponse(response2, {
                CheckProcessSignInUpdateSuccess(this@SecurityViewModel, response2)() }, {CheckProcessSignInUpdateError(this@SecurityViewModel, response2)() })
        }
    }

    fun signSave(params: Map<String, Any>){
        launch {

            val response2 = withContext(Dispatchers.IO) {
                signSaveRequest(this@SecurityViewModel, params)
            }
            executeResponse(response2, {
                applySignSaveSuccess(this@SecurityViewModel, response2) }, {applySignSaveError(this@SecurityViewModel, response2) })
        }
    }

    /**
     * Like controlWithProgress, loadSignSet runs directly in the coroutine with no withContext
     * around it.
     */
    fun getSignSet(signTimeIndex: String, artificial: Boolean) {
        launch {
            loadSignSet(signTimeIndex, artificial)
        }
    }

    fun checkKnowledgeDetail(id: String?) {
        launch {
            val response2 = withContext(Dispatchers.IO) {
                FetchKnowledgeDetail(this@SecurityViewModel, id)()
            }
            executeResponse(response2, {
                SetKnowledgeDetailData(this@SecurityViewModel, response2)() }, {SetKnowledgeDetailError(this@SecurityViewModel, response2)() })
        }
    }

    /**
     * deptIds may be null; datetype, type, year and mons go to fetchSafeListStats in the same
     * order.
     */
    fun checkProessPXTJFX3New(deptIds: String?, datetype: String, type: String, year: String, mons: String) {
        launch {
            val response2 = withContext(Dispatchers.IO) {
                fetchSafeListStats(deptIds, datetype, type, year, mons)
            }
            executeResponse(response2, {
                applySafeList(response2) }, {applyErrMsg(response2) })
        }
    }

    /**
     * Takes the same arguments as checkProessPXTJFX3New, sent to the top-list request instead.
     */
    fun checkProessTop3New(deptIds: String?, datetype: String, type: String, year: String, mons: String) {
        launch {
            val response2 = withContext(Dispatchers.IO) {
                checkProessTop3NewResultAccStats(deptIds, datetype, type, year, mons)
            }
            executeResponse(response2, {
                updateSafeTopBean(response2) }, {updateErrMsg(response2) })
        }
    }

    /**
     * Serializes params with a new Gson instance on each call and wraps the JSON text as an OkHttp
     * body typed application/json;charset=utf-8. Example: mapOf("id" to "7", "n" to 2) gives the
     * text {"id":"7","n":2}.
     */
    fun mapToRequestBody2(params: Map<String, Any?>): RequestBody {
        val jsonString = Gson().toJson(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        return requestBody
    }

    /**
     * Builds the same body as mapToRequestBody2 for the same map, in the same way.
     */
    fun mapToRequestBody(params: Map<String, Any?>): RequestBody {
        val jsonString = Gson().toJson(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonString)
        return requestBody
    }

    /**
     * Hands the media list and this view model to UploadFileCoroutine and runs it inside the
     * launched coroutine.
     */
    fun uploadFile(localMediaList: List<LocalMedia>) {
        launch {
            UploadFileCoroutine(localMediaList, this@SecurityViewModel).invoke()
        }
    }

    /**
     * Each file becomes one form part under the same key, with file.name as the filename and
     * image/png as the type whatever the file really holds. Example: files a.png and b.jpg with
     * key "file" give two parts both named "file". With an empty list, OkHttp's build() throws
     * IllegalStateException, because a multipart body needs at least one part.
     */
    fun filesToMultipartBody(fileList: List<File>, key: String): MultipartBody {
        val builder = MultipartBody.Builder()
        fileList.forEach { file ->
            val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
            builder.addFormDataPart(key, file.name, requestBody)
        }
        // setType(FORM) makes the body multipart/form-data; calling it after the parts are added
        // works, because the builder reads the type only in build().
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }


    // The nested data holder classes bundle the result values the security screen works with.

    data class Container14(
        var resultSGGL: SecuritySGGLBean,
        var resultSGYYFX: MutableList<SecuritySGYYFXBean>,
        var resultSGSSFX: SecuritySGSSFX2Bean,
        var resultSGLBFX: MutableList<SecuritySGLBFXBean>,
        var resultSGGLFX: MutableList<SecuritySGGL2Bean>,
    )

    /**
     * Four training results in one value: one SecurityPXQK2Bean summary plus three lists.
     */
    data class Container15(
        var resultPXQK: SecurityPXQK2Bean,
        var resultPXQKDD: MutableList<SecurityPXDDBean>,
        var resultPXLXFX: MutableList<SecurityPXLXFXBean>,
        var resultRSFX: MutableList<SecurityRSFXBean>,
    )

    /**
     * Differs from Container15 by holding a second SecurityPXQK2Bean, resultPXQKY, in place of the
     * list of SecurityPXDDBean.
     */
    data class Container16(
        var resultPXQK: SecurityPXQK2Bean,
        var resultPXQKY: SecurityPXQK2Bean,
        var resultPXLXFX: MutableList<SecurityPXLXFXBean>,
        var resultRSFX: MutableList<SecurityRSFXBean>,
    )

    data class Container20(
        var resultliu: List<ClaimCategoryCount>,
        var trainNum: TrainNumBean

    )

    /**
     * Built by checkProcessBadge: resultBadge takes the process-badge payload and mTrainNumBeanNew
     * the notice-count payload, which is kept as Any?.
     */
    data class ContainerBadge(
        var resultBadge: NewMessageAlertDatas,
        var mTrainNumBeanNew:Any?

    )



    // Nested holder classes bundle the security screen's loaded results together.
    data class Container9(var resultPEIXUN: SecurityTrainDetailBean, var mSignData: SecurityTrainDetailSignBean)
    /**
     * Built by checkProcessTrainDetailNew with only resultPEIXUN; the user-type branch there fills
     * exactly one of the two defaulted fields.
     */
    data class Container91(var resultPEIXUN: SecurityTrainDetailBean, var mSignData: SecurityTrainDetailPeopleData? = null, var mSignDataDept: List<SecurityTrainDetailDept>? = null)
//TODO 安全册数据集合
    data class Container10(var resultPEIXUN: Any)
    /**
     * The result is typed Any? (the payload as sent), so readers must cast it themselves.
     */
    data class Container12(var resultPEIXUN: Any?)
//TODO 安全册数据集合
data class Container11(var resultPEIXUN: SecurityAQZTBean)
/**
 * Like Container14, but holds read-only Lists and adds the accident statistics as resultAccStats.
 */
data class Container13(var resultSGGL: SecuritySGGLBean, var resultSGYYFX: List<SecuritySGYYFXBean>,var resultSGSSFX: SecuritySGSSFX2Bean, var resultSGLBFX: List<SecuritySGLBFXBean>,var resultAccStats: SecurityAccStatsData)


    // Holder classes that bundle several results into one value.
    data class Container8(var resultPEIXUN: SecurityPeixunDetailsBean,
                          var resultPEIXUNpage: SecurityPeixunDetailsPageBean,
                          var resultPEIXUNList: List<SecurityPeixunDetailsListBean>,
                          var resultPEIXUNpageName: SecurityPeixunDetailsPageNameBean)


    /**
     * Built by checkProcessMsg from its four requests in call order: details, need-do, sent and
     * done.
     */
    data class Container7(var resultPEIXUN: SecurityMsgListData,
                          var resultNeedDo: NeedDoBean,
                          var resultSend: NeedDoBean,
                          var resultDone: NeedDoBean)

    data class Container6(var resultZRRD: List<Dictionary>,
                          var resultCLZT: List<Dictionary>,
                          var resultSGLB: List<Dictionary>,
                          var resultRen: SecurityAccidentDetaiBean,
                          var categoryLiuchengData: List<InspectLiuchengData>)

    /**
     * Built by checkProcessAccidentDetail from the detail payload.
     */
    data class Container61(var resultRen: SecurityAccidentDetaiBean)
    /**
     * Built by checkProcessTrainRenshu from the count payload.
     */
    data class Container5(var resultRen: List<SecurityRenshuBean>)
    /**
     * Built by checkProessTrainingInsert: resultPXLX from the first dictionary request and
     * resultZTLB from the second.
     */
    data class Container4(var resultPXLX: List<Dictionary>, var resultZTLB: List<Dictionary>)



    /**
     * Filled by checkProessAccidentInsert in declaration order; resultChePai gets the list that is
     * created empty there, and resultChePai2 gets the plate payload.
     */
    data class Container3(
            var resultSGLX: List<Dictionary>,
            var resultZRRD: List<Dictionary>,
            var resultCLZT: List<Dictionary>,
            var resultSGLB: List<Dictionary>,
            var resultDFLB: List<Dictionary>,
            var resultChePai: List<Dictionary>,
            var resultChePai2: SecurityChepaiBean
    )


    /**
     * Filled by checkProessAccidentInsert2; resultChePai holds the Dictionary entries converted
     * from the vehicle-selection beans.
     */
    data class Container32(
            var resultSGLX: List<Dictionary>,
            var resultZRRD: List<Dictionary>,
            var resultCLZT: List<Dictionary>,
            var resultSGLB: List<Dictionary>,
            var resultDFLB: List<Dictionary>,
            var resultChePai: List<Dictionary>
    )

    /**
     * Same shape as Container22 except resultPXQK, which is a list of SecurityPXJH2Bean rather
     * than one SecurityPxqkBean.
     */
    data class Container23(
            var resultPXQK: List<SecurityPXJH2Bean>,
            var resultLoopBean: SecurityLoopBean,
            var resultAQCS: List<Record11>,
            var resultFLFG: List<Record11>,
            var resultSGGL: SecuritySGGLBean,
            var resultSGJD: List<SecuritySGJDBean>,
            var resultAccDay: SecurityAccDayBean
    )


    /**
     * Shares its loop, accident and day fields with Container2 but holds the two Record11 lists in
     * place of the completion and headcount lists.
     */
    data class Container22(
        var resultPXQK: SecurityPxqkBean,
        var resultLoopBean: SecurityLoopBean,
        var resultAQCS:List<Record11>,
        var resultFLFG:List<Record11>,
        var resultSGGL: SecuritySGGLBean,
        var resultSGJD: List<SecuritySGJDBean>,
        var resultAccDay: SecurityAccDayBean
    )

    /**
     * Holds the training completion (resultPXWC) and headcount (resultPXRS) lists next to the
     * summary, loop, accident and day data.
     */
    data class Container2(
        var resultPXQK: SecurityPxqkBean,
        var resultPXWC: List<SecurityPxwcBean>,
        var resultPXRS: List<SecurityPxrsBean>,
        var resultLoopBean: SecurityLoopBean,
        var resultSGGL: SecuritySGGLBean,
        var resultSGJD: List<SecuritySGJDBean>,
        var resultAccDay: SecurityAccDayBean
    )


    /**
     * Pairs business receipt details with InspectLiuchengData2; Container6 uses a list of
     * InspectLiuchengData for the same name.
     */
    data class Container66(
        var resultRen: BusinessReceiptDetailsData,
        var categoryLiuchengData: InspectLiuchengData2
    )
}
