/*
 * Declares a Koin module of singletons, created lazily on first request. A view model definition
 * builds a FeedbackViewModel whose argument Koin resolves by type.
 */
package app.di.modules.core

import app.data.modules.core.ApiService
import app.data.modules.core.CacheFactory
import app.data.modules.core.CoreService
import app.data.modules.core.LocalStore
import app.data.modules.core.Logger
import app.data.remote.source.FeedbackRepository
import app.data.remote.source.datasource.DataSource
import com.app.ui.viewmodel.FeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ModuleSetup {
    val coreModule = module {
        single { ApiService() }
        // Each get() is resolved by type when the singleton is first built, so each needed type
        // must be registered in a loaded module.
        single { LocalStore(get(), get()) }
        single { CacheFactory(get(), get()) }
        single { Logger() }
        single { CoreService() }
        single { DataSource() }
        single { FeedbackRepository(get()) }
        // Unlike single, a view model instance is created per owner rather than shared app-wide.
        viewModel { FeedbackViewModel(get()) }
    }
}
