package com.network.config.bean

/** The version config's value (a JSON string inside the config answer). */
class VersionInfo {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: Boolean? = null
}
