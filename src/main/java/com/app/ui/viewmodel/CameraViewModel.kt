/*
 * Holds camera screen state in public MutableLiveData fields and has no methods of its own, so
 * outside code writes each value and observers on those fields react to the change.
 */
package com.app.ui.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.app.ui.viewmodel.base.BaseViewModel
import app.data.remote.source.CameraRepository

class CameraViewModel(
   cameraRepository:CameraRepository
) : BaseViewModel() {

    // Kamera işlemleri
    val cameraBitmapMain = MutableLiveData<Bitmap>()
    /**
     * Each field starts without a value, so observers get no callback and reading value returns
     * null until some caller first sets it.
     */
    val cameraBitmapSecond = MutableLiveData<Bitmap>()
    val cameraBitmapMask = MutableLiveData<Bitmap>()
    val saveMessage = MutableLiveData<String>()
    val cameraMode = MutableLiveData<Int>()
    val cameraType = MutableLiveData<Int>()
    val splashShow = MutableLiveData<String>()
    val cameraIdChanged = MutableLiveData<String>()
    val flashModeChanged = MutableLiveData<String>()
    val videoSizePicChanged = MutableLiveData<String>()
    val volUpPress = MutableLiveData<Int>()
    val volDownPress = MutableLiveData<Int>()
    val isLoadingLayer = MutableLiveData<Boolean>()
    val mSelection = MutableLiveData<Int>()
    val appToLoadingLiveData = MutableLiveData<LoadingCatcherEvent>()
}
