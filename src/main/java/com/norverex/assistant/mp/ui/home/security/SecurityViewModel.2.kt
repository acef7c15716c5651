package com.norverex.assistant.mp.ui.home.security

import android.text.TextUtils
import com.norverex.assistant.mp.data.datas.SecurityAccHomeData
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

class SecurityViewModel : BaseViewModel() {

	//列表请求
	fun checkProcessAccHomeList(dateType :String?,current: Int, size: Int) {
		launch {
			val response = withContext(Dispatchers.IO) {
				resultList(dateType,current, size)
			}
			executeResponse(response, {
				handleListSuccess(response)
			}, {
				handleListError(response)
			})
		}
	}


	//从固定接口获取加载首页appbar事故列表,已处理事故，车牌号请求
	fun checkProcessAccHome(dateType :String,deptId: String?, userId: String?) {
		launch {
			val response = withContext(Dispatchers.IO) {
				resultMain(dateType,deptId, userId)
			}
			// The two requests run one after another, not in parallel.
			val response2 = withContext(Dispatchers.IO) {
				resultMsg()
			}
			//主请求无错误时用其结果，否则用第二个请求的结果
			val result = if(TextUtils.isEmpty(response.error))response else response2

			//列表特殊处理
			if(response2.data != null && response.data != null){
				// Both casts throw if either payload is not SecurityAccHomeData. A list from the
				// second request replaces the main one only where it is non-null, so a missing
				// list keeps the main value.
				val data=response.data as SecurityAccHomeData
				val _data=response2.data as SecurityAccHomeData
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
			executeResponse(result, {
				handleHomeSuccess(response)
			}, {
				handleHomeError(result)
			})
		}
	}


	//固定接口加载首页事故录入数据
	fun checkProessAccidentInsert(userId: String) {
		launch {
			val response1 = withContext(Dispatchers.IO) {
				resultLiexing()
			}
			LogUtils.d("----------"+response1)
			val response2 = withContext(Dispatchers.IO) {
				resultZheren()
			}
			LogUtils.d("----------"+response2)
			val response3 = withContext(Dispatchers.IO) {
				resultZhuangtai()
			}
			LogUtils.d("----------"+response3)
			val response4 = withContext(Dispatchers.IO) {
				resultshiguleibie()
			}
			LogUtils.d("----------"+response4)
			val response5 = withContext(Dispatchers.IO) {
				resultduifangleibie()
			}
			LogUtils.d("----------"+response5)
			// Goes into Container3 empty.
			val list :MutableList<Any> = ArrayList()
			val response7 = withContext(Dispatchers.IO) {
				resultChepai(userId)
			}
			LogUtils.d("----------"+response7)
			// Nullable casts let a null payload through; a payload of another type throws before
			// any callback runs.
			val _data=Container3(response1.data as List<*>?,response2.data as List<*>?,
				response3.data as List<*>?,response4.data as List<*>?,response5.data as List<*>?,
				list,response7.data as SecurityChepaiBean?)

			// response1 decides the callbacks if it has no error, else response2; response7
			// decides only when response3 failed and response7 did not, otherwise response3.
			// response4 and response5 never decide.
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
				handleInsertSuccess(_data)
			}, {
				handleInsertError(result)
			})
		}
	}
}
