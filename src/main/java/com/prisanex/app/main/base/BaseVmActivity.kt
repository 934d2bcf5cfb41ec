package com.prisanex.app.main.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

/** A base screen with a view model, made before initView and observed after initData. */
abstract class BaseVmActivity<VM : ViewModel> : BaseActivity() {

    lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    open fun observeData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
        observeData()
    }
}
