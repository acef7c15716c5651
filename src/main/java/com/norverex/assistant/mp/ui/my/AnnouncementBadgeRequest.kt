/*
 * Invoking it suspends on the model's repository checkProcessAnnouncementBadge call and returns
 * its result.
 */
package com.norverex.assistant.mp.ui.my

internal class AnnouncementBadgeRequest(private val model : MyFragViewModel) {
    suspend operator fun invoke() = model.repository.checkProcessAnnouncementBadge()
}
