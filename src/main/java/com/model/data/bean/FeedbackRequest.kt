/*
 * Body of a feedback submission; feedbackType stays at 1 unless the caller sets another kind.
 */
package com.model.data.bean

/** A feedback submission: feedbackType 1, 2, 3 or 99. */
class FeedbackRequest {
    var appSource: String? = null
    var appVersion: String? = null
    var deviceId: String? = null
    var content: String? = null
    var contactInformation: String? = null
    var feedbackType: Int = 1
}
