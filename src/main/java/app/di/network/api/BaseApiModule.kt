package app.di.network.api

import app.network.api.BackendUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's Retrofit services: base URL from getHost(type), Gson bodies, suspend calls.
 */
abstract class BaseApiModule {

    /** Lets a module add to the client (cookies, interceptors). */
    open fun provideOkHttpBuilder(builder: OkHttpClient.Builder) {}

    fun <S> createService(serviceClass: Class<S>, type: Int): S {
        val builder = OkHttpClient.Builder()
        provideOkHttpBuilder(builder)
        return Retrofit.Builder()
            .baseUrl(BackendUrl.of(getHost(type)))
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }
}
