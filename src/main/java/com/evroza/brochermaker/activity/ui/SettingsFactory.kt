/*
 * Supplies the lazy initializer behind BGImageActivity.settings, resolving AppPreferences from the
 * Koin scope of the given component without a qualifier or parameters.
 */
package com.evroza.brochermaker.activity.ui

import android.content.ComponentCallbacks

import app.common.AppPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

// Resolves the shared AppPreferences instance for the given component
class SettingsFactory(val componentCallbacks: ComponentCallbacks) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        val scope = componentCallbacks.getKoinScope()
        return scope.get<AppPreferences>(AppPreferences::class, null, null)
    }
}
