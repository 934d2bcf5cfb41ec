package com.network.config.bean

/** The gateway's config request: which app, channel and config key. */
class ConfigRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
