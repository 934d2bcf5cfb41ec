package com.service.network.api

import app.di.network.api.ApiModule
import app.di.network.api.RewardAdListener

/** The app backend's service (host 1), one instance for the repositories that hold it. */
object ApiService {
    private val service by lazy { ApiModule(1).service }

    fun getInstance(): RewardAdListener = service
}
