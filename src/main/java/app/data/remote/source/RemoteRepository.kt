/*
 * Takes a DataSource at construction but declares no members.
 */
package app.data.remote.source

import app.data.remote.source.datasource.DataSource

class RemoteRepository(
        remoteDataSource: DataSource
) {

}
