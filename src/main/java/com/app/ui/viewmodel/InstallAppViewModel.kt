/*
 * Exposes one writable channel video list as LiveData, which this view model never fills itself.
 */
package com.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.app.ui.viewmodel.base.BaseViewModel
import app.data.remote.source.RemoteRepository

class InstallAppViewModel(
    installAppRepository: RemoteRepository
) : BaseViewModel() {

    val liveData = MutableLiveData<ArrayList<ChannelVideo>>()
}
