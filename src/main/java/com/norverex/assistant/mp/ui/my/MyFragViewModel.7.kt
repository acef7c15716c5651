package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

// Each method loads a response on the IO dispatcher, then passes it to a success or failure handler.
class MyFragViewModel : BaseViewModel() {

    /**
     * Each call starts its own coroutine and cancels none, so two quick calls can finish in either
     * order.
     */
    fun deleteAll(type: String) {

        launch {
            // withContext suspends until the request returns, so executeResponse runs only on a
            // finished response, back on the context launch started with.
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().deleteAll(type)
            }
            // Both handlers get the whole response object, so the failure branch can read its
            // contents too.
            executeResponse(data, {
                deleteAllSuccess(data)
            }, {
                deleteAllFailure(data)
            })

        }

    }

    fun readAll(type: String) {
        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().readAll(type)
            }
            executeResponse(data, {
                readAllSuccess(data)
            }, {
                readAllFailure(data)
            })

        }
    }

    /**
     * page is passed through unchanged, with no range check here.
     */
    fun checkProcessAnnouncementList2(page: Int) {

        launch {
            val data = withContext(Dispatchers.IO) {
                // The three paged lists use getHomeService, while the notice and bulk calls use
                // getHomeService2.
                ApiUtils.getHomeService().weizhanglList(page)
            }
            executeResponse(data, {
                checkProcessAnnouncementList2Success(data)
            }, {
                checkProcessAnnouncementList2Failure(data)
            })
        }

    }

    //消息
    fun checkProcessNotice(userId: String, current: Int) {

        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().noticeList(userId, current)
            }
            executeResponse(data, {
                checkProcessNoticeSuccess(data)
            }, {
                checkProcessNoticeFailure(data)
            })
        }

    }

    fun deleteItem(id: String) {

        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().noticeDelete(id)
            }
            executeResponse(data, {
                deleteItemSuccess(data)
            }, {
                deleteItemFailure(data)
            })
        }
    }

    /**
     * status is sent as given, with no check on its value.
     */
    fun changeItem(id: String, status: String) {

        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService2().noticeChange(id, status)
            }
            executeResponse(data, {
                changeItemSuccess(data)
            }, {
                changeItemFailure(data)
            })
        }

    }

    fun checkProcessAnnouncementList3(page: Int) {
        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService().chepaiList(page)
            }
            executeResponse(data, {
                checkProcessAnnouncementList3Success(data)
            }, {
                checkProcessAnnouncementList3Failure(data)
            })

        }
    }

    fun checkProcessMaintenanceList(page: Int) {
        launch {
            val data = withContext(Dispatchers.IO) {
                ApiUtils.getHomeService().weihuList(page)
            }
            executeResponse(data, {
                checkProcessMaintenanceListSuccess(data)
            }, {
                checkProcessMaintenanceListFailure(data)
            })

        }

    }

}
