/*
 * Subclasses supply a layout id and may override the two hooks, which do nothing by default.
 * onViewCreated runs initViews and then loadData once the view exists, so both can find views.
 * Inflation passes false for attaching because the fragment manager attaches the view itself.
 */
package com.prisanex.app.main.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** The tabs' base: inflates getLayoutId(), then initViews before loadData. */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun loadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadData()
    }
}
