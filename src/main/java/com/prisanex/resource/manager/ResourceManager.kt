package com.prisanex.resource.manager

import android.content.Context
import com.javax.core.base.CoreResource
import com.javax.core.listener.InitResult

/** Starts the ad layer ("resource" is an ad here). */
object ResourceManager {

    fun initResource(context: Context) {
        CoreResource.init(context, object : InitResult {
            override fun success() {}
            override fun error(msg: String?) {}
        })
    }

    /** The ad layer holds nothing that needs an explicit release. */
    fun releaseResource(context: Context) {}
}
