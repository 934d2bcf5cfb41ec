/*
 * Forwards feedback requests to the DataSource given at construction and returns its ApiResult
 * unchanged.
 */
package app.data.remote.source

import app.data.remote.source.datasource.DataSource
import com.model.data.bean.FeedbackRequest
import com.model.data.bean.result.ApiResult

class FeedbackRepository(
    private val feedbackRemoteDataSource: DataSource
) {
    /**
     * This is a suspending call, so it must run inside a coroutine.
     */
    suspend fun feedback(request: FeedbackRequest): ApiResult<String> {
        return feedbackRemoteDataSource.sendFeedback(request)
    }
}
