package com.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.remote.source.RemoteRepository as AdDataWrapper
import com.app.ui.viewmodel.base.BaseViewModel

class InstallAppViewModel(
    installAppRepository: AdDataWrapper
) : BaseViewModel() {

    /**
     * Observers are notified only when a new list is set, not when this list is changed in place.
     */
    val liveData = MutableLiveData<ArrayList<ChannelVideo>>()
}
