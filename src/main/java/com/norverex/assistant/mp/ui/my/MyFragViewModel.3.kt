package com.norverex.assistant.mp.ui.my

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.data.bean.RootDriverCompany
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.data.origin.LuYunUploadResponse
import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class MyFragViewModel : BaseViewModel() {
    /**
     * 编辑 - 选择所属公司
     */
    val roleOnCompanyListUI = MutableLiveData<View>()
    fun roleOnCompanyListChoice(view: View) {
        // Setting value directly means this must be called on the main thread. Observers receive
        // the View itself rather than any data taken from it.
        roleOnCompanyListUI.value = view
    }

    /**
     * 编辑 - 获取 - 选择车队 / 选择司机所属公司
     */
    val rootDriverCompanyResult = MutableLiveData<List<RootDriverCompany>>()
    fun getRootDriverCompany() {
        executeSimple({
            val response = repository.getRootDriverCompany()
            // Only the list inside data is posted. On failure nothing is posted, so observers keep
            // whatever list they last received.
            executeResponse(
                response,
                { rootDriverCompanyResult.value = response.data.list },
                {}
            )
        })
    }

    /**
     * 获取被加签流程
     */
    val checkProcessNeedSignResult = MutableLiveData<LuYunResponse>()
    fun checkProcessNeedSign() {
        launch(
            {
                // The repository call runs on the IO dispatcher. The LiveData is set only after
                // withContext returns, on the coroutine's own dispatcher, because value may only
                // be set from the main thread.
                val response =
                    withContext(Dispatchers.IO) { repository.checkProcessNeedSign() }
                // Both branches post the response, so observers hear back even on failure and must
                // check the result themselves. The other requests in this class post nothing when
                // they fail.
                executeResponse(
                    response,
                    { checkProcessNeedSignResult.value = response },
                    { checkProcessNeedSignResult.value = response }
                )
            }
        )
    }

    /**
     * 上传图片
     */
    val uploadFileResult = MutableLiveData<LuYunUploadResponse>()
    fun uploadFile(stringPath: String, type: Int, uid: String) {
        launch(
            {
                // This request is made without switching to the IO dispatcher. A failed upload
                // posts nothing, so observers of uploadFileResult are not told of it.
                val response = repository.uploadFile(stringPath, uid)
                executeResponse(response, { uploadFileResult.value = response }, {})
            }
        )
    }

    val uploadToOssResult = MutableLiveData<LuYunResponse>()
    fun uploadFile2(localMediaList: List<LocalMedia>) {
        launch(
            {
                // A failed upload posts nothing, so observers of uploadToOssResult are never told
                // of the failure.
                val response = repository.uploadFile2(localMediaList)
                executeResponse(response, { uploadToOssResult.value = response }, {})
            }
        )
    }


    /**
     * 获取补充油卡加油方式
     */
    val checkFuelStatWayChepaiResult = MutableLiveData<LuYunResponse>()
    fun checkFuelStatWay() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkFuelStatWayChepai()
                }
                executeResponse(
                    response,
                    { checkFuelStatWayChepaiResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 获取其他费用
     */
    val getOtherCostChepaiResult = MutableLiveData<LuYunResponse>()
    fun checkOtherCostList() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkOtherCostListChepai()
                }
                executeResponse(
                    response,
                    { getOtherCostChepaiResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 查询工时统计
     */
    val checkWorkDaysResult = MutableLiveData<LuYunResponse>()
    fun checkWorkDays() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkWorkDaysChepai()
                }
                executeResponse(
                    response,
                    { checkWorkDaysResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 获取加油频率列表
     */
    val checkFuelFrequencyListResult = MutableLiveData<LuYunResponse>()
    fun checkFuelFrequencyList() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkFuelFrequencyListChepai()
                }
                executeResponse(
                    response,
                    { checkFuelFrequencyListResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 获取司机薪资列表
     */
    val checkSalaryListResult = MutableLiveData<LuYunResponse>()
    fun checkSalaryList() {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkSalaryListChepai()
                }
                executeResponse(
                    response,
                    { checkSalaryListResult.value = response },
                    {}
                )
            }
        )
    }

    /**
     * 获取加油频率详情
     */
    val checkFuelFrequencyItemResult = MutableLiveData<LuYunResponse>()
    fun checkFuelFrequencyItem(id: String) {
        launch(
            {
                val response = withContext(Dispatchers.IO) {
                    repository.checkFuelFrequencyItemChepai(id)
                }
                executeResponse(
                    response,
                    { checkFuelFrequencyItemResult.value = response },
                    {}
                )
            }
        )
    }

}
