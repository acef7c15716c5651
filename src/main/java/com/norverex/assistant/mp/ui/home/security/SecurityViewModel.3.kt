package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.SecurityXUANCHEBean
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class SecurityViewModel : BaseViewModel() {

    fun checkProessAccidentInsert2(userId: String) {
        launch {
            // Each request runs on IO only after the previous one returns, so the six lookups are
            // sequential, not parallel.
            val result1 = withContext(Dispatchers.IO) { resultLiexing() }
            LogUtils.d("----------${result1}")

            val result4 = withContext(Dispatchers.IO) { resultZheren() }
            LogUtils.d("----------${result4}")

            var result5 = withContext(Dispatchers.IO) { resultZhuangtai() }
            LogUtils.d("----------${result5}")

            val result6 = withContext(Dispatchers.IO) { resultshiguleibie() }
            LogUtils.d("----------${result6}")

            val result7 = withContext(Dispatchers.IO) { resultduifangleibie() }
            LogUtils.d("----------${result7}")

            val result3 = withContext(Dispatchers.IO) { resultXuanChe() }
            LogUtils.d("----------${result3}")

            val list3 = mutableListOf<Dictionary>()
            for (i in 0 until result3.data!!.size) {
                // Each vehicle becomes one Dictionary: the display name joins groupName and
                // vehicleNum, and vehicleNo becomes the code.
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
            // The Container32 constructor is positional, so these lists must stay in this order
            // for saveAccidentList to read them correctly.
            val list =
                Container32(
                    result1.data!!,
                    result4.data!!,
                    result5.data!!,
                    result6.data!!,
                    result7.data!!,
                    list3
                )

            if (TextUtils.isEmpty(result1.error)) {//判断是否是空的字符
                result5 = result1
            } else if (TextUtils.isEmpty(result4.error)) {
                result5 = result4
            } else if (!TextUtils.isEmpty(result5.error) &&
                TextUtils.isEmpty(result3.error)
            ) {
                result5 = result3//异常就放上面
            }


            // The list is built before this call, so on success saveAccidentList gets all six
            // lists, and on failure showAccidentError gets the response chosen above.
            executeResponse(result5,
                { saveAccidentList(list) },
                { showAccidentError(result5) }
            )
        }
    }

    fun checkProessTrainingInsert() {
        launch {
            var result = withContext(Dispatchers.IO) { resultLiexing() }
            LogUtils.d("----------${result}")

            var result2 = withContext(Dispatchers.IO) { resultLeibie() }
            LogUtils.d("----------${result2}")

            // The Container4 constructor is positional: the first list comes from resultLiexing
            // and the second from resultLeibie.
            val list = Container4(
                result.data!!,
                result2.data!!
            )

            if (!TextUtils.isEmpty(result.error) &&
                TextUtils.isEmpty(result2.error)
            ) {
                result = result2//异常就放上面
            }
            executeResponse(result,
                { saveTrainingList(list) },
                { showTrainingError(result) }
            )
        }
    }



    //SG
    fun checkProcessSGInsert(params: Map<String, Any>) {
        launch {
            // The map is passed to sgResult as given, and the same response object goes to
            // whichever callback executeResponse picks.
            val result = withContext(Dispatchers.IO) { sgResult(params) }
            executeResponse(
                result,
                { onSGSuccess(result) }, { onSGFailure(result) })
        }
    }


    fun checkProcessArticle(code:String) {
        launch {
            val result = withContext(Dispatchers.IO) { articleResult(code) }
            executeResponse(result, { onArticleSuccess(result) }, { onArticleFailure(result) })
        }
    }
}
