package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.ext.executeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luyao.util.ktx.base.BaseViewModel

/**
 * Runs QR code checks, schedule insertion, password updates, user cancellation and
 * announcement loading on the IO dispatcher, then passes each response on to
 * its success or failure handler.
 */
class MyFragViewModel : BaseViewModel() {

    fun checkProcessQRCode() {
        launch {
            // withContext suspends until the IO call returns, so executeResponse only ever gets a
            // finished response.
            val data = withContext(Dispatchers.IO) { luyaoRepo.checkProcess() }
            executeResponse(data, { handleQRCodeSuccess(data) }, { handleQRCodeFailure(data) })
        }
    }

    /**
     * Same repository call as checkProcessQRCode; only the handlers differ, so one check can lead
     * to two different reactions.
     */
    fun checkProcessQRCode1() {
        launch {
            val data = withContext(Dispatchers.IO) { luyaoRepo.checkProcess() }
            executeResponse(data, { handleQRCode1Success(data) }, { handleQRCode1Failure(data) })
        }
    }

    fun checkProcessAddScheduleInsert(map: Map<String, Any>) {
        launch {
            val data = withContext(Dispatchers.IO) { luyaoRepo.resultDetails(map) }
            executeResponse(data, { handleScheduleInsertSuccess(data) }, { handleScheduleInsertFailure(data) })
        }
    }

    fun checkProcessUdpatePassword(userId: String, oldPassword:String, newPassword: String) {
        launch {
            // The three strings select this resultDetails overload; the map form serves schedule
            // insertion and the no-argument form serves user cancellation.
            val data = withContext(Dispatchers.IO) { luyaoRepo.resultDetails(userId, oldPassword, newPassword) }
            executeResponse(data, { handlePasswordUpdateSuccess(data) }, { handlePasswordUpdateFailure(data) })
        }
    }

    fun checkProcessUserCancel() {
        launch {
            val data = withContext(Dispatchers.IO) { luyaoRepo.resultDetails() }
            executeResponse(data, { handleUserCancelSuccess(data) }, { handleUserCancelFailure(data) })
        }
    }

    fun checkProcessAnnouncementBadge() {
        launch {
            val data = withContext(Dispatchers.IO) { luyaoRepo.checkProcessChepai() }
            executeResponse(data, { handleAnnouncementBadgeSuccess(data) }, { handleAnnouncementBadgeFailure(data) })
        }
    }

    fun checkProcessAnnouncementList(page: Int) {
        launch {
            // Passing page selects the paged checkProcessChepai overload; the badge uses the same
            // name with no argument.
            val data = withContext(Dispatchers.IO) { luyaoRepo.checkProcessChepai(page) }
            executeResponse(data, { handleAnnouncementListSuccess(data) }, { handleAnnouncementListFailure(data) })
        }
    }

}
