/*
 * Holds the ApiService instance, which is fetched lazily the first time mainInterface is read.
 */
package app.data.remote.source

import app.data.remote.source.datasource.DataSource
import com.service.network.api.ApiService

class CameraRepository internal constructor(
    dataSource: DataSource
) {
    private val mainInterface by lazy { ApiService.getInstance() }
}
