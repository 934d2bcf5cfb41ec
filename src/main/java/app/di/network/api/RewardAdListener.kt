package app.di.network.api

import com.model.data.bean.FeedbackRequest
import com.network.config.bean.ConfigRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The app backend's calls (host 1 is the gateway). */
interface RewardAdListener {

    /** The agreement pages: protocolType 1 privacy, 2 user, 7 SDK list, 8 detailed list. */
    @GET("api/agreements")
    suspend fun getProtocolList(): ProtocolResp

    /** A config by key; version_message_info's configValue is a VersionInfo JSON string. */
    @POST("api/config")
    suspend fun checkVersion(@Body request: ConfigRequest): ConfigResp

    @POST("api/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): FeedbackResp

    /** The pet API (host 2): one page of a type (1 or 0); status 0 = ok, 101 = bad appkey. */
    @GET("pet/list")
    suspend fun fetchPets(
        @retrofit2.http.Query("appkey") appkey: String?, @retrofit2.http.Query("type") type: Int,
        @retrofit2.http.Query("page") page: Int, @retrofit2.http.Query("pagesize") pagesize: Int
    ): com.remote.data.model.PetListResponse

    /** A pet's detail by its list name. */
    @GET("pet/detail")
    suspend fun getPetDetail(
        @retrofit2.http.Query("appkey") appkey: String?, @retrofit2.http.Query("name") name: String
    ): com.remote.data.model.ApiResult?
}

data class ConfigResp(val code: Int, val msg: String?, val data: ConfigData?)

data class ConfigData(val configKey: String?, val status: Int?, val configValue: String?)

data class FeedbackResp(val code: Int, val msg: String?)

data class ProtocolResp(val code: Int, val msg: String?, val data: List<ProtocolBean?>?)

data class ProtocolBean(val protocolType: Int?, val protocolUrl: String?)
