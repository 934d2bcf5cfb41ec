package app.di.network.api

import retrofit2.http.GET

/** The app backend's calls (host 1 is the gateway). */
interface RewardAdListener {

    /** The agreement pages: protocolType 1 privacy, 2 user, 7 SDK list, 8 detailed list. */
    @GET("api/agreements")
    suspend fun getProtocolList(): ProtocolResp
}

data class ProtocolResp(val code: Int, val msg: String?, val data: List<ProtocolBean?>?)

data class ProtocolBean(val protocolType: Int?, val protocolUrl: String?)
