package com.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.remote.source.FeedbackRepository
import com.app.ui.viewmodel.base.BaseViewModel
import com.model.data.bean.FeedbackRequest
import com.model.data.bean.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackViewModel(
    private val feedbackRepository:FeedbackRepository
) : BaseViewModel() {

    /**
     * Null until the first successful fetch.
     */
    val feedback = MutableLiveData<String>()

    // The repository call runs on the IO dispatcher; the value is set back in the launching context.
    fun submitFeedback(request: FeedbackRequest) = launch {
        val result = withContext(Dispatchers.IO) {
            feedbackRepository.feedback(request)
        }
        // Any non-success result leaves the previous feedback value unchanged, so observers see no
        // update.
        if (result is ApiResult.Success) {
            feedback.value = result.data
        }
    }
}
