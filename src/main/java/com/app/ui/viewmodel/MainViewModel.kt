/*
 * Keeps menu, loading and error state and a video list in public MutableLiveData fields that
 * outside code writes and observers read.
 */
package com.app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.remote.source.DownloadDbHelper
import com.app.ui.viewmodel.base.BaseViewModel

class MainViewModel(
    mainRepository : DownloadDbHelper
) : BaseViewModel() {

    val isMenuOpen = MutableLiveData<Boolean>()
    val menuOpenChanged = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val liveData = MutableLiveData<ArrayList<CaizVideos>>()
}
