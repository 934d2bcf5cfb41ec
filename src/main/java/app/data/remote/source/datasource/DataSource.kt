package app.data.remote.source.datasource

import app.di.network.api.ApiModule
import com.model.data.bean.FeedbackRequest
import com.model.data.bean.result.ApiResult
import java.io.IOException

/** The repositories' remote calls to the app backend (host 1), each answered as an ApiResult. */
class DataSource {

    // Its own service, not ApiService's (built once a process): the backend base is read per DataSource.
    private val api by lazy { ApiModule(1).service }

    /** Code 200 gives the server's message; another code or a failed call is an Error. */
    suspend fun sendFeedback(request: FeedbackRequest): ApiResult<String> = try {
        val resp = api.submitFeedback(request)
        if (resp.code == 200) ApiResult.Success(resp.msg ?: "") else ApiResult.Error(IOException(resp.msg))
    } catch (e: Exception) {
        ApiResult.Error(e)
    }
}
