package app.di.network.api

import app.util2.CookieHelper
import okhttp3.OkHttpClient

class ApiModule(
    hostType: Int
) : BaseApiModule() {

    /**
     * Created on first access, so the service is built once per module instance.
     */
    val service: RewardAdListener by lazy {
        createService(RewardAdListener::class.java, hostType)
    }

    override fun provideOkHttpBuilder(builder: OkHttpClient.Builder) {
        // All requests from this client share cookies through CookieHelper's jar.
        builder.cookieJar(CookieHelper.getCookieJar())
    }
}
