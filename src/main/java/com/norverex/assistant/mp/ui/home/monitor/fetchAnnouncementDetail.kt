/*
 * Forwards a possibly null notice id to checkProcessAnnouncementDetail and returns its result.
 */
package com.norverex.assistant.mp.ui.home.monitor

internal suspend fun fetchAnnouncementDetail(model: MonitorViewModel, noticeId: String?) =
    model.repository.checkProcessAnnouncementDetail(noticeId)
