/*
 * Supplies BrochureDatabase on demand from the Koin scope that getKoinScope picks for the given
 * component, applying the optional qualifier and parameters. Each invoke repeats the lookup, so it
 * fits as a lazy initializer.
 */
package com.evroza.brochermaker.view

import android.content.ComponentCallbacks
import app.db.BrochureDatabase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BrochureDatabaseInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BrochureDatabase {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): BrochureDatabase =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = BrochureDatabase::class,
            qualifier = qualifier
        )
}
