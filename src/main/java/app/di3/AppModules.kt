/*
 * Declares a Koin dependency graph that wires data sources, helpers, a repository, preferences, an
 * ad banner and seven view models. Koin creates each `single` once per container, creates a
 * `factory` on every request, and ties `viewModel` entries to their owner's view model store. Each
 * `get()` finds a constructor argument by its type among the registered definitions.
 */
package app.di3

import app.viewmodel.BackgroundViewModel
import app.common.AppPreferences
import app.data.ApiHelper
import app.data.ConfigHolder
import app.data.ContextHelper
import app.data.DataSourceWrapper
import app.data.LocalDataSource
import app.data.RemoteDataSource
import app.db.BrochureDatabase
import app.edit.EditViewModel
import app.flyer.SaveImageViewModel
import app.flyer.TemplateViewModel
import app.search.SearchViewModel
import app.splash.SplashViewModel
import app.templates.TemplatesRepository
import com.evroza.brochermaker.admanage.AdsBanner
import font.viewmodel.FontViewModel
import org.koin.androidx.viewmodel.dsl.viewModel

object AppModules {
    val module = org.koin.dsl.module {

        // The local and remote sources return the instances already held by `ConfigHolder` rather
        // than building new ones.
        single<LocalDataSource> {
            ConfigHolder.primary
        }

        single<RemoteDataSource> {
            ConfigHolder.secondary
        }


        factory {
            ContextHelper(get())
        }

        single {
            DataSourceWrapper(get())
        }

        // Each request builds a new `BrochureDatabase`, but a singleton that takes one keeps the
        // instance made when that singleton was first created.
        factory {
            BrochureDatabase(get())
        }

        single {
            ApiHelper(get(), get())
        }

        single {
            TemplatesRepository(get(), get(), get())
        }

        factory<AppPreferences> {
            AppPreferences(get())
        }

        single {
            AdsBanner(get())
        }

        viewModel {
            SplashViewModel(get())
        }
        viewModel {
            BackgroundViewModel(get())
        }
        viewModel {
            EditViewModel(get())
        }
        viewModel {
            TemplateViewModel(get())
        }
        viewModel {
            SaveImageViewModel(get())
        }
        viewModel {
            FontViewModel(get())
        }
        viewModel {
            SearchViewModel(get())
        }

    }
}
